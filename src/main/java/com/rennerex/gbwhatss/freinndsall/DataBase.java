/*
 * Plain bean the realtime database maps the config node onto; it holds the interstitial unit id
 * and the publisher id.
 */
package com.rennerex.gbwhatss.freinndsall;

public class DataBase {

    private String Interstitial;
    private String Gb_pub;

    public String getGb_pub() {
        return Gb_pub;
    }

    public void setGb_pub(String gb_pub) {
        this.Gb_pub = gb_pub;
    }

    public String getInterstitial() {
        return Interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.Interstitial = interstitial;
    }



}
