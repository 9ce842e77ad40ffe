/*
 * Base for form-field views driven by a JSON config: setInputConfig stores the object, and getters
 * read the field's type, keyword and title from it, each falling back to a default when no config
 * is set. Subclasses supply how the value is read, written and enabled.
 */
package com.teltaria.zhanqiAndroid.CustomView.input;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import org.json.JSONObject;

public abstract class BaseInputView extends FrameLayout {
    /**
     * Static, so it is shared by all instances and holds the simple class name of the most
     * recently constructed view, for example "ImageInputView".
     */
    public static String className;

    private JSONObject inputConfig;

    public BaseInputView(Context context) {
        super(context);
        className = getClass().getSimpleName();
    }

    public BaseInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        className = getClass().getSimpleName();
    }

    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        className = getClass().getSimpleName();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        className = getClass().getSimpleName();
    }


    public void setInputConfig(JSONObject inputConfig) {
        this.inputConfig = inputConfig;
    }
    public JSONObject getInputConfig() {
        return inputConfig;
    }

    public int getInputType() {
        if (null == inputConfig) {
            return 0;
        }
        // Returns 0 both when no config is set and when "elementType" is missing or not numeric.
        return inputConfig.optInt("elementType", 0);
    }
    public String getKeyword() {
        if (null == inputConfig) {
            return null;
        }
        // The keyword is the key that each setInputtedValue implementation looks up in the values
        // object it is given.
        return inputConfig.optString("keywords", null);
    }

    public String getTitle() {
        if (null == inputConfig) {
            return "";
        }
        return inputConfig.optString("name", "");
    }


    public abstract String getInputtedValue();

    public abstract void setInputtedValue(JSONObject object);

    public abstract void setInputEditable(boolean editable);

    public interface EditTextProvider {
        EditText getEditText();
    }
}
