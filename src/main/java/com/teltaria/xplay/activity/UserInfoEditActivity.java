/*
 * Shows the user's signature and cover verification status and opens an editor for each. The
 * values arrive as the sign, status and coverUrl extras and are displayed by refreshViews. They
 * are passed on to XPlayUploadCoverActivity or EditSignActivity and replaced when those editors
 * return RESULT_OK. A newly returned cover is always treated as under review, status 1.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;

public class UserInfoEditActivity extends XPlayBaseActivity {
    @BindView(R.id.iv_edit_back)
    public ImageView ivEditBack;
    @BindView(R.id.fl_edit_cover)
    public FrameLayout flEditCover;
    @BindView(R.id.tv_edit_sign)
    public TextView tvEditSign;
    @BindView(R.id.fl_edit_sign)
    public FrameLayout flEditSign;
    @BindView(R.id.tv_edit_cover_status)
    public TextView tvEditCoverStatus;

    /**
     * Request code that tells the cover editor's result apart from the signature editor's in
     * onActivityResult.
     */
    private final int REQUEST_EDIT_COVER = 1;

    private final int REQUEST_EDIT_SIGN = 2;

    private String sign;
    private int coverStatus;
    private String coverUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        ButterKnife.bind(this);
        sign = getIntent().getStringExtra("sign");
        // A missing status extra defaults to 0, which refreshViews shows as verified.
        coverStatus = getIntent().getIntExtra("status", 0);
        coverUrl = getIntent().getStringExtra("coverUrl");
        refreshViews();
    }

    private void refreshViews(){
        // A null or empty signature shows a placeholder in the auxiliary colour instead of the
        // text.
        if(sign == null || TextUtils.isEmpty(sign)) {
            tvEditSign.setText("未编辑");
            tvEditSign.setTextColor(getResources().getColor(R.color.lv_E_content_color_auxiliary));
        }
        else {
            tvEditSign.setText(sign);
        }

        // Status 0 is verified, 1 is under review and 2 is failed; any other value leaves the
        // label as laid out.
        switch (coverStatus) {
            case 0:
                tvEditCoverStatus.setText("已认证");
                tvEditCoverStatus.setTextColor(getResources().getColor(R.color.lv_A_main_color));
                break;
            case 1:
                tvEditCoverStatus.setText("审核中");
                tvEditCoverStatus.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                break;
            case 2:
                tvEditCoverStatus.setText("认证失败");
                tvEditCoverStatus.setTextColor(Color.parseColor("#ff3535"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editor results change nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_EDIT_COVER:
                    tvEditCoverStatus.setText("审核中");
                    tvEditCoverStatus.setTextColor(getResources().getColor(R.color.lv_D_content_color_lingt));
                    // An empty returned URL keeps the previous cover URL, but the status still
                    // becomes 1, so a reopened cover editor is told the cover is under review.
                    String url = data.getStringExtra("coverUrl");
                    if (!TextUtils.isEmpty(url)){
                        coverUrl = url;
                    }
                    coverStatus = 1;
                    break;
                case REQUEST_EDIT_SIGN:
                    // The returned signature is shown as is, without the placeholder handling in
                    // refreshViews.
                    sign = data.getStringExtra("sign");
                    tvEditSign.setText(sign);
                    break;
            }
        }
    }

    @OnClick(R.id.iv_edit_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.fl_edit_cover)
    public void onClickEditCover() {
        // The current status and URL go to the editor so it can show the existing cover.
        Intent intent = new Intent(this, XPlayUploadCoverActivity.class);
        intent.putExtra("status", coverStatus);
        intent.putExtra("coverUrl", coverUrl);
        startActivityForResult(intent, REQUEST_EDIT_COVER);
    }

    @OnClick(R.id.fl_edit_sign)
    public void onClickEditSign(){
        Intent intent = new Intent(this, EditSignActivity.class);
        // The current signature goes to the editor as its starting text.
        intent.putExtra("sign", sign);
        startActivityForResult(intent, REQUEST_EDIT_SIGN);
    }
}
