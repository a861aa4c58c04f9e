/*
 * Stand-in for the support library's context permission check (obfuscated name
 * android.support.v4.b.a_2), handing on to the framework's Context.
 */
package android.support.v4.b;

import android.content.Context;

public final class a_2 {

    /** 0 (PackageManager.PERMISSION_GRANTED) when the permission is granted. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
