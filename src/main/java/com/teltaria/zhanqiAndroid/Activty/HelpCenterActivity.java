package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltaria.zhanqiAndroid.databinding.ActivityHelpCenterBinding;

import app.core.ApiUrls;

/**
 * 帮助中心: the help pages in a web view, with entries to feedback and to calling service. Back
 * steps back through the pages first; the close button leaves at once.
 */
public class HelpCenterActivity extends BaseActivity {
    private ActivityHelpCenterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.tvTitleClose.setOnClickListener(v -> finish());
        binding.tvFeedback.setOnClickListener(v -> startActivity(new Intent(this, FeedBackActivity.class)));
        binding.tvCall.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL)));

        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.lvLoading.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.lvLoading.hide();
            }
        });
        binding.wvContent.loadUrl(ApiUrls.helpPageUrl());
    }

    @Override
    public void onBackPressed() {
        if (binding.wvContent.canGoBack()) {
            binding.wvContent.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
