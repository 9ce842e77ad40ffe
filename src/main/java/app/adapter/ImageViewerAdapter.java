/*
 * Supplies ViewPager pages that each show one image, inflating a page once per position and
 * keeping it in viewCache so a page that is destroyed and recreated reuses the same loaded view.
 * On first creation the image file is fetched through FrescoUtil. Animated GIF and WebP files play
 * in the placeholder, while other files go to the SubsamplingScaleImageView with zoom limits
 * derived from the image and screen sizes. A failed fetch drops the cached page so the next
 * instantiation starts over, and single taps on the page go to the same listener as clicks on the
 * image.
 */
package app.adapter;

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

import g.d.a.a.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageViewerAdapter extends PagerAdapter {

    /**
     * Keyed by page position. Entries are not cleared in destroyItem, so views stay in memory for
     * the adapter's lifetime unless their fetch fails.
     */
    public SparseArray<View>   viewCache = new SparseArray<>();
    public List<Image> images;
    public View.OnClickListener clickListener;

    public ImageViewerAdapter(List<Image> images, View.OnClickListener clickListener) {
        // A null list becomes empty, so getCount and getImage need no null checks.
        this.images = (images == null ? new ArrayList<>() : images);
        this.clickListener = clickListener;
    }

    public Image getImage(int position) {
        // Returns null for any position outside 0 to size-1, including negative ones.
        if (position >= 0 && position <= images.size() - 1) {
            return images.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; the view stays in viewCache for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewCache.get(position);
        if (view == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_viewer_item, container, false);
            viewCache.put(position, view);
            final View  view0 = view;
            FrescoImage placeholder = view.findViewById(R.id.iv_placeholder);
            SubsamplingScaleImageView image = view.findViewById(R.id.iv_image);
            GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event lets the detector receive the rest of the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (clickListener != null) {
                        clickListener.onClick(view0);
                    }
                    return true;
                }
            });
            view.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
            placeholder.setAspectRatio(1.781f);
            image.setOnClickListener(clickListener);
            image.setDoubleTapZoomDuration(200);
            Image item = getImage(position);
            if (item != null) {
                String imageUrl = item.getSrc();
                // Drops everything from the imageView2 marker onward, so the file is fetched from
                // the URL without those parameters; the MIME check below uses the same trimmed
                // URL.
                if (imageUrl.contains("?imageView2/")) {
                    imageUrl = imageUrl.substring(0, imageUrl.indexOf("?imageView2/"));
                }
                final String sourceUrl = imageUrl;
                FrescoUtil.fetchImageFile(imageUrl, true, new FrescoUtil.BaseFileDataSubscriber(image.getContext()) {

                    @Override
                    public void onFileReady(@NonNull File imageFile) {
                        // Animated formats play in the placeholder with autoplay, sized by the
                        // item's declared width and height when both are positive. The zoomable
                        // view keeps the visibility the layout gave it.
                        if ("image/gif".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl)) || "image/webp".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl))) {
                            if (item.getWidth() > 0 && item.getHeight() > 0) {
                                placeholder.setAspectRatio(1f * item.getWidth() / item.getHeight());
                            }
                            placeholder.setController(Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.fromFile(imageFile))
                                    .setAutoPlayAnimations(true) //gif自动播放
                                    .build());
                        } else {
                            // For static images, dimensions come from the item when both are
                            // positive, otherwise from the file. inJustDecodeBounds reads only the
                            // size without decoding pixels, and the out values stay non-positive
                            // if the file cannot be read.
                            image.setVisibility(View.VISIBLE);
                            int imageWidth = 0;
                            int imageHeight = 0;
                            if (item.getWidth() > 0 && item.getHeight() > 0) {
                                imageWidth = item.getWidth();
                                imageHeight = item.getHeight();
                            } else {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                                imageWidth = options.outWidth;
                                imageHeight = options.outHeight;
                            }
                            b_2 imageSource = b_2.b(imageFile.getAbsolutePath());
                            if (imageWidth > 0 && imageHeight > 0) {
                                imageSource.a(imageWidth, imageHeight);
                                // The double-tap scale is the larger of the two screen-to-image
                                // ratios, and the zoom limit is twice that. Example: a 1080x1920
                                // screen and a 540x480 image give 2.0 and 4.0, so a double tap
                                // zooms to 4.0 and the maximum is 8.0.
                                float scaleWidth = 1.0f * ZhanqiApplication.ScreenWidth / imageWidth;
                                float scaleHeight = 1.0f * ZhanqiApplication.ScreenHeight / imageHeight;
                                float scale = (scaleWidth > scaleHeight ? scaleWidth : scaleHeight);
                                image.setDoubleTapZoomScale(scale);
                                image.setMaxScale(scale * 2);
                            } else {
                                // Without usable dimensions, fixed scales of 2 and 4 are used.
                                image.setDoubleTapZoomScale(2.0f);
                                image.setMaxScale(4.0f);
                            }
                            image.a(imageSource, b_2.a(R.drawable.ic_default_room_cover));
                            // Hidden only after the zoomable view has its source, so the
                            // placeholder covers the page until then.
                            placeholder.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Forgetting the page makes the next instantiateItem for this position
                        // inflate a new view and fetch again.
                        viewCache.remove(position);
                    }
                });
            }
        }
        // Cached views are added again on each instantiation, so destroyItem must have removed
        // them first.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because instantiateItem returns the page view itself.
        return view == object;
    }

}
