/*
 * Loads the home match recommendation list from the active-pics endpoint and turns each JSON entry
 * into a HomeMatchRecommendItem, with an optional room entity. The singleton is created lazily
 * with double-checked locking on a private lock object. The request runs on io and parsing on the
 * main thread. Results reach the caller only through OnLoadListener.onSuccess. formatCount renders
 * large counts in units of ten thousand.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.teltaria.zhanqiAndroid.Bean.HomeMatchRecommendItem;

import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchRecommendManager {

    private static final Object lock = new Object();
    private static MatchRecommendManager instance;

    private MatchRecommendManager() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static MatchRecommendManager getInstance() {
	if (instance == null) {
	    synchronized (lock) {
		if (instance == null) {
		    instance = new MatchRecommendManager();
		}
	    }
	}
	return instance;
    }

    public void loadRecommendMatches(@NonNull Context context, final OnLoadListener loadListener) {
	// The home match list (static/v2.1/active/getpic/82.json).
	EsportApiProvider.getApi().getActivePics()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new ApiSubscriber<JSONArray>() {

	    @Override
	    public void onNext(JSONArray jsonArray) {
		List<HomeMatchRecommendItem> matchRecommendItems = new ArrayList<>();
		// A null or empty array returns without calling any listener method, so the caller gets no
		// callback in that case.
		if (jsonArray == null || jsonArray.length() == 0) {
		    return;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
		    JSONObject itemJson = jsonArray.optJSONObject(i);
		    HomeMatchRecommendItem item = new HomeMatchRecommendItem();
		    item.setTitle(itemJson.optString("title"));
		    item.setIcon(itemJson.optString("icon"));
		    item.setName(itemJson.optString("name"));
		    item.setCover(itemJson.optString("mpic"));
		    String remark = itemJson.optString("remark");
		    // optString turns a JSON null into the text "null", so that text is mapped back to an
		    // empty remark.
		    if (TextUtils.equals("null", remark)){
		    	remark = "";
			}
		    item.setRealStatus(itemJson.optInt("realStatus"));
            item.setVideoAlbumId(itemJson.optInt("videoAlbumId"));
		    item.setRemark(remark);
		    JSONObject roomJson = itemJson.optJSONObject("room");
		    // Only room objects with more than five keys are parsed; smaller ones leave the item's
		    // room unset.
		    if (null != roomJson && roomJson.length() > 5) {
			HomeMatchRecommendItem.RoomEntity room = new HomeMatchRecommendItem.RoomEntity();
			room.setId(roomJson.optInt("id"));
			room.setGameId(roomJson.optInt("gameId"));
			room.setVerscr(roomJson.optInt("verscr"));
			room.setGender(roomJson.optInt("gender"));
			room.setOnline(roomJson.optInt("online"));
			room.setStatus(roomJson.optInt("status"));
			room.setNickname(roomJson.optString("nickname"));
			room.setAvatar(roomJson.optString("avatar"));
			room.setTitle(roomJson.optString("title"));
			room.setUid(roomJson.optInt("uid"));
			room.setVideoId(roomJson.optString("videoId"));
			room.setSpic(roomJson.optString("spic"));
			room.setFollows(roomJson.optString("follows"));
			room.setExtraStatus(roomJson.optInt("extraStatus"));
			room.setLine(roomJson.optString("line"));
			room.setPreline(roomJson.optString("preline"));
			room.setRoomStyle(roomJson.optInt("style"));
			item.setRoom(room);
		    }
		    matchRecommendItems.add(item);
		}
		// The caller is notified only when at least one item was built.
		if (matchRecommendItems.size() == 0) {
		    return;
		}

		if (loadListener != null) {
		    loadListener.onSuccess(matchRecommendItems);
		}
	    }
	});
    }

    public String formatCount(int count) {
	String result;
	// Example: 9999 gives "9999". 15000 gives 1.5, which Math.round turns into 2, so "2万". 14999
	// gives "1万".
	if (count < 10000) {
	    result = String.valueOf(count);
	} else {
	    double c = (double) count / 10000d;
	    result = Math.round((float) c) + "万";
	}
	return result;
    }

    /**
     * loadRecommendMatches calls only onSuccess.
     */
    public interface OnLoadListener {
	void onSuccess(List<HomeMatchRecommendItem> recommendItems);

	/**
	 * @param errorCode 错误码
	 */
	void onNetError(int errorCode);

	/**
	 * @param errorCode 错误码
	 * @param errorMsg  错误信息
	 */
	void onFailed(int errorCode, String errorMsg);
    }

}
