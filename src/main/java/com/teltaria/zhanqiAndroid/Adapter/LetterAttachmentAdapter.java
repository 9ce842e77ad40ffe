/*
 * Lists the attachments of a private letter in a RecyclerView, one JSON object per row with its
 * image, name and quantity. setData swaps the array and redraws every row; until it is first
 * called, the list shows no rows.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 私信附件 adapter
 */

public class LetterAttachmentAdapter extends RecyclerView.Adapter<LetterAttachmentAdapter.LetterViewHolder> {

    private JSONArray data;

    public void setData(JSONArray data) {
        // Null input becomes an empty array, so getItemCount and binding always see a valid array.
        this.data = (data == null) ? new JSONArray() : data;
        this.notifyDataSetChanged();
    }

    @Override
    public LetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.letter_attachment_item_view, parent, false);
        return new LetterViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(LetterViewHolder holder, int position) {
        JSONObject object = data.optJSONObject(position);

        holder.letterAttachmentImage.setImageURI(object.optString("img"));
        // A missing "cnt" reads as 0. For example, 250 shows "99+", 7 shows "7", and 0 or 1 hides
        // the badge. Each branch sets visibility, so a recycled row does not keep a stale badge.
        int order = object.optInt("cnt");
        if (order > 99) {
            holder.letterAttachmentCount.setVisibility(View.VISIBLE);
            holder.letterAttachmentCount.setText("99+");
        } else if (order > 1) {
            holder.letterAttachmentCount.setVisibility(View.VISIBLE);
            holder.letterAttachmentCount.setText(String.valueOf(order));
        } else {
            holder.letterAttachmentCount.setVisibility(View.GONE);
        }
        holder.letterAttachmentName.setText(object.optString("name"));
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.length();
    }

    /**
     * Looks up the three child views once per inflated row, so binding does no view searches.
     */
    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        private FrescoImage letterAttachmentImage;
        private TextView letterAttachmentCount;
        private TextView letterAttachmentName;

        public LetterViewHolder(View itemView) {
            super(itemView);

            letterAttachmentImage = (FrescoImage) itemView.findViewById(R.id.letter_attachment_image);
            letterAttachmentCount = (TextView) itemView.findViewById(R.id.letter_attachment_count);
            letterAttachmentName = (TextView) itemView.findViewById(R.id.letter_attachment_name);
        }
    }
}
