/*
 * Shows an AdInfo as a cover image and title in item_subscribe_ad_item and opens the ad in
 * WebViewActivity when tapped. The bind stores the AdInfo as the row's tag, and the click
 * listener, attached once at creation, reads that tag back. A recycled row therefore opens the ad
 * it was last bound to.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Bean.AdInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.adapter.delegate.AdapterDelegate;

import java.util.List;

public class AdDelegate extends AdapterDelegate {
    @Override
    public boolean isForPosition(@NonNull List<Object> data, int position) {
        return getItemAt(data, position) instanceof AdInfo;
    }

    @Override
    public void bindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder2 holder, @NonNull List<Object> data, int position) {
        AdInfo adInfo = (AdInfo) getItemAt(data, position);
        if (null == adInfo) return;
        // This must happen before any click, since the listener has no other way to find the item.
        holder.itemView.setTag(adInfo);
        FrescoImage fiCover = holder.getView(R.id.fi_cover);
        fiCover.setImageURI(adInfo.getPic());
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(adInfo.getTitle());
    }

    @Override
    public BaseRecyclerAdapter.BaseViewHolder2 createViewHolder(@NonNull ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_ad_item, parent, false);
        v.setOnClickListener(v1 -> {
            AdInfo adInfo = (AdInfo) v1.getTag();
            // The page receives the ad's title and URL with sharing turned off, and once the page
            // is launched a focus_ad_onclick count event is recorded.
            Intent intent = new Intent(v1.getContext(), WebViewActivity.class);
            intent.putExtra("title", adInfo.getTitle());
            intent.putExtra("url", adInfo.getAdsUrl());
            intent.putExtra("showShare", false);
            v1.getContext().startActivity(intent);
            ZhanqiApplication.getCountData("focus_ad_onclick", null);
        });
        return new BaseRecyclerAdapter.BaseViewHolder2(v);
    }
}
