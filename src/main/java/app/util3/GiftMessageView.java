/*
 * Shows incoming paid gift messages in two on-screen slots, queues those that cannot be shown yet,
 * and folds repeat gifts from the same sender into a running combo count. enqueue adds to
 * pendingQueue and calls processQueue, which handles only the head item: it updates a slot's
 * count, fills a free slot through showFirstItem or showSecondItem, or leaves the item waiting.
 * Each count update restarts that slot's hide timer. When the timer fires, the slot's state is
 * cleared and animateOut slides it away, and the end of that animation calls processQueue again to
 * drain the queue. Each slot's busy flag, current gift and layout visibility together decide
 * whether the slot is free.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.ChatInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.BeautyTextView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.linemenu.GifSpan;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Response;

import okhttp3.ResponseBody;

public class GiftMessageView {
    /**
     * Shared by animateIn and animateOut for both slots and both gift images.
     */
    public final Interpolator interpolator = new FastOutSlowInInterpolator();
    public RelativeLayout secondLayout;
    public TextView secondNickname;
    public TextView secondContent;
    public BeautyTextView firstGiftCount;
    /**
     * Set in bindViews when the hosting context is QupaiLiveActivity; removeStaleGifts filters the
     * queue only when this is true.
     */
    public boolean isLiveActivity = false;
    public RelativeLayout firstLayout;
    public FrescoImage firstAvatar;
    public TextView firstNickname;
    public TextView firstContent;
    public FrescoImage firstGiftImage;
    public FrescoImage secondAvatar;
    public FrescoImage secondGiftImage;
    public BeautyTextView secondGiftCount;
    public RelativeLayout firstView;
    public RelativeLayout secondView;
    public LinearLayout firstNameContent;
    public LinearLayout secondNameContent;
    public SpringSystem springSystem;
    public Spring firstSpring;
    public Spring secondSpring;
    /**
     * Gifts waiting for a slot or a count update; processQueue only ever consumes index 0, and
     * enqueue puts combo continuations there so they jump ahead of new gifts.
     */
    public List<ChatInfo> pendingQueue = new ArrayList<>();
    /**
     * A slot counts as free only when its busy flag is false and its layout is not VISIBLE. The
     * flag drops as soon as the hide timer fires, but the layout stays VISIBLE until animateOut
     * finishes, so a fading slot is neither refilled nor extended.
     */
    public boolean firstBusy = false;
    public boolean secondBusy = false;
    /**
     * The gift that opened the slot's combo; it is set together with the busy flag and compared by
     * uid and giftId in the matching methods.
     */
    public ChatInfo firstGift = null;
    public ChatInfo secondGift = null;
    /**
     * Posted on secondLayout by scheduleSecondHide, so it tears down the second slot: it clears
     * that slot's state, stops any GifSpanAnimator kept as the gift image's tag, and slides the
     * layout out.
     */
    public Runnable firstHideTask = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag first makes matchesSecondGift reject further repeats at once, so a
            // repeat arriving during the fade-out is queued as a new gift instead of extending
            // this one.
            secondBusy = false;
            secondGift = null;

            if (secondGiftImage.getTag() != null) {
                ((GifSpanAnimator) secondGiftImage.getTag()).stop();
                secondGiftImage.setTag(null);
            }

            animateOut(secondLayout);
        }
    };
    /**
     * Counterpart posted on firstLayout by scheduleFirstHide; it releases the first slot in the
     * same way.
     */
    public Runnable secondHideTask = new Runnable() {

        @Override
        public void run() {
            firstBusy = false;
            firstGift = null;

            if (firstGiftImage.getTag() != null) {
                ((GifSpanAnimator) firstGiftImage.getTag()).stop();
                firstGiftImage.setTag(null);
            }

            animateOut(firstLayout);
        }

    };

    public GiftMessageView(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        firstLayout = (RelativeLayout) view.findViewById(R.id.live_gift_item1);
        firstAvatar = (FrescoImage) view.findViewById(R.id.live_gift_item1_avatar);
        firstNickname = (TextView) view.findViewById(R.id.live_gift_item1_nickname);
        firstContent = (TextView) view.findViewById(R.id.live_gift_item1_content);
        firstGiftImage = (FrescoImage) view.findViewById(R.id.live_gift_item1_gift_image);
        firstGiftCount = (BeautyTextView) view.findViewById(R.id.live_gift_item1_gift_count);

        secondLayout = (RelativeLayout) view.findViewById(R.id.live_gift_item2);
        secondAvatar = (FrescoImage) view.findViewById(R.id.live_gift_item2_avatar);
        secondNameContent = (LinearLayout) view.findViewById(R.id.ll_2_name_content);
        firstNameContent = (LinearLayout) view.findViewById(R.id.ll_1_name_content);
        secondNickname = (TextView) view.findViewById(R.id.live_gift_item2_nickname);
        secondContent = (TextView) view.findViewById(R.id.live_gift_item2_content);
        secondGiftImage = (FrescoImage) view.findViewById(R.id.live_gift_item2_gift_image);
        secondGiftCount = (BeautyTextView) view.findViewById(R.id.live_gift_item2_gift_count);

        firstView = (RelativeLayout) view.findViewById(R.id.live_gift_item1_view);
        secondView = (RelativeLayout) view.findViewById(R.id.live_gift_item2_view);


        // Create a system to run the physics loop for a group of springs.
        springSystem = SpringSystem.create();

        firstSpring = springSystem.createSpring();
        secondSpring = springSystem.createSpring();

        // The context is checked only once here, so isLiveActivity stays fixed for the life of
        // this object.
        if (view.getContext() instanceof QupaiLiveActivity) {
            isLiveActivity = true;
        }

    }

    /**
     * Only the pending hide timers are removed; the slots keep their state and stay on screen
     * until clearAll runs or a new count update reschedules a hide.
     */
    public void cancelHideTasks() {
        if (firstLayout != null) {
            firstLayout.removeCallbacks(secondHideTask);
        }
        if (secondLayout != null) {
            secondLayout.removeCallbacks(firstHideTask);
        }
    }

    public void applyLiveBackground() {
        firstView.setBackgroundResource(R.drawable.gift_message_live_bg);
        secondView.setBackgroundResource(R.drawable.gift_message_live_bg);
    }

    public void resetLiveBackground() {
        firstView.setBackgroundResource(R.drawable.gift_message_live_bg);
        secondView.setBackgroundResource(R.drawable.gift_message_live_bg);
    }

    /**
     * Add a gift-message to the pending queue
     *
     * @param info Ignore null || price = 0's info
     */
    public void enqueue(ChatInfo info) {
        if (info == null || info.price == 0) {
            return;
        }

        // A repeat of a gift already on screen goes to the head, so the next processQueue call
        // applies it as a count update before any new gift.
        if (matchesFirstGift(info) || matchesSecondGift(info)) {

            pendingQueue.add(0, info);
        } else {
            // lastIndexOf relies on ChatInfo.equals. When a match exists, the new item is inserted
            // at the index just before it: with [A, B, C] and a match at 2, the queue becomes [A,
            // info, B, C].
            int last = pendingQueue.lastIndexOf(info);
            if (last == -1) {
                pendingQueue.add(info);
            } else {
                pendingQueue.add(last - 1, info);
            }
        }

        // At most the head item is processed here; anything left waits until animateOut finishes a
        // slot and calls processQueue again.
        processQueue();
    }

    /**
     * Take items from pendingQueue and process them
     */
    private void processQueue() {
        if (pendingQueue == null || pendingQueue.size() <= 0) {
            return;
        }

        // Only the head is examined, so if neither slot can take it, every later item waits behind
        // it.
        ChatInfo info = pendingQueue.get(0);
        if (matchesFirstGift(info)) {
            // The count text is replaced with this gift's own combo value rather than added to,
            // and the hide timer restarts from its durationmb.
            updateFirstCount("x " + info.combo, info.durationmb);

            pendingQueue.remove(0);
            return;
        }

        if (matchesSecondGift(info)) {
            updateSecondCount("x " + info.combo, info.durationmb);
            pendingQueue.remove(0);
            return;
        }

        // The first slot is preferred; the second is used only when the first is busy or still
        // visible.
        if (!firstBusy && firstLayout.getVisibility() != View.VISIBLE) {
            showFirstItem(info);
            pendingQueue.remove(0);
            return;
        }

        if (!secondBusy && secondLayout.getVisibility() != View.VISIBLE) {
            showSecondItem(info);
            pendingQueue.remove(0);
        }
    }

    /**
     * Whether the gift continues the combo shown in the first slot
     *
     * @param info new gift
     * @return true if its not null && uid && Id == firstGift's uid & Id
     */
    private boolean matchesFirstGift(ChatInfo info) {
        // The busy and visibility checks run first, so firstGift has already been set when its
        // fields are read.
        if (!firstBusy) {
            return false;
        }

        if (firstLayout.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (info == null) {
            return false;
        }
        // A combo needs both the same sender uid and the same giftId; the same sender with a
        // different gift gets a separate slot.
        return info.uid.equals(firstGift.uid) && info.giftId == firstGift.giftId;
    }

    /**
     * Shows the gift in the first slot
     */
    private void showFirstItem(ChatInfo info) {
        // The slot is claimed before anything that can throw, so a failure while loading images
        // still leaves it marked busy with firstGift set.
        firstBusy = true;
        firstGift = info;
        firstLayout.setVisibility(View.VISIBLE);
        try {
            // At a price of 600 or more the avatar is shown and the name block gets a 5 dp margin
            // and at most 4 ems; cheaper gifts hide the avatar and use 14 dp and 6 ems.
            if (info.price >= 600) {
                firstAvatar.setVisibility(View.VISIBLE);
                String urlAva;
                urlAva = AvatarUrls.buildAvatarUrl(info.ava, info.uid);
                firstAvatar.setImageURI(urlAva);

                ((RelativeLayout.LayoutParams) firstNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(5);
                firstNickname.setMaxEms(4);
            } else {
                firstAvatar.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) firstNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(14);
                firstNickname.setMaxEms(6);
            }

            AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                    .setUri(info.icon)
                    .setAutoPlayAnimations(true)
                    .build();

            firstGiftImage.setController(ctrl);
        } catch (Exception e) {
            // Image setup failures are only printed; the text, slide-in and count update below
            // still run.
            e.printStackTrace();
        }

        firstNickname.setText(info.fromname);
        firstContent.setText("送出" + info.giftname);
        // The gift image stays hidden until the layout's slide-in ends and is then animated in by
        // itself, so the icon arrives after the row.
        firstGiftImage.setVisibility(View.INVISIBLE);

        animateIn(firstLayout, new ViewPropertyAnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                animateIn(firstGiftImage, null);
            }
        });

        // This first count update also starts the hide timer, so a freshly shown slot disappears
        // after durationmb seconds unless a repeat arrives.
        updateFirstCount("x " + info.combo, info.durationmb);

    }

    private void pulseFirst(final View target) {
        // Add a listener to observe the motion of the spring
        firstSpring.setCurrentValue(0.7);
        // The spring runs from 0.7 toward 1.0, and the mapping from 0..1 to 1..0.5 turns this into
        // a scale from 0.65 toward 0.5 (0.7 gives 1 + 0.7 × (0.5 − 1) = 0.65).
        firstSpring.setEndValue(1.0);
        // Old listeners are dropped so that repeated pulses do not stack several listeners writing
        // to the view.
        firstSpring.removeAllListeners();
        firstSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0d, 1d, 1d, 0.5d);
                target.setScaleX(scale);
                target.setScaleY(scale);
            }
        });
    }

    /**
     * Updates the combo text of the first slot, restarts its hide timer and pulses the count
     *
     * @param message message
     */
    private void updateFirstCount(String message, int durationMb) {
        firstGiftCount.setText(message + " ");
        scheduleFirstHide(durationMb);
        pulseFirst(firstGiftCount);
    }

    /**
     * Schedules hiding the first slot
     *
     * @param durationMb delay in seconds
     */
    private void scheduleFirstHide(int durationMb) {
        if (firstLayout == null) {
            return;
        }

        firstLayout.removeCallbacks(secondHideTask);
        // durationMb is in seconds, so 3 posts the task 3000 ms later. Removing the callback just
        // before keeps only one hide pending, so each repeat extends the display.
        firstLayout.postDelayed(secondHideTask, durationMb * 1000);
    }

    /**
     * Animate a View into screen
     *
     * @param view     The view.
     * @param listener End listener
     */
    private void animateIn(View view, ViewPropertyAnimatorListener listener) {
        // Any animation still running on the view is cancelled before its position is reset.
        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(0.0F);

        if (view.getWidth() != 0) {
            // The view starts fully off the left edge: with left 20 and width 300 the offset is
            // −320, which puts its right edge at x = 0.
            view.setTranslationX((float) -(view.getLeft() + view.getWidth()));
        } else {
            // A view that has not been laid out yet has width 0, so a fixed −500 px offset is used
            // instead.
            view.setTranslationX(-500.0F);
        }

        ViewCompat.animate(view)
                .setInterpolator(interpolator)
                .translationX(0.0F)
                .alpha(1.0F)
                .setListener(listener)
                .start();

    }

    /**
     * Animate a View out
     *
     * @param view The view to animate out
     */
    private void animateOut(final View view) {
        ViewCompat.animate(view).cancel();
        // The view is forced visible and opaque so that the fade always starts from a shown state.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);

        // The view fades out while moving up by its own height, so a 120 px row ends 120 px above
        // its place.
        ViewCompat.animate(view)
                .alpha(0.0F)
                .translationY(-view.getHeight())
                .setInterpolator(interpolator)
                .setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View innerView) {
                        super.onAnimationEnd(innerView);

                        ViewCompat.animate(innerView).cancel();
                        // Resetting to INVISIBLE with alpha 1 and zero translation leaves the view
                        // ready for the next animateIn and lets processQueue treat the slot as
                        // free.
                        innerView.setVisibility(View.INVISIBLE);
                        innerView.setAlpha(1.0f);
                        innerView.setTranslationX(0.0F);
                        innerView.setTranslationY(0.0F);

                        // Continue
                        processQueue();
                    }
                }).start();
    }

    /**
     * Whether the gift continues the combo shown in the second slot
     *
     * @param info new gift
     * @return true if its not null && uid && Id == secondGift's uid & Id
     */
    private boolean matchesSecondGift(ChatInfo info) {
        // Mirrors matchesFirstGift for the second slot; the earlier checks ensure secondGift is
        // set before it is read.
        if (!secondBusy) {
            return false;
        }

        if (secondLayout.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (info == null) {
            return false;
        }
        return info.uid.equals(secondGift.uid) && info.giftId == secondGift.giftId;
    }

    /**
     * Shows the gift in the second slot
     */
    private void showSecondItem(ChatInfo info) {

        // Unlike showFirstItem, this method does not set the layout VISIBLE itself; animateIn does
        // that. Exceptions during image setup are ignored without logging.
        secondBusy = true;
        secondGift = info;

        try {
            if (info.price >= 600) {
                secondAvatar.setVisibility(View.VISIBLE);

                String url = AvatarUrls.buildAvatarUrl(info.ava, info.uid);
                secondAvatar.setImageURI(url);
                ((RelativeLayout.LayoutParams) secondNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(5);
                secondNickname.setMaxEms(4);
            } else {
                secondAvatar.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) secondNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(14);
                secondNickname.setMaxEms(6);
            }

            AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder()
                    .setUri(info.icon)
                    .setAutoPlayAnimations(true)
                    .build();

            secondGiftImage.setController(ctrl);
        } catch (Exception e) {

        }

        secondNickname.setText(info.fromname);
        secondContent.setText("送出" + info.giftname);
        secondGiftImage.setVisibility(View.INVISIBLE);

        animateIn(secondLayout, new ViewPropertyAnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                animateIn(secondGiftImage, null);
            }
        });
        updateSecondCount("x " + info.combo, info.durationmb);


    }

    private void pulseSecond(final View target) {
        // Add a listener to observe the motion of the spring
        secondSpring.setCurrentValue(0.7);
        secondSpring.setEndValue(1.0);
        // Same pulse as pulseFirst, driven by a separate spring so that both counts can pulse at
        // the same time.
        secondSpring.removeAllListeners();
        secondSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                float scale = (float) SpringUtil.mapValueFromRangeToRange(value, 0d, 1d, 1d, 0.5d);
                target.setScaleX(scale);
                target.setScaleY(scale);
            }
        });
    }

    /**
     * Updates the combo text of the second slot, restarts its hide timer and pulses the count
     *
     * @param message message
     */
    private void updateSecondCount(String message, int durationMb) {
        secondGiftCount.setText(message + " ");
        scheduleSecondHide(durationMb);
        pulseSecond(secondGiftCount);
    }

    private void scheduleSecondHide(int durationMb) {
        if (secondLayout == null) {
            return;
        }

        secondLayout.removeCallbacks(firstHideTask);
        // Posts firstHideTask on secondLayout, which clears the second slot after durationMb
        // seconds.
        secondLayout.postDelayed(firstHideTask, durationMb * 1000);
    }

    /**
     * Clear queue , remove FirstLayout View / SecondLayout View
     */

    public void clearAll() {
        // Only slots that are currently VISIBLE are reset. They vanish at once with no animation,
        // their hide timers are cancelled and any GIF animator on the gift image is stopped.
        if (secondLayout != null && secondLayout.getVisibility() == View.VISIBLE) {
            secondLayout.setVisibility(View.INVISIBLE);
            secondLayout.removeCallbacks(firstHideTask);
            secondBusy = false;
            secondGift = null;

            if (secondGiftImage.getTag() != null) {
                ((GifSpanAnimator) secondGiftImage.getTag()).stop();
                secondGiftImage.setTag(null);
            }
        }

        if (firstLayout != null && firstLayout.getVisibility() == View.VISIBLE) {
            firstLayout.setVisibility(View.INVISIBLE);
            firstLayout.removeCallbacks(secondHideTask);
            firstBusy = false;
            firstGift = null;

            if (firstGiftImage.getTag() != null) {
                ((GifSpanAnimator) firstGiftImage.getTag()).stop();
                firstGiftImage.setTag(null);
            }
        }

        // Emptying the queue afterwards leaves nothing for later processQueue calls to show.
        pendingQueue.clear();
    }

    public void removeStaleGifts() {// Drop queued gifts by coin type and price
        // Filtering only applies inside QupaiLiveActivity, and only while currentShowGiftType is 1.
        if (isLiveActivity && QupaiLiveActivity.currentShowGiftType == 1) { // Only inside QupaiLiveActivity
            if (pendingQueue != null && pendingQueue.size() != 0) {
                ListIterator<ChatInfo> iterator = pendingQueue.listIterator();
                while (iterator.hasNext()) {
                    ChatInfo chatInfo = iterator.next();
                    // Both ids are compared as strings, so a uid and a uID of different types
                    // still match when their text agrees, such as 42 and "42".
                    if (TextUtils.equals("" + chatInfo.uid, "" + (LiveRoomInfo.getInstance().uID))) {
                        // Keep gifts whose uid equals the room's uID
                    } else {
                        // For other senders, coin type 2 gifts under price 100 and every coin type
                        // 1 or 3 gift are removed. The two tests cannot both hold for one item, so
                        // remove runs at most once per element. Gifts already in a slot are not
                        // affected.
                        if (chatInfo.coinType == 2 && chatInfo.price < 100) {
                            iterator.remove();
                        }
                        if (chatInfo.coinType == 1 || chatInfo.coinType == 3) {
                            iterator.remove();
                        }
                    }

                }
            }
        }
    }

    /**
     * Loads an image into the text view as a span, animating it if it is a GIF
     *
     * @param tv  target text view
     * @param url image address
     */
    private void loadGifInto(final TextView tv, final String url) {
        // Fetches the bytes asynchronously; a null body, a read error or an empty payload leaves
        // the view unchanged.
        HttpHelper.getUrl(url, new HttpResponseHandler() {

            @Override
            public void onNext(Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                // data starts empty, so an IOException falls through to the length check and
                // returns.
                byte[] data = new byte[0];
                try {
                    data = response.body().bytes();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (data.length <= 0)
                    return;

                // A one-character string carries the image span over index 0 to 1.
                SpannableString ss = new SpannableString(" ");
                // The type is chosen from the last three characters of the URL, ignoring case:
                // ".../a.GIF" takes the animated path, while ".../a.png" is decoded into a still
                // ImageSpan.
                if (!url.substring(url.length() - 3, url.length()).equalsIgnoreCase("gif")) {
                    Bitmap bit = BitmapFactory.decodeByteArray(data, 0, data.length);
                    ss.setSpan(new ImageSpan(tv.getContext(), bit), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.setText(ss);
                    return;
                }

                WeakReference<GifSpan> gif = new WeakReference<>(new GifSpan(GifCache.getInstance().loadGifFromBytes(tv.getContext(), data)));
                ss.setSpan(gif.get(), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ss);

                // The animator is stored as the view's tag so that the hide tasks and clearAll can
                // find it and stop it.
                GifSpanAnimator anim = new GifSpanAnimator(tv, ss);
                anim.start();
                tv.setTag(anim);
            }
        });
    }

    // Advances the GIF spans of a text view every 40 ms while running
    public class GifSpanAnimator implements Runnable {

        /**
         * GifSpan instances taken from the spannable at construction; spans added later are not
         * advanced.
         */
        public GifSpan[] spans;

        public TextView tv;

        /**
         * Checked on every tick: after stop, the next run returns without reposting, which ends
         * the loop.
         */
        public boolean running = false;

        public GifSpanAnimator(TextView inTv, SpannableString ss) {
            spans = ss.getSpans(0, ss.length(), GifSpan.class);
            tv = inTv;
        }

        public void start() {
            tv.postDelayed(this, 0);
            running = true;
        }

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            // With no spans there are no frames to advance, so the loop never starts.
            if (spans == null || spans.length <= 0) {
                return;
            }

            if (!running) {
                return;
            }

            for (GifSpan span : this.spans) {
                span.nextFrame();
            }

            tv.invalidate();
            // Reposting every 40 ms advances each span about 25 times per second.
            tv.postDelayed(this, 40);
        }
    }
}
