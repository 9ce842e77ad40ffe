/*
 * Shows one album: its header details, watch points, related anchors, catalog tree and a paged
 * video list. onCreate reads albumId, avatar and lockStatus from the intent, and initView seeds
 * the catalog list and scroll paging before three requests fetch the album info, anchors and
 * catalog tree; each request runs on the io scheduler and answers on the main thread. Videos load
 * only through loadVideos, which is called by the catalog click listener (restarting from the
 * first page) and by the scroll listener (next page). Click handlers index the same videos and
 * relatedAnchors lists that the adapters display.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Adapter.AlbumRelatedAnchorAdapter;
import com.teltaria.zhanqiAndroid.Bean.AlbumAnchorData;
import com.teltaria.zhanqiAndroid.Bean.AlbumCatalogData;
import com.teltaria.zhanqiAndroid.Bean.AlbumInfoData;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.AlbumCatalogView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.LiveRoomOpenHelper;

import app.paging.PageTracker;
import app.ui.adapter.VideoAdapter2;
import app.linemenu.LinearSpacingItemDecoration;
import app.core.ShareHelper;
import app.core.ApiUrls;
import app.dialog.ShareDialog;
import app.esport.api.EsportApiProvider;
import app.net.ApiResponse;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumInfoActivity extends BaseActivity implements VideoAdapter2.VideoClickListener {

    @BindView(R.id.sv_container)
    public ObservableScrollView svContainer;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.fi_album_cover)
    public FrescoImage fiAlbumCover;
    @BindView(R.id.iv_lock_icon)
    public ImageView ivLockIcon;
    @BindView(R.id.tv_album_name)
    public TextView tvAlbumName;
    @BindView(R.id.tv_video_count)
    public TextView tvVideoCount;
    @BindView(R.id.tv_video_play_count)
    public TextView tvVideoPlayCount;
    @BindView(R.id.tv_update_time)
    public TextView tvUpdateTime;
    @BindView(R.id.rcv_album_watch_point)
    public RecyclerView rcvAlbumWatchPoint;
    @BindView(R.id.tv_album_introduction)
    public TextView tvAlbumIntroduction;
    @BindView(R.id.rcv_album_related_anchor)
    public RecyclerView rcvAlbumRelatedAnchor;
    @BindView(R.id.ll_album_related_anchor)
    public LinearLayout llAlbumRelatedAnchor;
    @BindView(R.id.ll_album_catalog_view)
    public AlbumCatalogView llAlbumCatalogView;
    @BindView(R.id.rcv_album_video_list)
    public RecyclerView rcvAlbumVideoList;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.iv_share)
    public ImageView ivShare;

    /**
     * Taken from the "albumId" intent extra and sent with every request and the share URL.
     */
    private String albumId;
    /**
     * Used only as the share image.
     */
    private String avatar;
    /**
     * From the "lockStatus" extra, default 0: 1 shows the lock icon, 2 the charge icon, and any
     * other value hides it.
     */
    private int lockStatus;

    /**
     * Replaced as a whole by loadRelatedAnchors; the anchor click handler reads the clicked
     * position from this field.
     */
    private List<AlbumAnchorData> relatedAnchors = new ArrayList<>();
    /**
     * Holds the synthetic entry added in initView first, with fetched catalogs appended after it.
     */
    private List<AlbumCatalogData> catalogs = new ArrayList<>();
    /**
     * Pages of videos accumulate here and a refresh clears it; onItemClick reads the clicked
     * position from it.
     */
    private List<Video> videos = new ArrayList<>();

    /**
     * Built with 10, which getPageSize hands to getAlbumVideos as the page size.
     */
    private PageTracker pageHelper = new PageTracker(10);
    /**
     * Set by the scroll listener just before loadVideos(false) and cleared by either callback of
     * that request, so scrolling starts at most one next-page request at a time.
     */
    private boolean loadingMore;
    /**
     * Set by bindAlbumInfo and read directly by WatchPointAdapter.
     */
    private List<String> watchPoints;

    /**
     * Stays null until the album info arrives, and onShare does nothing until then.
     */
    private AlbumInfoData albumInfo;

    /**
     * Both share objects are created on the first share and reused afterwards.
     */
    private ShareHelper shareData;
    private ShareDialog shareHelper;

    private WatchPointAdapter watchPointAdapter;
    private AlbumRelatedAnchorAdapter relatedAnchorAdapter;

    private void loadRelatedAnchors() {
        EsportApiProvider.getApi()
                .getAlbumAnchors(albumId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONArray>(){
                    @Override
                    public void onNext(JSONArray res) {
                        // Writes the field, not a local, so the adapter's data source and the
                        // click handler in showRelatedAnchors use this same list.
                        relatedAnchors = GsonHelper.parseList(res, AlbumAnchorData.class);
                        // If parsing yields null, the related-anchor section is left as it is.
                        if (relatedAnchors == null) return;
                        showRelatedAnchors(relatedAnchors);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AlbumInfoActivity.this,
                                "" + getErrorMessage(e),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadAlbumInfo() {
        EsportApiProvider.getApi()
                .getAlbum(albumId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse res) {
                        // This local shadows the field; bindAlbumInfo is what stores it.
                        AlbumInfoData albumInfo = GsonHelper.parseObject(res.data, AlbumInfoData.class);
                        if (albumInfo == null) return;
                        bindAlbumInfo(albumInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AlbumInfoActivity.this,
                                "" + getErrorMessage(e),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadCatalogs() {
        EsportApiProvider.getApi()
                .getAlbumTree(albumId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONArray>() {
                    @Override
                    public void onNext(JSONArray res) {
                        List<AlbumCatalogData> catalogs = GsonHelper.parseList(res, AlbumCatalogData.class);
                        // Fetched catalogs are appended after the default entry instead of
                        // replacing it.
                        if (catalogs != null)
                            AlbumInfoActivity.this.catalogs.addAll(catalogs);
                        // Runs even when parsing yields null, so the default entry is still shown.
                        showCatalogs(AlbumInfoActivity.this.catalogs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AlbumInfoActivity.this,
                                "" + getErrorMessage(e),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * With refresh true the tracker is reset before nextPageIndex is read, so the first page is
     * requested; the directory id comes from the catalog view's current choice, with sort
     * "id.desc".
     */
    private void loadVideos(final boolean refresh) {
        if (refresh) {
            pageHelper.reset();
        }
        EsportApiProvider.getApi()
                .getAlbumVideos(albumId, pageHelper.nextPageIndex(), pageHelper.getPageSize(), llAlbumCatalogView.getRealDirId(), 0, "id.desc")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject res) {
                        // Only scroll-triggered loads own the loadingMore flag, so a refresh never
                        // clears it.
                        if (!refresh) loadingMore = false;
                        if (refresh) {
                            // The list is cleared when the response arrives, not when the request
                            // is sent, so old items stay visible until then.
                            videos.clear();
                        }
                        List<Video> videos = Video.parseVideo(res.optJSONArray("list"));
                        // Still calls showVideos so that a refresh that cleared the list shows the
                        // empty text.
                        if (videos == null) {
                            showVideos(AlbumInfoActivity.this.videos);
                            return;
                        }
                        AlbumInfoActivity.this.videos.addAll(videos);
                        // The scroll listener asks isLastPageFull before fetching more, so this
                        // count decides whether paging continues.
                        pageHelper.recordLoad(videos.size());

                        showVideos(AlbumInfoActivity.this.videos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!refresh) loadingMore = false;
                        Toast.makeText(AlbumInfoActivity.this,
                                "" + getErrorMessage(e),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void bindAlbumInfo(AlbumInfoData albumInfo) {
        // Storing the info here is what enables sharing.
        this.albumInfo = albumInfo;

        fiAlbumCover.setImageURI(albumInfo.getImageUrl());
        tvAlbumName.setText(albumInfo.getTitle());
        tvVideoCount.setText(albumInfo.getVideoCnt());
        tvVideoPlayCount.setText(albumInfo.getPlayCnt());
        tvUpdateTime.setText(albumInfo.getUpdatedAt());

        tvAlbumIntroduction.setText("【简介】：" + albumInfo.getDescription());

        // A new two-column grid adapter is made on each bind and reads watchPoints for both count
        // and items.
        watchPoints = albumInfo.getWatchPoint();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvAlbumWatchPoint.setLayoutManager(layoutManager);
        watchPointAdapter = new WatchPointAdapter();
        rcvAlbumWatchPoint.setAdapter(watchPointAdapter);
    }

    private void showRelatedAnchors(List<AlbumAnchorData> relatedAnchors) {
        // With no anchors the section's visibility is left as the layout sets it.
        if (relatedAnchors.size() > 0) {
            llAlbumRelatedAnchor.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvAlbumRelatedAnchor.setLayoutManager(layoutManager);
            relatedAnchorAdapter = new AlbumRelatedAnchorAdapter(this);
            relatedAnchorAdapter.setDataSource(this.relatedAnchors);
            rcvAlbumRelatedAnchor.setAdapter(relatedAnchorAdapter);
            relatedAnchorAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                    // Opens the live room whose id belongs to the clicked anchor.
                    LiveRoomOpenHelper.operatorForRoomId(AlbumInfoActivity.this,
                            AlbumInfoActivity.this.relatedAnchors.get(position).getRoomId())
                            .open();
                }
            });
        }
    }

    private void showCatalogs(List<AlbumCatalogData> catalogs) {
        // The listener is attached before setData; every catalog click reloads the video list from
        // the first page for the newly chosen directory.
        llAlbumCatalogView.setOnCatalogClickListener(new AlbumCatalogView.CatalogClickListener() {
            @Override
            public void onCatalogClick() {
                loadVideos(true);
            }
        });
        llAlbumCatalogView.setData(catalogs, false);
    }

    /**
     * Called from onCreate before any request, which keeps the default catalog at the front of
     * catalogs.
     */
    private void initView() {
        // Load the next page once the list is scrolled to the bottom
        svContainer.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int scrolledX, int scrolledY, int dx, int dy) {
                if (svContainer.isAtBottom()) {
                    // Fetches again only when the last page came back full and no scroll-triggered
                    // load is pending.
                    if (pageHelper.isLastPageFull() && !loadingMore) {
                        loadingMore = true;
                        loadVideos(false);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvAlbumVideoList.setLayoutManager(layoutManager);
        rcvAlbumVideoList.addItemDecoration(new LinearSpacingItemDecoration(this, 10));
        // Default catalog entry that covers every video of the album
        AlbumCatalogData allCatalog = new AlbumCatalogData();
        // The label set below is a fixed string shown as the name of this default entry.
        allCatalog.setId("0");
        allCatalog.setAlbumId(albumId);
        allCatalog.setName("全部视频");
        allCatalog.setChild(new ArrayList<AlbumCatalogData>());
        catalogs.add(allCatalog);

        // Only the 1 and 2 cases show the icon; 0 and every other value hide it.
        switch (lockStatus) {
            case 1:
                ivLockIcon.setVisibility(View.VISIBLE);
                ivLockIcon.setImageResource(R.drawable.ic_video_tag_lock);
                break;
            case 2:
                ivLockIcon.setVisibility(View.VISIBLE);
                ivLockIcon.setImageResource(R.drawable.ic_video_tag_charge);
                break;
            case 0:
            default:
                ivLockIcon.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Video video = videos.get(position);
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("videoId", video.getId());
        intent.putExtra("showSoftKeyboard", false);
        startActivity(intent);
    }

    public void showVideos(List<Video> videoList) {
        // The empty text shows for a null or empty list and hides otherwise.
        if (videoList == null || videoList.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
        // The first call builds the adapter around the given list, which is the videos field;
        // later calls hand the list to replaceItems.
        if (videoAdapter == null) {
            videoAdapter = new VideoAdapter2(videoList, this, true);
            rcvAlbumVideoList.setAdapter(videoAdapter);
        } else {
            videoAdapter.replaceItems(videoList);
        }
    }

    public void onBack(View v) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_album);
        ButterKnife.bind(this);
        albumId = getIntent().getStringExtra("albumId");
        avatar = getIntent().getStringExtra("avatar");
        lockStatus = getIntent().getIntExtra("lockStatus", 0);
        initView();
        loadAlbumInfo();
        loadRelatedAnchors();
        loadCatalogs();
    }

    /**
     * Stays null until the first showVideos call.
     */
    private VideoAdapter2 videoAdapter;

    @OnClick(R.id.iv_share)
    public void onShare(View v) {
        if (albumInfo == null) return;
        if (shareData == null) {
            // The title is fixed by the first share; description, image and URL are set again on
            // every share.
            shareData = new ShareHelper(albumInfo.getTitle());
        }
        if (shareHelper == null) {
            shareHelper = new ShareDialog(this);
        }
        shareData.setDefaultContent(albumInfo.getDescription());
        shareData.setImageUrl(avatar);
        shareData.setShareUrl(ApiUrls.albumH5Url(albumId));
        shareHelper.setShareHelper(shareData);
        shareHelper.show();
    }

    /**
     * An inner, non-static class so it can read the activity's watchPoints list.
     */
    public class WatchPointAdapter extends RecyclerView.Adapter<WatchPointAdapter.WatchPointViewHolder> {

        private WatchPointAdapter() {}

        @Override
        public WatchPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new WatchPointViewHolder(layoutInflater.inflate(R.layout.item_album_watch_point, parent, false));
        }

        @Override
        public void onBindViewHolder(WatchPointViewHolder holder, int position) {
            // Each cell shows one watch-point string at its position.
            holder.text.setText(watchPoints.get(position));
        }

        @Override
        public int getItemCount() {
            return watchPoints.size();
        }

        public class WatchPointViewHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public WatchPointViewHolder(View convertView) {
                super(convertView);

                text = (TextView) convertView.findViewById(R.id.tv_album_watch_point);
            }
        }
    }
}
