/*
 * Checks the launcher end to end: it resolves the app's launch intent, confirms it names
 * StickerPackListActivity, runs that activity and returns the intent it starts next. Each test
 * sets the network code before launching, then checks that ThemeActivity is opened and that the
 * matching static interstitial field is filled. The code is reset to "1" after each test so the
 * static setting doesn't carry over.
 */
package com.telridex.stickerappswapentol.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telridex.clean.Pengaturan;
import com.telridex.keyboard.ThemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {
    @After
    public void resetSettings() {
        Pengaturan.PENGATURAN_IKLAN = "1";
    }

    private static Intent launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the launch intent names any activity other than StickerPackListActivity.
        assertEquals(StickerPackListActivity.class.getName(), launch.getComponent().getClassName());
        StickerPackListActivity launcher = Robolectric.buildActivity(StickerPackListActivity.class, launch).setup().get();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherPreparesTheAdmobInterstitialAndOpensTheThemeScreen() {
        Pengaturan.PENGATURAN_IKLAN = "1";
        assertEquals(ThemeActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(Pengaturan.INTERTITIAL_ADMOB, StickerPackListActivity.mInterstitialAd.getAdUnitId());
    }

    @Test
    public void launcherPreparesTheAppLovinInterstitial() {
        Pengaturan.PENGATURAN_IKLAN = "4";
        // Cleared first because the static field may still hold an instance from an earlier
        // launch; the assertion then shows this launch set it.
        StickerPackListActivity.interstitialAdlovin = null;
        assertEquals(ThemeActivity.class.getName(), launch().getComponent().getClassName());
        assertNotNull(StickerPackListActivity.interstitialAdlovin);
    }
}
