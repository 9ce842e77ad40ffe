/*
 * Shows a list of categories at one of two levels and tracks a single highlighted row in
 * selectedPosition. Level one shows a plain name and starts with row 0 selected. Level two shows a
 * name with a radio icon and starts with no selection. A tap moves the selection, redraws the old
 * and new rows, and then passes the position to the CategoryClickListener. findPosition moves the
 * selection to match a given category and leaves the redrawing to the caller.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.Bean.video.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>  {
    private List<Category> categories;
    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;
    private int level = LEVEL_ONE;

    private CategoryClickListener itemClickListener;
    /**
     * -1 means no row is selected, so no row matches it when binding.
     */
    private int selectedPosition = -1;
    private Context context;
    /**
     * Any level other than LEVEL_ONE starts with nothing selected.
     */
    public CategoryAdapter(Context context, int level) {
        categories = new ArrayList<>();
        this.context = context;
        this.level = level;
        if (level == LEVEL_ONE) {
            selectedPosition = 0;
        }
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 :categories.size();
    }

    /**
     * No bounds check is made; a position outside the list throws.
     */
    public Category getCategory(int position) {
        return categories.get(position);
    }

    /**
     * Changes selectedPosition without notifying, so rows redraw only when the caller refreshes
     * them. Returns -1 when the category or the list is null, or when no match is found at level
     * two.
     */
    public int findPosition(Category selectedCategory) {
        if (selectedCategory != null && categories != null){
            //选择了一级分类
            if (level == LEVEL_ONE) {
                // 如果一级分类id与选中的id为同一个
                int position = 0;
                // Level one matches the given category by id; if none matches it returns 0 but
                // leaves selectedPosition as it was.
                for (Category category : categories) {
                    if (category.getId() == selectedCategory.getId()) {
                        selectedPosition = position;
                        return position;
                    }
                    position++;
                }
                // 选择了一级分类，没有找到对应的中分类，默认选择第一个
                return 0;
            } else {
                // 选择了二级分类，选中自身，并其下全部内容则选中其第一个子分类
                selectedPosition = -1;
                // Level two clears the selection and then looks for the given category's first
                // child among this adapter's rows; a category with no children stays at -1.
                if (selectedCategory.getChildCategories() != null && selectedCategory.getChildCategories().size() > 0) {
                    int position = 0;
                    for (Category category : categories) {
                        if (category.getId() == selectedCategory.getChildCategories().get(0).getId()) {
                            selectedPosition = position;
                            return position;
                        }
                        position++;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        // Both levels color the name by selection, but only level-two holders have a checkIcon,
        // hence the level guard below.
        Category category = categories.get(position);
        holder.nameText.setText(category.getName());
        if (position == selectedPosition) {
            holder.nameText.setTextColor(context.getResources().getColor(com.teltaria.framework.R.color.base_selected_color));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
        }
        if (level == LEVEL_TWO) {
            if (position == selectedPosition) {
                holder.checkIcon.setImageResource(R.drawable.zq_radio_checked);
            } else {
                holder.checkIcon.setImageResource(R.drawable.zq_radio_unchecked);
            }
        }
        // The listener captures the position it was bound with; tapping the row that is already
        // selected does nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == selectedPosition) {
                    return;
                }
                int preSelectedPosition = selectedPosition;
                selectedPosition = position;
                // Both rows are redrawn, so the old row loses its highlight and the new row gains
                // it.
                notifyItemChanged(selectedPosition);
                notifyItemChanged(preSelectedPosition);
                if (itemClickListener != null) {
                    itemClickListener.onCategorySelected(position);
                }
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves both levels; the visibility toggles pick the name view, and only level
        // two looks up the check icon.
        View view = LayoutInflater.from(context).inflate(R.layout.video_category_item, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        if (level == LEVEL_TWO) {
            holder.checkIcon = view.findViewById(R.id.iv_select_state);
            holder.nameText = view.findViewById(R.id.tv_category_name);
            view.findViewById(R.id.tv_level_one_category_name).setVisibility(View.GONE);
            view.findViewById(R.id.rl_level_second_category).setVisibility(View.VISIBLE);
        } else {
            holder.nameText = view.findViewById(R.id.tv_level_one_category_name);
            view.findViewById(R.id.tv_level_one_category_name).setVisibility(View.VISIBLE);
            view.findViewById(R.id.rl_level_second_category).setVisibility(View.GONE);
        }
        holder.rootView = view;
        return holder;
    }

    /**
     * Replaces the list reference without notifying. A null list gives a count of zero.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setItemClickListener(CategoryClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
        public View rootView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }
}
