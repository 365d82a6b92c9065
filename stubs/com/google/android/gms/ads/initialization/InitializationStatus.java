// Stand-in for the ads SDK's InitializationStatus (an ad service is not rebuilt here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
