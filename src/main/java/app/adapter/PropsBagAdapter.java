/*
 * Shows the user's prop items in a grid and opens a use dialog when one is tapped. A tap records
 * selectedPosition and shows one lazily created PropsUseDialog that is reused afterwards. When a
 * prop changes, onPropsUpdated checks it against the selected item by id. An item whose count has
 * reached zero is taken out through the PropsRemover and the dialog is hidden. Otherwise the grid
 * and the dialog are refreshed. The dialogType value picks the name colour and is passed to the
 * dialog as its environment.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.PropsBagPagerAdapter.PropsRemover;
import app.util3.PropsManager;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.List;

public class PropsBagAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
  public List<Props> propsList;
  public Context context;
  public PropsUseDialog useDialog;
  public PropsUseDialog.PropsUseListener listener;

  public int dialogType;
  /**
   * Starts at 0, so before any tap the first item counts as selected when it exists.
   */
  public int selectedPosition;

  public PropsBagAdapter(Context context, List<Props> propsList, PropsUseDialog.PropsUseListener listener,
                         int dialogType) {
    this.context = context;
    this.propsList = propsList;
    this.listener = listener;
    this.dialogType = dialogType;
  }

  public void onPropsUpdated(Props props, int position, @NonNull PropsRemover remover) {
    Props selectedProps = (Props) getItem(selectedPosition);
    // Updates for any prop other than the selected one are ignored.
    if (selectedProps != null && selectedProps.getId() == props.getId()) {
      int usedCount = selectedProps.getCount();
      // A count of zero means the item is gone, so it is removed and the dialog is hidden instead
      // of being refreshed.
      if (usedCount == 0) {
        remover.removeProps(selectedProps);
        if (useDialog != null) {
          useDialog.hide();
        }
      } else {
        selectedProps.setCount(usedCount);
        notifyDataSetChanged();
        if (useDialog != null) {
          useDialog.refresh();
        }
      }

      // Checked in both branches, after removal or refresh, so the shared prop manager reloads
      // whenever the item asks for it.
      if (selectedProps.shouldReload()) {
        PropsManager.getInstance().reload();
      }
    }
  }

  @Override
  public int getCount() {
    return propsList.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns null for negative positions and for positions at or past the size, including any
    // position when the list is empty.
    if (position < 0 || position > propsList.size() - 1) {
      return null;
    }
    return propsList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    BagHolder holder;
    View view;
    if (convertView == null) {
      holder = new BagHolder();
      view = LayoutInflater.from(context).inflate(R.layout.zqm_bag_pan_item, null);
      holder.setIcon((FrescoImage) view.findViewById(R.id.iv_img));
      holder.setName((TextView) view.findViewById(R.id.tv_name));
      holder.setCount((TextView) view.findViewById(R.id.tv_num));
      // 场景 3、4 使用辅助文字颜色
      if (dialogType == 3 || dialogType == 4) {
        holder.getName().setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_E_content_color_auxiliary));
      } else {
        holder.getName().setTextColor(context.getResources().getColor(com.zhihu.matisse.R.color.lv_B_title_color));
      }
      view.setTag(holder);
    } else {
      holder = (BagHolder) convertView.getTag();
      view = convertView;
    }

    Props props = propsList.get(position);
    if (props != null) {
      holder.getIcon().setImageURI(props.getSmallImg());

      holder.getName().setText(props.getName());
      int count = props.getCount();
      // A count of 0 or 1 hides the number; 5 shows "5" and 150 shows "99+".
      if (count > 1) {
        holder.getCount().setVisibility(View.VISIBLE);
        holder.getCount().setText(count > 99 ? "99+" : String.valueOf(count));
      } else {
        holder.getCount().setVisibility(View.GONE);
      }
    }
    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Recorded before the dialog opens, so a later onPropsUpdated compares against the item that
    // was tapped.
    selectedPosition = position;
    Props props = propsList.get(position);
    if (props != null) {
      // The listener and environment are set once, when the dialog is created; later taps only
      // swap the prop.
      if (useDialog == null) {
        useDialog = new PropsUseDialog(context, R.style.UserInfoDialog)
                .setListener(listener)
                .setEnv(dialogType);
      }
      useDialog.setProps(props);
      useDialog.show();
      Window window = useDialog.getWindow();
      if (window != null) {
        // Applied after show(), and sets the width to 280 dp with a content-sized height.
        window.setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
      }
    }
  }

  public Props getSelectedProps() {
    return (Props) getItem(selectedPosition);
  }

  public static class BagHolder {
    public FrescoImage icon;
    public TextView name;
    public TextView count;

    public FrescoImage getIcon() {
      return icon;
    }

    public void setIcon(FrescoImage icon) {
      this.icon = icon;
    }

    public TextView getName() {
      return name;
    }

    public void setName(TextView name) {
      this.name = name;
    }

    public TextView getCount() {
      return count;
    }

    public void setCount(TextView count) {
      this.count = count;
    }
  }
}
