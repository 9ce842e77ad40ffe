/*
 * Builds and shows a full-screen popup ad with one image. A tap on the image can open a web page,
 * a live room, the game center or a game details page. The Builder gathers the ad fields, and
 * create() inflates the layout, adds the image, records the show time and reports a show event.
 * The click handlers are method references on the Builder, so they share its fields and the dialog
 * reference that create() stores. A tap on the image navigates, notifies the listener, reports a
 * click event, and then dismisses the dialog.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util.DisplayUtil;
import app.core.AppPrefs;
import app.core.ApiUrls;

import java.util.HashMap;

/**
 * The dialog class adds nothing of its own; all the setup and click behaviour is in Builder.
 */
public class PopupAdDialog extends Dialog{
    // 活动
    private static final int TYPE_ACTIVITY = 1;
    // 直播间
    private static final int TYPE_LIVE_ROOM = 2;
    // 游戏中心
    private static final int TYPE_GAMECENTER_ORIENTATION = 3;
    // 游戏详情页
    private static final int TYPE_GAME_DETAILS = 4;

    private final static String TAG = "PopupAdDialog";

    /**
     * Runs after the navigation in handleAdClick and before the click event is reported, while the
     * dialog is still showing.
     */
    public interface OnAdClickListener {
        void onAdClick(PopupAdDialog dialog);
    }

    public PopupAdDialog(Context context) {
        super(context);
    }

    public PopupAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PopupAdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {
        /**
         * Set by create(); the click handlers dismiss whichever dialog this Builder created last.
         */
        private PopupAdDialog dialog;
        private Context context;
        private String imageUrl;
        private LinearLayout container;
        private ImageButton closeButton;
        /**
         * The default -1 matches no case in handleAdClick, so an image tap opens nothing but still
         * notifies the listener and reports the click.
         */
        private int type = -1;
        private OnAdClickListener listener;
        /**
         * An adType of 5 makes create() set type to 0, and 0 matches no case in handleAdClick.
         */
        private int adType = -1;
        /**
         * The empty defaults let the isEmpty checks in handleAdClick and the statistics maps work
         * even if a setter is never called.
         */
        private String title = "";
        private String url = "";
        private String roomId = "";
        private String gameId = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdType(int type) {
            this.adType = type;
            return this;
        }

        /**
         * 广告被点击跳转链接类型
         * 0：点击无跳转链接或只显示图片
         * 1：点击活动跳转html5页面
         * 2：点击广告跳转直播间
         * 3：点击广告跳转游戏中心
         * 4：点击广告跳转游戏详情页
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            if (TextUtils.isEmpty(Uri.parse(imageUrl).getScheme())) {
                this.imageUrl = "file://" + imageUrl;
            } else {
                this.imageUrl = imageUrl;
            }
            return this;
        }

        public Builder setRoomId(String roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder setListener(OnAdClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupAdDialog create() {

            // adType 为 5 时，点击广告不做跳转
            if (adType == 5){
                type = 0;
            }

            // This overrides any title that was set, so the show statistics report this fixed
            // title for the game center type.
            if (type == TYPE_GAMECENTER_ORIENTATION) {
                title = "游戏中心";
            }
            // Each call to create() builds a new dialog and replaces the stored one.
            dialog = new PopupAdDialog(context, R.style.Dialog_NoTitle);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_popup_ad, null);
            dialog.setContentView(view);
            container = view.findViewById(R.id.ll_container);
            // A tap on the container outside the image only dismisses, because the image has its
            // own listener and handles its own taps.
            container.setOnClickListener(this::onContainerClick);

            closeButton = view.findViewById(R.id.ib_close);
            closeButton.setOnClickListener(this::onCloseClick);

            // The image view is created in code and inserted at index 0, before the layout's other
            // children, with a fixed size of 230 by 338 dp.
            FrescoImage imageView = new FrescoImage(container.getContext());
            imageView.getHierarchy().setPlaceholderImage(R.drawable.default_cover);
            imageView.setOnClickListener(this::onImageClick);
            container.addView(imageView, 0, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(230.0F), DisplayUtil.dpToPx(338.0F)));
            imageView.setImageURI(imageUrl);
            // The last popup time is recorded when the dialog is built, not when it is shown.
            AppPrefs.getInstance().setPopupAdLastTime(System.currentTimeMillis());

            // The show event records the values after create() has changed them, so it reports the
            // changed type and title.
            ZhanqiApplication.getCountData("home_popupad_onShow", new HashMap<String, Object>() {{
                put("adType", adType);
                put("type", type);
                put("title", title);
                put("url", url);
                put("roomId", roomId);
                put("gameid", gameId);
            }});
            return dialog;
        }

        private void onContainerClick(View v) {
            dismissDialog();
        }

        private void onCloseClick(View v) {
            dismissDialog();
        }

        private void onImageClick(View v) {
            // handleAdClick runs first, so the activity starts before this dialog is dismissed.
            handleAdClick();
            dismissDialog();
        }

        private void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        private void handleAdClick() {
            // The cases use the fields as they are after create(), so the adType 5 and game center
            // changes apply here too.
            switch (type) {
                case TYPE_ACTIVITY:
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        Intent i = new Intent(context, WebViewActivity.class);
                        i.putExtra("title", title);
                        i.putExtra("url", url);
                        context.startActivity(i);
                    } else {
                        Log.d(TAG, "活动标题和活动地址不能为空");
                    }
                    break;
                case TYPE_LIVE_ROOM:
                    // roomId must hold a decimal integer; otherwise Integer.parseInt throws
                    // NumberFormatException before the room is opened.
                    if (!TextUtils.isEmpty(roomId)) {
                        Intent i = new Intent(context, QupaiLiveActivity.class);
                        i.putExtra("roomId", Integer.parseInt(roomId));
                        context.startActivity(i);
                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>(){{
                            put("from", "霸屏广告");
                            put("type", 1);
                        }});
                    } else {
                        Log.d(TAG, "直播间ID不能为空");
                    }
                    break;
                case TYPE_GAMECENTER_ORIENTATION:
                    // The game center case ignores the title and url fields and always opens the
                    // fixed game center address.
                    Intent intent = new Intent(context, WebGameCenterActivity.class);
                    intent.putExtra("title", "游戏中心");
                    intent.putExtra("url", ApiUrls.gameCenterUrl);
                    context.startActivity(intent);
                    break;
                case TYPE_GAME_DETAILS:
                    // With an empty gameId this method returns early, so neither the listener call
                    // nor the click statistics below run.
                    if (gameId.isEmpty()) {
                        return;
                    }

                    // The intent variable declared in the game center case is reused here, because
                    // all cases of a switch share one scope.
                    intent = new Intent(context, WebGameCenterActivity.class);
                    intent.putExtra("title", "游戏详情");
                    intent.putExtra("url", ApiUrls.gameInfoWithIdUrl(gameId));
                    context.startActivity(intent);
                    break;
            }

            if (listener != null) {
                listener.onAdClick(dialog);
            }

            ZhanqiApplication.getCountData("home_popupad_onClick", new HashMap<String, Object>() {{
                put("adType", adType);
                put("type", type);
                put("title", title);
                put("url", url);
                put("roomId", roomId);
                put("gameId", gameId);
            }});
        }
    }

}
