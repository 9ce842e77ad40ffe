/*
 * Shows a list of HomePageContactInfo contacts with avatar, live badge, fan count and follow,
 * unfollow and live-reminder controls, and sends those actions to the server. setData writes the
 * row position into each control's tag. The shared click listeners read the tag back and route to
 * changeFollow or changeNotify, which post through HttpClient and update the entry and the list on
 * success. Two flags shape all of this: selfMode false hides every control, while anchorMode shows
 * the reminder switch, unfollows without a dialog and keeps rows after an unfollow. anchorMode
 * should be set before holders are created, since each holder reads it once in its constructor.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.HomePageContactInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.service.ZDClockService;
import com.torvonix.android.zdclock.sdk.api.ClockData;

import app.util.NumberFormatter;
import app.recycler.ItemViewHolder;
import app.core.HttpResponseHandler;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserFollowAdapter extends BaseRecyclerViewAdapter<HomePageContactInfo, UserFollowAdapter.ItemHolder> {

    /**
     * When true, rows offer the reminder switch, and unfollowing skips the confirmation dialog and
     * keeps the row in the list.
     */
    private boolean anchorMode = false;
    /**
     * When false, setData hides all follow and reminder controls, leaving a read-only list.
     */
    private boolean selfMode = true;

    /**
     * One listener instance per action is shared by every holder; each listener finds its row
     * through the Integer tag set in setData.
     */
    private View.OnClickListener itemChangeClickListener = view -> onItemChangeClick(view);
    private View.OnClickListener followClickListener = view -> onFollowClick(view);
    private View.OnClickListener notifyClickListener = view -> onNotifyClick(view);

    public UserFollowAdapter(Context context) {
        super(context);
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    public void setSelfMode(boolean selfMode) {
        this.selfMode = selfMode;
    }

    @Override
    public ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_home_page_follow, parent);
        return new ItemHolder(view);
    }

    @Override
    public void setData(final ItemHolder holder, final int position, final HomePageContactInfo data) {
        // A null entry hides the recycled row instead of leaving the previous entry's content on
        // screen.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        // The avatar address is requested with "-big" appended to the stored value.
        holder.sdvAvatar.setImageURI(data.getAvatar() + "-big");
        holder.tvNickname.setText(data.getNickname());
        // The badge is hidden for entries that are not live, and its gif is loaded only when the
        // entry is live.
        holder.isAnchorLiving.setVisibility(data.isLive() ? View.VISIBLE : View.GONE);
        if (data.isLive()) {
            holder.isAnchorLiving.setGifResource(R.drawable.seach_anchor_live_tag);
        }

        // A positive count is shortened by NumberFormatter.formatCount with the 万 unit. A zero or
        // negative count uses INVISIBLE, so the row keeps its layout space.
        if (data.getFansCount() > 0) {
            String tvText = "粉丝: " + NumberFormatter.formatCount(data.getFansCount(), "万");
            holder.tvFansCount.setText(tvText);
            holder.tvFansCount.setVisibility(View.VISIBLE);
        } else {
            holder.tvFansCount.setVisibility(View.INVISIBLE);
        }

        // Because both visibilities depend on isFollow, exactly one of the add button and the
        // change-follow area shows. The area's click listener is attached once in ItemHolder, so
        // only its tag is refreshed here.
        if (selfMode) {
            holder.tvAddFollow.setVisibility(data.isFollow() ? View.GONE : View.VISIBLE);
            holder.tvAddFollow.setTag(position);
            holder.tvAddFollow.setOnClickListener(followClickListener);

            holder.itemChangeFollow.setVisibility(data.isFollow() ? View.VISIBLE : View.GONE);
            holder.itemChangeFollow.setTag(position);
            // A followed friend is labelled as a mutual follow; any other followed entry is
            // labelled as followed.
            holder.tvChangeFollow.setText(data.isFriend() ? "互相关注" : "已关注");
            // The switch appears only for followed entries in anchor mode. Its selected state
            // mirrors isNotify, so a click requests the opposite state.
            holder.ivEnableNotify.setVisibility(data.isFollow() && anchorMode ? View.VISIBLE : View.GONE);
            holder.ivEnableNotify.setSelected(data.isNotify());
            holder.ivEnableNotify.setTag(position);
            holder.ivEnableNotify.setOnClickListener(notifyClickListener);

        } else {
            // Outside self mode the avatar, name and fan count still show; only the three controls
            // are hidden.
            holder.itemChangeFollow.setVisibility(View.GONE);
            holder.ivEnableNotify.setVisibility(View.GONE);
            holder.tvAddFollow.setVisibility(View.GONE);
        }
    }

    private void onItemChangeClick(View v) {
        // The tag is the position stored by setData. In anchor mode the unfollow is sent at once;
        // otherwise the user confirms first.
        int position = (int) v.getTag();
        if (anchorMode) {
            changeFollow(false, position);
        } else {
            showUnfollowDialog(position);
        }
    }

    private void onFollowClick(View v) {
        int position = (int) v.getTag();
        changeFollow(true, position);
    }

    private void onNotifyClick(View v) {
        int position = (int) v.getTag();
        // A selected switch means reminders are on, so a click on it calls changeNotify(false),
        // and a click on an unselected one calls changeNotify(true).
        changeNotify(!v.isSelected(), position);
    }

    /**
     * The positive button only closes the dialog. The negative button is the one that confirms the
     * unfollow.
     */
    private void showUnfollowDialog(final int position) {
        new ZhanqiAlertDialog.Builder(getContext())
                .setTitle("是否取消关注")
                .setPositiveButton("点错了", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setNegativeButton("确定", (di, i1) -> {
                    onUnfollowConfirmed(position, di, i1);
                })
                .create()
                .show();
    }

    private void onUnfollowConfirmed(final int position, DialogInterface dialog, int which) {
        // The request is started before the dialog closes, and its result arrives later through
        // changeFollow's callback.
        changeFollow(false, position);
        dialog.dismiss();
    }

    private void changeFollow(final boolean follow, final int position) {
        // The entry is captured here and looked up again in the callback to find its current position.
        String apiUrl = follow ? ApiUrls.followPageUrl() : ApiUrls.unfollowPageUrl();

        // The entry is read while the position is still current. If the request fails, onFail or
        // onNetError shows a toast and the entry is left unchanged.
        final HomePageContactInfo entry = getDataSource().get(position);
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
            public void onSuccess(JSONObject json, String msg) {
                // The flag is set on the captured entry even if it has since left the list.
                entry.setFollow(follow);
                int index = getDataSource().indexOf(entry);
                if (index < 0) {
                    return;
                }
                // A follow, or an unfollow in anchor mode, keeps the row and redraws it. A plain
                // unfollow removes the row at its current index: a row tapped at 3 that has moved
                // to 2 while the request ran is removed at 2.
                if (anchorMode || follow) {
                    notifyDataSetChanged();
                } else {
                    removeFromDataSource(index);
                }
            }
        });
    }

    private void changeNotify(final boolean enableNotfiy, final int position) {
        String apiUrl = ApiUrls.subscribePageUrl();
        String clientId = ZhanqiApplication.getGetTuiCid();
        // No reminder until the push service has registered this device
        if(TextUtils.isEmpty(clientId)){
            return;
        }

        // Entries whose room id is 0 send no request and show no message.
        if(getDataSource().get(position).getRoomId() == 0){
            return;
        }

        // The clock service is built before the request so the success callback can schedule or
        // delete the reminder.
        final ZDClockService zdClockService = new ZDClockService(getContext().getApplicationContext());

        final Map<String, Object> requestData = new HashMap<>();
        requestData.put("clientId", clientId);
        requestData.put("from", "xingguang");
        requestData.put("roomid", getDataSource().get(position).getRoomId());
        // An action of 1 turns the reminder on; 0 turns it off.
        requestData.put("action", enableNotfiy ? 1 : 0);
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
            public void onSuccess(JSONObject json, String msg) {
                // The entry is looked up again by the position captured at click time, rather than
                // by identity as in changeFollow.
                final HomePageContactInfo contactInfo = getDataSource().get(position);

                contactInfo.setNotify(enableNotfiy);
                if(enableNotfiy) {
                    Toast.makeText(getContext(), "已开启提醒", Toast.LENGTH_SHORT).show();
                    // Enabling schedules a local clock keyed by the room id, with a title and a
                    // message naming the anchor. addOrUpdateClock then commits it.
                    zdClockService.setClockData(contactInfo.getRoomId(), ClockData.LoopType.UNKNOWN, 1, "星光TV",
                            contactInfo.getNickname() + "开始直播咯，赶紧去看看吧！", "http://m.xingguang.example/", null, null, 0L);
                    zdClockService.addOrUpdateClock();
                }else{
                    Toast.makeText(getContext(), "已取消提醒", Toast.LENGTH_SHORT).show();
                    // Disabling removes the clock stored under the same room id used when it was
                    // added.
                    zdClockService.deleteClock(contactInfo.getRoomId());
                }
                // The redraw makes the switch's selected state follow the new isNotify value.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * An inner, non-static class, so each holder can use the adapter's shared listener and
     * anchorMode.
     */
    public class ItemHolder extends ItemViewHolder {
        @BindView(R.id.sdv_avatar)
        public FrescoImage sdvAvatar;
        @BindView(R.id.iv_anchor_living)
        public FrescoImage isAnchorLiving;
        @BindView(R.id.tv_nickname)
        public TextView tvNickname;
        @BindView(R.id.tv_fans_count)
        public TextView tvFansCount;
        @BindView(R.id.tv_add_follow)
        public ImageView tvAddFollow;
        @BindView(R.id.iv_enable_notify)
        public ImageView ivEnableNotify;
        @BindView(R.id.item_enable_notify)
        public LinearLayout itemEnableNotify;
        @BindView(R.id.item_change_follow)
        public RelativeLayout itemChangeFollow;
        @BindView(R.id.tv_change_follow)
        public TextView tvChangeFollow;

        public ItemHolder(View itemView) {
            super(itemView);
            // Binding must run before the next line, which uses itemChangeFollow.
            ButterKnife.bind(this, itemView);

            itemChangeFollow.setOnClickListener(itemChangeClickListener);
            // The reminder area's visibility is fixed when the holder is created, so later calls
            // to setAnchorMode do not change it on existing holders.
            itemEnableNotify.setVisibility(anchorMode ? View.VISIBLE : View.GONE);
        }
    }
}
