/*
 * Hosts a room activity web page in a bar that starts hidden and acts as the handler for its own
 * JavaScript bridge. loadActivityPage stores the room and activity ids and hands the page a JSON
 * bundle of session, room and activity data. It then loads the page URL through the view's message
 * queue, shows the bar and calls the close callback with true. The page later calls room_ads to
 * open an activity page or switch rooms; the bar then hides and reports false. getJSInitParams and
 * getLoadFinish answer the bridge, the latter recording whether the page has loaded.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.widget.ImageView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;

import app.core.AppLog;
import app.core.AppPrefs;
import app.framework.FrameworkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivityBar extends RoomActivityWebView implements RoomActivityWebView.JsHandler {
    /**
     * Receives true right after the bar is shown with a page, and false after room_ads hides it.
     */
    public interface OnCloseCallback {
        void onClose(boolean toWaitPage);
    }

    private ImageView closeView;
    private OnCloseCallback mOnCloseCaller;
    private String gameID;
    private String roomID;
    private String channelID;
    private String activeID;
    private QupaiLiveActivity liveActivty;

    // 活动页已加载完成
    private boolean isFinish;
    public boolean getIsFinish(){
        return isFinish;
    }

    /**
     * Registers itself as the bridge handler and stays GONE until a page is loaded.
     */
    public RoomActivityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setJsHandler(this);
        setVisibility(GONE);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Download requests are ignored until loadActivityPage has supplied a QupaiLiveActivity.
                if(liveActivty!=null){
                    // 弹出下载确认框
                    liveActivty.showDownloadDialog("确定下载此应用?",url);
                }
            }
        });
    }

    @Override
    public String getJSInitParams(String id, JSONObject paramsObj) {
        // Wraps an event as {platform: APhone, api_version: 2.0, device_id, data: {event_id,
        // content}}; if a put fails, the fields added so far are still returned.
        JSONObject result = new JSONObject();
        try {
            String platform = "APhone";
            String apiVersion = "2.0";
            result.put("platform", platform);
            result.put("api_version", apiVersion);
            result.put("device_id", FrameworkConfig.getImei());
            JSONObject data = new JSONObject();
            data.put("event_id", id);
            data.put("content", paramsObj);
            result.put("data", data);
        } catch (JSONException e) {
            Log.e("ROOM_ACTIVITY", "create json object error", e);
        }
        return result.toString();
    }

    @Override
    public void getLoadFinish(boolean isFinish) {
        // Called through the bridge; isFinish stays false until then.
        this.isFinish = isFinish;
    }

    public void loadActivityPage(QupaiLiveActivity liveActivity, final String gameid, final String roomid,
            JSONObject activeBean, OnCloseCallback caller) {
        Log.d("ROOM_ACTIVITY", "request activity page,gameid=" + gameid + ", roomid=" + roomid);
        liveActivty = liveActivity;
        gameID = gameid;
        roomID = roomid;
        mOnCloseCaller = caller;
        channelID = activeBean.optString("channelId");
        activeID = activeBean.optString("activeId");
        final String url = activeBean.optString("url");
        // With no URL the fields above are kept, but the bar stays hidden, no page loads and the
        // callback is not called.
        if (TextUtils.isEmpty(url)) {
            Log.i("ROOM_ACTIVITY", "no activity");
            return;
        }
        // The bundle carries the saved user_token as sid, the bound phone, the room ids and the
        // whole activity object, and it is set before the load is posted; a JSON failure is only
        // printed and the page still loads.
        try {
            JSONObject obj = new JSONObject();
            obj.put("sid", AppPrefs.getInstance().getString("user_token"));
            obj.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
            JSONObject room = new JSONObject();
            room.put("roomId", roomid);
            room.put("channelId", channelID);
            room.put("gameId", gameid);
            obj.put("room", room);
            obj.put("activity", activeBean);
            setContent(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ROOM_ACTIVITY", "load activity page, url=" + url);
        // loadUrl runs on a later pass of the view's message queue, after the bar is made visible
        // below.
        post(new Runnable() {
            @Override
            public void run() {
                setIsFirst(false);
                loadUrl(url);
            }
        });
        setVisibility(VISIBLE);
        if (mOnCloseCaller != null) {
            mOnCloseCaller.onClose(true);
        }
    }

    /**
     * Parses {actid, data}: active passes the data string to postShowActivityPage; room reads
     * data.roomId and, on the view's queue, resets the live activity to that room, logging a
     * non-numeric id; any other actid only hides the bar.
     */
    public void room_ads(String param) {
        Log.d("ROOM_ACTIVITY", "open activity...");
        try {
            JSONObject obj = new JSONObject(param);
            String actid = obj.getString("actid");
            if ("active".equals(actid)) {
                String data = obj.getString("data");
                Log.d("ROOM_ACTIVITY", "open activity, data=" + data);
                liveActivty.postShowActivityPage(data);
            } else if ("room".equals(actid)) {
                final String roomId = obj.getJSONObject("data").getString("roomId");
                post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            liveActivty.resetRoomState(Integer.parseInt(roomId));
                        } catch (Exception e) {
                            AppLog.errorWithThrowable("ROOM_ACTIVITY", e, "enter live room error");
                        }

                    }
                });
            }
            setVisibility(GONE);
            if (mOnCloseCaller != null) {
                mOnCloseCaller.onClose(false);
            }
        } catch (JSONException e) {
            // A missing actid or data field lands here, so the bar stays visible and the callback
            // is not called.
            Log.d("ROOM_ACTIVITY", "data error", e);
        }
    }
}
