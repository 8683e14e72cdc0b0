package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** Alert dialogs of the album. */
public class AlertDialogHelper {

    /** A thin wrapper around android.app.AlertDialog.Builder. */
    public static class AlertBuilder {

        public AlertDialog.Builder builder;

        public AlertBuilder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public void setMessage(String message) {
            builder.setMessage(message);
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
