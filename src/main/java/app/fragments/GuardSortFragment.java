/*
 * Shows a screen for opening, renewing or upgrading a guard level in a room, paid in coins.
 * onCreate reads the arguments that newInstance packs, onCreateView binds the views and prices
 * them, and each onResume fetches the gold balance. updateViewState sets purchaseMode (1 open, 2
 * renew, 3 upgrade), and that mode drives the discount, the labels and the order request. Prices
 * are kept in units that the screen and the server see multiplied by 100. The buy button opens
 * either a confirm dialog that posts the order or an insufficient-coins dialog that starts a
 * recharge activity, whose result at request code 6 posts the order directly; a successful order
 * finishes the host activity with a result bundle.
 */
package app.fragments;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.RechargePayActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.util3.DateTimeUtil;
import app.util3.GuardPermissionManager;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.ZhanqiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link GuardSortFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class GuardSortFragment extends Fragment implements View.OnClickListener{


    /**
     * Bundle keys that newInstance writes and onCreate reads; they only have to match between
     * those two places.
     */
    public static final String ARG_LEVEL = "param1";

    public static final String ARG_GUARD_FOR_SB = "param2";
    /**
     * This key carries the caller's currentLevel, the level already held, while the level being
     * bought goes under ARG_LEVEL.
     */
    public static final String ARG_TARGET_LEVEL = "param3";
    public static final String ARG_OWNED_COUNT = "param4";
    public static final String ARG_ROOM_ID = "param5";

    /**
     * When this key is absent, onCreate falls back to 100, which leaves every price unchanged.
     */
    public static final String ARG_DISCOUNT_RATE = "param6";

    /**
     * All of these are bound once in bindViews from rootView. The tvUpdate* labels are written
     * only on the upgrade path by updatePriceViews and by updateBalanceViews.
     */
    public TextView tvGuardForSb,tvShouldPayCoin,tvAccountBalance,tvGainText,tvPurchase,tvPayFor1Month,tvPayFor3Month,
            tvPayFor6Month,tvPayFor12Month,tvUpdateShouldPayCoin,tvUpdateNeedPayCoin,tvUpdateAccountBalance;
    /**
     * Set in onAttach and used for color lookups and the balance request, so any method that reads
     * colors needs the fragment to be attached.
     */
    public Context context;
    /**
     * guardTypeName is assigned by the level switch in setupLevel, then shown in every dialog and
     * passed to the recharge screen.
     */
    public String guardForSb,roomId,guardTypeName;
    public LinearLayout renewView,updateView;
    public RelativeLayout declareView;

    /**
     * Implemented by the host activity. postOrder calls it with action 3 or 4, responseCode 0 and
     * a null bundle when the server answers with status 210 or 211.
     */
    public interface OnFragmentInteractionListener {
         void onGuardAction(int action, int responseCode, Bundle bundle);
    }

    /**
     * guardLevel and currentLevel hold values already passed through getGradesById. purchaseMode
     * stays 0 until updateViewState sets 1, 2 or 3, and it remains 0 when ownedCount is positive
     * but currentLevel is above guardLevel. monthCount is 1, 3, 6 or 12 from the month buttons,
     * and setupLevel sets cycleLength from currentLevel.
     */
    public int guardLevel,purchaseMode,monthCount = 1,currentLevel,cycleLength;
    /**
     * Upgrade length computed by computeUpgradeCost. In mode 3 it is sent as the order's time,
     * shown as months*30 days and passed to recharge.
     */
    public long months;

    /**
     * Counted in price units: the coin figure is costCoins*100. The value -1 stands for a flat
     * charge of 10 coins.
     */
    public long costCoins; //开通花费的金币
    /**
     * Rounded up to whole price units before it goes to the recharge screen as its amount.
     */
    public long missingCoins; //开通还缺的金币
    /**
     * Undiscounted total. It is unitPrice*monthCount for open or renew and months*unitPrice for
     * upgrade.
     */
    public long totalCost = 0; //应付的金币
    /**
     * Extra price units an upgrade needs. It is -1 when the held value divides evenly into whole
     * months.
     */
    public long upgradeCoins = 0;
    /**
     * Raw coins as returned by the server, so it is compared against price*100.
     */
    public long accountBalance = 0;
    public long unitPrice = 0;
    /**
     * Monthly prices in price units, indexed by level id 1 to 8 through setupLevel; for example,
     * id 1 gives 60, shown as 6000 coins.
     */
    public int levelPrice1 = 60;
    public int levelPrice2 = 690;
    public int levelPrice3 = 1500;
    public int levelPrice4 = 3300;
    public int levelPrice5 = 6600;
    public int levelPrice6 = 9900;
    public int levelPrice7 = 66600;
    public int levelPrice8 = 150;
    /**
     * A value of zero or below puts the screen into open mode in updateViewState; a positive value
     * allows renew or upgrade.
     */
    public int ownedCount;

    /**
     * Computed locally in postOrder before the request is sent, and returned in the success bundle
     * under "cost".
     */
    public long balanceAfter = 0;  // 操作后金币余额

    /**
     * Applied as an integer multiply then divide, which truncates: 690*85/100 = 58650/100 = 586.
     */
    public int discountRate = 100; // 折扣率, 0-100


    /**
     * Set in onAttach and cleared in onDetach, so HTTP callbacks must check it for null.
     */
    public OnFragmentInteractionListener listener;
    public View rootView;



    public GuardSortFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GuardSortFragment.
     */
    public static GuardSortFragment newInstance(String roomId, int guardLevel,String guardForSb,int currentLevel,int ownedCount,int discountRate) {
        // Packs all six values into the arguments bundle, so they are restored when the system
        // recreates the fragment through the empty constructor.
        GuardSortFragment fragment = new GuardSortFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, guardLevel);
        args.putString(ARG_GUARD_FOR_SB, guardForSb);
        args.putInt(ARG_TARGET_LEVEL, currentLevel);
        args.putInt(ARG_OWNED_COUNT, ownedCount);
        args.putString(ARG_ROOM_ID, roomId);
        args.putInt(ARG_DISCOUNT_RATE, discountRate);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its initializer: both levels 0, ownedCount 0 (open
        // mode) and discountRate 100.
        if (getArguments() != null) {
            guardLevel = getArguments().getInt(ARG_LEVEL);
            currentLevel = getArguments().getInt(ARG_TARGET_LEVEL);
            ownedCount = getArguments().getInt(ARG_OWNED_COUNT);
            guardForSb = getArguments().getString(ARG_GUARD_FOR_SB);
            roomId = getArguments().getString(ARG_ROOM_ID);
            // Uses the two-argument getInt so that a bundle without the key means no discount,
            // instead of the int default of 0, which would make everything free.
            discountRate = getArguments().getInt(ARG_DISCOUNT_RATE, 100);
            // Both levels are converted here. Every later comparison is between converted values,
            // and each level switch maps back to an id with getIdByGrades.
            guardLevel = GuardPermissionManager.getInstance().getGradesById(guardLevel);
            currentLevel = GuardPermissionManager.getInstance().getGradesById(currentLevel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // bindViews needs rootView to be set first, and it relies on context from onAttach because
        // the price labels read colors through it.
        rootView = inflater.inflate(R.layout.fragment_guard_sort, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement the listener; otherwise attaching fails right away with a
        // RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that order callbacks arriving after detach skip the listener instead of
        // calling a departed host.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The balance is requested again on every resume, so coming back from another screen
        // overwrites accountBalance and refreshes both balance labels.
        getUserRichInfo();
    }

    /**
     * Finds every view, wires the four month buttons and the buy button to onClick, then prices
     * the screen. It must run after rootView is inflated.
     */
    private void bindViews(){

        tvGuardForSb = (TextView) rootView.findViewById(R.id.tv_guard_for_sb);
        tvGuardForSb.setText(guardForSb);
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


        renewView = (LinearLayout) rootView.findViewById(R.id.ll_guard_renew_view);
        updateView = (LinearLayout) rootView.findViewById(R.id.ll_guard_update_view);

        declareView = (RelativeLayout) rootView.findViewById(R.id.ll_inflate_declare_view);

        tvPurchase.setOnClickListener(this);
        tvPayFor1Month.setOnClickListener(this);
        tvPayFor3Month.setOnClickListener(this);
        tvPayFor6Month.setOnClickListener(this);
        tvPayFor12Month.setOnClickListener(this);


        // Must follow the findViewById calls because it writes to these views and decides
        // purchaseMode.
        updateViewState();

        if(purchaseMode != 3){  //  非升级守护的时候，默认选择购买一个月
            // performClick runs onClick at once: it sets monthCount to 1, recomputes totalCost now
            // that purchaseMode is known, rewrites the pay and gain text, and highlights the
            // one-month button.
            tvPayFor1Month.performClick();
        }


    }

    // 计算升级守护需要花费的金币数，不考虑折扣
    private long computeUpgradeCost(){
        // Returns 0 without touching any field when the target is not higher than the held level,
        // or when unitPrice was never set because the level id fell outside 1 to 8.
        if (guardLevel <= currentLevel) return 0;
        if(unitPrice == 0) return 0;


        // Example: cycleLength 2, ownedCount 30, unitPrice 690 gives t1 = 60 and interval = 60, so
        // months becomes 1, upgradeCoins = 690 - 60 = 630 and totalCost = 690.
        long t1 = ownedCount*cycleLength;
        long interval = t1 % unitPrice;


        // Integer division floors this value, and the remainder check below rounds it up to whole
        // months.
        months = t1/unitPrice;

        if(interval != 0){
            months = months+1;
            upgradeCoins = months*unitPrice - t1;
            totalCost = months*unitPrice;
        } else {
            upgradeCoins = months*unitPrice - t1;
            // The -1 sentinel marks an exact fit: with t1 = 690 and unitPrice 690, months = 1 and
            // the difference is 0. Every display and charge then uses a flat 10 coins.
            if(upgradeCoins == 0) upgradeCoins = -1;
            totalCost = months*unitPrice;
        }
        return upgradeCoins;
    }

    /**
     * The discount applies to opening, or to renewing for exactly one month; it never applies in
     * upgrade mode or to longer renewals.
     */
    private boolean hasDiscount(){
        return  purchaseMode == 1 || ((purchaseMode == 2) && (monthCount == 1));
    }

    // 设置等级内容
    private void setupLevel(){

        // 设置金额
        switch (GuardPermissionManager.getInstance().getIdByGrades(guardLevel)){
            // Each case inflates that level's declaration layout, sets unitPrice, totalCost and
            // guardTypeName, and fills the gain and pay labels. On the call from bindViews,
            // purchaseMode is still 0, so hasDiscount is false here; performClick or
            // updatePriceViews rewrites these labels afterwards.
            case 1:
                long gainValue1 = 600;
                if(hasDiscount()){
                    gainValue1 = gainValue1*discountRate/100;
                }
                // attachToRoot is true, so every call appends another copy to declareView;
                // bindViews calls it once per created view.
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_1,declareView,true);
                tvGainText.setText("可获得"+gainValue1+"点全站等级经验 "+gainValue1+"点主播粉丝亲密度");
                unitPrice = levelPrice1;
                // monthCount is still 1 on the first pass, so this equals unitPrice until a month
                // button changes it.
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "平民";

                break;
            case 2:
                long gainValue2 = 6900;
                if(hasDiscount()){
                    gainValue2 = gainValue2*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_2,declareView,true);
                tvGainText.setText("可获得"+gainValue2+"点全站等级经验 "+gainValue2+"点主播粉丝亲密度");
                unitPrice = levelPrice2;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "剑士";

                break;
            case 3:
                long gainValue3 = 15000;
                if(hasDiscount()){
                    gainValue3 = gainValue3*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_3,declareView,true);
                tvGainText.setText("可获得"+gainValue3+"点全站等级经验 "+gainValue3+"点主播粉丝亲密度");
                unitPrice = levelPrice3;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "骑士";

                break;
            case 4:
                long gainValue4 = 33000;
                if(hasDiscount()){
                    gainValue4 = gainValue4*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_4,declareView,true);
                tvGainText.setText("可获得"+gainValue4+"点全站等级经验 "+gainValue4+"点主播粉丝亲密度");
                unitPrice = levelPrice4;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "伯爵";

                break;
            case 5:
                long gainValue5 = 66000;
                if(hasDiscount()){
                    gainValue5 = gainValue5*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_5,declareView,true);
                tvGainText.setText("可获得"+gainValue5+"点全站等级经验 "+gainValue5+"点主播粉丝亲密度");
                unitPrice = levelPrice5;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "侯爵";

                break;
            case 6:
                long gainValue6 = 99000;
                if(hasDiscount()){
                    gainValue6 = gainValue6*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_6,declareView,true);
                tvGainText.setText("可获得"+gainValue6+"点全站等级经验 "+gainValue6+"点主播粉丝亲密度");
                unitPrice = levelPrice6;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "公爵";

                break;
            case 7:
                long gainValue7 = 666000;
                if(hasDiscount()){
                    gainValue7 = gainValue7*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_7,declareView,true);
                tvGainText.setText("可获得"+gainValue7+"点全站等级经验 "+gainValue7+"点主播粉丝亲密度");
                unitPrice = levelPrice7;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "国王";

                break;
            case 8:
                long gainValue8 = 1500;
                if(hasDiscount()){
                    gainValue8 = gainValue8*discountRate/100;
                }
                LayoutInflater.from(getActivity()).inflate(R.layout.view_guard_declare_level_8,declareView,true);
                tvGainText.setText("可获得"+gainValue8+"点全站等级经验 "+gainValue8+"点主播粉丝亲密度");
                unitPrice = levelPrice8;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(unitPrice*monthCount);
                guardTypeName = "绅士";

                break;
        }

        // 设置周期时长
        switch (GuardPermissionManager.getInstance().getIdByGrades(currentLevel)){
            // Keyed by the held level, not the target level. If the id falls outside 1 to 8,
            // cycleLength stays 0, so computeUpgradeCost gets t1 = 0, an exact fit and the -1
            // sentinel.
            case 1:
                cycleLength = 2;
                break;
            case 2:
                cycleLength = 23;
                break;
            case 3:
                cycleLength = 50;
                break;
            case 4:
                cycleLength = 110;
                break;
            case 5:
                cycleLength = 220;
                break;
            case 6:
                cycleLength = 330;
                break;
            case 7:
                cycleLength = 2220;
                break;
            case 8:
                cycleLength = 5;
                break;
        }

    }

    /**
     * Repeats the per-level gain table, scaled by monthCount. Example: id 2, discountRate 80, mode
     * 1, 3 months gives 6900*80/100 = 5520, shown as 16560.
     */
    private void updateGainText(){
        switch (GuardPermissionManager.getInstance().getIdByGrades(guardLevel)){
            case 1:
                long gainValue1 = 600;
                if(hasDiscount()){
                    gainValue1 = gainValue1*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue1*monthCount)+"点全站等级经验 "+(gainValue1*monthCount)+"点主播粉丝亲密度");
                break;
            case 2:
                long gainValue2 = 6900;
                if(hasDiscount()){
                    gainValue2 = gainValue2*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue2*monthCount)+"点全站等级经验 "+(gainValue2*monthCount)+"点主播粉丝亲密度");
                break;
            case 3:
                long gainValue3 = 15000;
                if(hasDiscount()){
                    gainValue3 = gainValue3*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue3*monthCount)+"点全站等级经验 "+(gainValue3*monthCount)+"点主播粉丝亲密度");
                break;
            case 4:
                long gainValue4 = 33000;
                if(hasDiscount()){
                    gainValue4 = gainValue4*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue4*monthCount)+"点全站等级经验 "+(gainValue4*monthCount)+"点主播粉丝亲密度");
                break;
            case 5:
                long gainValue5 = 66000;
                if(hasDiscount()){
                    gainValue5 = gainValue5*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue5*monthCount)+"点全站等级经验 "+(gainValue5*monthCount)+"点主播粉丝亲密度");
                break;
            case 6:
                long gainValue6 = 99000;
                if(hasDiscount()){
                    gainValue6 = gainValue6*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue6*monthCount)+"点全站等级经验 "+(gainValue6*monthCount)+"点主播粉丝亲密度");
                break;
            case 7:
                long gainValue7 = 666000;
                if(hasDiscount()){
                    gainValue7 = gainValue7*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue7*monthCount)+"点全站等级经验 "+(gainValue7*monthCount)+"点主播粉丝亲密度");
                break;
            case 8:
                long gainValue8 = 1500;
                if(hasDiscount()){
                    gainValue8 = gainValue8*discountRate/100;
                }
                tvGainText.setText("可获得"+(gainValue8*monthCount)+"点全站等级经验 "+(gainValue8*monthCount)+"点主播粉丝亲密度");
                break;
        }
    }


    // 刷新升级守护显示的价格信息
    private void updatePriceViews(){
        // Builds the upgrade screen's "should pay" line from totalCost*100 without any discount,
        // so the full price of the rounded-up months is shown.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");

        int textColor0 = context.getResources().getColor(android.R.color.black);
        // The three-argument append copies the colored builder with its span from index 0 to its
        // full length.
        spannableString.append(coloredText("应付金币",textColor0),0,coloredText("应付金币",textColor0).toString().length());
        spannableString.append(" ");

        int textColor = context.getResources().getColor(R.color.lv_A_main_color);
        spannableString.append(coloredText(""+totalCost*100,textColor),0,coloredText(""+totalCost*100,textColor).toString().length());


        spannableString.append(" ");
        int textColor2 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("金币",textColor2),0,coloredText("金币",textColor2).toString().length());


        tvUpdateShouldPayCoin.setText(spannableString);

        // 升级可获得的经验和亲密度
        long gainValue = 10;
        // The upgrade gain is ten points per price unit actually paid (630 gives 6300). The
        // sentinel -1 keeps the flat 10 set above, and hasDiscount is false in mode 3.
        if(upgradeCoins != -1){
            if(hasDiscount()){
                gainValue = upgradeCoins*10*discountRate/100;
            } else {
                gainValue = upgradeCoins*10;
            }
        }
        tvGainText.setText("可获得"+gainValue+"点全站等级经验 "+gainValue+"点主播粉丝亲密度");


        spannableString = new SpannableStringBuilder("");

        int textColor00 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("需要支付",textColor00),0,coloredText("需要支付",textColor00).toString().length());
        spannableString.append(" ");

        int textColor11 = context.getResources().getColor(R.color.lv_A_main_color);
        // The charged amount is upgradeCoins*100 coins, or the flat 10 for the -1 sentinel, which
        // matches the check in onClick.
        spannableString.append(coloredText(""+(upgradeCoins == -1 ? 10 : upgradeCoins*100)+"",textColor11),0,coloredText(""+(upgradeCoins == -1 ? 10 : upgradeCoins*100)+"",textColor11).toString().length());

        spannableString.append(" ");
        int textColor22 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("金币,可升级为",textColor22),0,coloredText("金币,可升级为",textColor22).toString().length());


        spannableString.append(" ");
        int textColor1 = context.getResources().getColor(R.color.lv_A_main_color);
        // Each upgrade month is shown as 30 days; months = 1 reads as 30 days.
        spannableString.append(coloredText(""+(months*30)+"天",textColor1),0,coloredText(""+(months*30)+"天",textColor1).toString().length());

        spannableString.append(" ");
        int textColor4 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("的 ",textColor4),0,coloredText("的 ",textColor4).toString().length());

        int textColor3 = context.getResources().getColor(R.color.lv_A_main_color);
        spannableString.append(coloredText(guardTypeName+"守护",textColor3),0,coloredText(guardTypeName+"守护",textColor3).toString().length());


        tvUpdateNeedPayCoin.setText(spannableString);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 6 matches the startActivityForResult call in showInsufficientCoinsDialog.
        switch (requestCode){
            case 6: //  充值结果
                // Result code 3 from the recharge screen adds its "amount" extra (0 when no intent
                // comes back) to the local balance. It then posts the order straight away, using
                // the costCoins stored by setCostCoins before the recharge started.
                if(resultCode == 3){
                    int chongliang = 0;
                    if(data != null){
                        chongliang = data.getIntExtra("amount",0);
                    }
                    accountBalance = accountBalance+chongliang;
                    Log.d("GuardSortFragment_onActivityResult","冲了钱"+chongliang);
                    postOrder();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The month buttons change only the undiscounted totalCost and the highlight. The discount
        // is applied inside updateShouldPayText and updateGainText, so totalCost itself stays
        // undiscounted.
        switch (v.getId()){
            case R.id.tv_guard_pay_for_1_month:
                monthCount = 1;
                totalCost = unitPrice*monthCount;
                updateShouldPayText(totalCost);
                updateGainText();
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
                totalCost = unitPrice*monthCount;
                updateShouldPayText(totalCost);
                updateGainText();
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
                totalCost = unitPrice*monthCount;
                updateShouldPayText(totalCost);
                updateGainText();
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
                totalCost = unitPrice*monthCount;
                updateShouldPayText(totalCost);
                updateGainText();
                tvPayFor12Month.setBackgroundResource(R.drawable.guard_pay_month_choiced_bg);
                tvPayFor12Month.setTextColor(ContextCompat.getColor(context, com.zhihu.matisse.R.color.lv_G_pure_white));
                tvPayFor3Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor3Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor6Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor6Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                tvPayFor1Month.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                tvPayFor1Month.setBackgroundResource(R.drawable.guard_pay_month_bg);
                break;
            case R.id.tv_guard_purchse:

                // Records a "guard_buy_onclick" event through getCountData before any balance
                // check.
                ZhanqiApplication.getCountData("guard_buy_onclick",null);

                // The discount is applied to a copy, so totalCost keeps the undiscounted figure
                // that the labels and setCostCoins use.
                long tempTotal = totalCost;
                if(tempTotal != -1 && hasDiscount()){
                    tempTotal = tempTotal*discountRate/100;
                }

                switch (purchaseMode){
                    case 1: //  开通守护
                        // Balance is in coins and tempTotal in price units, hence the *100. With
                        // balance 69000 and tempTotal 690, the difference is 0 and the purchase
                        // goes ahead.
                        if (accountBalance-tempTotal*100 >= 0){ //金币余额够
                            costCoins = tempTotal;
                            showPurchaseConfirmDialog();
                        } else {
                            missingCoins = tempTotal*100-accountBalance;
                            // Rounds the shortfall up to whole price units: 69000 - 68950 = 50
                            // coins gives ceil(0.5) = 1 unit, and 19000 coins gives 190.
                            missingCoins = new Double(Math.ceil(missingCoins/100d)).intValue();
                            showInsufficientCoinsDialog();
                        }
                        break;
                    case 2: //  续费守护
                        if (accountBalance-tempTotal*100 >= 0){ //金币余额够
                            costCoins = tempTotal;
                            showPurchaseConfirmDialog();
                        } else {
                            missingCoins = tempTotal*100-accountBalance;
                            missingCoins = new Double(Math.ceil(missingCoins/100d)).intValue();
                            showInsufficientCoinsDialog();
                        }
                        break;
                    case 3: //  升级守护
                        // Upgrade uses upgradeCoins rather than totalCost and skips the discount;
                        // the -1 sentinel is compared as 10 coins.
                        if (accountBalance-(upgradeCoins == -1 ? 10 : upgradeCoins*100) >= 0){ //金币余额够
                            costCoins = upgradeCoins;
                            showPurchaseConfirmDialog();
                        } else {
                            missingCoins = (upgradeCoins == -1 ? 10 : upgradeCoins*100)-accountBalance;
                            missingCoins = new Double(Math.ceil(missingCoins/100d)).intValue();
                            showInsufficientCoinsDialog();
                        }
                        break;
                    // purchaseMode 0, the disabled case from updateViewState, does nothing here.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: setupLevel must set unitPrice and cycleLength before computeUpgradeCost reads
     * them in the upgrade branch.
     */
    private void updateViewState(){

        setupLevel();

        // Open mode returns early, so the button text and the renew and update layouts keep
        // whatever the layout file declares.
        if(ownedCount == 0 || ownedCount < 0){ // 普通购买，开通守护
            purchaseMode = 1;
            return;
        }


        // The target is below the held level, so the button is disabled and purchaseMode stays 0;
        // neither of the branches below matches.
        if(currentLevel > guardLevel){
            tvPurchase.setText("开通守护");
            tvPurchase.setEnabled(false);
        }

        if (currentLevel == guardLevel){ // 展示续费
            tvPurchase.setText("续费守护");
            purchaseMode = 2;
        }

        // Upgrade swaps the renew layout for the update layout and then prices it. Because
        // purchaseMode becomes 3, bindViews skips the default month click.
        if (ownedCount > 0 && currentLevel < guardLevel){ // 展示升级
            purchaseMode = 3;
            tvPurchase.setText("升级守护");
            renewView.setVisibility(View.GONE);
            updateView.setVisibility(View.VISIBLE);
            computeUpgradeCost();
            updatePriceViews();
        }

    }

    // 显示金币不足的对话框
    public void showInsufficientCoinsDialog(){
        // The dialog needs an attached activity; when the fragment has none, the method returns
        // quietly.
        if(getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // show() runs before setContentView, so the dialog's own layout is installed first and
        // then replaced with tipView.
        dialog.show();
        View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip,null);
        dialog.setContentView(tipView);
        dialog.setCanceledOnTouchOutside(true);
        // 取消
        tipView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 充值金币
        tipView.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // payType is always 2. payGuardxMonth is months in upgrade mode and monthCount
                // otherwise, and amount is the rounded-up shortfall in price units, cast to int.
                Intent intent = new Intent(getActivity(), RechargePayActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtra("payType",2);
                if(purchaseMode == 3){
                    intent.putExtra("payGuardxMonth",(int)months);
                } else {
                    intent.putExtra("payGuardxMonth",monthCount);
                }
                intent.putExtra("guardForSb",guardForSb);
                intent.putExtra("guardTypeName",guardTypeName);
                intent.putExtra("amount", (int)missingCoins);
                // Stores the undiscounted totalCost as costCoins. This is the value postOrder
                // charges when onActivityResult posts the order after a recharge.
                setCostCoins(GuardSortFragment.this, getTotalCost(GuardSortFragment.this));
                // Request code 6 routes the result back to onActivityResult in this fragment.
                startActivityForResult(intent,6);
                dialog.dismiss();

            }
        });

        ((TextView) tipView.findViewById(R.id.tv_guard_resure_title)).setText("金币不足");
        ((TextView) tipView.findViewById(R.id.tv_guard_resure_text)).setText("账户金币余额不足,前去充值");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // The window is sized to 280 by 135 dp, converted to pixels by dip2px.
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280),ZhanqiApplication.dip2px(135));


    }

    // 显示是否花费相应的金币开通守护
    public void showPurchaseConfirmDialog(){

        // Shares the tip layout with the insufficient-coins dialog; only the title, the text and
        // the confirm action differ.
        if(getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View tipView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_guard_resure_tip,null);
        dialog.setContentView(tipView);
        dialog.setCanceledOnTouchOutside(true);

        // 取消
        tipView.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 确认
        tipView.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm posts the order through the static wrapper and then closes the dialog;
                // the result arrives asynchronously in postOrder's handler.
                postOrder(GuardSortFragment.this);
                dialog.dismiss();
            }
        });

        TextView tvTitle = (TextView) tipView.findViewById(R.id.tv_guard_resure_title);
        TextView tvText = (TextView) tipView.findViewById(R.id.tv_guard_resure_text);

        switch (purchaseMode){
            case 1: // 开通守护
                tvTitle.setText("购买守护");
                // The coin figure uses the same rule as postOrder: costCoins*100, or 10 for the -1
                // sentinel.
                tvText.setText("确定花费"+(costCoins == -1 ? 10 : costCoins*100)+"金币开通 "+guardTypeName+"守护");
                break;
            case 2: // 续费守护
                tvTitle.setText("续费守护");
                tvText.setText("确定花费"+(costCoins == -1 ? 10 : costCoins*100)+"金币续费 "+guardTypeName+"守护");
                break;
            case 3: // 升级守护
                tvTitle.setText("升级守护");
                tvText.setText("确定花费"+(costCoins == -1 ? 10 : costCoins*100)+"金币升级 "+guardTypeName+"守护");
                break;
            default:
                break;
        }

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280),ZhanqiApplication.dip2px(135));

    }


    /**
     * 下单请求
     */
    private void postOrder(){

        // Sends roomid, type (the purchaseMode), level (the id form of guardLevel), time and cost
        // as form parameters to the purchase URL.
        String url = ZhanqiUrls.getGuardPurchase();
        Map<String,String> param = new HashMap<>();
        param.put("roomid",""+roomId);
        param.put("type",""+purchaseMode);
        param.put("level",""+ GuardPermissionManager.getInstance().getIdByGrades(guardLevel));
        if(purchaseMode == 3){
            // The upgrade sends its computed months; open and renew send the selected monthCount.
            param.put("time",""+months);
        } else {
            param.put("time",""+monthCount);
        }
        // cost is in coins: costCoins*100, or 10 when costCoins is -1.
        param.put("cost",""+ (costCoins != -1 ? costCoins * 100 : 10));

        // An estimate of the balance after purchase, computed before the server answers and not
        // reverted when the order fails.
        balanceAfter = accountBalance - ((costCoins != -1 ? costCoins * 100 : 10));

        HttpHelper.postWithParams(url, param, new HttpResponseHandler(){

            @Override
            public void onFail(int status, String errorMsg) {
                super.onFail(status, errorMsg);
                // Drops the failure when the fragment has detached, so no toast or listener call
                // reaches a departed host.
                if (listener == null || getContext() == null) return;

                if(status == 210){

                    listener.onGuardAction(3,0,null);


                } else if (status == 211){

                    listener.onGuardAction(4,0,null);


                } else {
                    // Any other status shows the server's message as a short toast.
                    Toast.makeText(getContext(),""+errorMsg,Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNetError(int status) {
                super.onNetError(status);
            }

            @Override
            public void onSuccess(JSONObject response, String decodedResponse) throws JSONException {
                super.onSuccess(response, decodedResponse);

                // optLong returns 0 when "endtime" is missing. The value is treated as seconds by
                // formatDateFromSeconds in showSuccessDialog.
                long endTime = response.optLong("endtime");
                showSuccessDialog(endTime);


            }
        });
    }


    /**
     * Static wrapper so the balance callback can update the labels through the fragment instance.
     */
    public static void setBalanceText(GuardSortFragment fragment, String balanceStr){
        fragment.updateBalanceViews(balanceStr);
    }


    /**
     * 获取账户金币余额
     */
    private void getUserRichInfo(){

        // Requests the account info and, on success, takes the count inside the "gold" object as
        // accountBalance; failures and network errors are ignored.
        String url = ZhanqiUrls.getRichGet();
        HttpHelper.getUrl(url, new SimpleJsonHttpResponseHandler(context) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(JSONObject response, String decodedResponse) throws JSONException {

                JSONObject coinObj = response.optJSONObject("coin");

                JSONObject goldObj = response.optJSONObject("gold");
                coinObj.optInt("count");
                long goldCount = goldObj.optLong("count");

                // Replaces any local addition made in onActivityResult with the server's figure.
                accountBalance = goldCount;

                setBalanceText(GuardSortFragment.this, goldCount+"");

            }

            @Override
            public void onNetError(int status) {

            }

        });

    }



    /**
     * Builds one spannable and sets it on both balance labels, so the renew and upgrade layouts
     * always show the same value.
     */
    private void updateBalanceViews(String balanceStr){

        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        int textColor = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("账户余额",textColor),0,coloredText("账户余额",textColor).toString().length());
        spannableString.append(" ");

        int textColor2 = context.getResources().getColor(R.color.lv_A_main_color);
        spannableString.append(coloredText(balanceStr,textColor2),0,coloredText(balanceStr,textColor2).toString().length());

        spannableString.append(" ");
        int textColor3 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("金币",textColor3),0,coloredText("金币",textColor3).toString().length());


        tvAccountBalance.setText(spannableString);


        tvUpdateAccountBalance.setText(spannableString);

    }


    // 应付的金额
    private void updateShouldPayText(long coins){

        // Example: coins 690 with discountRate 85 in a discounted mode gives 586. Appending "00"
        // as text displays 58600, the coin figure.
        long needCoins = coins;
        if(hasDiscount()){
            needCoins = coins*discountRate/100;
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder("");

        int textColor0 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("还需要支付",textColor0),0,coloredText("还需要支付",textColor0).toString().length());
        spannableString.append(" ");

        int textColor = context.getResources().getColor(R.color.lv_A_main_color);
        spannableString.append(coloredText(needCoins+"00",textColor),0,coloredText(needCoins+"00",textColor).toString().length());


        spannableString.append(" ");
        int textColor2 = context.getResources().getColor(android.R.color.black);
        spannableString.append(coloredText("金币",textColor2),0,coloredText("金币",textColor2).toString().length());


        tvShouldPayCoin.setText(spannableString);


    }



    /**
     * Returns an empty builder for null or empty input, so callers can append it safely; otherwise
     * the whole string gets one foreground color span.
     */
    private SpannableStringBuilder coloredText(String str, int color){

        SpannableStringBuilder builder =	new SpannableStringBuilder();
        if(str == null || str.equals("")){
            builder.append("");
            return builder;
        }
        builder.append(str);
        ForegroundColorSpan redSpan = 	new ForegroundColorSpan(color);
        builder.setSpan(redSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


    /**
     * Static accessors that read or write the fragment's fields through an instance; the success
     * dialog uses getGuardLevel and getBalanceAfter.
     */
    public static int getGuardLevel(GuardSortFragment fragment){
        return fragment.guardLevel;
    }

    public static long getBalanceAfter(GuardSortFragment fragment){
        return fragment.balanceAfter;
    }

    public static int getPurchaseMode(GuardSortFragment fragment){
        return fragment.purchaseMode;
    }

    /**
     * Overwrites costCoins and returns the same value unchanged.
     */
    public static long setCostCoins(GuardSortFragment fragment,long cost_coins){
        fragment.costCoins = cost_coins;
        return cost_coins;
    }

    public static int getMonthCount(GuardSortFragment fragment){
        return fragment.monthCount;
    }

    public static String getGuardForSb(GuardSortFragment fragment){
        return fragment.guardForSb;
    }

    public static long getMissingCoins(GuardSortFragment fragment){
        return fragment.missingCoins;
    }

    

    public static long getTotalCost(GuardSortFragment fragment){
        return fragment.totalCost;
    }

    /**
     * Overwrites the locally held coin balance and returns it.
     */
    public static long setBalance(GuardSortFragment fragment,long balance){
        fragment.accountBalance = balance;
        return balance;
    }

    public static String getGuardTypeName(GuardSortFragment fragment){
        return fragment.guardTypeName;
    }
    
    /**
     * Static entry point to the private postOrder, used by the confirm dialog.
     */
    public static void postOrder(GuardSortFragment fragment){
        fragment.postOrder();
    }


    public static OnFragmentInteractionListener getListener(GuardSortFragment fragment){
        return fragment.listener;
    }


    /**
     * Shown from postOrder's success callback. A touch outside cannot close it, so the confirm
     * button is the only way out of this dialog.
     */
    public void showSuccessDialog(long endTime){
        if(getActivity() == null) return;
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        View successView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guard_success_tip,null);
        dialog.setContentView(successView);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle = (TextView) successView.findViewById(R.id.tv_guard_dialog_title);
        switch (purchaseMode){
            case 1:
                tvTitle.setText("开通成功");
                break;
            case 2:
                tvTitle.setText("续费成功");
                break;
            case 3:
                tvTitle.setText("升级成功");
                break;
            default:
                break;
        }

        successView.findViewById(R.id.tv_dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(getActivity() != null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("guardlevel",getGuardLevel(GuardSortFragment.this));
                    bundle.putLong("cost",getBalanceAfter(GuardSortFragment.this));
                    intent.putExtra("bundle",bundle);
                    // -1 is Activity.RESULT_OK. The bundle carries the converted guard level and
                    // the precomputed balanceAfter under "cost", and then the host activity
                    // finishes.
                    getActivity().setResult(-1,intent);
                    getActivity().finish();

                }

            }
        });

        ((TextView) successView.findViewById(R.id.tv_guard_dialog_for_sb)).setText(guardForSb);

        ImageView ivLevelGraph = (ImageView) successView.findViewById(R.id.iv_guard_dialog);
        // Receives the converted level and maps it back to an id inside setLevelIcon.
        setLevelIcon(guardLevel,ivLevelGraph);

        ((TextView) successView.findViewById(R.id.tv_guard_dialog_type_text)).setText(guardTypeName+"守护");

        ((TextView) successView.findViewById(R.id.tv_guard_dialog_end_time_text)).setText("有效期至 "+ DateTimeUtil.formatDateFromSeconds(endTime));


        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(280),ZhanqiApplication.dip2px(266));

    }


    /**
     * Ids outside 1 to 8 match no case and leave the image view unchanged.
     */
    private void setLevelIcon(int guardLevel,ImageView imageView){
        switch (GuardPermissionManager.getInstance().getIdByGrades(guardLevel)){
            case 1:
                imageView.setImageResource(R.drawable.guard_symbol_level_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.guard_symbol_level_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.guard_symbol_level_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.guard_symbol_level_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.guard_symbol_level_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.guard_symbol_level_6);
                break;
            case 7:
                imageView.setImageResource(R.drawable.guard_symbol_level_7);
                break;
            case 8:
                imageView.setImageResource(R.drawable.guard_symbol_level_8);
                break;
        }
    }



}
