/*
 * Builds a vertical registration form from a list of JSON item configs and gathers the filled
 * values back into one JSON object. setFormItemList copies the configs and rebuilds the children
 * through refreshItems and addFormItem, which map elementType 1, 2 and 3 to a single-line,
 * multi-line or image input. getSubmitFormJSONObject, setFormEditable and setInputtedData then
 * walk every child cast as a BaseInputView, so every child must be one. In the layout editor, four
 * placeholder inputs are shown instead.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.CustomView.input.BaseInputView;
import com.teltaria.zhanqiAndroid.CustomView.input.EditTextInputView;
import com.teltaria.zhanqiAndroid.CustomView.input.ImageInputView;
import com.teltaria.zhanqiAndroid.CustomView.input.LongEditTextInputView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ESportRegisterFormView extends LinearLayout {
    public ESportRegisterFormView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * The form's own copy of the configs. setFormItemList replaces its contents instead of keeping
     * the caller's list, so later additions to or removals from that list do not alter the form.
     */
    private List<JSONObject> itemConfigs = new ArrayList<>();

    public ESportRegisterFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ESportRegisterFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Placeholders exist only for the IDE preview. At run time the form stays empty until
        // setFormItemList is called.
        if (isInEditMode()) {
            addView(new EditTextInputView(getContext()));
            addView(new EditTextInputView(getContext()));
            addView(new EditTextInputView(getContext()));
            addView(new EditTextInputView(getContext()));
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    private void addFormItem(JSONObject config) {
        // A null config still yields a plain text input with no config applied.
        if (config == null) {
            addView(new EditTextInputView(getContext()));
            return;
        }
        BaseInputView itemView = null;
        switch (config.optInt("elementType")) {
            case 1:
                itemView = new EditTextInputView(getContext());
                itemView.setInputConfig(config);
                break;
            case 2:
                itemView = new LongEditTextInputView(getContext());
                itemView.setInputConfig(config);
                break;
            case 3:
                itemView = new ImageInputView(getContext());
                itemView.setInputConfig(config);
                break;
            default:
                break;
        }
        // An unknown elementType adds nothing, and so does a missing key, which optInt reads as 0.
        // In either case the form can end up with fewer children than configs.
        if (itemView == null) return;
        addView(itemView);
    }

    private void refreshItems() {
        // Old children are dropped first, so repeated calls do not stack items.
        removeAllViews();
        for (JSONObject config:itemConfigs) {
            addFormItem(config);
        }
    }

    @Nullable
    public JSONObject getSubmitFormJSONObject() {
        JSONObject jsonObject = new JSONObject();
        // Fields are checked in display order. The first empty one stops the walk, shows a toast
        // with its title and returns null, so callers treat null as not submittable. Example: with
        // titles A, B and C and B empty, only A's value is put, and the method returns null.
        for (int i = 0; i < getChildCount(); i++) {
            BaseInputView childView = (BaseInputView) getChildAt(i);
            try {
                switch (childView.getInputType()) {
                    case 1:
                    case 2:
                    case 3:
                        String value = childView.getInputtedValue();
                        if (TextUtils.isEmpty(value)) {
                            showToast(String.format("请填写%s", childView.getTitle()));
                            return null;
                        }
                        // Each value is stored under the child's keyword. If two children share a
                        // keyword, the later value wins.
                        jsonObject.put(childView.getKeyword(), value);
                        break;
                    default:
                        // 暂无处理其他的表单
                        break;
                }
            } catch (JSONException e) {
                // A failure while building the object also aborts with a toast and a null result,
                // so a partial object is never returned.
                e.printStackTrace();
                showToast("提交表单构建错误");
                return null;
            }
        }
        return jsonObject;
    }

    public void setFormEditable(boolean editable) {
        for (int i = 0; i < getChildCount(); i++) {
            BaseInputView childView = (BaseInputView) getChildAt(i);
            childView.setInputEditable(editable);
        }
    }

    public void setFormItemList(List<JSONObject> itemConfigs) {
        this.itemConfigs.clear();
        this.itemConfigs.addAll(itemConfigs);
        refreshItems();
    }

    public void setInputtedData(JSONObject data) {
        // The same data object is handed to every child in order.
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseInputView)getChildAt(i)).setInputtedValue(data);
        }
    }
}
