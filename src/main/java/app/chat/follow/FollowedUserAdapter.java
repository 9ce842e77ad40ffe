/*
 * Binds followed-user records to RecyclerView rows. Each row shows an avatar, nickname, a gender
 * icon with age, city, an optional job and constellation, a live or online status badge, and a
 * follow button. The adapter does not handle clicks itself; it forwards them by position to two
 * callbacks set from outside. Avatar and row clicks go to a PrirotixActionListener, and
 * follow-button clicks go to a FollowClickListener together with the row's current follow state.
 * The list type chosen at construction decides whether the follow button is shown.
 */
package app.chat.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.prirotix.bean.FollowTagInfo;
import com.teltaria.zhanqiAndroid.prirotix.bean.PrirotixFollowedInfo;

import app.prirotix.api.PrirotixActionListener;
import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FollowedUserAdapter extends BaseRecyclerViewAdapter<PrirotixFollowedInfo, FollowedUserAdapter.FollowedUserViewHolder> {

    /**
     * Receives avatar and row clicks. Because the field is public, it can be assigned directly as
     * well as through setUserClickListener.
     */
    public PrirotixActionListener actionListener;

    private FollowClickListener followClickListener;

    private List<FollowTagInfo> tags = new ArrayList<>();

    /**
     * A value of 1 hides the follow button in every bound row; other values leave it as the layout
     * defines it.
     */
    private int listType;

    public FollowedUserAdapter(Context context, int type) {
        super(context);
        listType = type;
    }

    public void setUserClickListener(PrirotixActionListener listener) {
        this.actionListener = listener;
    }

    public void setFollowClickListener(FollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }

    @Override
    public FollowedUserViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int i) {
        // All rows share one layout, whatever the view type.
        return new FollowedUserViewHolder(inflateItemView(R.layout.prirotix_home_follow_item_layout, viewGroup));
    }

    @Override
    public void setData(FollowedUserViewHolder followedUserViewHolder, int i, PrirotixFollowedInfo data) {
        // The stored avatar value is a path appended to a fixed asset host.
        followedUserViewHolder.avatar.setImageURI("https://asset.example/" + data.getAvatar());
        followedUserViewHolder.getNicknameView().setText(data.getNickname());
        // Gender 1 gets the boy icon; every other value gets the girl icon.
        if (data.getGender() == 1) {
            followedUserViewHolder.getAgeView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prirotix_follow_boy, 0, 0, 0);
        } else {
            followedUserViewHolder.getAgeView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_prirotix_follow_girl, 0, 0, 0);
        }
        // The age number is wrapped in fixed prefix and suffix characters.
        followedUserViewHolder.getAgeView().setText("\u00b7" + data.getAge() + "\u5c81");
        followedUserViewHolder.getCityView().setText(data.getCity());
        // Job and constellation are hidden when null or empty and shown again otherwise, because a
        // recycled holder keeps the visibility its previous item left.
        if (TextUtils.isEmpty(data.getJob())) {
            followedUserViewHolder.getJobView().setVisibility(View.GONE);
        } else {
            followedUserViewHolder.getJobView().setVisibility(View.VISIBLE);
            followedUserViewHolder.getJobView().setText(data.getJob());
        }

        if (TextUtils.isEmpty(data.getConstellation())) {
            followedUserViewHolder.getConstellationView().setVisibility(View.GONE);
        } else {
            followedUserViewHolder.getConstellationView().setVisibility(View.VISIBLE);
            followedUserViewHolder.getConstellationView().setText(data.getConstellation());
        }

        // The badge has three states, checked in order: in a live room (animation plus room text),
        // online, and offline. Online and offline differ only in background and text colour.
        // is_in_live and is_fav are compared as strings, while is_online is an int.
        if (data.getIs_in_live().equals("1")) {
            followedUserViewHolder.getLiveAnimView().setVisibility(View.VISIBLE);
            followedUserViewHolder.getOnlineView().setText(data.getIn_room_text());
            followedUserViewHolder.getLiveView().setBackgroundResource(R.drawable.prirotix_live_tags_bg);
            followedUserViewHolder.getOnlineView().setTextColor(getContext().getResources().getColor(R.color.live_tag_text));
        } else {
            // Hidden explicitly so a row recycled from a live user does not keep the animation.
            followedUserViewHolder.getLiveAnimView().setVisibility(View.GONE);
            if (data.getIs_online() == 1) {
                followedUserViewHolder.getOnlineView().setText(data.getLast_online_at_text());
                followedUserViewHolder.getLiveView().setBackgroundResource(R.drawable.prirotix_online_tags_bg);
                followedUserViewHolder.getOnlineView().setTextColor(getContext().getResources().getColor(R.color.online_tag_text));
            } else {
                followedUserViewHolder.getOnlineView().setText(data.getLast_online_at_text());
                followedUserViewHolder.getLiveView().setBackgroundResource(R.drawable.prirotix_age_tags_bg);
                followedUserViewHolder.getOnlineView().setTextColor(getContext().getResources().getColor(R.color.age_tag_text));
            }
        }

        // The listeners capture the bind position i and are replaced every time setData runs for
        // this holder.
        followedUserViewHolder.avatar.setOnClickListener(view -> onAvatarClick(i, view));

        followedUserViewHolder.itemView.setOnClickListener(view -> onItemClick(i, view));

        if (listType == 1) {
            followedUserViewHolder.getFollowView().setVisibility(View.GONE);
        }

        // The label follows is_fav: "1" shows the followed text, and any other value shows the
        // unfollow text.
        if (data.getIs_fav().equals("1")) {
            followedUserViewHolder.getFollowView().setText(getContext().getResources().getString(R.string.prirotix_followed));
        } else {
            followedUserViewHolder.getFollowView().setText(getContext().getResources().getString(R.string.prirotix_unfollow));
        }

        // The record bound here is passed along, so the callback reads its follow state at click
        // time.
        followedUserViewHolder.getFollowView().setOnClickListener(view -> onFollowButtonClick(i, data, view));
    }

    /**
     * Forwards only the position; the clicked view is not passed on.
     */
    private void onAvatarClick(final int position, View v) {
        if (actionListener != null) {
            actionListener.onItemSelected(position);
        }
    }

    /**
     * A row click reports its position through onItemRemoved.
     */
    private void onItemClick(final int position, View v) {
        if (actionListener != null) {
            actionListener.onItemRemoved(position);
        }
    }

    /**
     * Passes true when the user is currently followed (is_fav equals "1"). The receiver decides
     * what to change, and nothing in the adapter changes here.
     */
    private void onFollowButtonClick(final int position, final PrirotixFollowedInfo data, View v) {
        if (followClickListener != null) {
            followClickListener.onFollowChanged(position, data.getIs_fav().equals("1"));
        }
    }

    /**
     * pos is the row position; follow is the state before the click.
     */
    public interface FollowClickListener {
        void onFollowChanged(int pos, boolean follow);
    }

    /**
     * Looks up each child view once, at creation, so setData only sets values.
     */
    public class FollowedUserViewHolder extends ItemViewHolder {

        public FrescoImage avatar;

        private TextView nicknameView;

        private TextView ageView;

        private TextView cityView;

        private TextView jobView;

        private TextView constellationView;

        private TextView onlineView;

        private LottieAnimationView liveAnimView;

        private View liveView;

        private TextView followView;

        /**
         * The casts rely on each id in the layout having the matching widget type; a mismatch
         * throws ClassCastException when the row is created.
         */
        public FollowedUserViewHolder(View itemView) {
            super(itemView);
            avatar = (FrescoImage) findView(R.id.anchor_icon);
            nicknameView = (TextView) findView(R.id.tv_anchor_nickname);
            ageView = (TextView) findView(R.id.age);
            cityView = (TextView) findView(R.id.city);
            jobView = (TextView) findView(R.id.job);
            constellationView = (TextView) findView(R.id.constellation);
            onlineView = (TextView) findView(R.id.online);
            liveAnimView = (LottieAnimationView) findView(R.id.live_anim);
            liveView = findView(R.id.live_view);
            followView = (TextView) findView(R.id.tv_follow);
        }

        public TextView getNicknameView() {
            return nicknameView;
        }

        public TextView getAgeView() {
            return ageView;
        }

        public TextView getCityView() {
            return cityView;
        }

        public TextView getJobView() {
            return jobView;
        }

        public TextView getConstellationView() {
            return constellationView;
        }

        public LottieAnimationView getLiveAnimView() {
            return liveAnimView;
        }

        public TextView getOnlineView() {
            return onlineView;
        }

        public View getLiveView() {
            return liveView;
        }

        public TextView getFollowView() {
            return followView;
        }
    }

    /**
     * Keeps the given list reference as is.
     */
    public void setTags(List<FollowTagInfo> tags) {
        this.tags = tags;
    }
}
