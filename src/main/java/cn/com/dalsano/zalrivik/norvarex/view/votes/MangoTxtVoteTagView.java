/*
 * Vote tag variant whose startShow plays a pulse-zoom on the image in place of the slide-in, then
 * schedules the close button.
 */
package cn.com.dalsano.zalrivik.norvarex.view.votes;

import android.content.Context;

import app.widget.anim.AccelerateAnimations;

/**
 * 投票按钮信息!
 */
public class MangoTxtVoteTagView extends MangoVoteTagView {

    public MangoTxtVoteTagView(Context context) {
        super(context);
    }

    @Override
    public void startShow() {
        imageView.startAnimation(AccelerateAnimations.pulseZoom());
        scheduleCloseButton();
    }
}
