/*
 * Supplies ViewPager pages that each show one image from a list of Image entries. Each page is
 * inflated once per position and kept in viewCache, so instantiateItem reuses it while destroyItem
 * only detaches it from the container. The image file is fetched through FrescoUtil. GIF and WebP
 * files play in the Fresco placeholder, while other formats load into a SubsamplingScaleImageView
 * with zoom limits derived from the image and screen sizes. Single taps on a page go to the click
 * listener given at construction.
 */
package app.ui.adapter;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.media.MediaUtils;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import com.davemorrissey.labs.subscaleview.ImageSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<Image> data;
    /**
     * Built pages keyed by position. An entry is removed only when loading fails.
     */
    private SparseArray<View> viewCache = new SparseArray<>();
    private View.OnClickListener clickListener;

    /**
     * A null list becomes an empty one, so getCount returns 0.
     */
    public ImagePagerAdapter(List<Image> data, View.OnClickListener listener) {
        this.data = data == null ? new ArrayList<>() : data;
        this.clickListener = listener;
    }

    public Image getImage(int position) {
        // Out-of-range positions return null; for example, with three images only positions 0 to 2
        // yield an entry.
        if (position < 0 || position > data.size() - 1) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //这句话只是析构View，而不是清除内存空间。
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A cached page is added back without reloading its image.
        View itemView = viewCache.get(position);
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.image_viewer_item, container, false);
            viewCache.put(position, itemView);
            final View finalItemView = itemView;

            //init
            FrescoImage placeholder = (FrescoImage) finalItemView.findViewById(R.id.iv_placeholder);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) finalItemView.findViewById(R.id.iv_image);

            // onDown must return true for the detector to receive the rest of the gesture.
            // onSingleTapConfirmed fires only once the tap cannot become a double tap, then passes
            // the page view to clickListener.
            GestureDetector gestureDetector = new GestureDetector(finalItemView.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (clickListener != null) {
                        clickListener.onClick(finalItemView);
                    }
                    return true;
                }
            });

            finalItemView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

            // Initial ratio for the placeholder, kept until a GIF or WebP with a known size
            // replaces it.
            placeholder.setAspectRatio(1.781f);

            imageView.setOnClickListener(clickListener);

            // The double-tap zoom animates over 200 milliseconds.
            imageView.setDoubleTapZoomDuration(200);

            Image imageInfo = getImage(position);
            if (imageInfo != null) {

                String src = imageInfo.getSrc();
                // Cuts everything from the first "?imageView2/" onward; for example,
                // "a.jpg?imageView2/1/w/200" becomes "a.jpg", so both the fetch and the mime check
                // use the bare path.
                if (src.contains("?imageView2/")) {
                    src = src.substring(0, src.indexOf("?imageView2/"));
                }
                final String sourceUrl = src;
                FrescoUtil.fetchImageFile(src, true, new FrescoUtil.BaseFileDataSubscriber(imageView.getContext()) {
                    @Override
                    public void onFileReady(@NonNull File result) {
                        // The mime check uses the stripped source. GIF and WebP play animated in
                        // the placeholder view; other formats go to the zoomable view.
                        if ("image/gif".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl)) ||
                                "image/webp".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl))) {
                            // The placeholder ratio is taken from the entry only when both sides
                            // are positive.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                placeholder.setAspectRatio(imageInfo.getWidth() * 1.0f / imageInfo.getHeight());
                            }
                            placeholder.setController(Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.fromFile(result))
                                    .setAutoPlayAnimations(true)
                                    .build());
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            int width,height;
                            // Sizes come from the entry, or else from the file header. With
                            // inJustDecodeBounds set, decodeFile fills outWidth and outHeight
                            // without decoding pixels.
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                width = imageInfo.getWidth();
                                height = imageInfo.getHeight();
                            } else {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(result.getAbsolutePath(), options);
                                width = options.outWidth;
                                height = options.outHeight;
                            }
                            ImageSource source = ImageSource.uri(result.getAbsolutePath());
                            // The double-tap scale is the larger of the two screen-to-image
                            // ratios, and the max scale is twice that. For example, a 1080x1920
                            // screen and a 540x1920 image give ratios 2 and 1, so double tap zooms
                            // to 2 and the max is 4.
                            if (width >0 && height>0) {
                                source.dimensions(width, height);
                                float scaleX = (float) ZhanqiApplication.ScreenWidth / width;
                                float scaleY = (float) ZhanqiApplication.ScreenHeight / height;
                                if (scaleX > scaleY) {
                                    scaleY = scaleX;
                                }
                                imageView.setDoubleTapZoomScale(scaleY);
                                imageView.setMaxScale(scaleY * 2);
                            } else {
                                // With unknown sizes, the fallback is a fixed 2x double tap and a
                                // 4x maximum.
                                imageView.setDoubleTapZoomScale(2f);
                                imageView.setMaxScale(4f);
                            }
                            // The drawable resource serves as a preview while the file loads into
                            // the zoomable view.
                            imageView.setImage(source, ImageSource.resource(R.drawable.ic_default_room_cover));
                            placeholder.setVisibility(View.GONE);
                        }

                    }

                    // On failure the placeholder stays visible and the cached view is dropped, so the
                    // page loads again when it is next built.
                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        viewCache.remove(position);
                    }
                });
            }
        }
        // Both fresh and cached pages are added here. The view itself is the page key that
        // isViewFromObject compares against.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
