/*
 * Shows one history entry from a JSON object: a cover image, a title, a nickname and a
 * living-status label, plus an optional divider. initView inflates the layout, caches the child
 * views and sizes the image frame to 88 x 49 dp. setHistoryData stores the JSON, tags the view
 * with it and fills the children. setSelectedState restyles the title, the name and the image
 * border independently of the data.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.Gender;

import org.json.JSONObject;

public class HistoryItemForPopView extends LinearLayout {

    private FrameLayout imageLayout;
    private FrescoImage image;
    private TextView livingStatusText;
    private TextView titleText, nameText;
    private View dividerView;

    private Context context;

    /**
     * Never null after construction: initView starts it empty, and setHistoryData swaps a null
     * argument for an empty object.
     */
    private JSONObject data;


    private int itemWidth = 0, itemHeight = 0;

    public HistoryItemForPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HistoryItemForPopView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_history_for_pop_main_view, this, true);
        imageLayout = (FrameLayout) findViewById(R.id.history_item_img_layout);
        image = (FrescoImage) findViewById(R.id.history_item_img);
        livingStatusText = (TextView) findViewById(R.id.history_status_living_text);
        titleText = (TextView) findViewById(R.id.history_item_title);
        nameText = (TextView) findViewById(R.id.history_item_name);
        dividerView = this.findViewById(R.id.history_item_divider);

        data = new JSONObject();
        // The context is cast to Activity, so building this view from any other kind of Context
        // throws ClassCastException.
        DisplayMetrics dm = ZhanqiApplication.getScreenDen((Activity) getContext());
        int screenWidth = dm.widthPixels;
        itemWidth = ZhanqiApplication.dip2px(88);
        itemHeight = ZhanqiApplication.dip2px(49);
        resetLayoutSize();
    }


    private void bindData() {
        // optString yields an empty string and optInt yields 0 when a key is missing, so a sparse
        // object still binds without throwing.
        String picurl = data.optString("bpic");
        String title = data.optString("title");
        String name = data.optString("nickname");
        int status = data.optInt("status");
        Gender gender = Gender.getGenderByType(data.optInt("gender"));
        Drawable drawable = getContext().getResources().getDrawable((gender == Gender.FEMALE) ? R.drawable.list_gender_female_icon : R.drawable.list_gender_male_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        image.setImageURI(picurl);
        this.titleText.setText(title);
        this.nameText.setText(name);
        // Only the exact status value 4 shows the label; a missing status reads as 0 and hides it.
        if (status == 4) {
            this.livingStatusText.setVisibility(VISIBLE);
        } else {
            this.livingStatusText.setVisibility(GONE);
        }
    }

    /**
     * When selected, the title, the name and a 2 px image border use the main accent colour. When
     * not selected, the title is white, the name takes the auxiliary colour and the border becomes
     * transparent with zero width.
     */
    public void setSelectedState(boolean isSelected) {
        if (isSelected) {
            this.titleText.setTextColor(ContextCompat.getColor(context, R.color.lv_A_main_color));
            this.nameText.setTextColor(ContextCompat.getColor(context, R.color.lv_A_main_color));
            this.image.setBorder(ContextCompat.getColor(context, R.color.lv_A_main_color), 2);
        } else {
            this.titleText.setTextColor(ContextCompat.getColor(context, R.color.lv_G_pure_white));
            this.nameText.setTextColor(ContextCompat.getColor(context, R.color.lv_E_content_color_auxiliary));
            this.image.setBorder(ContextCompat.getColor(context, android.R.color.transparent), 0);
        }
    }


    public void resetLayoutSize() {
        setLayoutSize(itemWidth, itemHeight);
    }

    public void setLayoutSize(int width, int height) {
        // Returns early if the image child was not found, leaving the frame size untouched.
        if (image == null) return;
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        imageLayout.setLayoutParams(params);
    }

    public void setDividerVisible(boolean isShow) {
        if (isShow) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        return super.onTouchEvent(event);
    }

    public void setHistoryData(JSONObject data){
        // Passing the same instance again is a reference match and skips rebinding, so changes
        // made inside that object will not show until a different object is passed.
        if(this.data == data){
            return;
        }
        this.data = data;
        // A null argument is replaced with an empty object, so bindData clears the texts and hides
        // the status label.
        if (this.data == null) {
            this.data = new JSONObject();
        }
        // The tag receives the argument itself, which may be null, not the empty replacement
        // stored in this.data.
        this.setTag(data);
        bindData();
        this.invalidate();
    }
}
