/*
 * Checks that PlayTally groups plays by slide, local day and hour in Zones.zone, drops a blank
 * slide id, and moves the counts into a batch on flush, leaving them empty.
 */
package app.plays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.cynera.ambiente.panel.plays.PlayCount;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import time.Zones;

public class PlayTallyTest {

    @Test
    public void playsAreCountedPerSlideLocalDayAndHour() {
        Calendar cal = Calendar.getInstance(Zones.zone);
        // clear() zeroes the seconds and milliseconds, so t is exactly 23:10:00 on 2024-05-09.
        cal.clear();
        cal.set(2024, Calendar.MAY, 9, 23, 10);
        long t = cal.getTimeInMillis();

        PlayTally tally = new PlayTally();
        tally.recordPlay("a", t);
        // t plus 40 minutes is 23:50, still hour 23, so "a" counts 2 there. t plus 60 minutes is
        // 00:10, which falls on the next day at hour 0.
        tally.recordPlay("a", t + 40 * 60_000L);
        tally.recordPlay("b", t);
        tally.recordPlay("a", t + 60 * 60_000L);
        // A blank slide id is not counted.
        tally.recordPlay(" ", t);
        tally.flush("batch-1", t);

        assertEquals(
                Arrays.asList(
                        new PlayCount("a", "2024-05-09", 23, 2),
                        new PlayCount("b", "2024-05-09", 23, 1),
                        new PlayCount("a", "2024-05-10", 0, 1)),
                tally.batches.get(0).items);
        assertTrue(tally.counts.isEmpty());
    }
}
