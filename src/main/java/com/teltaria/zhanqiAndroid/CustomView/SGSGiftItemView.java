/*
 * Shows one gift tier as a label, a wait time and a received flag, styled differently when the
 * view is selected. setGiftInfo stores the data and index and redraws. Selected state is read only
 * inside updateViews, so changing the selection needs another setGiftInfo call to restyle.
 * onMeasure pads unselected items by the height gap between the large and small fonts, which is
 * measured once in the constructor.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.SGSGiftInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.GiftState;

public class SGSGiftItemView extends LinearLayout {
    private View flagView;
    private TextView labelView,timeView;
    private View backgroundView;
    /**
     * Indexed by giftIndex, so callers must pass 0 to 3; any other index throws
     * ArrayIndexOutOfBoundsException in updateViews.
     */
    private int[] levelTextResIds = new int[]{R.string.zqm_room_gift_level1,R.string.zqm_room_gift_level2,
            R.string.zqm_room_gift_level3,R.string.zqm_room_gift_level4};

    private SGSGiftInfo giftInfo;
    private int giftIndex;
    private int largeTextSize, smallTextSize;
    private int extraHeight;

    public SGSGiftItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.zqm_room_gift_item,this,true);
        flagView = findViewById(R.id.room_gift_item_flag);
        labelView = findViewById(R.id.room_gift_item_label);
        timeView = findViewById(R.id.room_gift_item_time);
        backgroundView = findViewById(R.id.room_gift_item_bg);

        Resources resources = getContext().getResources();
        largeTextSize = resources.getDimensionPixelSize(R.dimen.base_font_size_l);
        smallTextSize = resources.getDimensionPixelSize(R.dimen.base_font_size_s);

        // Two throwaway TextViews are measured with no constraints to find how much taller a line
        // is at the large size than at the small one.
        TextView largeTextView = new TextView(context);
        largeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
        largeTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        TextView smallTextView = new TextView(context);
        smallTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallTextSize);
        smallTextView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        extraHeight = largeTextView.getMeasuredHeight()-smallTextView.getMeasuredHeight();
    }

    private void updateViews(){
        if(giftInfo == null){
            return;
        }
        labelView.setText(levelTextResIds[giftIndex]);
        String string = getContext().getString(R.string.zqm_room_gift_time);
        // The level is treated as seconds and divided down to whole minutes, so 150 gives 2. Every
        // "x" in the time template is then replaced by that number.
        int minute = giftInfo.getLevel()/60;
        timeView.setText(string.replace("x",String.valueOf(minute)));

        Resources resources = getContext().getResources();
        if(isSelected()){
            labelView.setTextColor(resources.getColor(R.color.sgs_khaki));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX,largeTextSize);
            backgroundView.setBackgroundResource(R.drawable.khaki_round_bound);
        } else {
            labelView.setTextColor(resources.getColor(R.color.base_gray));
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            backgroundView.setBackgroundResource(R.drawable.gray_round_bound);
        }

        // Only the RECEIVED state shows the flag; every other state hides it.
        GiftState state = GiftState.getByValue(giftInfo.getStatus());
        switch (state){
            case RECEIVED:
                flagView.setVisibility(VISIBLE);
                break;
            default:
                flagView.setVisibility(GONE);
                break;
        }
    }

    public void setGiftInfo(SGSGiftInfo giftInfo, int giftIndex) {
        this.giftInfo = giftInfo;
        this.giftIndex = giftIndex;
        updateViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An unselected item uses the small label size, so adding the measured gap keeps its
        // height level with a selected item whose label uses the large size.
        if (!isSelected()){
            int i = getMeasuredHeight()+extraHeight;
            setMeasuredDimension(getMeasuredWidth(),i);
        }
    }
}
