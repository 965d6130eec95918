/*
 * Drives the splash, home, settings and tutorial screens under Robolectric and checks where each
 * one leads. The main looper is paused, so idle moves its clock by a set span to run delayed work
 * such as the splash hand-off or the delayed review, and nextActivity takes started intents off a
 * queue one at a time. The update tests pick an available update through
 * AppUpdateManager.makeUpdateAvailable and read the flow the splash starts by sending its intent
 * sender. The field h.d.b.c.a.a_4 is set to null before each splash is built. backFromTheCamera
 * plays a round trip from home through the camera screen and back.
 */
package com.elvetor.heightofobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {

    @Before
    public void freshUpdateComponent() {
        // Runs before every test, and the update test clears it again before its second splash, so
        // each splash here is built with this field null.
        h.d.b.c.a.a_4 = null;
    }

    @After
    public void noUpdate() {
        // Called with no arguments after every test, so an update state set with arguments in one
        // test is replaced before the next, whose order JUnit does not fix.
        AppUpdateManager.makeUpdateAvailable();
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs each task that falls due
        // within the span, in order, so the timing checks depend on this clock and not on real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String nextActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk through
        // started screens in order, and null means nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashLeadsHomeAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1.9 s neither an update flow nor home has started, and 0.2 s later home has, so the
        // hand-off falls between 1.9 and 2.1 s after setup.
        idle(1900);
        assertNull(shadowOf(splash).getLastIntentSenderRequest());
        assertNull(nextActivity(splash));

        idle(200);
        assertEquals(BaseActivity.class.getName(), nextActivity(splash));
        // The splash also finishes itself when it hands off.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlowWhenAllowedElseTheFlexibleOne() {
        // Types 0 and 1 are both offered, and the flow started uses type 1, which Play Core names
        // IMMEDIATE, with request code 2399.
        AppUpdateManager.makeUpdateAvailable(0, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(10);
        ShadowActivity.IntentSenderRequest request = shadowOf(splash).getLastIntentSenderRequest();
        assertEquals(2399, request.requestCode);
        assertEquals(1, updateType(request));

        // Only type 0, FLEXIBLE in Play Core, is offered now, and the field is cleared so the
        // second splash starts from the same null state as the first.
        AppUpdateManager.makeUpdateAvailable(0);
        h.d.b.c.a.a_4 = null;
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(10);
        assertEquals(0, updateType(shadowOf(second).getLastIntentSenderRequest()));

        // The log is cleared so that index 0 holds the message for this cancelled result;
        // RESULT_CANCELED is 0, hence "Result code: 0".
        ShadowLog.clear();
        second.onActivityResult(2399, Activity.RESULT_CANCELED, null);
        assertEquals("Update flow failed! Result code: 0", ShadowLog.getLogsForTag("UPDATE_STATUS").get(0).msg);
    }

    private static int updateType(ShadowActivity.IntentSenderRequest request) {
        // Sending the recorded intent sender starts an activity on the application, and its intent
        // carries update_type; -1 means the extra was missing.
        request.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("update_type", -1);
    }

    @Test
    public void homeSizesTheBannerToItsContainerAndTheButtonOpensTheCamera() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().visible().get();
        idle(10);
        FrameLayout container = home.findViewById(R.id.adView2);
        AdView banner = (AdView) container.getChildAt(0);
        float density = home.getResources().getDisplayMetrics().density;
        // The banner's width is set in dp from the container's pixel width, truncated: a 1080 px
        // container at density 2.625 gives 411.43, so 411.
        assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());

        home.findViewById(R.id.heightobj).performClick();
        assertEquals(AdvanceImageCaptureActivity.class.getName(), nextActivity(home));
    }

    @Test
    public void menuOpensSettingsTutorialAndTheWebPage() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Each menu click starts one screen and nextActivity removes it from the queue, so each
        // assertion sees only the screen its own click opened.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings));
        assertEquals(SettingsActivity.class.getName(), nextActivity(home));
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_settings4));
        assertEquals(TutorialActivity.class.getName(), nextActivity(home));
        // The web item starts a plain ACTION_VIEW intent with a URI rather than a named screen, so
        // its action and data are checked instead of a class.
        shadowOf(home).clickMenuItem(R.id.action_settings3);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://www.vendor.example/"), web.getData());
    }

    @Test
    public void settingsKeepTheHeightAndUnitInTheDefaultPreferences() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        EditTextPreference height = fragment.findPreference("PREF_EDITTEXT");
        ListPreference unit = fragment.findPreference("list");
        // Untouched, the height preference reads 1.0.
        assertEquals("1.0", height.getText());

        height.setText("1.8");
        // Index 1 of the unit list stores " ft" with a leading space, the same form as the " m" in
        // TreeHeightTest, where the unit follows the number directly as in "6.27 m".
        unit.setValueIndex(1);
        assertEquals("1.8", PreferenceManager.getDefaultSharedPreferences(settings).getString("PREF_EDITTEXT", null));
        assertEquals(" ft", PreferenceManager.getDefaultSharedPreferences(settings).getString("list", null));
    }

    @Test
    public void tutorialShowsItsText() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        TextView text = findText(tutorial.findViewById(android.R.id.content));
        assertTrue(text.getText().toString().contains("Settings"));
    }

    /**
     * Depth-first in child order: a TextView returns itself, any other view is cast to ViewGroup
     * and its first match among the children wins, and null comes back when no TextView is found.
     */
    private static TextView findText(android.view.View view) {
        if (view instanceof TextView) return (TextView) view;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView found = findText(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void reviewRunsThreeSecondsAfterAnOkResultAndToastsItsOutcome() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle(10);
        // The home screen holds a review info object within 10 ms of setup.
        assertNotNull(home.reviewInfo);

        // A cancelled result for code 1 and an OK result for code 2 start nothing, even 5 s later.
        home.onActivityResult(1, Activity.RESULT_CANCELED, null);
        home.onActivityResult(2, Activity.RESULT_OK, null);
        idle(5000);
        assertNull(shadowOf(home).getNextStartedActivity());

        // Only an OK result for code 1 starts the review, after a delay: nothing at 2.9 s, the
        // dialog wrapper by 3.1 s.
        home.onActivityResult(1, Activity.RESULT_OK, null);
        idle(2900);
        assertNull(shadowOf(home).getNextStartedActivity());
        idle(200);
        Intent wrapper = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        assertNotNull(wrapper.getParcelableExtra("confirmation_intent"));

        // Running the wrapper completes the review, and exactly two toasts appear, thanks and
        // completion.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).setup();
        idle(10);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Thanks for the feedback!"));
        assertTrue(ShadowToast.showedToast("Completed!"));
    }

    /** Measure opens the camera for a result; after Back, the next started screen 3 s later, if any. */
    private static Intent backFromTheCamera(BaseActivity home, boolean capture) throws Exception {
        home.findViewById(R.id.heightobj).performClick();
        // The intent started by the Measure button is kept: it builds the camera screen and,
        // below, carries that screen's result back to home.
        Intent request = shadowOf(home).getNextStartedActivity();
        AdvanceImageCaptureActivity camera = Robolectric.buildActivity(AdvanceImageCaptureActivity.class, request).setup().get();
        idle(10);
        if (capture) {
            camera.findViewById(R.id.btn_capture).performClick();
            idle(10);
            // Thread.sleep lets 3.5 s of real time pass, which idle does not; by then the camera
            // has started the tree height screen.
            Thread.sleep(3500);
            assertEquals(TreeHeightActivity.class.getName(), nextActivity(camera));
        }
        camera.onBackPressed();
        // receiveResult hands home the camera's recorded result code and data as the answer to
        // that same request.
        shadowOf(home).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // 3.1 s covers the 3 s delay before the review starts.
        idle(3100);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aSavedCaptureFromTheMeasureButtonLeadsToTheReviewOnceBackHome() throws Exception {
        // The camera permission is granted before home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        idle(10);
        // Backing out of the camera without a capture starts nothing afterwards, so there is no
        // review.
        assertNull(backFromTheCamera(home, false));

        // After a capture, the same trip ends in the review wrapper.
        Intent wrapper = backFromTheCamera(home, true);
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), wrapper.getComponent().getClassName());
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, wrapper).setup();
        idle(10);
        assertTrue(ShadowToast.showedToast("Completed!"));
    }
}
