package app.directo;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import f1.c_2;

public final class CappedRetryErrorPolicy extends DefaultLoadErrorHandlingPolicy {

    @Override
    public final int getMinimumLoadableRetryCount(int dataType) {
        // Integer.MAX_VALUE means a failed load is retried practically without limit instead of
        // failing.
        return Integer.MAX_VALUE;
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo info) {
        c_2.A(info, "info");
        // The delay grows by 1000 ms per error (3 errors give 3000), passed together with 4000 ms.
        return c_2.M(info.errorCount * 1_000L, 4_000L);
    }
}
