/*
 * Binds the view tree of activity_prirotix_coin_detail: a back button, a loading view, a coin
 * detail list, a coin count, a recharge label, and three labels for all, expend and income. The
 * inflate overloads inflate the layout and pass the tree to bind. bind checks the eight required
 * views in a fixed order and throws on the first one missing. Every field of a returned instance
 * is therefore set, and it is set once.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

/**
 * 和布局文件 activity_prirotix_coin_detail.xml 对应的 PrirotixCoinDetail
 *
 */
public final class ActivityPrirotixCoinDetailBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot. bind obtains it by casting its argument to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvCoinDetail;

  /**
   * These three labels sit next to the list. The binding just exposes them, and what they do is
   * decided by the code that uses it.
   */
  @NonNull
  public final TextView tvCoinDetailAll;

  @NonNull
  public final TextView tvCoinDetailExpend;

  @NonNull
  public final TextView tvCoinDetailIncome;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvRecharge;

  private ActivityPrirotixCoinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rcvCoinDetail, @NonNull TextView tvCoinDetailAll,
      @NonNull TextView tvCoinDetailExpend, @NonNull TextView tvCoinDetailIncome,
      @NonNull TextView tvCoinNum, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rcvCoinDetail = rcvCoinDetail;
    this.tvCoinDetailAll = tvCoinDetailAll;
    this.tvCoinDetailExpend = tvCoinDetailExpend;
    this.tvCoinDetailIncome = tvCoinDetailIncome;
    this.tvCoinNum = tvCoinNum;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrirotixCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is not attached. The
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrirotixCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that the inflated root, not the parent,
    // is returned and bound. The manual addView below attaches it when requested.
    View root = inflater.inflate(R.layout.activity_prirotix_coin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrirotixCoinDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, then searches the root and its descendants. A null
    // result breaks out with id unchanged. Order decides what is reported when several views are
    // missing: if both tv_coin_num and tv_recharge are absent, only tv_coin_num is named, because
    // it is checked first.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_coin_detail;
      RecyclerView rcvCoinDetail = rootView.findViewById(R.id.rcv_coin_detail);
      if (rcvCoinDetail == null) {
        break missingId;
      }

      id = R.id.tv_coin_detail_all;
      TextView tvCoinDetailAll = rootView.findViewById(R.id.tv_coin_detail_all);
      if (tvCoinDetailAll == null) {
        break missingId;
      }

      id = R.id.tv_coin_detail_expend;
      TextView tvCoinDetailExpend = rootView.findViewById(R.id.tv_coin_detail_expend);
      if (tvCoinDetailExpend == null) {
        break missingId;
      }

      id = R.id.tv_coin_detail_income;
      TextView tvCoinDetailIncome = rootView.findViewById(R.id.tv_coin_detail_income);
      if (tvCoinDetailIncome == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = rootView.findViewById(R.id.tv_recharge);
      if (tvRecharge == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast to LinearLayout fails with
      // ClassCastException if the root is another type.
      return new ActivityPrirotixCoinDetailBinding((LinearLayout) rootView, ivBack, loadingView,
          rcvCoinDetail, tvCoinDetailAll, tvCoinDetailExpend, tvCoinDetailIncome, tvCoinNum,
          tvRecharge);
    }
    // Converts the stored ID to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
