package unnamed;

/**
 * A feature that is switched on and started once its flag arrives.
 */
public final class FeatureStarter {
    public static final FeatureStarter INSTANCE = new FeatureStarter();
    public static volatile boolean enabled;
    public volatile boolean started;

    private FeatureStarter() {
    }

    public void start() {
        started = enabled;
    }
}
