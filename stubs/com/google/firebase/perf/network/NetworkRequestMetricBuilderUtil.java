// Stand-in for firebase-perf's NetworkRequestMetricBuilderUtil: with no Firebase backend, a failed request's
// metric is not sent anywhere.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;

public final class NetworkRequestMetricBuilderUtil {
    private NetworkRequestMetricBuilderUtil() {
    }

    /**
     * Empty; firebase-perf records it.
     */
    public static void logError(NetworkRequestMetricBuilder builder) {
    }
}
