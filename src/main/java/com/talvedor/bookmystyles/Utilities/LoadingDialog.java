/*
 * Keeps at most one progress dialog in a static field. Showing a new one first dismisses the old
 * one, and cancelling clears the field.
 */
package com.talvedor.bookmystyles.Utilities;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog for the payment web views; cancelLoading is safe when none shows.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void showLoadingDialog(Context context, String message) {
        cancelLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Back presses and outside touches cannot close it; only cancelLoading does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window of a finished activity is already gone.
                }
            }
            // The field is cleared even when dismiss failed, so the gone activity's dialog is not
            // kept referenced.
            dialog = null;
        }
    }
}
