/*
 * Lists props with at most one selected entry, tracked in selectedIndex, and updates rows through
 * string payloads so selection changes and count reductions redraw only the affected parts.
 * selectPosition moves the highlight with an unSelect and select pair of payloads. reduceItemCount
 * lowers the selected prop's count and removes the prop at zero. onBindViewHolder applies the
 * payloads, or does a full bind when there are none.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class PropsAdapter2 extends SingleTypeAdapter<Props> {

    /**
     * -1 means nothing is selected.
     */
    public int selectedIndex = -1;

    public PropsAdapter2(List<Props> items, OnItemClickListener clickListener) {
        super(items, clickListener);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_props_interactive;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void selectPosition(int position, boolean clear) {
        // Passing clear sends select again for the current position even when it is unchanged;
        // otherwise reselecting the same position does nothing.
        if (clear || position != selectedIndex) {
            if (position != selectedIndex) {
                // 把selectIndex取消选择
                notifyItemChangedWithPayload(selectedIndex, "unSelect");
            }
            // 选择新的position
            notifyItemChangedWithPayload(position, "select");
            selectedIndex = position;
        }
    }

    public void reduceItemCount(Props props, int reduceCount) {
        Props data = getItem(selectedIndex);
        // Acts only when the selected item has the same id as props; any other prop is left alone.
        if (data != null && data.getId() == props.getId()) {
            int leftCount = data.getCount() - reduceCount;
            if (leftCount == 0) {
                remove(data);
            } else {
                data.setCount(leftCount);
                // Counts above 99 display as 99+, so a change that stays above 99 needs no redraw:
                // 150 to 120 is skipped, while 100 to 98 is redrawn.
                if (leftCount < 100) {
                    notifyItemChangedWithPayload(selectedIndex, "reduceCount");
                }
            }
        }
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, int position) {
        Props data = getItem(position);
        if (data != null) {
            View container = viewHolder.itemView;
            FrescoImage image = viewHolder.findView(R.id.iv_img);
            TextView nameView = viewHolder.findView(R.id.tv_name);
            TextView countView = viewHolder.findView(R.id.tv_num);
            image.setImageURI(data.getSmallImg());
            int count = data.getCount();
            // A count of one or less hides the number entirely.
            if (count > 1) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                countView.setVisibility(View.GONE);
            }
            nameView.setText(data.getName());
            // Both the row and the name are set on every bind, so recycled rows do not keep
            // another row's selection.
            if (position == selectedIndex) {
                container.setSelected(true);
                nameView.setSelected(true);
            } else {
                container.setSelected(false);
                nameView.setSelected(false);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position, List<Object> payloads) {
        // An empty payload list is treated like no payload and gets a full bind.
        if (payloads == null || payloads.size() == 0) {
            bindItem(viewHolder, position);
        } else {
            Props data = getItem(position);
            if (data != null) {
                View container = viewHolder.itemView;
                TextView nameView = viewHolder.findView(R.id.tv_name);
                TextView countView = viewHolder.findView(R.id.tv_num);
                // Payloads are applied in order, and every payload must be a String or the
                // cast throws.
                for (Object payload : payloads) {
                    String action = (String) payload;
                    switch (action) {
                        case "select":
                            container.setSelected(true);
                            nameView.setSelected(true);
                            break;

                        case "unSelect":
                            container.setSelected(false);
                            nameView.setSelected(false);
                            break;

                        case "reduceCount":
                            int count = data.getCount();
                            if (count > 1) {
                                countView.setText(count > 99 ? "99+" : String.valueOf(count));
                            } else {
                                // This payload never sets VISIBLE, so it relies on the full bind
                                // having shown the number.
                                countView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
    }

}
