// Stand-in for the Facebook SDK's model manager (not served): a_2 is one use case's download task.
package com.facebook.appevents.ml;

import java.io.File;

import unnamed.MlModels;

public final class ModelManager {
    private ModelManager() {
    }

    /** One use case: its name (a), rule file URI (c), version (d), rule file (f), model (g), and what runs once both are set (h). */
    public static final class a_2 {
        public String a;
        public String c;
        public String d;
        public File f;
        public MlModels.Model g;
        public Runnable h;
    }
}
