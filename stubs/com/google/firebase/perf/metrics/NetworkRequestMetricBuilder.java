// Stand-in for firebase-perf's NetworkRequestMetricBuilder: keeps the values a network trace sets.
package com.google.firebase.perf.metrics;

public class NetworkRequestMetricBuilder {
    public long requestPayloadBytes;
    public long timeToRequestCompletedMicros;
    public long timeToResponseCompletedMicros;

    public NetworkRequestMetricBuilder setRequestPayloadBytes(long bytes) {
        requestPayloadBytes = bytes;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToRequestCompletedMicros(long micros) {
        timeToRequestCompletedMicros = micros;
        return this;
    }

    public NetworkRequestMetricBuilder setTimeToResponseCompletedMicros(long micros) {
        timeToResponseCompletedMicros = micros;
        return this;
    }
}
