/* Stand-in for the rate-me library's dialog settings, com.daltetro.rateme.l:
 * plain public fields that the caller passes on to the dialog com.daltetro.rateme.f. */
package com.daltetro.rateme;

public class l {
    /** Package name of the app to rate. */
    public String a;
    /** Dialog title. */
    public String b;
    /** Header background colour. */
    public int c = 0xff444444;
    /** Header text colour. */
    public int d = 0xffffffff;
    /** Body background colour. */
    public int e = 0xffffffff;
    /** Body text colour. */
    public int f = 0xff000000;
    /** Whether a low rating asks for feedback by e-mail. */
    public boolean g = false;
    /** Feedback e-mail address. */
    public String h = null;
    /** Rate-button word. */
    public String i = "Rate";
    /** Later-button word. */
    public String j = "Later";
    /** Rate-button background colour; -1 until set. */
    public int k = -1;
    /** Never-button word. */
    public String l = "No, thanks";
    /** Share-button word. */
    public String m = "Share";
    /** Yes-button word (feedback view). */
    public String n = "Yes";
    /** Cancel-button word (feedback view). */
    public String o = "Cancel";
    /** Stars shown at start. */
    public int p = 0;
    /** Lowest rating that goes to the store when feedback is on. */
    public float q = 4f;
    /** Icon drawable resource id; 0 means the app's icon. */
    public int r = 0;
    /** Whether to show the share button. */
    public boolean s = false;

    public l(String packageName, String title) {
        a = packageName;
        b = title;
    }
}
