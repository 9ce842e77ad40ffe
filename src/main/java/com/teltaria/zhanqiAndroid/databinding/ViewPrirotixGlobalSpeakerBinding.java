package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import java.util.Objects;

/**
 * Binds R.layout.view_prirotix_global_speaker into the parent given to inflate, and that parent is
 * the root.
 */
public final class ViewPrirotixGlobalSpeakerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrescoImage fiAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvText;

  private ViewPrirotixGlobalSpeakerBinding(@NonNull View rootView, @NonNull FrescoImage fiAvatar,
      @NonNull TextView tvNickname, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.fiAvatar = fiAvatar;
    this.tvNickname = tvNickname;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrirotixGlobalSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the views are added straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_prirotix_global_speaker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPrirotixGlobalSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // fi_avatar and tv_nickname are also looked up by ViewPrirotixLimoEnterBinding. If both layouts
    // share one parent, the first match in the tree is bound for both.
    missingId: {
      id = R.id.fi_avatar;
      FrescoImage fiAvatar = rootView.findViewById(id);
      if (fiAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ViewPrirotixGlobalSpeakerBinding(rootView, fiAvatar, tvNickname, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
