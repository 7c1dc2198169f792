/*
 * Start-up screen that settles how the app runs and then opens MainActivity. With a network it
 * sets up a BillingClass subclass whose callbacks hop to the UI thread; once purchases are
 * checked, paid users and subscribers go straight on, while free users, and runs whose billing
 * setup failed, go through the consent check, which may show a form and stores the answer in
 * PERSONALIZED. Each step adds a line of progress text, and errors that stop start-up end in a
 * non-cancelable dialog whose OK button kills the process.
 */
package com.velterex.linearequation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class SplashScreen  extends AppCompatActivity {
    private ConsentForm consentForm;
    /**
     * Static, starts false and changes only on a PERSONALIZED or NON_PERSONALIZED consent status,
     * so the value outlives this activity after finish().
     */
    public static boolean PERSONALIZED=false;
    private BillingClass mbillingClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalshscreen);
        // Without an active network the app cannot get past this screen, since the dialog's OK
        // button kills the process.
        if (isNetworkConnected()){

            // runOnUiThread runs each body on the UI thread, directly or by posting, so progress
            // views and the next step are handled there whichever thread delivers the billing
            // callback.
            mbillingClass=new BillingClass(SplashScreen.this){
                @Override
                public void requestSnackbar(String txt){
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addLaporan(txt);
                        }
                    });
                }
                @Override
                public void OnCheckPurchaseFinished(){
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkBuyorSub();
                        }
                    });
                }
                @Override
                public void onSetupFailed(){
                    SplashScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cekConsent();
                        }
                    });
                }
            };
            // The ids are added before setup so that calculate, run from the setup callback,
            // queries them.
            mbillingClass.addInnAppId(MainActivity.inappid);
            mbillingClass.addSubAppId(MainActivity.subappid);
            addLaporan("Checking purchased!..");
            mbillingClass.setup();


        }else{
            errorDialog("Sorry. This app need internet connection to debug geography of European Economic Area (EEA) for permission to display ads from our affiliate partners, such as AdMob. To know more about privacy policy of our affiliate partners, you may visit the link that provided in this privacy policy page of this app.",true);
        }
    }

    //pastikan mbillingclass sudah diinisialisasi
    //cek apakah berbayar atau berlangganan atau tidak
    private void checkBuyorSub(){
        // Relies on the static lookups filled by the billing check; an id that never loaded counts
        // as not bought, so such a user is treated as free and sent to consent.
        if (!BillingClass.isPurchased(MainActivity.inappid)){
            if (BillingClass.isPurchased(MainActivity.subappid)){
                addLaporan("Subcriber");
                maininitialized();
            }else{
                addLaporan("Free user");
                String harga=BillingClass.getPrice(MainActivity.subappid);
                // The price is empty when the subscription's details did not load, and then the
                // offer line is skipped.
                if (!harga.isEmpty()){
                    addLaporan("No advertisement only "+harga+" for "+BillingClass.getPeriod(MainActivity.subappid));
                }

                //ads
                cekConsent();

            }

        }
        else{
            addLaporan("Paid user");
            maininitialized();
        }

    }

    private void cekConsent(){
        addLaporan("Checking consent!..");
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        String[] publisherIds = {getResources().getString(R.string.publisherid)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // UNKNOWN needs a form; the two known statuses set PERSONALIZED and continue.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    displayConsentForm();
                }else if (consentStatus ==ConsentStatus.PERSONALIZED) {
                    PERSONALIZED=true;
                    addLaporan("Personalized");
                    maininitialized();
                }else if (consentStatus ==ConsentStatus.NON_PERSONALIZED) {
                    PERSONALIZED=false;
                    addLaporan("Non Personalized");
                    maininitialized();
                }
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // A failed lookup ends in the error dialog, which exits the app.
                errorDialog(errorDescription);
            }
        });

    }

    private void displayConsentForm(){
        // The form is kept in a field because its listener shows it only after the asynchronous
        // load started by consentForm.load() finishes.
        consentForm = new ConsentForm.Builder(this, getAppsPrivacyPolicy())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form open
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form closed
                        addLaporan("Consent Status : "+ consentStatus);
                        // A closing status other than the two known ones keeps the previous
                        // PERSONALIZED value; the app continues either way.
                        if (consentStatus ==ConsentStatus.PERSONALIZED) {
                            PERSONALIZED=true;
                        }else if (consentStatus ==ConsentStatus.NON_PERSONALIZED) {
                            PERSONALIZED=false;
                        }
                        maininitialized();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error
                        if (isNetworkConnected()){
                            ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
                            if(consentInformation.isRequestLocationInEeaOrUnknown())errorDialog(errorDescription);
                            else{
                                maininitialized();
                            }

                        }else{
                            maininitialized();
                        }

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    /**
     * Returns null when the resource string is not a valid URL; the exception is only printed.
     */
    private URL getAppsPrivacyPolicy(){
        URL privacyUrl=null;
        try {
            privacyUrl=new URL(getResources().getString(R.string.privacyurl));
        } catch (MalformedURLException e) {
            // Handle error.
            e.printStackTrace();
        }
        return privacyUrl;
    }

    private void maininitialized(){
        addLaporan("Go to app..");
        // Opens MainActivity half a second later, leaving the last progress line visible; finish()
        // takes this screen off the back stack so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 500);
    }

    private void errorDialog(String message){
     errorDialog(message,false);
    }
    //digunakan ketika terjadi error
    private void errorDialog(String message, boolean internetdialog){
        // Not cancelable, so OK, which kills the app's own process, is the way out; the dialog is
        // not shown when the activity is already finishing.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("EEA Initialization Error");
        alertDialog.setCancelable(false);
        View notife = LayoutInflater.from(this).inflate(R.layout.notification,null);
        TextView noteText = notife.findViewById(R.id.note_text);
        noteText.setText(message);
        alertDialog.setView(notife);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        if (!SplashScreen.this.isFinishing()) {
            alertDialog.show();
        }
    }

    //helper function
    private boolean isNetworkConnected() {
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True when any network is active; it does not test that the internet can actually be
        // reached.
        return cm.getActiveNetworkInfo() != null;
    }

    private void addLaporan(String s){
        // Each call appends a new white, full-width TextView to lap_progress, so messages pile up
        // in order.
        LinearLayout mlinear=findViewById(R.id.lap_progress);
        TextView tv=new TextView(this);

        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        mlinear.addView(tv);
    }
}
