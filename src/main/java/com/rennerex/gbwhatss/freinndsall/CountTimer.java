/*
 * Sets a flag once a given delay has passed, so callers can poll the flag instead of handling a
 * callback.
 */
package com.rennerex.gbwhatss.freinndsall;

import android.os.CountDownTimer;

public class CountTimer {
    /**
     * Starts false and is set to true in onFinish.
     */
    public boolean valid = false;
    public void start(int millis) {

         new CountDownTimer(millis,1000){
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                valid = true;
                cancel();
            }
        }.start();
    }
}
