/*
 * Advertising popup dialog built through a Builder that collects an image source and a click
 * target. build() inflates the layout and makes the builder the click handler for the container,
 * the image and the close button. It also posts a task that loads the image from the network
 * through Fresco or decodes it from a local file. Only when a bitmap arrives is it set, the
 * container made visible, the show time saved in SettingsManager and a show event counted; any
 * failure dismisses the dialog. A tap on the image opens the page matching actionType and counts a
 * click, and a tap on any of the three views dismisses the popup; build() returns the dialog
 * without showing it.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import app.core.ApiUrls;

import java.io.File;
import java.util.HashMap;

public class PopupAdDialog extends Dialog {

    /**
     * Values for setImage's imageType; any other value makes the load task dismiss the dialog.
     */
    public static final int IMAGE_TYPE_NETWORK = 0;
    public static final int IMAGE_TYPE_LOCAL = 1;
    private static final String TAG = "PopupAdDialog";

    public PopupAdDialog(Context context) {
        super(context);
    }

    public PopupAdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PopupAdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder implements View.OnClickListener {
        private Context context;
        private ImageView backgroundView;
        private ImageButton closeButton;
        private LinearLayout container;
        /**
         * -1 is the unset value and matches no jump target, so tapping the image then only logs
         * and counts the click.
         */
        private int actionType = -1;
        private String title = "";
        private String url = "";
        /**
         * -1 marks a missing room; a live-room jump (type 2) is refused while it stays -1.
         */
        private int roomId = -1;
        private String gameId = "";
        private String imagePath;
        /**
         * Lets the load callbacks and the click handlers dismiss the dialog this builder created;
         * replaced on each build() call.
         */
        private PopupAdDialog dialog;
        private int imageType;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * imageType should be IMAGE_TYPE_NETWORK or IMAGE_TYPE_LOCAL; with a null or empty path no
         * load, show event or dismissal happens.
         */
        public Builder setImage(String imagePath, int imageType) {
            this.imagePath = imagePath;
            this.imageType = imageType;
            return this;
        }


        public Builder setActionType(int actionType) {
            this.actionType = actionType;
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

        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public Builder setGameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public PopupAdDialog build() {
            dialog = new PopupAdDialog(context, R.style.Dialog_NoTitle);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_popup_ad, null);
            dialog.setContentView(contentView);
            container = ((LinearLayout) contentView.findViewById(R.id.ll_container));
            container.setOnClickListener(this);
            backgroundView = ((ImageView) contentView.findViewById(R.id.iv_bg));
            backgroundView.setOnClickListener(this);
            closeButton = (ImageButton) contentView.findViewById(R.id.ib_close);
            closeButton.setOnClickListener(this);

            // Posted, so the load starts later from the container's message queue rather than
            // inside build().
            container.post(new Runnable() {

                @Override
                public void run() {
                    if (!TextUtils.isEmpty(imagePath)) {

                        switch (imageType) {
                            case IMAGE_TYPE_NETWORK:
                                // The success callback still checks for a null bitmap and treats
                                // it like a failure.
                                FrescoUtil.loadBitmap(imagePath, true, new BaseBitmapDataSubscriber() {
                                    @Override
                                    protected void onNewResultImpl(Bitmap bitmap) {
                                        if (bitmap != null) {
                                            backgroundView.setImageBitmap(bitmap);
                                            container.setVisibility(View.VISIBLE);
                                            // The show time is stored only once an image is
                                            // actually set, so a failed load leaves the last
                                            // recorded show time unchanged.
                                            SettingsManager.getInstance().setLastPopupAdTime(System.currentTimeMillis());
                                            ZhanqiApplication.getCountData("home_popupad_onShow", new HashMap<String, Object>() {{
                                                put("type", actionType);
                                                put("title", title);
                                                put("url", url);
                                                put("roomId", roomId);
                                                put("gameid", gameId);
                                            }});
                                        } else {
                                            Log.d(TAG, "set background error, exit");
                                            dismissDialog();
                                        }
                                    }

                                    @Override
                                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                        Log.d(TAG, "set background error, exit");
                                        dismissDialog();
                                    }
                                });
                                break;
                            case IMAGE_TYPE_LOCAL:
                                // A null result means the file could not be decoded, so the file
                                // is deleted before the dialog is dismissed.
                                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                if (bitmap != null) {
                                    backgroundView.setImageBitmap(bitmap);
                                    container.setVisibility(View.VISIBLE);
                                    SettingsManager.getInstance().setLastPopupAdTime(System.currentTimeMillis());
                                    ZhanqiApplication.getCountData("home_popupad_onShow", new HashMap<String, Object>() {{
                                        put("type", actionType);
                                        put("title", title);
                                        put("url", url);
                                        put("roomId", roomId);
                                        put("gameid", gameId);
                                    }});
                                } else {
                                    new File(imagePath).delete();
                                    Log.d(TAG, "set background error, exit");
                                    dismissDialog();
                                }
                                break;
                            default:
                                dismissDialog();

                        }

                    }

                }
            });

            return dialog;
        }

        @Override
        public void onClick(View v) {
            // The image case has no break and falls through, so tapping the image jumps and then
            // dismisses, while the container and close button only dismiss.
            switch (v.getId()) {
                case R.id.iv_bg:
                    jumpToTarget();
                case R.id.ll_container:
                case R.id.ib_close:
                    dismissDialog();
                    break;
            }
        }

        private void jumpToTarget() {

            // Type 1 opens a web page and needs title and url, 2 opens a live room and needs
            // roomId, 3 opens the game center with a fixed title and URL, and 4 opens a game
            // detail page and needs a non-empty gameId.
            switch (actionType) {
                case 1:
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    } else Log.d(TAG, "活动标题和活动地址不能为空");
                    break;
                case 2:
                    if (roomId != -1) {
                        Intent intent = new Intent(context, QupaiLiveActivity.class);
                        intent.putExtra("roomId", roomId);
                        context.startActivity(intent);
                        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                            // Live-room jumps also count a goto_liveroom event with a source label
                            // and type 1.
                            put("from", "霸屏广告");
                            put("type", 1);
                        }});
                    } else Log.d(TAG, "直播间ID不能为空");
                    break;
                case 3: {
                    Intent intent = new Intent(context, WebGameCenterActivity.class);
                    intent.putExtra("title", "游戏中心");
                    intent.putExtra("url", ApiUrls.GAME_CENTER_URL);
                    context.startActivity(intent);
                }
                break;
                case 4:
                    if (!gameId.isEmpty()) {
                        Intent intent = new Intent(context, WebGameCenterActivity.class);
                        intent.putExtra("title", "游戏详情");
                        intent.putExtra("url", ApiUrls.getGameDetailUrl(gameId));
                        context.startActivity(intent);
                    } else {
                        // Only the type 4 failure returns early and skips the click event; failed
                        // checks for types 1 and 2 and unknown types still reach the click count
                        // below.
                        return;
                    }
                    break;
                default:
                    Log.d(TAG, "不支持的跳转类型： " + actionType);
                    break;
            }

            // The initializer runs inside Builder, so for type 3 it overwrites the builder's own
            // title field with the game center title before recording it, and later uses of this
            // builder see that value.
            ZhanqiApplication.getCountData("home_popupad_onClick", new HashMap<String, Object>() {
                {
                    put("type", actionType);
                    if (actionType == 3)
                        title = "游戏中心";
                    put("title", title);
                    put("url", url);
                    put("roomId", roomId);
                    put("gameId", gameId);
                }
            });

        }

        /**
         * Does nothing before build() has created a dialog.
         */
        private void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }
}
