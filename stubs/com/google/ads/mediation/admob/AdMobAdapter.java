// Stand-in for the AdMob mediation adapter: only names whose network extras an AdRequest carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
