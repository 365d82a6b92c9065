/*
 * Runs a verification-code step with two timers and an interstitial ad, then moves on to
 * Ba4Activity. onCreate loads the ad with the unit id kept in preferences, asking for
 * non-personalized ads when consent says so. A 20-second step timer shows a spinner on its first
 * tick, fills the code field from MainActivity.verifyCode on the fifth tick and tries to show the
 * ad on the tenth. Closing the ad, or having none loaded, starts the next screen and finishes; a
 * separate 60-second countdown shows the seconds left and opens Ba1Activity when it ends.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dmax.dialog.SpotsDialog;

public class Ba3Activity extends AppCompatActivity {

    public InterstitialAd gbAds;
    /**
     * Intent for the next step, built once and reused by every path that moves on.
     */
    Intent gbWhat;
     TextView time1,time2;
     TextView phone;
    /**
     * Read by onAdClosed and onRestart to decide how this screen moves on.
     */
    boolean click = false;
    CountDownTimer gbSteps, gbCountdown;
    AlertDialog alertDialog;

    SharedPreferences gbWhatPref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba3);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        gbWhat = new Intent(getApplicationContext(), Ba4Activity.class);
        // Constructing GbClass rebuilds the static spinner dialog for this activity;
        // LoadAds.malert and GbClass.malert are that same static field.
        GbClass LoadAds = new GbClass(Ba3Activity.this);
        gbWhatPref = getSharedPreferences(GbClass.PREF_NAME,GbClass.MODE);
        gbAds = new InterstitialAd(this);
        // Falls back to an empty string when the config has not stored a unit id yet.
        gbAds.setAdUnitId(gbWhatPref.getString(GbClass.interstitial,""));

        if(ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
            // The extras bundle with npa set to 1 asks the AdMob adapter for non-personalized ads.
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,gbCons()).build();
            gbAds.loadAd(adRequest);
        }else{
            AdRequest adRequest = new AdRequest.Builder().build();
            gbAds.loadAd(adRequest);

        }

        gbAds.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When click is false the next screen starts; finish runs either way.
                if(!click) {
                    startActivity(gbWhat);
                }
                finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Hides the loading spinner once the ad covers the screen.
                LoadAds.malert.dismiss();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                click = false;
            }
        });

        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        phone  = findViewById(R.id.titephone);

        phone.setText(phone.getText()+" "+Ba2Activity.Phone);
        // Ticks about once a second, so counter 5 falls near 5 s and counter 10 near 10 s after
        // start; onFinish does nothing.
        gbSteps = new CountDownTimer(20000,1000)
        {
            int counter=0;
            boolean firstTick = true;
            @Override
            public void onTick(long l) {
                counter++;
                if(firstTick) {
                    alertDialog = new SpotsDialog.Builder().setContext(Ba3Activity.this).build();
                    alertDialog.show();
                    firstTick= false;
                }
                if(counter==5)
                {
                    EditText vc  = findViewById(R.id.verif_code_f3);
                    vc.setText(MainActivity.verifyCode);
                }
                if(counter==10) {
                    // The spinner shows before the check; with no loaded ad it is dismissed again
                    // and the flow moves on at once.
                    LoadAds.malert.show();
                    if (gbAds.isLoaded()) {
                        gbAds.show();
                    }else{
                        LoadAds.malert.dismiss();
                        startActivity(gbWhat);
                        finish();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();


        gbCountdown = new CountDownTimer(60000,1000)
        {
            public void onTick(long millisUntilFinished) {

                // Whole seconds left, e.g. 42500 ms shows 42; both labels show the same value.
                time1.setText(""+millisUntilFinished/1000);
                time2.setText(""+millisUntilFinished/1000);
            }


            public void onFinish() {

                startActivity(new Intent(Ba3Activity.this,Ba1Activity.class));
            }
        }.start();
    }
    private Bundle gbCons(){
        Bundle extras = new Bundle();
        extras.putString("npa","1");
        return extras;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping both timers keeps their callbacks from opening screens after this one is gone.
        gbSteps.cancel();
        gbCountdown.cancel();
        // The step dialog is only built on the first tick, so it can still be null here.
        if(alertDialog != null) alertDialog.dismiss();
    }

    @Override
    protected  void onRestart(){
        super.onRestart();
        if(click)
        {
            GbClass.malert.dismiss();
            startActivity(gbWhat);
            finish();

        }
    }
}
