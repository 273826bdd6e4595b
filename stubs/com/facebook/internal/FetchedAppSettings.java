/*
 * Stand-in: the Facebook SDK's fetched app settings: the login
 * button's tool-tip text (b) and switch (c), and the auto event setup switch (j).
 */
package com.facebook.internal;

public final class FetchedAppSettings {
    public final String b;
    public final boolean c;
    public final boolean j;

    public FetchedAppSettings(String b, boolean c, boolean j) {
        this.b = b;
        this.c = c;
        this.j = j;
    }
}
