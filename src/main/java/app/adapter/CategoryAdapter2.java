/*
 * Shows game categories as a single-selection list in which at most one entry is drawn selected.
 * selectPosition moves the selection by sending a payload-only change to the old and new rows,
 * which bindItemWithPayloads turns into a toggle of the selected state without a full rebind.
 */
package app.adapter;

import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Bean.GameCategory;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class CategoryAdapter2 extends SingleTypeAdapter<GameCategory> {
  /**
   * -1 means no category is selected; positions start at 0.
   */
  public int selectedIndex = -1;

  public CategoryAdapter2(List<GameCategory> items, OnItemClickListener clickListener) {
    super(items, clickListener);
  }

  @Override
  public int getItemLayout() {
    return R.layout.item_game_category;
  }

  @Override
  public void bindItem(BaseViewHolder holder, int position) {
    GameCategory category = getItem(position);
    TextView tvCategory = holder.findView(R.id.tv_category);
    if (tvCategory != null) {
      tvCategory.setText(category.getName());
      // A full bind recomputes the selected state from selectedIndex, so rebinding a recycled row
      // keeps it correct.
      tvCategory.setSelected(position == selectedIndex);
    }
  }

  public final boolean selectPosition(int position) {
    // Reselecting the current row returns false and sends no notifications; otherwise the old row
    // (which may be -1) gets "unSelect" and the new one gets "select".
    if (position != selectedIndex) {
      notifyItemChangedWithPayload(selectedIndex, "unSelect");
      notifyItemChangedWithPayload(position, "select");
      selectedIndex = position;
      return true;
    }
    return false;
  }

  @Override
  public void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
    if (payloads != null && payloads.size() > 0) {
      TextView tvCategory = holder.findView(R.id.tv_category);
      // Only the first payload counts; "select" matches without regard to case, and any other
      // string, such as "unSelect", clears the selection.
      tvCategory.setSelected("select".equalsIgnoreCase((String) payloads.get(0)));
    } else {
      bindItem(holder, position);
    }
  }
}
