/*
 * A delegate for a mixed list: it claims positions whose item is an AdInfo, shows the cover image
 * and title, and opens the ad's URL in WebViewActivity when the row is tapped. The click handler
 * is set once for each created holder and reads the AdInfo from the row's tag, so bindViewHolder
 * must have run before a tap.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.base.AdapterDelegate;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.List;

public class SubscribeAdDelegate extends AdapterDelegate {

  @Override
  public HeaderFooterAdapter.BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_ad_item, parent, false);
    itemView.setOnClickListener((v) -> {
      AdInfo info = (AdInfo) v.getTag();
      Intent intent = new Intent(v.getContext(), WebViewActivity.class);
      intent.putExtra("title", info.getTitle());
      intent.putExtra("url", info.getAdsUrl());
      // The web page is opened with its share option turned off.
      intent.putExtra("showShare", false);
      v.getContext().startActivity(intent);
      // After the page is launched, a focus_ad_onclick count event is recorded with no extra data.
      ZhanqiApplication.getCountData("focus_ad_onclick", null);
    });
    return new HeaderFooterAdapter.BaseViewHolder(itemView);
  }

  @Override
  public boolean isForViewType(@NonNull List<Object> items, int position) {
    return getItem(items, position) instanceof AdInfo;
  }

  @Override
  public void bindViewHolder(@NonNull HeaderFooterAdapter.BaseViewHolder holder, @NonNull List<Object> items, int position) {
    AdInfo info = (AdInfo) getItem(items, position);
    if (info != null) {
      // The click handler reads this tag. It is refreshed on every bind, so a recycled row opens
      // its current ad.
      holder.itemView.setTag(info);
      FrescoImage imgCover = holder.findView(R.id.fi_cover);
      imgCover.setImageURI(info.getPic());
      TextView tvTitle = holder.findView(R.id.tv_title);
      tvTitle.setText(info.getTitle());
    }
  }
}
