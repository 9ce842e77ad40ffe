/*
 * Shows the recorded videos that MediaStorage returns as a grid of square thumbnails with
 * durations. Binding uses the file path in item.title when that file exists. Otherwise it shows a
 * gray placeholder and asks ThumbnailGenerator for an image, whose callback applies it only if the
 * holder still shows the same item. The adapter itself is the click listener for every row; it
 * finds the holder through the view tag and passes the RecordInfo to MediaItemClickListener.
 */
package app.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ksy.media.MediaStorage;
import com.teltaria.zhanqiAndroid.ksy.media.ThumbnailGenerator;

import app.common.module.shortvideo.model.RecordInfo;

import java.io.File;
import java.util.List;

public class MediaGalleryAdapter extends RecyclerView.Adapter<MediaGalleryAdapter.MediaViewHolder> implements View.OnClickListener {
    private List<RecordInfo> items;
    private ThumbnailGenerator thumbnailGenerator;
    private MediaStorage storage;
    private ViewGroup.LayoutParams layoutParams;
    private MediaItemClickListener clickListener;


    public MediaGalleryAdapter(MediaStorage storage, ThumbnailGenerator thumbnailGenerator) {
        this.storage = storage;
        this.thumbnailGenerator = thumbnailGenerator;
        // The list is taken from storage once, here at construction.
        items = this.storage.getVideoList();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View view)
    {
        // The tag is set in the MediaViewHolder constructor, so one listener can serve every row.
        MediaViewHolder holder = (MediaViewHolder)view.getTag();
        int position = holder.getAdapterPosition();
        if (clickListener != null) {
            clickListener.onItemClick(items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        RecordInfo item = items.get(position);
        bindItem(item, holder);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout, parent, false);
        DisplayMetrics metrics = parent.getContext().getResources().getDisplayMetrics();
        // The cell size comes from the screen width over 4 columns; a 1080 px screen gives 270 x
        // 270 px cells.
        int spanSize = 4;
        int itemWidth = metrics.widthPixels / spanSize;
        layoutParams = root.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        root.setLayoutParams(layoutParams);
        root.setOnClickListener(this);
        return new MediaViewHolder(root);
    }

    private void bindItem(final RecordInfo item, final MediaViewHolder holder) {
        if (item == null) {
            return;
        }

        final ThumbnailGenerator.ThumbnailCallback tc = new ThumbnailGenerator.ThumbnailCallback() {
            @Override
            public void onThumbnailReady(int key, Bitmap bitmap) {
                // the holder may have been rebound to another item meanwhile
                int pos = holder.getAdapterPosition();
                // The key is built from the same item.height and item.recordId passed to
                // loadThumbnail, so only the bitmap for this item's request is applied.
                if (pos != RecyclerView.NO_POSITION && items.get(pos) == item
                        && key == ThumbnailGenerator.makeKey(item.height, item.recordId)) {
                    holder.thumbnailView.setImageBitmap(bitmap);
                }
            }
        };

        if (item.title != null && fileExists(item.title)) {
            String thumbnailPath = "file://" + item.title;
            holder.thumbnailView.setImageURI(thumbnailPath);
        } else {
            // The gray fill stays until the callback delivers a bitmap for this holder.
            holder.thumbnailView.setImageDrawable(new ColorDrawable(Color.GRAY));
            thumbnailGenerator.loadThumbnail(item.height, item.recordId, 0, tc);
        }

        if (item.width > 0) {
            // item.width is divided by 1000 and rounded, e.g. 125400 gives 125, shown as 2:05.
            // Only positive values set the text; other values clear it.
            int duration = Math.round(item.width / 1000.0f);
            int min = duration / 60;
            int sec = duration % 60;
            // The outer String.format receives finished text with no format specifiers, so it
            // returns it unchanged.
            holder.durationView.setText(String.format(String.format("%d:%02d", min, sec)));
        } else {
            holder.durationView.setText("");
        }
    }

    /**
     * Returns false for a null path and otherwise File.exists.
     */
    private boolean fileExists(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        return f.exists();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        private FrescoImage thumbnailView;
        private TextView durationView;

        public MediaViewHolder(View root) {
            super(root);
            thumbnailView = (FrescoImage) root.findViewById(R.id.gallery_item_view);
            durationView = (TextView) root.findViewById(R.id.gallery_item_duration);
            // Stores the holder on its root view for the adapter's onClick.
            root.setTag(this);
        }
    }

    /**
     * With no listener set, taps are ignored.
     */
    public void setOnItemClickListener(MediaItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MediaItemClickListener {
        void onItemClick(RecordInfo item);
    }
}
