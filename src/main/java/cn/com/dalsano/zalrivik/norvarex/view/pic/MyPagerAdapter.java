/*
 * Feeds a ViewPager with one image page per URL in an internal list, appended through addData.
 * instantiateItem builds a fresh image view for the position, adds it to the container and returns
 * that view as the page key. That is why isViewFromObject is an identity check and destroyItem can
 * cast the key back to a View. Every page click goes to one shared listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.pic;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.OnItemClickListener;
import cn.com.norvarex.common.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {


    private OnItemClickListener mOnItemClickListener;

    /**
     * URLs in page order; position n shows mDatas.get(n).
     */
    private List<String> mDatas;

    public MyPagerAdapter() {
        mDatas = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String url = mDatas.get(position);
        Context context  = container.getContext();

        NorvarexImageView image = new NorvarexImageView(context);
        image.setReport(ReportManager.getInstance().getReport());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.loadImageWithGif(new ImageRequest.Builder().placeholder(ResourceUtil.getDrawableId(context, "norvarex_live_loading")).url(url).build());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    // Neither the URL nor the position is passed; listeners always receive an
                    // empty string.
                    mOnItemClickListener.onClick("");
                }
            }
        });
        container.addView(image);
        return image;
    }

    public void addData(String url) {
        mDatas.add(url);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;

    }

    /**
     * No page state is kept across save and restore: saveState reports none and restoreState
     * ignores what it is given.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
