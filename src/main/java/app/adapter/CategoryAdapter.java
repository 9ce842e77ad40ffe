/*
 * Shows a single-select list of Category names in one of two styles chosen at construction:
 * LEVEL_ONE shows plain names, and LEVEL_TWO adds a radio icon. selectedPosition drives the text
 * color and icon at bind time. A tap moves selectedPosition, redraws the old and new rows and
 * reports the new position to the listener. findPosition lets callers preselect a row from an
 * outside Category by updating selectedPosition, but it issues no notify itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>{

    public Context context;

    public static final int LEVEL_ONE = 1;

    public static final int LEVEL_TWO = 2;

    public List<Category> categories = new ArrayList<>();

    public int level = LEVEL_ONE;

    /**
     * -1 means no row is selected; the constructor sets 0 for LEVEL_ONE, so its first row starts
     * selected.
     */
    public int selectedPosition = -1;

    public OnCategorySelectedListener listener;

    public interface OnCategorySelectedListener {

        void onCategorySelected(int position);
    }

    public CategoryAdapter(Context context, int level) {
        this.context = context;
        this.level = level;
        if (this.level == LEVEL_ONE) {
            selectedPosition = 0;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_category_item, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        // Both styles share one layout and toggle which parts are visible. selectIcon is looked up
        // only for LEVEL_TWO and stays null otherwise, which is why binding touches it only at
        // that level.
        if (level == LEVEL_TWO) {
            holder.selectIcon = (ImageView)itemView.findViewById(R.id.iv_select_state);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_category_name);
            itemView.findViewById(R.id.tv_level_one_category_name).setVisibility(View.GONE);
            itemView.findViewById(R.id.rl_level_second_category).setVisibility(View.VISIBLE);
        }else {
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_level_one_category_name);
            itemView.findViewById(R.id.tv_level_one_category_name).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.rl_level_second_category).setVisibility(View.GONE);
        }
        holder.rootView = itemView;
        return holder;
    }

    /**
     * Stores the reference without copying and issues no notify, so rows change only after a
     * separate notify call.
     */
    public void setCategories(List<Category> categories){
        this.categories = categories;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        Category category = categories.get(position);
        holder.nameView.setText(category.getName());
        if ( position == selectedPosition) {
            holder.nameView.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_selected_color));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }

        if (level == LEVEL_TWO) {
            if (position == selectedPosition) {
                holder.selectIcon.setImageResource(R.drawable.zq_radio_checked);
            }else {
                holder.selectIcon.setImageResource(R.drawable.zq_radio_unchecked);
            }
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound; tapping the row that is
                // already selected does nothing and does not call the listener.
                if (position == selectedPosition) {
                    return;
                }
                int oldPosition = selectedPosition;
                selectedPosition = position;
                // Both rows are redrawn so the highlight moves from the old row to the new one.
                notifyItemChanged(position);
                notifyItemChanged(oldPosition);

                if (listener != null) {
                    listener.onCategorySelected(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public View rootView;

        public TextView nameView;

        public ImageView selectIcon;


        public CategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * There is no bounds check: an index outside categories throws from List.get.
     */
    public Category getCategory(int position) {
        return categories.get(position);
    }

    public int findPosition(Category targetCategory) {
        if (targetCategory == null || categories == null) {
            return -1;
        }

        // LEVEL_ONE matches by id. A target with no match returns 0 and leaves selectedPosition
        // unchanged.
        if (level == LEVEL_ONE) {
            int position = 0;
            for (Category category : categories) {
                if (category.getId() == targetCategory.getId()) {
                    selectedPosition = position;
                    return position;
                }
                position ++;
            }
            return 0;
        }else {
            // LEVEL_TWO clears the selection first, then matches categories only against the id of
            // the target's first child. No children or no match returns -1 with nothing selected.
            selectedPosition = -1;
            if (targetCategory.getChildCategories() != null && targetCategory.getChildCategories().size() > 0) {
                int position = 0;
                for (Category category : categories) {
                    if (category.getId() == targetCategory.getChildCategories().get(0).getId()) {
                        selectedPosition = position;
                        return position;
                    }
                    position ++;
                }
            }else {
                return -1;
            }
        }
        return -1;
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }
}
