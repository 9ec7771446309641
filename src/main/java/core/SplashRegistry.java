package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SplashRegistry {
    /** Splash configs keyed by the package name's hashCode. */
    public static final Map<Integer, SplashConfig> cache = new ConcurrentHashMap<>();

    private SplashRegistry() {
    }
}
