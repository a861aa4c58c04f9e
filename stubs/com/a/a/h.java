/* Stand-in for the rating-dialog library's builder, com.a.a.h:
 * holds the settings that the rating dialog com.a.a.g reads. */
package com.a.a;

import android.content.Context;

public class h {
    /** The context the dialog is shown in. */
    public Context a;
    /** Threshold: a rating at or above it goes to the store, below it asks for feedback. */
    public float s;
    /** Receives the typed feedback. */
    public i p;

    public h(Context context) {
        a = context;
    }
}
