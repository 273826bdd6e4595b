package app.network;

/** The values ScratchRequestSender puts into a server-supplied URL template's placeholders. */
public final class UrlTokens {
    public static String nameTag = "";
    public static String target = "";
    public static String type = "";
    public static String tokenTag = "";
}
