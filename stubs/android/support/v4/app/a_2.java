/*
 * Stand-in for the support library's activity permission helpers (obfuscated name
 * android.support.v4.app.a_2), handing on to the framework's Activity.
 */
package android.support.v4.app;

import android.app.Activity;

public final class a_2 {

    /** Whether to show the rationale for the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /** Requests the permissions. */
    public static void a(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }
}
