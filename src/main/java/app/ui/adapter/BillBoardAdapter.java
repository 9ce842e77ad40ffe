package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.RoomRankWeeklyInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

/**
 * A room's fans rank list. The first three entries are shown by the fragment's podium, so the
 * rows start at the fourth entry: row 0 shows entry 3 with rank number 4, while getItem takes an
 * index into the whole list. After each notifyDataSetChanged the fragment redraws its podium
 * through onDataUpdated.
 */
public class BillBoardAdapter extends BaseAdapter {

    private final Context context;
    private final List<RoomRankWeeklyInfo> list;
    private String fansTitle;
    private final String roomId;

    public BillBoardAdapter(Context context, List<RoomRankWeeklyInfo> list, String fansTitle, String roomId) {
        this.context = context;
        this.list = list;
        this.fansTitle = fansTitle;
        this.roomId = roomId;
    }

    /** Called after every notifyDataSetChanged; the fragments redraw the top three here. */
    public void onDataUpdated() {
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        onDataUpdated();
    }

    public void setFansTitle(String fansTitle) {
        this.fansTitle = fansTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 8 entries there are 5 rows; with three or fewer there are none.
        return Math.max(0, list.size() - 3);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_board_list_item_consume, parent, false);
            holder = new ViewHolder();
            holder.rankView = convertView.findViewById(R.id.tv_bill_no);
            holder.avatarView = convertView.findViewById(R.id.iv_bill_avatar);
            holder.genderView = convertView.findViewById(R.id.iv_bill_gender);
            holder.levelView = convertView.findViewById(R.id.iv_bill_level);
            holder.nameView = convertView.findViewById(R.id.tv_bill_name);
            holder.scoreView = convertView.findViewById(R.id.tv_bill_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoomRankWeeklyInfo info = list.get(position + 3);
        holder.rankView.setText(String.valueOf(position + 4));
        holder.avatarView.setImageURI(info.getAvatar());
        holder.genderView.setImageDrawable(getGenderDrawable(info.getGender()));
        holder.levelView.setImageDrawable(getLevelDrawable(info.getLevel()));
        holder.nameView.setText(info.getNickname());
        // The score is shown with the room's fans title, e.g. "1200 粉丝值".
        holder.scoreView.setText(fansTitle == null ? info.getScore() : info.getScore() + " " + fansTitle);
        return convertView;
    }

    /** Gender 1 is female; any other value shows the male icon. */
    public Drawable getGenderDrawable(int gender) {
        Drawable drawable = ContextCompat.getDrawable(context,
                gender == 1 ? R.drawable.bill_crown_gender_female_round : R.drawable.bill_crown_gender_male_round);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** Levels 1 to 37 map to bill_board_consume_level_N; any other level has no medal. */
    public Drawable getLevelDrawable(int level) {
        int resId = level > 0 ? context.getResources().getIdentifier(
                "bill_board_consume_level_" + level, "drawable", context.getPackageName()) : 0;
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    private static class ViewHolder {
        TextView rankView;
        FrescoImage avatarView;
        ImageView genderView;
        ImageView levelView;
        TextView nameView;
        TextView scoreView;
    }
}
