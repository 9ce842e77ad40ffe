/*
 * Lets the user buy, renew or upgrade a guard of a chosen level for the person named in
 * guardForSb, showing the price, the account balance and the points each purchase earns. onCreate
 * reads the arguments and converts both guard types to internal ones. initView then has
 * dealChildFragment load the level's prices and pick billType from the remaining days and how the
 * current type compares with the target. For buy and renew, it also simulates a click on the
 * one-month option. Prices are kept in hundreds of coins and multiplied by 100 only when shown or
 * sent, while accountBalanceNo, refreshed in onResume, is in plain coins. The purchase button
 * opens a confirm dialog that calls purchaseGuard, or, when coins are short, opens a recharge
 * screen whose result at request code 6 calls purchaseGuard directly.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.RechargePayActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;
import com.teltaria.zhanqiAndroid.common.GuardIconManager;
import app.net.mapper.ApiClient;
import app.core.system.DateUtil;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.JsonResponseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardSortFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys for the six factory arguments: 1 target guard type, 2 the name shown as who the
     * guard is for, 3 current guard type, 4 remaining days, 5 room id, 6 discount percent.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";

    /**
     * Target guard type after onCreate converts it with GuardIconManager.toInternalType;
     * getGuardLevel later maps it to a level from 1 to 8 for pricing and labels.
     */
    private int guardType;
    /**
     * Guard type the user already holds, converted the same way; compared with guardType to choose
     * between buying, renewing and upgrading.
     */
    private int currentType;
    /**
     * Days left on the current guard; zero or less means a fresh purchase.
     */
    private int remainDays;
    /**
     * Per-day price of the current level in hundreds of coins, set by the second switch in
     * dealGainText. Each value is that level's monthly price divided by 30, e.g. 690 / 30 = 23.
     */
    private int currentDayPrice;
    private String guardForSb;
    private String roomId;
    private OnFragmentInteractionListener mListener;
    /**
     * Months chosen for buy or renew; stays 1 until a month button is clicked, and it also decides
     * whether a renewal gets the discount.
     */
    private int payMonthCount = 1; // 默认是1
    /**
     * Full price in hundreds of coins: the monthly price times months for buy and renew, or x
     * whole months of the target level for an upgrade.
     */
    private long shouldPayMoneyNo = 0; // 用来购买二级页面的应支付金币
    /**
     * Upgrade-only amount in hundreds of coins still owed after crediting the current guard's
     * remaining value. -1 marks an exact fit, which every user of the field then charges and shows
     * as a flat 10 coins.
     */
    private long needPayMoneyNo = 0; //用来续费和升级的需要支付金币,逻辑另外一边算
    /**
     * Gold count from the rich-info request in plain coins, which is why every check compares it
     * against prices times 100.
     */
    private long accountBalanceNo = 0; // 账户余额
    /**
     * Monthly price of the target level in hundreds of coins, taken from levelCoin1 to levelCoin8.
     * It stays 0 for a level outside 1 to 8, which makes calculateGuardForSbCost return early.
     */
    private long thisPageLevelCoin = 0;
    /**
     * Stays 0 when the user already holds a higher type with days left; no branch in onClick or
     * the dialogs matches 0.
     */
    private int billType;//1,购买,2,续费,3升级
    /**
     * Monthly prices per guard level in hundreds of coins, shown to the user times 100 (level 1
     * shows 6000 coins a month). The gain texts promise ten times these values as points.
     */
    private int levelCoin1 = 60;
    private int levelCoin2 = 690;
    private int levelCoin3 = 1500;
    private int levelCoin4 = 3300;
    private int levelCoin5 = 6600;
    private int levelCoin6 = 9900;
    private int levelCoin7 = 66600;
    private int levelCoin8 = 150;
    private Context mContext;
    private View mView;
    private TextView mTvGuardForSb;
    private TextView mTvGuardShouldPayCoin;
    private TextView mTvGuardAccountBalance;
    private TextView mTvGuardGainText;
    private TextView mTvGuardPurchse;
    private TextView mTvGuardPayFor1Month;
    private TextView mTvGuardPayFor3Month;
    private TextView mTvGuardPayFor6Month;
    private TextView mTvGuardPayFor12Month;
    private TextView mTvGuardUpdateShouldPayCoin;
    private TextView mTvGuardUpdateNeedPayCoin;
    private TextView mTvGuardUpdateAccountBalance;

    private LinearLayout mLlGuardRenewView;
    private LinearLayout mLlGuardUpdateView;
    private RelativeLayout mLlInflateDeclareView;
    /**
     * -1 is carried over from needPayMoneyNo on upgrades and becomes a 10-coin charge. It must be
     * set before purchaseGuard runs: in onClick when the balance covers the price, or in the
     * recharge dialog's confirm handler otherwise.
     */
    private long billCost;//账户扣取金额,有折扣时,计算折扣后支付金额,并且金币为整数
    /**
     * After onClick's rounding it holds hundreds of coins rounded up, e.g. a shortfall of 3450
     * coins becomes 35.
     */
    private long billCostNeedAliPay;// 金币不足时需要充值的数额
    /**
     * Whole months of the target level an upgrade buys, set by calculateGuardForSbCost. It is sent
     * as the request's time, shown as x * 30 days and passed to the recharge screen.
     */
    long x;
    /**
     * Balance expected after the charge, computed in purchaseGuard and handed back to the host
     * activity under the key "cost" after a successful purchase.
     */
    private long accountBalanceNoForPre = 0;
    /**
     * Display name of the target level, set by dealGainText and used in the upgrade text and all
     * three dialogs.
     */
    private String guardTypeText;
    /**
     * Discount percent, where 100 means full price. It is applied with integer division, so 690 *
     * 85 / 100 gives 586.
     */
    private int discount = 100;

    /**
     * Packs the arguments under the ARG_PARAM keys; the hosting activity must implement
     * OnFragmentInteractionListener or onAttach throws.
     */
    public static GuardSortFragment newInstance(String roomId, int guardType, String guardForSb, int currentType, int remainDays, int discount) {
        GuardSortFragment fragment = new GuardSortFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, guardType);
        args.putString(ARG_PARAM2, guardForSb);
        args.putInt(ARG_PARAM3, currentType);
        args.putInt(ARG_PARAM4, remainDays);
        args.putString(ARG_PARAM5, roomId);
        args.putInt(ARG_PARAM6, discount);
        fragment.setArguments(args);

        return fragment;
    }

    public GuardSortFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: types 0, no remaining days and a
        // discount of 100.
        if (getArguments() != null) {
            guardType = getArguments().getInt(ARG_PARAM1);
            currentType = getArguments().getInt(ARG_PARAM3);
            remainDays = getArguments().getInt(ARG_PARAM4);
            guardForSb = getArguments().getString(ARG_PARAM2);
            roomId = getArguments().getString(ARG_PARAM5);
            // A missing discount falls back to 100, i.e. no discount.
            discount = getArguments().getInt(ARG_PARAM6, 100);
            // Converted here so that dealGainText and dealChildFragment, which compare and look up
            // levels from these values, see internal types.
            guardType = GuardIconManager.getInstance().toInternalType(guardType);
            currentType = GuardIconManager.getInstance().toInternalType(currentType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_guard_sort, container, false);
        // Relies on mContext, which onAttach sets before onCreateView runs.
        initView();
        return mView;
    }

    private void initView() {
        mTvGuardForSb = (TextView) mView.findViewById(R.id.tv_guard_for_sb);
        mTvGuardForSb.setText(guardForSb);
        mTvGuardShouldPayCoin = (TextView) mView.findViewById(R.id.tv_guard_should_pay_coin);
        mTvGuardAccountBalance = (TextView) mView.findViewById(R.id.tv_guard_account_balance);
        mTvGuardGainText = (TextView) mView.findViewById(R.id.tv_guard_gain_text);
        mTvGuardPurchse = (TextView) mView.findViewById(R.id.tv_guard_purchse);
        mTvGuardPayFor1Month = (TextView) mView.findViewById(R.id.tv_guard_pay_for_1_month);
        mTvGuardPayFor3Month = (TextView) mView.findViewById(R.id.tv_guard_pay_for_3_month);
        mTvGuardPayFor6Month = (TextView) mView.findViewById(R.id.tv_guard_pay_for_6_month);
        mTvGuardPayFor12Month = (TextView) mView.findViewById(R.id.tv_guard_pay_for_12_month);
        mTvGuardUpdateShouldPayCoin = (TextView) mView.findViewById(R.id.tv_guard_update_should_pay_coin);
        mTvGuardUpdateNeedPayCoin = (TextView) mView.findViewById(R.id.tv_guard_update_need_pay_coin);
        mTvGuardUpdateAccountBalance = (TextView) mView.findViewById(R.id.tv_guard_update_account_balance);
        mLlGuardRenewView = (LinearLayout) mView.findViewById(R.id.ll_guard_renew_view);
        mLlGuardUpdateView = (LinearLayout) mView.findViewById(R.id.ll_guard_update_view);
        mLlInflateDeclareView = (RelativeLayout) mView.findViewById(R.id.ll_inflate_declare_view);
        mTvGuardPurchse.setOnClickListener(this);
        mTvGuardPayFor1Month.setOnClickListener(this);
        mTvGuardPayFor3Month.setOnClickListener(this);
        mTvGuardPayFor6Month.setOnClickListener(this);
        mTvGuardPayFor12Month.setOnClickListener(this);

        // Loads the level's prices and sets billType, so it must run before the simulated click
        // below.
        dealChildFragment();
        // For buy and renew, the one-month click sets price, gain text and highlight, and redraws
        // the price with the discount now that billType is known. An upgrade skips it because the
        // click would replace the upgrade price with one month's price.
        if (billType != 3) {
            mTvGuardPayFor1Month.performClick();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Fails fast when the host lacks the listener, since purchaseGuard's error paths call it.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that failure callbacks arriving after detach return early instead of calling
        // into a host that is gone.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The analytics key is reported on every press, before the balance is checked.
            case R.id.tv_guard_purchse:
                //購買守護
                ZhanqiApplication.getCountData("guard_buy_onclick", null);
                // Buy or renew price after any discount, in hundreds of coins; e.g. 60 at 90
                // percent gives 54, shown as 5400 coins.
                long billCostTemp;
                if (shouldPayMoneyNo != -1 && canUseDiscount()) {
                    billCostTemp = shouldPayMoneyNo * discount / 100;
                } else {
                    billCostTemp = shouldPayMoneyNo;
                }
                switch (billType) {
                    case 1:
                        // The balance is in coins, so the price is multiplied by 100; a price of
                        // 54 needs a balance of at least 5400.
                        if ((accountBalanceNo - billCostTemp * 100) >= 0) {
                            billCost = billCostTemp;
                            showResureDialog();
                        } else {
                            // The shortfall in coins is divided by 100 and rounded up: a balance
                            // of 2550 against 6000 leaves 3450, giving 35.
                            billCostNeedAliPay = billCostTemp * 100 - accountBalanceNo;
                            double needAliPay2 =Math.ceil((billCostNeedAliPay * 1.0) / 100);
                            billCostNeedAliPay = new Double(needAliPay2).intValue();
                            showCoinNotEnoughDialog();
                        }
                        break;
                    case 2:
                        // Same test as a purchase; a renewal differs only in the billType sent and
                        // in discount eligibility.
                        if ((accountBalanceNo - billCostTemp * 100) >= 0) {
                            billCost = billCostTemp;
                            showResureDialog();
                        } else {
                            billCostNeedAliPay = billCostTemp * 100 - accountBalanceNo;
                            double needAliPay2 =Math.ceil((billCostNeedAliPay * 1.0) / 100);
                            billCostNeedAliPay = new Double(needAliPay2).intValue();

                            showCoinNotEnoughDialog();
                        }
                        break;
                    case 3:
                        // An upgrade ignores the discount and charges needPayMoneyNo, with the
                        // exact-fit marker -1 checked as 10 coins.
                        if ((accountBalanceNo - (needPayMoneyNo != -1 ? needPayMoneyNo * 100 : 10)) >= 0) {
                            billCost = needPayMoneyNo;
                            showResureDialog();
                        } else {
                            // With the -1 marker and a balance of 0, the shortfall of 10 coins
                            // rounds up to 1.
                            billCostNeedAliPay = (needPayMoneyNo != -1 ? needPayMoneyNo * 100 : 10) - accountBalanceNo;
                            double needAliPay2 = Math.ceil((billCostNeedAliPay * 1.0) / 100);
                            billCostNeedAliPay = new Double(needAliPay2).intValue();
                            showCoinNotEnoughDialog();
                        }
                        break;
                }
                break;
            // Each month button sets the count, recomputes the price from thisPageLevelCoin and
            // redraws price and gain, then highlights itself and resets the other three buttons to
            // the plain style.
            case R.id.tv_guard_pay_for_1_month:
                payMonthCount = 1;
                // E.g. level 2: 690 * 1 = 690, shown as 69000 coins before any discount.
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(shouldPayMoneyNo);
                dealGainTextByChooseMonth();

                mTvGuardPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                mTvGuardPayFor1Month.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                mTvGuardPayFor3Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor6Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor12Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_3_month:
                payMonthCount = 3;
                // E.g. level 1: 60 * 3 = 180, shown as 18000 coins before any discount.
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(shouldPayMoneyNo);
                dealGainTextByChooseMonth();

                mTvGuardPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                mTvGuardPayFor3Month.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                mTvGuardPayFor1Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor6Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor12Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_6_month:
                payMonthCount = 6;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(shouldPayMoneyNo);
                dealGainTextByChooseMonth();

                mTvGuardPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                mTvGuardPayFor6Month.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                mTvGuardPayFor3Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor1Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor12Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_pay_for_12_month:
                payMonthCount = 12;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(shouldPayMoneyNo);
                dealGainTextByChooseMonth();

                mTvGuardPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                mTvGuardPayFor12Month.setTextColor(ContextCompat.getColor(mContext, R.color.lv_G_pure_white));
                mTvGuardPayFor3Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor6Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                mTvGuardPayFor1Month.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                mTvGuardPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
        }
    }

    /**
     * Credits the value left on the current guard against whole months of the target level.
     * Example: 10 days at 23 a day is 230; against 1500 a month, 230 % 1500 leaves 230, so x goes
     * from 0 to 1, needPayMoneyNo becomes 1500 - 230 = 1270 and shouldPayMoneyNo 1500. When the
     * credit divides exactly, x months are already covered, so the amount owed is 0 and is stored
     * as -1.
     */
    private long calculateGuardForSbCost() {
        // Not an upgrade, or no target price: x, needPayMoneyNo and shouldPayMoneyNo keep their
        // previous values.
        if (guardType <= currentType) return 0;
        if (thisPageLevelCoin == 0) return 0;
        long payDayCount = remainDays * currentDayPrice;
        long remain = payDayCount % thisPageLevelCoin;
        // Integer division gives the whole months the credit already covers; a remainder adds one
        // more month to pay for.
        x = payDayCount / thisPageLevelCoin;
        if (remain != 0) {
            x += 1;
            needPayMoneyNo = (x * thisPageLevelCoin) - payDayCount;
            shouldPayMoneyNo = (x * thisPageLevelCoin);
        } else {
            needPayMoneyNo = (x * thisPageLevelCoin) - payDayCount;
            if (needPayMoneyNo == 0) needPayMoneyNo = -1;// 为0是表示效等级不用支付,所以需要标记传-1
            shouldPayMoneyNo = (x * thisPageLevelCoin);
        }
        return needPayMoneyNo;
    }

    /**
     * The discount applies to any purchase, to renewals only when one month is chosen, and never
     * to upgrades; billType 0 gets none.
     */
    private boolean canUseDiscount() {
        return (billType == 1 || (billType == 2 && payMonthCount == 1));
    }

    /**
     * Sends the purchase using values computed earlier, so billCost must already be set. Amounts
     * go out in coins: billCost times 100, or 10 for the -1 marker.
     */
    private void purchaseGuard() {
        String url = ApiUrls.getBuyGuardUrl();
        Map<String, String> params = new HashMap<>();
        params.put("roomid", "" + roomId);
        params.put("type", "" + billType);
        params.put("level", "" + GuardIconManager.getInstance().getGuardLevel(guardType));
        if (billType == 3) {
            // Upgrades send the whole months x from calculateGuardForSbCost; buy and renew send
            // the chosen month count.
            params.put("time", "" + x);
        } else {
            params.put("time", "" + payMonthCount);
        }
        params.put("cost", "" + (billCost != -1 ? billCost * 100 : 10));
        // E.g. billCost 54 with a balance of 6000 leaves 600, which the success dialog later
        // returns to the host.
        accountBalanceNoForPre = accountBalanceNo - (billCost != -1 ? (billCost * 100) : 10);
        ApiClient.requestWithParams(url, params, new JsonResponseCallback() {

            @Override
            protected void onSuccess(JSONObject response, String requestId) throws JSONException {
                super.onSuccess(response, requestId);
                // A missing endtime reads as 0 through optLong before being formatted by
                // DateUtil.formatDate.
                long endTime = response.optLong("endtime");
                showGGuardPurchaseSuccessDialog(endTime);
            }

            @Override
            protected void onFail(int errCode, String errMessage) {
                super.onFail(errCode, errMessage);
                // A fragment that is detached or has lost its context drops the error.
                if (mListener == null || getContext() == null) return;
                // Two server codes go to the host as interaction ids 3 and 4 with result 0; every
                // other error is shown as a toast with the server's message.
                if (errCode == 210) {
                    mListener.onFragmentInteraction(3, 0, null);
                } else if (errCode == 211) {
                    mListener.onFragmentInteraction(4, 0, null);
                } else {
                    Toast.makeText(getContext(), "" + errMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onNetError(int errCode) {
                super.onNetError(errCode);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the fragment resumes, including when the user returns
        // from the recharge screen.
        getUserRichInfo();
    }

    private void getUserRichInfo() {
        String url = ApiUrls.getUserRichInfoUrl();
        ApiClient.request(url, new SimpleJsonHttpResponseHandler(mContext) {
            @Override
            protected void onSuccess(JSONObject response, String requestId) throws JSONException {
                // Only the gold count is used; the coin count is read and discarded.
                JSONObject mCoin = response.optJSONObject("coin");
                JSONObject mGold = response.optJSONObject("gold");
                mCoin.optInt("count");
                long goldCount = mGold.optLong("count");
                // Stored in plain coins and compared against prices times 100.
                accountBalanceNo = goldCount;
                setAccountBalanceText(String.valueOf(goldCount));
            }

            @Override
            protected void onFailure() {

            }

            @Override
            protected void onNetError(int errCode) {

            }
        });
    }

    /**
     * Draws the buy or renew price line, applying the discount only if canUseDiscount allows it at
     * call time. Appending "00" instead of multiplying shows the hundreds value as coins, so 54
     * becomes "5400". dealGainText calls this while billType is still 0, so that first drawing has
     * no discount until the one-month click redraws it.
     */
    private void setShouldPayText(long mySelfSbCoinCount) {
        if (canUseDiscount()) {
            mySelfSbCoinCount = mySelfSbCoinCount * discount / 100;
        }
        SpannableStringBuilder style = new SpannableStringBuilder("");
        int shouldMoneyColor = mContext.getResources().getColor(android.R.color.black);

        SpannableStringBuilder shouldPayText = setTextAndColor("还需要支付", shouldMoneyColor);
        style.append(shouldPayText, 0, shouldPayText.length());
        style.append(" ");

        int shouldPayMoneyNoColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder shouldPayMoneyNo = setTextAndColor(mySelfSbCoinCount + "00", shouldPayMoneyNoColor);
        style.append(shouldPayMoneyNo, 0, shouldPayMoneyNo.length());
        style.append(" ");

        int shouldPayCoinColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder shouldPayCoin = setTextAndColor("金币", shouldPayCoinColor);
        style.append(shouldPayCoin, 0, shouldPayCoin.length());

        mTvGuardShouldPayCoin.setText(style);
    }

    /**
     * The same balance text goes to both the renew and upgrade views, so whichever view is visible
     * stays current.
     */
    private void setAccountBalanceText(String accountBalanceNo) {
        SpannableStringBuilder style = new SpannableStringBuilder("");
        int accountBalanceNoColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder accountBalanceText = setTextAndColor("账户余额", accountBalanceNoColor);

        style.append(accountBalanceText, 0, accountBalanceText.length());
        style.append(" ");

        int AccountBalanceMoneyColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder AccountBalanceNo = setTextAndColor(accountBalanceNo, AccountBalanceMoneyColor);
        style.append(AccountBalanceNo, 0, AccountBalanceNo.length());
        style.append(" ");

        int payCoinColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder AccountBalanceCoin = setTextAndColor("金币", payCoinColor);
        style.append(AccountBalanceCoin, 0, AccountBalanceCoin.length());

        mTvGuardAccountBalance.setText(style);
        mTvGuardUpdateAccountBalance.setText(style);
    }

    /**
     * Runs dealGainText first, because it fills thisPageLevelCoin and currentDayPrice, which the
     * upgrade calculation needs. Zero or negative days means buy. Otherwise equal types renew and
     * a lower current type upgrades, while a higher current type disables the button and leaves
     * billType at 0.
     */
    private void dealChildFragment() {
        dealGainText();
        if (remainDays == 0 || remainDays < 0) {
            billType = 1;
        } else {
            if (currentType > guardType) {
                mTvGuardPurchse.setText("开通守护");
                mTvGuardPurchse.setEnabled(false);
            }

            if (currentType == guardType) {
                mTvGuardPurchse.setText("续费守护");
                billType = 2;
            }
            // An upgrade swaps the renew panel for the upgrade panel; setUpadateText reads x and
            // the amounts, so calculateGuardForSbCost must run first.
            if (remainDays > 0 && currentType < guardType) {
                billType = 3;
                mTvGuardPurchse.setText("升级守护");
                mLlGuardRenewView.setVisibility(View.GONE);
                mLlGuardUpdateView.setVisibility(View.VISIBLE);
                calculateGuardForSbCost();

                setUpadateText();
            }
        }
    }

    /**
     * Draws the upgrade panel. With the example from calculateGuardForSbCost, the full price 1500
     * shows as 150000 coins, the amount owed 1270 as 127000 coins, the gain as 12700 points and
     * one month as 30 days. The -1 marker shows 10 coins and 10 points.
     */
    private void setUpadateText() {
        SpannableStringBuilder style = new SpannableStringBuilder("");
        int shouldMoneyColor = mContext.getResources().getColor(android.R.color.black);

        SpannableStringBuilder shouldPayText = setTextAndColor("应付金币", shouldMoneyColor);
        style.append(shouldPayText, 0, shouldPayText.length());
        style.append(" ");

        int shouldPayMoneyNoColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder shouldPayMoneyNo = setTextAndColor(this.shouldPayMoneyNo * 100 + "", shouldPayMoneyNoColor);
        style.append(shouldPayMoneyNo, 0, shouldPayMoneyNo.length());
        style.append(" ");

        int shouldPayCoinColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder shouldPayCoin = setTextAndColor("金币", shouldPayCoinColor);
        style.append(shouldPayCoin, 0, shouldPayCoin.length());
        mTvGuardUpdateShouldPayCoin.setText(style);

        // The gain is ten times the amount owed in hundreds, the same ratio the per-month gain
        // texts use.
        mTvGuardGainText.setText("可获得" + (needPayMoneyNo != -1 ? needPayMoneyNo * 10 : 10) + "点全站等级经验 " + (needPayMoneyNo != -1 ? needPayMoneyNo * 10 : 10) + "点主播粉丝亲密度");


        SpannableStringBuilder style2 = new SpannableStringBuilder("");
        int willPayTextColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder willPayText = setTextAndColor("需要支付", willPayTextColor);
        style2.append(willPayText, 0, willPayText.length());
        style2.append(" ");

        int willPayMoneyNoColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder willPayMoneyNo = setTextAndColor((needPayMoneyNo != -1 ? needPayMoneyNo * 100 : 10) + "", willPayMoneyNoColor);
        style2.append(willPayMoneyNo, 0, willPayMoneyNo.length());
        style2.append(" ");

        int willPayCoinColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder willPayCoin = setTextAndColor("金币,可升级为", willPayCoinColor);
        style2.append(willPayCoin, 0, willPayCoin.length());
        style2.append(" ");

        int willPayDayCountColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        // Months times 30, matching currentDayPrice being the monthly price divided by 30.
        SpannableStringBuilder willPayDayCount = setTextAndColor((x * 30) + "天", willPayDayCountColor);
        style2.append(willPayDayCount, 0, willPayDayCount.length());
        style2.append(" ");

        int willPayEndCoinColor = mContext.getResources().getColor(android.R.color.black);
        SpannableStringBuilder willPayEndCoin = setTextAndColor("的 ", willPayEndCoinColor);
        style2.append(willPayEndCoin, 0, willPayEndCoin.length());
        int willPayEndGuardColor = mContext.getResources().getColor(R.color.lv_A_main_color);
        SpannableStringBuilder willPayEndGuard = setTextAndColor(guardTypeText + "守护", willPayEndGuardColor);
        style2.append(willPayEndGuard, 0, willPayEndGuard.length());
        mTvGuardUpdateNeedPayCoin.setText(style2);
    }

    /**
     * For the target level, inflates its description layout into mLlInflateDeclareView, sets the
     * default gain text, thisPageLevelCoin, the price for the current payMonthCount and
     * guardTypeText. A level outside 1 to 8 matches no case and leaves all of these at their
     * defaults.
     */
    private void dealGainText() {
        switch (GuardIconManager.getInstance().getGuardLevel(guardType)) {
            case 1:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_1, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得600点全站等级经验 600点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin1;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin1 * payMonthCount);
                guardTypeText = "平民";
                break;
            case 2:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_2, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得6900点全站等级经验 6900点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin2;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin2 * payMonthCount);
                guardTypeText = "剑士";
                break;
            case 3:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_3, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得15000点全站等级经验 15000点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin3;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin3 * payMonthCount);
                guardTypeText = "骑士";
                break;
            case 4:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_4, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得33000点全站等级经验 33000点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin4;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin4 * payMonthCount);
                guardTypeText = "伯爵";
                break;
            case 5:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_5, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得66000点全站等级经验 66000点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin5;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin5 * payMonthCount);
                guardTypeText = "侯爵";
                break;
            case 6:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_6, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得99000点全站等级经验 99000点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin6;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin6 * payMonthCount);
                guardTypeText = "公爵";
                break;
            case 7:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_7, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得666000点全站等级经验 666000点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin7;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin7 * payMonthCount);
                guardTypeText = "国王";
                break;
            case 8:
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_8, mLlInflateDeclareView, true);
                mTvGuardGainText.setText("可获得1500点全站等级经验 1500点主播粉丝亲密度");
                thisPageLevelCoin = levelCoin8;
                shouldPayMoneyNo = thisPageLevelCoin * payMonthCount;
                setShouldPayText(levelCoin8 * payMonthCount);
                guardTypeText = "绅士";
                break;
        }

        // Sets the per-day price of the held guard, each being the monthly price divided by 30,
        // e.g. 66600 / 30 = 2220. A level outside 1 to 8 leaves currentDayPrice at 0.
        switch (GuardIconManager.getInstance().getGuardLevel(currentType)) {
            case 1:
                currentDayPrice = 2;
                break;
            case 2:
                currentDayPrice = 23;
                break;
            case 3:
                currentDayPrice = 50;
                break;
            case 4:
                currentDayPrice = 110;
                break;
            case 5:
                currentDayPrice = 220;
                break;
            case 6:
                currentDayPrice = 330;
                break;
            case 7:
                currentDayPrice = 2220;
                break;
            case 8:
                currentDayPrice = 5;
                break;
        }
    }

    /**
     * Scales the gain text by the chosen months, using ten times each level's monthly price; e.g.
     * level 3 for 6 months gives 6 * 15000 = 90000 points.
     */
    private void dealGainTextByChooseMonth() {
        switch (GuardIconManager.getInstance().getGuardLevel(guardType)) {
            case 1:
                mTvGuardGainText.setText("可获得" + payMonthCount * 600 + "点全站等级经验 " + payMonthCount * 600 + "点主播粉丝亲密度");
                break;
            case 2:
                mTvGuardGainText.setText("可获得" + payMonthCount * 6900 + "点全站等级经验 " + payMonthCount * 6900 + "点主播粉丝亲密度");
                break;
            case 3:
                mTvGuardGainText.setText("可获得" + payMonthCount * 15000 + "点全站等级经验 " + payMonthCount * 15000 + "点主播粉丝亲密度");
                break;
            case 4:
                mTvGuardGainText.setText("可获得" + payMonthCount * 33000 + "点全站等级经验 " + payMonthCount * 33000 + "点主播粉丝亲密度");
                break;
            case 5:
                mTvGuardGainText.setText("可获得" + payMonthCount * 66000 + "点全站等级经验 " + payMonthCount * 66000 + "点主播粉丝亲密度");
                break;
            case 6:
                mTvGuardGainText.setText("可获得" + payMonthCount * 99000 + "点全站等级经验 " + payMonthCount * 99000 + "点主播粉丝亲密度");
                break;
            case 7:
                mTvGuardGainText.setText("可获得" + payMonthCount * 666000 + "点全站等级经验 " + payMonthCount * 666000 + "点主播粉丝亲密度");
                break;
            case 8:
                mTvGuardGainText.setText("可获得" + payMonthCount * 1500 + "点全站等级经验 " + payMonthCount * 1500 + "点主播粉丝亲密度");
                break;
        }
    }

    /**
     * Colors the whole text with one span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from
     * taking on the color. Null or empty text gives an empty builder with no span.
     */
    private SpannableStringBuilder setTextAndColor(String text, int colorText) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        if (text == null || text.equals("")) {
            style.append("");
            return style;
        }
        style.append(text);
        style.setSpan(new ForegroundColorSpan(colorText), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the one the recharge dialog starts. Result code 3 adds the returned
        // amount to the balance and purchases at once, without another confirm, using the billCost
        // set before the recharge screen opened. Other codes do nothing.
        switch (requestCode) {
            case 6:
                switch (resultCode) {
                    case 3:
                        int amount = 0;
                        if (data != null) {
                            // Missing data or a missing extra adds 0.
                            amount = data.getIntExtra("amount", 0);
                        }
                        // Local balance only; the next onResume replaces it with the server's gold
                        // count.
                        accountBalanceNo = accountBalanceNo + amount;
                        Log.d("GuardSortFragment_onActivityResult", "冲了钱" + amount);
                        purchaseGuard();
                        break;
                }
                break;
        }
    }

    /**
     * Offers a recharge when coins are short. Confirm opens RechargePayActivity with payType 2,
     * the months (x for an upgrade), the guard's name and type text, and the rounded shortfall as
     * amount.
     */
    public void showCoinNotEnoughDialog() {
        if (getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown first and its content then replaced with the custom layout, and the
        // window is sized to 280 by 135 dp.
        dialog.show();
        View dailog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip, null);
        dialog.setContentView(dailog);
        dialog.setCanceledOnTouchOutside(true);
        dailog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dailog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RechargePayActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("payType", 2);
                if (billType == 3) {
                    intent.putExtra("payGuardxMonth", (int) x);
                } else {
                    intent.putExtra("payGuardxMonth", payMonthCount);
                }
                intent.putExtra("guardForSb", guardForSb);//支付谁的
                intent.putExtra("guardTypeName", guardTypeText);//支付守护类型
                intent.putExtra("amount", (int) billCostNeedAliPay);
                // Repeats onClick's price rule, needPayMoneyNo for an upgrade and otherwise the
                // discounted price when allowed, so that purchaseGuard after the recharge charges
                // the same price.
                billCost = billType == 3 ? needPayMoneyNo : (shouldPayMoneyNo != -1 && canUseDiscount() ? shouldPayMoneyNo * discount / 100 : shouldPayMoneyNo);
                startActivityForResult(intent, 6);
                dialog.dismiss();
            }
        });
        TextView tvGuardResureTitle = (TextView) dailog.findViewById(R.id.tv_guard_resure_title);
        tvGuardResureTitle.setText("金币不足");
        ((TextView) dailog.findViewById(R.id.tv_guard_resure_text)).setText("账户金币余额不足,前去充值");


        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);

        dialogWindow.setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(135));
    }

    /**
     * Confirm dialog whose text shows billCost times 100, or 10 for the -1 marker. Confirm calls
     * purchaseGuard and then dismisses.
     */
    public void showResureDialog() {
        if (getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View dailog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip, null);
        dialog.setContentView(dailog);
        dialog.setCanceledOnTouchOutside(true);
        dailog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dailog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purchaseGuard();
                dialog.dismiss();
            }
        });
        TextView tvGuardResureTitle = (TextView) dailog.findViewById(R.id.tv_guard_resure_title);
        TextView tvGuardResureText = ((TextView) dailog.findViewById(R.id.tv_guard_resure_text));
        switch (billType) {
            case 1:
                tvGuardResureTitle.setText("购买守护");
                tvGuardResureText.setText("确定花费" + (billCost != -1 ? billCost * 100 : 10) + "金币开通 " + guardTypeText + "守护");
                break;
            case 2:
                tvGuardResureTitle.setText("续费守护");
                tvGuardResureText.setText("确定花费" + (billCost != -1 ? billCost * 100 : 10) + "金币续费 " + guardTypeText + "守护");
                break;
            case 3:
                tvGuardResureTitle.setText("升级守护");
                tvGuardResureText.setText("确定花费" + (billCost != -1 ? billCost * 100 : 10) + "金币升级 " + guardTypeText + "守护");
                break;
        }

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);

        dialogWindow.setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(135));
    }

    /**
     * Success dialog that can't be dismissed by touching outside. Its confirm button finishes the
     * activity with RESULT_OK and a bundle holding guardlevel, the internal target type, and the
     * expected balance under "cost".
     */
    public void showGGuardPurchaseSuccessDialog(long endTime) {
        if (getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View dailog = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guard_success_tip, null);
        dialog.setContentView(dailog);
        dialog.setCanceledOnTouchOutside(false);

        TextView dialogTitle = (TextView) dailog.findViewById(R.id.tv_guard_dialog_title);
        switch (billType) {
            case 1:
                dialogTitle.setText("开通成功");
                break;
            case 2:
                dialogTitle.setText("续费成功");
                break;
            case 3:
                dialogTitle.setText("升级成功");
                break;
        }
        dailog.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("guardlevel", guardType);
                    bundle.putLong("cost", accountBalanceNoForPre);
                    intent.putExtra("bundle", bundle);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            }
        });
        TextView forSb = (TextView) dailog.findViewById(R.id.tv_guard_dialog_for_sb);
        forSb.setText(guardForSb);
        ImageView dialogGuardLevel = (ImageView) dailog.findViewById(R.id.iv_guard_dialog);
        setGuardLevel(guardType, dialogGuardLevel);
        TextView typeText = ((TextView) dailog.findViewById(R.id.tv_guard_dialog_type_text));
        typeText.setText(guardTypeText + "守护");
        TextView endTimeText = ((TextView) dailog.findViewById(R.id.tv_guard_dialog_end_time_text));
        endTimeText.setText("有效期至 " + DateUtil.formatDate(endTime));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);

        dialogWindow.setLayout(ZhanqiApplication.dip2px(280), ZhanqiApplication.dip2px(266));
    }

    /**
     * Picks the symbol image for levels 1 to 8; any other level leaves the image unchanged.
     */
    private void setGuardLevel(int guardLevel, ImageView view) {
        switch (GuardIconManager.getInstance().getGuardLevel(guardLevel)) {
            case 1:
                view.setImageResource(R.drawable.guard_symbol_level_1);
                break;
            case 2:
                view.setImageResource(R.drawable.guard_symbol_level_2);
                break;
            case 3:
                view.setImageResource(R.drawable.guard_symbol_level_3);
                break;
            case 4:
                view.setImageResource(R.drawable.guard_symbol_level_4);
                break;
            case 5:
                view.setImageResource(R.drawable.guard_symbol_level_5);
                break;
            case 6:
                view.setImageResource(R.drawable.guard_symbol_level_6);
                break;
            case 7:
                view.setImageResource(R.drawable.guard_symbol_level_7);
                break;
            case 8:
                view.setImageResource(R.drawable.guard_symbol_level_8);
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        /**
         * In this file it is called only from purchaseGuard's failure handler: id 3 for error code
         * 210 and id 4 for 211, always with result 0 and null data.
         */
        void onFragmentInteraction(int id, int result, Bundle data);
    }
}
