package es.cynera.ambiente;

/**
 * What the Android build would generate: the app's version, and the servers' base URLs. A system property,
 * read when the URL is asked for, points a base URL at another server (the stand-ins in stubs/ on this machine); the literals are the defaults.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "es.cynera.ambiente";
    public static final String VERSION_NAME = "1.5.2";
    public static final int VERSION_CODE = 21;

    public static String panelUrl() {
        return System.getProperty("ambiente.panelUrl", "https://pantallas.broadcaster.example");
    }

    public static String siteUrl() {
        return System.getProperty("ambiente.siteUrl", "https://broadcaster.example");
    }

    public static String newsUrl() {
        return System.getProperty("ambiente.newsUrl", "https://news.example");
    }

    private BuildConfig() {
    }
}
