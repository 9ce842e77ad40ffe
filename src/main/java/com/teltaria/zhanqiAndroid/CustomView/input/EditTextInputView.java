/*
 * Text field whose layout is inflated once and whose child views are cached. setInputConfig fills
 * the title, hint and initial text from the config. The typed text is read back with
 * getInputtedValue, or replaced from a JSON object under the config's "keywords" key. The view
 * must be configured before setInputtedValue is called, because the lookup key comes from the
 * config.
 */
package com.teltaria.zhanqiAndroid.CustomView.input;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;

import org.json.JSONObject;

public class EditTextInputView extends BaseInputView implements BaseInputView.EditTextProvider {
    private TextView titleView;
    private EditText inputEditText;
    private View dividerView;

    public EditTextInputView(Context context) {
        super(context);

        initView();
    }

    public EditTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * Both constructors call this after super, so the cached child views exist before any setter
     * runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edittext_input, this, true);

        titleView = findViewById(R.id.tv_title);
        inputEditText = findViewById(R.id.et_input);
        dividerView = findViewById(R.id.divider);

        // Lets the container itself take focus, including from touch.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    public void setInputConfig(JSONObject inputConfig) {
        super.setInputConfig(inputConfig);

        // Expects a non-null config; a missing "name" shows as an empty title.
        titleView.setText(inputConfig.optString("name"));

        // The configured input type is read but plain text input is always used.
        inputConfig.optInt("inputType");

        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEditText.setHint(inputConfig.optString("placeholder", ""));
        inputEditText.setText(inputConfig.optString("value", ""));

    }

    @Override
    public EditText getEditText() {
        return inputEditText;
    }

    @Override
    public String getInputtedValue() {
        return inputEditText.getText().toString();
    }

    public void setDividerVisibility(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setInputEditable(boolean editable) {
        inputEditText.setEnabled(editable);
    }

    @Override
    public void setInputtedValue(JSONObject object) {
        if(object == null){
            return;
        }
        // A missing key yields "", which clears the field instead of keeping the earlier text.
        String text = object.optString(getKeyword(),"");
        inputEditText.setText(text);
    }
}
