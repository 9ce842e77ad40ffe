/*
 * Shows the user's level, experience and skills from the user info endpoint. onCreate binds the
 * views and calls loadData, which lets only one request run at a time. A successful response is
 * parsed from its "role" object into a Role holding a Level and a Skill list. The Level fills the
 * two texts and animates the progress bar, and the skills feed a SkillAdapter. Each response
 * callback clears the loading flag, which lets the LoadingView reload button send a new request.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.CustomView.NotSlideListView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.ui.adapter.SkillAdapter;
import app.core.ApiUrls;
import app.core.HttpClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LevelActivity extends BaseActivity implements LoadingView.OnReloadListener {

    private static final String TAG = "LevelActivity";
    private LoadingView loadingView;
    /**
     * True while a request is in flight. loadData returns at once while it is set, and each of the
     * four handler callbacks resets it.
     */
    private boolean loading;
    private NotSlideListView skillList;
    private TextView levelText;
    private TextView expText;
    private ProgressBar expProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_activity);
        loadingView = findViewById(R.id.lv_loading);
        skillList = findViewById(R.id.lv_level);
        levelText = findViewById(R.id.tv_level);
        expText = findViewById(R.id.tv_exp);
        expProgress = findViewById(R.id.pb_exp);
        loadingView.setOnReloadingListener(this);
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        expProgress.clearAnimation();
    }

    private void logMessage(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * A null level, which comes from a missing "level" object, leaves the header untouched.
     */
    private void showLevel(UserInfo.Level level) {
        if (level == null) return;
        int lv = level.getLevel();
        String lvStr = String.format(getResources().getString(R.string.mission_level), lv);
        levelText.setText(lvStr);

        int exp = level.getCurExp();
        // The remaining amount is total minus current. For example, current 40 and total 100 shows
        // 40 and 60.
        int expMore = level.getTotalExp() - level.getCurExp();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.mission_exp), exp, expMore));
        // the current experience value starts at offset 6 of the formatted text
        stringBuilder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.lv_A_main_color)),
                6,
                6 + String.valueOf(exp).length(),
                0);

        // Colours the last String.valueOf(expMore).length() characters, which is the remaining
        // value only when the mission_exp format ends with it. For 60 in a text of length 20, the
        // span covers offsets 18 to 20.
        stringBuilder.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.lv_F_color_special_situation)),
                stringBuilder.length() - String.valueOf(expMore).length(),
                stringBuilder.length(),
                0);
        expText.setText(stringBuilder);

        int progress = level.getPercent();
        // A percent of 0 is drawn as 5, so the bar never animates to an empty fill.
        if (progress == 0) {
            progress = 5;
        }

        // Animates the bar's progress property from 0 to the target over one second with
        // ease-in-out timing.
        ObjectAnimator animator = ObjectAnimator.ofInt(expProgress, "progress", 0, progress);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void showSkills(List<UserInfo.Skill> skills) {
        SkillAdapter skillAdapter = new SkillAdapter(this, skills);
        skillList.setAdapter(skillAdapter);
    }

    /**
     * Missing keys fall back to the optInt default of 0. A null object returns null, and showLevel
     * then skips drawing.
     */
    private UserInfo.Level parseLevel(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        int level = jsonObject.optInt("level");
        int current = jsonObject.optInt("current");
        int total = jsonObject.optInt("total");
        int percent=jsonObject.optInt("percent");

        UserInfo.Level level1 = new UserInfo.Level();
        level1.setLevel(level);
        level1.setCurExp(current);
        level1.setTotalExp(total);
        level1.setPercent(percent);

        return level1;
    }

    /**
     * A Role is built even when "level" or "skill" is absent, with those parts left null.
     */
    private UserInfo.Role parseRole(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        UserInfo.Role role = new UserInfo.Role();
        UserInfo.Level level = parseLevel(jsonObject.optJSONObject("level"));
        role.setLevel(level);

        List<UserInfo.Skill> skills = parseSkills(jsonObject.optJSONArray("skill"));

        role.setSkills(skills);

        return role;
    }

    /**
     * A null array returns null, which is handed on to SkillAdapter. Otherwise one Skill is built
     * per element, in array order, and absent keys take the opt* defaults.
     */
    private List<UserInfo.Skill> parseSkills(JSONArray jsonArray) {
        if (jsonArray == null) return null;

        List<UserInfo.Skill> skillList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);

            int id = jsonObject.optInt("id");
            String name = jsonObject.optString("name");
            String description = jsonObject.optString("description");
            String nextDescription = jsonObject.optString("nextDescription");
            String icon = jsonObject.optString("icon");
            int type = jsonObject.optInt("type");
            String typeStr = jsonObject.optString("typeStr");
            int level = jsonObject.optInt("level");
            int unlockLevel = jsonObject.optInt("unlockLevel");

            int effectId = jsonObject.optInt("effectId");

            int effect1 = jsonObject.optInt("effect1");
            int effect2 = jsonObject.optInt("effect2");
            int effect3 = jsonObject.optInt("effect3");
            int effect4 = jsonObject.optInt("effect4");

            int next = jsonObject.optInt("next");

            UserInfo.Skill skill = new UserInfo.Skill();
            skill.setId(id);
            skill.setName(name);
            skill.setDescription(description);
            skill.setNextDescription(nextDescription);
            skill.setIcon(icon);
            skill.setType(type);
            skill.setTypeStr(typeStr);
            skill.setLevel(level);
            skill.setUnLockLevel(unlockLevel);
            skill.setEffectId(effectId);
            skill.setEffect1(effect1);
            skill.setEffect2(effect2);
            skill.setEffect3(effect3);
            skill.setEffect4(effect4);
            skill.setNext(next);

            skillList.add(skill);
        }

        return skillList;
    }

    /**
     * Only the first load from onCreate passes true. The reload path passes false and so skips
     * showLoading().
     */
    private void loadData(boolean showLoading) {
        if (loading) return;
        loading = true;
        if (showLoading) {
            loadingView.showLoading();
        }
        sendRequest();
    }

    private void sendRequest() {
        // The callbacks update the views and the loading flag directly, so they rely on being
        // delivered where view access is allowed.
        HttpClient.get(ApiUrls.userInfoPageUrl(), new SimpleJsonHttpResponseHandler(this){
            @Override
            public void onLoginInvalid() {
                loadingView.showLoginHint();
                loading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                // A server-side failure shows the empty state and logs the server message. The
                // login and network cases each have their own view state.
                loadingView.showNone();
                logMessage(msg);
                loading = false;
            }

            @Override
            public void onNetError(int statusCode) {
                loadingView.showNetError();
                loading = false;
            }

            @Override
            public void onSuccess(JSONObject jo, String msg) throws JSONException {
                logMessage(jo.toString());
                UserInfo.Role role = parseRole(jo.optJSONObject("role"));
                // When "role" is absent, nothing is drawn, but the loading view is still hidden
                // and the flag is cleared.
                if (role != null) {
                    showLevel(role.getLevel());
                    showSkills(role.getSkills());
                }
                loadingView.hide();
                loading = false;
            }
        });
    }

    @Override
    public void onReload(LoadingView loadingView) {
        loadData(false);
    }

    /**
     * Its View parameter fits an XML android:onClick handler.
     */
    public void onBack(View view) {
        finish();
    }
}
