/*
 * Reads the pasted link, clears the field, and starts a DownloadTask when the link looks like an
 * Instagram web address; otherwise it shows a toast.
 */
package com.zenmezo.forcelte;

import android.view.View;
import android.widget.Toast;

final class InstagramDownloadClickListener implements View.OnClickListener {

    final InstagramFragment fragment;

    InstagramDownloadClickListener(InstagramFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View view) {
        String url=this.fragment.linkField.getText().toString();
        this.fragment.linkField.setText(" ");
        if(url!=null && url.length()>0 && url.startsWith("http") && url.contains("instagram.com")) {
            new DownloadTask(fragment,url).execute();
        }
        else Toast.makeText(fragment.getContext(),"link is Invalid",Toast.LENGTH_SHORT).show();
    }


}
