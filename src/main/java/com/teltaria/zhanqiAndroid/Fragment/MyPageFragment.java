/*
 * Builds the user's "my page" screen: it sizes the header from the screen, routes taps on the
 * header and menu rows to other activities, and refreshes login-dependent content on every resume.
 * Login state and profile strings come from the shared AppPrefs instance. Several asynchronous
 * GETs through HttpRequestHelper have JsonResponseHandler callbacks that write straight into views
 * and into the fields richInfo and adItems. onCreateView must run initViews before onResume,
 * because userPrefs, adItems and adapter are only assigned there. adItems is shared by the ad
 * list's adapter, updateAdsState and onItemClick.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.HistoryActivity;
import com.teltaria.zhanqiAndroid.Activty.LiveRemindActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.RechargeActivity;
import com.teltaria.zhanqiAndroid.Activty.RecommendActivity;
import com.teltaria.zhanqiAndroid.Activty.SubscriptionActivity;
import com.teltaria.zhanqiAndroid.Activty.UserCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.edit.UserInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.letter.LetterActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeActivity;
import com.teltaria.zhanqiAndroid.Activty.setting.SettingActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.adapter.JsonItemAdapter;
import app.core.AppPrefs;
import app.core.HttpRequestHelper;
import app.core.JsonResponseHandler;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.AvatarLoader;
import app.core.BitmapUtils;
import app.util3.Logger;
import com.teltaria.zhanqiAndroid.common.TaskState;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles both view clicks (onClick dispatches on view id) and row clicks on the ad ListView
 * (onItemClick).
 */
public class MyPageFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    private View setupView;
    private View rechargeView;
    private TextView goldView, coinView;
    private RelativeLayout topLayout;
    private ImageView topBg;
    private ImageView userIcon, userLevelIcon;
    private TextView usernameView;
    /**
     * Menu rows; missionItem, historyItem and subscribeItem also get status text from server
     * responses in updateItemState.
     */
    private ItemView missionItem, subscribeItem, liveRemindItem, historyItem, messageItem, noticeItem, recommendItem, activityItem;
    private ListView activityList;

    private AppPrefs userPrefs;
    /**
     * Last wallet response from requestRichInfo. It stays null until the first response arrives,
     * and it is kept across resumes, so updateRichInfo can redraw from it before a fresh response
     * comes.
     */
    private JSONObject richInfo;
    /**
     * Rows of the ad list, filtered in updateAdsState; onItemClick uses the tapped position as an
     * index into this list, so it must match what the adapter shows.
     */
    private List<JSONObject> adItems;
    private JsonItemAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_page_fragment, container, false);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.mypage_top_layout);
        // Header height scales with screen height against a 1920 px reference, e.g. a 1920 px
        // screen gives 540 px and a 1280 px screen gives 360 px; multiplying before the integer
        // division keeps precision.
        LinearLayout.LayoutParams mypageTopLayoutLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ZhanqiApplication.getScreenDen(getActivity()).heightPixels * 540 / 1920);
        topLayout.setLayoutParams(mypageTopLayoutLayoutParams);

        topBg = (ImageView) rootView.findViewById(R.id.mypage_top_bg);
        // The background takes 360/1920 of the screen height, two thirds of the 540/1920 header,
        // e.g. 360 px on a 1920 px screen.
        RelativeLayout.LayoutParams topBgLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ZhanqiApplication.getScreenDen(getActivity()).heightPixels * 360 / 1920);
        topBg.setLayoutParams(topBgLayoutParams);

        goldView = (TextView) rootView.findViewById(R.id.mypage_gold);
        coinView = (TextView) rootView.findViewById(R.id.mypage_zhanqibi);

        userIcon = (ImageView) rootView.findViewById(R.id.mypage_usericon);
        // The avatar is a square of width × 240 / 1080, e.g. 240 px on a 1080 px wide screen and
        // 160 px on a 720 px one.
        RelativeLayout.LayoutParams userIconLayoutParams = new RelativeLayout.LayoutParams(
                ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 240 / 1080, ZhanqiApplication.getScreenDen(getActivity()).widthPixels * 240 / 1080);
        // Pins the avatar to the bottom-left of the header, with margins converted from dp so the
        // offset looks the same at any density.
        userIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        userIconLayoutParams.leftMargin = ZhanqiApplication.dip2px(12.0F);
        userIconLayoutParams.bottomMargin = ZhanqiApplication.dip2px(33.0F);
        userIcon.setLayoutParams(userIconLayoutParams);
        usernameView = (TextView) rootView.findViewById(R.id.home_top_username);

        setupView = rootView.findViewById(R.id.home_top_setup);
        rechargeView = rootView.findViewById(R.id.mypage_recharge);

        missionItem = (ItemView) rootView.findViewById(R.id.home_item_mission);
        subscribeItem = (ItemView) rootView.findViewById(R.id.home_item_subscribe);
        liveRemindItem = (ItemView) rootView.findViewById(R.id.home_item_liveremind);
        historyItem = (ItemView) rootView.findViewById(R.id.home_item_history);
        messageItem = (ItemView) rootView.findViewById(R.id.home_item_message);
        noticeItem = (ItemView) rootView.findViewById(R.id.home_item_notice);
        recommendItem = (ItemView) rootView.findViewById(R.id.home_item_recommend);
        activityItem = (ItemView) rootView.findViewById(R.id.home_item_activity);
        activityList = (ListView) rootView.findViewById(R.id.home_activity_list);

        userLevelIcon = (ImageView) rootView.findViewById(R.id.mypage_userslevel);

        // Starts the activity-row request once per view creation; its callback only touches
        // activityItem, which is already bound at this point, so it can run before initViews.
        updateActivityItem();
        initViews();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result redraws the profile area; onResume also redraws it whenever the
        // fragment comes back to the front.
        if (resultCode == Activity.RESULT_OK) {
            updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refreshes call getActivity() and getString(), which need the fragment attached to
        // its activity.
        if (isAdded()) {
            // The request runs asynchronously, so updateRichInfo right after it shows the cached
            // richInfo or the defaults; the callback redraws again once new data arrives.
            requestRichInfo();
            updateUserInfo();
            updateRichInfo();
            updateItemState();
            updateAdsState();
            updateRecommendState();
        }
    }

    /**
     * Sets up shared state and listeners; the ad list starts hidden and is shown only when
     * updateAdsState finds entries.
     */
    private void initViews() {
        userPrefs = AppPrefs.getInstance();
        adItems = new ArrayList<JSONObject>();

        missionItem.setOnClickListener(this);
        subscribeItem.setOnClickListener(this);
        liveRemindItem.setOnClickListener(this);
        historyItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        noticeItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        recommendItem.setOnClickListener(this);
        activityItem.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
        usernameView.setOnClickListener(this);
        userIcon.setOnClickListener(this);
        setupView.setOnClickListener(this);

        // updateAdsState fills adItems in place and then calls notifyDataSetChanged on this
        // adapter, so the list must keep using this same list object.
        adapter = new JsonItemAdapter(adItems);
        activityList.setAdapter(adapter);
        activityList.setOnItemClickListener(this);
        activityList.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The avatar and the username both open login while the token is invalid; once logged in,
        // the avatar opens the profile editor and the username opens the user center. Ids with no
        // case are ignored.
        switch (v.getId()) {
            case R.id.mypage_usericon:
                if (userPrefs.isUserTokenInvalid()) {
                    openLogin();
                } else {
                    openUserInfo();
                }
                break;
            case R.id.home_top_username:
                if (userPrefs.isUserTokenInvalid()) {
                    openLogin();
                } else {
                    openUserCenter();
                }
                break;
            case R.id.home_top_setup:
                openSetting();
                break;
            case R.id.mypage_recharge:
                openRecharge();
                break;
            case R.id.home_item_mission:
                openMission();
                break;
            case R.id.home_item_subscribe:
                openSubscription();
                break;
            case R.id.home_item_liveremind:
                openLiveRemind();
                break;
            case R.id.home_item_history:
                openHistory();
                break;
            case R.id.home_item_message:
                openLetter();
                break;
            case R.id.home_item_notice:
                openNotice();
                break;
            case R.id.home_item_recommend:
                openRecommend();
                break;
            case R.id.home_item_activity:
                openActivityCenter();
                break;
        }
    }

    private void openLiveRemind() {
        Intent liveRemindIntent = new Intent(getActivity(), LiveRemindActivity.class);
        startActivity(liveRemindIntent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps one-to-one onto adItems, the list the adapter displays.
        openActivity(adItems.get(position));
    }

    private void openUserInfo() {
        Logger.infoTagged("MY_PAGE", "enter user editor");
        startActivity(new Intent(getActivity(), UserInfoActivity.class));
    }

    private void openUserCenter() {
        Logger.infoTagged("MY_PAGE", "enter user center");
        startActivity(new Intent(getActivity(), UserCenterActivity.class));
    }

    /**
     * Public, unlike the other open methods, so other classes can also call it.
     */
    public void openMission() {
        Logger.infoTagged("MY_PAGE", "enter mission");
        Intent i = new Intent(getActivity(), MissionActivity.class);
        startActivity(i);
    }

    private void openSubscription() {
        Logger.infoTagged("MY_PAGE", "enter subscribe");
        Intent i = new Intent(getActivity(), SubscriptionActivity.class);
        startActivity(i);
    }

    private void openLetter() {
        Logger.infoTagged("MY_PAGE", "enter letter");
        Intent i = new Intent(getActivity(), LetterActivity.class);
        startActivity(i);
    }

    private void openHistory() {
        Logger.infoTagged("MY_PAGE", "enter history");
        Intent i = new Intent(getActivity(), HistoryActivity.class);
        startActivity(i);
    }

    private void openNotice() {
        Logger.infoTagged("MY_PAGE", "enter notice");
        Intent i = new Intent(getActivity(), NoticeActivity.class);
        startActivity(i);
    }

    private void openRecommend() {
        Logger.infoTagged("MY_PAGE", "enter recommend");
        // Clears the row's mark before leaving, so the row no longer shows it when this page is
        // seen again.
        recommendItem.setItemShowMark(false);
        Intent i = new Intent(getActivity(), RecommendActivity.class);
        startActivity(i);
    }

    private void openActivityCenter() {
        Logger.infoTagged("MY_PAGE", "enter activitycenter");
        Intent i = new Intent(getActivity(), ActivityCenterActivity.class);
        startActivity(i);
    }

    /**
     * Needs both "title" and "url" as entries; if either is missing, getString throws, the
     * exception is printed, and no activity starts.
     */
    private void openActivity(JSONObject info) {
        Logger.infoTagged("MY_PAGE", "enter activity");
        Intent i = new Intent(getActivity(), WebViewActivity.class);
        try {
            i.putExtra("title", info.getString("title"));
            i.putExtra("url", info.getString("url"));
            startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 进入设置
    private void openSetting() {
        Logger.infoTagged("MY_PAGE", "enter setup");
        Intent i = new Intent(getActivity(), SettingActivity.class);
        // Started through the host activity instead of the fragment.
        getActivity().startActivity(i);
    }

    // 进入充值页面
    private void openRecharge() {
        Logger.infoTagged("MY_PAGE", "enter recharge");
        Intent i = new Intent(getActivity(), RechargeActivity.class);
        startActivity(i);
    }

    // 进入登录页面
    private void openLogin() {
        Logger.infoTagged("MY_PAGE", "enter login");
        Intent i = new Intent(getActivity(), LoginActivity.class);
        // Started for a result with request code 1 on the host activity, so that activity receives
        // the result.
        getActivity().startActivityForResult(i, 1);
    }

    // 根据登录信息更新用户基本信息
    private void updateUserInfo() {
        Logger.debugTagged("MY_PAGE", "update user info");
        // Logged-out state: default icon, default name, and resource 0 to clear the level badge.
        if (userPrefs.isUserTokenInvalid()) {
            userIcon.setImageResource(R.drawable.zq_my_usericon);
            usernameView.setText(R.string.login_def_username);
            userLevelIcon.setImageResource(0);
        } else {
            // The displayed avatar uses the stored avatar URL with "-big" appended.
            final String avatar = userPrefs.getString("user_avatar") + "-big";
            String username = userPrefs.getString("user_nickname");
            String slevel = userPrefs.getString("user_slevel");
            AvatarLoader.load(userIcon, avatar, R.drawable.zq_my_usericon, true);
            usernameView.setText(username);
            if (!TextUtils.isEmpty(slevel)) {
                try {
                    // slevel is a JSON string with "level" and "type"; a missing key reads as 0.
                    // For {"level":3,"type":1} the badge name is
                    // "zqm_chat_list_level_fireworks_fail_3"; with type 0 it is
                    // "zqm_chat_list_level_fireworks_3". A level below 1 leaves the badge
                    // unchanged.
                    int level = new JSONObject(slevel).optInt("level");
                    int type = new JSONObject(slevel).optInt("type");
                    if (level >= 1) {
                        String resName;
                        if (type > 0) {
                            resName = "zqm_chat_list_level_fireworks_fail_" + level;
                        } else {
                            resName = "zqm_chat_list_level_fireworks_" + level;
                        }
                        BitmapUtils.setImageResourceByName(userLevelIcon, resName);
                    }

                } catch (JSONException e) {
                    // Malformed slevel JSON leaves the badge as it was.
                    e.printStackTrace();
                }
            } else {
                userLevelIcon.setImageResource(0);
            }
            // 检查-sbig头像地址是否可访问
            new Thread(){
                @Override
                public void run() {
                    try {
                        // Runs on a separate thread because network I/O is not allowed on the main
                        // thread. It probes the "-sbig" variant of the avatar: HTTP 200 records
                        // true, any other code records false, and an IOException leaves the stored
                        // flag unchanged. A new thread starts on every logged-in refresh.
                        HttpURLConnection conn = (HttpURLConnection) new URL(userPrefs.getString("user_avatar") + "-sbig").openConnection();
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            userPrefs.setBigAvatar(true);
                        } else {
                            userPrefs.setBigAvatar(false);
                        }
                        conn.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    // 根据登录信息显示金币和战旗币
    private void updateRichInfo() {
        Logger.debugTagged("MY_PAGE", "update rich info");
        // Shows defaults when logged out or when no wallet response has arrived yet.
        if (userPrefs.isUserTokenInvalid() || richInfo == null) {
            goldView.setText(R.string.my_page_gold_default);
            coinView.setText(R.string.my_page_gold_default);
        } else {
            try {
                // Expects {"gold":{"count":…},"coin":{"count":…}}; getString also returns numbers
                // as text. If "coin" is missing, gold has already been updated and coin keeps its
                // old text.
                goldView.setText(richInfo.getJSONObject("gold").getString("count"));
                coinView.setText(richInfo.getJSONObject("coin").getString("count"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取任务，历史，订阅的item显示状况
    private void updateItemState() {
        Logger.debugTagged("MY_PAGE", "request and update item state");
        // Logged out, the three rows show empty info text and no requests are sent.
        if (userPrefs.isUserTokenInvalid()) {

            // 没登录情况下item显示状态
            missionItem.setItemInfo("");
            historyItem.setItemInfo("");
            subscribeItem.setItemInfo("");
        } else {

            // 已登录狀態下item显示状态
            // 获取任务item显示状态
            String url = ApiUrls.taskGetPageUrl();
            // Device details sent with the mission request.
            RequestParams params = new RequestParams();
            params.put("deviceModel", Build.MODEL);
            params.put("systemType", "android");
            params.put("systemVersion", Build.VERSION.RELEASE);
            try {
                // getDeviceId can throw SecurityException when the phone-state permission is not
                // granted; catching it lets the request go out without "imei".
                params.put("imei", ((TelephonyManager) getActivity().getSystemService(Activity.TELEPHONY_SERVICE)).getDeviceId());
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            HttpRequestHelper.get(url, params, new JsonResponseHandler() {

                @Override
                public void onObjectData(JSONObject json, String msg) throws JSONException {
                    // Each value in the response object is a mission with a status code. The first
                    // one not in RECEIVED sets the "doing" text and stops, e.g. statuses RECEIVED
                    // then anything else gives "doing". Only when every mission is RECEIVED, or
                    // the object is empty, does the row show "finish".
                    Iterator<?> missionKeys = json.keys();
                    while (missionKeys.hasNext()) {
                        JSONObject mission = json.getJSONObject(missionKeys.next().toString());
                        TaskState status = TaskState.fromCode(mission.getInt("status"));
                        if (status != TaskState.RECEIVED) {
                            // 一个任务未领取,则设为正在做任务
                            missionItem.setItemInfoByResource(R.string.my_page_mission_info_doing);
                            return;
                        }
                    }
                    // 全部领取了,则设为已完成
                    missionItem.setItemInfoByResource(R.string.my_page_mission_info_finish);
                }
            });

            // 获取历史模块item显示状态
            HttpRequestHelper.get(
                    ApiUrls.watchListPageUrl(), new JsonResponseHandler() {

                        @Override
                        public void onObjectData(JSONObject json, String msg) throws JSONException {
                            // A missing or empty object means no watch history.
                            if (json == null || json.length() == 0) {
                                historyItem.setItemInfoByResource(R.string.my_page_history_info_empty);
                                return;
                            }
                            // Keys look like "<number>-…"; the loop leaves the key with the
                            // largest leading number at index 0, and on ties the key seen first
                            // stays. For keys "20-5" and "35-1", the title of "35-1" is shown. A
                            // key whose part before the first "-" is not an integer throws
                            // NumberFormatException.
                            @SuppressWarnings("unchecked")
                            Iterator<String> it = json.keys();
                            List<String> keys = new ArrayList<String>();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                int a = Integer.valueOf(key.split("-")[0]);
                                int size = keys.size();
                                for (int i = 0; i < size; i++) {
                                    int b = Integer.valueOf(keys.get(i).split("-")[0]);
                                    if (a > b) {
                                        keys.add(i, key);
                                        break;
                                    }
                                }
                                keys.add(key);
                            }
                            String title = json.getJSONObject(keys.get(0)).getString("title");
                            // Titles longer than 8 characters are cut to 8 plus "...", e.g.
                            // "ABCDEFGHIJ" becomes "ABCDEFGH...".
                            title = title.length() > 8 ? title.substring(0, 8) + "..." : title;
                            historyItem.setItemInfo(title);
                        }

                        @Override
                        public void onArrayData(JSONArray json, String msg) throws JSONException {
                            super.onArrayData(json, msg);
                            historyItem.setItemInfoByResource(R.string.my_page_history_info_empty);
                        }
                    }
            );

            // 获取订阅模块item显示状态
            HttpRequestHelper.get(ApiUrls.followListAllPageUrl(),
                    new JsonResponseHandler() {
                        @Override
                        public void onArrayData(JSONArray arr, String msg) throws JSONException {
                            // Counts followed entries whose "status" is 4; an entry without a
                            // status reads as 0 and is not counted.
                            int count = 0;
                            if (arr != null && arr.length() > 0) {
                                int len = arr.length();
                                for (int i = 0; i < len; i++) {
                                    JSONObject record = arr.getJSONObject(i);
                                    if (record.optInt("status", 0) == 4)
                                        count++;
                                }
                            }
                            // getString needs an attached fragment, and the response can arrive
                            // after detachment. String.replace swaps every "x" in the template for
                            // the count, e.g. 2 live follows turn "x" into "2".
                            if (isAdded()) {
                                String info = getString(R.string.my_page_subscribe_info).replace("x", String.valueOf(count));
                                subscribeItem.setItemInfo(info);
                            }
                        }
                    }
            );
        }
    }

    // item 显示推荐更新item状态
    private void updateRecommendState() {
        Logger.debugTagged("MY_PAGE", "request and update activity state");
        HttpRequestHelper.get(ApiUrls.animSubUrl(), new JsonResponseHandler() {

            @Override
            public void onObjectData(JSONObject json, String msg) throws JSONException {
                // The recommend row is visible only when "mobilegame" is exactly 1; a missing key
                // reads as 0 and hides it.
                int res = json.optInt("mobilegame", 0);
                if (res == 1) {
                    recommendItem.setVisibility(View.VISIBLE);
                } else {
                    recommendItem.setVisibility(View.GONE);
                }
            }
        });
    }

    // item 显示活动更新item状态
    private void updateAdsState() {
        Logger.debugTagged("MY_PAGE", "request and update ads state");
        HttpRequestHelper.get(
                ApiUrls.appActiveAdUrl(), new JsonResponseHandler() {

                    @Override
                    public void onArrayData(JSONArray json, String msg) throws JSONException {
                        // An empty array hides the list and leaves adItems untouched. Otherwise
                        // the list is rebuilt, keeping only entries whose "client" string contains
                        // "2".
                        int len = json.length();
                        if (len == 0) {
                            activityList.setVisibility(View.GONE);
                        } else {
                            int oldSize = adItems.size();
                            adItems.clear();
                            for (int i = 0; i < len; i++) {
                                JSONObject obj = json.getJSONObject(i);
                                if (obj.optString("client").contains("2")) {
                                    adItems.add(obj);
                                }
                            }
                            // The ListView's height is recomputed only when the entry count
                            // changes. The first row is measured as a template for every row, so
                            // height = rowHeight × n + divider × (n − 1); e.g. 3 rows of 120 px
                            // with a 2 px divider gives 360 + 4 = 364 px.
                            int newSize = adItems.size();

                            // 重设ListView高度
                            if (newSize != oldSize) {
                                // 假设每个item高度相等
                                View item = adapter.getView(0, null, activityList);
                                // A measure spec of 0 means UNSPECIFIED with size 0, so the row
                                // reports its natural height.
                                item.measure(0, 0);
                                int itemHeight = item.getMeasuredHeight();

                                int tHeight = itemHeight * newSize;
                                int dHeight = activityList.getDividerHeight();
                                int td = dHeight * (newSize - 1);
                                int height = tHeight + td;

                                ViewGroup.LayoutParams params = activityList.getLayoutParams();
                                params.height = height;
                                activityList.setLayoutParams(params);
                            }

                            // The adapter is notified even when the count is unchanged, since the
                            // entries' contents may still differ.
                            activityList.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
        );
    }

    private void requestRichInfo() {
        // Skipped while logged out; in that case updateRichInfo keeps showing the defaults.
        if (!userPrefs.isUserTokenInvalid()) {
            Logger.debugTagged("MY_PAGE", "request rich info");
            HttpRequestHelper.get(ApiUrls.richGetPageUrl(), new JsonResponseHandler() {

                @Override
                public void onObjectData(JSONObject json, String msg) throws JSONException {
                    // Stores the response before redrawing, because updateRichInfo reads it from
                    // the field.
                    richInfo = json;
                    updateRichInfo();
                }
            });
        }
    }

    // item 显示活动list更新itemlist状态
    private void updateActivityItem() {
        // Hides the activity row when no entry's "client" contains "2". The count starts at the
        // array length and drops by one per non-matching entry: for clients "1", "2,3", "1" it
        // ends at 1 and the row stays. Nothing here shows the row again.
        HttpRequestHelper.get(ApiUrls.activeAmUrl(), new JsonResponseHandler() {

            @Override
            public void onArrayData(JSONArray json, String msg) throws JSONException {
                int len = json.length();
                for (int i = 0; i < json.length(); i++) {
                    if (!json.getJSONObject(i).optString("client").contains("2")) {
                        len--;
                    }
                }
                if (len == 0) {
                    activityItem.setVisibility(View.GONE);
                }
            }
        });
    }
}
