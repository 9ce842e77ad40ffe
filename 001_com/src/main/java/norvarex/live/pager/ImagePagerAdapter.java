package norvarex.live.pager;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.keep.LiveOsManager;

import app.player.callback.ItemClickListener2;

import app.player.image.ImageRequest2;
import app.player.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is an image view built from one URL. The views are also the page keys, so
 * isViewFromObject compares by identity.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<String> urls = new ArrayList<>();
    private ItemClickListener2 listener;

    @Override
    public int getCount() {
        return urls.size();
    }

    /**
     * The list can only grow here; getCount reflects each addition immediately.
     */
    public void addUrl(String url) {

        urls.add(url);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setListener(ItemClickListener2 listener){
        this.listener = listener;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = urls.get(position);

        Context context = container.getContext();

        NorvarexImageView imageView = new NorvarexImageView(context);

        imageView.setReport(LiveOsManager.sLivePlatform.getReport());

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageRequest2 imageRequest = new ImageRequest2.ImageRequestBuilder2()
                .placeholder(DrawableUtils.getDrawableId(context, "norvarex_live_loading"))
                .url(url)
                .build();
        imageView.loadImage(imageRequest);

        // The listener is read at click time, so a listener set after pages are built still
        // receives clicks. The callback always gets "".
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // The cast holds because instantiateItem returns the view itself.
        container.removeView((View) object);
    }

    /**
     * No state is kept; pages are rebuilt from the url list after recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
