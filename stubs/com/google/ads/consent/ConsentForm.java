// Stand-in for the consent library's ConsentForm: a plain dialog listing the options that the builder enabled.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /**
     * Reports the form loaded at once and never calls onConsentFormError, whereas the library
     * fetches its form over the network and reports success or failure later; show then gives a
     * plain list dialog instead of the library's web form.
     */
    public void load() {
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        Map<String, ConsentStatus> options = new LinkedHashMap<>();
        if (builder.personalized) options.put("Personalized ads", ConsentStatus.PERSONALIZED);
        if (builder.nonPersonalized) options.put("Non-personalized ads", ConsentStatus.NON_PERSONALIZED);
        if (builder.adFree) options.put("Ad-free", ConsentStatus.UNKNOWN);
        final List<ConsentStatus> statuses = new ArrayList<>(options.values());
        new AlertDialog.Builder(builder.context)
                .setTitle("Your data and ads (privacy: " + builder.privacyUrl + ")")
                .setCancelable(false)
                .setItems(options.keySet().toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentStatus status = statuses.get(which);
                        builder.listener.onConsentFormClosed(status, status == ConsentStatus.UNKNOWN);
                    }
                })
                .show();
        builder.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalized, nonPersonalized, adFree;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
