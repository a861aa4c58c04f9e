/* Stand-in for the rate-me library's launch counter, com.daltetro.rateme.m:
 * counts app launches in its own SharedPreferences file and says when to show the dialog. */
package com.daltetro.rateme;

import android.content.Context;
import android.content.SharedPreferences;

public final class m {
    private static final String PREFS_NAME = "rateme";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_STOPPED = "stopped";
    private static final int LAUNCHES_BEFORE_ASKING = 3;

    private m() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Counts one launch. */
    public static void a(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).commit();
    }

    /** Whether to ask now: at least 3 launches counted and the user has not rated or declined. */
    public static boolean b(Context context) {
        SharedPreferences prefs = prefs(context);
        return !prefs.getBoolean(KEY_STOPPED, false)
                && prefs.getInt(KEY_LAUNCHES, 0) >= LAUNCHES_BEFORE_ASKING;
    }

    /** The user rated or declined: never ask again. */
    public static void stopAsking(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).commit();
    }

    /** Ask again later: the launch count starts over from 0. */
    public static void later(Context context) {
        prefs(context).edit().putInt(KEY_LAUNCHES, 0).commit();
    }
}
