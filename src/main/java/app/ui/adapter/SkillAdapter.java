/*
 * Lists a user's skills in level_item_view rows, each showing the skill name, its next description
 * and the level at which the next stage unlocks. getView reuses a SkillHolder cached in the row's
 * tag and binds through getItem, which tolerates a null list and out-of-range positions.
 */
package app.ui.adapter;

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
    /**
     * Public and mutable, so it can be replaced or set to null after construction; getCount and
     * getItem guard against that.
     */
    public List<UserInfo.Skill> skills;
    public Context context;

    public SkillAdapter(Context context, List<UserInfo.Skill> skills) {
        this.context = context;
        // A null list becomes an empty one, so an adapter built without skills shows zero rows.
        this.skills = skills != null ? skills : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return skills == null ? 0 : skills.size();
    }

    @Override
    public Object getItem(int position) {
        return skills != null && position >= 0 && position < skills.size() ? skills.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkillHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.level_item_view, parent, false);
            holder = new SkillHolder();
            holder.setNameView((TextView) convertView.findViewById(R.id.tv_name));
            holder.setDescriptionView((TextView) convertView.findViewById(R.id.tv_description));
            holder.setUnlockView((TextView) convertView.findViewById(R.id.tv_unblockLevel));
            convertView.setTag(holder);
        } else {
            holder = (SkillHolder) convertView.getTag();
        }
        UserInfo.Skill skill = (UserInfo.Skill) getItem(position);
        // getItem returns null for a position outside the list; in that case the reused row keeps
        // the text it had.
        if (skill != null) {
            holder.getNameView().setText(skill.getName());
            holder.getDescriptionView().setText(skill.getNextDescription());
            // The string resource must contain a format specifier that accepts the value returned
            // by getNext().
            holder.getUnlockView().setText(String.format(context.getResources().getString(R.string.level_unlockLevel), skill.getNext()));
        }

        return convertView;
    }

    public class SkillHolder {
        private TextView nameView;
        private TextView descriptionView;
        private TextView unlockView;

        public TextView getNameView() {
            return nameView;
        }

        /**
         * Each setter returns the view it stored, a value that getView ignores.
         */
        public TextView setNameView(TextView nameView) {
            return this.nameView = nameView;
        }

        public TextView getDescriptionView() {
            return descriptionView;
        }

        public TextView setDescriptionView(TextView descriptionView) {
            return this.descriptionView = descriptionView;
        }

        public TextView getUnlockView() {
            return unlockView;
        }

        public TextView setUnlockView(TextView unlockView) {
            return this.unlockView = unlockView;
        }
    }

}
