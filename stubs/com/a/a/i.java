/* Stand-in for the rating-dialog library's feedback listener, com.a.a.i:
 * receives the feedback text the user typed in the rating dialog com.a.a.g. */
package com.a.a;

public interface i {
    /** Called with the typed feedback (trimmed, never empty). */
    void a(String feedback);
}
