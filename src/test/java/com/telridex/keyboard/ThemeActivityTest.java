/*
 * Drives ThemeActivity under Robolectric the way the app reaches it: the launcher is run first so
 * it prepares the interstitial for the chosen network, and ThemeActivity is then built from the
 * intent the launcher started. Tests tap views by id, move the main looper's clock forward so
 * posted work runs, and read the results from default SharedPreferences, toasts, view visibility
 * and started intents. Pengaturan's fields are static and shared by every test, so they are reset
 * before each one to keep a network code or counter from leaking into the next.
 */
package com.telridex.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telridex.clean.Pengaturan;
import com.telridex.stickerappswapentol.R;
import com.telridex.stickerappswapentol.ui.StickerPackListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private ThemeActivity activity;

    @Before
    public void resetSettings() {
        // Defaults for every test: network "1", empty hint text, counter at zero and an interval
        // of 3 taps.
        Pengaturan.PENGATURAN_IKLAN = "1";
        Pengaturan.HPKNYA = "";
        Pengaturan.counter = 0;
        Pengaturan.INTERVAL = 3;
    }

    /** Starts the app as it starts: the launcher prepares the interstitial and opens this screen. */
    private ThemeActivity open() {
        // setup() takes the launcher through create, start and resume, so its onCreate has already
        // queued the ThemeActivity intent read on the next line.
        StickerPackListActivity launcher = Robolectric.buildActivity(StickerPackListActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        activity = Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
        return activity;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private static void pass(long millis) {
        // Advances the paused main looper by millis, running every delayed post that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static int centre(BitmapDrawable drawable) {
        // Samples only the centre pixel, so two drawables count as the same picture when that one
        // pixel matches.
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }

    @Test
    public void pickedTileIsStoredAsThemeKeyAndClosesTheScreen() {
        open();
        assertEquals(View.GONE, visibility(R.id.kbr));
        // The fourth tile is stored as key 3 below, so the keys count from zero: theme2 gives 1,
        // theme4 gives 3, theme10 gives 9.
        tap(R.id.theme4_imageButton);
        assertEquals(View.VISIBLE, visibility(R.id.kbr));
        // The preview picture is applied after a delay, so time is passed before its background is
        // read.
        pass(100);
        BitmapDrawable shown = (BitmapDrawable) activity.findViewById(R.id.pilihgambar).getBackground();
        BitmapDrawable alien4 = (BitmapDrawable) activity.getDrawable(R.drawable.alien_4);
        assertEquals(centre(alien4), centre(shown));

        tap(R.id.btset);
        assertEquals(3, preferences().getInt(ThemeActivity.THEME_KEY, -1));
        assertTrue(activity.isFinishing());
        assertEquals("Theme is selected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWithNoTilePickedStoresNothingAndStaysOpen() {
        open();
        tap(R.id.btset);
        assertFalse(preferences().contains(ThemeActivity.THEME_KEY));
        assertFalse(activity.isFinishing());
        // Null means no toast was shown at any point in this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setWithinTheDelayAppliesThePreviousChoice() {
        // Trace: theme2 is tapped and the 100 ms pass lets key 1 take effect; theme7 is then
        // tapped and Set is pressed with no time passed, so the stored key is 1, not 6.
        open();
        tap(R.id.theme2_imageButton);
        pass(100);
        tap(R.id.theme7_imageButton);
        tap(R.id.btset);
        assertEquals(1, preferences().getInt(ThemeActivity.THEME_KEY, -1));
    }

    @Test
    public void closeHidesThePreviewAndKeepsTheChoice() {
        open();
        tap(R.id.theme10_imageButton);
        pass(100);
        // Close hides the preview but keeps the theme10 choice, which Set then stores as 9.
        tap(R.id.btclose);
        assertEquals(View.GONE, visibility(R.id.kbr));
        assertFalse(activity.isFinishing());
        tap(R.id.btset);
        assertEquals(9, preferences().getInt(ThemeActivity.THEME_KEY, -1));
    }

    @Test
    public void hpknyaShowsInTxthpk() {
        Pengaturan.HPKNYA = "Tap a tile to preview it.";
        open();
        assertEquals("Tap a tile to preview it.", ((TextView) activity.findViewById(R.id.txthpk)).getText().toString());
    }

    @Test
    public void adContainersFollowTheNetworkSetting() throws InterruptedException {
        open();
        assertEquals(View.GONE, visibility(R.id.mainLayout));
        assertEquals(View.GONE, visibility(R.id.banner_programmatic_layout));

        // Each open() runs a new launcher and screen, so the setting is read again and the
        // containers follow the new code.
        Pengaturan.PENGATURAN_IKLAN = "3";
        open();
        assertEquals(View.VISIBLE, visibility(R.id.mainLayout));
        assertEquals(View.GONE, visibility(R.id.banner_programmatic_layout));

        Pengaturan.PENGATURAN_IKLAN = "4";
        open();
        assertEquals(View.GONE, visibility(R.id.mainLayout));
        // No ad server can be reached here: the banner layout goes once AppLovin reports its failure.
        for (int i = 0; i < 200 && visibility(R.id.banner_programmatic_layout) == View.VISIBLE; i++) {
            // Sleeps in real time so AppLovin's background work can fail, then idles the looper so
            // its callback runs; it gives up after 200 rounds, about 20 seconds.
            Thread.sleep(100);
            pass(100);
        }
        assertEquals(View.GONE, visibility(R.id.banner_programmatic_layout));
    }

    @Test
    public void everyTapCountsAndTheTapAtIntervalResetsTheCounter() {
        // Both networks count taps: with INTERVAL 3, taps one to three raise counter to 1, 2 and
        // 3, and the fourth tap sets it back to 0.
        for (String network : new String[] {"1", "2"}) {
            Pengaturan.PENGATURAN_IKLAN = network;
            Pengaturan.counter = 0;
            open();
            for (int taps = 1; taps <= Pengaturan.INTERVAL; taps++) {
                tap(R.id.theme1_imageButton);
                // The network code is the failure message, so a failing assert shows which pass of
                // the loop broke.
                assertEquals(network, taps, Pengaturan.counter);
            }
            tap(R.id.theme1_imageButton);
            assertEquals(network, 0, Pengaturan.counter);
        }
    }

    @Test
    public void actionBarShowsUpAndItsMenuSharesRatesAndOpensPrivacy() {
        String store = "https://play.google.com/store/apps/details?id=com.telridex.stickerappswapentol";
        open();
        int up = ActionBar.DISPLAY_HOME_AS_UP;
        // The mask keeps only the up-button bit, so other display flags don't affect the
        // comparison.
        assertEquals(up, activity.getSupportActionBar().getDisplayOptions() & up);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is the shareit string, one space, then the store link.
        assertEquals(activity.getString(R.string.shareit) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_privacy));
        // The privacy item is expected to open Pengaturan.MOREAPP as the intent's data.
        assertEquals(Pengaturan.MOREAPP, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheScreen() {
        // Calls the back handler directly instead of sending a key event.
        open().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
