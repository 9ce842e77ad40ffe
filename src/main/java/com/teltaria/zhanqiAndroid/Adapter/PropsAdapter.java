/*
 * Backs one page of the props grid by binding each prop's small image, its name, and a count badge
 * that is hidden for counts of 1 or less and capped at "99+". A tap remembers the tapped index in
 * position and opens one PropsUseDialog that is created once and reused. When the owning page
 * reports a use through onPropsUsed, the used amount is subtracted from the prop at the remembered
 * index. A prop that reaches exactly zero is handed to the page's PropsRemoveTask and the dialog
 * is hidden; otherwise the new count is stored, the grid is rebound and the dialog is refreshed.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.PropsManager;
import com.teltaria.zhanqiAndroid.dialog.PropsUseDialog;

import java.util.List;

public class PropsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<Props> mPropsList;
    private PropsUseDialog.OnPropsUseListener mOnPropsUseListener;
    private PropsUseDialog mDialog;
    /**
     * position is the index of the last tapped cell and is read by onPropsUsed and
     * getCurrentProps. It starts at 0, so before any tap both of them refer to the first prop.
     */
    private int mEnv, position;

    public PropsAdapter(Context context, List<Props> propsList, PropsUseDialog.OnPropsUseListener listener, int env) {
        mContext = context;
        mPropsList = propsList;
        mOnPropsUseListener = listener;
        mEnv = env;
    }

    @Override
    public int getCount() {
        return mPropsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Any index outside 0..size-1 gives null instead of throwing: with 3 props, index 3
        // returns null.
        return position >= 0 && position <= mPropsList.size() - 1 ? mPropsList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PropsViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PropsViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zqm_bag_pan_item, null);
            viewHolder.image = (FrescoImage) convertView.findViewById(R.id.iv_img);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.tv_num);
            // 设定名称颜色
            if (mEnv == 3 || mEnv == 4) {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_E_content_color_auxiliary));
            } else {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.lv_B_title_color));
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PropsViewHolder) convertView.getTag();
        }
        Props props = mPropsList.get(position);
        if (props != null) {
            viewHolder.image.setImageURI(props.getSmallImg());
            viewHolder.nameView.setText(props.getName());
            int count = props.getCount();
            // The badge is hidden for a count of 1 or less and shown otherwise. For example, a
            // count of 150 shows "99+" and a count of 5 shows "5".
            if (count > 1) {
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                viewHolder.countView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
        this.position = position;
        Props props = mPropsList.get(position);
        if (props != null) {
            // The dialog is built lazily on the first tap. Its listener and env are set only then,
            // and later taps just swap the props it shows.
            if (mDialog == null) {
                mDialog = new PropsUseDialog(mContext, R.style.UserInfoDialog);
                mDialog.setOnPropsUseListener(mOnPropsUseListener).setEnv(mEnv);
            }
            mDialog.setProps(props);
            mDialog.show();
            Window window = mDialog.getWindow();
            if (window != null) {
                // The dialog width is fixed at 280dp, converted to pixels, and its height wraps
                // its content.
                window.setLayout(ZhanqiApplication.dip2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void onPropsUsed(Props props, int count, @NonNull PropsPageAdapter.PropsRemoveTask removeTask) {
        Props currProps = (Props) getItem(position);
        // Only a use of the prop at the remembered index is applied, matched by id; a use of any
        // other prop is ignored.
        if (currProps != null && currProps.getId() == props.getId()) {
            int total = currProps.getCount() - count;
            // Only an exact zero removes the prop. Any other result is stored, so using 2 of 5
            // leaves a count of 3.
            if (total == 0) {
                removeTask.remove(currProps);
                if (mDialog != null) {
                    mDialog.hide();
                }
            } else {
                currProps.setCount(total);
                notifyDataSetChanged();
                if (mDialog != null) {
                    mDialog.update();
                }
            }
            // Either branch can trigger a global count refresh when the prop requires a reload.
            if (currProps.shouldReload()) {
                PropsManager.getInstance().refreshCounts();
            }
        }
    }

    public Props getCurrentProps() {
        return (Props) getItem(position);
    }

    /**
     * Caches the cell's views in the view's tag so that recycled cells skip findViewById.
     */
    private static class PropsViewHolder {
        private FrescoImage image;
        private TextView nameView, countView;
    }
}
