// Stand-in for the PiracyChecker library: the installer check, done for real. The app passes only when one of
// the enabled stores installed it; otherwise a dialog that can't be cancelled closes the activity.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private final List<String> installers = new ArrayList<>();

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableInstallerId(InstallerID... stores) {
        for (InstallerID store : stores) {
            installers.addAll(store.toIDs());
        }
        return this;
    }

    public void start() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installer != null && installers.contains(installer)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Unlicensed app")
                .setMessage("This app is not licensed. Please install it from an app store.")
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
