/*
 * Stand-in for the support library's fragment transaction (obfuscated name
 * android.support.v4.app.aq), on the framework's FragmentTransaction. The fragments go into the
 * activity's view with the id "container".
 */
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentTransaction;

public final class aq {

    private final FragmentTransaction transaction;
    private final int containerId;

    public aq(Activity activity) {
        transaction = activity.getFragmentManager().beginTransaction();
        containerId = activity.getResources().getIdentifier("container", "id", activity.getPackageName());
    }

    /** Adds the fragment. */
    public aq a(t fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Replaces the shown fragment. */
    public aq b(t fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
