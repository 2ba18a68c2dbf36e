/*
 * A weak reference to a tracked object, so that tracking never keeps it alive.
 */
package com.iab.omid.library.inmobi.weakreference;

import java.lang.ref.WeakReference;

public class a extends WeakReference<Object> {
    public a(Object referent) {
        super(referent);
    }
}
