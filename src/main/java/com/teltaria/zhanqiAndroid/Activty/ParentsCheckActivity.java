/*
 * Collects a name and ID card number and keeps the submit button enabled only while both fields
 * have text and the agreement toggle is selected. Both text fields and the toggle feed that rule:
 * the text fields through a shared watcher, the toggle through its own click handler. Submitting
 * checks the agreement and the fields again, then posts them as form fields on an IO thread and
 * handles the mapped JSON result on the main thread. A successful response is announced over the
 * default EventBus, and the screen then closes.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.net.ApiException;
import com.teltaria.zhanqiAndroid.R;

import app.net.ApiDataMapper;
import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import app.eventbus.index.model.CustodyCheckEvent;
import app.core.AccountValidator;
import app.core.ApiUrls;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parent identity check: collects a name and ID card number, requires the agreement toggle, and
 * posts them to the verify URL. On success it sends CustodyCheckEvent and closes.
 */
public class ParentsCheckActivity extends BaseActivity {
    private EditText nameInput;
    private EditText idCardInput;
    private Button submitButton;
    /**
     * The selected state of this view is the agreement flag. updateSubmitEnabled and the click
     * handler in initView read it, and submit checks it again.
     */
    private ImageView agreeView;
    private TextView ruleTextView;

    /**
     * Wraps the rule text in two ClickableSpans that open the protocol and privacy pages, both
     * drawn underlined in lv_B_title_color.
     */
    private void setupRuleText() {
        String content = getResources().getString(R.string.registry_rule);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onProtocol(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ParentsCheckActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacy(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(ParentsCheckActivity.this, R.color.lv_B_title_color));
                ds.setUnderlineText(true);
            }
        };
        // The ranges are fixed character offsets into the resource text. Characters 9 to 14 open
        // the protocol page and characters 16 to the end open the privacy page, leaving character
        // 15 unlinked. The string must be at least 16 characters long, and any change to its
        // wording moves the links.
        ssb.setSpan(clickableSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, 16, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ruleTextView.setText(ssb);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // neither link would respond.
        ruleTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The button is enabled only when both fields are non-empty and agreeView is selected. For
     * example, a name of "A" with an empty card disables it even when the toggle is selected.
     */
    private void updateSubmitEnabled() {
        boolean nameEmpty = TextUtils.isEmpty(getName());
        boolean cardEmpty = TextUtils.isEmpty(getIdCard());
        boolean checked = !(nameEmpty || cardEmpty);
        if (checked && agreeView.isSelected()) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * One watcher is shared by both inputs, and only afterTextChanged acts, recomputing the button
     * state after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitEnabled();
        }
    };

    /**
     * The name is checked before the card, so only the first missing value is toasted, and a false
     * result stops submit before any request is made.
     */
    private boolean checkInput() {
        String name = getName();
        String idCard = getIdCard();
        if (AccountValidator.isBlank(name)) {
            showToast(getString(R.string.base_message_name_empty));
            return false;
        }
        if (AccountValidator.isBlank(idCard)) {
            showToast(getString(R.string.base_message_id_card_empty));
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parents_check_layout);
        // initView must run first because it assigns ruleTextView. Calling setupRuleText earlier
        // would dereference a null field.
        initView();
        setupRuleText();
    }

    private void initView() {
        nameInput = findView(R.id.check_name);
        idCardInput = findView(R.id.check_id_card);
        submitButton = findView(R.id.check_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        agreeView = findViewById(R.id.check_view);
        agreeView.setSelected(false);
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting always disables the button. Selecting enables it only if both fields
                // already have text, matching updateSubmitEnabled.
                if (agreeView.isSelected()) {
                    agreeView.setSelected(false);
                    submitButton.setEnabled(false);
                } else {
                    agreeView.setSelected(true);
                    if (!TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getIdCard())) {
                        submitButton.setEnabled(true);
                    }
                }
            }
        });
        ruleTextView = findViewById(R.id.registry_phone_rule);
        // The watcher is attached after agreeView is assigned because it reads the toggle. The
        // call that follows sets the initial disabled state.
        nameInput.addTextChangedListener(textWatcher);
        idCardInput.addTextChangedListener(textWatcher);
        updateSubmitEnabled();
    }

    private void submit() {

        // This repeats the checks the button state already implies, so submit can also be reached
        // without relying on the button being disabled.
        if (!agreeView.isSelected()) {
            showToast(getString(R.string.base_message_check_view));
            return;
        }
        if (!checkInput()) return;
        String url = ApiUrls.qsnVerifyPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("name", getName());
        params.put("idcard", getIdCard());
        // The post runs on the IO scheduler and is observed on the main thread so callbacks can
        // touch views. ApiDataMapper turns the response into a JSONObject, and the stream is bound
        // to this activity's lifecycle through the base class.
        EsportApiProvider.getApi().postFormUrl(url, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new ApiDataMapper<>(JSONObject.class))
                .compose(this.<JSONObject>bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject o) {
                        // The body of the JSONObject is not inspected, so any emitted value counts
                        // as success. ParentsCustodyActivity listens for this event and turns
                        // custody off.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CustodyCheckEvent());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base handling, an ApiException shows its own message and any
                        // other error shows the text from getErrorMessage.
                        super.onError(e);
                        if (e instanceof ApiException) {
                            showToast(((ApiException) e).message);
                        } else {
                            showToast(getErrorMessage(e));
                        }
                    }
                });
    }

    /**
     * These getters return the live, untrimmed field text and are read anew on every check.
     */
    public String getIdCard() {
        return idCardInput.getText().toString();
    }

    public String getName() {
        return nameInput.getText().toString();
    }

    public void onExit(View view) {
        finish();
    }

    /**
     * Both page openers pass a "title" and a "url" extra to WebViewActivity. They take a View so
     * the spans can call them directly.
     */
    public void onPrivacy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_privacy));
        intent.putExtra("url", ApiUrls.privacyPageUrl());
        startActivity(intent);
    }

    public void onProtocol(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getString(R.string.setting_item_protocol));
        intent.putExtra("url", ApiUrls.protocolPageUrl());
        startActivity(intent);
    }
}
