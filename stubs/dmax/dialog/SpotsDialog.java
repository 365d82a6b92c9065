// Stand-in for the SpotsDialog library's Builder (the served version has none): a plain loading dialog.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {

    public static class Builder {
        private Context context;
        private int theme;
        private String message = "Loading...";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A plain AlertDialog without animated spots, unlike the library's SpotsDialog.
         */
        public AlertDialog build() {
            return new AlertDialog.Builder(context, theme).setMessage(message).setCancelable(false).create();
        }
    }
}
