/*
 * Shows a bottom dialog with two ViewPager tabs: one ranks a club's fans and one ranks its guards,
 * under a header for the current user's own entry. Loading is a chain of callbacks. onCreateView
 * binds the views and calls initData, which fetches the fan rank; on success loadGuardRank fetches
 * the guard list, then starts loadGuardInfo and calls refreshViews. refreshViews fills the header,
 * builds the tab pages and swaps the header contents whenever the selected page changes. The
 * static fansDialog lets dismissFansDialog and the back button close the current dialog. joinMode,
 * set by page selection, decides whether the open button asks to join the club or opens the ward
 * activity.
 */
package com.teltaria.zhanqiAndroid.prirotix.fans.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.DisplayUtil;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.core.AppPrefs;
import app.fans.club.FansClubDialogs;
import app.rank.adapter.TabFragmentAdapter;
import app.statusbar.CurrencyNameUtil;
import app.esport.api.EsportApiProvider;
import app.prirotix.api.PrirotixApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Response;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.JoinClubBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.FansRankBean;
import com.teltaria.zhanqiAndroid.prirotix.fans.bean.GuardRankBean;
import com.teltaria.zhanqiAndroid.prirotix.mine.PrirotixWardActivity;
import com.google.gson.Gson;
import com.hpplay.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Dialog fragment that takes its inputs only through the constructor, never from arguments, and
 * keeps them in fields.
 */
public class BottomFansFragment extends DialogFragment {


    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and nulled again by the
     * binding's unbind.
     */
    @BindView(R.id.fans_tab)
    public SlidingTabLayout fansTab;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.fans_vp)
    public ViewPager fansVp;
    @BindView(R.id.tv_rank_no)
    public TextView tvRankNo;
    @BindView(R.id.iv_avatar)
    public FrescoImage ivAvatar;
    @BindView(R.id.cv_avatar)
    public ZQCardView cvAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_wealth_level)
    public ImageView ivWealthLevel;
    @BindView(R.id.iv_club_level)
    public ImageView ivClubLevel;
    @BindView(R.id.fl_club)
    public FrameLayout flClub;
    @BindView(R.id.tv_exp)
    public TextView tvExp;
    @BindView(R.id.tv_score_detail)
    public TextView tvScoreDetail;
    @BindView(R.id.tv_now_level)
    public TextView tvNowLevel;
    @BindView(R.id.pb_progressbar)
    public ProgressBar pbProgressbar;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.tv_next_level)
    public TextView tvNextLevel;
    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    @BindView(R.id.tv_renew)
    public TextView tvRenew;
    @BindView(R.id.tv_renew_content)
    public TextView tvRenewContent;
    @BindView(R.id.ll_progress)
    public LinearLayout llProgress;
    @BindView(R.id.iv_guard)
    public ImageView ivGuard;
    @BindView(R.id.tv_club_name)
    public TextView tvClubName;
    /**
     * Replaced by requireActivity() in onCreateView; used for resource lookups, the confirm dialog
     * and the ward intent.
     */
    public FragmentActivity activity;
    /**
     * uid is passed to every API call and to the ward activity. clubContent is '&'-separated text:
     * "a&b&c&d" puts a into tvRenew, b into tvRenewContent, c into dialogMessage and d into
     * dialogPrice.
     */
    private String uid, clubContent;
    /**
     * Filled by loadGuardInfo after refreshViews has run, and read only when the guard tab is
     * selected; guardStatus already holds display text.
     */
    public String guardText, guardStatus;
    private GuardRankBean guardRank;
    private FansRankBean fansRank;
    /**
     * The user's position in the fan rank, restored in tvRankNo whenever the fans tab is selected
     * again.
     */
    private String sortRank;
    /**
     * Taken from clubContent parts 2 and 3 in refreshViews; used as the title and message of the
     * join confirmation dialog.
     */
    public String dialogMessage, dialogPrice;
    private String fansName,nickName,avatar;
    /**
     * Base URLs used by loadAvatar to decide whether an avatar path needs a prefix.
     */
    private static String assetBaseUrl = "https://asset.example/";
    private static String imageBaseUrl = "https://img.example";
    /**
     * rankNo is the 1-based position of the current user in the ward list (0 if not found);
     * guardName is that entry's name; guardValid is true only when the guard status came back
     * non-empty.
     */
    private int rankNo;
    private String guardName;
    private boolean guardValid;

    /**
     * Static, so the latest instance to run onCreateView owns it and dismissFansDialog can reach
     * it without a fragment reference.
     */
    private static Dialog fansDialog;
    public TabFragmentAdapter pagerAdapter;
    /**
     * True while the fans tab is selected, false on the guard tab; starts true because the pager
     * opens on page 0.
     */
    private boolean joinMode = true;

    public BottomFansFragment(FragmentActivity activity, String uid, String clubcontent,String fansName,String nickname,String avater) {
        this.activity = activity;
        this.uid = uid;
        this.clubContent = clubcontent;
        this.fansName = fansName;
        this.nickName = nickname;
        this.avatar = avater;
    }



    /**
     * Dismisses the dialog only if it is showing, then always drops the reference; does nothing
     * when none is held.
     */
    public static void dismissFansDialog() {
        if (null != fansDialog) {
            if (fansDialog.isShowing()) {
                fansDialog.dismiss();
            }
            fansDialog = null;
        }
    }

    /**
     * Fetches the guard status for "room" and uid. An empty status sets guardValid false and
     * replaces the text with a fixed prompt. Any other value X becomes "(...X)" with the expiry
     * prefix. Errors are printed and leave the fields as they were, including a missing "data"
     * object, which makes optJSONObject return null.
     */
    private void loadGuardInfo() {
        EsportApiProvider.getApi().get(PrirotixApi.getWardStatus("room", uid)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        // A response without a body is ignored, so the fields keep their earlier
                        // values.
                        if (responseBodyApiResponse.body() != null) {
                            String body = null;
                            try {
                                body = responseBodyApiResponse.body().string();
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject data = jsonObject.optJSONObject("data");
                                guardText = data.optString("text");
                                guardStatus = data.optString("status");
                                if (TextUtils.isEmpty(guardStatus)) {
                                    guardValid = false;
                                    guardStatus = "（开通守护享特权）";
                                } else {
                                    guardValid = true;
                                    guardStatus = "(有效期至" + guardStatus + ")";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Fetches the ward list for uid and parses it into guardRank. On success, starts loadGuardInfo
     * and then calls refreshViews, so refreshViews finishes before the guard status reply is
     * handled. Any exception thrown inside refreshViews is also caught and printed here, and the
     * remaining view setup is skipped.
     */
    private void loadGuardRank() {
        EsportApiProvider.getApi().get(PrirotixApi.getWardList(uid)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        if (responseBodyApiResponse.body() != null) {
                            String body = null;
                            try {
                                body = responseBodyApiResponse.body().string();
                                JSONObject jsonObject = new JSONObject(body);
                                Gson gson = new Gson();
                                // The body goes through JSONObject first, so text that is not a
                                // JSON object throws here and is caught before Gson runs.
                                guardRank = gson.fromJson(jsonObject.toString(), GuardRankBean.class);
                                loadGuardInfo();
                                refreshViews();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Fills the header and tabs from fansRank and guardRank; both must already be parsed, which
     * the callback chain guarantees.
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(clubContent)) {
            // Needs at least four parts once clubContent is non-empty; fewer parts throw
            // ArrayIndexOutOfBounds, which loadGuardRank's catch absorbs.
            String[] contents = clubContent.split("&");
            tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(contents[0]));
            tvRenewContent.setText(contents[1]);
            dialogMessage = contents[2];
            dialogPrice = contents[3];
        }
        // Only the first user_rank entry is shown, taken as the current user; with an empty list
        // the header keeps its layout visibility.
        if (fansRank.getUser_rank().size() > 0) {
            rlUserInfo.setVisibility(View.VISIBLE);
            FansRankBean.UserRankBean userRankBean = fansRank.getUser_rank().get(0);
            loadAvatar(userRankBean.getUser_data().getAvatar(), ivAvatar);
            tvName.setText(userRankBean.getUser_data().getNickname());
            // Integer.parseInt throws on non-numeric levels, which ends refreshViews early through
            // the caller's catch.
            setWealthLevelIcon(ivWealthLevel, Integer.parseInt(userRankBean.getUser_data().getUser_level()));
            setClubLevelIcon(ivClubLevel, Integer.parseInt(userRankBean.getUser_data().getClub_level()));
            tvScoreDetail.setText(userRankBean.getUser_data().getSignin_text());
            tvNowLevel.setText("Lv." + userRankBean.getUser_data().getClub_level());
            tvNextLevel.setText("Lv." + userRankBean.getUser_data().getClub_next_level());
            tvExp.setText(userRankBean.getUser_data().getExp());
            sortRank = userRankBean.getUser_data().getSort();
            tvRankNo.setText(sortRank);
            // Rounds the percent text to the nearest integer, e.g. "67.6" gives 68; text that is
            // not a number throws NumberFormatException.
            int percent = Integer.parseInt("" + Math.round(Double.valueOf(userRankBean.getUser_data().getClub_level_percent()).doubleValue()));
            pbProgressbar.setProgress(percent);
            // Places the 20dp percent label along an assumed 60dp bar, moved 15dp left to centre
            // it. At 50% the margin is 30dp − 15dp = 15dp. At 10% it is 6dp − 15dp < 0, clamped to
            // 0 below.
            int i = DisplayUtil.dpToPx(60.0F) * percent / 100 - DisplayUtil.dpToPx(15.0F);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dpToPx(20.0F), FrameLayout.LayoutParams.WRAP_CONTENT);
            if (i < 0) {
                i = 0;
            }
            layoutParams.leftMargin = i;
            tvProgress.setLayoutParams(layoutParams);
            tvProgress.setText(percent + "%");
        }
        // Scans the whole list; if the user appears more than once, the last match sets rankNo and
        // guardName.
        List<GuardRankBean.WardListBean> wardList = guardRank.getWard_list();
        if (wardList.size() > 0) {
            String myUid = AppPrefs.getInstance().getPrirotixUid();
            for (int j = 0; j < wardList.size(); j++) {
                if (wardList.get(j).getUid().equals(myUid)) {
                    rankNo = j + 1;
                    guardName = wardList.get(j).getWard_data().getName();
                }
            }
            // Only these three guard names change the icon; any other name, or no match, leaves
            // ivGuard as it was.
            if ("王者守护".equals(guardName)) {
                ivGuard.setImageResource(R.drawable.icon_king_big);
            } else if ("黄金守护".equals(guardName)) {
                ivGuard.setImageResource(R.drawable.icon_gold_big);
            } else if ("白银守护".equals(guardName)) {
                ivGuard.setImageResource(R.drawable.icon_silver_big);
            }
        }
        // Tab titles carry the counts from each bean, in page order: fans first, then guards.
        String[] titles = {"粉丝(" + fansRank.getRank_count() + ")", "守护(" + guardRank.getWard_count() + ")"};
        ArrayList<androidx.fragment.app.Fragment> mFgList = new ArrayList<>();
        // The club name is copied into both beans before they are handed to the page fragments.
        fansRank.setFansName(fansName);
        guardRank.setFansName(fansName);
        // Page 0 is the fan list and page 1 the guard list; onPageSelected below relies on this
        // order.
        mFgList.add(FansFragment.newFansInstance(fansRank,1));
        mFgList.add(FansFragment.newGuardInstance(guardRank,2));
        tvClubName.setText(fansName);
        pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), 1, mFgList);
        // Keeps both pages alive so switching tabs does not rebuild them.
        fansVp.setOffscreenPageLimit(mFgList.size());
        fansVp.setAdapter(pagerAdapter);
        fansTab.setViewPager(fansVp, titles);
        // The listener only fires on a change, so the header starts in its fans-tab state as set
        // above.
        fansVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    // Shows the header again only if there is a user entry; it is never hidden on
                    // this branch.
                    if(BottomFansFragment.this.fansRank.getUser_rank().size()>0) {
                        rlUserInfo.setVisibility(View.VISIBLE);
                    }
                    joinMode = true;
                    llProgress.setVisibility(View.VISIBLE);
                    tvRankNo.setText(sortRank);
                    tvExp.setVisibility(View.VISIBLE);
                    ivGuard.setVisibility(View.INVISIBLE);
                    // Reads only parts 0 and 1, so it also works with the two-part string that
                    // joinClub writes.
                    if (!TextUtils.isEmpty(clubContent)) {
                        String[] contents = clubContent.split("&");
                        tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(contents[0]));
                        tvRenewContent.setText(contents[1]);
                    }
                } else if (i == 1) {
                    joinMode = false;
                    // Shows the ward rank only when the user was found in the ward list; otherwise
                    // tvRankNo keeps the fan rank.
                    if (!TextUtils.isEmpty(guardName)) {
                        tvRankNo.setText("" + rankNo);
                    }
                    ivGuard.setVisibility(View.VISIBLE);
                    llProgress.setVisibility(View.GONE);
                    tvExp.setVisibility(View.GONE);
                    tvRenew.setText( CurrencyNameUtil.normalizeCurrencyName(guardText));
                    tvRenewContent.setText(guardStatus);
                    // On the guard tab, the user header appears only for a valid guard.
                    if(BottomFansFragment.this.guardValid)
                    {
                        rlUserInfo.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        rlUserInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Installed only at the end of a full successful load. Until then, dismissing goes through
        // the fragment's own listener and onFansDialogDismissed does not run.
        fansDialog.setOnDismissListener(this::onFansDialogDismissed);
    }


    /**
     * Joins the fans club for uid. On status "ok", shows the returned price and expiry, then
     * rewrites clubContent as two parts, "price&(expiry)". dialogMessage and dialogPrice keep
     * their earlier values. Any other status leaves everything unchanged.
     */
    private void joinClub(String uid) {
        EsportApiProvider.getApi().get(PrirotixApi.joinFansClubFrom("room", uid)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                if (responseBodyApiResponse.body() != null) {
                    String body = null;
                    try {
                        body = responseBodyApiResponse.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        JoinClubBean joinClubBean = GsonHelper.parseObject(jsonObject.toString(), JoinClubBean.class);
                        if ("ok".equals(joinClubBean.getStatus())) {
                            tvRenew.setText(CurrencyNameUtil.normalizeCurrencyName(joinClubBean.getJoin_price()));
                            // This local shadows the guardStatus field, so the guard tab text is
                            // not affected.
                            String guardStatus = "(有效期至" + joinClubBean.getEnd_at() + ")";
                            tvRenewContent.setText(guardStatus);
                            clubContent = joinClubBean.getJoin_price() + "&" + guardStatus;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Positive-button handler of the join dialog: starts the join request, then closes the dialog
     * without waiting for the reply.
     */
    private void onJoinConfirmed(DialogInterface dialog, int w) {
        joinClub(uid);
        dialog.dismiss();
    }

    private void onFansDialogDismissed(DialogInterface w) {
        // This listener replaces the one the DialogFragment set, so its dismiss handling, which
        // removes the fragment, runs from here.
        onDismiss(w);
        FansClubDialogs.showFansClub(activity, uid);
    }
    /**
     * Looks up a drawable by name, e.g. level 3 gives "tab_fst_3"; getIdentifier returns 0 when no
     * such drawable exists.
     */
    private void setClubLevelIcon(ImageView imageView, int level) {
        imageView.setImageResource(activity.getResources().getIdentifier("tab_fst_" + level, "drawable", "com.teltaria.zhanqiAndroid"));
    }
    /**
     * An empty URL leaves the previous image. A URL containing imageBaseUrl is used as is; any
     * other is treated as a path, e.g. "a/b.png" becomes assetBaseUrl + "a/b.png".
     */
    private void loadAvatar(String url, FrescoImage avatar) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains(imageBaseUrl)) {
            avatar.setImageURI(url);
        } else {
            avatar.setImageURI(assetBaseUrl + url);
        }
    }

    /**
     * Same name lookup as the club icon, e.g. level 2 gives "ic_prirotix_wealth_level_2".
     */
    private void setWealthLevelIcon(ImageView imageView, int level) {
        imageView.setImageResource(activity.getResources().getIdentifier("ic_prirotix_wealth_level_" + level, "drawable",
                "com.teltaria.zhanqiAndroid"));
    }

    /**
     * Start of the load chain: fetches the fan rank for uid sorted by "exp". Only a successful
     * parse goes on to loadGuardRank, so a failure here leaves the tabs empty.
     */
    private void initData() {
        EsportApiProvider.getApi().get(PrirotixApi.getFansClubRank(uid, "exp")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> responseBodyApiResponse) {
                        if (responseBodyApiResponse.body() != null) {
                            String body = null;
                            try {
                                body = responseBodyApiResponse.body().string();
                                JSONObject jsonObject = new JSONObject(body);
                                Gson gson = new Gson();
                                fansRank = gson.fromJson(jsonObject.toString(), FansRankBean.class);
                                loadGuardRank();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRetainInstance keeps this instance, with its constructor-set fields, across
        // configuration changes instead of recreating it; onCreateView points activity at the
        // current host each time.
        setStyle(0, R.style.BottomDialog);
        setRetainInstance(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Refreshed on each view creation so the retained instance uses the current host rather
        // than the one given to the constructor.
        activity = requireActivity();
        // Overwrites any dialog held by an earlier instance with this fragment's dialog.
        fansDialog = getDialog();
        if (fansDialog != null) {
            if (fansDialog.getWindow()!=null) {
                //去掉窗口标题
                fansDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                //设置窗口背景为透明
                fansDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            //点击弹窗空白处，允许dismiss掉对话框
            fansDialog.setCanceledOnTouchOutside(true);
            //允许按返回键dismiss掉对话框
            fansDialog.setCancelable(true);
        }
        View view = inflater.inflate(R.layout.item_fans_detail_pop, container);
        // Must run before initData, because the network callbacks write to the bound views.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width, height and gravity are set on the window's own attributes object. setLayout
        // then sets width to match parent and height to 492dp, so gravity is what remains of the
        // three assignments above.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();

        int width = ScreenUtil.getScreenWidth(getContext());//获取屏幕宽
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(492));

    }

    /**
     * Handles the back and open views, which are wired through the binding class.
     */
    @OnClick({R.id.iv_back, R.id.ll_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through the static dialog, so onFansDialogDismissed runs if refreshViews
                // has installed it.
                fansDialog.dismiss();
                break;
            case R.id.ll_open:
                // joinMode is true on the fans tab, which shows the join confirmation; otherwise
                // the ward activity opens.
                if (joinMode) {
                    ZhanqiApplication.getCountData("prirotix_room_fansclub_join_click", null);
                    // Title and message come from parts 2 and 3 of the original clubContent;
                    // confirming calls onJoinConfirmed and cancelling only closes the dialog.
                    new ZhanqiAlertDialog.Builder(activity)
                            .setTitle(dialogMessage)
                            .setMessage(CurrencyNameUtil.normalizeCurrencyName(dialogPrice))
                            .setPositiveButton("确定", this::onJoinConfirmed)
                            .setNegativeButton("取消", (d, i) -> {
                                d.dismiss();
                            })
                            .create().show();
                } else {
                    ZhanqiApplication.getCountData("prirotix_room_fansclub_guard_click", null);
                    // Passes the uid, nickname and avatar given to the constructor.
                    startActivity(new Intent(activity, PrirotixWardActivity.class).putExtra("uid", uid).putExtra("nickname", nickName).putExtra("avatar", avatar));
                }
                break;
        }
    }
}
