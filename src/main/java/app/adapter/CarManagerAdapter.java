/*
 * Lists cars through SingleTypeAdapter and tracks at most one selected row in selectedPosition. A
 * full bind sets the use button and the tag icon from the car's using flag, and records the
 * position of a car that is in use. toggleSelection redraws only the affected rows by posting
 * "enable" or "disable" payloads, which bindItemWithPayloads applies without reloading the image
 * or text. Taps on the use button go to the OnUseClickListener with the row's layout position.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Car;
import com.teltaria.zhanqiAndroid.R;

import java.util.List;

public class CarManagerAdapter extends SingleTypeAdapter<Car> {

  public OnUseClickListener listener;

  /**
   * -1 means no row is selected.
   */
  public int selectedPosition = -1;

  public CarManagerAdapter(List<Car> items, OnUseClickListener listener) {
    super(items);
    this.listener = listener;
  }

  /**
   * 切换选中状态
   */
  public void toggleSelection(int position) {
    // Toggling the selected row again clears the selection. Toggling another row disables the old
    // one first. Example: with 2 selected, toggling 5 posts "disable" to row 2 and "enable" to row
    // 5, then sets selectedPosition to 5. With nothing selected, "disable" is posted for position
    // -1.
    if (position == selectedPosition) {
      notifyItemChangedWithPayload(selectedPosition, "disable");
      selectedPosition = -1;
    } else {
      notifyItemChangedWithPayload(selectedPosition, "disable");
      notifyItemChangedWithPayload(position, "enable");
      selectedPosition = position;
    }
  }

  @Override
  public void initViews(HeaderFooterAdapter.BaseViewHolder holder) {
    // Without a listener, no click handler is attached at all.
    if (listener != null) {
      holder.findView(R.id.tv_use).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // getLayoutPosition is read at tap time, so the reported position stays current after
            // rows move.
            listener.onUseClick(holder.getLayoutPosition());
          }
        }
      });
    }
  }


  @Override
  public void bindItemWithPayloads(HeaderFooterAdapter.BaseViewHolder holder, int position, List<Object> payloads) {
    // An empty or missing payload list means a full bind. Otherwise only the first payload is
    // applied, and it must be a String.
    if (payloads == null || payloads.size() == 0) {
      bindItem(holder, position);
    } else {
      Car car = getItem(position);
      if (car == null) {
        return;
      }
      TextView tvUse = holder.findView(R.id.tv_use);
      ImageView ivTag = holder.findView(R.id.iv_use_tag);
      switch ((String) payloads.get(0)) {
        case "enable":
          tvUse.setSelected(true);
          tvUse.setText(R.string.car_manager_disable);
          ivTag.setVisibility(View.VISIBLE);
          break;
        case "disable":
          tvUse.setSelected(false);
          tvUse.setText(R.string.car_manager_enable);
          ivTag.setVisibility(View.GONE);
          break;
      }
    }
  }

  @Override
  public void bindItem(HeaderFooterAdapter.BaseViewHolder holder, int position) {
    Car car = getItem(position);
    if (car == null) {
      return;
    }
    FrescoImage fiImg = holder.findView(R.id.fi_img);
    TextView tvName = holder.findView(R.id.tv_name);
    TextView tvRemainDay = holder.findView(R.id.tv_remain_day);
    TextView tvUse = holder.findView(R.id.tv_use);
    ImageView ivTag = holder.findView(R.id.iv_use_tag);
    fiImg.setImageURI(car.getImage());
    tvName.setText(car.getName());
    tvRemainDay.setText(String.format(tvRemainDay.getResources().getString(R.string.car_manager_remain_day), car.getDay()));
    tvUse.setSelected(car.getUsing() == 1);
    tvUse.setText(car.getUsing() == 1 ? R.string.car_manager_disable : R.string.car_manager_enable);
    ivTag.setVisibility(car.getUsing() == 1 ? View.VISIBLE : View.GONE);
    // A full bind sets selectedPosition only when the car is in use and never clears it. With
    // several cars in use, the last one bound wins.
    if (car.getUsing() == 1) {
      selectedPosition = position;
    }
  }


  @Override
  public int getItemLayout() {
    return R.layout.item_car_manager;
  }

  public interface OnUseClickListener {
    void onUseClick(int position);
  }
}
