/*
 * Pages through a list of Image beans. Each page holds a Fresco placeholder and a
 * SubsamplingScaleImageView. The first time a position is instantiated, its page is inflated,
 * cached, wired for taps, and the full-size source file is fetched through FrescoUtil. When the
 * file is ready, gif and webp play in the placeholder, while other formats load into the zoomable
 * view with zoom limits derived from image and screen size. destroyItem only detaches a page, so a
 * cached view is added back unchanged the next time its position is shown.
 */
package com.teltaria.zhanqiAndroid.Adapter;

import android.graphics.BitmapFactory;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.media.MediaUtils;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.information.Image;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pager of zoomable images. Each page view is built and loaded once per position (again after a
 * failed load), then reused.
 */
public class ImageViewerPagerAdapter extends PagerAdapter {

    /**
     * Never null: a null list from the constructor becomes an empty one.
     */
    private List<Image> data;
    private View.OnClickListener mOnClickListener;
    /**
     * Cached page views keyed by position. They stay cached after detaching, and an entry is
     * removed only when that position's fetch fails.
     */
    private SparseArray<View> mImageViewSparseArray = new SparseArray<>();

    public ImageViewerPagerAdapter(List<Image> list, View.OnClickListener onClickListener) {
        data = (list == null) ? new ArrayList<>() : list;
        mOnClickListener = onClickListener;
    }

    public Image getItem(int position) {
        // Returns null for positions outside the list instead of throwing.
        if (position < 0 || position > (data.size() - 1)) return null;
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching keeps the view in mImageViewSparseArray, which lets instantiateItem reuse it
        // without loading again.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A cached view skips all setup and loading below and is only re-added to the container.
        View itemView = mImageViewSparseArray.get(position);
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.image_viewer_item, container, false);
            mImageViewSparseArray.put(position, itemView);
            FrescoImage placeholder = (FrescoImage) itemView.findViewById(R.id.iv_placeholder);
            SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) itemView.findViewById(R.id.iv_image);

            View finalItemView = itemView;
            // onSingleTapConfirmed fires only once the double-tap window passes, so double taps do
            // not trigger the click listener.
            GestureDetector gestureDetector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(finalItemView);
                    }
                    return true;
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }
            });
            itemView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

            // A default ratio used until real dimensions are known. The gif/webp branch replaces
            // it when the image declares a width and height.
            placeholder.setAspectRatio(1.781f);
            imageView.setOnClickListener(mOnClickListener);
            imageView.setDoubleTapZoomDuration(200);
            Image image = getItem(position);
            if (image != null) {
                // 加载图片到fresco缓存
                String imageUrl = image.getSrc();
                // Cuts everything from the first "?imageView2/" onward, so the fetch targets the
                // unprocessed source address.
                if (imageUrl.contains("?imageView2/"))
                    imageUrl = imageUrl.substring(0, imageUrl.indexOf("?imageView2/"));

                final String sourceUrl = imageUrl;
                FrescoUtil.fetchImageFile(imageUrl, true, new FrescoUtil.BaseFileDataSubscriber(imageView.getContext()) {
                    @Override
                    protected void onFileReady(@NonNull File file) {
                        // The MIME type comes from the trimmed src. Gif and webp play as
                        // animations in the Fresco view, while other formats go to the subsampling
                        // view for zooming.
                        if ("image/gif".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl))
                                || "image/webp".equalsIgnoreCase(MediaUtils.extractMime(sourceUrl))) {
                            // Both dimensions must be positive before the ratio is used, which
                            // avoids dividing by zero.
                            if (image.getWidth() > 0 && image.getHeight() > 0) {
                                placeholder.setAspectRatio(image.getWidth() * 1.0f / image.getHeight());
                            }
                            DraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.fromFile(file))
                                    .setAutoPlayAnimations(true)
                                    .build();
                            placeholder.setController(controller);
                        } else {
                            imageView.setVisibility(View.VISIBLE);

                            // 获取图片的宽高信息
                            int realWidth = 0, realHeight = 0;
                            // Declared dimensions are preferred. Otherwise a bounds-only decode
                            // reads the file header without loading pixels, and a failed decode
                            // leaves non-positive values that reach the fallback below.
                            if (image.getWidth() > 0 && image.getHeight() > 0) {
                                realWidth = image.getWidth();
                                realHeight = image.getHeight();
                            } else {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                realWidth = options.outWidth;
                                realHeight = options.outHeight;
                            }
                            ImageSource imageSource = ImageSource.uri(file.getAbsolutePath());
                            if (realWidth > 0 && realHeight > 0) {
                                imageSource.dimensions(realWidth, realHeight);

                                float scaleW = ZhanqiApplication.ScreenWidth / (float) realWidth;
                                float scaleH = ZhanqiApplication.ScreenHeight / (float) realHeight;
                                // Takes the larger of the two screen-to-image ratios, so a double
                                // tap fills the screen along the image's tighter side. Example:
                                // with a 1080x1920 screen and a 2000x1000 image, scaleW is 0.54
                                // and scaleH is 1.92. Scale becomes 1.92 and the maximum becomes
                                // 3.84.
                                float scale = scaleW > scaleH ? scaleW : scaleH;

                                imageView.setDoubleTapZoomScale(scale);
                                imageView.setMaxScale(scale * 2);
                            } else {
                                // Without usable dimensions, a double tap zooms 2x and the maximum
                                // zoom is 4x.
                                imageView.setDoubleTapZoomScale(2f);
                                imageView.setMaxScale(4f);
                            }
                            ImageSource placeHolder = ImageSource.resource(R.drawable.ic_default_room_cover);
                            imageView.setImage(imageSource, placeHolder);
                            // The Fresco placeholder is hidden only once the zoomable view takes
                            // over. In the gif/webp branch it stays as the visible image.
                            placeholder.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Dropping the cache entry means the next instantiate for this position
                        // inflates a new page and fetches again.
                        mImageViewSparseArray.remove(position);
                    }
                });
            }
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
