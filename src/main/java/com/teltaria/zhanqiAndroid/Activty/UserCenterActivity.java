/*
 * Shows the signed-in user's level, experience progress and privileges. refresh guards against
 * overlapping loads with the requesting flag and then calls loadUserInfo. loadUserInfo zips two
 * API requests into one UserInfo and works out the current and next level names from the posName
 * array. A successful result fills the level views and the privilege grid and hides the loading
 * view. A failure shows the data error view, and its reload calls back into onReload.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.R;

import app.ui.adapter.PrivilegeAdapter;
import app.esport.api.EsportApiProvider;
import app.core.ApiUrls;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;

public class UserCenterActivity extends BaseActivity implements LoadingView.OnReloadListener {

    @BindView(R.id.lv_loading)
    public LoadingView lv_loading;

    @BindView(R.id.iv_level)
    public ImageView iv_level;

    @BindView(R.id.tv_exp)
    public TextView tv_exp;

    @BindView(R.id.tv_level_current)
    public TextView tv_level_current;

    @BindView(R.id.tv_level_next)
    public TextView tv_level_next;

    @BindView(R.id.pb_exp)
    public ProgressBar pb_exp;

    @BindView(R.id.tv_description)
    public TextView tv_description;

    @BindView(R.id.tv_privilege_description)
    public TextView tv_privilege_description;

    @BindView(R.id.rv_privilege)
    public RecyclerView rv_privilege;

    /**
     * Opens the privilege rules page in a WebViewActivity, passing the page title and URL as
     * extras.
     */
    @OnClick({R.id.tv_privilege_explanation})
    public void OnClick(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", getResources().getString(R.string.user_center_privilege_rule));
        intent.putExtra("url", ApiUrls.privilegeUrl());
        startActivity(intent);
    }

    /**
     * Both arrays are indexed by the level position pos from the server: posName gives the names
     * and posRes the icons. ButterKnife.bind fills them.
     */
    @BindArray(R.array.slevel_pos_name)
    public String[] posName;

    @BindArray(R.array.slevel_pos_res)
    public TypedArray posRes;

    /**
     * True from refresh until the load succeeds or fails, so refresh calls that overlap a running
     * load are dropped.
     */
    private boolean requesting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity);

        ButterKnife.bind(this);
        lv_loading.setOnReloadingListener(this);

        // Privileges are laid out four to a row.
        rv_privilege.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        refresh(true);
    }

    private void loadUserInfo() {
        // zip waits for both requests and emits one combined UserInfo. If either request fails,
        // onError runs and nothing is combined.
        Observable.zip(
                        EsportApiProvider.getApi().fetchUrlResult(ApiUrls.userInfoPageUrl()),
                        EsportApiProvider.getApi().fetchUrlResult(ApiUrls.userRestInfoPageUrl()),
                        new BiFunction<ApiResponse, ApiResponse, UserInfo>() {
                            @Override
                            public UserInfo apply(ApiResponse response1, ApiResponse response2) throws Exception {
                                // This combiner runs upstream of observeOn, so it only prepares
                                // data and touches no views.
                                UserInfo userInfo = response1.parseData(UserInfo.class);

                                UserInfo.Extra extra = response2.parseData(UserInfo.Extra.class);
                                userInfo.setExtra(extra);

                                UserInfo.SLevel sLevel = userInfo.getsLevel();
                                int pos = sLevel.getPos();
                                int level = sLevel.getLevel();
                                String next_name = sLevel.getNextName();
                                // Positions 0, 8 and 9 use the position name alone.
                                if(pos == 0 || pos == 8 || pos == 9){
                                    sLevel.setCurName(posName[pos]);
                                }else if (pos > 0 && pos < posName.length){
                                    // 由段位名和等级拼出当前等级名称
                                    String name = posName[pos] + (5 - (level - 1) % 5);
                                    // The number after the name counts down from 5 to 1 within
                                    // each run of five levels. Level 1 gives 5, level 5 gives 1
                                    // and level 6 gives 5 again, so pos 2 at level 7 shows
                                    // posName[2] followed by 4.
                                    sLevel.setCurName(name);
                                }else {
                                    // Positions outside the array get a placeholder name.
                                    sLevel.setCurName("???");
                                }

                                // Positions 8 and 9, or an empty next name, show the placeholder
                                // as the next level.
                                if(pos == 8 || pos ==9 || TextUtils.isEmpty(next_name)){
                                    sLevel.setNextName("???");
                                }

                                return userInfo;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfo>() {

                    @Override
                    public void onNext(UserInfo info) {
                        applyUserInfo(info);
                        applyPrivileges(info);

                        // 成功后隐藏
                        lv_loading.hide();
                        // Both outcomes clear the flag. Without that, every later refresh would
                        // return at once.
                        requesting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        lv_loading.showDataError();
                        requesting = false;
                    }
                });
    }

    private void applyUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }

        renderLevel(info);
    }

    private void renderLevel(UserInfo info) {
        int curExp = 0;
        int nextExp = 0;
        int leftExp = 0;
        int levelExp = 0;

        UserInfo.SLevel sLevel = info.getsLevel();
        UserInfo.Extra extra = info.getExtra();

        // The icon comes from posRes at index pos. Where that entry holds no resource, the
        // fallback drawable is used.
        iv_level.setImageResource(posRes.getResourceId(sLevel.getPos(), R.drawable.bill_board_consume_none));
        tv_level_current.setText(sLevel.getCurName());
        tv_level_next.setText(sLevel.getNextName());

        curExp = sLevel.getCurExp();
        levelExp = sLevel.getLevelExp();
        nextExp =sLevel.getNextExp();
        leftExp = sLevel.getLeftExp();

        // life(8)、peak(9) 等级不需要考虑还剩多少exp
        if (sLevel.getPos() == 8 || sLevel.getPos() ==9) {
            // Positions 8 and 9 and level 35 all show only the current exp with a full bar. They
            // differ only in the description text.
            tv_exp.setText(String.format(getResources().getString(R.string.mission_exp_god), curExp));
            pb_exp.setProgress(100);
            tv_description.setText(R.string.user_center_description_life_peak);
        }else if(sLevel.getLevel() == 35){
            tv_exp.setText(String.format(getResources().getString(R.string.mission_exp_god), curExp));
            pb_exp.setProgress(100);
            tv_description.setText(R.string.user_center_description);
        }else {
            //高亮显示剩余的exp
            SpannableStringBuilder spannable = new SpannableStringBuilder(String.format(getResources().getString(R.string.mission_exp), curExp, leftExp));
            // The highlight covers as many final characters as leftExp has digits, so it relies on
            // the mission_exp format ending with the leftExp value. For example, leftExp 50
            // colours the last two characters.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lv_A_main_color)),
                    spannable.length() - (String.valueOf(leftExp)).length(), spannable.length(), 0);
            tv_exp.setText(spannable);

            // Progress is the share of this level's span already earned. With levelExp 100,
            // nextExp 300 and leftExp 50, 50/200 is 25% left, giving 75. A result of 0 (nothing
            // earned yet) is raised to 5 so a sliver of the bar still shows.
            int progress = 100 - (int) ((double) leftExp / (nextExp - levelExp) * 100.0);
            if (progress == 0) {
                progress = 5;
            }
            pb_exp.setProgress(progress);
            tv_description.setText(R.string.user_center_description);
        }

        // The bonus shown here comes from the extra data returned by the second request.
        tv_privilege_description.setText(String.format(getResources().getString(R.string.user_center_privilege_description), extra.getPreExpIncr()));
    }

    private void applyPrivileges(UserInfo info) {
        // Each loaded UserInfo gets a fresh adapter, which replaces the previous one.
        PrivilegeAdapter adapter = new PrivilegeAdapter(this, info);
        rv_privilege.setAdapter(adapter);
    }

    public void refresh(boolean isInitload){
        // Calls made while a load is running are ignored.
        if (requesting) {
            return;
        }

        requesting = true;
        // Only the first load switches to the loading view here; refresh(false) from onReload does
        // not.
        if(isInitload) {
            lv_loading.showLoading();
        }
        loadUserInfo();
    }

    @Override
    public void onReload(LoadingView loadingView) {
        refresh(false);
    }

    public void onBack(View v) {
        finish();
    }
}
