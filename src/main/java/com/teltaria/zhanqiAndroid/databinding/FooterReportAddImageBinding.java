/*
 * Wraps the footer_report_add_image layout, exposing a card container, an image and a count label
 * under a FrameLayout root. inflate builds the tree and passes its root to bind, which looks up
 * the three ids in turn. The binding is created only when all three are found; otherwise the first
 * missing id is reported in the exception.
 */
package com.teltaria.zhanqiAndroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ZQCardView;
import com.teltaria.zhanqiAndroid.R;

public final class FooterReportAddImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZQCardView coverContainer;

  @NonNull
  public final FrescoImage fiImage;

  @NonNull
  public final TextView tvCount;

  private FooterReportAddImageBinding(@NonNull FrameLayout rootView,
      @NonNull ZQCardView coverContainer, @NonNull FrescoImage fiImage, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.coverContainer = coverContainer;
    this.fiImage = fiImage;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterReportAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterReportAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root, not parent; attaching is done
    // afterwards by hand, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.footer_report_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterReportAddImageBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.cover_container;
      ZQCardView coverContainer = rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.fi_image;
      FrescoImage fiImage = rootView.findViewById(id);
      if (fiImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      return new FooterReportAddImageBinding((FrameLayout) rootView, coverContainer, fiImage,
          tvCount);
    }
    // Reached only through a break, so id is the lookup that failed; for example, if fi_image is
    // absent, coverContainer was already found, tv_count is never searched, and the message
    // carries the full resource name of fi_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
