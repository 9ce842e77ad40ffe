/*
 * Shows a JSONArray of attachment objects in a RecyclerView, one letter_attachment_item_view per
 * element, reading its "img", "cnt" and "name" keys. setData replaces the array and refreshes the
 * whole list; until it is first called the list reports zero items.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    /**
     * Null until setData runs; getItemCount treats that as an empty list.
     */
    private JSONArray data;

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length();
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        JSONObject obj = data.optJSONObject(position);
        holder.image.setImageURI(obj.optString("img"));
        // optInt yields 0 when "cnt" is missing, which hides the badge.
        int count = obj.optInt("cnt");
        // Badge rules: above 99 shows "99+", 2 to 99 shows the number, and 1 or less hides it;
        // e.g. 150 gives "99+" and 5 gives "5".
        if (count > 99) {
            // Visibility is set in every branch because a recycled holder keeps the state of its
            // previous row.
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText("99+");
        } else if (count > 1) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(String.valueOf(count));
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        holder.nameView.setText(obj.optString("name"));
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_attachment_item_view, parent, false);
        return new AttachmentViewHolder(view);
    }

    public void setData(JSONArray data) {
        // A null argument becomes an empty array, so later length calls still work.
        this.data = data == null ? new JSONArray() : data;
        notifyDataSetChanged();
    }

    /**
     * Finds the three child views once per inflated row, so binding does not search the view tree
     * again.
     */
    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private FrescoImage image;
        private TextView countView;
        private TextView nameView;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.letter_attachment_image);
            countView = itemView.findViewById(R.id.letter_attachment_count);
            nameView = itemView.findViewById(R.id.letter_attachment_name);
        }
    }
}
