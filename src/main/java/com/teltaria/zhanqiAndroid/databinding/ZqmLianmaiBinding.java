/*
 * Binds the zqm_lianmai layout. inflate builds the view tree, and bind resolves a Button, a
 * LinearLayout and two RecyclerViews by id into final fields. The root is kept as a LinearLayout
 * and returned by getRoot. bind rejects any tree that lacks one of the four ids, throwing a
 * NullPointerException that names the missing one.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmLianmaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLianmai;

  @NonNull
  public final LinearLayout llLianmaiEmpty;

  @NonNull
  public final RecyclerView rvLianmaiList;

  @NonNull
  public final RecyclerView rvLianmaiingList;

  private ZqmLianmaiBinding(@NonNull LinearLayout rootView, @NonNull Button btLianmai,
      @NonNull LinearLayout llLianmaiEmpty, @NonNull RecyclerView rvLianmaiList,
      @NonNull RecyclerView rvLianmaiingList) {
    this.rootView = rootView;
    this.btLianmai = btLianmai;
    this.llLianmaiEmpty = llLianmaiEmpty;
    this.rvLianmaiList = rvLianmaiList;
    this.rvLianmaiingList = rvLianmaiingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmLianmaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmLianmaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are kept separate, so bind always receives the layout's own root.
    // When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.zqm_lianmai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmLianmaiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checked in the order bt_lianmai, ll_lianmai_empty, rv_lianmai_list, rv_lianmaiing_list. If
      // both lists are absent, only rv_lianmai_list is reported.
      id = R.id.bt_lianmai;
      Button btLianmai = rootView.findViewById(id);
      if (btLianmai == null) {
        break missingId;
      }

      id = R.id.ll_lianmai_empty;
      LinearLayout llLianmaiEmpty = rootView.findViewById(id);
      if (llLianmaiEmpty == null) {
        break missingId;
      }

      id = R.id.rv_lianmai_list;
      RecyclerView rvLianmaiList = rootView.findViewById(id);
      if (rvLianmaiList == null) {
        break missingId;
      }

      id = R.id.rv_lianmaiing_list;
      RecyclerView rvLianmaiingList = rootView.findViewById(id);
      if (rvLianmaiingList == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root throws ClassCastException
      // here.
      return new ZqmLianmaiBinding((LinearLayout) rootView, btLianmai, llLianmaiEmpty,
          rvLianmaiList, rvLianmaiingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
