/*
 * Screen that shows the build's version name and opens the legal documents. One row starts
 * UserPrivacyActivity, and the other opens WebViewActivity with a url extra. The back icon only
 * finishes the activity.
 */
package com.yy.autokey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.BuildConfig;
import com.yy.autokey.R;
import com.yy.autokey.ui.start.WebViewActivity;

/**
 * About the app: its version, the privacy policy and the user agreement.
 */
public class AboutActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_version_name)).setText(BuildConfig.VERSION_NAME);
        findViewById(R.id.clPrivacyList).setOnClickListener(v ->
                startActivity(new Intent(this, UserPrivacyActivity.class)));
        findViewById(R.id.clPrivacyList2).setOnClickListener(v -> {
            Intent i = new Intent(this, WebViewActivity.class);
            // Passes the text "0" under the key url rather than a link; WebViewActivity decides
            // what it selects.
            i.putExtra("url", "0");
            startActivity(i);
        });
    }
}
