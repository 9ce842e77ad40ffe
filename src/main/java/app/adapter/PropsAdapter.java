/*
 * Shows props as icon-and-count cells in a RecyclerView. A null list, whether passed in or set
 * later, becomes an empty list, and setProps redraws the whole list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.R;

import java.util.ArrayList;
import java.util.List;

public class PropsAdapter extends RecyclerView.Adapter<PropsAdapter.PropsViewHolder> {

    public List<Props> props;

    public PropsAdapter(List<Props> props) {
        // The given list is kept without copying, so later changes the caller makes appear after
        // the next notify.
        this.props = props == null ? new ArrayList<>() : props;
    }

    public void setProps(List<Props> props) {
        this.props = props == null ? new ArrayList<>() : props;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return props != null ? props.size() : 0;
    }

    @Override
    public PropsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PropsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mission_props_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(PropsViewHolder holder, int position) {
        Props p = props.get(position);
        // A null entry leaves the recycled holder's old icon and count in place.
        if (p != null) {
            holder.icon.setImageURI(p.getSmallImg());

            int count = p.getCount();
            // Counts above 99 are capped in the text: 150 shows "99+" and 99 shows "99".
            holder.countView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public static class PropsViewHolder extends RecyclerView.ViewHolder {
        public FrescoImage icon;
        public TextView countView;

        /**
         * Views are looked up once per holder, so binding does no lookups.
         */
        public PropsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.fi_props_img);
            countView = itemView.findViewById(R.id.tv_props_count);
        }
    }

}
