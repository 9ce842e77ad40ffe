/*
 * Shows a follow prompt in the room chat list: the view starts hidden, show fills in the avatar,
 * stores the callback and makes it visible, and a click on the prompt area hides it again, records
 * a count event and calls the callback's onClick. The callback is released when the view leaves
 * the window.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * 房间聊天列表的关注布局提示
 *
 */
public class RoomChatFollowView extends RelativeLayout implements View.OnClickListener {

    private View rootView;

    private FrescoImage avatarView;

    private RelativeLayout clickView;

    private FollowClickListener clickListener;


    public RoomChatFollowView(Context context) {
        super(context);
        initView(context);

    }


    private void initView(Context context) {
        // Inflating with attachToRoot true returns the root passed in, so rootView is this view
        // itself and hiding it hides the whole widget.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_room_chat_follow, this, true);
        rootView.setVisibility(View.GONE);
        avatarView = rootView.findViewById(R.id.iv_avator);
        clickView = rootView.findViewById(R.id.rl_view);
        clickView.setOnClickListener(this);
    }

    /***
     * @param avatorImgUrl         头像Url
     * @param anchorName           主播名
     * @param them_follow_num      被关注数
     * @param chat_list_online_num 在线人数
     * @param mViewClik            关注提示回调
     */
    public void show(String avatorImgUrl, String anchorName, int them_follow_num, int chat_list_online_num, FollowClickListener mViewClik) {
        avatarView.setImageURI(avatorImgUrl);
        rootView.setVisibility(View.VISIBLE);
        // Each call replaces the previous callback; with a null one a click only hides the prompt
        // and records the count.
        clickListener = mViewClik;
    }


    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_view:
                // Hidden before the callback runs, so a callback that calls show again leaves the
                // prompt visible.
                rootView.setVisibility(GONE);
                ZhanqiApplication.getCountData("gamelive_por_focus_click", null);
                if (clickListener != null) {
                    clickListener.onClick();
                }

                break;

        }// end switch
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, clicks no longer reach the old callback until show is called again.
        clickListener = null;
    }


    public interface FollowClickListener {
        void onFollowResult(Boolean result);

        void onClick();
    }

    /**
     * Each constructor runs initView, so the prompt starts hidden and clickable whichever path
     * creates it.
     */
    public RoomChatFollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomChatFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomChatFollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
