/*
 * Shows and edits who may send the user private messages: everyone, followed users only, or no
 * one, plus a minimum sender level from 0 to 30 that applies only to the everyone mode. On create
 * it binds views, sets up the level wheel and loads the stored setting from IMManager's
 * receive-factor settings; when the setting arrives, the radio buttons and level row are redrawn.
 * Each radio click updates factorType, redraws and submits at once. The level picker updates
 * pendingLevel as the wheel turns and submits only on confirm. A failed submit reloads the stored
 * values and redraws.
 */
package com.teltaria.zhanqiAndroid.Activty.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.wheelview.WheelView;
import com.teltaria.zhanqiAndroid.Activty.im.IMBaseActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zqproto.FactorType;

import app.chat.db.IMManager;
import app.net.mapper.ApiSubscriber;
import com.teltaria.framework.widgets.wheelview.OnWheelChangedListener;
import com.teltaria.framework.widgets.wheelview.adapter.ArrayWheelAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Registered as the wheel's change listener, so onChanged tracks the scrolled level.
 */
public class IMSettingsActivity extends IMBaseActivity implements OnWheelChangedListener {
    //IM管理类
    private IMManager manager = IMManager.getInstance();
    //当前聊天限制
    private FactorType factorType;
    //私信最低等级
    private int level;
    /**
     * Index i holds level i for 0 to 30, so a wheel position is also a level and onSelectLevel can
     * pass level straight to setCurrentItem; levelLabels must keep the same length and order.
     */
    private int[] levelValues = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
            11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30
    };
    //选择等级的显示key
    private String[] levelLabels = new String[]{
            "0级", "1级", "2级", "3级", "4级", "5级", "6级", "7级", "8级", "9级", "10级",
            "11级", "12级", "13级", "14级", "15级", "16级", "17级", "18级", "19级", "20级",
            "21级", "22级", "23级", "24级", "25级", "26级", "27级", "28级", "29级", "30级"
    };
    //选择等级的临时变量 等待提交到服务器
    private int pendingLevel = 0;
    @BindView(R.id.setting_barrage_back)
    public ImageView settingBarrageBack;
    @BindView(R.id.rb_setting_chat_limit_all)
    public RadioButton rbSettingChatLimitAll;
    @BindView(R.id.rb_setting_chat_limit_follow_only)
    public RadioButton rbSettingChatLimitFollowOnly;
    @BindView(R.id.rb_setting_chat_limit_block_all)
    public RadioButton rbSettingChatLimitBlockAll;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.ll_edit_level)
    public LinearLayout llEditLevel;
    @BindView(R.id.choose_level_cancel)
    public TextView chooseLevelCancel;
    @BindView(R.id.choose_level_sure)
    public TextView chooseLevelSure;
    @BindView(R.id.choose_level_title)
    public RelativeLayout chooseLevelTitle;
    @BindView(R.id.wv_level)
    public WheelView wvLevel;
    @BindView(R.id.choose_im_setting_level_view)
    public View chooseLevelView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_message_activity);
        ButterKnife.bind(this);
        init();
    }

    //初始化
    private void init() {
        // Loads the stored setting on an IO thread and handles the result on the main thread;
        // until onNext runs, factorType stays null and level and pendingLevel stay 0.
        manager.getRecvFactorSettings().fetchRecvFactor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Reads the values back from the manager rather than from the emitted
                        // object, and resets pendingLevel so the picker starts from the stored
                        // level.
                        factorType = manager.getRecvFactorSettings().getRecvFactor();
                        level = manager.getRecvFactorSettings().getRecvLevel();
                        pendingLevel = level;
                        refreshState();
                    }
                });
        //设置等级选择器
        wvLevel.addChangingListener(this);
        wvLevel.setViewAdapter(new ArrayWheelAdapter<>(this, levelLabels));
        // Seven rows are visible, and the wheel is cyclic, so scrolling past 30 wraps to 0 and
        // back.
        wvLevel.setVisibleItems(7);
        wvLevel.setCurrentItem(0);
        wvLevel.setCyclic(true);
    }

    /**
     * 刷新UI状态
     */
    private void refreshState() {
        // All three buttons are set together, so exactly one is checked for a known factor. The
        // level row shows the applied level, not pendingLevel.
        rbSettingChatLimitAll.setChecked(factorType == FactorType.none);
        rbSettingChatLimitFollowOnly.setChecked(factorType == FactorType.follow);
        rbSettingChatLimitBlockAll.setChecked(factorType == FactorType.all);
        if (factorType == FactorType.none) {
            llEditLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(String.valueOf(level));
        } else {
            llEditLevel.setVisibility(View.GONE);
        }
    }

    //向服务器提交变更
    private void submit() {
        // With none, the level sent is pendingLevel, which starts at the loaded level and follows the wheel.
        // Follow and all always send 0.
        if (factorType == FactorType.none) {
            level = pendingLevel;
        } else {
            level = 0;
        }
        // level is overwritten before the request finishes; onError restores it and factorType
        // from the manager, undoing the change already shown on screen.
        manager.getRecvFactorSettings()
                .setRecvFactor(factorType, level)
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        showToast("设置成功");
                    }

                    @Override
                    public void onError(Throwable t) {
                        showToast(getErrorMessage(t));
                        factorType = manager.getRecvFactorSettings().getRecvFactor();
                        level = manager.getRecvFactorSettings().getRecvLevel();
                        refreshState();
                    }
                });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Example: scrolling to position 12 sets pendingLevel to 12 and shows 12 at once, before
        // confirm; the value is sent only by onSelectLevelSure.
        pendingLevel = levelValues[newValue];
        tvLevel.setText("" + pendingLevel);
    }

    @OnClick(R.id.setting_barrage_back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.rb_setting_chat_limit_all)
    public void onLimitAllClick(View v) {
        // Redraws first so the level row appears or hides at once, then submits; in this mode the
        // level sent is pendingLevel.
        factorType = FactorType.none;
        refreshState();
        submit();
    }

    @OnClick(R.id.rb_setting_chat_limit_block_all)
    public void onLimitBlockAllClick(View v) {
        factorType = FactorType.all;
        refreshState();
        submit();
    }

    @OnClick(R.id.rb_setting_chat_limit_follow_only)
    public void onLimitFollowClick(View v) {
        factorType = FactorType.follow;
        refreshState();
        submit();
    }

    @OnClick(R.id.tv_level)
    public void onSelectLevel(View v) {
        chooseLevelView.setVisibility(View.VISIBLE);
        // Positions the wheel at the applied level, which works because indexes equal levels.
        wvLevel.setCurrentItem(level);
    }

    @OnClick(R.id.choose_level_cancel)
    public void onSelectLevelCancel(View v) {
        // Hides the picker and returns pendingLevel and tvLevel to the current level.
        chooseLevelView.setVisibility(View.GONE);
        pendingLevel = level;
        tvLevel.setText(String.valueOf(level));
    }

    @OnClick(R.id.choose_level_sure)
    public void onSelectLevelSure(View v) {
        chooseLevelView.setVisibility(View.GONE);
        // submit sends pendingLevel only when factorType is none; in the other modes the chosen
        // level is dropped and 0 is sent.
        submit();
    }
}
