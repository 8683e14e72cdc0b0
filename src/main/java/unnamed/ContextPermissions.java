package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission check; returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED.
 */
public class ContextPermissions {
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
