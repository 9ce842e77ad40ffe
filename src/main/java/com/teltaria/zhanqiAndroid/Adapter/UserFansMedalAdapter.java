/*
 * Shows a list of fan medals, one row per MyActiviMedalBean.ListBean, through the framework's
 * recycler adapter base. onCreateDataViewHolder inflates a row and wraps it in ItemHolder, whose
 * constructor binds the row's views and attaches the shared click listener. setData then fills a
 * holder for a position, showing or hiding a status icon and a mask view from the bean's status
 * and days left. showMedalDialog builds a fixed-size dialog from the stored context.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.list.BaseRecyclerViewAdapter;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.MyActiviMedalBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.ThrottledClickListener;
import app.recycler.ItemViewHolder;

public class UserFansMedalAdapter extends BaseRecyclerViewAdapter<MyActiviMedalBean.ListBean, UserFansMedalAdapter.ItemHolder> {


    private View.OnClickListener itemClickListener = v -> {
        // The tag is the row position stored by setData, which sets it only for non-null items.
        int value = (Integer) v.getTag();

    };

    /**
     * Kept so showMedalDialog can inflate its layout and build the dialog after construction.
     */
    private Context context;

    public UserFansMedalAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public UserFansMedalAdapter.ItemHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_user_medal_activi, parent);
        return new ItemHolder(view);
    }


    @Override
    public void setData(UserFansMedalAdapter.ItemHolder holder, int position, MyActiviMedalBean.ListBean data) {
        // A null item collapses the row instead of binding it, so its tag and child views keep
        // whatever an earlier bind left on this recycled holder.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Shown again because a recycled holder may have been hidden for a null item earlier.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.itemView.setTag(position);
        // Status 1 shows the icon; any other value hides it.
        holder.ivCurrentStatus.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // The mask shows when the days left are zero or below. For example, leftDay 0 or -3 shows
        // it and 1 hides it.
        holder.viewOverDueMask.setVisibility(data.getLeftDay() <=0 ? View.VISIBLE : View.GONE);

    }


    public class ItemHolder extends ItemViewHolder {

        @BindView(R.id.iv_current_status)
        public ImageView ivCurrentStatus;
        @BindView(R.id.fci_image)
        public FrescoImage fciImage;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.view_over_due_mask)
        public RelativeLayout viewOverDueMask;

        public ItemHolder(View itemView) {
            super(itemView);
            // Binding has to happen here, before any setData call reads these fields.
            ButterKnife.bind(this, itemView);
            // Every row shares this one listener, which tells rows apart only by the tag.
            itemView.setOnClickListener(itemClickListener);
        }
    }

    private void showMedalDialog(boolean isCurrentWearing) {
        // Inflated with no parent, so the dialog's setView supplies the container.
        View viewUpdate = LayoutInflater.from(context).inflate(R.layout.dialog_medal_manager_activi_msg, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(viewUpdate)
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // The size is given as 270 by 273 dp and converted to pixels for setLayout.
        dialog.getWindow().setLayout(ZhanqiApplication.dip2px(270.0F), ZhanqiApplication.dip2px(273.0F));
        TextView tvTitle = (TextView) viewUpdate.findViewById(R.id.tv_check_update_version);
        TextView tvContent = (TextView) viewUpdate.findViewById(R.id.tv_check_update_content);
        View tvSure = viewUpdate.findViewById(R.id.tv_dialog_sure);
        View tvCancel = viewUpdate.findViewById(R.id.tv_dialog_cancel);

        tvSure.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
            }
        });
        tvCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Cancel only dismisses; the dialog also closes on a touch outside it.
                dialog.dismiss();
            }
        });
    }
}
