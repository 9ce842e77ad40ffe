/*
 * ListView-style BaseAdapter that renders each UserInfo.Skill as a name, its next description and
 * an unlock-level line. getView inflates a row only when no recycled view is passed in. It caches
 * the row's three TextViews in a SkillViewHolder stored as the view's tag, so recycled rows skip
 * findViewById.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.UserInfo;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends BaseAdapter {

    public Context context;

    public List<UserInfo.Skill> skills;

    public SkillAdapter(Context context, List<UserInfo.Skill> skills) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount is zero rather than failing.
        this.skills = skills == null ? new ArrayList<>() : skills;
    }

    @Override
    public int getCount() {
        return skills == null ? 0 : skills.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 return null instead of throwing.
        if (skills != null && position >= 0 && position < skills.size()) {
            return skills.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is 0 for every row, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.level_item_view, parent, false);
            holder = new SkillViewHolder();
            holder.setNameView((TextView)convertView.findViewById(R.id.tv_name));
            holder.setDescriptionView((TextView)convertView.findViewById(R.id.tv_description));
            holder.setUnblockLevelView((TextView)convertView.findViewById(R.id.tv_unblockLevel));
            convertView.setTag(holder);
        }else {
            // The tag set when this view was first inflated holds its cached TextViews.
            holder = (SkillViewHolder) convertView.getTag();
        }

        UserInfo.Skill skill = (UserInfo.Skill) getItem(position);
        // For a null skill the row keeps whatever text a recycled view already showed.
        if (skill != null) {
            holder.getNameView().setText(skill.getName());
            holder.getDescriptionView().setText(skill.getNextDescription());
            // The unlock line is the level_unlockLevel string resource formatted with
            // skill.getNext().
            holder.getUnblockLevelView().setText(String.format(context.getResources().getString(R.string.level_unlockLevel), skill.getNext()));
        }

        return convertView;
    }

    public class SkillViewHolder {
        public TextView nameView;

        public TextView descriptionView;

        public TextView unblockLevelView;

        /**
         * These accessors are private, but getView can still reach them, because Java lets an
         * outer class use a nested class's private members.
         */
        private TextView getNameView() {
            return nameView;
        }

        private TextView setNameView(TextView nameView) {
            this.nameView = nameView;
            return nameView;
        }

        private TextView getDescriptionView() {
            return descriptionView;
        }

        private TextView setDescriptionView(TextView descriptionView) {
            this.descriptionView = descriptionView;
            return descriptionView;
        }

        private TextView getUnblockLevelView() {
            return unblockLevelView;
        }

        private TextView setUnblockLevelView(TextView unblockLevelView) {
            this.unblockLevelView = unblockLevelView;
            return unblockLevelView;
        }
    }
}
