/*
 * Shows a waiting screen and opens Ba6Activity once a nine-second timer ends.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

public class Ba5Activity extends AppCompatActivity {
    CountDownTimer gbTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba5);
        gbTimer = new CountDownTimer(9000,1000){
            @Override
            public void onTick(long l) {      }
            @Override
            public void onFinish() {
                startActivity(new Intent(getApplicationContext(), Ba6Activity.class));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the timer from opening Ba6Activity after this screen is destroyed.
        gbTimer.cancel();
    }
}
