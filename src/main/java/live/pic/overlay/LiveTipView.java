/*
 * Shows a remotely loaded tip image in a fixed cell of the screen, sized and placed from the
 * screen size that BoundsHost reports. The constructor lays out, loads the image and starts a
 * six-second alpha animation in that order, so screenInfo must be set before applyLayout runs.
 * When the animation ends, the registered close listener, if any, gets onClose. A configuration
 * change hides the view rather than laying it out again.
 */
package live.pic.overlay;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import cn.com.norvarex.common.image.NorvarexImageView;

import app.player.callback.AnimationListener2;
import app.player.callback.CloseListener;
import app.view.layout.BoundsHost;

public class LiveTipView extends NorvarexImageView {

    private BoundsHost screenInfo;

    private CloseListener closeListener;

    public LiveTipView(Context context, BoundsHost bounds) {
        super(context);
        this.screenInfo = bounds;
        applyLayout();
        loadTipImage();
        playFadeInAnimation();
    }

    private void loadTipImage() {
        loadImage("http://cdn.example/images/android/norvarex_live_liship_non_fullscreen_tip.png");
    }

    private void playFadeInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(6000);
        if (Build.VERSION.SDK_INT >= 11) {
            // Below API 11 the animation keeps its default interpolator.
            alphaAnimation.setInterpolator(new EaseOutInterpolator());
        }
        alphaAnimation.setAnimationListener(new AnimationListener2() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // With no listener set, the animation ends without notifying anyone.
                if (getCloseListener(LiveTipView.this) != null) {
                    getCloseListener(LiveTipView.this).onClose();
                }
            }
        });
        startAnimation(alphaAnimation);
    }

    public void applyLayout() {
        final int screenWidth = screenInfo.getScreenWidth(0);
        final int screenHeight = screenInfo.getScreenHeight(0);
        final int videoWidth = screenWidth / 3;
        final int videoHeight = screenHeight / 4;

        // On a 1080 x 1920 screen the cell is 360 x 480 at left 720, top 960: the right third,
        // third quarter down.
        int leftEdge = videoWidth * 2;

        int topEdge = videoHeight * 2;

        int widthInPixels = videoWidth;

        int heightInPixels = videoHeight;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthInPixels, heightInPixels);
        layoutParams.leftMargin = leftEdge;
        layoutParams.topMargin = topEdge;
        setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The margins were computed from the old screen size, so the view is hidden instead of
        // being reused at a wrong position.
        setVisibility(View.GONE);

    }

    @TargetApi(11)
    public class EaseOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            float y = 1 - input;
            return y * y * (10 - y * 2);
        }
    }

    public void setOnCloseListener(CloseListener closeListener){
        this.closeListener = closeListener;
    }

    /**
     * Static accessor through which the anonymous listener above reads the given view's
     * closeListener field.
     */
    public static CloseListener getCloseListener(LiveTipView liveTipView) {
        return liveTipView.closeListener;
    }

}
