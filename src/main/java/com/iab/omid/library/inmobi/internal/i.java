/*
 * The library's process-wide singleton that hears window focus changes; b counts them.
 */
package com.iab.omid.library.inmobi.internal;

public class i {
    private static final i a = new i();
    public int b;

    public static i c() {
        return a;
    }

    public void d() {
        b++;
    }
}
