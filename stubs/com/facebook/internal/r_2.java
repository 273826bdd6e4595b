/* Stand-in: the Facebook SDK's obfuscated file cache (not served): its directory, trim flag and lock, and the file types its trim uses. */
package com.facebook.internal;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class r_2 {
    public final File c;
    public boolean d;
    public final ReentrantLock e = new ReentrantLock();
    public final Condition f = e.newCondition();

    public r_2(File directory) {
        c = directory;
    }

    /** a skips the cache's temporary buffer files. */
    public static final class a_2 {
        public static final FileFilter a = file -> !file.getName().startsWith("buffer");
    }

    /** A cached file with its time of change, oldest first. */
    public static final class e_2 implements Comparable<e_2> {
        public final File d;
        public final long e;

        public e_2(File file) {
            d = file;
            e = file.lastModified();
        }

        @Override
        public int compareTo(e_2 other) {
            int byTime = Long.compare(e, other.e);
            return byTime != 0 ? byTime : d.compareTo(other.d);
        }
    }
}
