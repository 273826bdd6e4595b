package unnamed;

import android.content.Context;

import app.analytics.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's instrument reports on disk: each report is a file in the cache's "instrument" folder.
 */
public final class InstrumentReports {
    public static final InstrumentReports INSTANCE = new InstrumentReports();

    private InstrumentReports() {
    }

    /** Deletes the report file of that name; false when there is none. */
    public boolean delete(String name) {
        Context context = SdkConfig.getContext();
        if (context == null || name == null) {
            return false;
        }
        return new File(new File(context.getCacheDir(), "instrument"), name).delete();
    }

    /** Saves a report under that name in the instrument folder. */
    public static void writeFile(String name, String content) throws IOException {
        File dir = new File(SdkConfig.getContext().getCacheDir(), "instrument");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
