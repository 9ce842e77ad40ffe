/*
 * Abstract FrameLayout base for overlay tag views tied to one TimeNode. The host first passes its
 * size and black-border sizes through setParentSize, which also works out a "critical" width and
 * height at 60% of the parent. Subclasses fill three view-keyed style maps for start, end and
 * effect animations. When the view is detached, every non-null view key in those maps has its
 * animation cleared. The HTTP parameter, duration and countdown hooks are empty by default so
 * subclasses override only what they need.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.zalrivik.norvarex.http.HttpParams;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.model.ViewStyle;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.listener.OnVideoOsVoteOptionItemClickListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class TagView extends FrameLayout {
    public Context mContext;
    protected TimeNode mTimeNode;
    protected OnVideoOsVoteOptionItemClickListener mVoteOptionItemClickListener;
    protected int mCriticalWidth;
    protected int mCriticalHeight ;
    protected int parent_width;
    protected int parent_height ;
    protected int mWidthBlack;
    protected int mHeightBlack;

    /**
     * Only the keys of these maps are read here, by cleanAnim; the ViewStyle values are left to
     * subclasses.
     */
    protected Map<View,ViewStyle> animationStartMap = new HashMap<>();
    protected Map<View,ViewStyle> animationEndMap = new HashMap<>();
    protected Map<View,ViewStyle> effectMap = new HashMap<>();
    public TagView(Context context) {
        super(context);
        mContext=context;
    }

    public void setParentSize(int parent_width, int parent_height, int mWidthBlack, int mHeightBlack) {
        this.parent_width = parent_width;
        this.parent_height = parent_height;
        this.mWidthBlack = mWidthBlack;
        this.mHeightBlack = mHeightBlack;
        // The cast truncates, so a 1001 px parent gives 600.6, stored as 600.
        mCriticalWidth = (int) (this.parent_width * 0.6);
        mCriticalHeight = (int) (this.parent_height * 0.6);
    }
    /**
     * Subclasses must supply this; the base class never calls it.
     */
    public abstract void FinishView(IVideoOslistener mVideoOslistener, View view);


    /**
     * The base only stores the TimeNode and ignores the listener, so subclasses that need clicks
     * must override this and keep the listener.
     */
    public void initView(TimeNode info, OnVideoOsTagClickListener listener){
        this.mTimeNode=info;
    }
    public TimeNode getTimeNode() {
        return mTimeNode;
    }
    public void setVideoOsVoteOptionListener(OnVideoOsVoteOptionItemClickListener listener) {
        mVoteOptionItemClickListener = listener;
    }
    /**
     * Empty default hooks, so subclasses without HTTP calls, a duration or a countdown need not
     * implement them.
     */
    public void setHttpParams(HttpParams params) {

    }
    public void setDurationTime(long time) {

    }

    public void startCountDown() {

    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears animations so views removed mid-animation don't keep running them.
        cleanAnim();
    }
    private void cleanAnim(){
        if(animationStartMap != null){
            Set<View> viewSet = animationStartMap.keySet();
            for (View view:viewSet) {
                // HashMap allows a null key, so each entry is checked before clearAnimation.
                if(view != null){
                    view.clearAnimation();
                }
            }
        }
        if(animationEndMap != null){
            Set<View> viewSet = animationEndMap.keySet();
            for (View view:viewSet) {
                if(view != null){
                    view.clearAnimation();
                }
            }
        }
        if(effectMap != null){
            Set<View> viewSet = effectMap.keySet();
            for (View view:viewSet) {
                if(view != null){
                    view.clearAnimation();
                }
            }
        }

    }
}
