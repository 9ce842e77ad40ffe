/*
 * Turns ad configuration JSON into shared static state on GoogleAdHelper and into GoogleAdBean
 * objects. getGoogleAdHelperInfo maps the object through Gson to GoogleAdLocalBean and then builds
 * a "startad" command JSON for each ad list entry. It dispatches on the ad type: "C" overwrites
 * the single image-ad settings, "K" appends a GoogleImageAdBean to imageAds, and "G" appends a
 * GoogleAdBeanForCountDown to countDownAds. Because "K" and "G" append to lists that persist
 * across calls, each call adds further entries. getGoogleAdInfo reads a command JSON of that shape
 * back into a GoogleAdBean.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import app.core.GoogleAdHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAdBeanParser {
    /**
     * Builds a fixed "startad" command of type "C" with a delay of "10" and a sample VAST ad tag
     * URL.
     */
    private  JSONObject cookAD() {
        JSONObject ad = new JSONObject();
        try {
            ad.put("cmdid", "startad");
            ad.put("tid", "C");
            ad.put("url", "https://pubads.g.doubleclick.net/gampad/ads?sz=640x480&iu=/124319096/external/single_ad_samples&ciu_szs=300x250&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&cust_params=deployment%3Ddevsite%26sample_ct%3Dlinear&correlator=");
            ad.put("type", "1");
            ad.put("delaytime", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad;
    }
    public  void getGoogleAdHelperInfo(JSONObject jsonObject) {
        GoogleAdLocalBean googleAdLocalBean = new Gson().fromJson(jsonObject.toString(), GoogleAdLocalBean.class);
        if (googleAdLocalBean == null) {
            return;
        }
        List<GoogleAdLocalBean.AdListEntity> adEntities = googleAdLocalBean.getAdList();
        for (GoogleAdLocalBean.AdListEntity item : adEntities) {
            // The on/off flag comes from getAllPlatform, while the "platform" key below uses
            // getPlatform. A value other than 0 or 1 leaves imageAdEnabled unchanged in the "C"
            // case and leaves the "K" bean's flag at its false default.
            int platform = item.getAllPlatform();
            // A non-empty tid replaces adType, so the switch and the "tid", "adType" and "type"
            // keys all carry tid; with an empty tid the parsed adType is kept.
            if (!TextUtils.isEmpty(item.getTid())) {
                item.setAdType(item.getTid());
            }
            JSONObject jobj = new JSONObject();
            try {

                jobj.put("cmdid", "startad");
                // Each value is stored as a string built with "" +, so a null getter result
                // becomes the text "null" and a len of 10 becomes "10".
                jobj.put("tid", "" + item.getAdType());
                jobj.put("adType", "" + item.getAdType());
                jobj.put("url", "" + item.getUrl());
                jobj.put("type", "" + item.getAdType());
                jobj.put("delaytime", "" + item.getLen());
                jobj.put("adDisplay", "" + item.getAdDisplay());
                jobj.put("platform", "" + item.getPlatform());
                // Ad types other than "C", "K" and "G" match no case, and their command JSON is
                // discarded.
                switch (item.getAdType()) {
                    case "C":
                        // Every "C" entry overwrites the same static fields, so when several
                        // appear the last one in the list wins.
                        GoogleAdHelper.imageAdJson = jobj;
                        if (platform == 1) {
                            GoogleAdHelper.imageAdEnabled = true;
                        }
                        if (platform == 0) {
                            GoogleAdHelper.imageAdEnabled = false;
                        }
                        GoogleAdHelper.imageAdRoomIds = item.getBanRoomIds();
                        GoogleAdHelper.imageAdGameIds = item.getBanGameIds();
                        GoogleAdHelper.imageAdBanRoomIds = item.getRoomIds();
                        GoogleAdHelper.imageAdBanGameIds = item.getGameIds();
                        GoogleAdHelper.countDownLastKey = item.getStartTm();
                        GoogleAdHelper.countDownLastTag = item.getEndTm();
                        GoogleAdHelper.imageAdLastKey = item.getStartDate();
                        GoogleAdHelper.imageAdLastTag = item.getEndDate();
                        GoogleAdHelper.countDownFailCount = item.getPlatform();
                        GoogleAdHelper.imageAdFailCount = item.getAdDisplay();
                        break;
                    case "K":
                        // The list is created on the first "K" entry and kept afterwards, so items
                        // from earlier calls remain.
                        if (GoogleAdHelper.imageAds == null) {
                            GoogleAdHelper.imageAds = new ArrayList<GoogleImageAdBean>();
                        }
                        GoogleImageAdBean imageAdBean = new GoogleImageAdBean();
                        if (platform == 1) {
                            imageAdBean.setImageGoogleAdAllPlatformOpen(true);
                        }
                        if (platform == 0) {
                            imageAdBean.setImageGoogleAdAllPlatformOpen(false);
                        }
                        // The image ad's JSON holds only the URL, unlike "C" and "G", which keep
                        // the full command object.
                        JSONObject imageAdJson = new JSONObject();
                        imageAdJson.put("url", item.getUrl());
                        imageAdBean.setImageGoogleAdJson(imageAdJson);
                        imageAdBean.setUrl(item.getUrl());
                        imageAdBean.setImagePlatformId(item.getPlatform());
                        imageAdBean.setImageAdDisplay(item.getAdDisplay());
                        imageAdBean.setImageGoogleAdStartDate(item.getStartDate());
                        imageAdBean.setImageGoogleAdEndDate(item.getEndDate());
                        imageAdBean.setImageGoogleAdStartTime(item.getStartTm());
                        imageAdBean.setImageGoogleAdEndTime(item.getEndTm());
                        imageAdBean.setImageGoogleAdRoomIds(item.getBanRoomIds());
                        imageAdBean.setImageGoogleAdGameIds(item.getBanGameIds());
                        imageAdBean.setImageGoogleAdNoPardonGameIds(item.getGameIds());
                        imageAdBean.setImageGoogleAdNoPardonRoomIds(item.getRoomIds());
                        imageAdBean.setImageAdIntervalTime(item.getPlayInterval());
                        imageAdBean.setTitle(item.getTitle());
                        imageAdBean.setCloseFlag(item.getCloseFlag());
                        imageAdBean.setCloseFlagDelay(item.getCloseFlagDelay());
                        imageAdBean.setAppPicUrl(item.getAppPicUrl());
                        GoogleAdHelper.imageAds.add(imageAdBean);
                        break;
                    case "G":
                        if (GoogleAdHelper.countDownAds == null) {
                            GoogleAdHelper.countDownAds = new ArrayList<GoogleAdBeanForCountDown>();
                        }
                        GoogleAdBeanForCountDown countDownBeanG = new GoogleAdBeanForCountDown();
                        countDownBeanG.countDownGoogleAdJson = jobj;
                        if (platform == 1) {
                            countDownBeanG.isCountDownGoogleAdAllPlatformOpen = true;
                        }
                        if (platform == 0) {
                            countDownBeanG.isCountDownGoogleAdAllPlatformOpen = false;
                        }
                        countDownBeanG.countDownGoogleAdRoomIds = item.getBanRoomIds();
                        countDownBeanG.countDownGoogleAdGameIds = item.getBanGameIds();
                        countDownBeanG.countDownGoogleAdNoPardonRoomIds = item.getRoomIds();
                        countDownBeanG.countDownGoogleAdNoPardonGameIds = item.getGameIds();
                        countDownBeanG.countDownGoogleAdStartTime = item.getStartTm();
                        countDownBeanG.countDownGoogleAdEndTime = item.getEndTm();
                        countDownBeanG.countDownGoogleAdStartDate = item.getStartDate();
                        countDownBeanG.countDownGoogleAdEndDate = item.getEndDate();
                        countDownBeanG.countDownPlatformId = item.getPlatform();
                        countDownBeanG.countDownAdDisplay = item.getAdDisplay();
                        // Both tests together amount to > 0: an interval of 30 is kept as 30,
                        // while 0 or -5 becomes 0L.
                        if (item.getPlayInterval() != 0 && item.getPlayInterval() > 0) {
                            countDownBeanG.cyclingTimes = item.getPlayInterval();
                        } else {
                            countDownBeanG.cyclingTimes = 0L;
                        }
                        GoogleAdHelper.countDownAds.add(countDownBeanG);
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads a command JSON back with opt reads, so missing keys give "" or 0. optInt parses
     * numeric strings, so "10" written by getGoogleAdHelperInfo becomes 10, while a "type" holding
     * an ad letter such as "C" gives 0.
     */
    public GoogleAdBean getGoogleAdInfo(JSONObject jsonObject) {
        GoogleAdBean googleAdBean = new GoogleAdBean();
        try{
            googleAdBean.setCmdid(jsonObject.optString("cmdid"));
            googleAdBean.setTid(jsonObject.optString("tid"));
            googleAdBean.setDelaytime(jsonObject.optInt("delaytime"));
            googleAdBean.setUrl(jsonObject.optString("url"));
            googleAdBean.setType(jsonObject.optInt("type"));
            googleAdBean.setAdDisplay(jsonObject.optInt("adDisplay"));
            googleAdBean.setPlatform(jsonObject.optInt("platform"));

            // fall back to adType when tid is missing
            if (TextUtils.isEmpty(googleAdBean.getTid())) {
                googleAdBean.setTid(jsonObject.optString("adType"));
            }
        }catch (Exception e) {

        }
        return googleAdBean;
    }
}
