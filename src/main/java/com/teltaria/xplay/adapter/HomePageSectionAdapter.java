/*
 * Builds the home page as a vertical list of sections, each with an icon, a title, a "more" button
 * and a grid of game items. All section grids share one recycled view pool. One click listener
 * serves every "more" button by reading the section that setData stores as the button's tag. A
 * head ad passed to setHeadAd is drawn in the row at position 2, and setting it rebinds every row
 * so the ad view appears or disappears.
 */
package com.teltaria.xplay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.xplay.R;
import com.teltaria.xplay.activity.GameItemDetailActivity;
import com.teltaria.xplay.activity.XPlayGamePageActivity;
import com.teltaria.xplay.bean.GameItem;
import com.teltaria.xplay.bean.XPlayHomeSection;
import com.teltaria.xplay.widget.HomeGameGridView;

import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import com.teltaria.framework.list.BaseRecyclerViewHolder;

import org.json.JSONObject;

public class HomePageSectionAdapter extends BaseRecyclerViewAdapter<XPlayHomeSection, HomePageSectionAdapter.SectionHolder> {
    /**
     * Shared by every section's grid, so game item views that scroll out in one section can be
     * reused by another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // setData sets the tag to the row's section. Before any bind the tag is null and the
            // click does nothing.
            XPlayHomeSection section = (XPlayHomeSection) view.getTag();
            if (section == null) {
                return;
            }

            Intent intent = new Intent(getContext(), XPlayGamePageActivity.class);
            intent.putExtra("game_id", section.getId());
            intent.putExtra("game_name", section.getName());
            getContext().startActivity(intent);
        }
    };

    /**
     * Ad data as JSON, read through the "pic", "title" and "url" keys. Null means there is no ad.
     */
    private JSONObject headAd = null;

    public HomePageSectionAdapter(Context context) {
        super(context);
    }

    @Override
    public SectionHolder onCreateDataViewHolder(ViewGroup paret, int viewType) {
        return new SectionHolder(inflateItemView(R.layout.item_home_section, paret));
    }

    @Override
    public void setData(SectionHolder holder, int position, XPlayHomeSection data) {
        // Reset first because holders are recycled: a holder that showed the ad at position 2 and
        // is reused at another position must hide it.
        holder.adViewImage.setVisibility(View.GONE);
        final JSONObject ad = headAd;
        // The head ad is shown only above the third section
        if (ad != null && position == 2) {
            // optString returns an empty string for a missing key, so an ad without a "pic" leaves
            // the view hidden.
            final String imageUrl = ad.optString("pic");
            if (!TextUtils.isEmpty(imageUrl)) {
                holder.adViewImage.setImageURI(imageUrl);
                holder.adViewImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String title = ad.optString("title");
                        String url = ad.optString("url");
                        // Title and url are read at click time from the ad captured at bind, not
                        // from whatever headAd holds then.
                        ComponentManager.getComponent(IZhanqiComponent.class).openWebPage(getContext(), title, url);
                    }
                });
                holder.adViewImage.setVisibility(View.VISIBLE);
            }
        }

        holder.iconImage.setImageURI(data.getIcon());
        holder.titleView.setText(data.getName());
        holder.gridView.setData(data.getList(), false);
        // A new listener is attached on each bind; tapping a grid item opens its detail screen by
        // game item id.
        holder.gridView.setOnItemClickListener(new HomeGameGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, GameItem gameItem) {
                GameItemDetailActivity.start(getContext(), gameItem.getGameItemId());
            }
        });
        holder.moreView.setTag(data);
    }

    public void setHeadAd(JSONObject headAD) {
        this.headAd = headAD;
        // A full refresh, so the row at position 2 is bound again with the new ad, or without one.
        notifyDataSetChanged();
    }

    public class SectionHolder extends BaseRecyclerViewHolder {
        public FrescoImage adViewImage;
        public FrescoImage iconImage;
        public CustomDrawableTextView titleView;
        public CustomDrawableTextView moreView;
        public HomeGameGridView gridView;

        public SectionHolder(View itemView) {
            super(itemView);
            adViewImage = (FrescoImage) findView(R.id.fi_ad_view);
            iconImage = (FrescoImage) findView(R.id.fi_icon);
            titleView = (CustomDrawableTextView) findView(R.id.ctv_title);
            moreView = (CustomDrawableTextView) findView(R.id.ctv_more);
            gridView = (HomeGameGridView) findView(R.id.game_grid_view);
            // Set once per holder. The single "more" listener is attached here too, because it
            // finds its section through the tag at click time.
            gridView.setRecycledViewPool(recycledPool);
            moreView.setOnClickListener(rowClickListener);
        }
    }
}
