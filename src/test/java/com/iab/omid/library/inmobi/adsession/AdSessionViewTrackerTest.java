/*
 * Robolectric tests drive a real activity's window focus and assert, through the shared counter in
 * i, how AdSessionViewTracker reacts as views are tracked, replaced, detached and reattached.
 */
package com.iab.omid.library.inmobi.adsession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.iab.omid.library.inmobi.internal.i;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdSessionViewTrackerTest {
    private final ActivityController<Activity> act = Robolectric.buildActivity(Activity.class).setup();
    private final FrameLayout root = new FrameLayout(act.get());
    private final AdSessionViewTracker tracker = new AdSessionViewTracker();

    @Before
    public void showRoot() {
        act.get().setContentView(root);
        // Running the main looper's pending tasks lets the content view attach before a test adds
        // and tracks views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View attached() {
        View view = new View(act.get());
        root.addView(view);
        return view;
    }

    /**
     * The counter is a process-wide singleton kept across tests, so only the change around one
     * focus event is measured, e.g. 7 before and 8 after gives 1.
     */
    private int changes(boolean focus) {
        int before = i.c().focusChanges;
        act.windowFocusChanged(focus);
        return i.c().focusChanges - before;
    }

    @Test
    public void trackViewCountsFocusChanges() {
        tracker.trackView(attached());
        assertEquals(1, changes(true));
        assertEquals(1, changes(false));
    }

    @Test
    public void stopTrackingDropsTheView() {
        // Called first with nothing tracked, it must not throw.
        tracker.stopTracking();
        View view = attached();
        tracker.trackView(view);
        tracker.stopTracking();
        root.removeView(view);
        root.addView(view);
        assertEquals(0, changes(true));
    }

    @Test
    public void focusedWindowCountsOnceAtTrackAndAttach() {
        View view = attached();
        // With the window already focused, the count must rise by one when tracking starts and
        // again when the view is reattached, with no focus event in between.
        changes(true);
        int before = i.c().focusChanges;
        tracker.trackView(view);
        assertEquals(before + 1, i.c().focusChanges);
        root.removeView(view);
        root.addView(view);
        assertEquals(before + 2, i.c().focusChanges);
    }

    @Test
    public void detachStopsAndReattachResumesOnce() {
        View view = attached();
        tracker.trackView(view);
        root.removeView(view);
        // While detached, neither focus gain nor loss may count.
        assertEquals(0, changes(true) + changes(false));
        root.addView(view);
        assertEquals(1, changes(true));
    }

    @Test
    public void newViewOrNullDropsTheEarlier() {
        tracker.trackView(attached());
        // Tracking a second view replaces the first, so one focus change counts once rather than
        // twice.
        tracker.trackView(attached());
        assertEquals(1, changes(true));
        tracker.trackView(null);
        assertEquals(0, changes(false));
    }
}
