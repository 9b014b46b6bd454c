package com.selvolor.reminder.clock;

// okhttp's Response.Builder.
public class HttpResponseBuilder {
    public Object body;

    public HttpResponse build() {
        return new HttpResponse(body);
    }
}
