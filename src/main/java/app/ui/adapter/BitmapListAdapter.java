/*
 * Declares a RecyclerView adapter and view holder for a list of bitmaps. The count is zero while
 * the list is null, and binding and holder creation do no work.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BitmapListAdapter extends RecyclerView.Adapter<BitmapListAdapter.BitmapViewHolder> {
    private List<Bitmap>bitmaps;

    public BitmapListAdapter() {

    }

    @Override
    public int getItemCount() {
        if (bitmaps == null) {
            return 0;
        }
        // Reports six rows more than the bitmap count, so 4 bitmaps give 10.
        return bitmaps.size() + 6;
    }

    @Override
    public void onBindViewHolder(BitmapViewHolder holder, final int position) {

    }

    @Override
    public BitmapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    public class BitmapViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public BitmapViewHolder(View itemView) {
            super(itemView);
        }
    }
}
