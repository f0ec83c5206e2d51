/*
 * Opens the app: on create it reads the network code in Pengaturan.PENGATURAN_IKLAN, builds and
 * starts loading at most one interstitial for code "1" (Google Mobile Ads), "2" (Facebook Audience
 * Network) or "4" (AppLovin), and keeps it in a public static field. It then starts ThemeActivity
 * at once. Loading runs in the background, so the ad may not have arrived when the next screen
 * opens. Any other code, such as "3", loads nothing here.
 */
package com.telridex.stickerappswapentol.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telridex.keyboard.ThemeActivity;

/**
 * The launcher. It prepares the interstitial of the network chosen in PENGATURAN_IKLAN in the
 * static fields that ThemeActivity reads, then opens ThemeActivity.
 */
public class StickerPackListActivity extends AppCompatActivity {
    /**
     * Set only when the code is "1"; onCreate never clears it, so with another code it keeps
     * whatever an earlier launch put there.
     */
    public static InterstitialAd mInterstitialAd;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    public static AppLovinInterstitialAdDialog interstitialAdlovin;
    /**
     * The last interstitial that AppLovin delivered, or null while none has arrived.
     */
    public static AppLovinAd loadedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The codes compare as strings, so a code that is not exactly "1", "2" or "4" skips every
        // branch and still opens the next screen.
        if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("1")){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(com.telridex.clean.Pengaturan.INTERTITIAL_ADMOB);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }else if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("2")){
            interstitialAd = new com.facebook.ads.InterstitialAd(this, com.telridex.clean.Pengaturan.FAN_INTER);
            interstitialAd.loadAd();
        }else if (com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("4")){
            AppLovinSdk sdk = AppLovinSdk.getInstance(this);
            interstitialAdlovin = AppLovinInterstitialAd.create(sdk, this);
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd appLovinAd) {
                    // Arrives by callback after loadNextAd has been asked, so loadedAd can still
                    // be null while ThemeActivity is already open.
                    loadedAd = appLovinAd;
                }

                // A failed load leaves loadedAd unchanged, which is null if no ad has arrived
                // before.
                @Override
                public void failedToReceiveAd(int i) {
                }
            });
        }
        // The launcher does not call finish(), so it stays on the back stack under ThemeActivity.
        startActivity(new Intent(this, ThemeActivity.class));
    }
}
