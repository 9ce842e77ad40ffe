/*
 * Shows the detail screen for one paid-play item: its cover, the player's profile, price, service
 * hours, skill description and a paged list of reviews. The item id arrives as an intent extra and
 * is handed to ReviewViewModel, which runs the item and review requests. Each request is an RxJava
 * stream that runs on the io scheduler, is observed on the main thread and is bound to the
 * activity lifecycle. Results are written straight into the ButterKnife-bound views. A scroll
 * listener fades in the navigation bar and zooms the cover on overscroll. Most click handlers
 * first check viewModel.getGame() for null, which means the item detail has not arrived yet.
 */
package com.teltaria.xplay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.CustomRatingBar;
import com.teltaria.framework.widgets.FlowLayout;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.framework.widgets.LoadingView;
import com.teltaria.framework.widgets.ObservableScrollView;
import com.teltaria.xplay.R;
import com.teltaria.xplay.adapter.GameItemDetailCommentAdapter;
import com.teltaria.xplay.util.AudioRecorderUtil;
import com.teltaria.xplay.widget.VoicePlayingView;

import com.teltaria.framework.account.LoginStateUtil;
import ui.widget.EndlessScrollListener;
import app.util.RetryCounter;
import com.teltaria.framework.componentize.IZhanqiComponent;
import com.teltaria.framework.componentize.ComponentManager;
import app.net.ApiObserver;
import app.util.DateUtils;
import com.teltaria.xplay.bean.GameItemDetail;
import com.teltaria.xplay.bean.UserLevelUtil;
import com.teltaria.xplay.util.PriceUtils;
import com.teltaria.xplay.fragment.apply.ImageViewerFragment;
import app.viewmodel.ReviewViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

/**
 * 陪玩项目详情界面
 * 展示了 项目头像、项目主播、展示的头部功能按钮、详情描述，以及评论的部分
 */
public class GameItemDetailActivity extends XPlayBaseActivity {
    /**
     * Intent extra key for the item id; onCreate reads it with a default of 0 and treats 0 as
     * invalid.
     */
    public static final String EXTRA_GAME_ITEM_ID = "GameItemId";

    @BindView(R.id.flow_comment_tags) public FlowLayout flowCommentTags;
    @BindView(R.id.tv_comment_title) public TextView tvCommentTitle;
    @BindView(R.id.rating_review_stars) public CustomRatingBar ratingReviewStars;
    @BindView(R.id.tv_review_source) public TextView tvReviewSource;
    @BindView(R.id.loading_comments) public LoadingView loadingComments;
    @BindView(R.id.rcv_comments) public RecyclerView rcvComments;
    @BindView(R.id.iv_player_gender) public ImageView ivPlayerGender;
    @BindView(R.id.ctv_follow) public CustomDrawableTextView ctvFollow;
    @BindView(R.id.bottom_bar) public View bottomBar;
    @BindView(R.id.fi_player_avatar) public FrescoImage fiPlayerAvatar;
    @BindView(R.id.tv_player_nickname) public TextView tvPlayerNickname;
    @BindView(R.id.tv_last_active_time) public TextView tvLastActiveTime;
    @BindView(R.id.tv_live_sign) public TextView tvLiveSign;
    @BindView(R.id.fi_game_item_cover) public FrescoImage fiGameItemCover;
    @BindView(R.id.vpv_player_sound) public VoicePlayingView vpvPlayerSound;
    @BindView(R.id.tv_play_period) public TextView tvPlayPeriod;
    @BindView(R.id.tv_original_price) public TextView tvOriginalPrice;
    @BindView(R.id.tv_price) public TextView tvPrice;
    @BindView(R.id.tv_play_game) public TextView tvPlayGame;
    @BindView(R.id.item_game_rank) public View itemGameRank;
    @BindView(R.id.tv_game_rank) public TextView tvGameRank;
    @BindView(R.id.tv_order_count) public TextView tvOrderCount;
    @BindView(R.id.tv_skill_desc) public TextView tvSkillDesc;
    @BindView(R.id.tv_generate_order) public TextView tvGenerateOrder;
    @BindView(R.id.tv_chat_entry) public View tvChatEntry;

    //导航栏组件
    @BindView(R.id.navigation_bar) public RelativeLayout navigationBar;
    @BindView(R.id.iv_navigation_back) public ImageView ivNavigationBack;
    @BindView(R.id.iv_navigation_back_dark) public ImageView ivNavigationBackDark;
    @BindView(R.id.tv_navigation_title) public TextView tvNavigationTitle;
    @BindView(R.id.iv_navigation_background) public View ivNavigationBackground;

    /**
     * Holds the item id, the loaded item, the review list and the paging state; the adapter reads
     * its comment list directly.
     */
    private ReviewViewModel viewModel = new ReviewViewModel();

    private GameItemDetailCommentAdapter commentAdapter;

    //封面显示的高度，初始为0
    @BindView(R.id.sv_detail_content) public ObservableScrollView svDetailContent;
    /**
     * The four sizes below start at 0 and are read from the views on the first scroll callback,
     * because views report a size of 0 until they have been laid out.
     */
    private int coverHeight;
    private int navigationBarHeight;
    private int coverWidth;
    private int initialCoverHeight;
    /**
     * The follow button's left icon, taken once in setupViews so it can be restored after being
     * cleared while the user is followed.
     */
    private Drawable followDrawableLeft;

    /**
     * Does nothing for a null context; the id travels as an int extra under EXTRA_GAME_ITEM_ID.
     */
    public static void start(Context context, int itemId){
        if(context == null){
            return;
        }
        Intent intent = new Intent(context,GameItemDetailActivity.class);
        intent.putExtra(EXTRA_GAME_ITEM_ID,itemId);
        context.startActivity(intent);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_item_detail);
        ButterKnife.bind(this);

        // A missing extra also yields 0, so a toast is shown and the screen closes before any view
        // is set up or any request is made.
        int itemId = getIntent().getIntExtra(EXTRA_GAME_ITEM_ID, 0);
        if(itemId == 0){
            showToast(getString(R.string.err_invalid_item_id));
            finish();
            return;
        }

        viewModel.setGameId(itemId);

        // setupViews must run before the loads, because their callbacks call
        // commentAdapter.notifyDataSetChanged() and need the adapter to exist.
        setupViews();

        tvNavigationTitle.setText("陪玩项目详情");

        loadGameItemDetail();
        // Passing true also fills the review tag row on the first page; the loading view shows
        // until the first result or error replaces it.
        loadComments(true);
        loadingComments.showLoading();
    }

    private void setupViews(){
        rcvComments.setLayoutManager(new LinearLayoutManager(this));
        rcvComments.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls along with the outer
        // ObservableScrollView.
        rcvComments.setNestedScrollingEnabled(false);

        commentAdapter = new GameItemDetailCommentAdapter(this);
        // The adapter is given the view model's comment list, so later pages reach it through
        // notifyDataSetChanged without a new setDataSource call.
        commentAdapter.setDataSource(viewModel.getComments());
        rcvComments.setAdapter(commentAdapter);

        // Requests the next page with reloadTags false, so the tag row is refilled only when it is
        // still empty.
        rcvComments.addOnScrollListener(new EndlessScrollListener() {
            @Override public void loadMore() {
                loadComments(false);
            }

            @Override public boolean hasMore() {
                // hasMore answers from viewModel.getPaging().isReached(); the bottom check in the
                // scroll listener uses the same condition.
                return viewModel.getPaging().isReached();
            }
        });

        //随滚动渐显导航栏，下拉时放大封面，滚动到底部时加载更多评论
        svDetailContent.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                if(coverHeight == 0){
                    coverHeight = fiGameItemCover.getHeight();
                }
                if(navigationBarHeight == 0){
                    navigationBarHeight = navigationBar.getHeight();
                }
                if(t > 0){
                    // Alpha grows linearly over the distance coverHeight - navigationBarHeight +
                    // 10. Example: cover 600 and bar 140 give 470, so t = 235 yields 0.5 and t =
                    // 470 or more is clamped to 1.
                    float alpha = t * 1.0f * (1f / ((coverHeight - navigationBarHeight + 10) * 1.0f));
                    if(alpha > 1){
                        alpha = 1;
                    }
                    ivNavigationBackDark.setVisibility(View.VISIBLE);
                    ivNavigationBack.setVisibility(View.GONE);
                    ivNavigationBackground.setAlpha(alpha);
                    tvNavigationTitle.setAlpha(alpha);
                }else{
                    ivNavigationBackDark.setVisibility(View.GONE);
                    ivNavigationBack.setVisibility(View.VISIBLE);
                    ivNavigationBackground.setAlpha(0);
                    tvNavigationTitle.setAlpha(0);
                }

                if(coverWidth == 0 || initialCoverHeight == 0){
                    coverWidth = fiGameItemCover.getWidth();
                    initialCoverHeight = fiGameItemCover.getHeight();
                }
                // The pivot is the bottom centre, so the cover grows upward and to both sides
                // while its bottom edge stays in place.
                fiGameItemCover.setPivotX(fiGameItemCover.getWidth() * 0.5f);
                fiGameItemCover.setPivotY(fiGameItemCover.getHeight());
                //下拉越过顶部时按拉伸距离放大封面
                float scale = 1f;
                if(t < 0){
                    // A negative t is the pull distance past the top. Example: an initial height
                    // of 600 and t = -60 give 660 / 600 = 1.1.
                    scale =  (initialCoverHeight - t) * 1.0f / initialCoverHeight;
                }
                fiGameItemCover.setScaleX(scale);
                fiGameItemCover.setScaleY(scale);
                // Loading another page is also triggered when the scroll view reaches its bottom,
                // under the same paging condition used by hasMore.
                if(svDetailContent.isAtBottom() && viewModel.getPaging().isReached()){
                    loadComments(false);
                }
            }
        });

        // Index 0 of getCompoundDrawables is the left drawable.
        followDrawableLeft = ctvFollow.getCompoundDrawables()[0];
    }

    private void loadComments(boolean reloadTags){
        viewModel.loadComments(reloadTags).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<RetryCounter>() {
                    @Override public void onNext(RetryCounter pageLoadCounter) {
                        // isFresh on the counter shows the no-data state; any other result hides
                        // the loading view.
                        if(pageLoadCounter.isFresh()){
                            loadingComments.showNoData();
                        }else{
                            loadingComments.hide();
                        }
                        // The title, the rating stars and the numeric score are refreshed on every
                        // page from the view model's current totals.
                        tvCommentTitle.setText(getString(R.string.detail_title_comments, viewModel.getCommentCount()));
                        ratingReviewStars.setRating(viewModel.getLevel());
                        tvReviewSource.setText(String.valueOf(viewModel.getLevel()));

                        // The tag row is rebuilt on a reload, or on a later page if it is still
                        // empty.
                        if(reloadTags || flowCommentTags.getChildCount() == 0){
                            populateCommentTags(viewModel.getTagLabels());
                        }

                        commentAdapter.notifyDataSetChanged();
                    }

                    // ApiException errors show the data-error state; any other throwable shows the
                    // network-error state.
                    @Override public void onError(Throwable e) {
                        if(e instanceof ApiException){
                            loadingComments.showDataError();
                        }else{
                            loadingComments.showNetError();
                        }
                    }
                });
    }

    /**
     * Only onNext is overridden here, so failures go to ApiObserver's default handling.
     */
    private void loadGameItemDetail(){
        viewModel.loadGame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<GameItemDetail>() {
                    @Override public void onNext(GameItemDetail gameItemDetail) {
                        fiGameItemCover.setImageURI(gameItemDetail.getCoverUrl());
                        fiPlayerAvatar.setImageURI(gameItemDetail.getAvatarUrl());
                        tvPlayerNickname.setText(gameItemDetail.getNickname());

                        // The last-active text is set only for a positive timestamp; otherwise the
                        // view keeps its layout text.
                        if(gameItemDetail.getLastActiveTime() > 0){
                            tvLastActiveTime.setText(gameItemDetail.getLastActiveText());
                        }
                        setNavigationTitle(gameItemDetail.getNickname());
                        ivPlayerGender.setImageResource(UserLevelUtil.getGenderResId(gameItemDetail.getGender()));

                        vpvPlayerSound.setVoiceData(gameItemDetail.getVoiceUrl(),gameItemDetail.getVoiceDuration(),new AudioRecorderUtil(GameItemDetailActivity.this));

                        String startTime;

                        String endTime = "";

                        // A start time of 0 is shown as 00:00.
                        if (gameItemDetail.getStartTime() != 0){
                            startTime = DateUtils.formatTimestamp("HH:mm",gameItemDetail.getStartTime());
                        }else{
                            startTime = "00:00";
                        }

                        // An end time of 0, or one that formats to 00:00, is shown as 24:00, so a
                        // 0-to-0 window reads 00:00 to 24:00 rather than 00:00 to 00:00.
                        if (gameItemDetail.getEndTime() != 0){
                            endTime = DateUtils.formatTimestamp("HH:mm",gameItemDetail.getEndTime());
                        }

                        if (gameItemDetail.getEndTime() == 0 || TextUtils.equals(endTime,"00:00") ){
                            endTime = "24:00";
                        }
                        tvPlayPeriod.setText(getSpannedString(R.string.detail_play_period, new Object[]{startTime, endTime}));
                        tvLiveSign.setVisibility(gameItemDetail.isLive() ? View.VISIBLE : View.INVISIBLE);
                        tvOriginalPrice.setText(getSpannedString(R.string.detail_item_original_price,
                                new Object[]{PriceUtils.formatPrice(gameItemDetail.getPrice()),
                                gameItemDetail.getPriceUnit()}));
                        // The original price is shown only when the discount is below 1, so it
                        // appears as a struck-out reference only for discounted items.
                        tvOriginalPrice.setVisibility(gameItemDetail.getDiscount() < 1 ? View.VISIBLE : View.GONE);
                        //价格按折扣计算
                        BigDecimal discountPrice = PriceUtils.calculateDiscountPrice(gameItemDetail.getPrice(),
                                gameItemDetail.getDiscount(),0.01);
                        //四舍五入保留两位小数
                        tvPrice.setText(getSpannedString(R.string.detail_item_price,
                                new Object[]{discountPrice.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                                        .toPlainString(),gameItemDetail.getPriceUnit()}));
                        tvPlayGame.setText(gameItemDetail.getGameName());

                        // The rank row is hidden when the rank is empty or starts with a space;
                        // the text is still set either way.
                        if (TextUtils.isEmpty(gameItemDetail.getGameRank()) ||  gameItemDetail.getGameRank().startsWith(" ")){
                            itemGameRank.setVisibility(View.GONE);
                        }else {
                            itemGameRank.setVisibility(View.VISIBLE);
                        }
                        //排名显示

                        tvGameRank.setText(gameItemDetail.getGameRank());

                        String orderCount = gameItemDetail.getOrderCount() + getString(R.string.base_order_unit);
                        tvOrderCount.setText(orderCount);
                        tvSkillDesc.setText(gameItemDetail.getSkillDesc());
                        // The follow state comes from a separate request keyed by the player's
                        // uid, so the button can update after the rest of the page.
                        updateFollowState(gameItemDetail.getUid());

                        // The uid is compared as a string against the logged-in uid, and the order
                        // and chat bar is made visible only when they differ, so viewers cannot
                        // order from themselves. This callback never hides it.
                        if(!String.valueOf(gameItemDetail.getUid()).equals(LoginStateUtil.getUid())){
                            bottomBar.setVisibility(View.VISIBLE);
                        }

                        // An unavailable item disables the order button and labels it as resting;
                        // the button is not re-enabled here.
                        if(!gameItemDetail.isAvailable()){
                            tvGenerateOrder.setEnabled(false);
                            tvGenerateOrder.setText(R.string.detail_resting);
                        }

                    }
                });
    }

    /**
     * Sets selection, label and left icon from the returned flag; a followed state removes the
     * icon and an unfollowed state restores followDrawableLeft.
     */
    private void updateFollowState(int uid){
        LoginStateUtil.queryFollow(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean follow) {
                        ctvFollow.setSelected(follow);
                        ctvFollow.setText(getString(follow ? R.string.base_followed : R.string.base_follow));
                        ctvFollow.setDrawableLeft(follow ? null : followDrawableLeft);
                    }
                });
    }

    /**
     * Clears the row first, so calling it again replaces the tags instead of adding duplicates.
     * Each label is inflated from item_comment_tag without attaching, then added.
     */
    private void populateCommentTags(List<String> tags){
        flowCommentTags.removeAllViews();
        for (String s : tags) {
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_comment_tag,
                    flowCommentTags, false);
            tag.setText(s);
            flowCommentTags.addView(tag);
        }
    }

    @OnClick(R.id.ctv_follow) public void onClickFollow(View v){
        if(viewModel.getGame() == null){
            showToast(getString(R.string.err_no_item_data));
            return;
        }

        // The requested state is the opposite of the button's current selection. The button is
        // updated only from the status the request returns, so the UI keeps its old state until
        // the server replies.
        boolean follow = !v.isSelected();

        LoginStateUtil.setFollow(viewModel.getGame().getUid(), follow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override public void onNext(Boolean status) {
                        ctvFollow.setSelected(status);
                        ctvFollow.setText(getString(status ? R.string.base_followed : R.string.base_follow));
                        ctvFollow.setDrawableLeft(status ? null : followDrawableLeft);
                    }
                });
    }

    @OnClick(R.id.fi_game_item_cover) public void onClickCover(View v){
        if(viewModel.getGame() == null){
            return;
        }
        // Opens the cover URL in a dialog fragment tagged XPlayImageViewer.
        ImageViewerFragment.newInstance(viewModel.getGame().getCoverUrl())
                .show(getSupportFragmentManager(), "XPlayImageViewer");
    }

    @OnClick(R.id.fi_player_avatar) public void onClickUserCenterEntry(View v){
        if(viewModel.getGame() == null){
            return;
        }
        Intent intent = new Intent(this, XPlayCenterOthersActivity.class);
        // The player's uid is passed under the uid key to that user's profile screen.
        intent.putExtra("uid", viewModel.getGame().getUid());
        startActivity(intent);
    }

    /**
     * Only the dark back icon, shown once the page has scrolled, is bound here.
     */
    @OnClick(R.id.iv_navigation_back_dark) public void onClickBack(View v){
        finish();
    }

    /**
     * Needs the loaded item and a logged-in user; if login is needed, a login request goes through
     * the IZhanqiComponent component and the order screen is not opened.
     */
    @OnClick(R.id.tv_generate_order) public void onClickGenerateOrder(View v){
        if(viewModel.getGame() == null){
            showToast(getString(R.string.err_no_item_data));
            return;
        }
        if(LoginStateUtil.needsLogin()){
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(this);
            return;
        }

        Intent intent = new Intent(this, GenerateOrderActivity.class);
        // The id kept in the view model, not one from the loaded item, is sent under game_item_id.
        intent.putExtra("game_item_id", viewModel.getGameId());
        startActivity(intent);
    }

    /**
     * Uses the same item and login checks as ordering, then opens a chat with the player's uid and
     * an empty params map.
     */
    @OnClick(R.id.tv_chat_entry) public void onClickChatEntry(View v){
        if(viewModel.getGame() == null){
            showToast(getString(R.string.err_no_item_data));
            return;
        }
        if(LoginStateUtil.needsLogin()){
            ComponentManager.getComponent(IZhanqiComponent.class).loginRequest(this);
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        ComponentManager.getComponent(IZhanqiComponent.class).openChat(this,viewModel.getGame().getUid(),params);
    }

    /**
     * Opens the player's live room by the item's room id with the fixed argument 1; the live sign
     * is visible only when the item reports isLive.
     */
    @OnClick(R.id.tv_live_sign) public void onClickLiveSign(){
        //跳转到直播间
        ComponentManager.getComponent(IZhanqiComponent.class).openLiveRoom(this,viewModel.getGame().getRoomId(),1);
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }
}
