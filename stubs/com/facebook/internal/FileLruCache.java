/* Stand-in: the Facebook SDK's file cache (not served): its directory, trim flag and lock, and the file types its trim uses. */
package com.facebook.internal;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class FileLruCache {
    public final File directory;
    public boolean isTrimPending;
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();

    public FileLruCache(File directory) {
        this.directory = directory;
    }

    /** a skips the cache's temporary buffer files. */
    public static final class BufferFile {
        public static final FileFilter a = file -> !file.getName().startsWith("buffer");
    }

    /** A cached file with its time of change, oldest first. */
    public static final class ModifiedFile implements Comparable<ModifiedFile> {
        public final File file;
        public final long modified;

        public ModifiedFile(File file) {
            this.file = file;
            modified = file.lastModified();
        }

        @Override
        public int compareTo(ModifiedFile other) {
            int byTime = Long.compare(modified, other.modified);
            return byTime != 0 ? byTime : file.compareTo(other.file);
        }
    }
}
