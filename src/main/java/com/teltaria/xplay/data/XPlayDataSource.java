package com.teltaria.xplay.data;

import com.teltaria.xplay.net.XPlayApi;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

/**
 * Data of the xplay main page: the game labels that become its tabs and the floating gift ad.
 */
public class XPlayDataSource {

    /**
     * The game labels, each with id and name.
     */
    public static Observable<List<JSONObject>> getGameList() {
        return XPlayApi.getService().getHomeGameList();
    }

    /**
     * The floating ad state; pop 1 means it is shown.
     */
    public static Observable<JSONObject> getFloatAd() {
        return XPlayApi.getService().getHomeFloatAd();
    }
}
