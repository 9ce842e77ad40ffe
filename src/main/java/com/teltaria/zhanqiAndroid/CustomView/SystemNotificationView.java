/*
 * Shows a skinned notification banner that slides from the parent's right edge until it is fully
 * past the left edge, then removes itself. bind gets a skin from SystemNotificationSkinManager,
 * replaces placeholders in the text with highlighted values, and sizes and loads the head, body
 * and tail images. The fluent setters store the parent, top margin and click listener. show posts
 * an addView to the parent, and the one ObjectAnimator starts only after both that add and the
 * first layout pass have happened. Tapping the banner parses a liveroom link and passes its room
 * id and style to the listener.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltaria.zhanqiAndroid.Bean.SystemNotification;
import com.teltaria.zhanqiAndroid.Bean.SystemNotificationSkin;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.FrameAnimator;
import app.core.SystemNotificationSkinManager;
import app.util.BitmapUtils;

import java.util.Map;
import java.util.Set;

public class SystemNotificationView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the room id and style that onClick parses from the notification's link. roomid
     * defaults to 0 and style to 1 when the link leaves them out.
     */
    public interface NotificationClickListener {
        void onNotificationClick(SystemNotificationView view, int roomid, int style);
    }

    private SystemNotification notification;
    /**
     * Resolved from the notification's skin id in bind. The animator callbacks do nothing while it
     * is null.
     */
    private SystemNotificationSkin skin;
    private NotificationClickListener clickListener;
    private ObjectAnimator animator;
    /**
     * laidOut is set by the one-shot layout listener and added is set by show after addView.
     * playAnimation waits until both are true.
     */
    private boolean laidOut;
    private boolean added;
    /**
     * Container the banner is added to in show and removed from when the animation ends. Its width
     * is the starting translation.
     */
    private ViewGroup parentView;
    /**
     * Applied as the banner's top margin in show, but only when it is greater than zero.
     */
    private int topMargin;

    private View headView;
    private TextView bodyView;
    private View tailView;

    public SystemNotificationView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SystemNotificationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SystemNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SystemNotificationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Inflates with attach set to true, so the returned view is this view itself and the click
        // listener set below covers the whole banner.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_system_notification, this, true);
        headView = view.findViewById(R.id.iv_head);
        bodyView = view.findViewById(R.id.tv_body);
        tailView = view.findViewById(R.id.iv_tail);
        view.setOnClickListener(this);

        setupAnimator();

        // The listener removes itself after the first layout, so later layouts never trigger
        // playAnimation again.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                view.removeOnLayoutChangeListener(this);
                laidOut = true;
                playAnimation();
            }
        });

        // INVISIBLE views are still measured and laid out, so the layout listener fires and
        // getWidth is known before the animation start makes the banner visible.
        setVisibility(INVISIBLE);
    }

    private void setupAnimator() {
        // Both values start at 0 because widths are not known yet; playAnimation sets the real
        // range. Linear motion over 18 seconds gives a constant scrolling speed.
        animator = ObjectAnimator.ofFloat(this, "translationX", 0, 0);
        animator.setDuration(18000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                if (skin == null) {
                    return;
                }
                SystemNotificationView.this.setVisibility(VISIBLE);


                // Only a head with more than one frame gets a frame animation; a single frame
                // stays as the static image loaded in bind. The repeat tag passes the skin's loop
                // flag to the frame animator.
                if (skin.getHead() != null && skin.getHead().getSequence().length > 1) {
                    headView.setTag(R.id.frame_animation_repeat, skin.getHead().isLoop());
                    FrameAnimator.loadSkinFrames(skin.getHead(), headView, null, null);
                }

                if (skin.getTail() != null && skin.getTail().getSequence().length > 1) {
                    tailView.setTag(R.id.frame_animation_repeat, skin.getTail().isLoop());
                    FrameAnimator.loadSkinFrames(skin.getTail(), tailView, null, null);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (skin == null) {
                    return;
                }

                SystemNotificationView.this.setVisibility(GONE);

                // Resets the repeat flag that onAnimationStart set, for the same multi-frame head
                // and tail.
                if (skin.getHead() != null && skin.getHead().getSequence().length > 1) {
                    headView.setTag(R.id.frame_animation_repeat, false);
                }

                if (skin.getTail() != null && skin.getTail().getSequence().length > 1) {
                    tailView.setTag(R.id.frame_animation_repeat, false);
                }

                if (parentView == null) {
                    return;
                }
                // Removal is posted instead of done inside the animator callback. parentView is
                // checked again because setParentView(null) may have run before the runnable does.
                parentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (parentView == null) {
                            return;
                        }
                        parentView.removeView(SystemNotificationView.this);
                    }
                });

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void playAnimation() {
        if (animator == null) {
            setupAnimator();
        }
        // Called from both the layout listener and show; whichever of the two runs second is the
        // one that starts the animation.
        if (!laidOut || !added) {
            return;
        }
        // Moves from translationX equal to the parent width to minus the banner width, so the
        // banner both enters and leaves fully off-screen. For a 1080 px parent and a 2400 px
        // banner, the range is 1080 to -2400.
        animator.setFloatValues(parentView.getWidth(), -getWidth());
        animator.start();
    }

    public SystemNotificationView bind(SystemNotification notification) {
        this.notification = notification;

        // This skin sets the colors, images and sizes for the rest of bind and for the animator
        // callbacks.
        skin = SystemNotificationSkinManager.getInstance()
                .getSkin(getContext(), this.notification.getSkinId());

        String content = this.notification.getContent();
        Map<String, String> replacements = this.notification.getReplacements();

        SystemNotificationSkin.Color color = skin.getColor();
        SystemNotificationSkin.Frame head = skin.getHead();
        SystemNotificationSkin.Body body = skin.getBody();
        SystemNotificationSkin.Frame tail = skin.getTail();

        // 替换文字中的替换字段，并添加样式
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        Set<String> keys = replacements.keySet();
        // content and spannableString are edited in step, so an index found in the plain string is
        // also valid in the spannable. For "Hi [name]!" with name=Bob: the index is 3, both
        // strings become "Hi Bob!", the span covers 3–6, and the search resumes at 6. Because it
        // resumes past the inserted text, a replacement that contains its own placeholder is not
        // matched again.
        for (String key : keys) {
            String placeholder = "[" + key + "]";
            int index = content.indexOf(placeholder);
            while (index > -1) {
                String replacement = replacements.get(key);
                content = content.substring(0, index) + replacement + content.substring(index + placeholder.length());
                spannableString.replace(index, index + placeholder.length(), replacement);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color.getHighlight());
                spannableString.setSpan(colorSpan, index, index + replacement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = content.indexOf(placeholder, index + replacement.length());
            }
        }

        bodyView.setText(spannableString);
        // The normal color applies to the whole text; the highlight spans above override it only
        // on the replaced values.
        bodyView.setTextColor(color.getNormal());

        // 加在皮肤目录
        String path;
        // Default skins load from the app's asset folder; other skins load from a folder named by
        // skin id under the manager's skin directory. Both are file URIs ending in a slash.
        if (skin.isDefault()) {
            path = "file:///android_asset/sysmsgskin/";
        } else {
            path = "file://" + SystemNotificationSkinManager.getInstance()
                    .getSkinDir(getContext())
                    + "/"
                    + skin.getId()
                    + "/";
        }

        // 头部动画
        if (head != null && head.getSequence().length > 0) {
            // Only the first frame is loaded here, as the static image. The remaining frames are
            // used by the frame animation that starts with the slide.
            String headPath = path + head.getSkinPosition() + "/" + head.getSequence()[0];
            BitmapUtils.loadImage(getContext(), headPath, headView);
            RelativeLayout.LayoutParams headLayoutParams
                    = (LayoutParams) headView.getLayoutParams();
            // Skin sizes and offsets are in dp and converted to pixels. The offsets become the
            // left and top margins only.
            headLayoutParams.width = ZhanqiApplication.dip2px(head.getWidth());
            headLayoutParams.height = ZhanqiApplication.dip2px(head.getHeight());
            headLayoutParams.setMargins(ZhanqiApplication.dip2px(head.getOffX()),
                    ZhanqiApplication.dip2px(head.getOffY()),
                    0,
                    0);
            headView.setLayoutParams(headLayoutParams);
        }

        // 正文
        if (body != null) {
            String bodyPath = path + body.getImage();
            // The body image is loaded onto the text view itself, behind the text. Only the height
            // is fixed, so the width follows the text plus the horizontal padding.
            BitmapUtils.loadImage(getContext(), bodyPath, bodyView);
            RelativeLayout.LayoutParams bodyLayoutParams
                    = (LayoutParams) bodyView.getLayoutParams();
            bodyLayoutParams.height = ZhanqiApplication.dip2px(body.getHeight());
            bodyLayoutParams.setMargins(ZhanqiApplication.dip2px(body.getOffX()),
                    ZhanqiApplication.dip2px(body.getOffY()),
                    0,
                    0);
            bodyView.setPadding(ZhanqiApplication.dip2px(body.getPaddingLeft()),
                    0,
                    ZhanqiApplication.dip2px(body.getPaddingRight()),
                    0);
            bodyView.setLayoutParams(bodyLayoutParams);
        }

        // 尾部动画
        if (tail != null && tail.getSequence().length > 0) {
            // Sized and loaded the same way as the head, from the tail's own frame folder.
            String tailPath = path + tail.getSkinPosition() + "/" + tail.getSequence()[0];
            BitmapUtils.loadImage(getContext(), tailPath, tailView);
            RelativeLayout.LayoutParams tailLayoutParams
                    = (LayoutParams) tailView.getLayoutParams();
            tailLayoutParams.width = ZhanqiApplication.dip2px(tail.getWidth());
            tailLayoutParams.height = ZhanqiApplication.dip2px(tail.getHeight());
            tailLayoutParams.setMargins(ZhanqiApplication.dip2px(tail.getOffX()),
                    ZhanqiApplication.dip2px(tail.getOffY()),
                    0,
                    0);
            tailView.setLayoutParams(tailLayoutParams);
        }

        // Returns this so bind can be chained with the setters before show.
        return this;
    }

    public SystemNotificationView setOnNotificationClickListener(NotificationClickListener listener) {
        this.clickListener = listener;

        return this;
    }

    public SystemNotificationView setParentView(ViewGroup parentView) {
        this.parentView = parentView;
        return this;
    }

    public SystemNotificationView setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public void show() {
        // Without a parent, show does nothing, so setParentView must be called first.
        if (parentView == null) {
            return;
        }

        parentView.post(new Runnable() {
            @Override
            public void run() {
                if (parentView == null) {
                    return;
                }
                // A WRAP_CONTENT width, together with onMeasure below, lets the banner be as wide
                // as its text instead of the parent.
                parentView.addView(SystemNotificationView.this,
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                if (topMargin > 0) {
                    // The cast relies on the parent producing layout params that support margins.
                    MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                    lp.topMargin = topMargin;
                    setLayoutParams(lp);
                }
                added = true;
                playAnimation();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (clickListener == null) {
            return;
        }

        String url = notification.getMUrl();
        if (url == null || !url.toLowerCase().startsWith("zhanqi://liveroom")) {
            return;
        }

        Uri uri = Uri.parse(url);
        String roomidStr = uri.getQueryParameter("roomid");
        uri.getQueryParameter("gameid");
        uri.getQueryParameter("verscr");
        String scrStr = uri.getQueryParameter("style");
        int roomid = TextUtils.isEmpty(roomidStr) ? 0 : Integer.parseInt(roomidStr);
        int scr = TextUtils.isEmpty(scrStr) ? 1 : Integer.parseInt(scrStr);

        if (clickListener != null) {
            clickListener.onNotificationClick(SystemNotificationView.this, roomid, scr);
        }
    }

    /**
     * The measured width is the content width, so the animation's end value of -getWidth() carries
     * the whole text past the left edge.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the content grow wider than the parent so it can scroll across it
        super.onMeasure(MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST),
                heightMeasureSpec);
    }
}
