/*
 * Screen that only shows its layout, with no logic of its own.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ba7Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba7);
    }
}
