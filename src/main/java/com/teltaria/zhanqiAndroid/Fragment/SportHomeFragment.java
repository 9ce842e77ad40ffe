/*
 * Builds a sports home screen as a vertical list of sections, each a JSONObject whose key (banner,
 * schedule, match, info, recommend, or none of these for a video category) chooses its row type.
 * loadSections starts seven API requests at once and collects their results, merging both schedule
 * responses into one section. It swaps them into the shared sections list that HomeAdapter reads
 * only when the stream ends. HomeAdapter creates one holder per section type, each with a nested
 * adapter for its strip, grid or pager, and collapses a row to zero size when its data is too
 * short. Clicks open live rooms, videos, articles or routed URLs and record an analytics event.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.LoopViewPager.LoopViewPager;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.Activty.GameInformationDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.GameInformationListActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPageActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.BannerPagerAdapter;
import com.teltaria.zhanqiAndroid.Bean.BannerInfo;
import com.teltaria.zhanqiAndroid.Bean.information.Information;
import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.RoomVideoItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.base.fragment.BaseFragment;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;
import app.util.DateUtils;
import app.util.DisplayUtil;
import app.esport.api.EsportApiProvider;
import app.recycler.ItemViewHolder;
import app.ui.adapter.InformationListAdapter;
import g.i.a.navigation.SchemeRouter;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportHomeFragment extends BaseFragment {
    /**
     * The inflated layout, kept across onCreateView calls so the views are bound and set up only
     * once.
     */
    private View rootView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.rcv_sport_sections)
    public RecyclerView rcvSportSections;

    /**
     * Sections shown by HomeAdapter, in the order their responses arrived. loadSections replaces
     * the whole list, and loadRecommend edits an entry in place.
     */
    private List<JSONObject> sections = new ArrayList<>();

    private HomeAdapter homeAdapter;

    /**
     * Reloads only the recommended videos, for the change button of the recommend row. The new
     * payload goes into the existing recommend section instead of reloading the whole screen.
     */
    private void loadRecommend() {
        EsportApiProvider.getApi().getRecommendedVideos(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    // The sections list keeps its size and order; only the value under the
                    // recommend key is replaced.
                    @Override
                    public void onNext(JSONObject data) {
                        int section = -1;
                        for (JSONObject sevtion : sections) {
                            // The payload replaces the whole value under the recommend key, which
                            // onBindViewHolder reads through its recommends array.
                            if (sevtion.has("recommend")) {
                                section = sections.indexOf(sevtion);
                                try {
                                    sevtion.put("recommend", data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (section > -1) {
                                // notifyItemChanged rebinds only that position, so the other rows
                                // and their scroll states are left alone.
                                homeAdapter.notifyItemChanged(section);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous recommendations stay on screen, and only a toast
                        // reports the error.
                        super.onError(e);
                        showToast("更新推荐失败：" + getErrorMessage(e));
                    }
                });
    }

    private void initViews() {
        // Pulling down reloads every section. The loading view's reload action does the same
        // through onReload and also shows its spinner.
        refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        refreshLayout.setOnRefreshListener(() -> loadSections());
        loadingView.setOnReloadingListener(this::onReload);

        // The adapter reads the fragment's sections list directly, so no data is passed to it.
        homeAdapter = new HomeAdapter();
        rcvSportSections.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvSportSections.setAdapter(homeAdapter);
    }

    private void onReload(LoadingView loadingView) {
        loadSections();

        // The listener hands back the loading view itself. Showing its loading state replaces the
        // error page until the new stream ends.
        loadingView.showLoading();
    }

    /**
     * Requests banners, two schedule lists, match pictures, information, recommended videos and
     * video categories in parallel.
     */
    private void loadSections() {
        // Collects this load's sections while responses arrive. The sections list itself is
        // untouched until the stream ends, so the rows on screen stay consistent meanwhile.
        List<JSONObject> videoNotInsert = new ArrayList<>();
        // Each response is wrapped under its own key, and getItemViewType uses that key to pick
        // the row type. mergeArray passes results on as each request finishes, so section order
        // follows arrival order and can differ between loads.
        Observable.mergeArray(
                EsportApiProvider.getApi().getSportsBanners()
                        .map(it -> new JSONObject().put("banner", it)),
                EsportApiProvider.getApi().getEsportList(1)
                        .map(it -> new JSONObject().put("schedule", it.optJSONArray("list"))),
                EsportApiProvider.getApi().getEsportList(0)
                        .map(it -> new JSONObject().put("schedule", it.optJSONArray("list"))),
                EsportApiProvider.getApi().getActivePics()
                        .map(it -> new JSONObject().put("match", it)),
                EsportApiProvider.getApi().getSportsInformation()
                        .map(it -> new JSONObject().put("info", it)),
                EsportApiProvider.getApi().getRecommendedVideos(0)
                        .map(it -> new JSONObject().put("recommend", it)),
                EsportApiProvider.getApi().getVideoCategoryRecommend()
                        .map(it -> new JSONObject().put("videoSections", it))
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    // Counts the responses handled so far, plus the failing one in onError; the
                    // partial-display rule there relies on it.
                    int count = 0;
                    @Override
                    public void onNext(JSONObject data) {
                        // A category response is split: each entry of its list becomes its own
                        // section. Having none of the other keys, each entry is drawn as a video
                        // row.
                        if(data.has("videoSections")) {
                            JSONObject sectionData = data.optJSONObject("videoSections");
                            // GsonHelper turns the list array into separate JSONObjects, one per
                            // category row.
                            List<JSONObject> children = GsonHelper.parseList(sectionData.optJSONArray("list"), JSONObject.class);
                            videoNotInsert.addAll(children);
                        } else if (data.has("schedule")) {
                            // both schedule requests share one section
                            boolean inserted = false;
                            // The second schedule response is appended element by element into the
                            // first one's array, so 3 and 5 matches give one section of 8. If no
                            // schedule section exists yet, the response becomes that section.
                            for (JSONObject section : videoNotInsert) {
                                if (section.has("schedule")) {
                                    inserted = true;
                                    JSONArray json = data.optJSONArray("schedule");
                                    for (int i = 0; i < json.length(); i++) {
                                        section.optJSONArray("schedule").put(json.opt(i));
                                    }
                                    break;
                                }
                            }
                            if (!inserted) {
                                videoNotInsert.add(data);
                            }
                        } else {
                            videoNotInsert.add(data);
                        }
                        count ++;
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after all seven requests succeed. The collected sections then
                        // replace the old ones in one step.
                        refreshLayout.setRefreshing(false);
                        sections.clear();
                        sections.addAll(videoNotInsert);
                        // A full rebind is needed because the number and types of rows can change
                        // between loads.
                        homeAdapter.notifyDataSetChanged();
                        loadingView.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error from any request ends the merged stream, so onComplete does not
                        // follow; this is the only place the refresh spinner stops on failure.
                        refreshLayout.setRefreshing(false);
                        count ++;
                        // show what was loaded once most requests have finished
                        if (videoNotInsert.size() > 0 && count > 5) {
                            sections.clear();
                            sections.addAll(videoNotInsert);
                            homeAdapter.notifyDataSetChanged();
                            loadingView.hide();
                        } else {
                            // With too little data the loading view shows a network or data error
                            // page, whose reload action calls onReload.
                            if (isNetError(e)) {
                                loadingView.showNetError();
                            } else {
                                loadingView.showDataError();
                            }
                        }

                        // The error toast appears whether or not partial data was shown.
                        showToast(getErrorMessage(e));
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // homeAdapter stays null until the first onCreateView runs initViews.
        if (homeAdapter != null) {
            // A full rebind recomputes bind-time sizes, such as the banner height taken from the
            // screen width.
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding and initViews run once per fragment instance; later calls reuse the
        // same view tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sport_home, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // Data is reloaded on every onCreateView, also when the cached view is reused.
        loadSections();
        loadingView.showLoading();
        return rootView;
    }

    /**
     * Maps each section object to one of six row types and binds it. Rows with too little data are
     * collapsed rather than removed, so positions always match indexes in sections.
     */
    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder; only
         * their distinctness matters.
         */
        private static final int ITEM_TYPE_BANNER = 1;
        private static final int ITEM_TYPE_SCHEDULE = 2;
        private static final int ITEM_TYPE_MATCH = 3;
        private static final int ITEM_TYPE_INFO = 4;
        private static final int ITEM_TYPE_RECOMMEND = 5;
        private static final int ITEM_TYPE_VIDEO = 6;

        @Override
        public int getItemCount() {
            // One row per section; collapsed rows still count.
            return sections.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Keys are tested in this order. Anything with none of them, such as a video category
            // entry, becomes a video row, so a new section key needs a test here before the
            // fallback.
            if (sections.get(position).has("banner")) {
                return ITEM_TYPE_BANNER;
            } else if (sections.get(position).has("schedule")) {
                return ITEM_TYPE_SCHEDULE;
            } else if (sections.get(position).has("match")) {
                return ITEM_TYPE_MATCH;
            } else if (sections.get(position).has("info")) {
                return ITEM_TYPE_INFO;
            } else if (sections.get(position).has("recommend")) {
                return ITEM_TYPE_RECOMMEND;
            } else {
                return ITEM_TYPE_VIDEO;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows are told apart by holder class, which onCreateViewHolder chose from the view
            // type.
            if (holder instanceof BannerHolder) {
                BannerHolder bannerHolder = (BannerHolder) holder;

                ViewGroup.LayoutParams params = bannerHolder.itemView.getLayoutParams();
                // The height is the screen width times this factor, rounded up; a 1080 px wide
                // screen gives a banner about 420 px tall.
                params.height = (int) Math.ceil(DisplayUtil.getScreenWidth() * 0.3888889F);
                bannerHolder.itemView.setLayoutParams(params);

                bannerHolder.banners = new BannerInfo().getBannerInfos(sections.get(position).optJSONArray("banner"));

                // An empty or unparsable banner list shows a default image as the pager
                // background. Otherwise the background is cleared so it does not show behind the
                // banners.
                if (bannerHolder.banners == null || bannerHolder.banners.isEmpty()) {
                    bannerHolder.bannerPager.setBackgroundResource(R.drawable.ic_default_banner);
                } else {
                    bannerHolder.bannerPager.setBackground(new ColorDrawable(Color.TRANSPARENT));
                }
                bannerHolder.bannerAdapter.setData(bannerHolder.banners);
                // The adapter is reassigned on every bind, so the pager is filled again from the
                // new banner list.
                bannerHolder.bannerPager.setAdapter(bannerHolder.bannerAdapter);
            } else if (holder instanceof ScheduleSectionHolder) {
                ScheduleSectionHolder scheduleHolder = (ScheduleSectionHolder) holder;
                List<JSONObject> data = GsonHelper.parseList(sections.get(position).optJSONArray("schedule"), JSONObject.class);
                // An empty schedule hides the row and gives it 0x0 layout params, so the vertical
                // list leaves no gap. The else branch restores the params saved in the holder,
                // because a collapsed holder may be reused for a non-empty section.
                if (data.isEmpty()) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setLayoutParams(scheduleHolder.layoutParams);
                    scheduleHolder.scheduleAdapter.setDataSource(data);
                }
            } else if (holder instanceof MatchSectionHolder) {
                MatchSectionHolder matchHolder = (MatchSectionHolder) holder;
                // Same collapse-and-restore handling as the schedule row, driven by the match
                // pictures array.
                List<JSONObject> matchData = GsonHelper.parseList(sections.get(position).optJSONArray("match"), JSONObject.class);
                if (matchData.isEmpty()) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setLayoutParams(matchHolder.layoutParams);
                    matchHolder.matchAdapter.setDataSource(matchData);
                }
            } else if (holder instanceof InformationHolder) {
                // Information items come first and videos follow in one mixed list; the adapter's
                // click callback receives an index into it.
                List<Object> infoAndVideo = new ArrayList<>();
                JSONObject data = sections.get(position).optJSONObject("info");
                // The info section object holds two arrays, info and video; without that object
                // the row is collapsed.
                if (data == null) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    InformationHolder infoHolder = (InformationHolder) holder;
                    holder.itemView.setLayoutParams(infoHolder.layoutParams);

                    JSONArray infoJa = data.optJSONArray("info");
                    if (infoJa != null && infoJa.length() > 0) {
                        for (int i = 0; i < infoJa.length(); i ++) {
                            // Entries that parseInformation returns as null are dropped.
                            Information info = Information.parseInformation(infoJa.optJSONObject(i));
                            if (info != null) {
                                infoAndVideo.add(info);
                            }
                        }
                    }

                    // Videos are added only when at least one article parsed, so a response with
                    // videos but no articles leaves the row hidden.
                    if (infoAndVideo.size() == 0) {
                        holder.itemView.setVisibility(View.GONE);
                        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                    } else {
                        JSONArray videoJa = data.optJSONArray("video");
                        if (videoJa != null && videoJa.length() > 0) {
                            for (int i = 0; i < videoJa.length(); i ++) {
                                Video video = Video.parseVideo(videoJa.optJSONObject(i));
                                if (video != null) {
                                    infoAndVideo.add(video);
                                }
                            }
                        }

                        // A new adapter is built on every bind. The click lambda captures this
                        // holder and reads items from whichever adapter it holds at click time.
                        infoHolder.informationAdapter = new InformationListAdapter(infoAndVideo, index -> handleInfoItemClick(infoHolder, index));
                        infoHolder.infoList.setAdapter(infoHolder.informationAdapter);
                    }
                }
            } else if (holder instanceof RecommendVideoHolder) {
                RecommendVideoHolder recommendHolder = (RecommendVideoHolder) holder;
                List<Video> videoList = Video.parseVideo(sections.get(position).optJSONObject("recommend")
                        .optJSONArray("recommends"));
                // The row is a two-column grid of exactly four videos: fewer than four hides it,
                // and more are cut to the first four, e.g. 7 videos show items 0 to 3.
                if (videoList == null || videoList.size() < 4) {
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setLayoutParams(recommendHolder.layoutParams);
                    if (videoList.size() > 4) {
                        videoList = videoList.subList(0, 4);
                    }
                    recommendHolder.videoAdapter.setDataSource(videoList);
                }
            } else if (holder instanceof VideoSectionHolder) {
                VideoSectionHolder videoHolder = (VideoSectionHolder) holder;
                // A category section carries its videos under recommendVideos, together with its
                // title and id.
                List<Video> videoList = Video.parseVideo(sections.get(position).optJSONArray("recommendVideos"));
                videoHolder.itemView.setVisibility(View.VISIBLE);
                if (videoList == null || videoList.size() < 4) {
                    videoHolder.itemView.setVisibility(View.GONE);
                    videoHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setLayoutParams(videoHolder.layoutParams);
                    if (videoList.size() > 4) {
                        videoList = videoList.subList(0, 4);
                    }
                    videoHolder.titleView.setText(sections.get(position).optString("title"));
                    videoHolder.actionImage.setTag(sections.get(position).optInt("id"));
                    videoHolder.videoAdapter.setDataSource(videoList);
                    // The tag ends up as the whole section object, which onMoreClick casts to
                    // JSONObject and parses as a Category.
                    videoHolder.actionImage.setTag(sections.get(position));
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Both video row kinds share one layout, which RecommendVideoHolder and
            // VideoSectionHolder set up differently. Unknown types fall back to a video row.
            switch (viewType) {
                case ITEM_TYPE_BANNER:
                    return new BannerHolder(getLayoutInflater().inflate(R.layout.banner_view_layout, parent, false));
                case ITEM_TYPE_SCHEDULE:
                    return new ScheduleSectionHolder(getLayoutInflater().inflate(R.layout.item_sport_home_schedule, parent, false));
                case ITEM_TYPE_MATCH:
                    return new MatchSectionHolder(getLayoutInflater().inflate(R.layout.item_sport_home_match, parent, false));
                case ITEM_TYPE_INFO:
                    return new InformationHolder(getLayoutInflater().inflate(R.layout.item_sport_home_information, parent, false));
                case ITEM_TYPE_RECOMMEND:
                    return new RecommendVideoHolder(getLayoutInflater().inflate(R.layout.item_sport_home_video, parent, false));
                case ITEM_TYPE_VIDEO:
                    return new VideoSectionHolder(getLayoutInflater().inflate(R.layout.item_sport_home_video, parent, false));
                default:
                    return new VideoSectionHolder(getLayoutInflater().inflate(R.layout.item_sport_home_video, parent, false));
            }
        }

        /**
         * Opens the item at the given index of the information row's mixed list. An article is
         * marked read, then opens its redirect URL when it has one, or else the detail screen by
         * id. A video opens the player. Each branch records its own analytics event.
         */
        private void handleInfoItemClick(final InformationHolder informationSectionHolder, int position) {
            final Object atPosition =  informationSectionHolder.informationAdapter.getItem(position);
            // A null item is ignored.
            if (atPosition == null) return;
            if (atPosition instanceof Information) {
                informationSectionHolder.informationAdapter.markInformationRead(position);
                Information information = (Information) atPosition;
                if (!TextUtils.isEmpty(information.getRedirectUrl())) {
                    SchemeRouter.handleUrlScheme(getContext(), information.getRedirectUrl());
                } else {
                    Intent intent = new Intent(getContext(), GameInformationDetailActivity.class);
                    intent.putExtra("informationId", information.getId());
                    startActivity(intent);
                }
                ZhanqiApplication.getCountData("sports_infonew", null);
            } else if (atPosition instanceof Video) {
                Video video = (Video) atPosition;
                Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                intent.putExtra("videoId", video.getId());
                startActivity(intent);
                ZhanqiApplication.getCountData("sports_videobig", null);
            }
        }
    }

    /**
     * Owns a looping pager with its adapter, the dot indicator row, and the banner list parsed at
     * bind time, which onPageSelected indexes by page number.
     */
    public class BannerHolder extends RecyclerView.ViewHolder {
        private List<BannerInfo.BannerData> banners = new ArrayList<>();

        /**
         * The pager adapter is created with the holder and kept across binds; only its data
         * changes.
         */
        private BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getContext(), "sports_banner");
        private LoopViewPager bannerPager;
        private LinearLayout indicatorLayout;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            bannerPager = itemView.findViewById(R.id.banner_viewpager);
            indicatorLayout = itemView.findViewById(R.id.banner_indicator);

            bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (bannerAdapter != null) {
                        drawIndicators(indicatorLayout, bannerAdapter.getCount(), i);
                    }

                    // An ad banner is reported as shown once per banner object: isReport is set
                    // after the first report, so paging back to it does not report it again.
                    if (!TextUtils.isEmpty(banners.get(i).adJsonArray)) {
                        if (!banners.get(i).isReport) {
                            try {
                                // A malformed ad array is only logged, and the banner is still
                                // flagged as reported.
                                JSONArray reportArray = new JSONArray(banners.get(i).adJsonArray);
                                ZhanqiApplication.reportShowAD(reportArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            banners.get(i).isReport = true;
                        }
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }

        /**
         * Redraws the dots from scratch on each page change: one 7 dp square per page with 2 dp
         * left and right margins, the current page using the selected icon. The loop stops early
         * once the fragment is detached, since getActivity() supplies the image context.
         */
        private void drawIndicators(LinearLayout indicatorLayout, int length, int currentIndex) {
            if(indicatorLayout == null) {
                return;
            }
            indicatorLayout.removeAllViews();
            for (int i = 0; i < length; i++) {
                if (!isAdded() || getActivity() == null) {
                    break;
                }
                ImageView imageView = new ImageView(getActivity());
                if (i == currentIndex) {
                    imageView.setImageResource(R.drawable.banner_indicator_selected_icon);
                } else {
                    imageView.setImageResource(R.drawable.banner_indicator_normal_icon);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(7f), ZhanqiApplication.dip2px(7f));
                params.setMargins(ZhanqiApplication.dip2px(2f), 0, ZhanqiApplication.dip2px(2f), 0);
                imageView.setLayoutParams(params);
                indicatorLayout.addView(imageView);
            }
        }
    }

    /**
     * Horizontal strip of schedule cards. layoutParams keeps the inflated params so
     * onBindViewHolder can restore them after collapsing the row.
     */
    public class ScheduleSectionHolder extends RecyclerView.ViewHolder {
        private RecyclerView scheduleList;
        private ScheduleListAdapter scheduleAdapter = new ScheduleListAdapter(getContext());
        private ViewGroup.LayoutParams layoutParams;

        public ScheduleSectionHolder(@NonNull View itemView) {
            super(itemView);
            scheduleList = itemView.findViewById(R.id.rcv_schedule_list);
            scheduleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            scheduleList.setAdapter(scheduleAdapter);
            // The item was inflated with its parent, so these params carry the layout's own sizes
            // for later restoring.
            layoutParams = itemView.getLayoutParams();
        }
    }

    /**
     * Horizontal strip of match picture cards, with the same saved layout params used to restore
     * the row after a collapse.
     */
    public class MatchSectionHolder extends RecyclerView.ViewHolder {
        private RecyclerView matchList;
        private MatchListAdapter matchAdapter = new MatchListAdapter(getContext());
        private ViewGroup.LayoutParams layoutParams;

        public MatchSectionHolder(@NonNull View itemView) {
            super(itemView);
            matchList = itemView.findViewById(R.id.rcv_match_list);
            matchList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            matchList.setAdapter(matchAdapter);
            layoutParams = itemView.getLayoutParams();
        }
    }

    /**
     * Cards of the match strip; a click routes to the entry's Android redirect URL and records an
     * event.
     */
    public class MatchListAdapter extends BaseRecyclerViewAdapter<JSONObject, MatchListAdapter.ItemHolder> {
        public MatchListAdapter(Context context) {
            super(context);
            setOnItemClickListener((baseAdapter, view, position) -> openRedirect(baseAdapter, view, position));
        }

        private void openRedirect(BaseRecyclerViewAdapter baseAdapter, View view, int position) {
            JSONObject data = getFromDataSource(position);
            // Each entry must carry a redirectUrl object; its androidUrl string is handed to
            // SchemeRouter.
            String redirectUrl = data.optJSONObject("redirectUrl").optString("androidUrl");
            SchemeRouter.handleUrlScheme(getContext(), redirectUrl);
            ZhanqiApplication.getCountData("sports_esports_click", null);
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_sport_home_match_item, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, JSONObject data) {
            // The card title comes from ext.name and stays empty when ext is absent. The keyword
            // text is set but is always hidden.
            String matchName = "";
            if (data.optJSONObject("ext") != null) {
                matchName = data.optJSONObject("ext").optString("name");
            }
            holder.ivItemImage.setImageURI(data.optString("appPic"));
            holder.tvItemTitle.setText(matchName);
            holder.tvItemText.setText(data.optString("keyword"));
            holder.tvItemText.setVisibility(View.GONE);
        }

        public class ItemHolder extends ItemViewHolder {
            @BindView(R.id.iv_item_image)
            public FrescoImage ivItemImage;
            @BindView(R.id.tv_item_title)
            public TextView tvItemTitle;
            @BindView(R.id.tv_item_text)
            public TextView tvItemText;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The recommend row: a fixed title, a two-column grid, and a change button that reloads only
     * the recommendations through loadRecommend.
     */
    public class RecommendVideoHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView refreshButton;
        private RecyclerView videoList;
        /**
         * SMALL_VIDEO_EVENT is the analytics name recorded when a video in this grid is opened.
         */
        private VideoAdapter videoAdapter = new VideoAdapter(getContext(), VideoAdapter.SMALL_VIDEO_EVENT);
        private ViewGroup.LayoutParams layoutParams;

        public RecommendVideoHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            videoList = itemView.findViewById(R.id.rcv_video_list);
            refreshButton = itemView.findViewById(R.id.iv_action_right);
            titleView.setText("精彩看点");
            videoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            videoList.setAdapter(videoAdapter);
            refreshButton.setImageResource(R.drawable.ic_sport_recommend_change);
            refreshButton.setOnClickListener(this::onRefreshClick);
            layoutParams = itemView.getLayoutParams();
        }

        private void onRefreshClick(View v) {
            loadRecommend();
            ZhanqiApplication.getCountData("sports_videosmall_change", null);
        }
    }

    /**
     * informationAdapter stays null until the first bind creates it, and each bind replaces it.
     */
    public class InformationHolder extends RecyclerView.ViewHolder {
        private TextView moreText;
        private RecyclerView infoList;
        private InformationListAdapter informationAdapter;
        private ViewGroup.LayoutParams layoutParams;

        public InformationHolder(@NonNull View itemView) {
            super(itemView);
            moreText = itemView.findViewById(R.id.tv_info_more);
            infoList = itemView.findViewById(R.id.rcv_info_list);
            infoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            infoList.setNestedScrollingEnabled(false);
            moreText.setOnClickListener(this::onMoreClick);
            layoutParams = itemView.getLayoutParams();
        }

        private void onMoreClick(View v) {
            if (getActivity() == null) return;
            // Opens the information list with a fixed game id.
            GameInformationListActivity.startWithGame(getContext(), 12);
            ZhanqiApplication.getCountData("sports_infomore", null);
        }
    }

    /**
     * A video category row. Its more button relies on the tag set in onBindViewHolder holding the
     * section JSONObject.
     */
    public class VideoSectionHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView actionImage;
        private RecyclerView videoList;
        /**
         * VIDEO_CLICK_EVENT is the analytics name recorded when a video in a category row is
         * opened.
         */
        private VideoAdapter videoAdapter = new VideoAdapter(getContext(), VideoAdapter.VIDEO_CLICK_EVENT);
        private ViewGroup.LayoutParams layoutParams;

        public VideoSectionHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            actionImage = itemView.findViewById(R.id.iv_action_right);
            videoList = itemView.findViewById(R.id.rcv_video_list);
            videoList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            videoList.setAdapter(videoAdapter);
            actionImage.setOnClickListener(this::onMoreClick);
            layoutParams = itemView.getLayoutParams();
        }

        private void onMoreClick(View v) {
            Intent intent = new Intent(getActivity(), VideoPageActivity.class);
            Category category = Category.parseCategory((JSONObject) v.getTag());
            intent.putExtra("category", category);
            startActivity(intent);
            ZhanqiApplication.getCountData("sports_videos_more", null);
        }
    }

    /**
     * Cards of the schedule strip. A card click and a click on its status label both call
     * openMatch, which chooses what to open from mode.status.
     */
    public class ScheduleListAdapter extends BaseRecyclerViewAdapter<JSONObject, ScheduleListAdapter.ItemHolder> {
        public ScheduleListAdapter(Context context) {
            super(context);
            setOnItemClickListener((baseAdapter, view, position) -> {
                onItemClicked(baseAdapter, view, position);
            });
        }

        private void onItemClicked(BaseRecyclerViewAdapter baseAdapter, View view, int position) {
            openMatch(position);
            ZhanqiApplication.getCountData("sports_match", null);
        }


        /**
         * Statuses 0, 2, 3 and 4 open the live room when mode has a positive roomId; a missing
         * roomId reads as -1 and is skipped. Status 5 opens the video player when videoId is
         * positive, and any other status does nothing. Each match must carry a mode object.
         */
        private void openMatch(int position) {
            JSONObject match = getFromDataSource(position);
            JSONObject matchMod = match.optJSONObject("mode");
            int status = matchMod.optInt("status");
            switch (status) {
                case 0:
                case 4:
                    if (matchMod.optInt("roomId", -1) > 0) {
                        LiveRoomOpenHelper.operatorForRoomId(getContext(), matchMod.optInt("roomId")).open();
                    }
                    break;
                case 2:
                case 3:
                    if (matchMod.optInt("roomId", -1) > 0) {
                        LiveRoomOpenHelper.operatorForRoomId(getContext(), matchMod.optInt("roomId")).open();
                    }
                    break;
                case 5:
                    int videoId = matchMod.optInt("videoId", -1);
                    if (videoId > 0) {
                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        intent.putExtra("videoId", matchMod.optInt("videoId"));
                        startActivity(intent);
                    }
                default:
                    break;
            }
        }

        @Override
        public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(inflateItemView(R.layout.item_sport_home_schedule_item, parent));
        }

        @Override
        public void setData(ItemHolder holder, int position, JSONObject data) {
            holder.tvMatchTitle.setText(data.optString("esportName"));
            JSONObject mode = data.optJSONObject("mode");
            int status = mode.optInt("status");
            // matchTime is parsed in the yyyy-MM-dd HH:mm:ss pattern and shown as month, day, hour
            // and minute.
            long time = DateUtils.parseTimeMillis("yyyy-MM-dd HH:mm:ss", data.optString("matchTime"));
            holder.tvStatus.setText(mode.optString("statusName"));
            holder.tvMatchTime.setText(DateUtils.formatTimestamp("MM-dd HH:mm", time));
            // Status chooses which label shows. 0 and 3 show the match time. 1 and 2 show the
            // status name on a transparent background in two different colors. Any other value
            // shows it as a highlighted badge with white text.
            switch (status) {
                case 0:
                    holder.tvStatus.setVisibility(View.GONE);
                    holder.tvMatchTime.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvMatchTime.setVisibility(View.GONE);
                    holder.tvStatus.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_C_content_color_dark));
                    break;
                case 2:
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvMatchTime.setVisibility(View.GONE);
                    holder.tvStatus.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
                    break;
                case 3:
                    holder.tvStatus.setVisibility(View.GONE);
                    holder.tvMatchTime.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvMatchTime.setVisibility(View.GONE);
                    holder.tvStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.search_tab_selected_bg));
                    holder.tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.lv_G_pure_white));
                    break;
            }
            String matchDesc = data.optString("remark");
            // A non-empty remark replaces the team panel with that text. Otherwise the panel shows
            // both teams from rid1 and rid2, and the score from result.
            if (TextUtils.isEmpty(matchDesc)) {
                holder.panelPk.setVisibility(View.VISIBLE);
                holder.tvMatchDesc.setVisibility(View.GONE);
                JSONObject teamA = data.optJSONObject("rid1");
                JSONObject teamB = data.optJSONObject("rid2");
                holder.tvNameTeam1.setText(teamA.optString("teamName"));
                holder.tvNameTeam2.setText(teamB.optString("teamName"));
                holder.fiIconTeam1.setImageURI(teamA.optString("teamLogo"));
                holder.fiIconTeam2.setImageURI(teamB.optString("teamLogo"));
                JSONObject matchResult = data.optJSONObject("result");
                int teamAScore = matchResult.optInt("rid1", 0);
                int teamBScore = matchResult.optInt("rid2", 0);
                int scoreColor = ContextCompat.getColor(getContext(), R.color.lv_A_main_color);
                // The higher score is wrapped in a font tag in the main color: result rid1=3,
                // rid2=1 shows 3-1 with the 3 colored. A tie is plain text.
                if (teamAScore == teamBScore) {
                    holder.tvMatchScore.setText(String.format(Locale.getDefault(), "%d-%d", teamAScore, teamBScore));
                } else if (teamAScore > teamBScore) {
                    holder.tvMatchScore.setText(Html.fromHtml("<font color='" + scoreColor + "'>" + teamAScore + "</font>-" + teamBScore));
                } else {
                    holder.tvMatchScore.setText(Html.fromHtml(teamAScore + "-<font color='" + scoreColor + "'>" + teamBScore + "</font>"));
                }
            } else {
                holder.panelPk.setVisibility(View.GONE);
                holder.tvMatchDesc.setVisibility(View.VISIBLE);
                holder.tvMatchDesc.setText(matchDesc);
            }
            // Saved for the status label's click listener, which reads these fields rather than
            // asking for the adapter position.
            holder.position = position;
            holder.status = status;
        }

        public class ItemHolder extends ItemViewHolder {
            /**
             * Set by each setData, so the listener made in the constructor acts on the match
             * currently bound.
             */
            public int position;
            public int status;

            @BindView(R.id.tv_match_title)
            public TextView tvMatchTitle;

            @BindView(R.id.panel_pk)
            public ViewGroup panelPk;

            @BindView(R.id.fi_icon_team_1)
            public FrescoImage fiIconTeam1;
            @BindView(R.id.tv_name_team_1)
            public TextView tvNameTeam1;

            @BindView(R.id.tv_match_score)
            public TextView tvMatchScore;
            @BindView(R.id.tv_status)
            public TextView tvStatus;
            @BindView(R.id.tv_match_time)
            public TextView tvMatchTime;

            @BindView(R.id.fi_icon_team_2)
            public FrescoImage fiIconTeam2;
            @BindView(R.id.tv_name_team_2)
            public TextView tvNameTeam2;

            @BindView(R.id.tv_match_desc)
            public TextView tvMatchDesc;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Clicking the status label opens the match as a card click does. It records
                // sports_live for status 4 and sports_review for status 5 instead of the card's
                // event.
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScheduleListAdapter.this.openMatch(position);
                        switch (status) {
                            case 4:
                                ZhanqiApplication.getCountData("sports_live", null);
                                break;
                            case 5:
                                ZhanqiApplication.getCountData("sports_review", null);
                            default:
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Video cards for both video row kinds. The event name given at construction is what gets
     * recorded when a card opens the player.
     */
    public class VideoAdapter extends BaseRecyclerViewAdapter<Video, VideoAdapter.VideoViewHolder> {
        public static final String SMALL_VIDEO_EVENT = "sports_videosmall";
        public static final String VIDEO_CLICK_EVENT = "sports_videos_click";

        public VideoAdapter(Context context, String eventName) {
            super(context);
            setOnItemClickListener((baseAdapter, view, position) -> {
                openVideo(eventName, baseAdapter, view, position);
            });
        }

        private void openVideo(
                final String eventName,
                BaseRecyclerViewAdapter baseAdapter, View view, int position) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            // The Video at the clicked position supplies the id passed to the player under
            // videoId.
            intent.putExtra("videoId", getFromDataSource(position).getId());
            getContext().startActivity(intent);
            ZhanqiApplication.getCountData(eventName, null);
        }

        @Override
        public VideoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // Cards are RoomVideoItemView instances created in code, and VideoViewHolder casts
            // itemView back to that type.
            return new VideoViewHolder(new RoomVideoItemView(getContext()));
        }

        @Override
        public void setData(VideoViewHolder holder, int position, Video data) {
            holder.videoItemView.updateCoverHeight();
            holder.videoItemView.setCoverImageUrl(data.getBpic());
            // A recommendation text takes the place of the title when present.
            if (!TextUtils.isEmpty(data.getRecommendText())) {
                holder.videoItemView.setTitleView(data.getRecommendText());
            } else {
                holder.videoItemView.setTitleView(data.getTitle());
            }
            holder.videoItemView.setOnlineView(data.getPlayCnt());
            holder.videoItemView.setNickNameView(data.getNickName());
            holder.videoItemView.setTag(data.getId());
            // Lock status 1 shows the lock tag and 2 the charge tag; any other value clears the
            // tag by passing 0.
            switch (data.getLockStatus()) {
                case 1:
                    holder.videoItemView.setTagView(R.drawable.ic_video_tag_lock);
                    break;
                case 2:
                    holder.videoItemView.setTagView(R.drawable.ic_video_tag_charge);
                    break;
                default:
                    holder.videoItemView.setTagView(0);
                    break;
            }
        }

        public class VideoViewHolder extends ItemViewHolder {
            public RoomVideoItemView videoItemView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.videoItemView = (RoomVideoItemView) itemView;
            }
        }
    }
}
