package app.net;

/**
 * Receives the bytes read so far and the content length while a download runs.
 */
public interface ProgressListener {
    void onProgress(int progress, int max);
}
