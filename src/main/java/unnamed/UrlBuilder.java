package unnamed;

/** Starts a URL builder from its base. */
public final class UrlBuilder {
    public static StringBuilder of(String base) {
        return new StringBuilder(base);
    }
}
