/*
 * Shows a screen for buying, renewing or upgrading a guard level in a room, and carries the
 * payment through to the server. onCreate reads the arguments and maps both levels through
 * GuardPermissionStore. onCreateView binds the views, and refreshGuardState then picks buyType (1
 * buy, 2 renew, 3 upgrade) and fills in prices, gain text and the upgrade panel; onResume fetches
 * the coin balance. The month tabs and the purchase button share fields such as monthCount,
 * totalCost, unitCost and payCost, so prices must be computed before a purchase click reads them.
 * A click opens a confirm dialog that calls submitPay, or, when coins run short, a recharge
 * activity whose result resubmits the payment; on success the host activity finishes with a result
 * bundle.
 */
package app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;

import com.teltaria.zhanqiAndroid.Activty.RechargePayActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.core.ApiUrls;
import app.core.DateUtils;
import app.core.GuardPermissionStore;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link GuardSortFragment.GuardSortListener} interface
 * to handle interaction events.
 * Use the {@link GuardSortFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GuardSortFragment extends Fragment implements View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_GUARD_TYPE = "param1";
    /**
     * Argument keys written by newInstance and read by onCreate. ARG_GUARD_TYPE feeds guardLevel,
     * which selects the price. ARG_CURRENT_TYPE feeds targetLevel, which selects gainFactor.
     */
    private static final String ARG_GUARD_FOR_SB = "param2";
    private static final String ARG_CURRENT_TYPE = "param3";
    private static final String ARG_REMAIN_DAYS = "param4";
    private static final String ARG_ROOM_ID = "param5";
    private static final String ARG_DISCOUNT = "param6";
    /**
     * Request code for the recharge activity started from the insufficient-coin dialog;
     * onActivityResult acts only on this code.
     */
    private static final int REQUESTCODE_RDM = 6;
    private Context context;
    private View rootView;
    private GuardSortListener listener;
    /**
     * Level being bought, after onCreate maps it through getGradesForId. Through its grade id it
     * selects the price, the declaration layout, the display name and the success icon.
     */
    private int guardLevel;
    /**
     * Mapped level from ARG_CURRENT_TYPE. It is compared with guardLevel to choose buy, renew or
     * upgrade, and its grade id selects gainFactor.
     */
    private int targetLevel;
    private String guardForSb;
    /**
     * Days left on the existing guard. Zero or a negative value forces buyType 1 regardless of the
     * levels.
     */
    private int remainDays;
    private String guardTypeName;
    private String roomId;
    /**
     * Months picked on the tabs (1, 3, 6 or 12). Buy and renew send it as time; upgrades send
     * upgradeMonths instead.
     */
    private int monthCount = 1;
    /**
     * Undiscounted price in hundreds of coins. For buy or renew it is unitPrice times monthCount;
     * after calcUpgradeCoin it is whole upgrade months times unitPrice. The screens multiply it by
     * 100 to show coins.
     */
    private long totalCost = 0;
    /**
     * Amount in hundreds of coins fixed at purchase time and sent by submitPay. The value -1,
     * copied from unitCost, is sent and shown as 10 coins.
     */
    private long payCost;
    /**
     * Missing amount in hundreds of coins, rounded up, passed to the recharge activity as amount.
     */
    private long needCoin;
    /**
     * Upgrade charge in hundreds of coins, after subtracting the value left on the current guard.
     * -1 marks the case where the remaining value covers whole months exactly.
     */
    private long unitCost = 0;
    /**
     * Whole months an upgrade buys, set by calcUpgradeCoin. It is sent as time and shown as months
     * times 30 days.
     */
    public long upgradeMonths;
    /**
     * Balance in coins, taken from the gold count of the balance request and raised by recharge
     * results. It is always compared with prices times 100.
     */
    private long coinBalance = 0;
    /**
     * Values: 1 buy, 2 renew, 3 upgrade, and 0 while none applies. It drives hasDiscount, the
     * button text, the dialog titles and the type request parameter.
     */
    private int buyType;     // 购买类型
    private long unitPrice = 0;
    // 开通守护和续费守护
    private int level1Price = 60;
    private int level2Price = 690;
    private int level3Price = 1500;
    private int level4Price = 3300;
    private int level5Price = 6600;
    private int level6Price = 9900;
    private int level7Price = 66600;
    private int level8Price = 150;

    /**
     * Set from targetLevel's grade id. remainDays times this gives the value left on the current
     * guard; for example 10 days at 23 is 230.
     */
    private int gainFactor;     // 现有守护每天折算的金额
    /**
     * Balance left after the charge in submitPay, that is coinBalance minus the cost sent. The
     * success dialog returns it as cost in the result bundle.
     */
    private long balanceShortfall=0;
    /**
     * Percentage applied when hasDiscount holds; the default of 100 leaves prices unchanged.
     * Integer division rounds down, so 690 at 85 gives 586.
     */
    private int discountPercent = 100;

    private TextView tvGainText;
    private TextView tvGuardFor;
    private TextView tvPurchase;
    private TextView tvAccountBalance;
    private TextView tvShouldPayCoin;
    private TextView tvPayFor1Month;
    private TextView tvPayFor3Month;
    private TextView tvPayFor6Month;
    private TextView tvPayFor12Month;

    /**
     * Renew panel, shown for buy and renew. refreshGuardState swaps it for llUpdateView when the
     * choice is an upgrade.
     */
    private LinearLayout llRenewView;
    private LinearLayout llUpdateView;
    /**
     * Container into which setupLevelInfo inflates the grade's declaration layout; each call
     * attaches another one.
     */
    private RelativeLayout rlInflateDeclareView;


    /**
     * Views of the upgrade panel, filled by refreshUpgradeViews. tvUpdateAccountBalance also
     * receives the balance text.
     */
    private TextView tvUpdateShouldPayCoin;
    private TextView tvUpdateNeedPayCoin;
    private TextView tvUpdateAccountBalance;

    /**
     * The framework needs a no-argument constructor to recreate the fragment; values arrive
     * through the arguments set in newInstance.
     */
    public GuardSortFragment() {
        // Required empty public constructor
    }

    /**
     * Wraps the text in one color span over its whole length. Null or empty text gives an empty
     * builder with no span. Callers append the result, so the span travels with it.
     */
    private SpannableStringBuilder buildColoredText(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null || text.equals("")) {
            builder.append("");
            return builder;
        }
        builder.append(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        builder.setSpan(redSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 计算补差所需要的金币
     * 如果当前等级较低，则直接开通
     * 若需求等级比当前等级低，则补差
     */
    private long calcUpgradeCoin() {
        // No upgrade charge is computed when guardLevel is not greater than targetLevel; the
        // fields keep the values setupLevelInfo gave them.
        if (guardLevel <= targetLevel) {
            return 0;
        }
        // unitPrice stays 0 when the grade id matched no case in setupLevelInfo; returning here
        // avoids dividing by zero.
        if (unitPrice == 0){
            return 0;
        }
        // Converts the value left on the current guard into price units and splits it into whole
        // months of the new price. Example: 10 days at 23 is 230 against 690, giving count 0, rest
        // 230, upgradeMonths 1, unitCost 460 and totalCost 690.
        long needCost = remainDays * gainFactor;
        long rest = needCost % unitPrice;
        long count = needCost / unitPrice;
        upgradeMonths = count;
        // For a partial month, rounds up to one more month and charges only the part the remaining
        // value does not cover.
        if (rest != 0) {
            upgradeMonths = count + 1;
            unitCost = (count + 1) * unitPrice - needCost;
            totalCost = unitPrice * (count + 1);  // 实际应付金币
        } else {
            // Exact fit: 1380 against 690 gives count 2 and unitCost 0. The 0 becomes the -1
            // marker, which the screens and dialogs charge as 10 coins.
            unitCost = count * unitPrice - needCost;
            if (unitCost == 0) {
                unitCost = -1;
            }
            totalCost = count * unitPrice;
        }
        return unitCost;
    }

    /**
     * @return 是否有优惠
     */
    private boolean hasDiscount() {
        // A purchase always gets the discount and a renewal only for a single month. An upgrade
        // (3) or buyType 0 never gets it.
        if (buyType == 1) {
            return true;
        } else if (buyType == 2 && monthCount == 1) {
            return true;
        }
        return false;
    }

    /**
     * 刷新守护状态，判定是否为 续费，升级或购买
     */
    private void refreshGuardState() {
        // 根据守护等级更新UI文案
        setupLevelInfo();
        // setupLevelInfo above ran while buyType still held its previous value (0 on the first
        // call), so its texts stay undiscounted until bindViews clicks the one-month tab. With no
        // days left the choice is always a purchase, whatever the levels.
        if (remainDays == 0 || remainDays < 0) {
            buyType = 1;
            return;
        }
        // A guardLevel numerically below targetLevel while days remain is not offered. The button
        // is disabled and buyType keeps its value.
        if (targetLevel > guardLevel) {
            tvPurchase.setText("开通守护");
            tvPurchase.setEnabled(false);
        }
        // Same level with days left is a renewal.
        if (targetLevel == guardLevel) {
            tvPurchase.setText("续费守护");
            buyType = 2;
        }
        // A guardLevel above targetLevel with days left is an upgrade, and the renew panel gives
        // way to the upgrade panel. calcUpgradeCoin must run before refreshUpgradeViews, because
        // the latter reads unitCost, totalCost and upgradeMonths.
        if (remainDays > 0 && targetLevel < guardLevel) {
            // 升级守护
            buyType = 3;
            tvPurchase.setText("升级守护");
            llRenewView.setVisibility(View.GONE);
            llUpdateView.setVisibility(View.VISIBLE);
            calcUpgradeCoin();
            refreshUpgradeViews();
        }
    }

    /**
     * Uses guardLevel's grade id to set unitPrice, the display name, the declaration layout and
     * the base gain and pay texts, then sets gainFactor from targetLevel's grade id. Grade ids
     * outside 1 to 8 leave those fields as they were.
     */
    private void setupLevelInfo() {
        long payForyear = 0;
        int idforgrades = GuardPermissionStore.getInstance().getIdForGrades(guardLevel);
        switch (idforgrades) {
            case 1:
                // Gain per month is the month price times 10, discounted when hasDiscount holds;
                // for example 600 at a discount of 80 gives 480.
                payForyear = hasDiscount() ? (600 * discountPercent) / 100 : 600;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_1,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level1Price;
                // totalCost and the pay text use the undiscounted month price, because
                // refreshNeedPayText applies the discount itself.
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level1Price * monthCount);
                guardTypeName = "平民";
                break;
            case 2:
                payForyear = hasDiscount() ? (6900 * discountPercent) / 100 : 6900;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_2,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level2Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level2Price * monthCount);
                guardTypeName = "剑士";
                break;
            case 3:
                payForyear = hasDiscount() ? (15000 * discountPercent) / 100 : 15000;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_3,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level3Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level3Price * monthCount);
                guardTypeName = "骑士";
                break;
            case 4:
                payForyear = hasDiscount() ? (33000 * discountPercent) / 100 : 33000;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_4,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level4Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level4Price * monthCount);
                guardTypeName = "伯爵";
                break;
            case 5:
                payForyear = hasDiscount() ? (66000 * discountPercent) / 100 : 66000;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_5,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level5Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level5Price * monthCount);
                guardTypeName = "侯爵";
                break;
            case 6:
                payForyear = hasDiscount() ? (99000 * discountPercent) / 100 : 99000;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_6,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level6Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level6Price * monthCount);
                guardTypeName = "公爵";
                break;
            case 7:
                payForyear = hasDiscount() ? (666000 * discountPercent) / 100 : 666000;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_7,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level7Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level7Price * monthCount);
                guardTypeName = "国王";
                break;
            case 8:
                payForyear = hasDiscount() ? (1500 * discountPercent) / 100 : 1500;
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_8,
                        rlInflateDeclareView, true);
                tvGainText.setText("可获得" + payForyear + "点全站等级经验 " + payForyear + "点主播粉丝亲密度");
                unitPrice = level8Price;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(level8Price * monthCount);
                guardTypeName = "绅士";
                break;
        }
        // gainFactor comes from the current level, not the one being bought. calcUpgradeCoin
        // multiplies it by remainDays.
        int targetGrade = GuardPermissionStore.getInstance().getIdForGrades(targetLevel);
        switch (targetGrade) {
            case 1:
                gainFactor = 2;
                break;
            case 2:
                gainFactor = 23;
                break;
            case 3:
                gainFactor = 50;
                break;
            case 4:
                gainFactor = 110;
                break;
            case 5:
                gainFactor = 220;
                break;
            case 6:
                gainFactor = 330;
                break;
            case 7:
                gainFactor = 2220;
                break;
            case 8:
                gainFactor = 5;
                break;
        }
    }

    /**
     * 按所选月数刷新可获得经验的文案
     */
    private void refreshGainText() {
        // Uses the same per-month gain as setupLevelInfo, times monthCount; grade 3 over 6 months
        // gives 15000 times 6, which is 90000.
        int idforgrades = GuardPermissionStore.getInstance().getIdForGrades(guardLevel);
        switch (idforgrades) {
            case 1:
                long payForyear = hasDiscount() ? (600 * discountPercent) / 100 : 600;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 2:
                payForyear = hasDiscount() ? (6900 * discountPercent) / 100 : 6900;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 3:
                payForyear = hasDiscount() ? (15000 * discountPercent) / 100 : 15000;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 4:
                payForyear = hasDiscount() ? (33000 * discountPercent) / 100 : 33000;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 5:
                payForyear = hasDiscount() ? (66000 * discountPercent) / 100 : 66000;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 6:
                payForyear = hasDiscount() ? (99000 * discountPercent) / 100 : 99000;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 7:
                payForyear = hasDiscount() ? (666000 * discountPercent) / 100 : 666000;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;
            case 8:
                payForyear = hasDiscount() ? (1500 * discountPercent) / 100 : 1500;
                tvGainText.setText("可获得" + (payForyear * monthCount) + "点全站等级经验 " + payForyear * monthCount + "点主播粉丝亲密度");
                break;

        }
    }

    /**
     * Looks up every view before refreshGuardState writes to them, and wires the purchase button
     * and the month tabs to this fragment's onClick.
     */
    private void bindViews() {
        tvGuardFor = (TextView) rootView.findViewById(R.id.tv_guard_for_sb);
        tvGuardFor.setText(guardForSb);
        tvShouldPayCoin = (TextView) rootView.findViewById(R.id.tv_guard_should_pay_coin);
        tvAccountBalance = (TextView) rootView.findViewById(R.id.tv_guard_account_balance);
        tvGainText = (TextView) rootView.findViewById(R.id.tv_guard_gain_text);
        tvPurchase = (TextView) rootView.findViewById(R.id.tv_guard_purchse);
        tvPayFor1Month = (TextView) rootView.findViewById(R.id.tv_guard_pay_for_1_month);
        tvPayFor3Month = (TextView) rootView.findViewById(R.id.tv_guard_pay_for_3_month);
        tvPayFor6Month = (TextView) rootView.findViewById(R.id.tv_guard_pay_for_6_month);
        tvPayFor12Month = (TextView) rootView.findViewById(R.id.tv_guard_pay_for_12_month);
        tvUpdateShouldPayCoin = (TextView) rootView.findViewById(R.id.tv_guard_update_should_pay_coin);
        tvUpdateNeedPayCoin = (TextView) rootView.findViewById(R.id.tv_guard_update_need_pay_coin);
        tvUpdateAccountBalance = (TextView) rootView.findViewById(R.id.tv_guard_update_account_balance);
        llRenewView = (LinearLayout) rootView.findViewById(R.id.ll_guard_renew_view);
        llUpdateView = (LinearLayout) rootView.findViewById(R.id.ll_guard_update_view);
        rlInflateDeclareView = (RelativeLayout) rootView.findViewById(R.id.ll_inflate_declare_view);
        tvPurchase.setOnClickListener(this);
        tvPayFor1Month.setOnClickListener(this);
        tvPayFor3Month.setOnClickListener(this);
        tvPayFor6Month.setOnClickListener(this);
        tvPayFor12Month.setOnClickListener(this);
        refreshGuardState();
        // The one-month click sets monthCount, totalCost and the texts now that buyType is known.
        // Upgrades skip it, because a tab click would replace the totalCost computed by
        // calcUpgradeCoin.
        if (buyType != 3) {
            // 非升级默认选择一个月
            tvPayFor1Month.performClick();
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param guardType 守护类型
     * @return A new instance of fragment GuardSortFragment.
     */
    public static GuardSortFragment newInstance(String roomid,int guardType, String guardForSb,int currentType, int remainDays,int discount) {
        // Stores every argument in the fragment's argument Bundle, which onCreate reads back.
        // discount is a percentage; guardType and currentType are raw ids that onCreate maps.
        GuardSortFragment fragment = new GuardSortFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GUARD_TYPE, guardType);
        args.putString(ARG_GUARD_FOR_SB, guardForSb);
        args.putInt(ARG_CURRENT_TYPE,currentType);
        args.putInt(ARG_REMAIN_DAYS,remainDays);
        args.putString(ARG_ROOM_ID,roomid);
        args.putInt(ARG_DISCOUNT,discount);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 开通守护，提交支付相关
     */
    private void submitPay() {
        // Posts the room, the type, guardLevel's grade id, the months and the cost in coins.
        // Upgrades send upgradeMonths and the others send monthCount; a payCost of -1 is sent as
        // 10 coins.
        String url = ApiUrls.guardPurchasePageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("roomid", ""+roomId);
        params.put("type", ""+buyType);
        params.put("level", ""+GuardPermissionStore.getInstance().getIdForGrades(guardLevel));
        if (buyType == 3) {
            params.put("time", ""+upgradeMonths);
        } else {
            params.put("time", ""+monthCount);
        }
        params.put("cost", ""+ (payCost!=-1? payCost*100:10));
        // The left balance is computed before the request and returned later by the success
        // dialog; for example 50000 coins minus 46000 leaves 4000.
        balanceShortfall=coinBalance-(payCost!=-1? payCost*100:10);
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler(){
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                // The callback can arrive after the fragment is detached; the listener and context
                // checks stop it from reporting then.
                if (listener == null || getContext() == null) return;
                // Codes 210 and 211 go to the host as actions 3 and 4. Any other failure shows the
                // server message as a toast.
                if(code==210){
                    listener.onGuardAction(3,0,null);
                    return;
                }
                if(code==211){
                    listener.onGuardAction(4,0,null);
                    return;
                }
                Toast.makeText(GuardSortFragment.this.getContext(), ""+msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                super.onSuccess(data, msg);

                // endtime goes to the success dialog, which formats it as the expiry date; a
                // missing field reads as 0.
                long endtime = data.optLong("endtime");
                showSubscribeSuccessDialog(endtime);
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
            }
        });
    }

    /**
     * 刷新账户余额
     */
    private void refreshBalanceText(String coin) {
        // Builds a black label, a colored amount and a black unit, separated by spaces. It sets
        // the text on both the renew and the upgrade balance views, so either panel shows the same
        // balance.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        int resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("账户余额", resid), 0, buildColoredText("账户余额", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText(coin, resid), 0, buildColoredText(coin, resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("金币", resid), 0, buildColoredText("金币", resid).length());
        tvAccountBalance.setText(builder);
        tvUpdateAccountBalance.setText(builder);
    }

    /**
     * Picks the success-dialog icon by grade id; an id outside 1 to 8 leaves the ImageView as
     * inflated.
     */
    private void setLevelIcon(int level, ImageView iconView) {
        int idforgrades = GuardPermissionStore.getInstance().getIdForGrades(level);
        switch (idforgrades) {
            case 1:
                iconView.setImageResource(R.drawable.guard_symbol_level_1);
                break;
            case 2:
                iconView.setImageResource(R.drawable.guard_symbol_level_2);
                break;
            case 3:
                iconView.setImageResource(R.drawable.guard_symbol_level_3);
                break;
            case 4:
                iconView.setImageResource(R.drawable.guard_symbol_level_4);
                break;
            case 5:
                iconView.setImageResource(R.drawable.guard_symbol_level_5);
                break;
            case 6:
                iconView.setImageResource(R.drawable.guard_symbol_level_6);
                break;
            case 7:
                iconView.setImageResource(R.drawable.guard_symbol_level_7);
                break;
            case 8:
                iconView.setImageResource(R.drawable.guard_symbol_level_8);
                break;
        }
    }

    // 购买或续费守护时还需要金币
    private void refreshNeedPayText(long needMonry) {
        // The argument is in hundreds of coins. The discount applies only when hasDiscount holds,
        // and appending "00" turns the value into coins: 690 times 3 is 2070, shown as 207000,
        // while 690 at 80 becomes 552, shown as 55200.
        if (hasDiscount()) {
            // 有优惠时按折扣计算
            needMonry = (needMonry * discountPercent) / 100;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        int resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("还需要支付", resid), 0, buildColoredText("还需要支付", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText(needMonry + "00", resid), 0, buildColoredText(needMonry + "00", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("金币", resid), 0, buildColoredText("金币", resid).length());
        tvShouldPayCoin.setText(builder);
    }

    /**
     * Fills the upgrade panel from calcUpgradeCoin's fields, so it must run after it. The full
     * price is totalCost times 100. The part to pay is unitCost times 100, or 10 coins for the -1
     * marker. The new term is upgradeMonths times 30 days.
     */
    private void refreshUpgradeViews() {
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        int resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("应付金币", resid), 0, buildColoredText("应付金币", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText("" + totalCost * 100, resid), 0, buildColoredText("" + totalCost * 100, resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("金币", resid), 0, buildColoredText("金币", resid).length());
        tvUpdateShouldPayCoin.setText(builder);
        // Gain is ten per price unit paid. buyType is 3 here, so hasDiscount is false and the
        // percentage has no effect. For example unitCost 460 gives 4600, and the -1 marker keeps
        // 10.
        long gain = 10;

        if (unitCost != -1) {
            gain = hasDiscount() ? (unitCost * 10 * discountPercent) / 100 : unitCost * 10;
        }
        tvGainText.setText("可获得" + gain + "点全站等级经验 " + gain + "点主播粉丝亲密度");

        builder = new SpannableStringBuilder("");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("需要支付", resid), 0, buildColoredText("需要支付", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText((unitCost != -1 ? unitCost * 100 : 10) + "", resid),
                0, buildColoredText((unitCost != -1 ? unitCost * 100 : 10) + "", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("金币,可升级为", resid), 0, buildColoredText("金币,可升级为", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText(upgradeMonths * 30 + "天", resid), 0, buildColoredText(upgradeMonths * 30 + "天", resid).length());
        builder.append(" ");
        resid = context.getResources().getColor(android.R.color.black);
        builder.append(buildColoredText("的 ", resid), 0, buildColoredText("的 ", resid).length());
        resid = context.getResources().getColor(com.zhihu.matisse.R.color.lv_A_main_color);
        builder.append(buildColoredText(guardTypeName + "守护", resid), 0, buildColoredText(guardTypeName + "守护", resid).length());
        tvUpdateNeedPayCoin.setText(builder);
    }

    // 获取当前用户账户的余额
    private void getUserRichInfo() {
        // Fetches the balance and keeps only the gold count, both as coinBalance and in the
        // balance text. onResume calls it, so it runs again after returning from the recharge
        // screen.
        String url = ApiUrls.richGetPageUrl();
        HttpClient.get(url,new SimpleJsonHttpResponseHandler(context){

            @Override
            public void onSuccess(JSONObject data, String msg) throws JSONException {
                JSONObject coinJson = data.optJSONObject("coin");
                JSONObject goldJson = data.optJSONObject("gold");
                coinJson.optInt("count");
                long gold = goldJson.optLong("count");
                // coinBalance is replaced, not added to, so this reply overwrites any amount added
                // in onActivityResult.
                coinBalance = gold;
                refreshBalanceText(gold + "");
            }

            // Completion and network errors do nothing, so a failed request leaves the previous
            // balance, which starts at 0.
            @Override
            public void onComplete() {

            }

            @Override
            public void onNetError(int statusCode) {

            }
        });
    }

    // 提示金币不足
    public void showInsufficientCoinDialog() {
        // The dialog needs a live activity; without one the click shows nothing.
        if (getActivity()==null){
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        // 取消
        dialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new
                View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 去充值
        dialogView.findViewById(R.id.tv_dialog_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the recharge screen with payType 2, the months (upgradeMonths for
                        // upgrades) and needCoin as amount. payCost is set to totalCost so that
                        // the submitPay after a successful recharge has an amount to send.
                        Intent intent = new Intent(getActivity(), RechargePayActivity.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("payType",2);
                        if(buyType==3){
                            intent.putExtra("payGuardxMonth", (int)upgradeMonths);
                        }else {
                            intent.putExtra("payGuardxMonth",monthCount);
                        }
                        intent.putExtra("guardForSb",guardForSb);
                        intent.putExtra("guardTypeName",guardTypeName);
                        intent.putExtra("amount",(int) needCoin);
                        payCost = totalCost;
                        startActivityForResult(intent, REQUESTCODE_RDM);
                        dialog.dismiss();
                    }
                });
        ((TextView) dialogView.findViewById(R.id.tv_guard_resure_title)).setText("金币不足");
        ((TextView) dialogView.findViewById(R.id.tv_guard_resure_text)).setText("账户金币余额不足,前去充值");
        // Gives the window the custom background and a fixed size of 280 by 135 dp, converted
        // through the application's dp-to-pixel helper.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(135));
    }

    // 守护成功
    public void showSubscribeSuccessDialog(long endtime) {
        // When detached, returns without showing a dialog; the payment has already been accepted
        // at this point.
        if (getActivity()==null){
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        final View dialogView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_guard_success_tip, null);
        dialog.setContentView(dialogView);
        // Outside touches do not close this dialog, so the result is normally returned through the
        // confirm button.
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = (TextView) dialogView.findViewById(R.id.tv_guard_dialog_title);
        // The title follows buyType; 0 matches no case and leaves the layout's own title.
        switch (buyType) {
            case 1: // 购买
                tv.setText("开通成功");
                break;
            case 2: // 续费
                tv.setText("续费成功");
                break;
            case 3: // 升级
                tv.setText("升级成功");
                break;
        }
        // 返回结果并关闭页面
        dialogView.findViewById(R.id.tv_dialog_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns guardlevel and cost (balanceShortfall, the balance after paying)
                        // in a bundle stored under "bundle" with RESULT_OK, then finishes the host
                        // activity.
                        dialog.dismiss();
                        if (getActivity() != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putInt("guardlevel",guardLevel);
                            bundle.putLong("cost",balanceShortfall);
                            intent.putExtra("bundle",bundle);
                            getActivity().setResult(Activity.RESULT_OK,intent);
                            getActivity().finish();
                        }
                    }
                });
        ((TextView) dialogView.findViewById(R.id.tv_guard_dialog_for_sb)).setText(guardForSb);
        ImageView iconView = (ImageView) dialogView.findViewById(R.id.iv_guard_dialog);
        // The icon, the name and the expiry all describe guardLevel, the level just paid for.
        setLevelIcon(guardLevel, iconView);
        ((TextView) dialogView.findViewById(R.id.tv_guard_dialog_type_text)).setText(guardTypeName + "守护");
        ((TextView) dialogView.findViewById(R.id.tv_guard_dialog_end_time_text)).
                setText("有效期至 " + DateUtils.formatDate(endtime));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(266));
    }

    // 升级或续费、购买时确认支付金额
    public void showConfirmPayDialog() {
        // Without an activity no dialog appears, so the purchase click has no effect.
        if (getActivity()==null){
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        // 取消
        dialogView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

        // 确定
        dialogView.findViewById(R.id.tv_dialog_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 确认金额，并提交
                        submitPay();
                        dialog.dismiss();
                    }
                });

        // The cost shown is payCost times 100, or 10 coins for -1, matching what submitPay sends.
        // buyType 0 sets neither title nor text.
        long cost = 10;
        TextView contentTv = (TextView) dialogView.findViewById(R.id.tv_guard_resure_text);
        switch (buyType) {
            case 1:// 购买
                ((TextView) dialogView.findViewById(R.id.tv_guard_resure_title)).
                        setText("购买守护");
                cost = payCost!=-1 ? payCost*100:10;
                contentTv.setText("确定花费"+cost+"金币开通 "+guardTypeName+"守护");
                break;
            case 2:// 续费
                ((TextView) dialogView.findViewById(R.id.tv_guard_resure_title)).
                        setText("续费守护");
                cost = payCost!=-1? payCost*100:10;
                contentTv.setText("确定花费"+cost+"金币续费 "+guardTypeName+"守护");
                break;
            case 3:// 升级
                ((TextView) dialogView.findViewById(R.id.tv_guard_resure_title)).
                        setText("升级守护");
                cost = payCost!=-1? payCost*100:10;
                contentTv.setText("确定花费"+cost+"金币升级 "+guardTypeName+"守护");
                break;
        }
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(135));
    }

    /**
     * Only the recharge request with result code 3 counts as paid. The added amount goes into
     * coinBalance and the payment is submitted at once, without the confirm dialog, using the
     * payCost set when the recharge started. A missing intent adds 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case REQUESTCODE_RDM:
            {
                if(resultCode==3)
                {
                    int deltaAmount = 0;		// 增加的金币
                    if(data!=null)
                    {
                        deltaAmount=data.getIntExtra("amount", 0);
                    }
                    coinBalance += deltaAmount;
                    Log.d("GuardSortFragment_onActivityResult", "冲了钱"+deltaAmount);
                    submitPay();
                }
                break;
            }
            default: break;
        }
    }

    /**
     * Keeps the context for colors and requests, and requires the host to implement
     * GuardSortListener, throwing otherwise, so the listener is set whenever the fragment is
     * attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof GuardSortListener) {
            listener = (GuardSortListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * One handler serves the purchase button and the four month tabs, told apart by view id.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        long cost = 0;
        long balance = 0;
        switch (viewId) {
            case R.id.tv_guard_purchse:
                ZhanqiApplication.getCountData("guard_buy_onclick",null);
                // 购买或升级或续费
                cost = totalCost != -1 && hasDiscount() ? (totalCost * discountPercent) / 100 : totalCost;
                switch (buyType) {
                    case 1:// 购买
                        balance = coinBalance - (cost * 100);
                        if (balance >= 0) {
                            // 可购买
                            payCost=cost;
                            showConfirmPayDialog();
                        } else {
                            // 需金币不足提示
                            needCoin = (cost * 100) - coinBalance;
                            needCoin = new Double(Math.ceil(needCoin / 100.0)).intValue();
                            showInsufficientCoinDialog();
                        }
                        break;
                    case 2:// 续费
                        balance = coinBalance - (cost * 100);
                        if (balance >= 0) {
                            // 可购买
                            payCost=cost;
                            showConfirmPayDialog();
                        } else {
                            // 需金币不足提示
                            needCoin = (cost * 100) - coinBalance;
                            needCoin = new Double(Math.ceil(needCoin / 100.0)).intValue();
                            showInsufficientCoinDialog();
                        }
                        break;
                    case 3:// 升级
                        // Upgrades compare the balance with unitCost rather than totalCost. The -1
                        // marker costs 10 coins, and payCost keeps -1 so the dialog and the
                        // request use 10 as well.
                        balance = coinBalance - (unitCost != -1 ? unitCost * 100 : 10);
                        if (balance >= 0) {
                            // 可购买
                            payCost=unitCost;
                            showConfirmPayDialog();
                        } else {
                            // 需金币不足提示
                            needCoin = ((unitCost != -1 ? unitCost * 100 : 10) - coinBalance);
                            needCoin = new Double(Math.ceil(needCoin / 100.0)).intValue();
                            showInsufficientCoinDialog();
                        }
                        break;
                }
                break;
            case R.id.tv_guard_pay_for_1_month:
                // Each tab sets monthCount and totalCost, redraws the pay and gain texts, then
                // highlights itself and resets the other three tabs.
                monthCount = 1;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(unitPrice * monthCount);
                refreshGainText();
                tvPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                tvPayFor1Month.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                tvPayFor3Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor6Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor12Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_3_month:
                monthCount = 3;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(unitPrice * monthCount);
                refreshGainText();
                tvPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                tvPayFor3Month.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                tvPayFor1Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor6Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor12Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_6_month:
                monthCount = 6;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(unitPrice * monthCount);
                refreshGainText();
                tvPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                tvPayFor6Month.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                tvPayFor3Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor1Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor12Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_12_month:
                monthCount = 12;
                totalCost = unitPrice * monthCount;
                refreshNeedPayText(unitPrice * monthCount);
                refreshGainText();
                tvPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                tvPayFor12Month.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                tvPayFor3Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor6Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor1Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: levels and days 0, discount 100.
        if (getArguments() != null) {
            guardLevel = getArguments().getInt(ARG_GUARD_TYPE);
            targetLevel = getArguments().getInt(ARG_CURRENT_TYPE);
            remainDays = getArguments().getInt(ARG_REMAIN_DAYS);
            guardForSb = getArguments().getString(ARG_GUARD_FOR_SB);
            roomId = getArguments().getString(ARG_ROOM_ID);
            // The discount defaults to 100 when absent. Both levels are converted with
            // getGradesForId, so refreshGuardState compares them in that mapped order; later
            // lookups convert them back with getIdForGrades.
            discountPercent = getArguments().getInt(ARG_DISCOUNT,100);
            guardLevel = GuardPermissionStore.getInstance().getGradesForId(guardLevel);
            targetLevel = GuardPermissionStore.getInstance().getGradesForId(targetLevel);
        }
    }

    /**
     * Binding runs inside onCreateView, so all price state is set before the view is returned; the
     * balance arrives later from onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guard_sort, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Clearing the listener lets the payment failure callback detect that the fragment is
        // gone.
        super.onDetach();
        listener = null;
    }

    /**
     * The balance is fetched on every resume, including the first, because the user can leave this
     * screen to recharge.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserRichInfo();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface GuardSortListener {
        /**
         * submitPay failures with code 210 or 211 call this with actionId 3 or 4, arg 0 and a null
         * bundle.
         */
        void onGuardAction(int actionId, int arg, Bundle bundle);
    }
}
