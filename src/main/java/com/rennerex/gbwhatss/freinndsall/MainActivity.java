/*
 * Splash screen that shows a spinner, copies the ad config node into shared preferences while
 * started, and moves on to Ba1Activity after about seven seconds. A CountTimer sets its flag after
 * 7 s; a 90-second timer polls that flag each second and, on the first tick that sees it set,
 * starts Ba1Activity and cancels itself. Its static fields carry the verification code and user
 * name to later screens.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import dmax.dialog.SpotsDialog;

public class MainActivity extends AppCompatActivity {

    DatabaseReference gbData;
    ValueEventListener gbListener;
    CountDownTimer gbWait;
    AlertDialog alertDialog;
    /**
     * Static so later screens read them directly; both start empty and last as long as the
     * process.
     */
    static String verifyCode = "";
    static String userName = "";

    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gbData = FirebaseDatabase.getInstance().getReference().child(getString(R.string.gbWhat));
        CountTimer timer1 = new CountTimer();
        timer1.start(7000);
        // Polling means the switch happens on the first tick at or after 7 s, so up to a second
        // late; if the flag never turns true the timer simply ends at 90 s.
        gbWait = new CountDownTimer(90000,1000){
            @Override
            public void onTick(long l) {
                    if(timer1.valid) {
                        startActivity(new Intent(getApplicationContext(), Ba1Activity.class));
                        // Cancelling stops further ticks, so Ba1Activity is started only once.
                        this.cancel();
                    }
            }
            @Override
            public void onFinish() {

            }
        }.start();

        alertDialog = new SpotsDialog.Builder().setContext(this).build();
        alertDialog.show();

    }
    protected void onStart() {
        super.onStart();
        final SharedPreferences.Editor sd  = getSharedPreferences(GbClass.PREF_NAME,GbClass.MODE).edit();
        gbListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Same copy into preferences as in Ba1Activity, so the ids may already be stored
                // when that screen asks for consent.
                DataBase gbdata = dataSnapshot.getValue(DataBase.class); // get object from snap shot
                if(gbdata == null) return;
                sd.putString(GbClass.interstitial,gbdata.getInterstitial());
                sd.putString("dldms",gbdata.getGb_pub());
                sd.commit();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.w("Ba1","gbwhat:onCancelled",databaseError.toException());
            }
        };

        gbData.addValueEventListener(gbListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart so the listener is attached only while the screen is started.
        gbData.removeEventListener(gbListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gbWait.cancel();
        // The spinner is always built in onCreate, so it exists to dismiss here.
        alertDialog.dismiss();
    }
}
