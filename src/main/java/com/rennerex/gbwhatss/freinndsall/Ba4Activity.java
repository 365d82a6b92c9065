/*
 * Asks for a user name and shows an interstitial before moving on to Ba5Activity. The ad is loaded
 * in onCreate with the unit id from preferences, non-personalized when consent says so. A valid
 * name is stored in MainActivity.userName, then the ad is shown if loaded; closing it, or having
 * none, starts the next screen and finishes this one.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

public class Ba4Activity extends AppCompatActivity {
    public InterstitialAd gbAds;
    Intent gbWhat;
    boolean click = false;
    SharedPreferences gbWhatPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba4);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        gbWhat = new Intent(getApplicationContext(), Ba5Activity.class);
        // Rebuilds the shared static spinner in GbClass for this screen.
        GbClass LoadAds = new GbClass(Ba4Activity.this);
        gbWhatPref = getSharedPreferences(GbClass.PREF_NAME,GbClass.MODE);
        gbAds = new InterstitialAd(this);
        // An empty string is used when the config has not stored a unit id.
        gbAds.setAdUnitId(gbWhatPref.getString(GbClass.interstitial,""));

        if(ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED){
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
                // Hides the loading spinner once the ad is on screen.
                LoadAds.malert.dismiss();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                click = false;
            }
        });
        Button nxtBtn = findViewById(R.id.Valid_username_f4);
        EditText et = findViewById(R.id.userNameProfile);
        nxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A name needs at least five characters: "Alice" passes, "Bob" gets the toast.
                if(et.getText().length()>4)
                {
                    // Stored statically so Ba6Activity can greet the user by this name.
                    MainActivity.userName=""+et.getText();
                    LoadAds.malert.show();
                    if (gbAds.isLoaded()) {
                        gbAds.show();
                    }else{
                        LoadAds.malert.dismiss();
                        startActivity(gbWhat);
                        finish();
                    }
                }
                else
                {
                    Toast.makeText(Ba4Activity.this, "Invalid name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private Bundle gbCons(){
        Bundle extras = new Bundle();
        // npa set to 1 marks the request as non-personalized for the AdMob adapter.
        extras.putString("npa","1");
        return extras;
    }
    @Override
    protected  void onRestart(){
        super.onRestart();
        // Runs when the user comes back to this screen; if click is set, it hides the spinner and
        // moves on.
        if(click)
        {
            GbClass.malert.dismiss();
            startActivity(gbWhat);
            finish();

        }
    }
}
