/*
 * Turns feedback text delivered through the a callback into an ACTION_SEND email to a fixed
 * recipient, with a fixed subject and the text as body, started from the activity given at
 * construction.
 */
package com.zenmezo.forcelte;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

final class FeedbackListener implements com.a.a.i {

    final MainActivity activity;

    FeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(String feedback) {
        String recipient = "feedback@support.example";
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array, even for a single recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{recipient});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for 4G LTE Switch app....");
        intent.putExtra(Intent.EXTRA_TEXT, feedback);
        // The rfc822 type targets email apps. With none installed, the user is told so.
        intent.setType("message/rfc822");
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "No e-mail app to send the feedback", Toast.LENGTH_LONG).show();
        }
    }
}
