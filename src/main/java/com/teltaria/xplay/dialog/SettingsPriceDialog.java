/*
 * Lets a player set the unit price and rebate for one skill in a bottom sheet, preview the price
 * after the rebate, and save both. onCreateDialog restores the skill from the arguments and seeds
 * customPrice and rebateNumber from it. It then fetches the offered prices and rebates and fills
 * two four-column grids; a pick in either grid overwrites its field and refreshes the preview
 * through updateRealPrice. onSure posts the current pair, and only on success does it dismiss,
 * copy the pair into the skill item and call the OnPriceChangedListener.
 */
package com.teltaria.xplay.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.XPlaySkillPriceAdapter;
import com.teltaria.xplay.adapter.XPlaySkillRebateAdapter;
import com.teltaria.xplay.bean.UserSkillItemData;
import com.teltaria.xplay.net.XPlayApi;

import app.util.DisplayUtil;
import app.bean.OrderConfig;
import app.net.mapper.GsonHelper;
import app.net.ApiObserver;
import app.base.feature.util.PriceCalculator;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置价格及返点弹窗
 */
public class SettingsPriceDialog extends XPlayBaseDialogFragment {

    @BindView(R.id.rcv_price_list)
    public RecyclerView rcvPriceList;

    @BindView(R.id.tv_real_price)
    public TextView tvRealPrice;

    @BindView(R.id.rcv_rebate)
    public RecyclerView rcvRebate;
    /**
     * Created only once the price list arrives with at least one entry, and stays null otherwise.
     */
    private XPlaySkillPriceAdapter priceAdapter;

    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    @BindView(R.id.ll_settings)
    public LinearLayout llSettings;

    /**
     * Skill being edited: its id keys both requests, and its stored price and rebate are the
     * starting selection.
     */
    private UserSkillItemData skillItemData;
    private int customPrice;// 自定义单价
    private int rebateNumber;// 返点折扣，100代表无折扣，90代表9折

    public OnPriceChangedListener priceChangedListener;

    /**
     * Gives skillItemData a non-null placeholder until newInstance or onCreateDialog replaces it.
     */
    public SettingsPriceDialog() {
        skillItemData = new UserSkillItemData();
    }

    /**
     * Rebuilds the preview line from customPrice and rebateNumber, so it must run after either
     * field changes and only after the views are bound.
     */
    private void updateRealPrice() {
        String poundage = "";// 折扣说明
        if (rebateNumber == 100) {
            poundage = "无折扣";
        } else {
            poundage = String.format("%s折优惠", String.valueOf(rebateNumber).replaceAll("0", ""));
        }

        // The figure from PriceCalculator is divided by 100 before it is shown.
        BigDecimal realPrice = PriceCalculator.of(customPrice).withRebate(rebateNumber).divide(new BigDecimal(100), 2);
        String str = String.format("实际单价 %s元(%s)", String.valueOf(realPrice), poundage);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan greenSpan= new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.lv_A_main_color));
        // Index 4 is the space after the four-character label, so the colour covers the amount,
        // the currency and the bracketed rebate text up to the end.
        builder.setSpan(greenSpan, 4 , str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpane= new AbsoluteSizeSpan(DisplayUtil.dpToPx(18.0F));
        // The larger size stops at the opening bracket, so only the amount and the currency
        // character are enlarged.
        builder.setSpan(sizeSpane, 4 , str.indexOf("("), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRealPrice.setText(builder);
    }


    /**
     * itemData is kept in the field and in the arguments Bundle, so a dialog recreated by the
     * system reads the same skill back in onCreateDialog.
     */
    public static SettingsPriceDialog newInstance(UserSkillItemData itemData) {

        SettingsPriceDialog fragment = new SettingsPriceDialog();
        fragment.skillItemData = itemData;
        Bundle args = new Bundle();
        args.putSerializable("skill_item", itemData);
        fragment.setArguments(args);

        return fragment;
    }

    public SettingsPriceDialog setOnPriceChangedListener(OnPriceChangedListener priceChangedListener) {
        this.priceChangedListener = priceChangedListener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Without a context neither BottomDialog nor the colour lookup in updateRealPrice can
        // work, so the base dialog is returned unfilled.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Reading the argument back lets a dialog recreated by the system, whose field holds only
        // the constructor's empty item, edit the same skill.
        if (getArguments() != null) {
            skillItemData = (UserSkillItemData) getArguments().getSerializable("skill_item");
        }
        BottomDialog dialog = new BottomDialog(getContext());

        dialog.setContentView(R.layout.dialog_price_settings);
        // Binding must come before the view calls below, because it fills the @BindView fields and
        // wires btn_sure.
        ButterKnife.bind(this, dialog);

        // The settings area is shown only after the options load; until then the loading view
        // covers the sheet.
        loadingView.showLoading();
        customPrice = skillItemData.getPrice();
        rebateNumber = skillItemData.getRebateNumber();
        // The preview shows the stored price and rebate before any option has been fetched.
        updateRealPrice();

        XPlayApi.getService().getSkillPrices(skillItemData.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        loadingView.hide();
                        llSettings.setVisibility(View.VISIBLE);

                        JSONArray priceArray = jsonObject.optJSONArray("availablePrices");
                        // A missing or empty availablePrices array leaves the price grid without
                        // an adapter, and customPrice keeps the stored value.
                        if (priceArray != null && priceArray.length() > 0) {
                            List priceList = GsonHelper.parseList(priceArray, OrderConfig.class);
                            // The saved price is passed in so the adapter starts with it as the
                            // current choice.
                            priceAdapter = new XPlaySkillPriceAdapter(getActivity(), skillItemData.getPrice());
                            priceAdapter.setDataSource(priceList);
                            rcvPriceList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                            rcvPriceList.setAdapter(priceAdapter);
                            priceAdapter.setPriceListener(new XPlaySkillPriceAdapter.PriceListener() {
                                @Override
                                public void onPriceSelected(int price) {
                                    customPrice = price;
                                    updateRealPrice();
                                }
                            });
                        }

                        JSONArray discountArray = jsonObject.optJSONArray("availableRebate");
                        // Same pattern for rebates: entries are parsed as integers on the same
                        // scale as rebateNumber, and the stored rebate is the starting choice.
                        if (discountArray != null && discountArray.length() > 0) {
                            List discountList = GsonHelper.parseList(discountArray, Integer.class);
                            XPlaySkillRebateAdapter discountAdapter = new XPlaySkillRebateAdapter(getActivity(), skillItemData.getRebateNumber());
                            discountAdapter.setDataSource(discountList);
                            rcvRebate.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                            rcvRebate.setAdapter(discountAdapter);
                            discountAdapter.setRebateListener(new XPlaySkillRebateAdapter.RebateListener() {
                                @Override
                                public void onRebateSelected(int rebate) {
                                    rebateNumber = rebate;
                                    updateRealPrice();
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the settings area stays hidden and the loading view switches
                        // to its error state.
                        loadingView.showDataError();
                    }
                });

        return dialog;
    }

    @OnClick(R.id.btn_sure)
    public void onSure() {
        // Sends the values currently selected, which equal the stored ones if nothing was picked.
        Map<String, Object> param = new HashMap<>();
        param.put("customPrice", customPrice);
        param.put("rebateNumber", rebateNumber);
        param.put("playerSkillId", skillItemData.getId());
        XPlayApi.getService().saveSkillPricesAndRebate(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        // The skill item is updated only after the server accepts the save, so a
                        // failed request leaves it unchanged and the sheet open.
                        dismiss();
                        skillItemData.setRebateNumber(rebateNumber);
                        skillItemData.setPrice(customPrice);
                        if (priceChangedListener != null) {
                            priceChangedListener.onPriceChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Called only after a successful save; it passes no values, so listeners read the updated
     * skill item.
     */
    public interface OnPriceChangedListener {

        void onPriceChanged();
    }
}
