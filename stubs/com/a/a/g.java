/* Stand-in for the rating-dialog library's dialog, com.a.a.g: a dialog with a
 * 5-star RatingBar; a high rating opens the app's store page, a low one asks for feedback text
 * that is handed to the builder's listener (com.a.a.i). */
package com.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class g extends Dialog {
    private final Context context;
    private final h builder;
    private final LinearLayout feedbackPanel;
    private final EditText feedbackText;

    public g(Context context, h builder) {
        super(context);
        this.context = context;
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(0f);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    onRated(rating);
                }
            }
        });
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        feedbackPanel = new LinearLayout(context);
        feedbackPanel.setOrientation(LinearLayout.VERTICAL);
        feedbackPanel.setVisibility(View.GONE);

        feedbackText = new EditText(context);
        feedbackText.setHint("Your feedback");
        feedbackPanel.addView(feedbackText);

        Button submit = new Button(context);
        submit.setText("Submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedbackText.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                if (g.this.builder.p != null) {
                    g.this.builder.p.a(text);
                }
                dismiss();
            }
        });
        feedbackPanel.addView(submit);

        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        feedbackPanel.addView(cancel);

        root.addView(feedbackPanel);
        setContentView(root);
    }

    private void onRated(float rating) {
        if (rating >= builder.s) {
            openStore();
            dismiss();
        } else {
            feedbackPanel.setVisibility(View.VISIBLE);
        }
    }

    private void openStore() {
        String packageName = context.getPackageName();
        try {
            context.startActivity(storeIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    private Intent storeIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
