/*
 * Edits the user's signature text. The field is prefilled from the "sign" extra and shows a live
 * "length/32" counter. Submitting sends the text under the key "saying" through XPlayApi. On
 * success the text is returned as the "sign" result and the screen closes; on failure a toast is
 * shown and the screen stays open.
 */
package com.teltaria.xplay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import app.net.ApiObserver;
import com.teltaria.xplay.net.XPlayApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.xplay.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.json.JSONObject;

public class EditSignActivity extends XPlayBaseActivity {

	@BindView(R.id.iv_edit_sign_back)
	public ImageView ivEditSignBack;
	@BindView(R.id.iv_edit_sign_submit)
	public TextView ivEditSignSubmit;
	@BindView(R.id.et_sign_edit)
	public EditText etSignEdit;
	@BindView(R.id.iv_edit_sign_length)
	public TextView ivEditSignLength;

	/**
	 * Used only as the right-hand number in the counter text.
	 */
	private final int maxLength = 32;
	public String initialSign;

	/**
	 * Reads the field's current text each time it is called, so the counter, the request and the
	 * result all use the live value.
	 */
	private String getSignText() {
		return etSignEdit.getText().toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_sign);
		ButterKnife.bind(this);
		initialSign = getIntent().getStringExtra("sign");
		initEditor();
	}

	private void initEditor() {
		// For a null or empty extra, the field stays blank and the counter keeps whatever text the
		// layout gives it.
		if (initialSign != null && !TextUtils.isEmpty(initialSign)) {
			etSignEdit.setText(initialSign);
			// Puts the cursor after the prefilled text.
			etSignEdit.setSelection(initialSign.length());
			ivEditSignLength.setText(initialSign.length() + "/" + maxLength);
		}
		etSignEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Updates the counter after every edit; for example, 5 characters shows "5/32".
			@Override
			public void afterTextChanged(Editable s) {
				String text = getSignText();
				ivEditSignLength.setText(text.length() + "/" + maxLength);
			}
		});
	}

	@OnClick(R.id.iv_edit_sign_back)
	public void onClickBack() {
		finish();
	}

	@OnClick(R.id.iv_edit_sign_submit)
	public void onClickSubmit() {
		submitSign();
	}

	private void submitSign() {
		// The request body has a single entry, the text under the key "saying".
		Map<String, Object> params = new ArrayMap<>();
		params.put("saying", getSignText());
		XPlayApi.getService()
				.getUpdateSayingUrl(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ApiObserver<JSONObject>() {
					@Override
					public void onError(Throwable t) {
						t.printStackTrace();
						// Shows the exception message, or its toString when the message is null,
						// so the toast is never blank.
						EditSignActivity.this.showToast(t.getMessage() != null ? t.getMessage() : t.toString());
					}

					@Override
					public void onNext(JSONObject data) {
						Intent intent = new Intent();
						// Returns the text as it reads at success time, under the same "sign" key
						// the screen was opened with.
						intent.putExtra("sign", getSignText());
						setResult(RESULT_OK, intent);
						finish();
					}
				});
	}
}
