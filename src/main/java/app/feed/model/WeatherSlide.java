package app.feed.model;

import java.util.ArrayList;
import java.util.List;

/** El tiempo: condiciones actuales, rango del día y previsión por horas y por días. */
public final class WeatherSlide implements ContentItem {
    public final String id;
    public final String place;
    public final String theme;
    public final boolean windy;
    public final String attribution;
    public final int temp;
    public final String icon;
    public final String description;
    public final int windKmh;
    public final String windDir;
    public final int humidity;
    public final int todayMin;
    public final int todayMax;
    public final List<HourlyForecast> hours;
    public final List<DailyForecast> days;
    public final long durationMillis;

    public WeatherSlide(String id, String place, String theme, boolean windy, String attribution,
            int temp, String icon, String description, int windKmh, String windDir, int humidity,
            int todayMin, int todayMax, ArrayList<HourlyForecast> hours,
            ArrayList<DailyForecast> days, long durationMillis) {
        this.id = id;
        this.place = place;
        this.theme = theme;
        this.windy = windy;
        this.attribution = attribution;
        this.temp = temp;
        this.icon = icon;
        this.description = description;
        this.windKmh = windKmh;
        this.windDir = windDir;
        this.humidity = humidity;
        this.todayMin = todayMin;
        this.todayMax = todayMax;
        this.hours = hours;
        this.days = days;
        this.durationMillis = durationMillis;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ContentKind getType() { return ContentKind.Weather; }

    @Override
    public long getDuration() { return durationMillis; }
}
