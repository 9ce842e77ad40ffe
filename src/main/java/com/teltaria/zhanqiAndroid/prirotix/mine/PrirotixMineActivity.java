/*
 * Shows the user profile held in UserProfileCache and opens the pages linked from it. onCreate
 * binds the views and calls getUserInfo, which requests a fixed set of profile fields from the
 * server. The reply is saved into UserProfileCache, and renderProfile then fills the views from
 * that cache rather than from the reply. Each bound click handler starts another activity, and the
 * avatar opens the home page for the cached uid.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.HelpCenterActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;
import com.teltaria.zhanqiAndroid.prirotix.homepage.ui.HomePageActivity;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixRoomImages;

import app.util.NumberFormatter;
import app.chat.JsonBodyConverter;
import app.live.model2.ClubMember;
import app.prirotix.api.PrirotixApi;
import app.prirotix.api.UserProfileCache;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class PrirotixMineActivity extends BaseActivity {
    /**
     * Fields stay non-private because PrirotixMineActivity_ViewBinding writes them directly; they
     * become null after unbind.
     */
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.fi_avatar)
    public FrescoImage fiAvatar;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.iv_wealth_level)
    public ImageView ivWealthLevel;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.tv_follows)
    public TextView tvFollows;
    @BindView(R.id.item_level)
    public ItemView itemLevel;
    @BindView(R.id.item_money)
    public ItemView itemMoney;
    @BindView(R.id.item_coin)
    public ItemView itemCoin;
    @BindView(R.id.item_ward)
    public ItemView itemWard;
    @BindView(R.id.item_fans_club)
    public ItemView itemFansClub;
    @BindView(R.id.item_limo)
    public ItemView itemLimo;
    @BindView(R.id.item_help)
    public ItemView itemHelp;
    @BindView(R.id.tv_recharge)
    public TextView tvRecharge;
    @BindView(R.id.tv_coin_num)
    public TextView tvCoinNum;
    @BindView(R.id.tv_gender_age)
    public TextView tvGenderAge;
    @BindView(R.id.tv_fans_medal)
    public TextView tvFansMedal;
    @BindView(R.id.ll_follows)
    public LinearLayout llFollows;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prirotix_mine);
        // Views must be bound before getUserInfo, since its success path writes to them.
        ButterKnife.bind(this);
        init();
        getUserInfo();
    }

    private void init() {

    }

    @OnClick(R.id.iv_back)
    public void onBack(View v) {
        finish();
    }

    @OnClick(R.id.tv_recharge)
    public void onRecharge(View v) {
        startActivity(new Intent(this, PrirotixChargeActivity.class));
    }

    @OnClick(R.id.item_level)
    public void onLevel(View v) {
        startActivity(new Intent(this, PrirotixWealthLevelActivity.class));
    }

    @OnClick(R.id.item_money)
    public void onMoney(View v) {
    }

    @OnClick(R.id.item_coin)
    public void onCoin(View v) {
        startActivity(new Intent(this, PrirotixCoinDetailActivity.class));
    }

    @OnClick(R.id.item_ward)
    public void onWard(View v) {
        startActivity(new Intent(this, PrirotixWardActivity.class));
    }

    @OnClick(R.id.item_fans_club)
    public void onFansClub(View v) {
        startActivity(new Intent(this, PrirotixFansClubActivity.class));
    }

    @OnClick(R.id.item_limo)
    public void onLimo(View v) {
        startActivity(new Intent(this, PrirotixLimoActivity.class));
    }

    @OnClick(R.id.item_help)
    public void onHelp(View v) {
        startActivity(new Intent(this, HelpCenterActivity.class));
    }

    @OnClick(R.id.ll_follows)
    public void onFollows(View v) {
        startActivity(new Intent(this, PrirotixFollowsActivity.class));
    }

    @OnClick(R.id.ll_fans)
    public void onFans(View v) {
        startActivity(new Intent(this, PrirotixFansActivity.class));
    }

    @OnClick(R.id.fi_avatar)
    public void onViewClicked() {
        // The uid is read from UserProfileCache at click time, so it is whatever the cache last
        // held, even if getUserInfo has not finished yet.
        startActivity(new Intent(this, HomePageActivity.class).putExtra("uid", UserProfileCache.getUid()));
    }

    private void getUserInfo() {
        EsportApiProvider.getApi()
                .get(PrirotixApi.getUserInfoFor("avatar|nickname|gender|age|wealth_level|club_pick|uid|fav_count|follow_count|coins|wealth_next_level_need_coins|wealth_next_level"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose( this.bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject data) {
                        // The order matters: renderProfile reads only the cache, so rendering
                        // before saving would draw the previous values.
                        UserProfileCache.saveFullInfo(data);
                        renderProfile();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the views keep their layout defaults, and the toast shows a
                        // fixed prefix followed by the error message.
                        showToast("个人信息获取错误" + e.getMessage());
                    }
                });
    }

    private void renderProfile() {
        fiAvatar.setImageURI(PrirotixApi.resolveImageUrl(UserProfileCache.getAvatar()));
        tvNickname.setText(UserProfileCache.getNickname());
        // Gender 1 and gender 2 each choose a badge background. Any other value leaves the
        // background unchanged, and the age text is set in every case.
        if (UserProfileCache.getGender() == 1) {
            tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_male);
        } else if (UserProfileCache.getGender() == 2) {
            tvGenderAge.setBackgroundResource(R.drawable.ic_prirotix_gender_female);
        }
        tvGenderAge.setText(String.valueOf(UserProfileCache.getAge()));

        // Levels below 1 hide the icon. For example, 0 hides it, and 3 shows the icon that
        // wealthLevelIcon returns for 3.
        if (UserProfileCache.getWealthLevel() < 1) {
            ivWealthLevel.setVisibility(View.GONE);
        } else {
            ivWealthLevel.setVisibility(View.VISIBLE);
            ivWealthLevel.setBackgroundResource(PrirotixRoomImages.wealthLevelIcon(UserProfileCache.getWealthLevel()));
        }
        // The cached club pick string is parsed into a ClubMember. A negative club level value
        // hides the medal; 0 or above shows its icon and the club name.
        ClubMember clubMember = GsonHelper.parseObject(UserProfileCache.getClubPick(), ClubMember.class);
        if (clubMember.getClubLevelValue() < 0) {
            tvFansMedal.setVisibility(View.GONE);
        } else {
            tvFansMedal.setVisibility(View.VISIBLE);
            tvFansMedal.setBackgroundResource(PrirotixRoomImages.fansLevelIcon(clubMember.getClubLevelValue()));
            tvFansMedal.setText(clubMember.getClubName());
        }
        // The uid fills the placeholder in prirotix_mine_id; for example, uid 123 puts 123 into that
        // string.
        tvId.setText(String.format(getResources().getString(R.string.prirotix_mine_id), UserProfileCache.getUid()));
        // tvFans is filled from the follow count, and tvFollows from the fav count.
        tvFans.setText(String.valueOf(UserProfileCache.getFollowCount()));
        tvFollows.setText(String.valueOf(UserProfileCache.getFavCount()));
        // Coins are turned into a decimal string first because formatThousands takes a string.
        tvCoinNum.setText(NumberFormatter.formatThousands(String.valueOf(UserProfileCache.getCoins())));
    }
}
