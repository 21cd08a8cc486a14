/*
 * Load error policy for the media player. Loads of any data type keep retrying without a practical
 * limit, and each retry waits longer as errors accumulate, up to a fixed ceiling.
 */
package app.directo;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class CappedRetryErrorPolicy extends DefaultLoadErrorHandlingPolicy {

    @Override
    public final int getMinimumLoadableRetryCount(int dataType) {
        // Integer.MAX_VALUE makes the minimum retry count effectively unbounded for every data
        // type.
        return Integer.MAX_VALUE;
    }

    @Override
    public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        // The delay grows by 1000 ms per error (3 errors give 3000), capped at 4000 ms.
        return RangesKt.coerceAtMost(info.errorCount * 1_000L, 4_000L);
    }
}
