package app.feed.model;

/** Hoja de calendario de un evento: prefijo opcional, mes, día y día de la semana. */
public final class EventTile {
    public final String prefix;   // nullable
    public final String month;
    public final String day;
    public final String weekday;

    public EventTile(String prefix, String month, String day, String weekday) {
        this.prefix = prefix;
        this.month = month;
        this.day = day;
        this.weekday = weekday;
    }
}
