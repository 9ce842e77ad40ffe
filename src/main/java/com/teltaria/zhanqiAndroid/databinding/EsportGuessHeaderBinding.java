/*
 * Wraps the esport_guess_header layout, which has a LinearLayout root, and holds direct references
 * to seven of its child views so callers skip repeated lookups. Both inflate overloads create the
 * view tree and pass it to bind. bind resolves each required child by ID and only then builds the
 * instance through the private constructor. The fields are final, and getRoot returns the same
 * root each time.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.zhanqiAndroid.R;

public final class EsportGuessHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView lvLoading;

  @NonNull
  public final RecyclerView rcvGameList;

  @NonNull
  public final TextView tvEsportGuessMore;

  @NonNull
  public final TextView tvEsportGuessRecharge;

  @NonNull
  public final TextView tvEsportGuessRecord;

  @NonNull
  public final TextView tvEsportGuessShop;

  @NonNull
  public final TextView tvQidouNum;

  private EsportGuessHeaderBinding(@NonNull LinearLayout rootView, @NonNull LoadingView lvLoading,
      @NonNull RecyclerView rcvGameList, @NonNull TextView tvEsportGuessMore,
      @NonNull TextView tvEsportGuessRecharge, @NonNull TextView tvEsportGuessRecord,
      @NonNull TextView tvEsportGuessShop, @NonNull TextView tvQidouNum) {
    this.rootView = rootView;
    this.lvLoading = lvLoading;
    this.rcvGameList = rcvGameList;
    this.tvEsportGuessMore = tvEsportGuessMore;
    this.tvEsportGuessRecharge = tvEsportGuessRecharge;
    this.tvEsportGuessRecord = tvEsportGuessRecord;
    this.tvEsportGuessShop = tvEsportGuessShop;
    this.tvQidouNum = tvQidouNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsportGuessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsportGuessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams suited to
    // parent without adding the view; attaching is done by hand on the next lines. parent must be
    // non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.esport_guess_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsportGuessHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing view. For example, if lv_loading
    // is found but rcv_game_list is not, id is left at R.id.rcv_game_list and only that name is
    // reported.
    missingId: {
      id = R.id.lv_loading;
      LoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rcv_game_list;
      RecyclerView rcvGameList = rootView.findViewById(id);
      if (rcvGameList == null) {
        break missingId;
      }

      id = R.id.tv_esport_guess_more;
      TextView tvEsportGuessMore = rootView.findViewById(id);
      if (tvEsportGuessMore == null) {
        break missingId;
      }

      id = R.id.tv_esport_guess_recharge;
      TextView tvEsportGuessRecharge = rootView.findViewById(id);
      if (tvEsportGuessRecharge == null) {
        break missingId;
      }

      id = R.id.tv_esport_guess_record;
      TextView tvEsportGuessRecord = rootView.findViewById(id);
      if (tvEsportGuessRecord == null) {
        break missingId;
      }

      id = R.id.tv_esport_guess_shop;
      TextView tvEsportGuessShop = rootView.findViewById(id);
      if (tvEsportGuessShop == null) {
        break missingId;
      }

      id = R.id.tv_qidou_num;
      TextView tvQidouNum = rootView.findViewById(id);
      if (tvQidouNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // seven children were found.
      return new EsportGuessHeaderBinding((LinearLayout) rootView, lvLoading, rcvGameList,
          tvEsportGuessMore, tvEsportGuessRecharge, tvEsportGuessRecord, tvEsportGuessShop,
          tvQidouNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
