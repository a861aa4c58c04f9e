/*
 * Stand-in for the support library's compat activity (obfuscated name android.support.v7.a.ac),
 * on the framework's Activity: e() sets the action bar, d() begins fragment transactions.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.aq;
import android.widget.Toolbar;

public class ac extends Activity {

    public final Delegate e() {
        return new Delegate();
    }

    public final Fragments d() {
        return new Fragments();
    }

    public final class Delegate {
        /** Sets the toolbar as the action bar. */
        public void a(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }

    public final class Fragments {
        /** Begins a transaction. */
        public aq a() {
            return new aq(ac.this);
        }
    }
}
