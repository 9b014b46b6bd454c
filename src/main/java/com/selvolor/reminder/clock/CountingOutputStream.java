package com.selvolor.reminder.clock;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil;
import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    /**
     * -1 marks that no write has happened; close reports the count only when it is not -1.
     */
    public long bytesWritten = -1;
    public final OutputStream delegate;
    public final NetworkRequestMetricBuilder stats;
    public final Timer clock;

    public CountingOutputStream(OutputStream delegate, NetworkRequestMetricBuilder stats, Timer clock) {
        this.delegate = delegate;
        this.stats = stats;
        this.clock = clock;
    }

    /**
     * The count and close time go to stats before delegate.close, so they are kept even when
     * closing fails; that failure goes to NetworkRequestMetricBuilderUtil.logError and is rethrown.
     */
    @Override
    public final void close() throws IOException {
        if (bytesWritten != -1) {
            stats.setRequestPayloadBytes(bytesWritten);
        }
        stats.setTimeToRequestCompletedMicros(clock.getDurationMicros());
        try {
            delegate.close();
        } catch (IOException e) {
            stats.setTimeToResponseCompletedMicros(clock.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(stats);
            throw e;
        }
    }

    /**
     * A failed flush records the time and calls NetworkRequestMetricBuilderUtil.logError before rethrowing; the count is untouched.
     */
    @Override
    public final void flush() throws IOException {
        try {
            delegate.flush();
        } catch (IOException e) {
            stats.setTimeToResponseCompletedMicros(clock.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(stats);
            throw e;
        }
    }

    /**
     * The count grows only after the delegate accepted the bytes, so a failed write leaves it
     * unchanged and is rethrown after NetworkRequestMetricBuilderUtil.logError.
     */
    @Override
    public final void write(int b) throws IOException {
        try {
            delegate.write(b);
            bytesWritten = Math.max(bytesWritten, 0) + 1;
            stats.setRequestPayloadBytes(bytesWritten);
        } catch (IOException e) {
            stats.setTimeToResponseCompletedMicros(clock.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(stats);
            throw e;
        }
    }

    @Override
    public final void write(byte[] b) throws IOException {
        try {
            delegate.write(b);
            bytesWritten = Math.max(bytesWritten, 0) + b.length;
            stats.setRequestPayloadBytes(bytesWritten);
        } catch (IOException e) {
            stats.setTimeToResponseCompletedMicros(clock.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(stats);
            throw e;
        }
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        try {
            delegate.write(b, off, len);
            bytesWritten = len + Math.max(bytesWritten, 0);
            stats.setRequestPayloadBytes(bytesWritten);
        } catch (IOException e) {
            stats.setTimeToResponseCompletedMicros(clock.getDurationMicros());
            NetworkRequestMetricBuilderUtil.logError(stats);
            throw e;
        }
    }
}
