// Stand-in: obfuscated name of one Facebook app event (not served): its name and parameters.
package com.facebook.appevents;

import android.os.Bundle;

public final class n_2 {
    public final String name;
    public final Bundle parameters;

    public n_2(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
