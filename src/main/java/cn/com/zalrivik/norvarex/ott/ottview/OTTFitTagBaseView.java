/*
 * Shared base for the remote-control tag views. It holds an optional delete listener, builds the
 * key listener that subclasses attach to their focused tip image, and routes every image click
 * through ViewFactory.bindClick.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import cn.com.zalrivik.norvarex.base.FitTagView;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.model.TimeNode;
import cn.com.zalrivik.norvarex.util.ViewFactory;
import cn.com.zalrivik.norvarex.ott.ottlistener.OttTagDeleteListener;
import cn.com.zalrivik.norvarex.views.TreeNode;

/**
 * Base for the OTT tag views. It adds BACK-key deletion and binds clicks through ViewFactory.
 */
public class OTTFitTagBaseView extends FitTagView{

    /**
     * May be set or replaced at any time; the key listener reads the field when a key arrives, so
     * a null listener just makes BACK do nothing.
     */
    public void setOnTagDeleteListener(OttTagDeleteListener onTagDeleteListener) {
        this.mTagDeleteListener = onTagDeleteListener;
    }

    private OttTagDeleteListener mTagDeleteListener;

    public OTTFitTagBaseView(Context context) {
        super(context);
    }

    protected View.OnKeyListener newOnKeyListener() {
        return new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event of BACK is consumed and passed to the listener with the
                // inherited time node; its up event and every other key return false and go on to
                // default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (mTagDeleteListener != null){
                                mTagDeleteListener.OnTagDelete(mTimeNode);
                            }
                            return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Every OTT tag view binds its image clicks through ViewFactory.
     */
    @Override
    protected void setClick(Context context, View mImageView, TimeNode timeNode,
                            TreeNode treeNode, OnVideoOsTagClickListener onTagClickListener) {
        ViewFactory.bindClick(context, mImageView, timeNode, treeNode, onTagClickListener);
    }
}
