/*
 * Runs a 30-level game inside a Kertas view, with scoring, ads and purchase dialogs around it. The
 * Kertas view is kept in a static field, and each level is a new Lataro world. Lataro callbacks
 * post to the UI thread and lead to showScore, setNewLatar or setToExit; the "NEXT TASK" button in
 * the score dialog calls setNewLatar again. setNewLatar shows an overlay and any loaded
 * interstitial, then waits on a background thread before setNewLatar2 builds the level and saves
 * progress. Level, TotalScore, INITIALIZE and DIBELI are static, and mInterstitialAd is polled
 * across threads. Every ad path is skipped once DIBELI is true.
 */
package com.velterex.linearequation;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.velterex.greenfoot.Kertas;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the game view and all its dialogs. It also decides when ads, levels and purchase screens
 * appear.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index of the next level setNewLatar2 will build, which is one past the level on screen. It
     * is stored as Level - 1, so a restart rebuilds the level that was showing.
     */
    private static int Level;
    /**
     * Running sum of answer points (100 or 10 each). It is saved to preferences as a float next to
     * the level.
     */
    private static double TotalScore;
    /**
     * Product id of the one-time purchase. It is checked first when onCreate sets DIBELI.
     */
    public static String inappid = "buy_linearequation";
    /**
     * Product id of the subscription. It is checked only when the in-app product is not reported
     * as purchased.
     */
    public static String subappid = "sub_linearequation";
    /**
     * True when either product is reported as purchased. While true, no banner or interstitial is
     * created or loaded, and the interstitial wait loop in setNewLatar ends at once.
     */
    public static boolean DIBELI = false;
    /**
     * Created at most once by setIklan. tempelAdview moves it into the ad container again, for
     * example after onResume.
     */
    private AdView adView = null;
    /**
     * Set by the load callback and cleared by the show callbacks. The background thread started by
     * setNewLatar polls it, so its value controls when the next level is built.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by the MobileAds initialization callback. The thread started in onCreate polls it before
     * the first ad request.
     */
    public static boolean INITIALIZE = false;
    /**
     * Becomes true only after a banner has loaded, which is the only case where tempelAdview
     * attaches the banner.
     */
    private boolean ADAIKLANBANNER = false;
    /**
     * Static so it outlives this activity instance. onCreate detaches it from any old parent and
     * replaces it when it belongs to another activity context.
     */
    static private Kertas kertas;

    /**
     * World type for each level. onPlayAgain, onExit and showAnswer may be called off the UI
     * thread, so each posts its work to the UI thread before touching views or dialogs.
     */
    private class Lataro extends Latar {
        /**
         * Resumes the game view and then builds the level at the current Level value. The menu and
         * game-over restart paths reach this after they set Level to 0.
         */
        @Override
        public void onPlayAgain() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (kertas != null) {
                        kertas.resume();
                    }
                    MainActivity.this.setNewLatar();
                }
            });
        }

        /**
         * Opens the exit dialog on the UI thread.
         */
        @Override
        public void onExit() {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.setToExit();
                }
            });
        }

        /**
         * Opens the score dialog on the UI thread with whether the answer was right.
         */
        @Override
        public void showAnswer(final boolean correct) {
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.showScore(correct);
                }
            });
        }

        /**
         * Rebuilds the current level. setNewLatar2 builds the level at Level and then increments
         * it, so decrementing first repeats that level. For example, while level 3 is on screen
         * Level is 4; the decrement makes it 3, and level 3 is built again. At 0 there is no
         * decrement.
         */
        @Override
        public void ReloadLevel() {
            if (Level > 0) {
                Level--;
            }
            onPlayAgain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Initialization runs asynchronously, and its callback only raises the INITIALIZE flag.
        // The ad loading further down waits for that flag.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                INITIALIZE = true;
            }
        });

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("3AF23216005A0EC8055D878141A524F0");
        testDeviceIds.add("A3AF7FDFD2C8E0E173484C8BC85920BF");
        testDeviceIds.add("331351EE893460E333EB18C6F90AF5FF");
        RequestConfiguration.Builder configurationBuilder = new RequestConfiguration.Builder();
        // All ad requests are limited to the teen content rating.
        configurationBuilder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_T);
        // When SplashScreen.PERSONALIZED is true, both under-age and child-directed tags are set
        // to true; otherwise both are set to false.
        if (SplashScreen.PERSONALIZED) {
            configurationBuilder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
            configurationBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        } else {
            configurationBuilder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE);
            configurationBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE);
        }
        configurationBuilder.setTestDeviceIds(testDeviceIds);

        // Installs the configuration globally, so it applies to the banner and interstitial
        // requests made later.
        MobileAds.setRequestConfiguration(configurationBuilder.build());

        // Preferences private to this activity. Both values default to 0 when nothing has been
        // saved yet.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        Level = prefs.getInt(getString(R.string.lastlevel), 0);
        TotalScore = prefs.getFloat(getString(R.string.lastscores), 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The raw display size in pixels is the first world size. The layout listener below
        // replaces it with a fixed logical height.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Latar.WIDTHSCREEN = size.x;
        Latar.HEIGHTSCREEN = size.y;

        // Reuses the static view when possible. A view still attached to a previous layout must be
        // removed before it can be added to this one.
        if (kertas == null) {
            kertas = new Kertas(this);
        } else {
            if (kertas.getParent() != null) {
                ((ViewGroup) kertas.getParent()).removeView(kertas);
            }
            // A view made by an earlier activity instance is replaced, so the view always belongs
            // to this instance.
            if (!kertas.getContext().equals(this)) {
                kertas = new Kertas(this);
            }
        }
        // A level is built here only if the current configuration is already landscape; otherwise
        // no level starts from this call.
        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setNewLatar();
        }
        final ImageButton btnmenu = findViewById(R.id.menu_right_btn);
        btnmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOptionsMenu();
            }
        });
        // Writes the loaded values back, so both keys exist after the first run even when they are
        // still 0.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(getString(R.string.lastlevel), Level);
        editor.putFloat(getString(R.string.lastscores), (float) TotalScore);
        editor.commit();

        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final LinearLayout lay = findViewById(R.id.id_kertas);
        lay.addView(kertas, lparams);
        ViewTreeObserver vo = lay.getViewTreeObserver();
        // On each layout pass, computes a logical width for a fixed logical height of 720 that
        // keeps the container's aspect ratio. A 1920×1080 container gives 1920×720/1080 = 1280.
        // The world is resized only when a value differs and the world is a Latar, so repeated
        // passes with no change do nothing.
        vo.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (kertas != null) {
                    int currentwidth = (int) ((double) lay.getWidth() * 720 / lay.getHeight());
                    if (kertas.getWorld() instanceof Latar) {
                        if (Latar.WIDTHSCREEN != currentwidth || Latar.HEIGHTSCREEN != 720) {
                            kertas.getWorld().setWidth(currentwidth);
                            kertas.getWorld().setHeight(720);
                            Latar.WIDTHSCREEN = currentwidth;
                            Latar.HEIGHTSCREEN = 720;
                        }
                    }
                }
            }
        });
        // Either product counts as a purchase; the subscription is checked only when the in-app
        // product is not found.
        DIBELI = BillingClass.isPurchased(inappid);
        if (!DIBELI) {
            DIBELI = BillingClass.isPurchased(subappid);
        }
        // The thread checks the flag every 1.5 s. It calls callIklan once the flag is set, and
        // also when it is interrupted, because both paths leave the loop.
        if (!DIBELI) {
            // Wait for the ads SDK to finish initializing before loading ads
            Thread thr = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        if (!INITIALIZE) {
                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.callIklan();
                        }
                    });
                }
            });
            thr.start();
        }

    }

    /**
     * Creates and requests the banner once. If it loads, it is attached to the container. If it
     * fails, it is hidden and the app's own image banner takes its place.
     */
    private void setIklan() {
        if (INITIALIZE && !DIBELI) {
            if (adView == null) {
                adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getResources().getString(R.string.admobsid));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        ADAIKLANBANNER = false;
                        adView.setVisibility(View.GONE);
                        setIklanSendiri();
                    }

                    @Override
                    public void onAdLoaded() {
                        ADAIKLANBANNER = true;
                        tempelAdview();
                    }
                });
            }
        }
    }

    /**
     * Attaches the loaded banner. It first detaches the banner from any parent and clears the
     * container, so the banner is never added twice.
     */
    private void tempelAdview() {
        if (INITIALIZE && !DIBELI) {
            if (adView != null && ADAIKLANBANNER){
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                RelativeLayout layset = findViewById(R.id.id_iklan);
                layset.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_TOP);
                layset.addView(adView, layoutParams);
            }
        }
    }

    /**
     * Fallback banner made from a layout image. A click opens a web page and removes the image
     * from the container.
     */
    private void setIklanSendiri() {
        if (INITIALIZE && !DIBELI) {
            RelativeLayout layset = findViewById(R.id.id_iklan);
            layset.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View pesan = layoutInflater.inflate(R.layout.iklanbannerimg, null);
            pesan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://learnplay.example"));
                    startActivity(intent);
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                }
            });
            layset.addView(pesan, layoutParams);
        }
    }

    /**
     * Starts an interstitial load only while none is held. A successful load stores the ad for
     * setNewLatar; a failed load leaves the field null.
     */
    private void requestNewInterstitial() {
        if (INITIALIZE && !DIBELI) {
            if (mInterstitialAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(MainActivity.this, getResources().getString(R.string.admobsid1),
                        adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }

                });
            }
        }
    }

    /**
     * Callers must check that mInterstitialAd is non-null first. The reference is cleared once the
     * ad is shown or fails to show, and that is what lets the wait loop in setNewLatar finish.
     */
    private void showInterstitial() {
        // The callback is attached before show, so the reference is cleared even when showing
        // fails. The dismiss callback has nothing to do because the reference is already cleared
        // once the ad is shown.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mInterstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
            }
        });
        mInterstitialAd.show(MainActivity.this);
    }

    /**
     * Shows or hides the loading overlay. Visibility is changed only when it differs from the
     * state asked for.
     */
    public void openPreloading(boolean open) {
        if (open){
            View preloading = findViewById(R.id.preloading);
            if (preloading.getVisibility() != View.VISIBLE) {
                preloading.setVisibility(View.VISIBLE);
            }
        }else {
            View preloading = findViewById(R.id.preloading);
            if (preloading.getVisibility() == View.VISIBLE) {
                preloading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Polled by the wait thread in setNewLatar to learn when the overlay is up.
     */
    public boolean checkPreloading(){
        View preloading = findViewById(R.id.preloading);
        return preloading.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the preloading overlay, shows a loaded interstitial, then waits on a background thread
     * before building the level on the UI thread. The wait ends only once the overlay is visible
     * and mInterstitialAd has been cleared. The reference is cleared when the ad is shown or fails
     * to show, or it never existed because loading failed or ads are bought. An interrupt ends the
     * thread without building a level.
     */
    private void setNewLatar() {
        // The overlay goes up first, so the old world stays hidden while the next one is built.
        openPreloading(true);
        // Shows only an interstitial that has already loaded. A load still pending at this point
        // is not shown here.
        if (!DIBELI && mInterstitialAd != null){
                showInterstitial();
        }
        // Wait for the preloading screen and for a shown interstitial before building the level
        Thread thr = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!checkPreloading()){
                        Thread.sleep(500);
                    }
                    while (!DIBELI && mInterstitialAd != null){
                        Thread.sleep(500);
                    }
                    // setNewLatar2 changes views and the game world, so it is posted back to the
                    // UI thread.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setNewLatar2();
                        }
                    });
                } catch (InterruptedException e) {
                }
            }
        });
        thr.start();
    }
    /**
     * Builds the level at Level while Level is below 30, which gives levels 0 to 29; otherwise it
     * shows the game-over dialog. After a level is built, callIklan refreshes the banner and asks
     * for the next interstitial before the next setNewLatar. The saved level is Level - 1. For
     * example, at Level 29 it builds level 29, raises Level to 30 and saves 29. The next call sees
     * 30, shows game over and saves 29 again.
     */
    private void setNewLatar2() {
        if (Level < 30) {
            Lataro lataro = new Lataro();
            lataro.prepare(Level);
            kertas.setWorld(lataro);
            kertas.setModeRataan(0);
            kertas.canScaled = false;
            callIklan();
            Level++;
            openPreloading(false);
        } else {
            openPreloading(false);
            GameOver();
        }
        SharedPreferences.Editor editor;
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(getString(R.string.lastlevel), Level - 1);
        editor.putFloat(getString(R.string.lastscores), (float) TotalScore);
        editor.commit();
    }

    private void callIklan() {
        setIklan();
        requestNewInterstitial();
    }

    /**
     * Exit dialog. The rate image opens this package's store page, "No Ads" opens the purchase
     * choice, and "Exit" ends the process. Each dialog in this class is shown only while the
     * activity is not finishing.
     */
    private void setToExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.rate_us, null);
        alertDialogBuilder.setView(promptView);
        ImageView rate = promptView.findViewById(R.id.rate_us);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("No Ads",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.BuyApp();
                    }
                });
        alertDialogBuilder.setPositiveButton("Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Process.killProcess(Process.myPid());
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Score dialog for one answer. A right answer scores 100; a wrong answer starts at 0 and is
     * raised to the floor of 10. The grade compares TotalScore with Level × 100, where Level is
     * already one past the level just answered and counts as at least 1. For example, after the
     * third level Level is 3, so the maximum is 300; a total of 210 gives 0.7, which is Average.
     * The cut-offs are 0.5, 0.75 and 0.9.
     */
    private void showScore(boolean correct) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Scoring");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View score = layoutInflater.inflate(R.layout.score_board, null);
        DecimalFormat x = new DecimalFormat("#.###");
        double ans = 0;
        if (correct) {
            ans = 100;
        }
        if (correct) {
            ((ImageView) score.findViewById(R.id.imgjawab)).setImageResource(R.drawable.correct);
        } else {
            ((ImageView) score.findViewById(R.id.imgjawab)).setImageResource(R.drawable.uncorrect);
        }
        if (ans < 10) {
            ans = 10;
        }
        ((TextView) score.findViewById(R.id.scores)).setText(x.format(ans));
        TotalScore += ans;
        ((TextView) score.findViewById(R.id.allscores)).setText(x.format(TotalScore));
        int level = Level;
        if (level == 0) {
            level = 1;
        }
        double maxsc = level * 100;
        double ansavr = TotalScore / maxsc;
        if (ansavr <= 0.5) {
            ((TextView) score.findViewById(R.id.grade)).setText("Poor");
        } else if (ansavr > 0.5 && ansavr <= 0.75) {
            ((TextView) score.findViewById(R.id.grade)).setText("Average");
        } else if (ansavr > 0.75 && ansavr <= 0.9) {
            ((TextView) score.findViewById(R.id.grade)).setText("Good");
        } else if (ansavr > 0.9) {
            ((TextView) score.findViewById(R.id.grade)).setText("Excellent");
        }

        alertDialog.setView(score);
        // The dialog cannot be cancelled, so the player must choose: "NEXT TASK" resumes the view
        // and builds the next level, and "QUIT" goes to the game-over dialog.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "NEXT TASK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (kertas != null) {
                            kertas.resume();
                        }
                        setNewLatar();
                        dialog.dismiss();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "QUIT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameOver();
                        dialog.dismiss();
                    }
                });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Paid users only get a message. Otherwise both products need a non-empty price from
     * BillingClass before the choice dialog opens, and each button leads to that product's detail
     * dialog.
     */
    public void BuyApp() {
        if (DIBELI) {
            showSnackbar("You are paid user!");
        } else {
            final String buysub = BillingClass.getPrice(subappid);
            final String buyinapp = BillingClass.getPrice(inappid);
            if (!buysub.isEmpty() && !buyinapp.isEmpty()) {
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.setIcon(R.mipmap.ic_launcher);
                LayoutInflater layoutInflater = LayoutInflater.from(this);
                View buyan = layoutInflater.inflate(R.layout.buyoption, null);
                ((Button) buyan.findViewById(R.id.btn_sub)).setText("Subscribe " + buysub);
                ((Button) buyan.findViewById(R.id.btn_sub)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyApp(subappid);
                        alertDialog.dismiss();
                    }
                });
                ((Button) buyan.findViewById(R.id.btn_buy)).setText("Paid " + buyinapp);
                ((Button) buyan.findViewById(R.id.btn_buy)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuyApp(inappid);
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setView(buyan);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                        "Other Learnplay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        "Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                if (!isFinishing()) {
                    alertDialog.show();
                }
            } else {
                showSnackbar("Purchase item not available!");
            }
        }
    }

    /**
     * Detail dialog for one product. An empty title from BillingClass is treated as the product
     * not being available. "Buy" starts the billing flow.
     */
    public void BuyApp(final String idbuy) {
        String name_app = BillingClass.getTitle(idbuy);
        String desc = BillingClass.getDescription(idbuy);
        String price = BillingClass.getPrice(idbuy);
        if (!name_app.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.app_name));
            alertDialog.setIcon(R.mipmap.ic_launcher);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View buyings = layoutInflater.inflate(R.layout.buylayout, null);
            ((TextView) buyings.findViewById(R.id.judul)).setText(name_app);
            ((TextView) buyings.findViewById(R.id.desc)).setText(desc);
            ((TextView) buyings.findViewById(R.id.price)).setText(price);
            alertDialog.setView(buyings);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                    "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                    "Buy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBuyFlow(idbuy);
                        }
                    });

            if (!isFinishing()) {
                alertDialog.show();
            }
        } else {
            showSnackbar("Purchase item not available");
        }
    }

    private BillingClass mbillingClass;
    /**
     * Creates the billing object lazily. On the first call setup runs, and its onSetupFinished
     * calls this method again; that second call finds the object and calls Buy. A purchase
     * therefore needs setup to finish before Buy runs, and later calls go straight to Buy.
     */
    public void callBuyFlow(final String id) {
        if (mbillingClass == null) {
            mbillingClass = new BillingClass(this) {
                @Override
                public void requestSnackbar(final String txt) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSnackbar(txt);
                        }
                    });
                }

                @Override
                public void requestDialog(final String txt) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showMsg(txt);
                        }
                    });
                }

                @Override
                public void onSetupFinished() {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callBuyFlow(id);
                        }
                    });
                }
            };
            mbillingClass.setup();
        } else {
            mbillingClass.Buy(id);
        }
    }

    /**
     * Long snackbar on the main layout, with white text on the dark primary color.
     */
    private void showSnackbar(String txt) {
        Snackbar snackbar = Snackbar.make(MainActivity.this.findViewById(R.id.mainlayout), txt, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        View snackbarView = snackbar.getView();
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        snackbar.setAction("Action", null);
        snackbar.show();
    }

    /**
     * Simple message dialog used for billing messages.
     */
    private void showMsg(String txt) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View notife = layoutInflater.inflate(R.layout.notification, null);
        ((TextView) notife.findViewById(R.id.note_text)).setText(txt);
        alertDialog.setView(notife);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }


    /**
     * The game view is paused before the activity's own pause handling.
     */
    @Override
    protected void onPause() {
        if (kertas != null) {
            kertas.pause();
        }
        super.onPause();
    }

    /**
     * The game view is resumed after super.onResume, and an existing banner is attached again to
     * the current layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (kertas != null) {
            kertas.resume();
        }
        if (adView != null){
            tempelAdview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * End-of-game dialog. It grades TotalScore against a fixed 3000, which is 30 levels at 100
     * points each; 2400 gives 0.8, which is Good. It cannot be cancelled. "PLAY AGAIN" clears
     * Level and TotalScore and restarts through the current world's onPlayAgain, which assumes
     * that world is a Latar. "QUIT" ends the process.
     */
    private void GameOver() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("End of Game");
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setCancelable(false);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View score = layoutInflater.inflate(R.layout.game_over, null);
        DecimalFormat x = new DecimalFormat("#.###");
        ((TextView) score.findViewById(R.id.end_score)).setText(x.format(TotalScore));
        double maxsc = 3000;
        double ansavr = TotalScore / maxsc;
        if (ansavr <= 0.5) {
            ((TextView) score.findViewById(R.id.grade)).setText("Poor");
        } else if (ansavr > 0.5 && ansavr <= 0.75) {
            ((TextView) score.findViewById(R.id.grade)).setText("Average");
        } else if (ansavr > 0.75 && ansavr <= 0.9) {
            ((TextView) score.findViewById(R.id.grade)).setText("Good");
        } else if (ansavr > 0.9) {
            ((TextView) score.findViewById(R.id.grade)).setText("Excellent");
        }

        alertDialog.setView(score);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
                "No Ads", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BuyApp();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "PLAY AGAIN", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Level = 0;
                        TotalScore = 0;
                        if (kertas != null) {
                            ((Latar) kertas.getWorld()).onPlayAgain();
                        }
                        dialog.dismiss();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "QUIT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Process.killProcess(Process.myPid());
                    }
                });
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Lets the game view update its screen bounds after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (kertas != null) {
            kertas.setBoundScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Menu actions. "set_answer" restarts from level 0 the same way as "PLAY AGAIN". "get_pro"
     * opens the purchase choice. "our_app" opens the developer's store page. "all_abouts" shows
     * the version name, with " purchased" added when DIBELI is set. "try_exit" opens the exit
     * dialog, and "share_app" shares this package's store link. Items not handled here fall
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemid = item.getItemId();
        if (itemid == R.id.set_answer) {
            Level = 0;
            TotalScore = 0;
            if (kertas != null) {
                ((Latar) kertas.getWorld()).onPlayAgain();
            }
        } else if (itemid == R.id.get_pro){
            BuyApp();
        } else if (itemid == R.id.our_app) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
        } else if (itemid == R.id.all_abouts) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("About Us");
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View promptView = layoutInflater.inflate(R.layout.all_abouts, null);
            // If the package lookup fails, pInfo stays null and the version text is not changed.
            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (pInfo != null) {
                ((TextView) promptView.findViewById(R.id.version)).setText(
                        "Version : " + pInfo.versionName + (DIBELI ? " purchased" : ""));
            }
            alertDialogBuilder.setView(promptView);
            alertDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            if (!isFinishing()) {
                alertDialog.show();
            }
        } else if (itemid == R.id.try_exit) {
            setToExit();
            return true;
        } else if (itemid == R.id.share_app) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // The share chooser opens as a separate document task.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share URL"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
