/*
 * TimeZone.getDefault() is read once, when the class loads, so a later change of the device's zone
 * does not reach this field.
 */
package time;

import java.util.TimeZone;

/**
 * Time zone of the device-local day and hour buckets of slide plays.
 */
public final class Zones {

    public static final TimeZone zone = TimeZone.getDefault();

    private Zones() {
    }
}
