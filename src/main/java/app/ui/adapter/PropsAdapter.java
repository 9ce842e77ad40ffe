/*
 * Shows props as cells with a small image and a count, and setProps replaces the whole list.
 */
package app.ui.adapter;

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

public class PropsAdapter extends RecyclerView.Adapter<PropsAdapter.PropsHolder> {
    private List<Props> props;

    public PropsAdapter(List<Props> props) {
        // A null list becomes an empty one, so props is never null after the constructor or
        // setProps.
        this.props = props == null ? new ArrayList<>() : props;
    }

    @Override
    public int getItemCount() {
        return props != null ? props.size() : 0;
    }

    @Override
    public void onBindViewHolder(PropsHolder holder, int position) {
        Props props = this.props.get(position);
        // A null entry leaves the recycled cell as it was last bound.
        if (props != null) {
            holder.image.setImageURI(props.getSmallImg());
            int count = props.getCount();
            // Counts above 99 are capped: 150 shows as 99+, while 42 shows as 42.
            String countText = (count > 99) ? "99+" : String.valueOf(count);
            holder.countView.setText(countText);
        }
    }

    @Override
    public PropsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_props_item_view, parent, false);
        return new PropsHolder(view);
    }

    public void setProps(List<Props> props) {
        this.props = props == null ? new ArrayList<>() : props;
        // Full refresh, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public static class PropsHolder extends RecyclerView.ViewHolder {
        private FrescoImage image;
        private TextView countView;

        public PropsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fi_props_img);
            countView = itemView.findViewById(R.id.tv_props_count);
        }
    }
}
