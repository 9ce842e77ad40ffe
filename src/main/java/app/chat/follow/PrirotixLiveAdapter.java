/*
 * Drives a recycler list that mixes three row kinds, chosen by each item's getType value: 1 is a
 * rank entry, 2 a live-room card and 3 a banner carousel, and any other value falls back to the
 * live-room card layout. getItemViewType returns the item's type, onCreateDataViewHolder maps it
 * to a holder, and onBindViewHolder fills the holder according to its class, reading the item
 * again from the data source at the bound position. The listType string given to the constructor
 * decides whether live cards show a rank badge, and only an empty listType shows one. Clicks on a
 * live card open the live room, clicks on the rank image open the rank screen, and the banner
 * holder runs its own looping pager with indicator dots.
 */
package app.chat.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixLiveItemInfo;
import com.teltaria.zhanqiAndroid.prirotix.live.PrirotixLiveActivity;
import com.teltaria.zhanqiAndroid.prirotix.rank.RankMainActivity;

import app.core.AppLogReporter;
import app.recycler.ItemViewHolder;
import app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PrirotixLiveAdapter extends BaseRecyclerViewAdapter<PrirotixLiveItemInfo, ItemViewHolder> {
    /**
     * Set once in the constructor. Binding a live card calls isEmpty on it, so it must not be
     * null. An empty value turns the rank badges on, and any other value hides them.
     */
    private String listType;
    public PrirotixLiveAdapter(Context context, String string){
        super(context);
        this.listType = string;
    }
    /**
     * Only type 2 items launch the live room, with the room cover passed along. The uid string is
     * parsed to an int, so a non-numeric uid throws NumberFormatException here.
     */
    private void onLiveItemClicked(int position, View view){
        if ((getDataSource().get(position)).getType() == 2) {
            PrirotixLiveActivity.launch(getContext(), Integer.parseInt((getDataSource().get(position)).getUid()),
                    getDataSource().get(position).getRoom_cover());

        }
    }
    /**
     * The view type is the item's own type field, so the argument (named type here) is really the
     * adapter position and indexes the data source directly.
     */
    @Override
    public int getItemViewType(int type) {
        return getDataSource().get(type).getType();
    }
    /**
     * Type 1 maps to RankHolder, 2 to LiveHolder and 3 to BannerHolder. Any other type also gets a
     * LiveHolder, which onBindViewHolder then fills as a live card.
     */
    @Override
    public ItemViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1)
            return new RankHolder(inflateItemView(R.layout.prirotix_home_rank_item_layout, viewGroup));
        else if (i == 2)
            return new LiveHolder(inflateItemView(R.layout.prirotix_home_live_item_layout, viewGroup));
        else if (i == 3)
            return new BannerHolder(inflateItemView(R.layout.prirotix_home_banner_layout, viewGroup));
        return new LiveHolder(inflateItemView(R.layout.prirotix_home_live_item_layout, viewGroup));
    }
    /**
     * Left empty, because all binding is done in the onBindViewHolder override below.
     */
    @Override
    public void setData(ItemViewHolder itemViewHolder, int i, PrirotixLiveItemInfo prirotixLiveItemInfo) {

    }
    /**
     * Binds by holder class rather than by view type, and each branch reads the item afresh
     * through getDataSource().get(position).
     */
    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, final int position) {
        if (itemViewHolder instanceof LiveHolder) {
            // The cover height is half of the screen width left after 26dp of total horizontal
            // padding, so the cover is as tall as a two-column cell is wide. For example, if
            // dip2px(26) yields 78px, a 1080px screen gives (1080 - 78) / 2 = 501px.
            int padding = ZhanqiApplication.dip2px(26);
            int modeWidth = (ZhanqiApplication.getRealScreenWidth() - padding) / 2;
            LiveHolder liveHolder = (LiveHolder)itemViewHolder;
            ViewGroup.LayoutParams params = liveHolder.coverImage.getLayoutParams();
            params.height = modeWidth;
            liveHolder.coverImage.setLayoutParams(params);
            // The cover value is appended to a fixed host prefix, so it is expected to be a path
            // without a host.
            liveHolder.coverImage.setImageURI("https://cdn.example/"+getDataSource().get(position).getRoom_cover());
            liveHolder.nameText.setText(getDataSource().get(position).getNickname());
            liveHolder.countText.setText(getDataSource().get(position).getView_count());
            // The PK marker shows for any nonzero is_pk value.
            liveHolder.pkImage.setVisibility(getDataSource().get(position).getIs_pk() == 0 ? View.GONE : View.VISIBLE);
            // Holders are recycled, so every path through this block sets topImage visibility
            // explicitly. That way a reused card never keeps the badge of the item it showed
            // before.
            if (listType.isEmpty()){
                int rank = (getDataSource().get(position)).getRank();
                // Ranks 0 to 4 each pick their own badge drawable, and any other rank hides the
                // badge.
                switch (rank){
                    case 0:
                        liveHolder.topImage.setVisibility(View.VISIBLE);
                        liveHolder.topImage.setImageResource(R.drawable.ic_prirotix_live_top1);
                        break;
                    case 1:
                        liveHolder.topImage.setVisibility(View.VISIBLE);
                        liveHolder.topImage.setImageResource(R.drawable.ic_prirotix_live_new);
                        break;
                    case 2:
                        liveHolder.topImage.setVisibility(View.VISIBLE);
                        liveHolder.topImage.setImageResource(R.drawable.ic_prirotix_live_top2);
                        break;
                    case 3:
                        liveHolder.topImage.setVisibility(View.VISIBLE);
                        liveHolder.topImage.setImageResource(R.drawable.ic_prirotix_live_beauty);
                        break;
                    case 4:
                        liveHolder.topImage.setVisibility(View.VISIBLE);
                        liveHolder.topImage.setImageResource(R.drawable.ic_prirotix_live_top3);
                        break;
                    default:
                        liveHolder.topImage.setVisibility(View.GONE);
                }
            }
            else liveHolder.topImage.setVisibility(View.GONE);
            // The lambda captures the position passed to this bind call and looks the item up
            // again when clicked.
            liveHolder.itemView.setOnClickListener(v -> {
                onLiveItemClicked(position, v);
            });
        }
        if (itemViewHolder instanceof RankHolder) {
            // Uses the same half-width cell as the live covers, but sets both sides, so the rank
            // image is a square.
            int padding = ZhanqiApplication.dip2px(26);
            int modeWidth = (ZhanqiApplication.getRealScreenWidth() - padding) / 2;
            RankHolder rankHolder = (RankHolder)itemViewHolder;
            ViewGroup.LayoutParams params = rankHolder.rankImage.getLayoutParams();
            params.height = modeWidth;
            params.width = modeWidth;
            rankHolder.rankImage.setLayoutParams(params);
            rankHolder.rankImage.setVisibility(View.VISIBLE);
            // The type is checked again at click time by reading the data source at the captured
            // position.
            rankHolder.rankImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("TAG", getDataSource().get(position).getType()+"类型");
                    // Only a type 1 row opens the rank screen and records the prirotix_rank_click
                    // event.
                    if (getDataSource().get(position).getType() == 1) {
                        Intent intent = new Intent(getContext(), RankMainActivity.class);
                        getContext().startActivity(intent);
                        ZhanqiApplication.getCountData("prirotix_rank_click", null);
                    }
                }
            });
        }
        if (itemViewHolder instanceof BannerHolder){
            BannerHolder bannerHolder = (BannerHolder)itemViewHolder;
            // Parses the item's getBannerDate value on every bind. The result replaces the list
            // created in the holder's constructor, and the page listener reads this new list.
            bannerHolder.bannerList = new BannerInfo().getBannerInfos(getDataSource().get(position).getBannerDate());
            // Without banners, the pager shows a default wide cover as its background. With
            // banners, the background is made transparent so it doesn't show around the pages.
            if (bannerHolder.bannerList != null && !bannerHolder.bannerList.isEmpty()) {
                bannerHolder.bannerPager.setBackground(new ColorDrawable(Color.TRANSPARENT));
            } else {
                bannerHolder.bannerPager.setBackgroundResource(com.teltaria.framework.R.drawable.default_cover_wide);
            }
            // The adapter receives the new list before it is attached, and setAdapter runs on
            // every bind so the pager rebuilds its pages for the current item.
            bannerHolder.bannerAdapter.setData(bannerHolder.bannerList);
            bannerHolder.bannerPager.setAdapter(bannerHolder.bannerAdapter);
            // Dots, auto-scroll and swiping are enabled only with two or more banners. One banner
            // or none leaves a still pager with no dots.
            boolean multiple = bannerHolder.bannerList != null && bannerHolder.bannerList.size() > 1;
            bannerHolder.indicatorLayout.setVisibility(multiple ? View.VISIBLE : View.GONE);
            bannerHolder.bannerPager.setAutoScroll(multiple);
            bannerHolder.bannerPager.setScrollable(multiple);
        }
    }

    /**
     * Looks up the live card's views once, when the holder is created, so binding only sets their
     * content.
     */
    public class LiveHolder extends ItemViewHolder {
        public FrescoImage coverImage;
        public TextView nameText;
        public TextView countText;
        public ImageView topImage;
        public ImageView pkImage;
        public LiveHolder(View view) {
            super(view);
            coverImage = (FrescoImage)findView(R.id.list_item_cover);
            nameText = (TextView)findView(R.id.live_name);
            countText = (TextView)findView(R.id.live_count);
            topImage = (ImageView)findView(R.id.live_top);
            pkImage = (ImageView)findView(R.id.live_pk);
        }
    }
    /**
     * Holds only the rank image, which binding sizes and wires for clicks.
     */
    public class RankHolder extends ItemViewHolder {
        public ImageView rankImage;
        public RankHolder(View view){
            super(view);
            rankImage = (ImageView) findView(R.id.live_rank);
        }
    }
    /**
     * Holds one banner carousel: the list assigned at bind time, a pager adapter tagged with its
     * own source string, the looping pager and the dot row. The page listener reads the bannerList
     * field, so it always sees the list from the latest bind.
     */
    public class BannerHolder extends ItemViewHolder {
        private List<BannerInfo.BannerData> bannerList;
        private BannerPagerAdapter bannerAdapter;
        private LoopViewPager bannerPager;
        private LinearLayout indicatorLayout;
        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            bannerList = new ArrayList<>();
            bannerAdapter = new BannerPagerAdapter(PrirotixLiveAdapter.this.getContext(), "prirotix_hotlive_recommend");
            bannerPager = (LoopViewPager)itemView.findViewById(R.id.banner_viewpager);
            indicatorLayout = (LinearLayout)itemView.findViewById(R.id.banner_indicator);
            // Each page change redraws the dots to mark the new page and handles the ad data for
            // the page's banner.
            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if(bannerAdapter != null) {
                        drawIndicatorDots(indicatorLayout, bannerAdapter.getCount(), position);
                    }
                    // The ad check runs only for a banner with non-empty adJsonArray that has not
                    // yet been marked with isReport.
                    if(!TextUtils.isEmpty(bannerList.get(position).adJsonArray) && !bannerList.get(position).isReport) {
                        try {
                            new JSONArray(bannerList.get(position).adJsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The banner is marked even when parsing failed, so a malformed entry is
                        // not checked again on later visits.
                        bannerList.get(position).isReport = true;
                    }
                }
                @Override
                public void onPageScrollStateChanged(int state) { }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            });
            // Reported once each time a banner holder is created, not on each bind.
            AppLogReporter.reportAppLog("prirotix_recommend_android_pv",0,0,0,0);
        }
        /**
         * 绘制指示器小圆点，共 count 个，selectPage 为选中项
         */
        private void drawIndicatorDots(LinearLayout indicatorLayout, int count, int selectPage) {
            // Nothing is drawn without a layout.
            if (indicatorLayout == null)
                return;
            // The old dots are removed first, so each call rebuilds the whole row. For example,
            // count 3 with selectPage 1 gives normal, selected, normal, and a selectPage outside
            // 0..count-1 leaves every dot normal.
            indicatorLayout.removeAllViews();
            // The loop also stops early if the adapter's context becomes null.
            for (int i = 0; i < count && PrirotixLiveAdapter.this.getContext() != null; i++) {
                //  设置指示器的布局
                ImageView image = new ImageView(PrirotixLiveAdapter.this.getContext());
                if (i == selectPage) {
                    image.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    image.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                // Each dot is 7dp square with 2dp on either side, so every dot takes 11dp of
                // width; 3 dots span 33dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(7), DisplayUtil.dpToPx(7));
                params.setMargins(DisplayUtil.dpToPx(2), 0, DisplayUtil.dpToPx(2), 0);
                image.setLayoutParams(params);
                indicatorLayout.addView(image);
            }
        }
    }
}
