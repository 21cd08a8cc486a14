package app.feed.model;

/** Previsión de una hora. */
public final class HourlyForecast {
    public final String label;
    public final int temp;
    public final String icon;

    public HourlyForecast(String label, int temp, String icon) {
        this.label = label;
        this.temp = temp;
        this.icon = icon;
    }
}
