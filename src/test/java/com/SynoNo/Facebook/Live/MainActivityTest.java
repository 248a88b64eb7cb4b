/*
 * Drives MainActivity under Robolectric through its launcher entry, page navigation, page 1's
 * Facebook check, the exit dialog and the interstitial ad. Most runs go through start, which
 * writes the static num_frg by reflection and then launches past the 5 s splash. launch alone
 * keeps whatever page the previous activity left in num_frg, which is how the tests check which
 * page a new start reopens. Timed page work is driven by advancing the main looper's clock with
 * idle, and view state is read back through small helpers keyed by view id.
 */
package com.SynoNo.Facebook.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    /**
     * Both are replaced on each launch, so after a relaunch they refer only to the newest
     * activity.
     */
    private ActivityController<MainActivity> controller;

    /** Opens the app from its launcher entry with num_frg left as the last run set it. */
    private void launch(boolean pastSplash) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the launcher entry is MainActivity, since buildActivity below creates
        // MainActivity whatever class the intent names.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // With pastSplash false the activity is left as setup() leaves it, still inside the
        // splash.
        if (pastSplash) idle(5);
    }

    /** Opens the app on the page that a former run left open. */
    private void start(int page) throws Exception {
        // num_frg is static, so null is passed as the instance, and the value carries into every
        // later launch in the same test.
        Field num = MainActivity.class.getDeclaredField("num_frg");
        num.setAccessible(true);
        num.setInt(null, page);
        launch(true);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean checked(int id) {
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // A hidden view gives null, so one assertEquals checks both that a text is shown and what
        // it says, as with frg4_txt2 on page 4.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Zero seconds runs only the tasks already due, such as those the click posted, without
        // moving the clock.
        idle(0);
    }

    private AlertDialog exitDialog(int openedBy) {
        // openedBy 0 means the back key; any other value is the id of the view to click.
        if (openedBy == 0) activity.onBackPressed(); else click(openedBy);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void startShowsWelcomePageAfterSplash() throws Exception {
        start(0);
        assertFalse(shown(R.id.PbMain));
        assertTrue(page() instanceof Main_Fragment);
        assertEquals(app.getString(R.string.welcome1), text(R.id.welcome1));
        assertTrue(checked(R.id.radioButton0));
        assertTrue(shown(R.id.next));
        assertFalse(shown(R.id.previous));
        assertFalse(shown(R.id.finish));
        assertFalse(activity.isFinishing());

        // Setting n4 to Other makes the new activity finish at once; the old value is restored in
        // finally so later launches start normally.
        String n4 = MainActivity.n4;
        MainActivity.n4 = "Other";
        try {
            launch(false);
            assertTrue(activity.isFinishing());
            // Destroying and then running 5 s lets any delayed work from the finished activity
            // come due inside the test.
            controller.destroy();
            idle(5);
        } finally {
            MainActivity.n4 = n4;
        }
    }

    @Test
    public void nextAndPreviousStepThroughPages() throws Exception {
        start(0);
        click(R.id.next);
        // Page 1's check needs 6 s before Previous and Next come back, as the Facebook test
        // traces.
        idle(6);
        click(R.id.previous);
        Fragment welcome = page();
        assertTrue(welcome instanceof Main_Fragment);
        // Previous on the welcome page keeps the same fragment instance and its mark.
        click(R.id.previous);
        assertSame(welcome, page());
        assertTrue(checked(R.id.radioButton0));

        Class<?>[] pages = {Fragment1.class, Fragment2.class, Fragment3.class, Fragment4.class};
        int[] marks = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        for (int i = 0; i < 4; i++) {
            click(R.id.next);
            idle(6);
            assertTrue(pages[i].isInstance(page()));
            assertTrue(checked(marks[i]));
            // On page 4 Previous is not checked, and Next gives way to Finish.
            assertTrue(i == 3 || shown(R.id.previous));
            assertEquals(i < 3, shown(R.id.next));
            assertEquals(i == 3, shown(R.id.finish));
        }
        // Previous from page 4 goes back to page 3 and swaps Finish for Next again.
        click(R.id.previous);
        assertTrue(page() instanceof Fragment3);
        assertTrue(checked(R.id.radioButton3));
        assertTrue(shown(R.id.next));
        assertFalse(shown(R.id.finish));

        // A page index past the last, as Next gives after a start that reopens page 4, falls back to
        // the welcome page and its own mark.
        start(4);
        assertTrue(shown(R.id.next));
        click(R.id.next);
        assertTrue(page() instanceof Main_Fragment);
        assertTrue(checked(R.id.radioButton0));
    }

    @Test
    public void pageOneReportsWhetherFacebookIsInstalled() throws Exception {
        for (boolean installed : new boolean[] {false, true}) {
            if (installed) {
                PackageInfo facebook = new PackageInfo();
                // The installed package stays in the shadow package manager, so the loop must run
                // the not-installed case first.
                facebook.packageName = "com.facebook.katana";
                shadowOf(app.getPackageManager()).installPackage(facebook);
            }
            start(0);
            click(R.id.next);
            // Trace: right after Next both buttons hide, Next is still hidden at 5 s, and by 6 s
            // the result text, Previous and Next show and the progress bar is gone.
            assertFalse(shown(R.id.next));
            assertFalse(shown(R.id.previous));
            idle(5);
            assertFalse(shown(R.id.next));
            idle(1);
            assertEquals(app.getString(installed ? R.string.installed : R.string.not_installed),
                    text(R.id.frg1_txt2));
            assertFalse(shown(R.id.progressBar));
            assertTrue(shown(R.id.next));
            assertTrue(shown(R.id.previous));
        }
        // Leaving during the check stops it.
        start(1);
        // Back opens the exit dialog and Yes finishes; destroying and then running 6 s lets the
        // unfinished check's delayed work come due on a destroyed activity.
        press(exitDialog(0), AlertDialog.BUTTON_POSITIVE);
        controller.destroy();
        idle(6);
    }

    @Test
    public void stepPagesShowTheirTexts() throws Exception {
        start(2);
        assertEquals(app.getString(R.string.frg2_txt1), text(R.id.frg2_txt1));
        start(3);
        assertEquals(app.getString(R.string.frg3_txt1), text(R.id.frg3_txt1));

        // Page 4 starts with frg4_txt1 and a progress bar and hides Previous; after 3 s frg4_txt2
        // replaces frg4_txt1 and the bar hides.
        start(4);
        assertEquals(app.getString(R.string.frg4_txt1), text(R.id.frg4_txt1));
        assertEquals(null, text(R.id.frg4_txt2));
        assertTrue(shown(R.id.progressBar));
        assertFalse(shown(R.id.previous));
        idle(3);
        assertEquals(null, text(R.id.frg4_txt1));
        assertEquals(app.getString(R.string.frg4_txt2), text(R.id.frg4_txt2));
        assertFalse(shown(R.id.progressBar));
    }

    @Test
    public void exitDialogNoRateAndYes() throws Exception {
        // Package id that both rate links carry; the store URIs below are built from it.
        String id = "com.Example.Facebook.Live";
        start(0);
        AlertDialog dialog = exitDialog(0);
        assertEquals(app.getString(R.string.exit_title),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.exit_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Rate with no store app: the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent resolves only if registered, so only the web URI can
        // be started here and the app must fall back to it.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + id);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        press(exitDialog(0), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());

        // Rate from the last page with a store app: market:, and the next start reopens that page.
        Uri market = Uri.parse("market://details?id=" + id);
        // Once market: is registered too, the app picks it over the web page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), new ResolveInfo());
        start(4);
        press(exitDialog(R.id.finish), AlertDialog.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getData());
        assertTrue(activity.isFinishing());
        // launch without start keeps num_frg, so the page reopened here is the one the rate press
        // left.
        launch(true);
        assertTrue(page() instanceof Fragment4);

        // Yes: the next start shows the welcome page.
        press(exitDialog(R.id.finish), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // The same relaunch after Yes shows the welcome page, so Yes leaves num_frg at the start
        // and Rate does not.
        launch(true);
        assertTrue(page() instanceof Main_Fragment);
    }

    @Test
    public void navigationShowsLoadedInterstitialAndAppLoadsAnother() throws Exception {
        start(0);
        // interstitial is private, so it is read by reflection; the stub's loadAd has already
        // marked it loaded.
        Field field = MainActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(activity);
        assertTrue(interstitial.isLoaded());
        click(R.id.next);
        // Still loaded after Next from the welcome page, so that step shows no ad.
        assertTrue(interstitial.isLoaded());

        final int[] closed = {0};
        // The test's listener replaces any the app set, so from here on only this counter hears
        // onAdClosed.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        idle(6);
        click(R.id.previous);
        // Previous showed the ad: the stub's show counts one close and unloads it.
        assertEquals(1, closed[0]);
        assertFalse(interstitial.isLoaded());
        click(R.id.next);
        // Next then shows nothing, since the ad stays unloaded once the app's listener was
        // replaced.
        assertEquals(1, closed[0]);
    }
}
