package unnamed;

/** R8-outlined start of a URL builder. */
public final class UrlBuilder {
    public static StringBuilder of(String base) {
        return new StringBuilder(base);
    }
}
