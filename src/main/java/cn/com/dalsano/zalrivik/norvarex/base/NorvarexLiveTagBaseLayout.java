/*
 * Serves as the base for tag views that a host drives through one set of calls: data, sizes, text,
 * icon, direction and open or close animations. Here most of those methods are empty hooks for
 * subclasses to fill in. The base class only stores the data message, the animation listener and
 * the open flag. Each constructor calls initView after the parent constructor has run, so the flag
 * ends up true once construction finishes.
 */
package cn.com.dalsano.zalrivik.norvarex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;

public class NorvarexLiveTagBaseLayout extends NorvarexLiveBaseViewGroup {
    /**
     * The field initializer runs before the constructor body, so the setSwitch(true) in initView
     * is what finally holds. A new tag counts as open.
     */
    protected boolean mSwitch = false;
    protected LiveHotDataMsg mLiveHotDataMsg;
    /**
     * Stored for subclasses to notify around their tag animations; the base class never calls it.
     */
    protected AnimationLiveTagListener mAnimationLiveTagListener;

    public interface AnimationLiveTagListener {
        void onAnimationLiveTagStart(Animation animation);

        void onAnimationLiveTagEnd(Animation animation);
    }

    public NorvarexLiveTagBaseLayout(Context context) {
        super(context);
        // mContext is inherited from the parent class and passed as it stands. An override of
        // initView runs here, before the subclass's own field initializers have run.
        initView(mContext);
    }

    public NorvarexLiveTagBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(mContext);
    }

    public NorvarexLiveTagBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(mContext);
    }

    public void initView(Context context) {
        setClickable(true);
        setSwitch(true);
    }

    public void startLeftAnim() {
    }

    public void startRightAnim() {

    }

    public void setDirectionLeft() {

    }

    public void setDirectionRight() {

    }

    public void setIcon(String iconUrl) {

    }

    public void setTitle(String title) {

    }

    public void setImageSize(int width, int height) {

    }

    public void setTextSize(int textSize, int textColor) {

    }

    public void setLeftRootLayoutSize(int width, int height) {

    }

    public void setRightRootLayoutSize(int width, int height) {

    }

    public void setUpData(LiveHotDataMsg iSpreadListener) {
        this.mLiveHotDataMsg = iSpreadListener;
    }

    public LiveHotDataMsg getUpData() {
        return mLiveHotDataMsg;
    }

    /**
     * The base stores only the data; the side flag is left for overrides to act on.
     */
    public void setUpData(LiveHotDataMsg iSpreadListener, boolean isLeft) {
        this.mLiveHotDataMsg = iSpreadListener;
    }

    public void setLeftImageSize(int width, int height) {

    }

    public void setLeftTextSize(int textSize, int textColor) {

    }

    public void setRightImageSize(int width, int height) {

    }

    public void setRightTextSize(int textSize, int textColor) {

    }

    public void setAnimationLiveTagListener(AnimationLiveTagListener animationListener) {
        this.mAnimationLiveTagListener = animationListener;
    }

    public void closeLayout() {

    }

    public void openLayout() {

    }

    public boolean isSwitch() {
        return mSwitch;
    }

    public void setSwitch(boolean aSwitch) {
        mSwitch = aSwitch;
    }
}
