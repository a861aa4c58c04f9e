/*
 * Stand-in for the support library's Fragment (obfuscated name android.support.v4.app.t), built on
 * the framework's android.app.Fragment, which does the work.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class t extends android.app.Fragment {

    /** Makes the fragment's view. */
    public abstract View a(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    public final Activity g() {
        return getActivity();
    }

    public final Context f() {
        return getActivity();
    }

    public final Resources h() {
        return getResources();
    }

    /** Starts an activity. */
    public final void a(Intent intent) {
        startActivity(intent);
    }

    /** onDestroy hook. */
    public void d() {
    }

    /** onResume hook. */
    public void p() {
    }

    /** onPause hook. */
    public void q() {
    }

    /** onStop hook. */
    public void r() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d();
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    @Override
    public void onPause() {
        super.onPause();
        q();
    }

    @Override
    public void onStop() {
        super.onStop();
        r();
    }
}
