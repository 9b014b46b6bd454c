package com.selvolor.reminder.clock;

// okhttp's Response (okhttp is not on the classpath): its body, and a builder that copies it.
public class HttpResponse {
    public final Object body;

    public HttpResponse(Object body) {
        this.body = body;
    }

    public HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        builder.body = body;
        return builder;
    }
}
