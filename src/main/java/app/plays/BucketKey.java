package app.plays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Map key for the in-flight `slideId|day|hour` counter. Equality/hash make a
 * bucket distinct from every other bucket; used as the LinkedHashMap key during
 * [PlayTally.recordPlay].
 */
public final class BucketKey {

    public final String slideId;

    public final String day;

    public final int hour;

    public BucketKey(String slideId, String day, int hour) {
        Intrinsics.checkNotNullParameter(slideId, "slideId");
        Intrinsics.checkNotNullParameter(day, "day");
        this.slideId = slideId;
        this.day = day;
        this.hour = hour;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BucketKey)) {
            return false;
        }
        BucketKey that = (BucketKey) other;
        // Keys match only when all three fields match, so the same slide and hour on different
        // days are separate buckets.
        return Intrinsics.areEqual(slideId, that.slideId)
                && Intrinsics.areEqual(day, that.day)
                && hour == that.hour;
    }

    /**
     * Data-class style hash: `result = 31 * result + part` for each field, in
     * field-declaration order.
     */
    @Override
    public int hashCode() {
        // Example: slideId "a" (97), day "b" (98), hour 3 gives (97*31+98)*31+3 = 96258.
        int result = slideId.hashCode();
        result = 31 * result + day.hashCode();
        result = 31 * result + hour;
        return result;
    }

    @Override
    public String toString() {
        return "BucketKey(slideId=" + slideId + ", day=" + day + ", hour=" + hour + ")";
    }
}
