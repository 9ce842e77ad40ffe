/*
 * Hosts a web view that shows an activity page for the current live room. The page address is a
 * base URL plus a query built from a JSON object. That object holds either the room's channel,
 * room and game ids with the stored user token and phone, or data passed in through room_ads. The
 * web view reports load completion and asks for JS init parameters through the JsHandler
 * callbacks. Loading happens on becoming visible while a reload is due, after login, after an
 * activity result with request code 1, or from room_ads, and a configuration change marks a reload
 * as due.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.RoomActivityWebView;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppLog;
import app.core.AppPrefs;
import app.core.ApiUrls;
import app.framework.FrameworkConfig;
import app.base.fragment.BaseFragment;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivityFragment extends BaseFragment implements RoomActivityWebView.JsHandler {
    private static final String TAG = "ROOM_ACTIVITY";
    private static final String ACTIVITY_URL = ApiUrls.roomActivePageUrl();
    /**
     * The last JSON string passed to loadPage. It stays null until the first load, and while it is
     * null isNeedReload returns true.
     */
    private String activityData;
    /**
     * The last load-finished state reported by the web view, which getIsFinish exposes.
     */
    private boolean isFinish;
    private QupaiLiveActivity liveActivty;
    /**
     * Starts true so the first visible state loads, and it is set again on each configuration
     * change.
     */
    private boolean needReload = true;

    private RoomActivityWebView contentView;

    private boolean isNeedReload() {
        return needReload || activityData == null;
    }


    @Override
    public String getJSInitParams(String eventID, JSONObject data) {
        // Builds {platform, api_version, device_id, data:{event_id, content}}. A JSONException is
        // logged and the object built so far is still returned as a string.
        JSONObject obj = new JSONObject();
        try {
            obj.put("platform", "APhone");
            obj.put("api_version", "2.0");
            obj.put("device_id", FrameworkConfig.getImei());
            JSONObject content = new JSONObject();
            content.put("event_id", eventID);
            content.put("content", data);
            obj.put("data", content);
        } catch (JSONException e) {
            Log.e(TAG, "create json object error", e);
        }
        return obj.toString();
    }

    @Override
    public void getLoadFinish(boolean isLoadFinish) {
        this.isFinish = isLoadFinish;
    }

    public void loadPage(String data) {
        activityData = data;
        try {
            JSONObject obj = new JSONObject(data);
            Iterator<String> keys = obj.keys();

            // Each top-level key and its value are URL-encoded into name=value pairs joined by
            // '&'. For example, {"roomId":"12","gameId":"3"} gives roomId=12&gameId=3, in the
            // iterator's key order, which is appended after '?'.
            StringBuilder sb = new StringBuilder();
            while (keys.hasNext()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                String name = keys.next().toString();
                String value = obj.getString(name);
                sb.append(Uri.encode(name)).append('=').append(Uri.encode(value));
            }
            String url = ACTIVITY_URL + "?" + sb.toString();
            // the query carries the user token, so only the base address is logged
            Log.d(TAG, "activity url: " + ACTIVITY_URL);

            // The parsed object is handed to the web view before the URL is posted, and
            // postLoadURL defers the actual load to the view's message queue.
            if (contentView != null) {
                contentView.setContent(obj);
            }
            postLoadURL(url);
        } catch (JSONException e) {
            Log.e(TAG, "data error", e);
        }
    }

    public void loginSuccess() {
        // Nothing loads while there is no web view, but the next visible state still loads if a
        // reload is due.
        if (contentView != null) {
            loadHomePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the home page, and other results go to the
        // superclass alone.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadHomePage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        needReload = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.zqm_room_activity_fragment, container, false);

        contentView = rootView.findViewById(R.id.room_activity_content);
        WebSettings settings = contentView.getSettings();
        // JavaScript must be enabled for the page to run the scripts that call back through the
        // JsHandler set below.
        settings.setJavaScriptEnabled(true);
        contentView.setJsHandler(this);
        contentView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to the live activity as a confirmation dialog, and with no activity
                // set they are dropped.
                if (liveActivty != null) {
                    liveActivty.showDownloadDialog("确定下载此应用?", url);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view loads an empty URL so the page is cleared.
        contentView.setIsFirst(false);
        contentView.loadUrl("");
    }


    /**
     * Takes JSON of the form {actid, data}. active loads data, a JSON string, as the page query,
     * and room switches the live activity to data.roomId. Other actid values do nothing, and parse
     * errors are logged.
     */
    public void room_ads(final String data) {
        Log.d(TAG, "open activity...");
        try {
            JSONObject obj = new JSONObject(data);
            String actid = obj.getString("actid");
            if ("active".equals(actid)) {
                String s = obj.getString("data");
                Log.d(TAG, "open activity, data=" + s);
                loadPage(s);
            } else if ("room".equals(actid)) {
                final String roomId = obj.getJSONObject("data").getString("roomId");
                // The room switch runs on the UI thread, and a non-numeric roomId makes parseInt
                // throw, which is logged inside the runnable instead of being propagated.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            liveActivty.resetRoomState(Integer.parseInt(roomId));
                        } catch (Exception e) {
                            AppLog.errorWithThrowable(TAG, e, "enter live room error");
                        }
                    }
                });
            }
        } catch (JSONException e) {
            Log.d(TAG, "data error", e);
        }
    }

    public void setLiveActivty(QupaiLiveActivity liveActivty) {
        this.liveActivty = liveActivty;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
        // The page loads only when it is visible and a reload is due. The flag is then cleared so
        // later visibility changes reuse the page; with no web view yet it stays set.
        if (!isNeedReload()) {
            return;
        }
        loadHomePage();
        needReload = contentView == null;
    }

    private void loadHomePage() {
        LiveRoomInfo roomInfo = LiveRoomInfo.getInstance();
        String channelID = roomInfo.channelID;
        String roomID = roomInfo.roomID;
        String gameID = roomInfo.gameID;
        // All three ids must be non-empty to load. For example, an empty roomID logs "lack
        // activity info" and clears the view with an empty URL instead.
        if (!TextUtils.isEmpty(channelID) && !TextUtils.isEmpty(roomID) && !TextUtils.isEmpty(gameID)) {
            JSONObject data = new JSONObject();
            try {
                data.put("channelId", channelID);
                data.put("roomId", roomID);
                data.put("gameId", gameID);
                // sid and bind_mobile come from stored preferences and are sent along with the
                // room ids in the page query.
                data.put("sid", AppPrefs.getInstance().getString("user_token"));
                data.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadPage(data.toString());
        } else {
            Log.d(TAG, "lack activity info");
            if (contentView != null) {
                contentView.setIsFirst(false);
                contentView.loadUrl("");
            }
        }
    }


    private void postLoadURL(final String url) {
        // With no web view yet this returns at once, and the URL is not kept for a later load.
        if (contentView == null) {
            return;
        }
        contentView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "post load url...");
                contentView.setIsFirst(false);
                contentView.loadUrl(url);
            }
        });
    }

    public RoomActivityWebView getContentView() {
        return contentView;
    }

    public boolean getIsFinish() {
        return isFinish;
    }
}
