/*
 * Shows a user's profile page: level badges, guard avatars, a contribution-rank entry, a
 * horizontal album strip and a paged two-column video grid, all inside one observable scroll view.
 * onCreateView inflates the layout once, and initViews wires the views, then at once starts the
 * first video page and the album request using the current uid and isSelf, so setUid is expected
 * to run before the view is created. The host pushes profile JSON through bindProfileData after
 * the view exists. It can follow scroll offsets through ScrollListener and can set the top
 * placeholder height and the scroll position. Video paging state (pageIndex, hasMore, isLoading)
 * is shared by the scroll callback, loadVideos and the two video request handlers.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.linemenu.GridSpacingItemDecoration;
import app.linemenu.LinearSpacingItemDecoration;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.zhanqiAndroid.Activty.AlbumInfoActivity;
import com.teltaria.zhanqiAndroid.Activty.AnchorGuardActivity;
import com.teltaria.zhanqiAndroid.Activty.AnchorLevelActivity;
import com.teltaria.zhanqiAndroid.Activty.BeautyRankActivity;
import com.teltaria.zhanqiAndroid.Activty.LevelActivity;
import com.teltaria.zhanqiAndroid.Activty.MyWorksActivity;
import com.teltaria.zhanqiAndroid.Activty.UserCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Adapter.AlbumAdapter;
import com.teltaria.zhanqiAndroid.Adapter.UserHomePageVideoAdapter;
import com.teltaria.zhanqiAndroid.Bean.AlbumData;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeProfileFragment extends Fragment {
    /**
     * Optional outer observer; it receives every scroll change of the root scroll view before the
     * paging check runs.
     */
    private ScrollListener scrollListener;
    private View rootView;
    private ObservableScrollView scrollView;
    private View placeholderView;

    private View selfLevelLayout;
    private View otherLevelLayout;

    private CustomDrawableTextView selfSLevelView;
    private ImageView otherSLevelImage;
    private View plevelItem;
    private TextView levelText;
    private TextView otherLevelText;
    private TextView levelDescText;
    private CustomDrawableTextView anchorLevelView;
    private ImageView otherAnchorLevelImage;
    private View guardItem;
    private ViewGroup guardContainer;
    private View contributeRankItem;

    private RelativeLayout videoContainer;
    private CustomDrawableTextView userVideoItem;
    private LoadingView loadingView;
    private RecyclerView videoRecycler;

    /**
     * Backing list shared with videoAdapter by reference; callers change it and then call
     * refreshVideos so the grid sees the change.
     */
    private List<Video> videos = new ArrayList<>();
    private UserHomePageVideoAdapter videoAdapter;

    /**
     * Number of pages already loaded. Requests ask for page pageIndex + 1, so page numbers sent to
     * the server start at 1, and each successful response increments this by one.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private int uid = 0;
    /**
     * Set in setUid by comparing uid with the logged-in uid. It chooses the own-video endpoint,
     * the self level layout and the label of the video entry.
     */
    private boolean isSelf = false;
    /**
     * Set from the pageTotal of the last successful response. It stays false until the first page
     * arrives, so scrolling never loads a page before that.
     */
    private boolean hasMore = false;
    /**
     * Stops overlapping next-page requests. Every success, fail and net-error callback of both
     * video requests clears it.
     */
    private boolean isLoading = false;
    
    private LinearLayout albumContainer;
    private RecyclerView albumRecycler;
    private List<AlbumData> albums = new ArrayList<>();
    private AlbumAdapter albumAdapter;
    
    /**
     * Filled by bindProfileData from roomInfo. It is 0 until then, and the contribution-rank click
     * treats 0 as missing room data.
     */
    private int roomId;
    private String fansTitle;
    private String avatarUrl;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Lets the hosting screen follow this fragment's scroll offset, using the same left, top, old
     * left and old top values the scroll view reports.
     */
    public interface ScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept when the fragment's view is created again, so initViews and
        // its first network requests run only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_home_profile, container, false);
            initViews();
        }
        return rootView;
    }

    /**
     * Binds views and click handlers and sizes the video area. Then it shows the loading state and
     * sends the first video page and album requests. The order matters because refreshVideos needs
     * videoRecycler to be bound before it creates the adapter.
     */
    private void initViews() {
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.sv_root);
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(l, t, oldl, oldt);
                }
                // Load the next page when scrolled far enough and more pages remain
                if (UserHomeProfileFragment.this.scrollView.isAtBottom() && hasMore) {
                    loadVideos(false);
                }
            }
        });
        placeholderView = rootView.findViewById(R.id.view_placeholder);
        selfLevelLayout = rootView.findViewById(R.id.content_profile_mine);
        selfSLevelView = (CustomDrawableTextView) selfLevelLayout.findViewById(R.id.ctv_sLevel);
        plevelItem = selfLevelLayout.findViewById(R.id.item_plevel);
        levelText = (TextView) selfLevelLayout.findViewById(R.id.tv_level);
        levelDescText = (TextView) selfLevelLayout.findViewById(R.id.tv_level_desc);
        anchorLevelView = (CustomDrawableTextView) selfLevelLayout.findViewById(R.id.tv_anchor_level);

        selfSLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserCenterActivity.class);
                startActivity(intent);
            }
        });

        plevelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LevelActivity.class);
                startActivity(intent);
            }
        });

        anchorLevelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnchorLevelActivity.class);
                startActivity(intent);
            }
        });

        otherLevelLayout = rootView.findViewById(R.id.content_profile_other);
        otherSLevelImage = otherLevelLayout.findViewById(R.id.iv_slevel_other);
        otherLevelText = (TextView) otherLevelLayout.findViewById(R.id.tv_level_other);
        otherAnchorLevelImage = (ImageView) otherLevelLayout.findViewById(R.id.iv_anchor_level_other);
        guardItem = rootView.findViewById(R.id.item_guard_anchors);
        guardContainer = (ViewGroup) rootView.findViewById(R.id.container_guard_anchors);
        guardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AnchorGuardActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
                reportClick("android_video_click_count_author_guard");
            }
        });
        contributeRankItem = rootView.findViewById(R.id.item_contribute_rank);
        contributeRankItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomId == 0) {
                    Toast.makeText(getActivity(), "房间信息异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), BeautyRankActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("fansTitle", fansTitle);
                startActivity(intent);
                reportClick("android_video_click_count_author_contribution");
            }
        });

        // Applies isSelf as it is known now; setUid repeats this toggle if it is called after the
        // views exist.
        selfLevelLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        otherLevelLayout.setVisibility(!isSelf ? View.VISIBLE : View.GONE);

        userVideoItem = (CustomDrawableTextView) rootView.findViewById(R.id.item_user_video);
        if (isSelf) {
            userVideoItem.setText("我的视频");
        }
        userVideoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry does nothing while the grid is empty. For the user's own profile no
                // uid extra is passed.
                if (videos.size() == 0) {
                    return;
                }
                Intent intent = new Intent(getActivity(), MyWorksActivity.class);
                if (!isSelf) {
                    intent.putExtra("uid", uid);
                }
                intent.putExtra("pagePosition", 1);
                startActivity(intent);
                reportClick("android_video_click_count_author_more");
            }
        });

        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setOnReloadingListener(new LoadingView.OnReloadListener() {
            @Override
            public void onReload(LoadingView loadingView) {
                // Clears the list and notifies the adapter first so stale items vanish, then
                // restarts from the first page. loadVideos(true) also resets pageIndex and skips
                // the isLoading guard.
                videos.clear();
                refreshVideos();
                pageIndex = 0;
                loadVideos(true);
            }
        });

        // Two columns with spacing 12. Nested scrolling is off, so the outer scroll view alone
        // handles scrolling, and paging is triggered when that scroll view reaches its bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        videoRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_user_video);
        videoRecycler.setLayoutManager(gridLayoutManager);
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        videoRecycler.addItemDecoration(new GridSpacingItemDecoration(getContext(), 12, 2));
        videoRecycler.setNestedScrollingEnabled(false);

        // Reserves at least the usable screen height minus 70dp for the video area. For example,
        // 1800px at density 3 gives 1800 − 210 = 1590px, and half of that, 795px, goes to the
        // loading view.
        int videoContainerHeight = ZhanqiApplication.getUsableScreenHeight() - ZhanqiApplication.dip2px(70);
        videoContainer = (RelativeLayout) rootView.findViewById(R.id.rl_video_container);
        videoContainer.setMinimumHeight(videoContainerHeight);
        loadingView.setMinimumHeight(videoContainerHeight / 2);
        
        albumContainer = (LinearLayout) rootView.findViewById(R.id.ll_album_container);
        albumRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_user_album);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        albumRecycler.setLayoutManager(manager);
        albumRecycler.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 12));
        albumRecycler.setNestedScrollingEnabled(false);
        albumAdapter = new AlbumAdapter(getActivity());
        albumAdapter.setDataSource(albums);
        // Reads the clicked album by position from the same list the adapter shows. avatarUrl is
        // whatever setAvatar stored and may be null.
        albumAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                Intent intent = new Intent(getActivity(), AlbumInfoActivity.class);
                intent.putExtra("albumId", albums.get(position).getId());
                intent.putExtra("avatar",avatarUrl);
                intent.putExtra("lockStatus", albums.get(position).getLockStatus());
                startActivity(intent);
            }
        });
        albumRecycler.setAdapter(albumAdapter);
        // Creates the video adapter on the still-empty list. showExpHint(0) puts a zero-experience
        // hint in place until bindProfileData supplies the real value.
        refreshVideos();
        showExpHint(0);
        loadingView.showLoading();
        loadVideos(true);
        requestAlbums();
    }

    private void requestMyVideos(final boolean reload) {
        // Own-video endpoint. The first argument is fixed at 1, and the page number is the next
        // one not yet loaded.
        HttpClient.get(ApiUrls.myVideoListUrl(1, pageIndex + 1, pageSize),
                new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        isLoading = false;
                        loadingView.showDataError();
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        isLoading = false;
                        loadingView.showNetError();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        isLoading = false;
                        JSONObject pagination = data.optJSONObject("pagination");
                        // Paging example with pageTotal 3: after pages 1 and 2, pageIndex is 1 and
                        // then 2, and hasMore stays true. After page 3, pageIndex becomes 3, 3 >=
                        // 3, so hasMore turns false. A missing pageTotal reads as 0 and also ends
                        // paging.
                        int pageTotal = pagination.optInt("pageTotal");
                        JSONArray list = data.optJSONArray("list");
                        pageIndex++;
                        if (pageIndex >= pageTotal) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        // On a reload the old items are dropped only now, after the new first page
                        // has arrived, so they stay on screen while the request runs. A total of 0
                        // switches the loading view to its empty state; any other total hides it.
                        if (reload) {
                            videos.clear();
                            refreshVideos();
                            int total = pagination.optInt("total");
                            if (total == 0) {
                                loadingView.showNone();
                            } else {
                                loadingView.hide();
                            }
                        }
                        // Beyond a reload, the adapter is notified only when this page contains items.
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                Video video = Video.parseVideo(list.optJSONObject(i));
                                // Every parsed video gets status -1 before it is added.
                                video.setStatus(-1);
                                videos.add(video);
                            }
                            refreshVideos();
                        }
                    }
                });
    }
    
    /**
     * Fetches the user's albums in one request with no paging. Failures and network errors are
     * ignored, which leaves the album section as it was.
     */
    private void requestAlbums() {
        HttpClient.get(ApiUrls.albumVideoUidPageUrl(uid),
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        JSONObject pagination = data.optJSONObject("pagination");
                        JSONArray list = data.optJSONArray("list");

                        // The list is replaced, not appended to. The container becomes visible and
                        // the adapter is notified only when at least one album comes back; an
                        // empty result leaves both unchanged.
                        albums.clear();
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject jsonObject = list.optJSONObject(i);
                                AlbumData data1 = new AlbumData();
                                data1.setDataFromJSON(jsonObject);
                                albums.add(data1);
                            }

                            //添加集锦专辑模块
                            albumContainer.setVisibility(View.VISIBLE);
                            albumAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onNetError(int statusCode) {
                    }
                });
    }

    
    /**
     * Same flow as requestMyVideos, but it uses the per-user endpoint keyed by uid and serves
     * someone else's profile.
     */
    private void requestUserVideos(final boolean reload) {
        HttpClient.get(ApiUrls.newVideoByUserPageUrl(uid, pageIndex + 1, pageSize),
                new HttpResponseHandler() {
                    @Override
                    public void onFail(int code, String msg) {
                        isLoading = false;
                        loadingView.showDataError();
                    }

                    @Override
                    public void onNetError(int statusCode) {
                        isLoading = false;
                        loadingView.showNetError();
                    }

                    @Override
                    public void onSuccess(JSONObject data, String msg) throws JSONException {
                        isLoading = false;
                        JSONObject pagination = data.optJSONObject("pagination");
                        int pageTotal = pagination.optInt("pageTotal");
                        JSONArray list = data.optJSONArray("list");
                        pageIndex++;
                        if (pageIndex >= pageTotal) {
                            hasMore = false;
                        } else {
                            hasMore = true;
                        }
                        if (reload) {
                            videos.clear();
                            refreshVideos();
                            int total = pagination.optInt("total");
                            if (total == 0) {
                                loadingView.showNone();
                            } else {
                                loadingView.hide();
                            }
                        }
                        if (list != null && list.length() > 0) {
                            for (int i = 0; i < list.length(); i++) {
                                Video video = Video.parseVideo(list.optJSONObject(i));
                                video.setStatus(-1);
                                videos.add(video);
                            }
                            refreshVideos();
                        }
                    }
                });
    }

    /**
     * Single entry point for video paging. A reload resets pageIndex to 0 and always sends; a
     * next-page call is dropped while another video request is pending. isSelf picks which
     * endpoint is used.
     */
    private void loadVideos(final boolean reload) {
        if (!reload && isLoading) {
            return;
        }
        isLoading = true;
        if (reload) {
            pageIndex = 0;
        }
        if (isSelf) {
            requestMyVideos(reload);
        } else {
            requestUserVideos(reload);
        }
    }

    /**
     * Writes the remaining experience into the self-level description, with the number coloured by
     * the resource colour written as a decimal int into the font tag. It returns early until
     * initViews has bound levelDescText.
     */
    private void showExpHint(int left) {
        if (levelDescText == null) {
            return;
        }
        int color = ContextCompat.getColor(getContext(), R.color.lv_A_main_color);
        levelDescText.setText(Html.fromHtml("距离下一次升级还差 " + "<font color=" + color + ">" + left + "</font>" + " 经验值"));
    }

    /**
     * Sends a count event named paramName with the profile uid as its only parameter.
     */
    private void reportClick(String paramName) {
        ZhanqiApplication.getCountData(paramName, new HashMap<String, String>(1) {{
            put("uid", String.valueOf(uid));
        }});
    }

    /**
     * On the first call, creates the adapter and attaches it to videoRecycler; each later call
     * only notifies a full data change. Item clicks open playback for the tapped video and report
     * a homepage_video event.
     */
    private void refreshVideos() {
        if (videoAdapter == null) {
            videoAdapter = new UserHomePageVideoAdapter(getContext());
            videoAdapter.setDataSource(videos);
            videoAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                    Video video = videos.get(position);
                    if (video != null) {
                        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                        intent.putExtra("videoId", video.getId());
                        startActivity(intent);
                        reportClick("homepage_video");
                    }
                }
            });
            videoRecycler.setAdapter(videoAdapter);
        } else {
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the top spacer's height in pixels. It works only after onCreateView has bound
     * placeholderView.
     */
    public void setPlaceholderHeight(int height) {
        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
        layoutParams.height = height;
        placeholderView.setLayoutParams(layoutParams);
    }

    /**
     * Uses views bound in initViews, so it must be called after the view is created; null data is
     * ignored. A missing slevel or plevel object leaves its values at 0. If roomInfo is missing,
     * roomId and fansTitle keep their earlier values.
     */
    public void bindProfileData(JSONObject data) {
        if (data == null) {
            return;
        }
        
        int sLevel = 0;
        int sPos = 0;
        JSONObject levelObj = data.optJSONObject("slevel");
        if (levelObj != null) {
            sPos = levelObj.optInt("pos");
            sLevel = levelObj.optInt("level");
        }

        int pLevel = 0;
        int left = 0;
        JSONObject pLevelObj = data.optJSONObject("plevel");
        if (pLevelObj != null) {
            pLevel = pLevelObj.optInt("level");
            left = pLevelObj.optInt("left");
        }
        
        int anchorLevel = 0;
        JSONObject roomLevelObj = data.optJSONObject("roomInfo");
        if (roomLevelObj != null) {
            roomId = roomLevelObj.optInt("id");
            // fansTitle falls back to 未知 when absent. The contribution-rank entry is hidden when
            // the room id is 0.
            fansTitle = roomLevelObj.optString("fansTitle", "未知");
            anchorLevel = roomLevelObj.optInt("level");
            contributeRankItem.setVisibility(roomId == 0 ? View.GONE : View.VISIBLE);
        }

        selfSLevelView.setVisibility(View.VISIBLE);
        otherSLevelImage.setVisibility(View.VISIBLE);

        // Consumption badge: pos 9 and pos 8 map to fixed drawables, and any other pos builds the
        // name from the level. For example, pos 3 with level 12 gives bill_board_consume_level_12,
        // which getIdentifier resolves by name; getIdentifier returns 0 when no such drawable
        // exists.
        int levelResId = 0;
        if (sPos == 9) {
            levelResId = R.drawable.bill_board_consume_level_37;
        } else if (sPos == 8) {
            levelResId = R.drawable.bill_board_consume_level_36;
        } else {
            String levelResName = "bill_board_consume_level_" + sLevel;
            levelResId = getResources().getIdentifier(levelResName, "drawable", "com.teltaria.zhanqiAndroid");
        }

        selfSLevelView.setDrawableLeft(ContextCompat.getDrawable(getContext(), levelResId));

        otherSLevelImage.setImageResource(levelResId);

        // Both layouts show the same text, for example LV 5 for plevel 5, while the remaining
        // experience goes only to the self description.
        String levelText = "LV " + pLevel;
        this.levelText.setText(levelText);
        otherLevelText.setText(levelText);
        showExpHint(left);

        // Anchor level 0 hides both anchor badges. Otherwise the drawable is resolved by name, for
        // example zq_video_square_user_level_4 for level 4, and the self view keeps its previous
        // drawable when that lookup returns 0.
        if (anchorLevel == 0) {
            anchorLevelView.setVisibility(View.GONE);
            otherAnchorLevelImage.setVisibility(View.GONE);
        } else {
            anchorLevelView.setVisibility(View.VISIBLE);
            otherAnchorLevelImage.setVisibility(View.VISIBLE);

            String anchorLevelResName = "zq_video_square_user_level_" + anchorLevel;
            int anchorLevelResId = getResources().getIdentifier(anchorLevelResName, "drawable", "com.teltaria.zhanqiAndroid");

            if (anchorLevelResId != 0) {
                anchorLevelView.setDrawableLeft(ContextCompat.getDrawable(getContext(), anchorLevelResId));
            }
            anchorLevelView.setText("恭喜您的主播等级升到了" + anchorLevel + "级");

            otherAnchorLevelImage.setImageResource(anchorLevelResId);
        }

        // Guard.
        JSONArray guardAvatars = data.optJSONArray("guard");
        if (guardAvatars != null && guardAvatars.length() > 0) {
            guardItem.setVisibility(View.VISIBLE);
            guardContainer.setVisibility(View.VISIBLE);
            // Walks the container's existing children instead of creating views, so no more
            // avatars appear than there are image children. The child index is compared with the
            // array length, so non-image children still use up indices. With three image children
            // and two guards, children 0 and 1 load avatars and child 2 is hidden.
            for (int i = 0; i < guardContainer.getChildCount(); i++) {
                if (!(guardContainer.getChildAt(i) instanceof FrescoImage)) {
                    continue;
                }
                FrescoImage guardAvatarView = (FrescoImage) guardContainer.getChildAt(i);
                if (i >= guardAvatars.length()) {
                    guardAvatarView.setVisibility(View.GONE);
                } else {
                    guardAvatarView.setVisibility(View.VISIBLE);
                    JSONObject guardAvatar = guardAvatars.optJSONObject(i);
                    if (guardAvatar != null) {
                        // A -big suffix is appended to the avatar URL before it is loaded.
                        guardAvatarView.setImageURI(guardAvatar.optString("avatar") + "-big");
                    }
                }
            }
        } else {
            // A missing or empty guard array hides both the entry and its avatar row.
            guardItem.setVisibility(View.GONE);
            guardContainer.setVisibility(View.GONE);
        }
    }

    public void scrollToY(int y) {
        // Scrolls the outer scroll view vertically, always at horizontal offset 0.
        scrollView.scrollTo(0, y);
    }

    public void setAvatar(String url) {
        avatarUrl = url;
    }

    /**
     * Stores the uid and recomputes isSelf against the logged-in uid string. If the views already
     * exist, it also switches the self and other level layouts. It does not reload videos or
     * albums, which were requested with the uid known when the view was created.
     */
    public void setUid(int uid) {
        this.uid = uid;
        isSelf = String.valueOf(uid).equals(AppPrefs.getInstance().getUserUid());
        if (selfLevelLayout == null || otherLevelLayout == null) {
            return;
        }
        selfLevelLayout.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        otherLevelLayout.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }
}
