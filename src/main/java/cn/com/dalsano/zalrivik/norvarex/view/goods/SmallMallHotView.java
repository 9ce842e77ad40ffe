/*
 * Shows a 40dp square image over a video at fixed fractions of the video's size, then reports back
 * after one second. bindData must run before setLocation, which reads the bound message's location
 * data. setLocation sizes the video through LocationCalculator and moves the view by its margins.
 * It then starts a one-second animation whose end calls the optional countdown listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.goods;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.interf.IBindData;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class SmallMallHotView extends NorvarexImageView implements IBindData<LiveHotDataMsg> {

    private int mHeight;
    private Context mContext;
    private LiveHotDataMsg mMsgBean;
    private FrameLayout.LayoutParams mRootParams;
    private int mVideoHeight;
    private int mVideoWidth;
    private int mLocationX;
    private int mLocationY;
    private OnTimeCountDownListener mCountDownListener;

    public SmallMallHotView(Context context) {
        super(context);
        mContext = context;
        mHeight = NorvarexUIUtil.dpToPx(mContext, 40);
        // setLocation later reads these params back and casts them to FrameLayout.LayoutParams.
        setRootParams();
    }

    private void setRootParams() {
        mRootParams = new FrameLayout.LayoutParams(mHeight, mHeight);
        setLayoutParams(mRootParams);

        ImageRequest.Builder request = new ImageRequest.Builder().url("http://cdn.example/images/android/live_goods_car.png");
        // The image is requested once, at construction, through loadImageWithGif.
        loadImageWithGif(request.build());
    }

    //手动设置控件位置
    public void setLocation(int videoHeight, LocationInfo locationInfo) {
        //测量获取视频屏幕比
        LocationCalculator calculator = new LocationCalculator(locationInfo);
        // mMsgBean stays null until bindData runs, so calling setLocation first throws.
        calculator.setLocationData(mMsgBean.getLocationData());
        calculator.setVideoSize(0, videoHeight);
        calculator.setOrientation(1);
        calculator.setOffset(0, 0);
        mVideoWidth = calculator.getVideoWidth();
        mVideoHeight = calculator.getVideoHeight();
        // Example: a 1000×500 video gives a leftMargin of 800 and a topMargin of 230.
        mLocationX = (int) (mVideoWidth * 0.80f);
        mLocationY = (int) (mVideoHeight * 0.46f);

        mRootParams = (FrameLayout.LayoutParams) getLayoutParams();
        mRootParams.leftMargin = mLocationX;
        mRootParams.topMargin = mLocationY;
        setLayoutParams(mRootParams);

        startTimeCount();
    }

    private void startTimeCount() {
        // Fading alpha from 1 to 1 changes nothing on screen, so this only acts as a 1000ms timer
        // whose end triggers onFinish.
        AlphaAnimation animation = new AlphaAnimation(1, 1);
        animation.setDuration(1000);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                // With no listener set, the timer ends without effect.
                if (mCountDownListener != null) {
                    mCountDownListener.onFinish();
                }
            }
        });
        startAnimation(animation);
    }

    public void setOnTimeCountDownListener(OnTimeCountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }

    @Override
    public void bindData(LiveHotDataMsg msgBean) {
        mMsgBean = msgBean;
    }
}
