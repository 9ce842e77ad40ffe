/*
 * Lists contacts with avatar, live marker, fan count, anchor level badge and one follow toggle
 * button per row. setData stores the HomePageContactInfo itself as the button's tag. The shared
 * listener reads that tag and either follows at once or confirms an unfollow through a dialog.
 * changeFollow then posts the request and, on success, redraws the row or removes it. Because rows
 * are tracked by entry rather than by position, removing one row does not misdirect clicks on the
 * others.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;

import app.recycler.ItemViewHolder;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFriendsAdapter extends BaseRecyclerViewAdapter<HomePageContactInfo, UserFriendsAdapter.ItemHolder> {

    public UserFriendsAdapter(Context context) {
        super(context);
    }

    /**
     * The button's selected state mirrors isFollow. If it is unselected, the contact is followed
     * right away; if selected, the user is asked before unfollowing. The contact comes from the
     * tag set in setData, as a position there goes stale once an unfollow removes a row above.
     */
    private View.OnClickListener changeFollowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            HomePageContactInfo entry = (HomePageContactInfo) view.getTag();
            if(!view.isSelected()) {
                changeFollow(true, entry);
            } else {
                showUnfollowDialog(entry);
            }
        }
    };

    /**
     * The title warns that unfollowing also ends the friend relationship. The positive button only
     * dismisses; the negative button performs the unfollow.
     */
    private void showUnfollowDialog(final HomePageContactInfo entry) {
        new ZhanqiAlertDialog.Builder(getContext())
                .setTitle("取消关注将会解除好友关系")
                .setPositiveButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent first and the dialog closes right away; the outcome
                        // arrives later in changeFollow's callback.
                        changeFollow(false, entry);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }


    /**
     * The request carries only the contact's uid. If it fails, onFail or onNetError shows a toast
     * and leaves the entry and the list untouched.
     */
    private void changeFollow(final boolean follow, final HomePageContactInfo entry) {
        String apiUrl = follow ? ApiUrls.followPageUrl() : ApiUrls.unfollowPageUrl();

        Map<String, Object> requestData = new HashMap<>();
        requestData.put("uid", entry.getUid());
        HttpClient.fetchWithParams(apiUrl, requestData, new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int statusCode) {
                Toast.makeText(getContext(), "网络异常(" + statusCode + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject json, String msg) throws JSONException {
                // The flag is set before the lookup, so the entry reflects the new state even when
                // it is no longer listed.
                entry.setFollow(follow);
                int index = getDataSource().indexOf(entry);
                // An entry that has already left the list has no row to update.
                if (index < 0) {
                    return;
                }
                // A successful unfollow removes the row, while a successful follow redraws it.
                if(!follow) {
                    removeFromDataSource(index);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_home_page_friend, parent);
        return new ItemHolder(view);
    }

    @Override
    public void setData(final ItemHolder holder, int position, HomePageContactInfo data) {
        // A null entry hides the recycled row instead of showing the previous entry's content.
        if(data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        holder.sdvAvatar.setImageURI(data.getAvatar() + "-big");
        holder.tvNickname.setText(data.getNickname());
        // Passing null clears the marker, so a recycled row does not keep a previous live sign.
        holder.tvNickname.setDrawableRight(data.isLive() ? ContextCompat.getDrawable(getContext(), R.drawable.ic_live_sign) : null);
        if(data.getFansCount() > 0) {
            // The count is shown unformatted: 12345 fans gives "粉丝: 12345".
            String tvText = "粉丝: " + data.getFansCount();
            holder.tvFansCount.setText(tvText);
            holder.tvFansCount.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvFansCount.setVisibility(View.INVISIBLE);
        }
        if(data.getAnchorLevel() > 0) {
            // The drawable is found by a name built from the level: level 5 gives
            // zq_video_square_user_level_5 in the com.teltaria.zhanqiAndroid package.
            // getIdentifier returns 0 when no such drawable exists.
            String levelMarkName = "zq_video_square_user_level_" + data.getAnchorLevel();
            int resId = getContext().getResources().getIdentifier(levelMarkName, "drawable", "com.teltaria.zhanqiAndroid");
            holder.ivAnchorLevel.setImageResource(resId);
            holder.ivAnchorLevel.setVisibility(View.VISIBLE);
        }
        else {
            holder.ivAnchorLevel.setVisibility(View.GONE);
        }

        // The background, text colour, label and selected state all come from isFollow. The
        // selected state is what the click listener tests.
        holder.tvChangeFollow.setBackgroundResource(data.isFollow() ? R.drawable.bg_btn_followed : R.drawable.bg_btn_unfollowed);
        holder.tvChangeFollow.setTextColor(data.isFollow() ? ContextCompat.getColor(getContext(), R.color.lv_J_content_color_second)
                : ContextCompat.getColor(getContext(), R.color.lv_A_main_color));
        // A followed row always shows the mutual-follow label, whatever isFriend holds.
        holder.tvChangeFollow.setText(data.isFollow() ? "互相关注" : "添加关注");
        holder.tvChangeFollow.setSelected(data.isFollow());
        // The tag is the entry itself, so the listener still acts on the right contact after other
        // rows are removed.
        holder.tvChangeFollow.setTag(data);
        holder.tvChangeFollow.setOnClickListener(changeFollowClickListener);

    }

    /**
     * The holder only binds its fields. The follow listener and all content are applied in
     * setData.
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
}
