/*
 * Value object with a single flag; equals and hashCode depend only on shouldRecordObservation, so
 * two requests with the same flag are interchangeable as map or set keys.
 */
package com.selvolor.reminder.clock;

public final class TopicsRequest {
    public final boolean shouldRecordObservation;

    public TopicsRequest(boolean recordObservation) {
        this.shouldRecordObservation = recordObservation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof TopicsRequest) {
            TopicsRequest getTopicsRequest = (TopicsRequest) other;
            getTopicsRequest.getClass();
            if (this.shouldRecordObservation == getTopicsRequest.shouldRecordObservation) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed constant is added to the flag's hash, so only two results are possible and equal
        // objects always hash alike.
        return Boolean.hashCode(this.shouldRecordObservation) + 1169068184;
    }

    @Override
    public final String toString() {
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=" + this.shouldRecordObservation;
    }
}
