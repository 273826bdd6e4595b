// Stand-in for the Facebook SDK's file downloader (not served): copies the URI's content into the file off the main thread, then hands the file on.
package download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class FileDownloadTask extends AsyncTask<String, Void, Boolean> {
    private final String uri;
    private final File destFile;
    private final Callback callback;

    public interface Callback {
        void onDownloaded(File file);
    }

    public FileDownloadTask(String uri, File destFile, Callback callback) {
        this.uri = uri;
        this.destFile = destFile;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        try (InputStream in = new URL(uri).openStream(); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) {
            callback.onDownloaded(destFile);
        }
    }
}
