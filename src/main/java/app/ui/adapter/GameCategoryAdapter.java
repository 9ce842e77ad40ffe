/*
 * Lists game categories with at most one highlighted entry, tracked by selectedPosition, which is
 * -1 for none. Changing the selection sends payload-only updates to the old and new rows, which
 * flip their selected state without a full rebind.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class GameCategoryAdapter extends SimpleBaseAdapter<GameCategory> {

    private int selectedPosition = -1;

    public GameCategoryAdapter(List<GameCategory> data, OnItemClickListener onItemClickListener) {
        super(data, onItemClickListener);
    }

    @Override
    public void bindDataViewHolder(BaseViewHolder2 holder, int position) {
        GameCategory category = getItem(position);
        TextView tvCategory = holder.getView(R.id.tv_category);
        if (tvCategory != null) {
            tvCategory.setText(category.getName());
            tvCategory.setSelected(position == selectedPosition);
        }
    }

    @Override
    public void bindItemWithPayloads(BaseViewHolder2 holder, int position, List<Object> payloads) {
        // Only the first payload is read, and it must be a String. "select" in any letter case
        // selects, while any other string, such as "unSelect", deselects. With no payloads the row
        // is fully rebound from selectedPosition.
        if (payloads != null && payloads.size() > 0) {
            TextView tvCategory = holder.getView(R.id.tv_category);
            tvCategory.setSelected("select".equalsIgnoreCase(((String) payloads.get(0))));
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    /**
     * Returns false and sends nothing when the position is already selected. Otherwise it notifies
     * the old row (-1 on the first call) and the new one, then stores the new index.
     */
    public final boolean selectPosition(int position) {
        if (position != selectedPosition) {
            notifyItemChangedWithPayload(selectedPosition, "unSelect");
            notifyItemChangedWithPayload(position, "select");
            selectedPosition = position;
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_category;
    }
}
