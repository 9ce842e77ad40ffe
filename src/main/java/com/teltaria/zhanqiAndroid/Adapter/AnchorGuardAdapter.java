/*
 * Shows a guard list of User rows: avatar, gender icon, name with a live marker, and a guard
 * status line. The status line combines the guard level title with the days left until the guard
 * end time, or the days since it passed. SimpleRecyclerViewAdapter supplies getItem and the
 * holder's cached view lookup, and this class supplies the row layout.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AnchorGuardAdapter extends SimpleRecyclerViewAdapter<User> {
    public AnchorGuardAdapter(List<User> list, OnItemClickListener onItemClickListener) {
        super(list, onItemClickListener);
    }

    @Override
    protected void onBindItemViewHolder(BaseRecycleViewHolder holder, int position) {
        User user = getItem(position);
        if (user != null) {
            FrescoImage imageView = holder.getView(R.id.fi_avatar);
            ImageView iv_anchor_gender = holder.getView(R.id.iv_anchor_gender);
            TextView tv_anchor_name = holder.getView(R.id.tv_anchor_name);
            TextView tv_guard_type = holder.getView(R.id.tv_guard_type);
            imageView.setImageURI(user.getAvatar() + "-big");
            // Gender 1 selects the female icon; any other value, including 0, selects the male
            // icon.
            iv_anchor_gender.setImageResource(user.getGender() == 1 ? R.drawable.user_info_gender_female : R.drawable.user_info_gender_male);
            tv_anchor_name.setText(user.getName());
            // Passing 0 as the end drawable removes the live marker, which matters because holders
            // are reused for other users.
            tv_anchor_name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    user.isLive() ? R.drawable.bill_live_status : 0, 0);
            int guardRemainDays = getGuardRemainDays(user.getGuardEndTime());
            // A result of exactly 0 days takes the expired branch. A negative result is negated
            // for display, so an end time 30 hours ago shows as expired 1 day.
            if (guardRemainDays > 0) {
                tv_guard_type.setText(String.format(tv_guard_type.getResources().getString(R.string.anchor_guard_status),
                        getGuardText(user.getGuardLevel()), guardRemainDays));
            } else {
                tv_guard_type.setText(String.format(tv_guard_type.getResources().getString(R.string.anchor_guard_status_expire),
                        getGuardText(user.getGuardLevel()), -guardRemainDays));
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.anchor_guard_item;
    }

    /**
     * The end time comes in seconds and is scaled to milliseconds before now is subtracted.
     * Integer division truncates toward zero, so 30 hours left gives 1, 30 hours past gives -1,
     * and anything under a full day either way gives 0.
     */
    private int getGuardRemainDays(long futureTimeS) {
        long current = System.currentTimeMillis();
        long futureTime = futureTimeS * 1000;
        return (int) ((futureTime - current) / 1000 / 60 / 60 / 24);
    }

    /**
     * Only levels 1 to 8 have a title; any other level yields an empty string, leaving the title
     * slot blank in the status text.
     */
    private String getGuardText(int level) {
        switch (level) {
            case 1:
                return "平民";
            case 2:
                return "剑士";
            case 3:
                return "骑士";
            case 4:
                return "伯爵";
            case 5:
                return "侯爵";
            case 6:
                return "公爵";
            case 7:
                return "国王";
            case 8:
                return "绅士";
            default:
                return "";
        }
    }
}
