/*
 * Checks small pieces the app carries: SnackbarUtils.show inside a CoordinatorLayout, the banner
 * and interstitial listener relays, the application's static context, NullResultFunction and
 * ShowProgressBarContinuation. The relays are given the recording listener built by mediation.
 * Each test compares the ordered labels collected in events against the callbacks it made. The
 * snackbar test idles the main looper after every show or click, so posted layout and callbacks
 * have run before views are inspected.
 */
package com.elvetor.heightofobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.jirbo.adcolony.AdColonyAdapter;
import com.karumi.dexter.listener.SnackbarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import adcolony.listeners.AdColonyBannerListener;
import adcolony.listeners.AdColonyInterstitialListener;
import app.handlers.ShowProgressBarContinuation;
import h.a.a.j_2;
import h.a.a.q;
import h.a.a.u;
import h.d.b.b.g.a.a60;
import kotlin.ResultKt;
import kotlin.Unit;
import unnamed.NullResultFunction;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Filled in call order by the listeners from mediation. JUnit makes a new test instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /** The SDK's listener, recording what reaches it. */
    private a60 mediation() {
        // Each overridden callback appends its own label, and the two error callbacks also append
        // the error's b field. A test therefore sees both which callbacks ran and in what order.
        return new a60(new a60.Remote() {
            @Override public void b() { events.add("remote clicked"); }
            @Override public void f() { events.add("remote left"); }
        }) {
            @Override public void a(Object adapter) { events.add("clicked"); }
            @Override public void b(Object adapter) { events.add("closed"); }
            @Override public void c(Object adapter) { events.add("interstitial loaded"); }
            @Override public void d(Object adapter, h.d.b.b.a.a error) { events.add("banner failed: " + error.b); }
            @Override public void f(Object adapter, h.d.b.b.a.a error) { events.add("interstitial failed: " + error.b); }
            @Override public void h(Object adapter) { events.add("banner loaded"); }
            @Override public void j(Object adapter) { events.add("opened"); }
        };
    }

    @Test
    public void snackbarShowsUnderTheCoordinatorWithItsActionAndDismissCallback() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // The anchor sits inside a CoordinatorLayout so the snackbar has a parent to attach to.
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        View anchor = new View(activity);
        coordinator.addView(anchor);
        activity.setContentView(coordinator);
        List<String> clicks = new ArrayList<>();
        // Arrays hold the counters because the lambda and anonymous class can only capture
        // effectively final locals.
        int[] dismissals = {0};
        SnackbarUtils.show(anchor, "Saved", Snackbar.LENGTH_LONG, "Undo", v -> clicks.add("undo"),
                new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override public void onDismissed(Snackbar bar, int event) { dismissals[0]++; }
                });
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the anchor, so the snackbar is the second child; its first child holds the
        // message and action views.
        SnackbarContentLayout content = (SnackbarContentLayout) ((android.view.ViewGroup) coordinator.getChildAt(1)).getChildAt(0);
        assertEquals("Saved", content.getMessageView().getText().toString());
        TextView action = content.getActionView();
        assertEquals(View.VISIBLE, action.getVisibility());
        // Clicking the action runs the given listener and dismisses the bar, which fires the
        // dismiss callback exactly once.
        action.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("undo"), clicks);
        assertEquals(1, dismissals[0]);

        // An empty action text leaves the action view hidden, so its listener can never be
        // reached.
        SnackbarUtils.show(anchor, "Plain", Snackbar.LENGTH_SHORT, "", v -> clicks.add("never"), null);
        shadowOf(Looper.getMainLooper()).idle();
        SnackbarContentLayout plain = (SnackbarContentLayout) ((android.view.ViewGroup) coordinator.getChildAt(1)).getChildAt(0);
        assertEquals(View.GONE, plain.getActionView().getVisibility());

        try {
            SnackbarUtils.show(new View(activity), "Lost", Snackbar.LENGTH_SHORT, null, null, null);
            fail("a view without a parent has no place for a snackbar");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void bannerRelayStoresTheAdAndReportsEachEvent() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        AdColonyBannerListener relay = new AdColonyBannerListener(adapter, mediation());
        j_2 ad = new j_2();
        // g stores the ad in the adapter's g_3 field and reports a banner load.
        relay.g(ad);
        assertSame(ad, adapter.g_3);
        // These calls map in order to clicked, opened, closed and remote left. h with a u then
        // reports the fixed failure text.
        relay.c(ad);
        relay.f(ad);
        relay.d(ad);
        relay.e(ad);
        relay.h(new u("zone"));
        assertEquals(List.of("banner loaded", "clicked", "opened", "closed", "remote left",
                "banner failed: AdColony SDK returned a failure callback."), events);

        events.clear();
        // With no adapter the relay reports nothing, not even the load.
        new AdColonyBannerListener(null, mediation()).g(ad);
        assertTrue(events.isEmpty());
    }

    @Test
    public void interstitialRelayKeepsTheLatestAdAndReRequestsWhenItExpires() {
        AdColonyAdapter adapter = new AdColonyAdapter();
        AdColonyInterstitialListener relay = new AdColonyInterstitialListener(adapter, mediation());
        q ad = new q("zone-1");
        // c keeps the ad in the adapter's e field and reports the load.
        relay.c(ad);
        assertSame(ad, adapter.e);
        relay.b(ad);
        // Expiry asks the SDK for a new ad in the same zone; with no ad network it is not filled.
        relay.d(ad);
        // After expiry no ad is stored, and the failed re-request reaches the listener as an
        // interstitial failure.
        assertNull(adapter.e);
        assertEquals(List.of("interstitial loaded", "remote clicked",
                "interstitial failed: AdColony SDK returned a failure callback."), events);

        q other = new q("zone-2");
        // A relay without a listener still stores the ad that e is given, replacing the one kept
        // before.
        new AdColonyInterstitialListener(adapter, null).e(other, "zone-2", 0);
        assertSame(other, adapter.e);
    }

    @Test
    public void smallPublicPieces() {
        // The static context is the same object Robolectric created as the application.
        assertSame(RuntimeEnvironment.getApplication(), HeightAppApplication.getAppContext());
        // ONE_ARG returns null whatever it is passed.
        assertNull(NullResultFunction.ONE_ARG.invoke(new Exception("ignored")));
        try {
            // ZERO_ARG given a String throws ClassCastException.
            NullResultFunction.ZERO_ARG.invoke("not a throwable");
            fail();
        } catch (ClassCastException expected) {
        }

        // create() alone gives the activity its views without starting or resuming it.
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).create().get();
        activity.progressBar.setVisibility(View.GONE);
        // A successful result makes the hidden progress bar visible.
        new ShowProgressBarContinuation(activity, null).invokeSuspend(Unit.INSTANCE);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        activity.progressBar.setVisibility(View.GONE);
        try {
            // A failure result is rethrown, and the bar keeps the GONE state set just before.
            new ShowProgressBarContinuation(activity, null).invokeSuspend(ResultKt.createFailure(new IllegalStateException("failed")));
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(View.GONE, activity.progressBar.getVisibility());
        }
    }
}
