/*
 * Gives typed access to the four text views of the zqm_block_manage_list_item layout under a
 * RelativeLayout root. inflate creates the layout and delegates to bind, which finds each view by
 * id in a fixed order. bind either builds the instance through the private constructor or throws,
 * naming the first id that is absent. getRoot returns the same view that bind received.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.zhanqiAndroid.R;

public final class ZqmBlockManageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView zqmBlockContent;

  @NonNull
  public final TextView zqmBlockFromname;

  @NonNull
  public final TextView zqmBlockRelieveBtn;

  @NonNull
  public final TextView zqmBlockTime;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ZqmBlockManageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView zqmBlockContent, @NonNull TextView zqmBlockFromname,
      @NonNull TextView zqmBlockRelieveBtn, @NonNull TextView zqmBlockTime) {
    this.rootView = rootView;
    this.zqmBlockContent = zqmBlockContent;
    this.zqmBlockFromname = zqmBlockFromname;
    this.zqmBlockRelieveBtn = zqmBlockRelieveBtn;
    this.zqmBlockTime = zqmBlockTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZqmBlockManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZqmBlockManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which bind requires.
    // Attaching is then done by addView only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.zqm_block_manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZqmBlockManageListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. The lookups run in this order, and
      // only the first failure is reported.
      id = R.id.zqm_block_content;
      TextView zqmBlockContent = rootView.findViewById(id);
      if (zqmBlockContent == null) {
        break missingId;
      }

      id = R.id.zqm_block_fromname;
      TextView zqmBlockFromname = rootView.findViewById(id);
      if (zqmBlockFromname == null) {
        break missingId;
      }

      id = R.id.zqm_block_relieve_btn;
      TextView zqmBlockRelieveBtn = rootView.findViewById(id);
      if (zqmBlockRelieveBtn == null) {
        break missingId;
      }

      id = R.id.zqm_block_time;
      TextView zqmBlockTime = rootView.findViewById(id);
      if (zqmBlockTime == null) {
        break missingId;
      }

      return new ZqmBlockManageListItemBinding((RelativeLayout) rootView, zqmBlockContent,
          zqmBlockFromname, zqmBlockRelieveBtn, zqmBlockTime);
    }
    // id still holds the failed lookup's value. For example, if only the last view is absent, id
    // is R.id.zqm_block_time, and getResourceName turns it into the package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
