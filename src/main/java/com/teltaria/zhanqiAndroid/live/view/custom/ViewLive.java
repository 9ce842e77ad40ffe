package com.teltaria.zhanqiAndroid.live.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The small window that plays one link-mic guest's stream over the anchor's preview: the stream's
 * TextureView, the guest's nickname, and a close tap that hides the window and tells the callback.
 */
public class ViewLive extends FrameLayout {

    /** Told when the user closes the window. */
    public interface ViewCloseCallback {
        void onViewClose();
    }

    private final TextureView textureView;
    private final TextView nickNameView;
    private ViewCloseCallback closeCallback;
    private String streamId;
    private int channelId;

    public ViewLive(Context context) {
        this(context, null);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        nickNameView = new TextView(context);
        addView(nickNameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (closeCallback != null) {
                    closeCallback.onViewClose();
                }
            }
        });
    }

    public void setViewCloseCallback(ViewCloseCallback callback) {
        closeCallback = callback;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamID() {
        return streamId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setNickName(String nickName) {
        nickNameView.setText(nickName);
    }

    /** The link-mic message of the guest: its channel goes back in the size and close replies. */
    public void setLmUserInfo(JSONObject message) {
        if (message != null) {
            channelId = message.optInt("channelid");
        }
    }

    /** Shows the window before the first frame arrives. */
    public void prepareToPlay() {
        setVisibility(View.VISIBLE);
    }

    /** The stream's size changed: lay the texture out again. */
    public void onVideoSizeChanged() {
        textureView.requestLayout();
    }
}
