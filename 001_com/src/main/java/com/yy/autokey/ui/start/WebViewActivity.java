package com.yy.autokey.ui.start;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.databinding.ActivityWebViewBinding;
import com.yy.autokey.repository.ApiGen;

/**
 * Shows one of the server's pages: extra "url" "0" the user agreement, "1" the privacy policy;
 * extra "iccid" the data page of that SIM card. The title is the page's own.
 */
public class WebViewActivity extends AppBaseActivity {

    private ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.tvTitle.setText(title);
            }
        });
        binding.webView.loadUrl(pageUrl());
    }

    /** The page's address on the app's server (its address is the app's server setting). */
    private String pageUrl() {
        String base = ApiGen.getBaseUrl();
        String iccid = getIntent().getStringExtra("iccid");
        if (iccid != null) {
            return base + "pages/sim.html?iccid=" + Uri.encode(iccid);
        }
        String page = "1".equals(getIntent().getStringExtra("url")) ? "privacy" : "agreement";
        return base + "pages/" + page + (isChinese() ? ".html" : "_en.html");
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        binding.webView.destroy();
        super.onDestroy();
    }
}
