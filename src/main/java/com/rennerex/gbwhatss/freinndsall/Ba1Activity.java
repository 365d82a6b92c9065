/*
 * Shows the first step screen, checks the install source, and keeps ad settings and ad consent in
 * step with a realtime database node. onCreate resolves the node, starts the installer check,
 * wires the open button to Ba2Activity and asks the consent SDK for the user's status, using the
 * publisher id stored in shared preferences. onStart attaches a listener that copies the
 * interstitial unit id and publisher id from the node into those preferences, and onStop detaches
 * it. When the first consent request fails because no publisher id was stored yet, its callback is
 * parked and retried once the node delivers one.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.net.MalformedURLException;
import java.net.URL;

public class Ba1Activity extends AppCompatActivity{

    /**
     * Child node named by the gbWhat string resource, the same node MainActivity reads into the
     * same preference keys.
     */
    private DatabaseReference gbData;
    /**
     * Held so onStop can remove exactly the listener that onStart added.
     */
    private ValueEventListener gbListener;
    /**
     * Consent callback waiting for a publisher id: set by a failed update when preferences had
     * none, then taken and nulled by onDataChange so the retry runs once.
     */
    private ConsentInfoUpdateListener gbConsentPending;

    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba1);
        gbData = FirebaseDatabase.getInstance().getReference().child(getString(R.string.gbWhat));

        PiracyChecker gbCheck = new PiracyChecker(this);
        // Checks that the install came from one of the three listed store installers.
        gbCheck.enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS).start();

        findViewById(R.id.Open_btn_f1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ba1Activity.this,Ba2Activity.class));
                // Finishing drops this screen from the back stack.
                finish();
            }
        });

        SharedPreferences gbWhatPref = this.getSharedPreferences(GbClass.PREF_NAME,GbClass.MODE);
        ConsentInformation consentGB = ConsentInformation.getInstance(Ba1Activity.this);
        // On a first launch the key is absent and the array holds an empty string; the failure
        // callback below covers that case.
        String[] gbPub = new String[] {gbWhatPref.getString("dldms","")}; // google publisher id

        consentGB.requestConsentInfoUpdate(gbPub,new ConsentInfoUpdateListener() {


            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Explicit choices are written back as they are; UNKNOWN means no choice has been
                // made yet.
                switch (consentStatus){
                    case PERSONALIZED:
                        ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        break;
                    case NON_PERSONALIZED:
                        ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                        break;
                    case UNKNOWN:
                        // Only users in the EEA or of unknown location get the form; everyone else
                        // is recorded as PERSONALIZED.
                        if(ConsentInformation.getInstance(Ba1Activity.this.getBaseContext()).isRequestLocationInEeaOrUnknown()){

                            Ba1Activity.this.gbConsentReq();
                        }else{
                            ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                        }
                        break;

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {
                // Re-reads the preference when the failure arrives: if the config has stored an id
                // meanwhile, nothing is parked.
                if(gbWhatPref.getString("dldms","").isEmpty()) {
                    gbConsentPending = this; // asked again once the config brings the publisher id
                }
            }
        });


    }

    /**
     * Public with a single View parameter so it can serve as a click handler; it only shows a
     * toast.
     */
    public void back(View view)
    {
        Toast.makeText(this,"Can't find back up",Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onStart() {
        super.onStart();
        final SharedPreferences.Editor sd  = getSharedPreferences(GbClass.PREF_NAME,GbClass.MODE).edit();
        gbListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                DataBase gbdata = dataSnapshot.getValue(DataBase.class); // get object from snap shot
                // A missing or unreadable node maps to null, and then the stored values are left
                // as they were.
                if(gbdata == null) return;
                sd.putString(GbClass.interstitial,gbdata.getInterstitial());
                sd.putString("dldms",gbdata.getGb_pub());
                // commit writes synchronously, so both ids are stored before the consent retry
                // below or a later screen reads them.
                sd.commit();
                if(gbConsentPending != null) {
                    // Cleared before the request so a later data change cannot send it again; the
                    // fresh id is passed in directly rather than re-read from preferences.
                    ConsentInfoUpdateListener gbConsent = gbConsentPending;
                    gbConsentPending = null;
                    ConsentInformation.getInstance(Ba1Activity.this).requestConsentInfoUpdate(new String[] {gbdata.getGb_pub()}, gbConsent);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Ba1","gbwhat:onCancelled",databaseError.toException());
            }
        };

        // The listener fires once with the current data and again on every change while the
        // activity is started.
        gbData.addValueEventListener(gbListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gbData.removeEventListener(gbListener);
    }

    /**
     * The empty body swallows Back, so this screen is left only through the open button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds a consent form offering personalized, non-personalized and ad-free choices; loading
     * is asynchronous and onConsentFormLoaded shows the form.
     */
    private void gbConsentReq(){

        URL privacyUrl = null;
        try {

            // The URL constructor throws a checked exception, so the try is needed; if it threw,
            // privacyUrl would stay null.
            privacyUrl = new URL("https://docs.google.com/document/d/e/PLACEHOLDER_DOCUMENT_ID/pub");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        consentForm = new ConsentForm.Builder(Ba1Activity.this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                showForm();
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {
                // The Boolean is true when the user picked the ad-free option, and then no status
                // is stored.
                if(!aBoolean){
                    switch (consentStatus){
                        case PERSONALIZED:
                            ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                            break;
                        case NON_PERSONALIZED:
                            ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                            break;
                        // A form closed without a choice leaves UNKNOWN, stored as PERSONALIZED,
                        // the same default used outside the EEA.
                        case UNKNOWN:
                            ConsentInformation.getInstance(Ba1Activity.this).setConsentStatus(ConsentStatus.PERSONALIZED);
                            break;
                    }
                }

            }

            @Override
            public void onConsentFormError(String s) {

            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build();
        consentForm.load();
    }
    private void showForm(){
        consentForm.show();
    }
}
