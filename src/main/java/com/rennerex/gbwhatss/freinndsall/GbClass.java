/*
 * Holds shared preference names and keys plus one static loading spinner, rebuilt for the given
 * context on each construction.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.app.AlertDialog;
import android.content.Context;

import dmax.dialog.SpotsDialog;

public class GbClass {
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String PREF_NAME = "GBPref";
    public static final String req = "gbReq";
    public static final String maxReq = "totalReq";
    /**
     * Preference key under which the interstitial unit id is stored.
     */
    public static final String interstitial = "varchar";

    public static AlertDialog malert;

    public GbClass(Context con)
    {
        malert = new SpotsDialog.Builder().setContext(con).setTheme(R.style.myAlert).setMessage("Wait Loading...").build();
    }
}
