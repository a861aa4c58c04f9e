// Stand-in for the support library's notification builder (NotificationCompat.Builder); it only
// forwards to the framework's android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.content.Context;

public class bo {

    private final Notification.Builder builder;

    public bo(Context context) {
        this.builder = new Notification.Builder(context);
        // A notification is not shown without a small icon.
        this.builder.setSmallIcon(android.R.drawable.stat_sys_download);
    }

    /** Sets the content text. */
    public bo a(CharSequence text) {
        this.builder.setContentText(text);
        return this;
    }

    /** Sets the content title. */
    public bo b(CharSequence title) {
        this.builder.setContentTitle(title);
        return this;
    }

    /** Sets a determinate progress bar. */
    public bo a(int max, int progress) {
        this.builder.setProgress(max, progress, false);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return this.builder.build();
    }
}
