/*
 * Lets a user pick a live-stream game category and submit an anchor application for it. Tapping
 * the category row opens SelectGameCategoryActivity with request code 1004. onActivityResult reads
 * the chosen GameCategory back, shows its name and stores its id in categoryId, which starts at -1
 * to mean nothing is chosen. The apply button sends nothing until categoryId is set; it then calls
 * applyToBeAnchor off the main thread and handles the reply on it. Success, or a rejection
 * arriving as an ApiException, shows a non-cancelable RegisterDialog, and that dialog's button
 * closes the screen.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.RegisterDialog;

import app.core.ApiUrls;

import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.net.mapper.ApiSubscriber;

import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public class ApplyAnchorPageActivity extends BaseActivity {
    @BindView(R.id.tv_navigation_title)
    public TextView tvNavigationTitle;
    @BindView(R.id.live_category)
    public ItemView liveCategory;
    @BindView(R.id.registry_phone_rule)
    public TextView registryPhoneRule;

    /**
     * Id of the chosen category, with -1 as the sentinel for none chosen; isCategorySelected tests
     * it, and it is sent back to the picker as lastGameCategoryId.
     */
    private int categoryId = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_anchor_page);
        // Binding has to follow setContentView so the annotated fields point at real views before
        // the title and rule text are set below.
        ButterKnife.bind(this);

        tvNavigationTitle.setText("选择直播类型");
        highlightRegistryRule();
    }

    @OnClick(R.id.iv_navigation_back)
    public void onBackClick(){
        finish();
    }

    @OnClick(R.id.bt_apply)
    public void onNextClick(View view) {
        if (!isCategorySelected()) {
            return;
        }
        // The request runs on Schedulers.io, and its callbacks are delivered on the main thread,
        // where the dialogs below can be built and shown.
        EsportApiProvider.getApi().applyToBeAnchor(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        Dialog dialog = new RegisterDialog.Builder(ApplyAnchorPageActivity.this)
                                .setIconResId(R.drawable.ic_anchor_apply)
                                .setButtonText(getString(R.string.base_sure))
                                .setStatusPrompt(getString(R.string.apply_status_dialog_prompt))
                                .setReasonDesc("请5分钟后开播!")
                                .setClickListener((di, i) -> onSuccessDialogClick(di, i))
                                .create();
                        // Making the dialog non-cancelable leaves its button as the only way out,
                        // and that button's listener finishes the activity.
                        dialog.setCancelable(false);
                        dialog.show();
                    }

                    private void onSuccessDialogClick(DialogInterface di, int i) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an ApiException gets a dialog, with the exception message appended
                        // as the rejection reason. Any other error gets just what super.onError
                        // does, and the screen stays open so the user can try again.
                        if (e instanceof ApiException) {
                            Dialog dialog = new RegisterDialog.Builder(ApplyAnchorPageActivity.this)
                                    .setIconResId(R.drawable.ic_anchor_apply_failed)
                                    .setStatusPrompt("非常抱歉，您的主播审核未通过")
                                    .setReasonDesc("未通过原因 :" + e.getMessage())
                                    .setReasonColor(ContextCompat.getColor(ApplyAnchorPageActivity.this,R.color.base_red))
                                    .setButtonText(getString(R.string.base_sure))
                                    .setClickListener((di,i)-> onFailDialogClick(di,i))
                                    .create();
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    }

                    private void onFailDialogClick(DialogInterface di, int i) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.live_category)
    public void onSelectLiveCategoryClick(View view){
        Intent intent= new Intent();
        intent.setClass(ApplyAnchorPageActivity.this, SelectGameCategoryActivity.class);
        // The current id, which is -1 if nothing has been picked yet, goes to the picker as
        // lastGameCategoryId; type is always sent as 0 from here.
        intent.putExtra("lastGameCategoryId",categoryId);
        intent.putExtra("type",0);
        startActivityForResult(intent,1004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1004 matches the one used in onSelectLiveCategoryClick. A cancelled pick
        // leaves categoryId unchanged. An OK result is expected to carry a GameCategory under the
        // selectGameCategory key.
        if(resultCode == RESULT_OK && requestCode ==1004){
            GameCategory gameCategory=(GameCategory)data.getParcelableExtra("selectGameCategory");
            liveCategory.setItemInfo(gameCategory.getName());
            categoryId=gameCategory.getId();
        }
    }

    /**
     * Opens WebViewActivity with a fixed title and the agreement URL taken from
     * ApiUrls.agreementPageUrl().
     */
    public void onShowRule(View view){
        Intent intent = new Intent(ApplyAnchorPageActivity.this, WebViewActivity.class);
        intent.putExtra("title", "最终用户使用许可协议");
        intent.putExtra("url", ApiUrls.agreementPageUrl());
        startActivity(intent);
    }

    /**
     * Returns true once a category id has been stored. Otherwise it shows a toast asking for a
     * category and returns false, so onNextClick stops before any request is made.
     */
    private boolean isCategorySelected(){
        if(categoryId!=-1){
            return true;
        }
        showToast("请选择游戏分类");
        return false;
    }


    private void highlightRegistryRule() {
        String registryRule = getResources().getString(R.string.registry_rule);
        // colour the rule text from index 9 to its end
        int startLoc = 9;
        int endLoc = registryRule.length();
        SpannableStringBuilder mStringBuilder = new SpannableStringBuilder(registryRule);
        // The registry_rule string must be at least 9 characters long, or setSpan rejects the
        // range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span
        // uncoloured.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#12B7F5")), startLoc, endLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        registryPhoneRule.setText(mStringBuilder);
    }
}
