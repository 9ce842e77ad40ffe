/*
 * Renders one history list row from a JSON record: a cover image, title, nickname with a gender
 * icon, a living label, an optional check mark and a divider. init() inflates the layout, caches
 * the child views and sizes the cover from the screen width. setHistoryData() swaps the record and
 * calls update() to refill the children. The owning list drives the check mark through the check
 * methods, and it only flips while visible.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.Gender;

import org.json.JSONObject;

public class HistoryItemView extends LinearLayout {
    private FrescoImage imgView;
    private TextView statusLivingText;
    private TextView titleView;
    private TextView nameView;
    private JSONObject historyData;
    private View divider;
    private ImageView checkView;
    private FrameLayout coverImgLayout;

    /**
     * Cover size in pixels, computed once in init from the screen width and reused by the
     * no-argument setCoverImageSize.
     */
    private int coverWidth = 0;
    private int coverHeight = 0;

    public HistoryItemView(Context context) {
        super(context);
        init();
    }
    public HistoryItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.history_item_view, this, true);
        checkView = (ImageView)findViewById(R.id.history_item_check);
        coverImgLayout = (FrameLayout)findViewById(R.id.history_item_img_layout);
        imgView = (FrescoImage)findViewById(R.id.history_item_img);
        statusLivingText = (TextView)findViewById(R.id.history_status_living_text);
        titleView = (TextView)findViewById(R.id.history_item_title);
        nameView = (TextView)findViewById(R.id.history_item_name);
        divider = findViewById(R.id.history_item_divider);

        historyData = new JSONObject();
        // The context is cast to Activity, so the view must be created with an Activity context.
        // On a screen 1080 pixels wide, 1080 × 0.32 = 345.6 rounds up to 346, and 1080 × 0.18133 ≈
        // 195.84 rounds up to 196.
        DisplayMetrics size = ZhanqiApplication.getScreenDen((Activity)getContext());
        coverWidth = (int)Math.ceil(size.widthPixels * 0.32);
        coverHeight = (int)Math.ceil(size.widthPixels * 0.18133333333333335);
        setCoverImageSize();
    }
    public void setCoverImageSize() {
        setCoverImageSize(coverWidth, coverHeight);
    }
    public void setCoverImageSize(int width, int height) {
        // The null check is on the image view, but the size is applied to its surrounding frame
        // layout.
        if (imgView != null) {
            ViewGroup.LayoutParams params = coverImgLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            coverImgLayout.setLayoutParams(params);
        }
    }
    public void setHistoryData(JSONObject data) {
        // The record is compared by reference, so passing the same object again skips the refresh
        // even if its contents changed. A null record becomes an empty object, so update shows
        // blank text, status 0 and the gender for type 0, while the tag keeps the raw null.
        if (historyData != data) {
            this.historyData = data;
            if (historyData == null)
                historyData = new JSONObject();
            setTag(data);
            update();
            invalidate();
        }
    }
    public void setItemCheckenable(boolean enable) {
        checkView.setVisibility(enable ? View.VISIBLE : View.GONE);
        // Hiding the check also clears it, so isItemChecked reports false while the check is
        // hidden.
        if (!enable)
            checkView.setSelected(false);
    }
    public void setItemChecked(boolean check) {
        checkView.setSelected(check);
    }
    public boolean isItemChecked() {
        return checkView.isSelected();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }

    /**
     * The check toggles only while it is visible, so a hidden check stays unselected.
     */
    public void setCheckViewSelected() {
        if (checkView.getVisibility() == View.VISIBLE)
            checkView.setSelected(!checkView.isSelected());
    }
    public void showDividerLine(boolean show) {
        if (show)
            divider.setVisibility(VISIBLE);
        else
            divider.setVisibility(GONE);
    }

    private void update() {
        String imgUrl = historyData.optString("bpic");
        String title = historyData.optString("title");
        String name = historyData.optString("nickname");
        int status = historyData.optInt("status");
        Gender gender = Gender.getGenderByType(historyData.optInt("gender"));
        int drawableId = gender == Gender.FEMALE ? R.drawable.list_gender_female_icon : R.drawable.list_gender_male_icon;
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        // Bounds must be set by hand because setCompoundDrawables draws using the drawable's
        // existing bounds. Any gender other than female gets the male icon.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        imgView.setImageURI(imgUrl);
        titleView.setText(title);
        nameView.setText(name);
        nameView.setCompoundDrawables(null, null, drawable, null);
        // Only status 4 shows the living label. Any other value hides it, including a missing
        // status, which reads as 0.
        if (status == 4)
            statusLivingText.setVisibility(VISIBLE);
        else
            statusLivingText.setVisibility(GONE);


    }
}
