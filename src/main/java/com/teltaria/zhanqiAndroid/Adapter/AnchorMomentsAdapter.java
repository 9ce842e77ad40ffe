/*
 * Binds MomentData items to CommonMomentView rows and turns taps on a row, its content, or its
 * follow, upvote and comment buttons into navigation or API calls. Each button carries its row
 * position as a view tag. setData sets the tag, and the shared click listeners declared as fields
 * read it back. The subscribeAnchorMoments flag switches a row between video playback by video id
 * and the moment detail by moment id. The embed flag switches the detail from starting an activity
 * to posting an EventBus event. Ids of bound items accumulate in dataIds until clearDataIds is
 * called.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import com.teltaria.framework.account.LoginStateUtil;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.zhanqiAndroid.Activty.AnchorMomentsDetailActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Bean.MomentData;
import com.teltaria.zhanqiAndroid.CustomView.CommonMomentView;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.Fragment.RoomInformationFragment;
import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;
import app.net.mapper.ApiSubscriber;
import app.recycler.ItemViewHolder;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;
import app.live.model.CommonMomentClickEvent;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnchorMomentsAdapter extends BaseRecyclerViewAdapter<MomentData, AnchorMomentsAdapter.MomentViewHolder> {

    /**
     * Passed unchanged to bindData for every row; it stays 0 unless the four-argument constructor
     * supplies another value.
     */
    private int viewType = 0;
    /**
     * Read once when each holder is created and again on every click, so it should be set before
     * rows are created for the views to agree with the click behaviour.
     */
    private boolean subscribeAnchorMoments = false;
    /**
     * Ids of items as they are bound; being a HashSet, an item bound again adds nothing, and its
     * order is not the list order.
     */
    private HashSet<Integer> dataIds = new HashSet<>();

    /**
     * Not embedded, not the user's own list, and view type 0.
     */
    public AnchorMomentsAdapter(Context context) {
        this(context, false);
    }

    public AnchorMomentsAdapter(Context context, boolean embed) {
        this(context, embed, false, 0);
    }

    public AnchorMomentsAdapter(Context context, boolean embed, boolean isMine, int viewType) {
        super(context);

        // 设置点击回调
        setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerViewAdapter adapter, View itemView, int position) {
                if (subscribeAnchorMoments) {
                    startVideoPlay(getFromDataSource(position).getVideo().getId(), false);
                } else {
                    startInformationDetail(getFromDataSource(position).getId(), false);
                }
            }
        });

        // Field initializers for embed and isMine run right after super(context) and before this
        // body, so these assignments are not overwritten by the false defaults declared further
        // down.
        this.embed = embed;
        this.isMine = isMine;
        this.viewType = viewType;
    }

    @Override
    public MomentViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new MomentViewHolder(inflateItemView(R.layout.item_anchor_moment, parent));
    }

    @Override
    public void setData(MomentViewHolder holder, int position, MomentData item) {
        holder.momentView.setPadding(0, DisplayUtil.dpToPx(15.0F), 0, 0);
        holder.momentView.bindData(item, viewType);

        // Each clickable child stores its adapter position as an Integer tag, which the listeners
        // cast back with (int) to look up the item. The tag is only correct until the list changes
        // without a rebind.
        holder.momentView.getFollowButton().setTag(position);
        holder.momentView.getUpvoteButton().setTag(position);
        holder.momentView.getCommentButton().setTag(position);
        holder.momentView.getContentTextView().setTag(position);
        holder.momentView.setPosition(position);

        // Records the id for getDataIdList; ids stay after an item leaves the list, until
        // clearDataIds runs.
        dataIds.add(item.getId());

        if (isMine) {
            holder.momentView.setPosition(position);
        }
    }

    /**
     * With embed, the detail is requested through an InformationSelectedEvent whose isMoment field
     * carries the scroll flag. Otherwise AnchorMomentsDetailActivity receives the id and the flag
     * as extras.
     */
    private void startInformationDetail(int informationId, boolean scrollToComment) {
        if (embed) {
            RoomInformationFragment.InformationSelectedEvent e_ = new RoomInformationFragment.InformationSelectedEvent();
            e_.informationId = informationId;
            e_.isMoment = scrollToComment;
            EventBus.getDefault().post(e_);
        } else {
            Intent intent = new Intent(getContext(), AnchorMomentsDetailActivity.class);
            intent.putExtra("informationId", informationId);
            intent.putExtra("scrollToComment", scrollToComment);
            getContext().startActivity(intent);
        }
    }

    /**
     * Only non-embedded lists open the player; in embed mode the call does nothing.
     */
    private void startVideoPlay(int videoId, boolean showSoftKeyboard) {
        if (!embed) {
            Intent intent = new Intent(getContext(), VideoPlayActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("showSoftKeyboard", showSoftKeyboard);
            getContext().startActivity(intent);
        }
    }

    public void setSubscribeAnchorMoments(boolean subscribeAnchorMoments) {
        this.subscribeAnchorMoments = subscribeAnchorMoments;
    }

    /**
     * An inner class so its constructor can reach the adapter's listener fields and flags. The
     * item layout's root must be a CommonMomentView for the cast to succeed.
     */
    public class MomentViewHolder extends ItemViewHolder {

        public CommonMomentView momentView;

        public MomentViewHolder(View itemView) {
            super(itemView);

            momentView = (CommonMomentView) itemView;
            momentView.getFollowButton().setOnClickListener(followClickListener);
            momentView.getUpvoteButton().setOnClickListener(upvoteClickListener);
            momentView.getCommentButton().setOnClickListener(commentClickListener);
            // The flag is copied at creation, and bindData does not pass it again, so later calls
            // to setSubscribeAnchorMoments do not reach views already created.
            momentView.setSubscribeAnchorMoments(subscribeAnchorMoments);
            momentView.getContentTextView().setOnClickListener(contentClickListener);
            momentView.setEmbed(embed);
        }
    }

    private boolean embed = false;
    private boolean isMine = false;

    // 关注点击回调
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Logged-out users are sent to login, and no request or event is sent.
            if (LoginStateUtil.needsLogin()) {
                LoginActivity.launch(getContext());
            } else {
                // Requests the opposite of the button's current selected state.
                final boolean isFollow = !v.isSelected();

                int position = (int) v.getTag();
                final MomentData moment = getFromDataSource(position);
                LoginStateUtil.setFollow(moment.getUid(), isFollow)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean follow) {
                                // Several moments can share one author, so every item with the
                                // same uid takes the server's result, and the whole list is
                                // redrawn.
                                for (MomentData item : getDataSource()) {
                                    if (item.getUid() == moment.getUid()) {
                                        item.setFollow(follow);
                                    }
                                }
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                            }
                        });

                // Posted as soon as the request is started, before its result arrives and whatever
                // the outcome.
                CommonMomentClickEvent event = new CommonMomentClickEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        }
    };


    // 点赞点击回调
    private View.OnClickListener upvoteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (LoginStateUtil.needsLogin()) {
                LoginActivity.launch(getContext());
            } else {
                // 1 when the button is not selected; when it is selected, the tap does nothing
                // further.
                final int upvoteStatus = (!v.isSelected()) ? 1 : 0;
                if (upvoteStatus != 0) {
                    final int position = (int) v.getTag();
                    final MomentData moment = getFromDataSource(position);

                    // Video moments go through likeVideo and return before the type 4 event below
                    // is posted.
                    if (subscribeAnchorMoments) {
                        likeVideo(position);
                        return;
                    } else {
                        EsportApiProvider.getApi().awardAnchorInformation(moment.getId(), upvoteStatus)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiSubscriber<Integer>() {
                                    @Override
                                    public void onNext(Integer count) {
                                        // The count comes from the server, while the status is the
                                        // one that was sent.
                                        moment.setUpvoteStatus(upvoteStatus);
                                        moment.setUpvoteCount(count);
                                        notifyDataChanged(position);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Toast.makeText(getContext(), getErrorMessage(e), Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    CommonMomentClickEvent event = new CommonMomentClickEvent();
                    event.type = 4;
                    EventBus.getDefault().post(event);
                }
            }
        }
    };

    //点赞视频
    private void likeVideo(final int position) {
        // The request carries the video id and the shared player's current time in seconds.
        final MomentData moment = getFromDataSource(position);
        String url = ApiUrls.zanPageUrl();
        Map<String, Object> map = new HashMap<>();
        map.put("vodId", moment.getVideo().getId());
        map.put("videoTime", getCurrentPlaySeconds());
        HttpClient.fetchWithParams(url, map, new HttpResponseHandler() {
            @Override
            public void onFail(int errcode, String errmsg) {
                Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject object, String msg) throws JSONException {
                // The count is raised locally by one rather than read from the response.
                int count = moment.getUpvoteCount() + 1;
                moment.setUpvoteCount(count);
                moment.setUpvote(true);
                notifyDataChanged(position);
            }
        });
    }

    //获取播放到的时间
    private double getCurrentPlaySeconds() {
        // The player position is divided by 1000.0, so a position of 12500 returns 12.5.
        ZQVideoPlayerView playerView = ZQVideoPlayerView.getInstance();
        long t = playerView.getCurrentPosition();
        return t / 1000.0;
    }

    // 评论点击回调
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            MomentData data = getFromDataSource(position);

            // Same targets as a content tap, but with the keyboard or comment-scroll flag set to
            // true.
            if (subscribeAnchorMoments) {
                startVideoPlay(data.getVideo().getId(), true);
            } else {
                startInformationDetail(data.getId(), true);
            }

            // Type 3 is posted even when embed mode makes startVideoPlay do nothing.
            CommonMomentClickEvent event = new CommonMomentClickEvent();
            event.type = 3;
            EventBus.getDefault().post(event);
        }
    };

    private View.OnClickListener contentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            MomentData data = getFromDataSource(position);

            if (subscribeAnchorMoments) {
                startVideoPlay(data.getVideo().getId(), false);
            } else {
                startInformationDetail(data.getId(), false);
            }
        }
    };

    // 列表项点击回调
    private BaseRecyclerViewAdapter.OnItemClickListener itemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseRecyclerViewAdapter adapter, View view, int position) {

        }
    };

    /**
     * Empties the collected ids, so binds from here on start a fresh set.
     */
    public void clearDataIds() {
        dataIds.clear();
    }

    /**
     * Returns a new list, so callers can change it without touching dataIds; its order follows the
     * HashSet, not the adapter's list.
     */
    public List<Integer> getDataIdList() {
        return new ArrayList<>(dataIds);
    }
}
