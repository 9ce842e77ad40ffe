/*
 * Shows the anchors a user gets live reminders for, one row per LiveRemindItem, with avatar,
 * on-air state, gender, follower count and a reminder toggle. A tap on the toggle calls
 * setRemindState, which posts a subscribe request. Only a reply with code 0 flips the item's
 * remindState and its icon, so the display follows the server rather than the tap.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.LiveRemindResponse;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.HttpRequestHelper;
import app.core.JsonResponseHandler;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.AvatarLoader;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LiveRemindListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setData replaces it by reference.
     */
    private List<LiveRemindResponse.LiveRemindItem> reminders = new ArrayList<>();
    private Context context;

    public LiveRemindListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LiveRemindResponse.LiveRemindItem> data) {
        reminders = data;
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int index) {
        return reminders.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        LiveRemindViewHolder viewHolder;

        // Only a new row is inflated. Recycled rows reuse the holder kept in their tag.
        if (convertView == null) {
            viewHolder = new LiveRemindViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.liveremind_list_item, null);
            viewHolder.avatar = (ImageView)convertView.findViewById(R.id.anchor_ava);
            viewHolder.liveState = (ImageView)convertView.findViewById(R.id.live_state);
            viewHolder.nickname = (TextView)convertView.findViewById(R.id.anchor_nickname);
            viewHolder.gender = (ImageView)convertView.findViewById(R.id.anchor_gender);
            viewHolder.followCount = (TextView)convertView.findViewById(R.id.anchor_follow_count);
            viewHolder.remindState = (ImageView)convertView.findViewById(R.id.remind_state);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LiveRemindViewHolder)convertView.getTag();
        }

        if (position < reminders.size()) {
            AvatarLoader.load(viewHolder.avatar, reminders.get(position).avatar, R.drawable.zq_my_usericon, true);
            // Status 4 shows the on-air icon, and any other status shows off-air.
            if (reminders.get(position).status == 4)
                viewHolder.liveState.setImageResource(R.drawable.zq_remind_onair);
            else
                viewHolder.liveState.setImageResource(R.drawable.zq_remind_offair);
            viewHolder.nickname.setText(reminders.get(position).nickname);
            // Gender 1 shows the female icon, and any other value, including 0, shows male.
            if (reminders.get(position).gender == 1)
                viewHolder.gender.setImageResource(R.drawable.zq_remind_female);
            else
                viewHolder.gender.setImageResource(R.drawable.zq_remind_male);
            viewHolder.followCount.setText(reminders.get(position).followCount + " 关注");
            // remindState 0 shows the normal icon, and any other value shows the open icon.
            if (reminders.get(position).remindState == 0)
                viewHolder.remindState.setImageResource(R.drawable.zq_remind_normal);
            else
                viewHolder.remindState.setImageResource(R.drawable.zq_remind_open);

            // Set on each bind to capture this position. The size is checked again at tap time in
            // case setData replaced the list.
            viewHolder.remindState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reminders.size() > position) {
                        // The argument names the current state. remindState 0 calls
                        // setRemindState(false), which sends action 1 and, on success, sets
                        // remindState to 1.
                        if (reminders.get(position).remindState == 0)
                            setRemindState(false, position, (ImageView)view);
                        else
                            setRemindState(true, position, (ImageView)view);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * enabled true sends action 0 and on success sets remindState to 0 and the normal icon.
     * enabled false sends action 1 and on success sets remindState to 1 and the open icon.
     */
    protected void setRemindState(final boolean enabled, final int position, final ImageView icon) {
        final String url = ApiUrls.subscribePageUrl();
        RequestParams params = new RequestParams();
        // With no push client id, or an empty one, nothing is sent and the icon stays as it is.
        String jpushId = ZhanqiApplication.getGetTuiCid();
        if (jpushId == null || jpushId.equals(""))
            return;
        params.put("jpushid", jpushId);
        params.put("package", "com.teltaria.zhanqiAndroid");
        // A null or empty roomId also sends nothing.
        if (reminders.get(position).roomId != null && !reminders.get(position).roomId.equals("")) {
            params.put("roomid", reminders.get(position).roomId);
            // The item is captured so the callback updates this object even if the list changes
            // before the reply.
            final LiveRemindResponse.LiveRemindItem item = reminders.get(position);

            if (enabled)
                params.put("action", 0);
            else
                params.put("action", 1);

            HttpRequestHelper.post(url, params, new JsonResponseHandler() {
                @Override
                public void onApiError(int statusCode, String content) {
                    super.onApiError(statusCode, content);
                }

                @Override
                public void onHttpError(int httpCode) {
                    super.onHttpError(httpCode);
                }

                @Override
                public void onSuccess(int httpCode, Header[] headers, JSONObject jsonObject) {
                    try {
                        // A missing code field throws JSONException, which is caught and printed,
                        // and the item and icon stay as they were.
                        if (jsonObject.getInt("code") == 0) {
                            item.remindState = enabled ? 0 : 1;
                            // The icon changes only if this position still holds the same item
                            // object, that is, if the list was not replaced meanwhile.
                            if (position < reminders.size() && reminders.get(position) == item) {
                                if (enabled) {
                                    icon.setImageResource(R.drawable.zq_remind_normal);
                                } else {
                                    icon.setImageResource(R.drawable.zq_remind_open);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The base handler runs after this handling whatever the code was.
                    super.onSuccess(httpCode, headers, jsonObject);
                }

            });
        }
    }

    /**
     * Caches a row's child views, kept in each row's tag.
     */
    private class LiveRemindViewHolder {
        private ImageView avatar;
        private ImageView liveState;
        private TextView nickname;
        private ImageView gender;
        private TextView followCount;
        private ImageView remindState;
    }
}
