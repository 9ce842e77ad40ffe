/*
 * Lists fans or contacts (HomePageContactInfo) with avatar, nickname, live badge, fan count and
 * anchor-level icon. In self mode each row also shows a follow button. Its selected state mirrors
 * the item's follow flag, and its tag holds the row position. A click on the button reads both the
 * tag and the selected state, then posts a follow or unfollow request for that row's uid. On
 * success the item's flag is flipped and the whole list is redrawn; on failure a toast shows the
 * server message or the network status code.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import app.core.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFansAdapter extends BaseRecyclerViewAdapter<HomePageContactInfo, UserFansAdapter.ItemHolder> {

    /**
     * ButterKnife fills the annotated fields in the constructor.
     */
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.sdv_avatar)
        public FrescoImage sdvAvatar;
        @BindView(R.id.iv_anchor_level)
        public ImageView ivAnchorLevel;
        @BindView(R.id.tv_nickname)
        public CustomDrawableTextView tvNickname;
        @BindView(R.id.tv_fans_count)
        public TextView tvFansCount;
        @BindView(R.id.tv_change_follow)
        public TextView tvChangeFollow;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UserFansAdapter(Context context) {
        super(context);
    }

    /**
     * Controls both whether the follow button is shown and whether setData styles it and wires its
     * click handler.
     */
    private boolean selfMode = false;

    private View.OnClickListener onFollowClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is the adapter position set in setData, so this is the row index at the time
            // the row was last bound.
            int position = (Integer) v.getTag();
            // A selected button means the item is followed, so a click requests the opposite
            // state.
            boolean isFollow = !v.isSelected();
            sendFollowRequest(isFollow, position);
        }
    };

    /**
     * Picks the follow or unfollow endpoint and sends the uid of the item at this position; the
     * position is captured when the click happens and used again when the response arrives.
     */
    private void sendFollowRequest(final boolean isFollow, final int position) {
        String url = isFollow
                ? ApiUrls.followPageUrl()
                : ApiUrls.unfollowPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", getDataSource().get(position).getUid());
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int statusCode, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int statusCode) {
                Toast.makeText(getContext(), "网络异常(" + statusCode + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String data) throws JSONException {
                // Only the local flag changes on success; the server response body is not read. A
                // full notifyDataSetChanged rebinds the button with its new style.
                getDataSource().get(position).setFollow(isFollow);
                notifyDataSetChanged();
            }

        });
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItemView(R.layout.item_home_page_fans, parent);

        return new ItemHolder(itemView);
    }

    @Override
    public void setData(final ItemHolder holder, int position, HomePageContactInfo data) {
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);

        // The "-big" suffix is appended to the avatar string as-is.
        holder.sdvAvatar.setImageURI(data.getAvatar() + "-big");
        holder.tvNickname.setText(data.getNickname());
        // A null right drawable removes the live badge left over from a recycled row.
        holder.tvNickname.setDrawableRight(data.isLive() ? ContextCompat.getDrawable(getContext(), R.drawable.ic_live_sign) : null);

        // A zero or negative count uses INVISIBLE, so the row keeps its layout space instead of
        // collapsing.
        if (data.getFansCount() > 0) {
            holder.tvFansCount.setText("粉丝: " + data.getFansCount());
            holder.tvFansCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvFansCount.setVisibility(View.INVISIBLE);
        }

        if (data.getAnchorLevel() > 0) {
            // The level icon is resolved by resource name: level 5 looks up
            // "zq_video_square_user_level_5" among the app's drawables.
            String drawableLevel = "zq_video_square_user_level_" + data.getAnchorLevel();
            int iconRightLevel = getContext().getResources().getIdentifier(drawableLevel, "drawable", "com.teltaria.zhanqiAndroid");
            holder.ivAnchorLevel.setImageResource(iconRightLevel);
            holder.ivAnchorLevel.setVisibility(View.VISIBLE);
        } else {
            holder.ivAnchorLevel.setVisibility(View.GONE);
        }

        // Outside self mode the button is not restyled or wired here; it is only hidden below.
        if (selfMode) {
            holder.tvChangeFollow.setBackgroundResource(data.isFollow() ? R.drawable.bg_btn_followed : R.drawable.bg_btn_unfollowed);
            holder.tvChangeFollow.setTextColor(data.isFollow() ? ContextCompat.getColor(getContext(), R.color.lv_J_content_color_second) : ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
            // Followed items read "互相关注" with the followed background; others read "添加关注" with the
            // unfollowed background and main color.
            holder.tvChangeFollow.setText(data.isFollow() ? "互相关注" : "添加关注");
            holder.tvChangeFollow.setSelected(data.isFollow());
            holder.tvChangeFollow.setTag(position);
            holder.tvChangeFollow.setOnClickListener(onFollowClickListener);
        }

        holder.tvChangeFollow.setVisibility(selfMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Only stores the flag; rows already on screen change only after the list is rebound.
     */
    public void setSelfMode(boolean selfMode) {
        this.selfMode = selfMode;
    }
}
