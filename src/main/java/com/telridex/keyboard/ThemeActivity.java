/*
 * Lets the user pick one of ten image tiles, previews the tile's drawable in a panel, and on
 * confirmation stores the tile's index 0..9 under THEME_KEY in the default shared preferences and
 * closes. The string in Pengaturan.PENGATURAN_IKLAN ("1" to "4") selects which ad library fills
 * the on-screen banner or native slot in onCreate and which interstitial tile taps may trigger in
 * onClick. Interstitials are paced by the static Pengaturan.counter against Pengaturan.INTERVAL,
 * and the interstitial objects are static fields of StickerPackListActivity. Modes "1" and "4"
 * dereference those fields without a null check, so they must already be set when a tile is
 * tapped.
 */
package com.telridex.keyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.telridex.stickerappswapentol.R;
import com.telridex.stickerappswapentol.ui.StickerPackListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the shared click listener for all ten tiles. The field pilih carries the choice from a
 * tile's delayed runnable to the set button's listener.
 */
public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public, so any class can read the same default shared preferences entry, which holds an int
     * from 0 to 9.
     */
    public static final String THEME_KEY = "theme_key";
    private SharedPreferences sharedPreferences;
    private RelativeLayout starappiklan,iklannative,kbr;
    private Button btclose,btset;
    /**
     * Stays 0 until a tile's delayed runnable runs, then holds 1..10 for that tile. Hiding the
     * panel with btclose does not reset it.
     */
    private int pilih = 0;
    private ImageView pilihgambar;
    /**
     * Holds the most recent native banner request, so the load callback can drop callbacks that
     * belong to an older request.
     */
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    /**
     * Set in inflateAd to the newest view inflated into nativeAdLayout.
     */
    private LinearLayout nativeBannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        // These lookups need setContentView to have run first, or findViewById finds nothing.
        starappiklan = findViewById(R.id.mainLayout);
        iklannative = findViewById(R.id.iklannative);
        kbr = findViewById(R.id.kbr);
        btclose = findViewById(R.id.btclose);
        btset = findViewById(R.id.btset);
        pilihgambar = findViewById(R.id.pilihgambar);
        // Closing hides only the preview panel. pilih keeps the last tile, so a later set still
        // saves that tile.
        btclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kbr.setVisibility(View.GONE);
            }
        });
        TextView hpknya = findViewById(R.id.txthpk);
        hpknya.setText(com.telridex.clean.Pengaturan.HPKNYA);
        final LinearLayout banner_programmatic_layout = findViewById(R.id.banner_programmatic_layout);
        AppLovinAdView appLovinAdView = findViewById(R.id.ad_view);
        // Only mode "4" asks for an AppLovin ad, so this listener changes the wrapper's visibility
        // only in that mode. The other branches below hide the wrapper outright.
        appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                banner_programmatic_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int i) {
                banner_programmatic_layout.setVisibility(View.GONE);
            }
        });

        // Chooses one ad slot per mode. "1" loads an AdMob native and hides the other slots, "2"
        // loads a native banner, "3" shows the StartApp layout, and "4" loads the AppLovin banner.
        // Any other value loads nothing and leaves every visibility as the layout sets it.
        if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("1")){
            iklannativeadmob();
            starappiklan.setVisibility(View.GONE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }else if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("2")){
            // starappiklan's visibility is not changed here, so it keeps the layout's setting.
            nativbanner();
            banner_programmatic_layout.setVisibility(View.GONE);
        }else if (com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("3")){
            starappiklan.setVisibility(View.VISIBLE);
            banner_programmatic_layout.setVisibility(View.GONE);
        }else if (com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("4")){
            appLovinAdView.loadNextAd();
            starappiklan.setVisibility(View.GONE);
        }

        ImageButton imageButton1 = findViewById(R.id.theme1_imageButton);
        ImageButton imageButton2 = findViewById(R.id.theme2_imageButton);
        ImageButton imageButton3 = findViewById(R.id.theme3_imageButton);
        ImageButton imageButton4 = findViewById(R.id.theme4_imageButton);
        ImageButton imageButton5 = findViewById(R.id.theme5_imageButton);
        ImageButton imageButton6 = findViewById(R.id.theme6_imageButton);
        ImageButton imageButton7 = findViewById(R.id.theme7_imageButton);
        ImageButton imageButton8 = findViewById(R.id.theme8_imageButton);
        ImageButton imageButton9 = findViewById(R.id.theme9_imageButton);
        ImageButton imageButton10 = findViewById(R.id.theme10_imageButton);

        // All ten tiles route to this activity's onClick, which tells them apart by view id.
        imageButton1.setOnClickListener(this);
        imageButton2.setOnClickListener(this);
        imageButton3.setOnClickListener(this);
        imageButton4.setOnClickListener(this);
        imageButton5.setOnClickListener(this);
        imageButton6.setOnClickListener(this);
        imageButton7.setOnClickListener(this);
        imageButton8.setOnClickListener(this);
        imageButton9.setOnClickListener(this);
        imageButton10.setOnClickListener(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // One editor serves every tap of set. Each apply() writes to memory at once and to disk in
        // the background.
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        btset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pilih runs 1..10 while the stored THEME_KEY value runs 0..9, so each tile saves
                // pilih - 1. For example, tapping the fourth tile saves 3. When pilih is still 0,
                // nothing is saved, no toast shows and the activity stays open.
                if (pilih == 1){
                    editor.putInt(THEME_KEY, 0).apply();
                    finish();
                }else if (pilih == 2){
                    editor.putInt(THEME_KEY, 1).apply();
                    finish();
                }else if (pilih == 3){
                    editor.putInt(THEME_KEY, 2).apply();
                    finish();
                }else if (pilih == 4){
                    editor.putInt(THEME_KEY, 3).apply();
                    finish();
                }else if (pilih == 5){
                    editor.putInt(THEME_KEY, 4).apply();
                    finish();
                }else if (pilih == 6){
                    editor.putInt(THEME_KEY, 5).apply();
                    finish();
                }else if (pilih == 7){
                    editor.putInt(THEME_KEY, 6).apply();
                    finish();
                }else if (pilih == 8){
                    editor.putInt(THEME_KEY, 7).apply();
                    finish();
                }else if (pilih == 9){
                    editor.putInt(THEME_KEY, 8).apply();
                    finish();
                }else if (pilih == 10){
                    editor.putInt(THEME_KEY, 9).apply();
                    finish();
                }
                // finish() only schedules the close, so the toast still appears after the activity
                // has been told to finish.
                if (pilih != 0) {
                    Toast.makeText(ThemeActivity.this, "Theme is selected.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Handles a tile tap in two steps: it records the selection and shows the preview panel, then
     * advances the interstitial pacing for the current ad mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.theme1_imageButton:
                // The Handler uses this thread's looper, so pilih and the preview drawable change
                // on the main thread 100 ms after the tap, while the panel appears at once. A tap
                // on set inside those 100 ms still sees the previous pilih, which is 0 on first
                // use.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 1;
                        pilihgambar.setBackgroundResource(R.drawable.alien_1);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme2_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 2;
                        pilihgambar.setBackgroundResource(R.drawable.alien_2);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme3_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 3;
                        pilihgambar.setBackgroundResource(R.drawable.alien_3);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme4_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 4;
                        pilihgambar.setBackgroundResource(R.drawable.alien_4);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme5_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 5;
                        pilihgambar.setBackgroundResource(R.drawable.alien_5);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme6_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 6;
                        pilihgambar.setBackgroundResource(R.drawable.alien_6);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme7_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 7;
                        pilihgambar.setBackgroundResource(R.drawable.alien_7);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme8_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 8;
                        pilihgambar.setBackgroundResource(R.drawable.alien_8);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme9_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 9;
                        pilihgambar.setBackgroundResource(R.drawable.alien_9);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            case R.id.theme10_imageButton:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pilih = 10;
                        pilihgambar.setBackgroundResource(R.drawable.alien_10);
                    }
                }, 100);
                kbr.setVisibility(View.VISIBLE);
                break;
            // An unknown id leaves the selection alone, but it still reaches the ad pacing below.
            default:
                break;
        }
        // Every branch shares one static counter: each tap under the threshold adds one, and a tap
        // at or above it fires the ad and resets to 0. With INTERVAL 3, starting from 0, taps one
        // to three raise the counter to 3 and the fourth tap fires, so an ad comes every INTERVAL
        // + 1 taps.
        if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            if (com.telridex.clean.Pengaturan.counter >= com.telridex.clean.Pengaturan.INTERVAL) {
                // A ready AdMob interstitial is shown and a new request starts right away. If none
                // is ready, a request starts so that a later threshold may find one. The counter
                // resets either way, so a miss costs a full cycle.
                if (StickerPackListActivity.mInterstitialAd.isLoaded()) {
                    StickerPackListActivity.mInterstitialAd.show();
                    StickerPackListActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    StickerPackListActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                com.telridex.clean.Pengaturan.counter = 0;
            } else {
                com.telridex.clean.Pengaturan.counter++;
            }

        }else if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("2")){
            if (com.telridex.clean.Pengaturan.counter >= com.telridex.clean.Pengaturan.INTERVAL) {
                // Both checks guard against a null field. A new load starts only when nothing is
                // ready; nothing here reloads after a show.
                if (StickerPackListActivity.interstitialAd != null && StickerPackListActivity.interstitialAd.isAdLoaded()) {
                    StickerPackListActivity.interstitialAd.show();
                } else if (StickerPackListActivity.interstitialAd != null) {
                    StickerPackListActivity.interstitialAd.loadAd();
                }
                com.telridex.clean.Pengaturan.counter = 0;
            } else {
                com.telridex.clean.Pengaturan.counter++;
            }
        }else if (com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            if (com.telridex.clean.Pengaturan.counter >= com.telridex.clean.Pengaturan.INTERVAL) {
                // StartApp is asked to show on each threshold, with no readiness check in this
                // code.
                StartAppAd.showAd(this);
                com.telridex.clean.Pengaturan.counter = 0;
            } else {
                com.telridex.clean.Pengaturan.counter++;
            }
        }else if(com.telridex.clean.Pengaturan.PENGATURAN_IKLAN.equals("4")){
            if (com.telridex.clean.Pengaturan.counter >= com.telridex.clean.Pengaturan.INTERVAL) {
                // Renders the ad held in StickerPackListActivity.loadedAd through the static
                // AppLovin interstitial. Both fields come from that activity.
                StickerPackListActivity.interstitialAdlovin.showAndRender(StickerPackListActivity.loadedAd);
                com.telridex.clean.Pengaturan.counter = 0;
            } else {
                com.telridex.clean.Pengaturan.counter++;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Keeps the default back behaviour: the activity finishes and nothing is saved.
        super.onBackPressed();
    }

    /**
     * Makes one AdMob native request for the unit id in Pengaturan.NATIVE_ADMOB. A failure gets no
     * retry, and the container stays visible only while a load has succeeded.
     */
    private void iklannativeadmob(){
        AdLoader adLoader = new AdLoader.Builder(this, com.telridex.clean.Pengaturan.NATIVE_ADMOB)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // An empty builder gives the template its own default look.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                        // Looked up at callback time from the activity's content view, which must
                        // still hold the template.
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Hide the native ad container on failure.
                        iklannative.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        iklannative.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a fresh NativeBannerAd and assigns it to the field before loading, so the identity
     * check in onAdLoaded accepts only this request's ad. Errors and other events are ignored, so
     * a failed load leaves the container as the layout set it.
     */
    public void nativbanner(){
        nativeBannerAd = new NativeBannerAd(this, com.telridex.clean.Pengaturan.FAN_BANNER_NATIVE);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore ads that are not the current request
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    // Populate the native banner ad view
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view binding of this ad before the new views are registered below.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_fan, nativeAdLayout, false);
        nativeAdLayout.addView(nativeBannerAdView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);
        // The options view needs both the ad and the enclosing NativeAdLayout. The container is
        // emptied first, so it holds exactly one options view at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeBannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row keeps its width when the
        // ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeBannerAdView,
                nativeAdIconView,
                clickableViews);
    }

    /**
     * Returning true makes the inflated menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share) {
            // Sends the shareit string, a space and the app's store link as plain text. It is
            // started without a chooser, so the system picks or asks for the target.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + " " + "https://play.google.com/store/apps/details?id=com.telridex.stickerappswapentol");
            share.setType("text/plain");
            startActivity(share);

            return true;
        } else if (id == R.id.menu_rate) {
            // Opens the app's store page with whatever app handles that web link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telridex.stickerappswapentol")));
            return true;
        } else if (id == R.id.menu_privacy) {
            // Opens whatever URI string Pengaturan.MOREAPP holds. Uri.parse does not validate it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(com.telridex.clean.Pengaturan.MOREAPP)));
            return true;
        }

        // Any other item id is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
