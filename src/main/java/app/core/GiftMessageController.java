/*
 * Shows incoming gift messages in two on-screen rows with slide animations, and queues any that
 * cannot be shown yet. enqueueGift puts a gift into pendingGifts and calls showNextPending, which
 * either bumps the combo count of a row already showing the same sender and gift, or fills a free
 * row. Each combo update restarts that row's hide timer. When the timer fires, the row's state is
 * cleared and it slides out, and the end of that slide-out calls showNextPending again, so the
 * queue drains one row release at a time. The showing flags, the current gifts and the row
 * visibility together decide whether a row is free.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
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

import app.linemenu.GifSpan;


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

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Response;

import app.util3.AvatarUrls;

import okhttp3.ResponseBody;

public class GiftMessageController {

    /**
     * One interpolator instance is reused by both slideIn and slideOut.
     */
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    private RelativeLayout firstRow;
    private FrescoImage firstAvatar;
    private TextView firstNickname;
    private TextView firstContent;
    private FrescoImage firstGiftImage;
    private BeautyTextView firstCount;

    private RelativeLayout secondRow;
    private FrescoImage secondAvatar;
    private TextView secondNickname;
    private TextView secondContent;
    private FrescoImage secondGiftImage;
    private BeautyTextView secondCount;

    private RelativeLayout firstView;
    private RelativeLayout secondView;
    private Spring firstSpring;
    private Spring secondSpring;
    private SpringSystem springSystem;

    private LinearLayout secondNameContent;

    private LinearLayout firstNameContent;

    /**
     * Set in bindViews from the root view's context; filterPendingGifts does nothing while it is
     * false.
     */
    private boolean inLiveActivity = false; // 是否在直播间
    /**
     * Queue of gifts waiting for a row; index 0 is the only entry showNextPending examines on each
     * call.
     */
    private List<ChatInfo> pendingGifts = new ArrayList<>();
    /**
     * firstShowing and firstGift are set together in showFirstGift and cleared together by
     * hideFirstTask and clearAll, so firstGift is non-null whenever matchesFirstGift reads it.
     */
    private boolean firstShowing = false;
    private boolean secondShowing = false;
    private ChatInfo firstGift = null;
    private ChatInfo secondGift = null;
    /**
     * Runs once the second row's combo time passes with no new combo. The slot state is cleared
     * before sliding out, so a matching gift that arrives during the slide-out is treated as a new
     * gift rather than a combo. The row becomes free only when slideOut hides it. This also stops
     * a GifTicker left on the gift image's tag.
     */
    private Runnable hideSecondTask = new Runnable() {
        public void run() {
            secondShowing = false;
            secondGift = null;
            if (secondGiftImage.getTag() != null) {
                ((GifTicker)secondGiftImage.getTag()).stop();
                secondGiftImage.setTag(null);
            }
            slideOut(secondRow);
        }
    };
    /**
     * Same steps as hideSecondTask, applied to the first row.
     */
    private Runnable hideFirstTask = new Runnable() {
        public void run() {
            firstShowing = false;
            firstGift = null;
            if (firstGiftImage.getTag() != null) {
                ((GifTicker)firstGiftImage.getTag()).stop();
                firstGiftImage.setTag(null);
            }
            slideOut(firstRow);
        }
    };

    /**
     * Advances every GifSpan span in one TextView. stop() only clears the flag, so the
     * loop ends at the next tick rather than at once.
     */
    public class GifTicker implements Runnable {
        /**
         * Collected once at construction, so spans added to the text later are not animated.
         */
        private GifSpan[] gifSpans;
        private TextView textView;
        private boolean running = false;

        public GifTicker(TextView textView, SpannableString spannableString) {
            this.gifSpans = spannableString.getSpans(0, spannableString.length(), GifSpan.class);
            this.textView = textView;
        }

        /**
         * Queues the first tick on the view's thread instead of running it inside start.
         */
        public void start() {
            textView.postDelayed (this, 0);
            running = true;
        }

        public void stop() {
            running = false;
        }

        /**
         * With no GifSpan in the text the method returns without rescheduling, so the loop never
         * starts.
         */
        public void run() {
            if (this.gifSpans != null && this.gifSpans.length > 0) {
                if (!running) {
                    return;
                }

                // advance every gif span, redraw, and tick again in 40 ms
                for ( GifSpan d : this.gifSpans ) { d.nextFrame(); }
                this.textView.invalidate();
                // A 40 ms delay gives about 25 frame advances per second while running.
                this.textView.postDelayed (this, 40);
            }
        }
    };

    /**
     * Downloads a gift icon and sets it as a one-character span on the text view. A null body, a
     * read failure or an empty payload leaves the view unchanged.
     */
    private void loadGiftIcon(final TextView textView, final String url) {
        HttpClient.get(url,
                new HttpResponseHandler() {
                    @Override
                    public void onNext(Response<ResponseBody> rb) {
                        ResponseBody b = rb.body();
                        if (b == null) {
                            return;
                        }
                        byte[] bytes = new byte[0];
                        try {
                            bytes = b.bytes();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (bytes.length <= 0){
                            return;
                        }

                        SpannableString spannableString = new SpannableString(" ");
                        // The format is chosen by the last three characters of the URL, ignoring
                        // case: ".../icon.GIF" takes the animated branch, while ".../icon.png" is
                        // decoded as a bitmap.
                        if(!url.substring(url.length() -3, url.length()).equalsIgnoreCase("gif")){
                            Bitmap bitmap =
                                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            spannableString.setSpan(new ImageSpan(textView.getContext(), bitmap), 0, 1,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            textView.setText(spannableString);

                        } else {
                            GifSpan drawable = new GifSpan(
                                    GifCacheManager.getInstance().decodeBytes(textView.getContext(), bytes));
                            spannableString.setSpan(new WeakReference<>(drawable).get(), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannableString);

                            GifTicker t = new GifTicker(textView, spannableString);
                            t.start();
                            // The ticker is stored as the view's tag; hideFirstTask,
                            // hideSecondTask and clearAll read the gift image tags this way to
                            // stop a running ticker.
                            textView.setTag(t);
                        }
                    }
                });
    }

    /**
     * All view lookups and spring setup happen in bindViews, so the root view must contain both
     * gift rows.
     */
    public GiftMessageController(View rootView) {
        bindViews(rootView);
    }

    /**
     * Removes only the pending hide timers; the rows stay on screen with their state unchanged.
     */
    public void cancelHideTasks() {
        if (firstRow != null) {
            firstRow.removeCallbacks(hideFirstTask);
        }

        if (secondRow != null) {
            secondRow.removeCallbacks(hideSecondTask);
        }
    }

    /**
     * Null input and gifts with a price of 0 never enter the queue.
     */
    public void enqueueGift(ChatInfo info) {
        if (info == null || info.price == 0) {
            return;
        }

        // a gift that continues a combo already on screen goes to the front of the queue
        if (matchesFirstGift(info) || matchesSecondGift(info)) {
            pendingGifts.add(0, info);
        } else {
            // An entry equal by ChatInfo.equals that is already queued pulls the new gift to just
            // before its last occurrence. A last index of 3 inserts at 2, and a last index of 0
            // inserts at 0. A gift with no equal entry is appended.
            int existedIndex = pendingGifts.lastIndexOf(info);
            if (existedIndex == -1) {
                pendingGifts.add(info);
            } else {
                pendingGifts.add(Math.max(existedIndex - 1, 0), info);
            }
        }
        // Tried at once; if both rows hold other gifts, the queue waits until a slide-out
        // finishes.
        showNextPending();
    }

    public void applyLiveBackground() {
        firstView.setBackgroundResource(R.drawable.gift_message_live_bg);
        secondView.setBackgroundResource(R.drawable.gift_message_live_bg);
    }

    public void applyGiftBackground() {
        firstView.setBackgroundResource(R.drawable.gift_message_live_bg);
        secondView.setBackgroundResource(R.drawable.gift_message_live_bg);
    }

    /**
     * Hides each visible row at once, with no animation, and removes its hide timer so no later
     * slide-out starts for it; the queue is then emptied.
     */
    public void clearAll() {
        if (null != secondRow && secondRow.getVisibility() == View.VISIBLE) {
            secondRow.setVisibility(View.INVISIBLE);
            secondRow.removeCallbacks(hideSecondTask);
            secondShowing = false;
            secondGift = null;
            if (secondGiftImage.getTag() != null) {
                ((GifTicker)secondGiftImage.getTag()).stop();
                secondGiftImage.setTag(null);
            }
        }

        if (null != firstRow && firstRow.getVisibility() == View.VISIBLE) {
            firstRow.setVisibility(View.INVISIBLE);
            firstRow.removeCallbacks(hideFirstTask);
            firstShowing = false;
            firstGift = null;
            if (firstGiftImage.getTag() != null) {
                ((GifTicker)firstGiftImage.getTag()).stop();
                firstGiftImage.setTag(null);
            }
        }

        pendingGifts.clear();
    }

    /**
     * Drops queued gifts only inside the live activity and only while
     * QupaiLiveActivity.currentShowGiftType is 1. Gifts whose uid equals the room's uID, compared
     * as strings, are kept. Of the rest, coinType 2 gifts priced under 100 are removed (99 goes,
     * 100 stays), every coinType 1 or 3 gift is removed, and any other coinType is kept.
     */
    public void filterPendingGifts() {
        if(inLiveActivity && QupaiLiveActivity.currentShowGiftType == 1) {
            if(null==pendingGifts || pendingGifts.size()==0) {
                return;
            }
            // A ListIterator lets entries be removed while walking the list.
            ListIterator<ChatInfo> iter = pendingGifts.listIterator();
            while (iter.hasNext()) {
                ChatInfo info = iter.next();
                if (TextUtils.equals(""+info.uid, ""+ LiveRoomInfo.getInstance().uID)) {
                    continue;
                }

                if(info.coinType==2) {
                    if(info.price < 100) {
                        iter.remove();
                    }
                }
                if(info.coinType==1 || info.coinType==3) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Fills the first row for a new sender and gift pair and starts its combo timer.
     */
    private void showFirstGift(final ChatInfo info) {
        firstShowing = true;
        firstGift = info;
        firstRow.setVisibility(View.VISIBLE);
        // A failure while setting the avatar or icon is logged and skipped; the texts, slide-in
        // and combo below still run.
        try {
            // Gifts priced 600 or more show the sender's avatar, so the name block moves to a 5 dp
            // margin and the nickname is limited to 4 ems. Cheaper gifts hide the avatar and use
            // 14 dp and 6 ems.
            if (info.price >= 600){
                firstAvatar.setVisibility(View.VISIBLE);
                String url = AvatarUrls.buildAvatarUrl(info.ava,info.uid);
                firstAvatar.setImageURI(url);
                ((RelativeLayout.LayoutParams) firstNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(5);
                firstNickname.setMaxEms(4);
            }else {
                firstAvatar.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams) firstNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(14);
                firstNickname.setMaxEms(6);
            }
            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setUri(info.icon)
                            .setAutoPlayAnimations(true).build();
            firstGiftImage.setController(controller);
        }catch(Exception e) {
            e.printStackTrace();
        }
        firstNickname.setText(info.fromname);
        firstContent.setText("送出" + info.giftname);
        // The gift image stays hidden until the row's slide-in ends, then slides in by itself.
        firstGiftImage.setVisibility(View.INVISIBLE);

        slideIn(firstRow,new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                slideIn(GiftMessageController.this.firstGiftImage,null);
            }
        });
        // Shows the starting combo count and schedules the hide after info.durationmb seconds.
        showFirstCombo("x "+info.combo, info.durationmb);
    }

    /**
     * Mirrors showFirstGift for the second row, except that exceptions from the avatar and icon
     * setup are dropped without logging.
     */
    private void showSecondGift(final ChatInfo info) {
        secondShowing = true;
        secondGift = info;
        try {
            if (info.price >= 600) {
                secondAvatar.setVisibility(View.VISIBLE);
                String url = AvatarUrls.buildAvatarUrl(info.ava, info.uid);
                secondAvatar.setImageURI(url);
                ((RelativeLayout.LayoutParams)secondNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(5);
                secondNickname.setMaxEms(4);
            }else {
                secondAvatar.setVisibility(View.GONE);
                ((RelativeLayout.LayoutParams)secondNameContent.getLayoutParams()).leftMargin = ZhanqiApplication.dip2px(14);;
                secondNickname.setMaxEms(6);
            }
            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder().setUri(info.icon)
                            .setAutoPlayAnimations(true).build();
            secondGiftImage.setController(controller);
        } catch (Exception localException1) {
        }

        secondNickname.setText(info.fromname);
        secondContent.setText("送出" + info.giftname);
        secondGiftImage.setVisibility(View.INVISIBLE);
        slideIn(secondRow,new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                super.onAnimationEnd(view);
                slideIn(GiftMessageController.this.secondGiftImage,null);
            }
        });
        showSecondCombo("x "+info.combo, info.durationmb);
    }

    /**
     * Cancels any running animation on the view, then places it fully off to the left: with left
     * 20 and width 300 the start offset is -320, so its right edge meets the parent's left edge. A
     * view not yet laid out (width 0) starts at -500 px instead. It then animates to offset 0 and
     * full alpha.
     */
    private void slideIn(final View view, final ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);
        ViewCompat.setTranslationY(view, 0.0f);
        if (view.getWidth() != 0) {
            ViewCompat.setTranslationX(view, -(view.getLeft() + view.getWidth()));
        } else {
            ViewCompat.setTranslationX(view, -500);
        }
        ViewCompat.animate(view).setInterpolator(this.interpolator).translationX(0.0f).alpha(1.0f).setListener(listener).start();
    }

    /**
     * Fades the view out while moving it up by its own height.
     */
    private void slideOut(final View view) {
        ViewCompat.animate(view).cancel();
        view.setVisibility(View.VISIBLE);
        ViewCompat.setAlpha(view, 1.0f);
        ViewCompat.animate(view).alpha(0.0f).translationY(-view.getHeight()).setInterpolator(this.interpolator).setListener(
                new ViewPropertyAnimatorListenerAdapter() {
                    // At the end the view is hidden and its alpha and both offsets are reset, so
                    // the next slideIn starts clean. Only now does the row count as free, and
                    // showNextPending is called to fill it.
                    @Override
                    public void onAnimationEnd(View view) {
                        super.onAnimationEnd(view);
                        ViewCompat.animate(view).cancel();
                        view.setVisibility(View.INVISIBLE);
                        ViewCompat.setAlpha(view, 1.0f);
                        ViewCompat.setTranslationX(view, 0.0f);
                        ViewCompat.setTranslationY(view,0.0f);

                        showNextPending();
                    }
                }).start();
    }

    /**
     * Looks only at the head of the queue. A combo for a showing row updates that row; otherwise
     * the head takes the first free row, then the second. A row is free only when its showing flag
     * is false and it is not visible, so a row still sliding out is skipped. If no case applies,
     * the head stays and blocks the gifts behind it until a slide-out ends.
     */
    private void showNextPending() {
        if (pendingGifts == null || pendingGifts.size() <= 0) {
            return;
        }

        ChatInfo info = pendingGifts.get(0);
        if (matchesFirstGift(info)) {
            showFirstCombo("x "+info.combo, info.durationmb);
            pendingGifts.remove(0);
            return;
        }

        if (matchesSecondGift(info)) {
            showSecondCombo("x "+info.combo, info.durationmb);
            pendingGifts.remove(0);
            return;
        }

        if (!firstShowing && firstRow.getVisibility() != View.VISIBLE) {
            showFirstGift(info);
            pendingGifts.remove(0);
            return;
        }

        if (!secondShowing && secondRow.getVisibility() != View.VISIBLE) {
            showSecondGift(info);
            pendingGifts.remove(0);
        }
    }

    /**
     * True only while the first row is showing and visible and the gift has the same uid (compared
     * with equals) and giftId (compared with ==) as firstGift.
     */
    private boolean matchesFirstGift(ChatInfo giftInfo) {
        if (!firstShowing) {
            return false;
        }

        if (firstRow.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (giftInfo == null) {
            return false;
        }

        return giftInfo.uid.equals(firstGift.uid) && (giftInfo.giftId == firstGift.giftId);
    }

    private boolean matchesSecondGift(ChatInfo giftInfo) {
        if (!secondShowing) {
            return false;
        }

        if (secondRow.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (giftInfo == null) {
            return false;
        }

        return giftInfo.uid.equals(secondGift.uid) && (giftInfo.giftId == secondGift.giftId);
    }

    /**
     * Appends a space to the count text, restarts the hide timer and replays the scale spring, so
     * every combo extends the row's time on screen.
     */
    private void showFirstCombo(String text,int combotime) {
        firstCount.setText(text + " ");
        scheduleHideFirst(combotime);
        animateFirstCount(firstCount);
    }

    private void showSecondCombo(String text,int combotime) {
        secondCount.setText(text + " ");
        scheduleHideSecond(combotime);
        animateSecondCount(secondCount);
    }

    /**
     * combotime is in seconds, so 3 posts the hide task 3000 ms later. Removing the earlier post
     * first means only the latest combo's timer can fire.
     */
    private void scheduleHideFirst(int combotime) {
        if (this.firstRow == null){
            return;
        }
        this.firstRow.removeCallbacks(hideFirstTask);
        this.firstRow.postDelayed(hideFirstTask, combotime * 1000);
    }

    private void scheduleHideSecond(int combotime) {
        if (this.secondRow == null){
            return;
        }
        this.secondRow.removeCallbacks(hideSecondTask);
        this.secondRow.postDelayed(hideSecondTask,combotime * 1000);
    }

    /**
     * Restarts the spring from 0.7 toward 1.0 and maps each value v to a scale of 1 - 0.5 v, so
     * the count starts at 0.65 and settles at 0.5. Earlier listeners are removed first so that
     * repeated combos do not stack updates onto one view.
     */
    private void animateSecondCount(final View view) {
        secondSpring.setCurrentValue(0.7d);
        secondSpring.setEndValue(1.0d);
        secondSpring.removeAllListeners();
        secondSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);

                float value = (float)spring.getCurrentValue();
                final float scale = (float)SpringUtil.mapValueFromRangeToRange(value, 0, 1.0D, 1.0D, 0.5D);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
    }

    /**
     * Same spring and mapping as animateSecondCount, applied to the first row's count.
     */
    private void animateFirstCount(final View view) {
        firstSpring.setCurrentValue(0.7d);
        firstSpring.setEndValue(1.0d);
        firstSpring.removeAllListeners();
        firstSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);

                float value = (float)spring.getCurrentValue();
                final float scale = (float)SpringUtil.mapValueFromRangeToRange(value, 0, 1.0D, 1.0D, 0.5D);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
    }

    /**
     * Looks up every row view by id, and creates both springs from one SpringSystem.
     */
    private void bindViews(View rootView) {
        firstRow = (RelativeLayout)rootView.findViewById(R.id.live_gift_item1);
        firstAvatar = (FrescoImage)rootView.findViewById(R.id.live_gift_item1_avatar);
        firstNickname = (TextView)rootView.findViewById(R.id.live_gift_item1_nickname);
        firstContent = (TextView)rootView.findViewById(R.id.live_gift_item1_content);
        firstGiftImage = (FrescoImage)rootView.findViewById(R.id.live_gift_item1_gift_image);
        firstCount = (BeautyTextView)rootView.findViewById(R.id.live_gift_item1_gift_count);

        secondRow = (RelativeLayout)rootView.findViewById(R.id.live_gift_item2);
        secondAvatar = (FrescoImage)rootView.findViewById(R.id.live_gift_item2_avatar);
        secondNameContent = (LinearLayout)  rootView.findViewById(R.id.ll_2_name_content);
        firstNameContent = (LinearLayout)  rootView.findViewById(R.id.ll_1_name_content);
        secondNickname = (TextView)rootView.findViewById(R.id.live_gift_item2_nickname);
        secondContent = (TextView)rootView.findViewById(R.id.live_gift_item2_content);
        secondGiftImage = (FrescoImage)rootView.findViewById(R.id.live_gift_item2_gift_image);
        secondCount = (BeautyTextView)rootView.findViewById(R.id.live_gift_item2_gift_count);

        firstView = (RelativeLayout)rootView.findViewById(R.id.live_gift_item1_view);
        secondView = (RelativeLayout)rootView.findViewById(R.id.live_gift_item2_view);

        springSystem = SpringSystem.create();
        firstSpring = springSystem.createSpring();
        secondSpring = springSystem.createSpring();

        // Only a context that is a QupaiLiveActivity instance sets the flag.
        if (rootView.getContext() instanceof QupaiLiveActivity) {
            inLiveActivity = true;
        }
    }
}
