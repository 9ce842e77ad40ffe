/*
 * Shows one full-size image page per URL added through addUrl and forwards any page tap to a
 * single listener. Each page is loaded with a placeholder drawable and gif support.
 * instantiateItem creates a page and destroyItem removes it. The page view itself serves as the
 * key object, which isViewFromObject compares by identity. No state is saved or restored when the
 * pager is recreated.
 */
package norvarex.live.pager;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.utils.ResourceUtil;


import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> urls = new ArrayList<>();
    private OnItemClickListener listener;

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * Appends a page at the end. The pager only picks it up after notifyDataSetChanged is called
     * on this adapter, which addUrl does not do.
     */
    public void addUrl(String url) {

        urls.add(url);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position must lie in 0..getCount()-1, since the list is indexed directly.
        String url = urls.get(position);

        Context context = container.getContext();

        NorvarexImageView imageView = new NorvarexImageView(context);

        imageView.setReport(ReportManager.getInstance().getReport());

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The placeholder drawable is looked up through ResourceUtil by its resource name, not
        // through a compiled resource id.
        ImageRequest imageRequest = new ImageRequest.Builder()
                .placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading"))
                .url(url)
                .build();
        imageView.loadImageWithGif(imageRequest);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after pages exist still takes
                // effect. The callback receives an empty string rather than the position or URL.
                if(listener != null) {
                    listener.onClick("");
                }
            }
        });

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning null here and doing nothing in restoreState means the URL list is not kept across
     * recreation, so callers must add the URLs again.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
