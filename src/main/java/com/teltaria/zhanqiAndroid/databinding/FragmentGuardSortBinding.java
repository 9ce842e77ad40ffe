/*
 * Holds the views of the guard layout. inflate builds the tree from R.layout.fragment_guard_sort,
 * and bind resolves sixteen child views by ID before calling the private constructor. The views
 * are four container layouts and twelve TextViews, including four named for 1, 3, 6 and 12 months
 * and several named for balances and coin amounts. The root is a FrameLayout, and an instance
 * exists only when every lookup succeeded, so no public field is null.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class FragmentGuardSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llGuardRenewView;

  @NonNull
  public final LinearLayout llGuardUpdateView;

  /**
   * Typed as RelativeLayout despite the ll prefix. bind casts the found view to RelativeLayout, so
   * the layout element under this ID must be one.
   */
  @NonNull
  public final RelativeLayout llInflateDeclareView;

  @NonNull
  public final LinearLayout llViewBottom;

  @NonNull
  public final TextView tvGuardAccountBalance;

  @NonNull
  public final TextView tvGuardForSb;

  @NonNull
  public final TextView tvGuardGainText;

  @NonNull
  public final TextView tvGuardPayFor12Month;

  @NonNull
  public final TextView tvGuardPayFor1Month;

  @NonNull
  public final TextView tvGuardPayFor3Month;

  @NonNull
  public final TextView tvGuardPayFor6Month;

  /**
   * The spelling matches R.id.tv_guard_purchse; the ID in the layout and the one looked up in bind
   * must change together.
   */
  @NonNull
  public final TextView tvGuardPurchse;

  @NonNull
  public final TextView tvGuardShouldPayCoin;

  @NonNull
  public final TextView tvGuardUpdateAccountBalance;

  @NonNull
  public final TextView tvGuardUpdateNeedPayCoin;

  @NonNull
  public final TextView tvGuardUpdateShouldPayCoin;

  /**
   * Private; only bind calls it, after all sixteen null checks, and each argument is stored in the
   * field of the same name.
   */
  private FragmentGuardSortBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llGuardRenewView, @NonNull LinearLayout llGuardUpdateView,
      @NonNull RelativeLayout llInflateDeclareView, @NonNull LinearLayout llViewBottom,
      @NonNull TextView tvGuardAccountBalance, @NonNull TextView tvGuardForSb,
      @NonNull TextView tvGuardGainText, @NonNull TextView tvGuardPayFor12Month,
      @NonNull TextView tvGuardPayFor1Month, @NonNull TextView tvGuardPayFor3Month,
      @NonNull TextView tvGuardPayFor6Month, @NonNull TextView tvGuardPurchse,
      @NonNull TextView tvGuardShouldPayCoin, @NonNull TextView tvGuardUpdateAccountBalance,
      @NonNull TextView tvGuardUpdateNeedPayCoin, @NonNull TextView tvGuardUpdateShouldPayCoin) {
    this.rootView = rootView;
    this.llGuardRenewView = llGuardRenewView;
    this.llGuardUpdateView = llGuardUpdateView;
    this.llInflateDeclareView = llInflateDeclareView;
    this.llViewBottom = llViewBottom;
    this.tvGuardAccountBalance = tvGuardAccountBalance;
    this.tvGuardForSb = tvGuardForSb;
    this.tvGuardGainText = tvGuardGainText;
    this.tvGuardPayFor12Month = tvGuardPayFor12Month;
    this.tvGuardPayFor1Month = tvGuardPayFor1Month;
    this.tvGuardPayFor3Month = tvGuardPayFor3Month;
    this.tvGuardPayFor6Month = tvGuardPayFor6Month;
    this.tvGuardPurchse = tvGuardPurchse;
    this.tvGuardShouldPayCoin = tvGuardShouldPayCoin;
    this.tvGuardUpdateAccountBalance = tvGuardUpdateAccountBalance;
    this.tvGuardUpdateNeedPayCoin = tvGuardUpdateNeedPayCoin;
    this.tvGuardUpdateShouldPayCoin = tvGuardUpdateShouldPayCoin;
  }

  /**
   * Returns the FrameLayout that bind received, so it is the same object as the view passed in.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuardSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout params, and addView
   * attaches the root afterwards. With attachToParent true, a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentGuardSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guard_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in field order, which also decides which ID the exception names when several
   * are missing. For example, with both tv_guard_for_sb and tv_guard_purchse absent, the block
   * exits at tv_guard_for_sb and the message names only that one.
   */
  @NonNull
  public static FragmentGuardSortBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ll_guard_renew_view;
      LinearLayout llGuardRenewView = rootView.findViewById(id);
      if (llGuardRenewView == null) {
        break missingId;
      }

      id = R.id.ll_guard_update_view;
      LinearLayout llGuardUpdateView = rootView.findViewById(id);
      if (llGuardUpdateView == null) {
        break missingId;
      }

      id = R.id.ll_inflate_declare_view;
      // The assignment casts to RelativeLayout, so a LinearLayout under this ID throws
      // ClassCastException instead of breaking out of the block.
      RelativeLayout llInflateDeclareView = rootView.findViewById(id);
      if (llInflateDeclareView == null) {
        break missingId;
      }

      id = R.id.ll_view_bottom;
      LinearLayout llViewBottom = rootView.findViewById(id);
      if (llViewBottom == null) {
        break missingId;
      }

      id = R.id.tv_guard_account_balance;
      TextView tvGuardAccountBalance = rootView.findViewById(id);
      if (tvGuardAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_guard_for_sb;
      TextView tvGuardForSb = rootView.findViewById(id);
      if (tvGuardForSb == null) {
        break missingId;
      }

      id = R.id.tv_guard_gain_text;
      TextView tvGuardGainText = rootView.findViewById(id);
      if (tvGuardGainText == null) {
        break missingId;
      }

      // The 12 month view is looked up before the 1, 3 and 6 month views, following field order
      // rather than numeric order.
      id = R.id.tv_guard_pay_for_12_month;
      TextView tvGuardPayFor12Month = rootView.findViewById(id);
      if (tvGuardPayFor12Month == null) {
        break missingId;
      }

      id = R.id.tv_guard_pay_for_1_month;
      TextView tvGuardPayFor1Month = rootView.findViewById(id);
      if (tvGuardPayFor1Month == null) {
        break missingId;
      }

      id = R.id.tv_guard_pay_for_3_month;
      TextView tvGuardPayFor3Month = rootView.findViewById(id);
      if (tvGuardPayFor3Month == null) {
        break missingId;
      }

      id = R.id.tv_guard_pay_for_6_month;
      TextView tvGuardPayFor6Month = rootView.findViewById(id);
      if (tvGuardPayFor6Month == null) {
        break missingId;
      }

      id = R.id.tv_guard_purchse;
      TextView tvGuardPurchse = rootView.findViewById(id);
      if (tvGuardPurchse == null) {
        break missingId;
      }

      id = R.id.tv_guard_should_pay_coin;
      TextView tvGuardShouldPayCoin = rootView.findViewById(id);
      if (tvGuardShouldPayCoin == null) {
        break missingId;
      }

      id = R.id.tv_guard_update_account_balance;
      TextView tvGuardUpdateAccountBalance = rootView.findViewById(id);
      if (tvGuardUpdateAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_guard_update_need_pay_coin;
      TextView tvGuardUpdateNeedPayCoin = rootView.findViewById(id);
      if (tvGuardUpdateNeedPayCoin == null) {
        break missingId;
      }

      id = R.id.tv_guard_update_should_pay_coin;
      TextView tvGuardUpdateShouldPayCoin = rootView.findViewById(id);
      if (tvGuardUpdateShouldPayCoin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the root is cast to FrameLayout
      // here, so a different root type throws ClassCastException.
      return new FragmentGuardSortBinding((FrameLayout) rootView, llGuardRenewView,
          llGuardUpdateView, llInflateDeclareView, llViewBottom, tvGuardAccountBalance, tvGuardForSb,
          tvGuardGainText, tvGuardPayFor12Month, tvGuardPayFor1Month, tvGuardPayFor3Month,
          tvGuardPayFor6Month, tvGuardPurchse, tvGuardShouldPayCoin, tvGuardUpdateAccountBalance,
          tvGuardUpdateNeedPayCoin, tvGuardUpdateShouldPayCoin);
    }
    // Turns the int ID into its resource name, such as one ending in id/tv_guard_gain_text, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than on later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
