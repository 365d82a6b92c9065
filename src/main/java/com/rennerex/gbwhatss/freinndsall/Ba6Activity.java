/*
 * Shows a closing greeting with the name entered in Ba4Activity and a button that opens this app's
 * store page; pressing Back or returning to the screen restarts the flow at Ba1Activity.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Ba6Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba6);
        TextView finalText = findViewById(R.id.finalTExt_Txt);
        // Reads the static name set in Ba4Activity; it is empty if no name was stored in this
        // process.
        finalText.setText("Welcome "+MainActivity.userName);
        Button nxt = findViewById(R.id.btn_final_act);
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rennerex.gbwhatss.freinndsall")));

            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),Ba1Activity.class));
        finish();
    }

    @Override
    protected  void onRestart(){
        super.onRestart();
        // Returning after the store page was opened also restarts at Ba1Activity.
        startActivity(new Intent(getApplicationContext(),Ba1Activity.class));
        finish();
    }
}
