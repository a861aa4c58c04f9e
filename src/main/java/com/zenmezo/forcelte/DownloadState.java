/*
 * Static flags shared process-wide: a speed-test stop request and the kind of media last resolved.
 */
package com.zenmezo.forcelte;

public final class DownloadState {
    public static boolean stopRequested = false;
    public static Boolean isVideo=false;
    public static Boolean isImage=false;
}
