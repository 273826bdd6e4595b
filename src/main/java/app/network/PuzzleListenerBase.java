package app.network;

/** What the image-puzzle board reports to its screen: a status code and a message. */
public interface PuzzleListenerBase {
    void onStatus(int code, String message);
}
