/*
 * Dismisses the progress dialog if one is given, logs the code, then shows a short toast centred
 * vertically: code 0 reports the network as unavailable, and any other code shows a generic error.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class ErrorToaster {
    public static void showError(int errorCode, ProgressDialog progressDialog, Context context) {
        // Close the progress dialog, if any:
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Log.d("HelpshiftDebug", "" + errorCode);

        String errorString = errorCode == 0 ? "Network not available." : "Oops! Something went wrong.";
        Toast errorToast = Toast.makeText(context, errorString, Toast.LENGTH_SHORT);
        errorToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        errorToast.show();
    }
}
