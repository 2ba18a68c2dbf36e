/*
 * Follows one Android view's attachment to a window and, while it is attached, listens for window
 * focus changes, calling i.c().d() on each change. trackView first runs stopTracking to drop any
 * earlier view and its listeners, then installs an attach listener that adds the focus listener on
 * attach and removes it on detach.
 */
package com.iab.omid.library.inmobi.adsession;

import android.view.View;
import android.view.ViewTreeObserver;

import com.iab.omid.library.inmobi.internal.i;
import com.iab.omid.library.inmobi.weakreference.a;

class AdSessionViewTracker {
    private View.OnAttachStateChangeListener attachChangeListener;
    private ViewTreeObserver.OnWindowFocusChangeListener focusChangeListener;
    private a weakTrackedView = new a(null);

    private void registerFocusListener(View view) {
        // The null check keeps repeated attach callbacks from adding a second focus listener.
        if (this.focusChangeListener == null) {
            this.focusChangeListener = new ViewTreeObserver.OnWindowFocusChangeListener(){
                public void onWindowFocusChanged(boolean hasWindowFocus) {
                    i.c().d();
                }

            };
            view.getViewTreeObserver().addOnWindowFocusChangeListener(this.focusChangeListener);
            // The window may already have focus before the listener exists, so i.c().d() is called
            // once right away.
            if (view.hasWindowFocus()) {
                i.c().d();
            }
        }
    }

    private void unregisterFocusListener(View view) {
        if (this.focusChangeListener != null) {
            // Removing from a dead observer throws, so removal is skipped then; the field is still
            // cleared so a later attach registers again.
            if (view.getViewTreeObserver().isAlive()) {
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(this.focusChangeListener);
            }
            this.focusChangeListener = null;
        }
    }

    void stopTracking() {
        View view = (View) this.weakTrackedView.get();
        if (view != null) {
            if (this.attachChangeListener != null) {
                view.removeOnAttachStateChangeListener(this.attachChangeListener);
                this.attachChangeListener = null;
            }
            unregisterFocusListener(view);
        }
        this.weakTrackedView.clear();
    }

    void trackView(View view) {
        stopTracking();
        if (view != null) {
            this.weakTrackedView = new a(view);
            this.attachChangeListener = new View.OnAttachStateChangeListener() {
                public void onViewAttachedToWindow(View view) {
                    registerFocusListener(view);
                }

                public void onViewDetachedFromWindow(View view) {
                    unregisterFocusListener(view);
                }
            };
            view.addOnAttachStateChangeListener(this.attachChangeListener);
            // The attach callback only reports later attaches, so an already attached view is
            // registered here.
            if (view.isAttachedToWindow()) {
                registerFocusListener(view);
            }
        }
    }
}
