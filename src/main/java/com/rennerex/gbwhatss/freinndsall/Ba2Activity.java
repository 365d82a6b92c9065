/*
 * Collects a phone number and rejects only an empty field, with a toast. An accepted number is
 * stored in the static Phone, a fresh six-digit code is drawn into MainActivity.verifyCode, and
 * this screen is replaced by Ba3Activity.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Ba2Activity extends AppCompatActivity {
    /**
     * Static, so the next screen can read it without an intent extra; it keeps the last number for
     * as long as the process lives.
     */
    static String Phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba2);
        Button nxtBtn = findViewById(R.id.Valid_phone_f2);
        EditText et = findViewById(R.id.phoneNumber_f2);
        nxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et.getText().length()>0)
                {
                    Phone=""+et.getText();
                    // 100000 plus nextInt(900000), which is 0 to 899999, gives 100000 to 999999,
                    // so the code always has exactly six digits and never a leading zero.
                    MainActivity.verifyCode=""+(100000+new Random().nextInt(900000));
                    startActivity(new Intent(Ba2Activity.this, Ba3Activity.class));
                    finish();
                }
                else
                {
                    Toast.makeText(Ba2Activity.this, "Invalid phone number", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
