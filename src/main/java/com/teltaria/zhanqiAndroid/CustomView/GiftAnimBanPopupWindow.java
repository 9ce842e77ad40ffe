/*
 * Builds and shows a small popup that lets the viewer pick how gift animations are shown. The
 * choice is stored in the static QupaiLiveActivity.currentShowGiftType field that the live room
 * shares. showPopup inflates the layout, binds the two option TextViews, paints them from the
 * current value through refreshGiftModeViews, wires their click toggles and then shows the window
 * beside a gift button. Each click updates the shared value, repaints both options and posts a
 * LiveEventAction on the default EventBus so other listeners can react to the new mode.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AppLog;
import app.core.ThrottledClickListener;
import app.live.model.LiveEventAction;

/**
 * Popup with two options that set the shared QupaiLiveActivity.currentShowGiftType. A value of 2 checks
 * the all-gift option, 1 checks the little-gift option, and 0 leaves both unchecked, so at most
 * one is ever checked.
 */
public class GiftAnimBanPopupWindow extends PopupWindow {

    /**
     * Left null by every constructor except the one that calls showPopup; until then
     * refreshGiftModeViews paints nothing.
     */
    public TextView allGiftText, littleGiftText;


    public GiftAnimBanPopupWindow() {
    }

    public GiftAnimBanPopupWindow(View contentView) {
        super(contentView);
    }

    public GiftAnimBanPopupWindow(int width, int height) {
        super(width, height);
    }

    public GiftAnimBanPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * Inflates and shows the popup at once. The window size comes from showPopup's WRAP_CONTENT
     * settings, not from the width and height passed here.
     */
    public GiftAnimBanPopupWindow(Context mContext, int width, int height, ImageView giftBtn, ImageView giftBtnFullScreen, boolean isFullScreen) {
        showPopup(mContext, giftBtn, giftBtnFullScreen, isFullScreen);
    }

    public GiftAnimBanPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public GiftAnimBanPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftAnimBanPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GiftAnimBanPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GiftAnimBanPopupWindow(Context context) {
        super(context);
    }

    /**
     * 刷新礼物模式相关的view
     */
    public void refreshGiftModeViews() {

        // Any value other than 0, 1 or 2 is logged and the views keep whatever they showed before;
        // for example, 3 returns here without repainting.
        if (QupaiLiveActivity.currentShowGiftType !=0 &&  QupaiLiveActivity.currentShowGiftType != 1 && QupaiLiveActivity.currentShowGiftType != 2){

            AppLog.verbose("GiftAnimBanPopupWindow QupaiLiveActivity.currentShowGiftType 状态错误"+QupaiLiveActivity.currentShowGiftType);
            return;
        }

        if (allGiftText!=null && littleGiftText!=null ){

            // With 0, one drawable instance is shared by both TextViews, so both show the normal
            // radio icon in the unselected color.
            if (QupaiLiveActivity.currentShowGiftType == 0){
                allGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.live_gift_anim_un_selected));
                littleGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.live_gift_anim_un_selected));
                Drawable checkbox = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.ic_radio_normal);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // first gets bounds of its minimum size.
                checkbox.setBounds(0, 0, checkbox.getMinimumWidth(), checkbox.getMinimumHeight());
                allGiftText.setCompoundDrawables( checkbox,null,null,null);
                littleGiftText.setCompoundDrawables( checkbox,null,null,null);
            }

            // With 1, the little-gift option gets the checked icon and the main color, while the
            // all-gift option stays unselected.
            if (QupaiLiveActivity.currentShowGiftType == 1){

                allGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.live_gift_anim_un_selected));
                littleGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.lv_A_main_color));
                Drawable unselected = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.ic_radio_normal);

                Drawable selected = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.ic_radio_checked);
                unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
                selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());

                allGiftText.setCompoundDrawables( unselected,null,null,null);
                littleGiftText.setCompoundDrawables( selected,null,null,null);
            }

            // 2 is the mirror case: all-gift is checked and little-gift is unchecked.
            if (QupaiLiveActivity.currentShowGiftType == 2){

                allGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.lv_A_main_color));
                littleGiftText.setTextColor(ContextCompat.getColor(ZhanqiApplication.mContext,R.color.live_gift_anim_un_selected));

                Drawable unselected = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.ic_radio_normal);

                Drawable selected = ContextCompat.getDrawable(ZhanqiApplication.mContext,R.drawable.ic_radio_checked);
                unselected.setBounds(0, 0, unselected.getMinimumWidth(), unselected.getMinimumHeight());
                selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());

                allGiftText.setCompoundDrawables( selected,null,null,null);
                littleGiftText.setCompoundDrawables( unselected,null,null,null);
            }
        }

    }

    public void showPopup(Context mContext, final ImageView giftBtn, final ImageView giftBtnFullScreen, boolean isFullScreen) {

        final View popView;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, since the PopupWindow itself becomes the host through
        // setContentView.
        popView = inflater.inflate(R.layout.view_gift_anim_switch, null, false);
        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches plus focus let a tap outside the popup, or the back key, dismiss it.
        this.setOutsideTouchable(true);
        // A transparent background, so only the inflated layout is visible.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);

        allGiftText = (TextView) popView.findViewById(R.id.tv_ban_all_gift);
        littleGiftText = (TextView) popView.findViewById(R.id.tv_ban_little_gift);

        // Paints the options from the current shared value before any click, so the popup opens
        // showing the existing mode.
        refreshGiftModeViews();

        allGiftText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                // Clicking the checked option clears the choice and clicking the other one selects
                // it: 2 becomes 0, while 0 or 1 becomes 2.
                if (QupaiLiveActivity.currentShowGiftType == 2){
                    QupaiLiveActivity.currentShowGiftType= 0;
                }else {
                    QupaiLiveActivity.currentShowGiftType = 2;
                }

                refreshGiftModeViews();
                // The static value is already updated when the event is posted, so subscribers
                // handling change_gift_show_mode read the new mode from
                // QupaiLiveActivity.currentShowGiftType.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LiveEventAction("change_gift_show_mode"));
            }
        });


        littleGiftText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

                // Same toggle for the little-gift option: 1 becomes 0, while 0 or 2 becomes 1.
                if (QupaiLiveActivity.currentShowGiftType == 1){
                    QupaiLiveActivity.currentShowGiftType= 0;
                }else {
                    QupaiLiveActivity.currentShowGiftType = 1;
                }

                refreshGiftModeViews();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LiveEventAction("change_gift_show_mode"));
            }
        });


        // The two branches are mutually exclusive, so exactly one showAtLocation call runs per
        // showPopup.
        if (isFullScreen) {

            int[] location = new int[2];
            giftBtnFullScreen.getLocationOnScreen(location);
            // Places the popup's top-left corner 62dp left of and 72dp above the full-screen gift
            // button's on-screen top-left corner. With NO_GRAVITY these offsets are measured from
            // the window's top-left.
            this.showAtLocation(giftBtnFullScreen, Gravity.NO_GRAVITY, location[0] - ZhanqiApplication.dip2px(62), location[1] - ZhanqiApplication.dip2px(72));

        }

        if (!isFullScreen) {

            int[] location = new int[2];
            giftBtn.getLocationOnScreen(location);
            // Places the popup 156dp left of the gift button and 21dp above a point one
            // full-screen-button height below the button's top. giftBtnFullScreen is read here
            // too, so it must be non-null in this mode as well.
            this.showAtLocation(giftBtn, Gravity.NO_GRAVITY, location[0] - ZhanqiApplication.dip2px(156), location[1] + giftBtnFullScreen.getHeight() - ZhanqiApplication.dip2px(21));
        }
    }
}
