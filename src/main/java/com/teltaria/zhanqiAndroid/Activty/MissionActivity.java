/*
 * Shows the signed-in user's level, experience bar, task list and four reward boxes, and lets the
 * user claim tasks and boxes. loadData starts three independent requests: the role and level info,
 * two mission lists (type 1 and type 2) from one endpoint, and the gift boxes. The flags
 * roleLoaded, type1Loaded and type2Loaded make renderView run only after the role and both mission
 * lists have arrived. Gift boxes render on their own. A claim goes through onMissionCompleted,
 * which reloads the data and may open a level-up dialog that is built once and reused.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.Mission;
import com.teltaria.zhanqiAndroid.Bean.MissionGiftBoxItem;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideListView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ui.adapter.MissionAdapter;
import app.ui.adapter.PropsAdapter;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等级经验界面
 */

public class MissionActivity extends BaseActivity implements LoadingView.OnReloadListener, MissionAdapter.OnMissionCompletedListener {

    /**
     * Covers the content while loading. renderView hides it, and the failure callbacks switch it
     * to a data error, network error or login hint.
     */
    private LoadingView loadingView;
    private NotSlideListView missionList;
    private TextView levelText;
    private TextView expText;
    private ProgressBar expProgress;

    /**
     * Created on the first render and reused afterwards; later renders pass the new list through
     * setMissions.
     */
    private MissionAdapter missionAdapter;
    /**
     * Holds missions of both types in one list. loadData resets it to null, and each mission-list
     * callback creates it if needed and appends to it, so type 1 and type 2 entries appear in the
     * order their responses arrive.
     */
    private List<Mission> missions;
    /**
     * Parsed from the role response. It is null when the response lacks a role or level object,
     * and renderView then leaves the level header as it was.
     */
    private UserInfo.Level level;

    /**
     * The level-up dialog and its child views are created once by displayLevelUp and kept for
     * later level-ups.
     */
    private Dialog levelUpDialog;
    private FrescoImage avatarImage;
    private TextView levelUpText;
    private RecyclerView propsRecycler;
    private TextView levelUpPropsText;
    private PropsAdapter levelUpPropsAdapter;

    /**
     * Guards against overlapping loads. loadData sets it, and renderView or a failure callback
     * clears it.
     */
    private boolean loading;
    /** Role 是否已经加载完毕 */
    private boolean roleLoaded;
    /** type 1的任务是否已经加载完毕 */
    private boolean type1Loaded;
    /** type 2的任务是否已经加载完毕 */
    private boolean type2Loaded;
    private boolean placeholderFlag;

    private List<MissionGiftBoxItem> giftBoxItems;
    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call.
     * The other view fields are looked up with findViewById in the same method.
     */
    @BindView(R.id.ll_mission_box_view)
    public LinearLayout llMissionBoxView;
    @BindView(R.id.tv_level_next)
    public TextView tvLevelNext;
    @BindView(R.id.tv_mission_box_1)
    public TextView tvMissionBox1;
    @BindView(R.id.tv_mission_box_2)
    public TextView tvMissionBox2;
    @BindView(R.id.tv_mission_box_3)
    public TextView tvMissionBox3;
    @BindView(R.id.tv_mission_box_4)
    public TextView tvMissionBox4;

    /**
     * Fills the level header and the task list after the role and both mission types have loaded,
     * then clears the loading flag so a new load can start.
     */
    private void renderView() {
        loadingView.hide();
        if (level != null) {
            int levelNum = level.getLevel();
            String levelDesc = String.format(getResources().getString(R.string.mission_level), levelNum);
            String nextLevelDesc = String.format(getResources().getString(R.string.mission_level), levelNum + 1);
            levelText.setText(levelDesc);
            tvLevelNext.setText(nextLevelDesc);


            int curExp = level.getCurExp();
            // Remaining experience to the next level; for example, current 120 of total 300 gives
            // 180.
            int needExp = level.getTotalExp() - level.getCurExp();
            String expDesc = String.format(getResources().getString(R.string.mission_exp), curExp, needExp);
            SpannableStringBuilder expSpanStr = new SpannableStringBuilder(expDesc);
            // Colors the current value, assuming the formatted mission_exp text puts it at index
            // 6; with curExp 120 the span covers characters 6 to 9.
            int curExpLength = String.valueOf(curExp).length();
            expSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.lv_A_main_color)),
                    6,
                    6 + curExpLength,
                    0);

            // Colors the remaining value, which must be the last characters of the formatted text;
            // with needExp 180 the last three characters get the span.
            int needExpLength = String.valueOf(needExp).length();
            expSpanStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.lv_F_color_special_situation)),
                    expSpanStr.length() - needExpLength,
                    expSpanStr.length(),
                    0);
            expText.setText(expSpanStr);
            int percent = level.getPercent();
            // A zero percent is drawn as 5, so the bar never appears empty.
            if (percent == 0) {
                percent = 5;
            }
            expProgress.setProgress(percent);
        }
        if (missions != null) {
            if (missionAdapter == null) {
                missionAdapter = new MissionAdapter(this, missions, this);
                missionList.setAdapter(missionAdapter);
            } else {
                missionAdapter.setMissions(missions);
            }
        }
        loading = false;
    }


    /**
     * Maps one task object to a Mission. Missing numeric fields become 0 and missing strings
     * become empty through optInt and optString. The nested progress object supplies the total and
     * current counts.
     */
    private Mission parseMissionJson(JSONObject jsonObj) {
        if (jsonObj == null) return null;

        int id = jsonObj.optInt("id");
        String name = jsonObj.optString("name");
        String description = jsonObj.optString("description");
        int flag = jsonObj.optInt("flag");
        String icon = jsonObj.optString("icon");
        int unlockLevel = jsonObj.optInt("unlockLevel");
        int type = jsonObj.optInt("type");
        int groupId = jsonObj.optInt("groupId");
        String groupName = jsonObj.optString("groupName");
        int groupLevel = jsonObj.optInt("groupLevel");
        int formId = jsonObj.optInt("formId");
        int form1 = jsonObj.optInt("form1");
        int form2 = jsonObj.optInt("form2");
        int form3 = jsonObj.optInt("form3");
        int form4 = jsonObj.optInt("form4");
        int form5 = jsonObj.optInt("form5");
        int form6 = jsonObj.optInt("form6");
        int experience = jsonObj.optInt("experience");
        int gold = jsonObj.optInt("gold");
        int coin = jsonObj.optInt("coin");
        int bullet = jsonObj.optInt("bullet");
        int propsId = jsonObj.optInt("propsId");
        int propsNumber = jsonObj.optInt("propsNumber");
        String propsName = jsonObj.optString("propsName");
        int point = jsonObj.optInt("point");
        int mobileScore = jsonObj.optInt("mobileScore");
        String enableTime = jsonObj.optString("enableTime");
        String expireTime = jsonObj.optString("expireTime");
        JSONObject progress = jsonObj.optJSONObject("progress");
        int progressTotal = progress.optInt("total");
        int progressCurrent = progress.optInt("current");
        String url = jsonObj.optString("url");

        Mission mission = new Mission();
        mission.setId(id);
        mission.setName(name);
        mission.setDescription(description);
        mission.setFlag(flag);
        mission.setIcon(icon);
        mission.setUnlockLevel(unlockLevel);
        mission.setType(type);
        mission.setGroupId(groupId);
        mission.setGroupName(groupName);
        mission.setGroupLevel(groupLevel);
        mission.setFormId(formId);
        mission.setForm1(form1);
        mission.setForm2(form2);
        mission.setForm3(form3);
        mission.setForm4(form4);
        mission.setForm5(form5);
        mission.setForm6(form6);
        mission.setExperience(experience);
        mission.setGold(gold);
        mission.setCoin(coin);
        mission.setBullet(bullet);
        mission.setPropsId(propsId);
        mission.setPropsNumber(propsNumber);
        mission.setPropsName(propsName);
        mission.setPoint(point);
        mission.setMobileScore(mobileScore);
        mission.setEnableTime(enableTime);
        mission.setExpireTime(expireTime);
        mission.setExperience(experience);
        mission.setProgressTotal(progressTotal);
        mission.setProgressCurrent(progressCurrent);
        mission.setUrl(url);

        return mission;
    }

    /**
     * Reads the upgrade object from a task-completion response. It returns null when the response
     * or its upgrade object is absent, and onMissionCompleted treats that as no level-up.
     */
    private UserInfo.ULevel parseUpgradeJson(JSONObject json) {
        if (json == null) return null;

        JSONObject upgradeJson = json.optJSONObject("upgrade");
        if (upgradeJson == null) return null;

        int levelNum = upgradeJson.optInt("level");
        int nextLevelNum = upgradeJson.optInt("nextLevel");
        String nextPropsName = upgradeJson.optString("nextPropName");

        List<Props> propsList = new ArrayList<>();
        JSONArray propsArr = upgradeJson.optJSONArray("props");
        for (int i = 0; i < propsArr.length(); i++) {
            JSONObject propsJson = propsArr.optJSONObject(i);
            Props props = new Props();
            props.setName(propsJson.optString("name"));
            props.setSmallImg(propsJson.optString("pic"));
            props.setCount(propsJson.optInt("number"));
            // Only props with a name, a picture and a positive count reach the bonus list; for
            // example, an entry with number 0 is dropped.
            if (!TextUtils.isEmpty(props.getName()) && !TextUtils.isEmpty(props.getSmallImg()) && props.getCount() > 0) {
                propsList.add(props);
            }
        }
        UserInfo.ULevel ulevel = new UserInfo.ULevel();
        ulevel.setLevel(levelNum);
        ulevel.setLevelBonus(propsList);
        ulevel.setNextLevel(nextLevelNum);
        ulevel.setNextBonusName(nextPropsName);
        return ulevel;
    }

    /**
     * Reads the nested level object of a role and returns null when either the role or its level
     * object is absent.
     */
    private UserInfo.Level parseLevelJson(JSONObject jsonObj) {
        if (jsonObj == null) return null;
        JSONObject levelJson = jsonObj.optJSONObject("level");
        if (levelJson == null) return null;
        int levelNumber = levelJson.optInt("level");
        int curExp = levelJson.optInt("current");
        int totalExp = levelJson.optInt("total");
        int percent = levelJson.optInt("percent");

        UserInfo.Level level = new UserInfo.Level();
        level.setLevel(levelNumber);
        level.setCurExp(curExp);
        level.setTotalExp(totalExp);
        level.setPercent(percent);
        return level;
    }

    /**
     * Fetches gift boxes on the IO scheduler and handles the result on the main thread. This
     * request ignores the loading flag and the three arrival flags, so the boxes can appear before
     * or after the task list.
     */
    private void loadGiftBoxes() {
        EsportApiProvider.getApi().getTaskGiftBox().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray jsonArray) {
                // Gson maps the raw array into items, and showGiftBoxes then binds them to the
                // four box views.
                List<MissionGiftBoxItem> giftBoxItems = GsonHelper.parseList(jsonArray.toString(), MissionGiftBoxItem.class);
                showGiftBoxes(giftBoxItems);
            }

            @Override
            public void onError(Throwable t) {
                Toast.makeText(MissionActivity.this, "" + getErrorMessage(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests type 1 and type 2 missions from the same page URL with a different type parameter.
     * Each success appends to the shared list and sets its own flag. It calls renderView only if
     * the role and the other type are already in, so whichever of the three responses arrives last
     * triggers the render.
     */
    private void loadMissions() {
        // With no valid token, the login hint is shown and loading is cleared before any mission
        // request is sent.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            loadingView.showLoginHint();
            loading = false;
            return;
        }
        String url = ApiUrls.taskGetPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // The fail and net-error callbacks clear loading so a later reload can run; onLoginInvalid
        // only shows the login hint.
        HttpClient.getWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {

            @Override
            public void onLoginInvalid() {
                loadingView.showLoginHint();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                loadingView.showDataError();
                loading = false;
            }

            @Override
            public void onNetError(int error) {
                loadingView.showNetError();
                loading = false;
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                // The list is created here because either type may arrive first.
                if (missions == null) {
                    missions = new ArrayList<>();
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObj = data.getJSONObject(i);
                    Mission mission = parseMissionJson(jsonObj);
                    missions.add(mission);
                }
                type1Loaded = true;
                if (roleLoaded && type2Loaded) {
                    renderView();
                }
            }
        });

        // A new map is built for the type 2 request instead of changing the map already passed to
        // the first request.
        params = new HashMap<>();
        params.put("type", 2);
        HttpClient.getWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onLoginInvalid() {
                loadingView.showLoginHint();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                loadingView.showDataError();
                loading = false;
            }

            @Override
            public void onNetError(int error) {
                loadingView.showNetError();
                loading = false;
            }

            @Override
            public void onSuccess(JSONArray data, String msg) throws JSONException {
                if (missions == null) {
                    missions = new ArrayList<>();
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObj = data.getJSONObject(i);
                    Mission mission = parseMissionJson(jsonObj);
                    missions.add(mission);
                }
                type2Loaded = true;
                if (roleLoaded && type1Loaded) {
                    renderView();
                }
            }
        });
    }

    /**
     * Fetches user info and keeps only the level data from its role object, then renders if both
     * mission types have already arrived.
     */
    private void loadRole() {
        HttpClient.get(ApiUrls.userInfoPageUrl(), new SimpleJsonHttpResponseHandler(this) {
            @Override
            public void onLoginInvalid() {
                loadingView.showLoginHint();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                loadingView.showDataError();
                loading = false;
            }

            @Override
            public void onNetError(int error) {
                loadingView.showNetError();
                loading = false;
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                JSONObject roleJson = data.optJSONObject("role");
                level = parseLevelJson(roleJson);
                roleLoaded = true;
                if (type1Loaded && type2Loaded) {
                    renderView();
                }
            }
        });
    }

    /**
     * Binds reward boxes by their groupLevel, "1" to "4", and ignores items with any other group
     * level. A null or empty list hides the whole row.
     */
    private void showGiftBoxes(List<MissionGiftBoxItem> giftBoxItems) {
        if (giftBoxItems == null || giftBoxItems.size() == 0) {
            llMissionBoxView.setVisibility(View.GONE);
            return;
        }
        llMissionBoxView.setVisibility(View.VISIBLE);
        for (MissionGiftBoxItem item : giftBoxItems) {
            switch (item.getGroupLevel()) {
                case "1":
                    // A received box shows the claimed label and loses any earlier click
                    // listener.
                    if (item.getIsReceived() == 1) {
                        tvMissionBox1.setText("已领取");
                        tvMissionBox1.setOnClickListener(null);
                        tvMissionBox1.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                        break;
                    }
                    // Without progress data, the box keeps whatever text and listener it already
                    // had.
                    if (item.getProgress() == null) break;
                    // Shows current/total while unfinished, for example 2/5, and the claim label
                    // once current reaches total. In both cases the listener below is attached and
                    // sends the box id to onMissionCompleted.
                    if (item.getProgress().getCurrent() < item.getProgress().getTotal()) {
                        tvMissionBox1.setText(item.getProgress().getCurrent() + "/" + item.getProgress().getTotal());
                        tvMissionBox1.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                    } else {
                        tvMissionBox1.setText("领取");
                        tvMissionBox1.setBackgroundResource(R.drawable.bg_mission_complete);
                    }
                    tvMissionBox1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMissionCompleted(item.getId());
                        }
                    });
                    break;
                // Same rules as the first box, applied to the second box view.
                case "2":
                    if (item.getIsReceived() == 1) {
                        tvMissionBox2.setText("已领取");
                        tvMissionBox2.setOnClickListener(null);
                        tvMissionBox2.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                        break;
                    }
                    if (item.getProgress() == null) break;
                    if (item.getProgress().getCurrent() < item.getProgress().getTotal()) {
                        tvMissionBox2.setText(item.getProgress().getCurrent() + "/" + item.getProgress().getTotal());
                        tvMissionBox2.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                    } else {
                        tvMissionBox2.setText("领取");
                        tvMissionBox2.setBackgroundResource(R.drawable.bg_mission_complete);
                    }
                    tvMissionBox2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMissionCompleted(item.getId());
                        }
                    });
                    break;
                // Same rules as the first box, applied to the third box view.
                case "3":
                    if (item.getIsReceived() == 1) {
                        tvMissionBox3.setText("已领取");
                        tvMissionBox3.setOnClickListener(null);
                        tvMissionBox3.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                        break;
                    }
                    if (item.getProgress() == null) break;
                    if (item.getProgress().getCurrent() < item.getProgress().getTotal()) {
                        tvMissionBox3.setText(item.getProgress().getCurrent() + "/" + item.getProgress().getTotal());
                        tvMissionBox3.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                    } else {
                        tvMissionBox3.setText("领取");
                        tvMissionBox3.setBackgroundResource(R.drawable.bg_mission_complete);
                    }
                    tvMissionBox3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMissionCompleted(item.getId());
                        }
                    });
                    break;
                // Same rules as the first box, applied to the fourth box view.
                case "4":
                    if (item.getIsReceived() == 1) {
                        tvMissionBox4.setText("已领取");
                        tvMissionBox4.setOnClickListener(null);
                        tvMissionBox4.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                        break;
                    }
                    if (item.getProgress() == null) break;
                    if (item.getProgress().getCurrent() < item.getProgress().getTotal()) {
                        tvMissionBox4.setText(item.getProgress().getCurrent() + "/" + item.getProgress().getTotal());
                        tvMissionBox4.setBackgroundResource(R.drawable.bg_mission_uncomplete);
                    } else {
                        tvMissionBox4.setText("领取");
                        tvMissionBox4.setBackgroundResource(R.drawable.bg_mission_complete);
                    }
                    tvMissionBox4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onMissionCompleted(item.getId());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Shows the level-up dialog with the user's avatar, the new level, the reward props and a line
     * about the next level's reward. The dialog and its views are inflated on the first call;
     * later calls only refresh their contents.
     */
    private void displayLevelUp(int level, List<Props> upgradeProps, int nextLevel, String nextLevelPropsName) {
        if (levelUpDialog == null) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.mission_dialog_level_up, null);
            ((ImageView) dialogView.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (levelUpDialog != null) {
                        levelUpDialog.dismiss();
                    }
                }
            });
            avatarImage = dialogView.findViewById(R.id.tv_level_up_avatar);
            levelUpText = dialogView.findViewById(R.id.tv_level_up);
            propsRecycler = dialogView.findViewById(R.id.rv_level_up_props);
            levelUpPropsText = dialogView.findViewById(R.id.tv_level_up_props);

            // Props are listed horizontally, with a divider drawable between items.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            propsRecycler.setLayoutManager(layoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.mission_divider_level_up_props));
            propsRecycler.addItemDecoration(dividerItemDecoration);

            levelUpDialog = new Dialog(this, R.style.UserInfoDialog);
            levelUpDialog.setContentView(dialogView);
            levelUpDialog.setCancelable(true);
            levelUpDialog.setCanceledOnTouchOutside(true);
        }
        String user_avatar = AppPrefs.getInstance().getString("user_avatar");
        avatarImage.setImageURI(user_avatar + "-big");
        levelUpText.setText(String.valueOf(level));
        // The adapter is created on the first level-up and is given the new props on later ones.
        if (levelUpPropsAdapter == null) {
            levelUpPropsAdapter = new PropsAdapter(upgradeProps);
            propsRecycler.setAdapter(levelUpPropsAdapter);
        } else {
            levelUpPropsAdapter.setProps(upgradeProps);
        }
        String nextPropsText = String.format(getResources().getString(R.string.mission_level_up_bonus), nextLevel, nextLevelPropsName);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nextPropsText);
        // Colors from index 3 to nextLevelLength + 5. This assumes the mission_level_up_bonus text
        // has the next level number at index 3, followed by two more highlighted characters; for
        // nextLevel 12 the span is 3 to 7.
        int levelStart = 3, nextLevelLength = String.valueOf(nextLevel).length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4445")),
                levelStart,
                nextLevelLength + 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Colors the props name, which the text must end with, followed by exactly three more
        // characters; for a 20-character text and a 4-character name the span is 13 to 17.
        int length = nextPropsText.length(), propsNameLength = nextLevelPropsName.length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4445")),
                length - 3 - propsNameLength,
                length - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        levelUpPropsText.setText(spannableStringBuilder);

        levelUpDialog.show();
        // The width is set to 280dp converted to pixels and the height wraps the content, only if
        // the dialog has a window.
        Window window = levelUpDialog.getWindow();
        if (window != null) {
            window.setLayout(ZhanqiApplication.dip2px(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The loading view's reload action refreshes without showing the spinner.
     */
    @Override
    public void onReload(LoadingView loadingView) {
        loadData(false);
    }

    /**
     * Resets the three arrival flags and the mission list, then starts the role, mission and
     * gift-box requests together; withLoadingView decides whether the spinner is shown during the
     * load.
     */
    public void loadData(boolean withLoadingView) {
        // Only one load runs at a time. The flag is cleared by renderView, which runs after
        // the role and both mission types have arrived, and by the failure callbacks, which also
        // show an error state.
        if (loading) return;
        loading = true;
        roleLoaded = false;
        type1Loaded = false;
        type2Loaded = false;
        placeholderFlag = false;
        if (withLoadingView) {
            loadingView.showLoading();
        }
        // Cleared so the coming responses build a new list instead of appending to the previous
        // one.
        missions = null;
        loadRole();
        loadMissions();
        loadGiftBoxes();
    }

    /**
     * Closes the activity; it takes a View so it can serve as a click handler.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_activity);
        // Binds the annotated box views before the other views are looked up and the reload
        // listener is registered.
        ButterKnife.bind(this);
        loadingView = (LoadingView) findViewById(R.id.lv_loading);
        missionList = (NotSlideListView) findViewById(R.id.lv_mission);
        levelText = (TextView) findViewById(R.id.tv_level);
        expText = (TextView) findViewById(R.id.tv_exp);
        expProgress = (ProgressBar) findViewById(R.id.pb_exp);
        loadingView.setOnReloadingListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Data is reloaded with the spinner each time the activity starts, including when it becomes
     * visible again after another screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData(true);
    }

    /**
     * Sends a claim request for the given task or box id. On success it sets RESULT_OK for the
     * caller, reloads without the spinner, shows the level-up dialog when needed, and shows a
     * toast; on failure it toasts the server message.
     */
    @Override
    public void onMissionCompleted(int id) {
        String url = ApiUrls.taskCompletePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("taskId", id);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String msg) {
                Toast.makeText(MissionActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                setResult(RESULT_OK);
                // If a load is already running, loadData returns at once and this refresh is
                // skipped.
                loadData(false);
                //处理upgrade字段, 4级及4级以下不处理
                UserInfo.ULevel upGradeLevel = parseUpgradeJson(data);
                if (upGradeLevel != null) {
                    int upGradeLevelNum = upGradeLevel.getLevel();
                    List<Props> levelBonus = upGradeLevel.getLevelBonus();
                    int nextLevel = upGradeLevel.getNextLevel();
                    String nextBonusName = upGradeLevel.getNextBonusName();
                    if (upGradeLevelNum > 4) {
                        displayLevelUp(upGradeLevelNum,
                                levelBonus,
                                nextLevel,
                                nextBonusName);
                    }
                }
                // A response with formId 6 shows the server's own message; any other response,
                // including one without formId, shows the standard completed text.
                if (data != null && data.optInt("formId") == 6) {
                    Toast.makeText(MissionActivity.this, msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MissionActivity.this, R.string.mission_completed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
