/*
 * Shows a login prompt that Back or an outside tap cannot dismiss. Yes opens the login screen and
 * then finishes the calling screen if the name stored under redirect_login matches one of six
 * known screens. Cancel only closes the dialog. The constructor's context both hosts the dialog
 * and is the screen to finish, so it must be an Activity of the stored type.
 */
package com.talvedor.bookmystyles.Utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.talvedor.bookmystyles.Activity.Activity_Polls;
import com.talvedor.bookmystyles.Activity.Activity_ServiceList_Home;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Activity.Activity_TipListDetails2;
import com.talvedor.bookmystyles.Activity.Activity_TipsDetails;
import com.talvedor.bookmystyles.Activity.Activity_Tipscomments;
import com.talvedor.bookmystyles.Activity.Activity_login;
import com.talvedor.bookmystyles.R;

public class Login_Activity_Redirect {

    /**
     * Must be an Activity context: AlertDialog needs a window, and the Yes handler casts it to a
     * concrete screen class.
     */
    private Context context;

    GlobalValues globalValues;

    public Login_Activity_Redirect(Context context) {
        this.context = context;
    }

    public void activity() {

        // Built on every call. The Yes handler reads redirect_login through it when the button is
        // pressed, not when the dialog opens.
        globalValues = new GlobalValues(context);

        new AlertDialog.Builder(context)
                .setIcon(R.drawable.tick)
                .setTitle("Login Required!")
                .setMessage("Kindly login to proceed further")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The login screen is started before the caller is finished, so the caller
                        // leaves the back stack and Back from login does not return to it.
                        Intent intent = new Intent(context, Activity_login.class);
                        // If the stored name matches none of the six listed screens, no branch
                        // runs and the caller stays open beneath the login screen.
                        context.startActivity(intent);

                        // close the screen that asked for the login
                        if (globalValues.getString("redirect_login").equals(".Activity.Activity_ServiceList_Home")) {
                            ((Activity_ServiceList_Home) context).finish();
                        } else if (globalValues.getString("redirect_login").equals(".Activity.Activity_SrviceProductDetails")) {
                            ((Activity_SrviceProductDetails) context).finish();
                        } else if (globalValues.getString("redirect_login").equals(".Activity.Activity_TipsDetails")) {
                            ((Activity_TipsDetails) context).finish();
                        } else if (globalValues.getString("redirect_login").equals(".Activity.Activity_TipListDetails2")) {
                            ((Activity_TipListDetails2) context).finish();
                        } else if (globalValues.getString("redirect_login").equals(".Activity.Activity_Tipscomments")) {
                            ((Activity_Tipscomments) context).finish();
                        } else if (globalValues.getString("redirect_login").equals(".Activity.Activity_Polls")) {
                            ((Activity_Polls) context).finish();
                        }

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            // No extra work here: AlertDialog dismisses itself after any button press, so the
            // current screen simply stays as it was.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();


    }
}
