package app.feed.model;

/** Previsión de un día. */
public final class DailyForecast {
    public final String label;
    public final int min;
    public final int max;
    public final String icon;
    public final String description;
    public final double rainMm;

    public DailyForecast(String label, int min, int max, String icon, String description,
            double rainMm) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.icon = icon;
        this.description = description;
        this.rainMm = rainMm;
    }
}
