package app.plays;

import es.cynera.ambiente.panel.plays.PlayBatch;
import es.cynera.ambiente.panel.plays.PlayCount;
import es.cynera.ambiente.panel.plays.PlaysState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import time.Zones;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * In-memory play counter: pending plays are counted per slide, device-local
 * day and hour, and moved into batches on [flush].
 *
 * Not thread-safe.
 */
public final class PlayTally {

    /**
     * Live pending counters keyed by `(slideId, day, hour)`. Mutated in-place by
     * [recordPlay]; cleared by [flush] after batching. Insertion-ordered (it is
     * a `LinkedHashMap`).
     */
    public final LinkedHashMap<BucketKey, Integer> counts = new LinkedHashMap<>();

    /**
     * Already-flushed batches, seeded from the initial state and appended to
     * by [flush].
     */
    public final ArrayList<PlayBatch> batches = new ArrayList<>();

    /**
     * Timezone in which the device-local day and hour are evaluated.
     */
    public final TimeZone timeZone;

    public PlayTally() {
        this(null, 1);
    }

    public PlayTally(PlaysState initial) {
        this(initial, 0);
    }

    /**
     * @param initial  State to seed the tally with.
     * @param defaults Default-argument mask; bit 1 replaces `initial` with an
     *                 empty state.
     */
    public PlayTally(
            PlaysState initial,
            int defaults
    ) {
        if ((defaults & 1) != 0) {
            initial = new PlaysState();
        }
        // The zone comes from Zones.zone, not from the caller, and is checked non-null here so a
        // missing zone fails at construction.
        TimeZone tz = Zones.zone;
        Intrinsics.checkNotNullParameter(initial, "initial");
        Intrinsics.checkNotNullParameter(tz, "tz");
        this.timeZone = tz;

        // Seed pending counters from the persisted snapshot.
        for (PlayCount playCount : initial.pending) {
            // If the snapshot holds two entries with the same key, the later count overwrites the
            // earlier one.
            BucketKey key = new BucketKey(playCount.slideId, playCount.day, playCount.hour);
            counts.put(key, playCount.count);
        }

        // Seed the already-flushed batches.
        batches.addAll(initial.batches);
    }

    /**
     * Increment the in-flight counter for `(slideId, day, hour)`.
     *
     * Blank `slideId` is a no-op.
     *
     * @param slideId Slide spec id; blank values short-circuit.
     * @param instant Instant of the play in epoch milliseconds; bucketed to local day+hour.
     */
    public void recordPlay(String slideId, long instant) {
        Intrinsics.checkNotNullParameter(slideId, "slideId");
        if (StringsKt.isBlank(slideId)) {
            return;
        }
        // Only calendar fields (year, month, day-of-month, hour) are read.
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(instant);

        // YYYY-MM-DD, zero-padded. `Calendar.MONTH` is 0-based, so add 1.
        String day = String.format(
                java.util.Locale.ROOT,
                "%04d-%02d-%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)
        );
        // This is 0 to 23. Two plays in the same local hour of the same day always share one
        // bucket.
        int hour = cal.get(Calendar.HOUR_OF_DAY);

        BucketKey key = new BucketKey(slideId, day, hour);
        Integer current = counts.get(key);
        // A missing key counts from 0, so the first play for a bucket stores 1.
        counts.put(key, (current == null ? 0 : current) + 1);
    }

    /**
     * Move every pending counter into a [PlayBatch], enqueue it, and clear `pending`.
     * No-op when `pending` is empty so we never produce an empty batch.
     *
     * @param batchId Id of the new batch.
     * @param capturedAt Time stamp stored with the batch.
     */
    public void flush(String batchId, long capturedAt) {
        if (counts.isEmpty()) {
            return;
        }
        // The LinkedHashMap order is kept, so counts appear in the order their buckets were first
        // recorded; repeat plays do not move a bucket.
        ArrayList<PlayCount> list = new ArrayList<>(counts.size());
        for (Map.Entry<BucketKey, Integer> entry : counts.entrySet()) {
            BucketKey key = entry.getKey();
            int count = entry.getValue();
            list.add(new PlayCount(key.slideId, key.day, key.hour, count));
        }
        // Clearing before appending means a later flush never repeats these counts. batchId is not
        // checked against existing batches.
        counts.clear();
        PlayBatch batch = new PlayBatch(batchId, capturedAt, list);
        batches.add(batch);
    }

}
