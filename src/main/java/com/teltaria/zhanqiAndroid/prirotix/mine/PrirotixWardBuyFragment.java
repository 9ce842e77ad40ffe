/*
 * Lets the user buy a ward for a chosen user. The buyer picks one of up to three levels and a term
 * of 1, 3, 6 or 12 months, sees the coin total, and confirms to place the order. On first view
 * creation, loadWardLevels fills the level price list and loadCoinBalance fetches the wallet. The
 * chosen user arrives from newInstance arguments or from EventBus events, and selectUser fetches
 * that user's current ward status. The fragment's fields hold the current price, discount, months,
 * level and user. onSubmit reads them to choose between a prompt, a recharge dialog and a confirm
 * dialog, and only the confirm dialog leads to openWard.
 */
package com.teltaria.zhanqiAndroid.prirotix.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;
import com.teltaria.zhanqiAndroid.prirotix.charge.ui.PrirotixChargeActivity;

import app.util.NumberFormatter;
import app.base.fragment.BaseFragment;
import app.net.mapper.GsonHelper;
import app.net.mapper.ApiSubscriber;
import app.core.GlobalSwitch;
import app.live.model.PrirotixFollowedHolder;
import app.live.model.PositionText;
import app.live.player.RoomEvent;
import app.live.model2.VipPrice;
import app.chat.JsonBodyConverter;
import app.prirotix.api.PrirotixApi;
import app.net.mapper.ApiClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PrirotixWardBuyFragment extends BaseFragment {
    @BindView(R.id.fi_avatar)
    public FrescoImage fiAvatar;
    @BindView(R.id.fl_ward_level_gold)
    public FrameLayout flWardLevelGold;
    @BindView(R.id.fl_ward_level_king)
    public FrameLayout flWardLevelKing;
    @BindView(R.id.fl_ward_level_silver)
    public FrameLayout flWardLevelSilver;
    @BindView(R.id.iv_gold_discount)
    public ImageView ivGoldDiscount;
    @BindView(R.id.iv_king_discount)
    public ImageView ivKingDiscount;
    @BindView(R.id.iv_silver_discount)
    public ImageView ivSilverDiscount;
    @BindView(R.id.ll_select_user)
    public LinearLayout llSelectUser;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.tv_ward_hint)
    public TextView tvWardHint;
    @BindView(R.id.tv_ward_privilege)
    public TextView tvWardPrivilege;
    @BindView(R.id.tv_ward_time_select_one_month)
    public TextView tvWardTimeSelectOneMonth;
    @BindView(R.id.tv_ward_time_select_six_month)
    public TextView tvWardTimeSelectSixMonth;
    @BindView(R.id.tv_ward_time_select_three_month)
    public TextView tvWardTimeSelectThreeMonth;
    @BindView(R.id.tv_ward_time_select_twelve_month)
    public TextView tvWardTimeSelectTwelveMonth;
    @BindView(R.id.tv_ward_total_amount)
    public TextView tvWardTotalAmount;
    @BindView(R.id.tv_ward_validity_time)
    public TextView tvWardValidityTime;
    /**
     * The inflated layout is cached so that later onCreateView calls reuse the bound views and
     * skip the loads done on first creation.
     */
    private View rootView;

    /**
     * Null until selectUser runs; onSubmit treats an empty value as "no user chosen" and stops
     * there.
     */
    private String selectedUid;
    private String selectedNickname;
    /**
     * Level id sent to the server, copied from a VipPrice entry. It stays 0 until ward levels load
     * or a level frame is clicked.
     */
    private int selectedLevel;
    /**
     * Starts at 1 to match the one-month button that initDefaultSelection marks as selected.
     */
    private int selectedMonths = 1;
    private int price = 100000;
    private int discount = 0;
    /**
     * Field initializers run in order, so this starts as 100000 * 1 = 100000 before any levels
     * load; onSubmit compares this value against coinBalance.
     */
    private int totalAmount = price * selectedMonths;
    /**
     * Stays 0 until loadCoinBalance succeeds. Until then any positive total sends onSubmit to the
     * not-enough-coins dialog.
     */
    private long coinBalance;

    /**
     * Position decides the tier: index 0 is silver, 1 is gold and 2 is king, both for the frames
     * shown and for the names resolved in openWard and onSubmit.
     */
    private List<VipPrice> wardLevels = new ArrayList<>();

    private String initialNickname;
    private String initialAvatar;
    private String initialUid;

    /**
     * The discount is taken off once per month. For example, price 100000, discount 20000 and 3
     * months give 300000 - 60000 = 240000.
     */
    private void updateTotalAmount() {
        totalAmount = price * selectedMonths - discount * selectedMonths;
        tvWardTotalAmount.setText(NumberFormatter.formatThousands(String.valueOf(totalAmount)));
    }

    /**
     * Fetches the level price list and shows one frame per entry, up to three. The first entry
     * always becomes the active price, level and discount, matching the silver frame that
     * initDefaultSelection selects.
     */
    private void loadWardLevels() {
        ApiClient.getApiService().get(PrirotixApi.getWardLabels())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // A missing key makes optJSONArray return null, and the result is passed
                        // on to GsonHelper as is.
                        JSONArray wardLevelsJson = jsonObject.optJSONArray("ward_level_data");

                        wardLevels = GsonHelper.parseList(wardLevelsJson, VipPrice.class);
                        if (wardLevels.size() > 0) {
                            flWardLevelSilver.setVisibility(View.VISIBLE);
                            price = wardLevels.get(0).getCoinPrice();
                            selectedLevel = wardLevels.get(0).getLevel();
                            discount = wardLevels.get(0).getDiscount();
                            // Each tier's discount badge is visible only when its discount is
                            // above zero.
                            if (wardLevels.get(0).getDiscount() > 0) {
                                ivSilverDiscount.setVisibility(View.VISIBLE);
                            } else {
                                ivSilverDiscount.setVisibility(View.GONE);
                            }

                            if (wardLevels.size() > 1) {
                                flWardLevelGold.setVisibility(View.VISIBLE);
                                if (wardLevels.get(1).getDiscount() > 0) {
                                    ivGoldDiscount.setVisibility(View.VISIBLE);
                                } else {
                                    ivGoldDiscount.setVisibility(View.GONE);
                                }
                            } else {
                                // With one entry, the king frame is hidden here too, and the size
                                // check below hides it again.
                                flWardLevelGold.setVisibility(View.GONE);
                                flWardLevelKing.setVisibility(View.GONE);
                            }
                            if (wardLevels.size() > 2) {
                                flWardLevelKing.setVisibility(View.VISIBLE);
                                if (wardLevels.get(2).getDiscount() > 0) {
                                    ivKingDiscount.setVisibility(View.VISIBLE);
                                } else {
                                    ivKingDiscount.setVisibility(View.GONE);
                                }
                            } else {
                                flWardLevelKing.setVisibility(View.GONE);
                            }
                            // Recomputes the total with the first tier's price and discount and
                            // the months already chosen.
                            updateTotalAmount();
                        } else {
                            // For an empty list all three frames are hidden, and price, level and
                            // discount keep their previous values.
                            flWardLevelSilver.setVisibility(View.GONE);
                            flWardLevelGold.setVisibility(View.GONE);
                            flWardLevelKing.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Stores the wallet balance that onSubmit compares with totalAmount. It runs on first
     * creation, on every resume and after a successful purchase.
     */
    private void loadCoinBalance() {
        ApiClient.getApiService().get(PrirotixApi.getUserInfoFor("coins"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONObject.class))
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // optLong returns 0 when the key is absent, so a response without it reads
                        // as an empty wallet.
                        coinBalance = jsonObject.optLong("coins");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the ward records for the given uid and lists each record's name and end text in
     * tvWardValidityTime, or hides that view when the array is empty.
     */
    private void loadFollowedUsers(String uid) {
        ApiClient.getApiService().get(PrirotixApi.getWardStatusDetail(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<>(JSONArray.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray jsonArray) {
                        if (jsonArray.length() > 0) {
                            String followString = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject followUser = jsonArray.optJSONObject(i);
                                // Each entry is formatted through the string template and
                                // appended, so the view shows every record, one template result
                                // after another.
                                followString += String.format(getContext().getResources().getString(R.string.prirotix_ward_follow_list_time),
                                        followUser.optString("name") + " ", followUser.optString("end_at_text") + " ");
                            }
                            tvWardValidityTime.setText(followString);
                            tvWardValidityTime.setVisibility(View.VISIBLE);
                        } else {
                            tvWardValidityTime.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Sets the privilege and hint texts, marks the silver tier and one month as selected, and
     * preselects the user passed to newInstance. It must run after ButterKnife.bind, because it
     * touches bound views.
     */
    private void initDefaultSelection() {
        tvWardPrivilege.setText(GlobalSwitch.getInstance().getPrirotixGuardPrivileges());
        tvWardHint.setText(GlobalSwitch.getInstance().getPrirotixGuardTips());

        flWardLevelSilver.setSelected(true);
        ivGoldDiscount.setSelected(false);
        flWardLevelGold.setSelected(false);

        tvWardTimeSelectOneMonth.setSelected(true);
        tvWardTimeSelectThreeMonth.setSelected(false);
        tvWardTimeSelectSixMonth.setSelected(false);
        tvWardTimeSelectTwelveMonth.setSelected(false);

        // All three values must be non-empty. With the no-argument newInstance they stay null, so
        // no user is preselected.
        if (!TextUtils.isEmpty(initialNickname) && !TextUtils.isEmpty(initialAvatar) && !TextUtils.isEmpty(initialUid)) {
            selectUser(initialNickname, initialAvatar, initialUid);
        }
    }

    /**
     * Positive button of the not-enough-coins dialog: opens the recharge screen, then closes the
     * dialog.
     */
    private void navigateToCharge(DialogInterface dialog, int which) {
        getContext().startActivity(new Intent(getContext(), PrirotixChargeActivity.class));
        dialog.dismiss();
    }

    /**
     * Positive button of the confirm dialog: sends the purchase request, closes the dialog and
     * records a click count.
     */
    private void confirmOpenWard(DialogInterface dialog, int which) {
        openWard();
        dialog.dismiss();
        ZhanqiApplication.getCountData("prirotix_guardPage_chaseGuard_click", null);
    }

    public static PrirotixWardBuyFragment newInstance() {
        return new PrirotixWardBuyFragment();
    }

    /**
     * The values are stored in plain fields, not in the fragment's arguments Bundle.
     * initDefaultSelection reads them during the first onCreateView.
     */
    public static PrirotixWardBuyFragment newInstance(String nickname, String avatar, String uid) {
        PrirotixWardBuyFragment fragment = new PrirotixWardBuyFragment();
        fragment.initialNickname = nickname;
        fragment.initialAvatar = avatar;
        fragment.initialUid = uid;
        return fragment;
    }

    /**
     * Shows the avatar and nickname and stores the uid and nickname that onSubmit and openWard
     * later use. It then reloads the ward status for that uid.
     */
    private void selectUser(String nickname, String avatar, String uid) {
        fiAvatar.setImageURI(avatar);
        fiAvatar.setVisibility(View.VISIBLE);

        selectedNickname = nickname;
        tvNickname.setText(nickname);
        tvNickname.setVisibility(View.VISIBLE);

        selectedUid = uid;
        loadFollowedUsers(selectedUid);
    }

    /**
     * Places the order with the current uid, level and months. The server request carries no
     * amount, only these three values.
     */
    private void openWard() {
        ApiClient.getApiService().get(PrirotixApi.createWard(selectedUid, selectedLevel, selectedMonths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new JsonBodyConverter<JSONObject>(JSONObject.class))
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int levelIcon = 0;
                        String levelName = "";
                        // Finds the chosen level's position in wardLevels to pick the name and
                        // icon. If none matches, the dialog gets icon 0 and an empty name.
                        if (wardLevels.size() > 0 && selectedLevel == wardLevels.get(0).getLevel()) {
                            levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_silver);
                            levelIcon = R.drawable.ic_prirotix_ward_silver;
                        } else if (wardLevels.size() > 1 && selectedLevel == wardLevels.get(1).getLevel()) {
                            levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_gold);
                            levelIcon = R.drawable.ic_prirotix_ward_gold;
                        } else if (wardLevels.size() > 2 && selectedLevel == wardLevels.get(2).getLevel()) {
                            levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_king);
                            levelIcon = R.drawable.ic_prirotix_ward_king;
                        }
                        new PrirotixWardOpenSuccessDialog.Builder(getContext())
                                .setIconRes(levelIcon)
                                .setLevelName(levelName)
                                .setUserName(selectedNickname)
                                .create().show();
                        // This fragment is itself registered for PositionText, so its own handler
                        // below also receives this event while registered.
                        EventBus.getDefault().post(new PositionText(1));
                        EventBus.getDefault().post(new RoomEvent("coins_change"));
                        // Refreshes the balance so that the next onSubmit check uses the amount
                        // left after the purchase.
                        loadCoinBalance();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rewrites one currency term in the server's error text before it is shown
                        // as a toast.
                        String error = e.getMessage().replace("金币", "聊币");
                        showToast(error);
                    }
                });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding, registering and the initial loads happen only while no view is
        // cached. The binding must come before initDefaultSelection and the loaders, which write
        // to bound views.
        if (rootView == null) {
            View view = inflater.inflate(R.layout.fragment_prirotix_ward_buy, container, false);
            ButterKnife.bind(this, view);
            rootView = view;
            EventBus.getDefault().register(this);
            initDefaultSelection();
            loadWardLevels();
            loadCoinBalance();

            ZhanqiApplication.getCountData("prirotix_guardPage_load", null);
        }
        // onDestroyView unregisters the fragment, so when the cached view is returned again this
        // registers it back. The check keeps the first-creation path from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balance each time the fragment resumes, for example after returning from the
        // recharge screen opened by navigateToCharge.
        loadCoinBalance();
    }

    /**
     * Receives a user picked from a followed list and resolves the avatar path into an image URL
     * before selecting the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(PrirotixFollowedHolder holder) {
        PrirotixFollowedInfo user = holder.followedInfo;
        selectUser(user.getNickname(), PrirotixApi.resolveImageUrl(user.getAvatar()), user.getUid());
    }

    /**
     * Reads firstText as the uid, secondText as the avatar and thirdText as the nickname. Events
     * with an empty firstText are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEvent(PositionText hodler) {
        if (TextUtils.isEmpty(hodler.firstText)) {
            return;
        }
        selectUser(hodler.thirdText, PrirotixApi.resolveImageUrl(hodler.secondText), hodler.firstText);
    }

    /**
     * Reads entry 0 of wardLevels. The frame is shown only when loadWardLevels finds at least one
     * entry.
     */
    @OnClick(R.id.fl_ward_level_silver)
    public void onSelectSilver(View view) {
        flWardLevelSilver.setSelected(true);
        flWardLevelGold.setSelected(false);
        flWardLevelKing.setSelected(false);
        price = wardLevels.get(0).getCoinPrice();
        selectedLevel = wardLevels.get(0).getLevel();
        discount = wardLevels.get(0).getDiscount();
        updateTotalAmount();
    }

    /**
     * Reads entry 1 of wardLevels. The gold frame is shown only when the list has at least two
     * entries.
     */
    @OnClick(R.id.fl_ward_level_gold)
    public void onSelectGold(View view) {
        flWardLevelSilver.setSelected(false);
        flWardLevelGold.setSelected(true);
        flWardLevelKing.setSelected(false);
        price = wardLevels.get(1).getCoinPrice();
        selectedLevel = wardLevels.get(1).getLevel();
        discount = wardLevels.get(1).getDiscount();
        updateTotalAmount();
    }

    /**
     * Reads entry 2 of wardLevels. The king frame is shown only when the list has three or more
     * entries.
     */
    @OnClick(R.id.fl_ward_level_king)
    public void onSelectKing(View view) {
        flWardLevelSilver.setSelected(false);
        flWardLevelGold.setSelected(false);
        flWardLevelKing.setSelected(true);
        price = wardLevels.get(2).getCoinPrice();
        selectedLevel = wardLevels.get(2).getLevel();
        discount = wardLevels.get(2).getDiscount();
        updateTotalAmount();
    }

    /**
     * The four month buttons act as one exclusive choice. Each handler selects its own button,
     * clears the other three, and recomputes the total with the current price.
     */
    @OnClick(R.id.tv_ward_time_select_one_month)
    public void onSelectOneMonth(View view) {
        tvWardTimeSelectOneMonth.setSelected(true);
        tvWardTimeSelectThreeMonth.setSelected(false);
        tvWardTimeSelectSixMonth.setSelected(false);
        tvWardTimeSelectTwelveMonth.setSelected(false);
        selectedMonths = 1;
        updateTotalAmount();
    }

    @OnClick(R.id.tv_ward_time_select_three_month)
    public void onSelectThreeMonth(View view) {
        tvWardTimeSelectOneMonth.setSelected(false);
        tvWardTimeSelectThreeMonth.setSelected(true);
        tvWardTimeSelectSixMonth.setSelected(false);
        tvWardTimeSelectTwelveMonth.setSelected(false);
        selectedMonths = 3;
        updateTotalAmount();
    }

    @OnClick(R.id.tv_ward_time_select_six_month)
    public void onSelectSixMonth(View view) {
        tvWardTimeSelectOneMonth.setSelected(false);
        tvWardTimeSelectThreeMonth.setSelected(false);
        tvWardTimeSelectSixMonth.setSelected(true);
        tvWardTimeSelectTwelveMonth.setSelected(false);
        selectedMonths = 6;
        updateTotalAmount();
    }

    @OnClick(R.id.tv_ward_time_select_twelve_month)
    public void onSelectTwelveMonth(View view) {
        tvWardTimeSelectOneMonth.setSelected(false);
        tvWardTimeSelectThreeMonth.setSelected(false);
        tvWardTimeSelectSixMonth.setSelected(false);
        tvWardTimeSelectTwelveMonth.setSelected(true);
        selectedMonths = 12;
        updateTotalAmount();
    }

    /**
     * Opens the user picker. No activity result is requested, so a new choice reaches this
     * fragment only through calls to selectUser.
     */
    @OnClick(R.id.ll_select_user)
    public void onSelectUser(View view) {
        startActivity(new Intent(getContext(), PrirotixSelectWardUserActivity.class));
    }

    /**
     * Checks three cases in order: no user, then not enough coins, then confirm. For example, a
     * total of 240000 against a balance of 200000 opens the recharge dialog, and nothing is sent
     * to the server.
     */
    @OnClick(R.id.tv_submit)
    public void onSubmit(View view) {
        if (TextUtils.isEmpty(selectedUid)) {
            showToast(getContext().getResources().getString(R.string.prirotix_ward_not_select_user));
            return;
        } else if (totalAmount > coinBalance) {
            ZhanqiAlertDialog dialog = new ZhanqiAlertDialog.Builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.prirotix_ward_open_no_coins_title))
                    .setMessage(getContext().getResources().getString(R.string.prirotix_ward_open_no_coins_message))
                    .setPositiveButton("去充值", (dialog1, which) -> {
                        navigateToCharge(dialog1, which);
                    })
                    .setNegativeButton("取消", (dialog2, which) -> dialog2.dismiss())
                    .create();
            dialog.show();
            return;
        } else {
            String levelName = "";
            // Resolves the tier name in the same index order as openWard; if no level matches, the
            // name stays empty.
            if (wardLevels.size() > 0 && selectedLevel == wardLevels.get(0).getLevel()) {
                levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_silver);
            } else if (wardLevels.size() > 1 && selectedLevel == wardLevels.get(1).getLevel()) {
                levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_gold);
            } else if (wardLevels.size() > 2 && selectedLevel == wardLevels.get(2).getLevel()) {
                levelName = getContext().getResources().getString(R.string.prirotix_mine_ward_level_king);
            }
            String totalAmountString = NumberFormatter.formatThousands(String.valueOf(totalAmount));
            // The template is filled with the formatted amount, the nickname and the tier name, in
            // that order.
            String message = String.format(getContext().getResources().getString(R.string.prirotix_ward_open_message), totalAmountString, selectedNickname, levelName);
            SpannableStringBuilder ss = new SpannableStringBuilder(message);
            // highlight the nickname, which follows the amount at a fixed offset in the message
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4D81")), 7 + totalAmountString.length(), 7 + totalAmountString.length() + selectedNickname.length(), 0);

            // Only the confirm dialog's positive button reaches openWard, through confirmOpenWard.
            // The negative button just closes the dialog.
            ZhanqiAlertDialog dialog2 = new ZhanqiAlertDialog.Builder(getContext())
                    .setTitle(getContext().getResources().getString(R.string.prirotix_ward_open_title))
                    .setMessage(ss)
                    .setPositiveButton("确定开通", (dialog1, which) -> {
                        confirmOpenWard(dialog1, which);
                    })
                    .setNegativeButton("考虑一下", (dialog2a, which) -> dialog2a.dismiss())
                    .create();
            dialog2.show();
        }
    }
}
