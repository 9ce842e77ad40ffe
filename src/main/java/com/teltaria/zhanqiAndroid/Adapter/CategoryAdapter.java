/*
 * Lists video categories at one of two levels, fixed at construction: level one shows a plain
 * name, level two shows a name with a radio icon. A single selectedPosition drives the highlight
 * at both levels. initSelectPosition seeds it from a given Category, and a row tap moves it,
 * redraws the old and new rows and tells the listener. setData replaces the list without notifying
 * the adapter.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public static final int CATEGORY_LEVEL_ONE = 1;
    public static final int CATEGORY_LEVEL_SECOND = 2;

    private List<Category> categoryList = new ArrayList<>();
    private Context mContext;
    private int curLevel = CATEGORY_LEVEL_ONE;
    /**
     * Index of the highlighted row, or -1 for none; level one starts at 0, so its first row is
     * highlighted before any seeding.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, int level) {
        this.mContext = context;
        this.curLevel = level;
        if (curLevel == CATEGORY_LEVEL_ONE){
            selectedPosition = 0;
        }
    }

    /**
     * Counts upward from the current selectedPosition, so it yields the row index only while that
     * field still holds its constructor value. Level one matches rows against the category itself:
     * starting at 0, a match in the third row returns 2. Level two matches against the category's
     * first child: starting at -1, two misses give 1 and the match adds one, returning 2. No
     * match, or no children, returns -1.
     */
    public int initSelectPosition(Category category){
        if (category != null && categoryList != null) {
            if (curLevel == CATEGORY_LEVEL_ONE) {
                for (Category cate : categoryList) {
                    if (cate.getId() == category.getId()) {
                        return selectedPosition;
                    }
                    selectedPosition++;
                }
                return 0;
            }else {
                if (category.getChildCategories() != null && category.getChildCategories().size() > 0) {
                    for (Category cate : categoryList) {
                        if (cate.getId() == category.getChildCategories().get(0).getId()) {
                            selectedPosition++;
                            return selectedPosition;
                        }
                        selectedPosition++;
                    }
                    selectedPosition = -1;
                }
            }
        }
        return -1;
    }

    public Category getItem(int pos) {
        return categoryList.get(pos);
    }

    public void setData(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_category_item, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        // Only level two fills selectState, so it stays null at level one; onBindViewHolder uses
        // it only at level two.
        if (curLevel == CATEGORY_LEVEL_SECOND){
            holder.selectState = (ImageView) view.findViewById(R.id.iv_select_state);
            holder.categoryName = (TextView) view.findViewById(R.id.tv_category_name);
            view.findViewById(R.id.tv_level_one_category_name).setVisibility(View.GONE);
            view.findViewById(R.id.rl_level_second_category).setVisibility(View.VISIBLE);
        }else {
            holder.categoryName = (TextView) view.findViewById(R.id.tv_level_one_category_name);
            view.findViewById(R.id.tv_level_one_category_name).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_level_second_category).setVisibility(View.GONE);
        }
        holder.rootView = view;
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final Category category = categoryList.get(position);
        holder.categoryName.setText(category.getName());
        if (position == selectedPosition){
            holder.categoryName.setTextColor(mContext.getResources().getColor(R.color.base_selected_color));
        }else {
            holder.categoryName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        if (curLevel == CATEGORY_LEVEL_SECOND) {
            if (position == selectedPosition) {
                holder.selectState.setImageResource(R.drawable.zq_radio_checked);
            }else {
                holder.selectState.setImageResource(R.drawable.zq_radio_unchecked);
            }
        }
        // The handler captures the position at bind time. A tap on the row already selected does
        // nothing; any other tap redraws both the new and the previous row, so only one shows as
        // selected.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition){
                    return;
                }
                int oldSelected = selectedPosition;
                selectedPosition = position;

                notifyItemChanged(position);
                notifyItemChanged(oldSelected);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // setData may store null, so a null list counts as empty.
        return categoryList == null ? 0 : categoryList.size();
    }

    class CategoryHolder extends RecyclerView.ViewHolder{

        TextView categoryName;
        ImageView selectState;

        View rootView;

        public CategoryHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener{
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
