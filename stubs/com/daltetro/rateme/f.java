/* Stand-in for the rate-me library's dialog, com.daltetro.rateme.f: a
 * DialogFragment built in code that asks the user to rate the app, with "later", "never" and
 * optional share buttons, and an optional e-mail feedback step for low ratings. */
package com.daltetro.rateme;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltetro.a.b;
import com.daltetro.a.c;

public class f extends DialogFragment implements View.OnClickListener {
    private String packageName;
    private String title;
    private int headerColor;
    private int headerTextColor;
    private int bodyColor;
    private int bodyTextColor;
    private boolean feedbackByMail;
    private String feedbackAddress;
    private String rateWord;
    private String laterWord;
    private int rateButtonColor;
    private String neverWord;
    private String shareWord;
    private String yesWord;
    private String cancelWord;
    private int startStars;
    private float lowestStoreRating;
    private int iconRes;
    private boolean showShare;

    private RatingBar ratingBar;

    /** Used only when the framework re-creates the fragment: it then removes itself. */
    public f() {
    }

    public f(String a, String b, int c, int d, int e, int f, boolean g, String h, String i,
             String j, int k, String l, String m, String n, String o, int p, float q, int r,
             boolean s) {
        packageName = a;
        title = b;
        headerColor = c;
        headerTextColor = d;
        bodyColor = e;
        bodyTextColor = f;
        feedbackByMail = g;
        feedbackAddress = h;
        rateWord = i;
        laterWord = j;
        rateButtonColor = k;
        neverWord = l;
        shareWord = m;
        yesWord = n;
        cancelWord = o;
        startStars = p;
        lowestStoreRating = q;
        iconRes = r;
        showShare = s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (packageName == null) {
            // Re-created by the framework without settings: do not show anything.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildRateView());
        return dialog;
    }

    private View buildRateView() {
        Activity activity = getActivity();
        LinearLayout root = vertical();

        root.addView(header(b.app_icon_dialog_rating, b.dialog_title, title));

        LinearLayout body = body(b.rating_dialog_message, getString(c.rateme__dialog_message));

        ratingBar = new RatingBar(activity);
        ratingBar.setId(b.ratingBar);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(startStars);
        body.addView(ratingBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button rate = button(b.buttonRateMe, rateWord);
        rate.setBackgroundColor(rateButtonColor);
        rate.setTextColor(headerTextColor);
        body.addView(rate);
        body.addView(button(b.buttonClose, laterWord));
        body.addView(button(b.buttonThanks, neverWord));
        Button share = button(b.buttonShare, shareWord);
        share.setVisibility(showShare ? View.VISIBLE : View.GONE);
        body.addView(share);

        root.addView(body);
        return root;
    }

    private View buildFeedbackView() {
        LinearLayout root = vertical();

        root.addView(header(b.app_icon_dialog_mail, b.confirmDialogTitle, getString(c.rateme__feedback_dialog_title)));

        LinearLayout body = body(b.mail_dialog_message, getString(c.rateme__feedback_dialog_message));
        body.addView(button(b.buttonYes, yesWord));
        body.addView(button(b.buttonCancel, cancelWord));
        root.addView(body);
        return root;
    }

    /** The header: the icon and a title in the header colours. */
    private LinearLayout header(int iconId, int titleId, String words) {
        LinearLayout header = new LinearLayout(getActivity());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setBackgroundColor(headerColor);
        header.addView(icon(iconId));
        header.addView(text(titleId, words, headerTextColor));
        return header;
    }

    /** The body, in the body colours, starting with a message. */
    private LinearLayout body(int messageId, String words) {
        LinearLayout body = vertical();
        body.setBackgroundColor(bodyColor);
        body.addView(text(messageId, words, bodyTextColor));
        return body;
    }

    private LinearLayout vertical() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private ImageView icon(int id) {
        ImageView view = new ImageView(getActivity());
        view.setId(id);
        view.setImageResource(iconRes != 0 ? iconRes : getActivity().getApplicationInfo().icon);
        return view;
    }

    private TextView text(int id, String words, int color) {
        TextView view = new TextView(getActivity());
        view.setId(id);
        view.setText(words);
        view.setTextColor(color);
        return view;
    }

    private Button button(int id, String words) {
        Button button = new Button(getActivity());
        button.setId(id);
        button.setText(words);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        int id = v.getId();
        if (id == b.buttonRateMe) {
            float rating = ratingBar.getRating();
            if (feedbackByMail && rating > 0 && rating < lowestStoreRating) {
                getDialog().setContentView(buildFeedbackView());
            } else {
                openStore(activity);
                m.stopAsking(activity);
                dismiss();
            }
        } else if (id == b.buttonClose) {
            m.later(activity);
            dismiss();
        } else if (id == b.buttonThanks) {
            m.stopAsking(activity);
            dismiss();
        } else if (id == b.buttonShare) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
            try {
                activity.startActivity(share);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == b.buttonYes) {
            Intent mail = new Intent(Intent.ACTION_SEND);
            mail.setType("message/rfc822");
            mail.putExtra(Intent.EXTRA_EMAIL, new String[]{feedbackAddress});
            mail.putExtra(Intent.EXTRA_SUBJECT, title);
            try {
                activity.startActivity(mail);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            m.stopAsking(activity);
            dismiss();
        } else if (id == b.buttonCancel) {
            m.later(activity);
            dismiss();
        }
    }

    private void openStore(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
