package offerwall;

/**
 * The offer wall's settings for this process: the app id and user id it reports under, the name
 * of the coins it pays and whether links open outside the app.
 */
public final class OfferwallConfig {
    private static final OfferwallConfig INSTANCE = new OfferwallConfig();

    public String appId;
    public String userId;
    public String currencyName;
    public boolean useGP;

    public static OfferwallConfig getInstance() {
        return INSTANCE;
    }
}
