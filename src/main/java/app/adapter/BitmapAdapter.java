/*
 * RecyclerView adapter over a public list of bitmaps whose view-holder creation and binding are
 * empty stubs; the holder only declares an ImageView field.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BitmapAdapter extends RecyclerView.Adapter<BitmapAdapter.BitmapViewHolder> {

    public List<Bitmap> bitmaps;

    @Override
    public BitmapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BitmapViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows; otherwise the count is the list size plus six.
        return bitmaps == null ? 0 : bitmaps.size() + 6;
    }

    public class BitmapViewHolder extends RecyclerView.ViewHolder {
        public BitmapViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView imageView;
    }
}
