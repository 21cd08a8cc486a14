/*
 * Media3 load-error policy that never gives up on a failing load: the minimum retry count is
 * Integer.MAX_VALUE for every data type, and the wait between attempts grows with each failure.
 */
package app.player.monitor;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import kotlin.jvm.internal.Intrinsics;

public final class InfiniteRetryPolicy extends DefaultLoadErrorHandlingPolicy {
    @Override
    public final int getMinimumLoadableRetryCount(int dataType) {
        return Integer.MAX_VALUE;
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        Intrinsics.checkNotNullParameter(loadErrorInfo, "loadErrorInfo");
        // errorCount counts failures so far, so the first waits 5 s, the fourth 30 s, and the
        // fifth and every later one 60 s.
        switch (loadErrorInfo.errorCount) {
            case 1:
                return 5000L;
            case 2:
                return 10000L;
            case 3:
                return 20000L;
            case 4:
                return 30000L;
            default:
                return 60000L;
        }
    }
}
