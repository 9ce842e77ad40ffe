/*
 * Builds an input row from an inflated layout: an optional area-code label, a text field whose
 * underline follows focus, and an optional send-code button that counts down from 60. Styled
 * attributes are read once at construction to set the hint, text size, input type, length limit,
 * button text and visibility. The countdown keeps its remaining seconds only in the button's text.
 * A posted Runnable parses that text, decrements it and reposts itself each second until it
 * reaches zero, and then resetSendCodeBtn restores the button. Tapping the label opens a picker
 * activity for a result, but the chosen area reaches this view only through setAreaCode.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.SelectCountryCodeActivity;
import com.teltaria.zhanqiAndroid.Bean.Area;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppConstants;

/**
 * 带区号，获取短信验证码功能的自定义输入框
 *
 */
public class CodeEditLayout extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {
	private TextView areaLabel, sendCodeBtn;
	private EditText editText;
	private View underline;
	private String sendCodeText;
	private OnSendCodeClickListener sendCodeListener;
	private Area selectedArea;
	private int textSize = 16;


	/**
	 * Every constructor calls this. It inflates the layout and finds the children before reading
	 * attributes, so the view fields are set before any public setter can be used. Attributes are
	 * read by index into the CodeEditLayout styleable array.
	 */
	private void initAttributes(AttributeSet attributeSet) {
		LayoutInflater.from(getContext()).inflate(R.layout.code_edit_layout, this, true);
		this.editText = (EditText) findViewById(R.id.code_edit);
		this.sendCodeBtn = (TextView) findViewById(R.id.send_code_btn);
		this.areaLabel = (TextView) findViewById(R.id.code_edit_area_label);
		this.areaLabel.setOnClickListener(this);
		this.underline = findViewById(R.id.code_underline);
		editText.setOnFocusChangeListener(this);
		sendCodeBtn.setOnClickListener(this);
		TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CodeEditLayout);
		int maxLength, inputType;
		boolean showSendCodeBtn, showAreaCode;
		String hintText;

		sendCodeText = typedArray.getString(4);
		showSendCodeBtn = typedArray.getBoolean(3, false);
		sendCodeBtn.setVisibility(showSendCodeBtn ? View.VISIBLE : View.GONE);
		hintText = typedArray.getString(5);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The 16sp default is converted to pixels so that it and a dimension attribute share one
		// unit; at a scaled density of 2 it becomes 32px, and the int cast truncates any fraction.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
		textSize = typedArray.getDimensionPixelSize(6, textSize);

		if (TextUtils.isEmpty(hintText)) {
			hintText = "输入";
		}

		editText.setHint(hintText);
		// Pixels are used here because textSize has already been converted from sp.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		inputType = typedArray.getInt(1, InputType.TYPE_CLASS_TEXT);
		editText.setInputType(inputType);
		// A missing attribute gives -1, which leaves the field's filters untouched, while 0 would
		// block all typing; setFilters replaces any existing filters.
		maxLength = typedArray.getInt(0, -1);
		if (maxLength >= 0) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		if (TextUtils.isEmpty(sendCodeText)) {
			sendCodeText = getResources().getString(R.string.get_phone_code);
		}
		sendCodeBtn.setText(sendCodeText);

		showAreaCode = typedArray.getBoolean(2, false);
		typedArray.recycle();
		if (showAreaCode) {
			this.areaLabel.setVisibility(View.VISIBLE);
			// The default area is stored as the label's tag, so getAreaCode returns it until another
			// is picked.
			setAreaCode(new Area(AppConstants.AREA_CODES[0].getType(), AppConstants.AREA_CODES[0].getName()));
		} else {
			this.areaLabel.setVisibility(View.GONE);
		}
	}

	@SuppressLint("NewApi")
	public CodeEditLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initAttributes(attrs);

	}

	public CodeEditLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAttributes(attrs);
	}


	public CodeEditLayout(Context context) {
		super(context);
		this.initAttributes(null);
	}

	@SuppressWarnings("deprecation")
	public void resetSendCodeBtn() {
		// Pending ticks are removed first so a queued countdown step cannot overwrite the restored
		// label.
		removeCallbacks(countdownTask);
		sendCodeBtn.setText(sendCodeText);
		sendCodeBtn.setEnabled(true);
		sendCodeBtn.setTextColor(getResources().getColor(R.color.base_white));
	}

	@SuppressWarnings("deprecation")
	public void startCountdown() {
		sendCodeBtn.setEnabled(false);
		// The label must keep the form digits followed by s, because countdownTask parses the
		// number before the last s.
		sendCodeBtn.setText("60s");
		sendCodeBtn.setTextColor(getResources().getColor(R.color.base_selected_color));
		postDelayed(countdownTask, 1000);
	}

	public String getAreaCode() {

		// The tag is only set by setAreaCode, so this returns an empty string while no area code is
		// shown.
		if ((this.areaLabel == null) || (this.areaLabel.getTag() == null)) {
			return "";
		}
		return ((Area) this.areaLabel.getTag()).getType();
	}

	public String getEditText() {
		return editText == null ? null : editText.getText().toString();
	}

	public EditText getEditTextView() {
		return editText == null ? null : editText;
	}

	public TextView getSendCodeBtn() {
		return sendCodeBtn;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.code_edit_area_label:
			// The view's context must be an Activity or this cast throws; the host's
			// onActivityResult has to match request code 1001 and pass the result back through
			// setAreaCode.
			Activity activity = (Activity) view.getContext();
			Intent intent = new Intent();
			intent.setClass(activity, SelectCountryCodeActivity.class);
			intent.putExtra("area", this.selectedArea);
			activity.startActivityForResult(intent, 1001);
			break;
		case R.id.send_code_btn:
			// Without a listener the tap does nothing. Disabling the button before the callback
			// means repeated taps are ignored until the countdown ends or resetSendCodeBtn runs.
			if (sendCodeListener != null) {
				sendCodeBtn.setEnabled(false);
				sendCodeBtn.setText("60s");
				sendCodeBtn.setTextColor(getResources().getColor(R.color.base_selected_color));
				postDelayed(countdownTask, 1000);
				sendCodeListener.onClickSendCodeBtn(view);
			}
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (underline != null) {
			underline.setSelected(hasFocus);
		}
	}

	public void setAreaCode(Area area) {
		// The area is kept both in selectedArea, which is sent to the picker, and as the label's
		// tag, which is what getAreaCode reads.
		selectedArea = area;
		areaLabel.setTag(area);
		areaLabel.setText("" + area.getType());
	}

	public void setEditText(String value) {
		editText.setText(value);
	}

	public void setHintText(String value) {
		editText.setHint(value);
	}


	public void setOnClickSendCodeBtnListener(OnSendCodeClickListener listener) {
		sendCodeListener = listener;
	}

	/**
	 * Trace from "60s": each run turns 60 into 59 and so on down to 0s, and the run that finds 0
	 * resets the button, about 61 seconds after the start. Removing itself before reposting keeps
	 * at most one tick pending.
	 */
	private Runnable countdownTask = new Runnable() {
		public void run() {
			if (sendCodeBtn != null) {
				String text = sendCodeBtn.getText().toString();
				// For "12s" this keeps "12", which parses to 12.
				text = text.substring(0, text.lastIndexOf("s"));
				int bef = Integer.parseInt(text);
				if (bef > 0) {
					int now = bef - 1;
					sendCodeBtn.setText(now + "s");
					removeCallbacks(this);
					postDelayed(this, 1000);
				} else {
					resetSendCodeBtn();
				}
			}
		}
	};

	/**
	 * The callback fires after the countdown has already started, so a failed request should call
	 * resetSendCodeBtn.
	 */
	public static interface OnSendCodeClickListener {
		public void onClickSendCodeBtn(View view);
	}
}
