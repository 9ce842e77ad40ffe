/*
 * Binds each User into an anchor_guard_item row: avatar, gender icon, name with a live-status
 * drawable, and a guard status line. The status text joins the level name from getGuardLevelName
 * with a day count from getRemainingDays. The sign of that count picks the active or the expired
 * format string. Item lookup and click handling come from SimpleBaseAdapter.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.video.User;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class AnchorGuardAdapter extends SimpleBaseAdapter<User> {
    public AnchorGuardAdapter(List<User> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.anchor_guard_item;
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        final User item = getItem(position);
        if (item != null) {
            FrescoImage avatar = holder.getView(R.id.fi_avatar);
            ImageView gender = holder.getView(R.id.iv_anchor_gender);
            TextView anchorName = holder.getView(R.id.tv_anchor_name);
            TextView guardView = holder.getView(R.id.tv_guard_type);
            // The "-big" suffix is appended to whatever avatar URL the item holds.
            avatar.setImageURI(item.getAvatar() + "-big");
            // Gender 1 picks the female icon; any other value, including 0 or unknown ones, shows
            // the male icon.
            gender.setImageResource(item.getGender() == 1 ? R.drawable.user_info_gender_female : R.drawable.user_info_gender_male);
            anchorName.setText(item.getName());
            // Passing 0 as the right drawable clears a live icon left over from an earlier binding
            // of a recycled row.
            anchorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isLive() ? R.drawable.bill_live_status : 0, 0);
            final int remains = getRemainingDays(item.getGuardEndTime());
            // A count of exactly 0 takes the expired branch, which then prints 0 days.
            if (remains > 0) {
                guardView.setText(String.format(guardView.getResources().getString(R.string.anchor_guard_status), getGuardLevelName(item.getGuardLevel()), remains));
            } else {
                // Negating turns the negative count into a positive day figure for the expired
                // format, e.g. -3 prints 3.
                guardView.setText(String.format(guardView.getResources().getString(R.string.anchor_guard_status_expire), getGuardLevelName(item.getGuardLevel()), -remains));
            }
        }
    }

    /**
     * Levels outside 1 to 8 map to an empty string, so the status format still gets a non-null
     * argument.
     */
    private String getGuardLevelName(int guardLevel) {
        switch (guardLevel) {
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

    /**
     * endTime is in seconds and is scaled to milliseconds before the current time is subtracted.
     * Long division truncates toward zero, so 36 hours ahead gives 1, and anything within a day on
     * either side gives 0.
     */
    private int getRemainingDays(long endTime) {
        return (int) ((endTime * 1000 - System.currentTimeMillis()) / 1000 / 60 / 60 / 24);
    }
}
