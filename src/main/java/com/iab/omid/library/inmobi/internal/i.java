/*
 * The library's process-wide singleton that hears window focus changes; focusChanges counts them.
 */
package com.iab.omid.library.inmobi.internal;

public class i {
    private static final i instance = new i();
    public int focusChanges;

    public static i c() {
        return instance;
    }

    public void d() {
        focusChanges++;
    }
}
