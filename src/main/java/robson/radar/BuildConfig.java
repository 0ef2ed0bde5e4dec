package robson.radar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
