/*
 * Shows the videos from a MediaStorage as a grid of square tiles, each with a thumbnail and a
 * duration label. Clicks go through the adapter itself: each holder stores itself as its item
 * view's tag, and onClick reads it back to find the position and hand the VideoClip to an
 * OnMediaClickListener. A thumbnail comes from the clip's cover file when that file exists.
 * Otherwise a gray placeholder is shown and ThumbnailGenerator is asked for a bitmap, which
 * arrives later through a callback.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ksy.media.MediaStorage;
import com.teltaria.zhanqiAndroid.ksy.media.ThumbnailGenerator;

import app.shortvideo.clip.VideoClip;

import java.io.File;
import java.util.List;

public class MediaGalleryAdapter extends RecyclerView.Adapter<MediaGalleryAdapter.MediaViewHolder> implements View.OnClickListener{

    /**
     * Taken from mediaStorage.getVideos() once in the constructor; getItemCount, binding and click
     * lookups all read this same list.
     */
    private List<VideoClip> items;
    private MediaStorage mediaStorage;
    private ThumbnailGenerator thumbnailGenerator;
    private OnMediaClickListener itemClickListener;
    private ViewGroup.LayoutParams layoutParams;

    public MediaGalleryAdapter(MediaStorage mediaStorage,
                               ThumbnailGenerator thumbnailGenerator){
        this.mediaStorage = mediaStorage;
        this.thumbnailGenerator = thumbnailGenerator;
        this.items = mediaStorage.getVideos();
    }

    public void setItemClickListener(OnMediaClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the MediaViewHolder set in its constructor, so every item view created here
        // carries one.
        MediaViewHolder holder = (MediaViewHolder) v.getTag();
        final int position = holder.getAdapterPosition();
        if(itemClickListener != null){
            itemClickListener.onItemClick(items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bindThumbnail(items.get(position), holder);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_layout, parent, false);
        // Each tile is a square a quarter of the screen width wide; for example, a 1080 px wide
        // screen gives 270 by 270 px tiles.
        int width = parent.getContext().getResources().getDisplayMetrics().widthPixels / 4;
        this.layoutParams = view.getLayoutParams();
        this.layoutParams.width = width;
        this.layoutParams.height = width;
        view.setLayoutParams(this.layoutParams);
        // One listener, this adapter, serves every tile, and the clicked view's tag identifies the
        // row.
        view.setOnClickListener(this);
        return new MediaViewHolder(view);
    }

    /**
     * True only for a non-null path naming something that exists on disk; a path that points
     * nowhere counts as not local.
     */
    private boolean isLocalFile(String path){
        if(path == null){
            return false;
        }
        File file = new File(path);
        if(file.exists()){
            return true;
        }

        return false;
    }

    private void bindThumbnail(final VideoClip clip, final MediaViewHolder holder)
    {
        if (clip == null) return;

        // Gray is shown at once so that a recycled tile does not keep the previous clip's picture
        // while the thumbnail is being generated.
        if (clip.coverPath == null || !isLocalFile(clip.coverPath)) {
            holder.thumbnail.setImageDrawable(new ColorDrawable(Color.GRAY));
            thumbnailGenerator.requestThumbnail(clip.status, clip.index, 0, new ThumbnailGenerator.ThumbnailCallback() {
                @Override
                public void onThumbnailReady(int key, Bitmap thumbnail) {
                    // The bitmap is applied only when the holder still shows this clip and the
                    // callback key equals the key made from its status and index.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && items.get(pos) == clip
                            && key == ThumbnailGenerator.makeKey(clip.status, clip.index))
                        holder.thumbnail.setImageBitmap(thumbnail);
                }
            });
        } else {
            // The cover path is turned into a file URI for the Fresco image view.
            String localPath = "file://" + clip.coverPath;
            holder.thumbnail.setImageURI(localPath);
        }

        // kind is treated as milliseconds, e.g. 125400 rounds to 125 s and shows "2:05". Zero or
        // below clears the text.
        if (clip.kind > 0) {
            int duration = Math.round(clip.kind / 1000f); //单位：秒
            int minute = duration / 60;
            int second = duration % 60;
            holder.duration.setText(String.format(String.format("%d:%02d", minute, second)));
        } else {
            holder.duration.setText("");
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder{
        private FrescoImage thumbnail;
        private TextView duration;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = (FrescoImage) itemView.findViewById(R.id.gallery_item_view);
            duration = (TextView) itemView.findViewById(R.id.gallery_item_duration);
            itemView.setTag(this);
        }
    }

    public interface OnMediaClickListener{
        void onItemClick(VideoClip clip);
    }
}
