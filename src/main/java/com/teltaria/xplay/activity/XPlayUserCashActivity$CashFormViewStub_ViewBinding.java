/*
 * Binds the views of the inflated cash form into a CashFormViewStub and connects their listeners.
 * The constructor looks up each required view in source and stores it in the matching target
 * field. It attaches a text watcher to the account holder, card number and amount fields that
 * forwards afterTextChanged to the target, and gives the confirm button a debounced click listener
 * that calls applyCash. unbind reverses this: it clears the target's fields, then detaches every
 * watcher and listener through the views kept in this object. A second unbind throws because
 * target is cleared first.
 */
package com.teltaria.xplay.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.teltaria.xplay.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XPlayUserCashActivity$CashFormViewStub_ViewBinding implements Unbinder {
  private XPlayUserCashActivity.CashFormViewStub target;

  private View accountHolderView;

  private TextWatcher accountHolderWatcher;

  private View cardNumView;

  private TextWatcher cardNumWatcher;

  private View amountView;

  private TextWatcher amountWatcher;

  private View sureButtonView;

  @UiThread
  public XPlayUserCashActivity$CashFormViewStub_ViewBinding(final XPlayUserCashActivity.CashFormViewStub target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if source has no view with this id, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_account_holder, "field 'etAccountHolder' and method 'afterTextChanged'");
    target.etAccountHolder = Utils.castView(view, R.id.et_account_holder, "field 'etAccountHolder'", EditText.class);
    // The view is kept here rather than read back from target, because unbind nulls
    // target.etAccountHolder before it removes this watcher.
    accountHolderView = view;
    // Only afterTextChanged does anything. All three watchers call the same target method, so an
    // edit in any of the three fields re-checks whether the confirm button should be enabled.
    accountHolderWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(accountHolderWatcher);
    // Same pattern as the account holder field: look up, cast, remember the view, then attach a
    // forwarding watcher.
    view = Utils.findRequiredView(source, R.id.et_card_num, "field 'etCardNum' and method 'afterTextChanged'");
    target.etCardNum = Utils.castView(view, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    cardNumView = view;
    cardNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(cardNumWatcher);
    // The amount field also gets a watcher, so clearing the amount disables the confirm button
    // again.
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'etAmount' and method 'afterTextChanged'");
    target.etAmount = Utils.castView(view, R.id.et_amount, "field 'etAmount'", EditText.class);
    amountView = view;
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    // The prompt, ID card and bank fields are bound without listeners, so editing the ID card or
    // bank fields does not re-run afterTextChanged.
    target.tvCashPrompt = Utils.findRequiredViewAsType(source, R.id.tv_cash_prompt, "field 'tvCashPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'applyCash'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureButtonView = view;
    // The debounced listener drops rapid repeat taps, which keeps a double tap from calling
    // applyCash twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyCash();
      }
    });
    target.etIdCardNum = Utils.findRequiredViewAsType(source, R.id.et_id_card_num, "field 'etIdCardNum'", EditText.class);
    target.etAccountBank = Utils.findRequiredViewAsType(source, R.id.et_account_bank, "field 'etAccountBank'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPlayUserCashActivity.CashFormViewStub target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail here
    // instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountHolder = null;
    target.etCardNum = null;
    target.etAmount = null;
    target.tvCashPrompt = null;
    target.btnSure = null;
    target.etIdCardNum = null;
    target.etAccountBank = null;

    ((TextView) accountHolderView).removeTextChangedListener(accountHolderWatcher);
    // Each watcher is removed before its view reference is dropped, because afterwards nothing
    // points to the view the watcher is attached to.
    accountHolderWatcher = null;
    accountHolderView = null;
    ((TextView) cardNumView).removeTextChangedListener(cardNumWatcher);
    cardNumWatcher = null;
    cardNumView = null;
    ((TextView) amountView).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    amountView = null;

    // Clearing the click listener stops the anonymous listener, which captures target, from
    // keeping the form holder reachable through the button.
    sureButtonView.setOnClickListener(null);
    sureButtonView = null;
  }
}
