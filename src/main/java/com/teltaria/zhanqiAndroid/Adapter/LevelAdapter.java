/*
 * Fills a list view with a user's skills, one row each showing the name, the next level's
 * description and a formatted unlock level. Rows are recycled through a holder stored in the
 * view's tag. The list given to the constructor is kept and read directly.
 */
package com.teltaria.zhanqiAndroid.Adapter;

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

public class LevelAdapter extends BaseAdapter {
    Context mContext;
    List<UserInfo.Skill> mSkillList;

    public LevelAdapter(Context context, List<UserInfo.Skill> skillList) {
        this.mContext = context;
        // Null becomes an empty list, so the adapter shows no rows instead of failing.
        mSkillList = skillList == null ? new ArrayList<UserInfo.Skill>() : skillList;
    }


    @Override
    public int getCount() {
        return mSkillList == null ? 0 : mSkillList.size();
    }

    @Override
    public Object getItem(int i) {
        if (mSkillList == null || i < 0 || i >= mSkillList.size()) return null;
        return mSkillList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LevelViewHolder holder;
        // A new row is inflated and its views are cached in the tag once; later calls reuse that
        // holder.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.level_item_view, viewGroup, false);
            holder = new LevelViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.descriptionText = (TextView) view.findViewById(R.id.tv_description);
            holder.unblockLevelText = (TextView) view.findViewById(R.id.tv_unblockLevel);
            view.setTag(holder);
        } else {
            holder = (LevelViewHolder) view.getTag();
        }

        UserInfo.Skill skill = (UserInfo.Skill) getItem(i);
        // If a null skill is met, the recycled row keeps the texts it last showed.
        if (skill != null) {
            holder.nameText.setText(skill.getName());
            holder.descriptionText.setText(skill.getNextDescription());
            // The skill's next level is inserted into the level_unlockLevel format string.
            holder.unblockLevelText.setText(String.format(mContext.getResources().getString(R.string.level_unlockLevel), skill.getNext()));
        }


        return view;
    }


    private class LevelViewHolder {
        private TextView nameText;
        private TextView descriptionText;
        private TextView unblockLevelText;
    }
}
