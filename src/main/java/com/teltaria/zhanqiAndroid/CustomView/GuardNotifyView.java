/*
 * Shows queued guard notifications one at a time in an inflated banner, each for three seconds.
 * showItemOneByOne inserts at the front of a list, and startToTick shows the last element through
 * dispatchEvent and starts a shared CountDownTimer. The timer's onFinish removes that element and
 * calls startToTick again, looping until the list is empty, which hides the banner. dispatchEvent
 * picks between a "went live" layout (type 1) and a guard-purchase layout (type 2) and stores
 * roomId and verscr, which the jump button's click handler reads to open the live room. Detaching
 * from the window cancels and drops the timer.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Bean.GuardNotifyInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.GuardLevelNames;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 守护view,不同状态的守护ui
 */
public class GuardNotifyView extends RelativeLayout {

	/**
	 * Because inflate attaches to this view, this is the view itself, and hiding it hides the
	 * whole banner.
	 */
	private View mView;
	/**
	 * Created lazily in startToTick and restarted for each item. A null value tells
	 * showItemOneByOne that no countdown is running.
	 */
	private CountDownTimer mCountDownTimer;
	private TextView mTvGuardStuffText;
	private TextView mTvGuardProvisionText;
	private ImageView mIvJumpToView;
	/**
	 * Only one of the two sub-layouts is visible at a time, chosen by dispatchEvent from the
	 * notification type.
	 */
	private View beginToShowView;
	private View guardProvisionView;
	private TextView mTvAnchorName;
	/**
	 * Starts at 0, which makes the jump button do nothing until dispatchEvent stores a room.
	 */
	private int roomId = 0;
	/**
	 * Starts at -1, which matches neither branch of the click handler.
	 */
	private int verscr = -1;
	private FrescoImage iv_avator;
	private FrescoImage iv_guard_sign;
	/**
	 * Held weakly so the view does not keep its activity alive. It stays null when the context is
	 * not an Activity.
	 */
	private WeakReference<Activity> mActivtyWeakReference;

	/**
	 * Newest item at index 0. The last element is the one currently shown.
	 */
	private List<GuardNotifyInfo> mGuardNotifyInfoList = new ArrayList<>();

	public GuardNotifyView(Context context) {
		super(context);
		initView(context);
	}

	public GuardNotifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public GuardNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public GuardNotifyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Called by every constructor. The inflated layout starts hidden until the first notification
	 * is dispatched.
	 */
	private void initView(Context context) {
		if (context instanceof Activity) {
			mActivtyWeakReference = new WeakReference<Activity>((Activity) context);
		}
		mView = LayoutInflater.from(context).inflate(R.layout.layout_guard_notify, this, true);
		mView.setVisibility(GONE);
		beginToShowView = mView.findViewById(R.id.view_guard_begin_to_show);
		guardProvisionView = mView.findViewById(R.id.view_guard_anchor_notify);

		mTvGuardStuffText = (TextView) mView.findViewById(R.id.tv_guard_stuff_text);
		mTvAnchorName = (TextView) mView.findViewById(R.id.tv_anchor_name);
		mTvGuardProvisionText = (TextView) mView.findViewById(R.id.tv_guard_provision_text);
		mIvJumpToView = (ImageView) mView.findViewById(R.id.iv_jump_to_view);
		iv_avator = (FrescoImage) mView.findViewById(R.id.iv_avator);
		iv_guard_sign = (FrescoImage) mView.findViewById(R.id.iv_guard_sign);

		mIvJumpToView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {

				// A roomId of 0 disables the jump. verscr 1 opens QupaiLiveActivity, 0 opens
				// QupaiLiveActivity, and any other value does nothing.
				if (roomId != 0) {
					if (verscr == 1) {
						Intent intent = new Intent();
						intent.setClass(v.getContext(), QupaiLiveActivity.class);
						intent.putExtra("roomId", roomId);
						v.getContext().startActivity(intent);

						// Records a "goto_liveroom" count event; type is 2 for verscr 1 and 1 for
						// verscr 0.
						ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
							{
								put("from", "守护主播开播");
								put("type", 2);
							}
						});
					}

					if (verscr == 0) {
						Intent intent = new Intent();
						intent.setClass(v.getContext(), QupaiLiveActivity.class);
						intent.putExtra("roomId", roomId);
						v.getContext().startActivity(intent);

						ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
							{
								put("from", "守护主播开播");
								put("type", 1);
							}
						});
						// If this view sits inside a QupaiLiveActivity, that activity's chat history is
						// cleared as another room is opened.
						Activity activity = mActivtyWeakReference != null ? mActivtyWeakReference.get() : null;
						if (activity != null && activity instanceof QupaiLiveActivity)
							((QupaiLiveActivity) activity).mRoomChatFragment.clearHistoryChats();
					}
				}
			}
		});
	}

	/**
	 * Used only by setAnimOut to ease the slide-out.
	 */
	private final Interpolator interpolator = new FastOutSlowInInterpolator();

	/**
	 * New items go to index 0 and are shown from the end, so the oldest is shown first. Only an
	 * add to an empty list, or while no timer exists, starts the ticker; otherwise the running
	 * timer will reach the new item.
	 */
	public void showItemOneByOne(GuardNotifyInfo info) {
		if (mGuardNotifyInfoList.size() != 0 && mCountDownTimer != null) {
			mGuardNotifyInfoList.add(0, info);
		} else {
			mGuardNotifyInfoList.add(0, info);
			startToTick();
		}
	}

	/**
	 * Shows the oldest queued item and runs a three-second countdown for it. It is called from
	 * showItemOneByOne and again from the timer's onFinish, which keeps the queue draining.
	 */
	public void startToTick() {
		if (mGuardNotifyInfoList.size() == 0) {
			mView.setVisibility(GONE);
			// This branch is reached from onFinish after the last item is removed, when the timer
			// already exists.
			mCountDownTimer.cancel();
		} else {
			int size = mGuardNotifyInfoList.size();
			// Since additions go to index 0, items added in the order A, B, C give the list [C, B,
			// A], so A is shown first.
			GuardNotifyInfo guardNotifyInfo = mGuardNotifyInfoList.get(size - 1);
			dispatchEvent(guardNotifyInfo.getShowType(), guardNotifyInfo.getAnchorName(), guardNotifyInfo.getFansName(),
					guardNotifyInfo.getGuardLevel(), guardNotifyInfo.getAnchorAvator(), guardNotifyInfo.getRoomId(),
					guardNotifyInfo.getContent(), guardNotifyInfo.getVerscr());

			if (mCountDownTimer == null) {
				// The countdown lasts 3000 ms with 1000 ms ticks. onTick is empty, so only
				// onFinish has an effect, and the same timer object serves every later item.
				mCountDownTimer = new CountDownTimer(1000 * 3, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {

						//倒计时完成后,移除当前条目并显示下一个
						int size = mGuardNotifyInfoList.size();
						// The item just shown is still the last element, because new items only
						// ever enter at index 0.
						mGuardNotifyInfoList.remove(size - 1);
						startToTick();
					}
				};
			}
			// Each call restarts the full three seconds for the item just dispatched.
			mCountDownTimer.start();
		}
	}

	/**
	 * roomId and verscr are stored before the switch, so a type other than 1 or 2 still changes
	 * the jump target while leaving the banner's visibility and text as they were.
	 */
	private void dispatchEvent(int type, String mAnchorName, String fansname, int guradLevel, String avator, int roomid,
			final String provisionText, int verscr) {
		roomId = roomid;
		this.verscr = verscr;
		switch (type) {
		case 1:
			mView.setVisibility(VISIBLE);
			beginToShowView.setVisibility(VISIBLE);
			guardProvisionView.setVisibility(GONE);
			// The avatar is requested from the URL with "-big" appended.
			String provisionAvatorUrl = avator + "-big";
			iv_avator.setImageURI(provisionAvatorUrl);
			setBeginToShowViewText(mAnchorName, fansname, GuardLevelNames.getInstance().getGuardLevelName(guradLevel), provisionAvatorUrl);
			break;
		case 2:
			mView.setVisibility(VISIBLE);
			beginToShowView.setVisibility(GONE);
			guardProvisionView.setVisibility(VISIBLE);
			// Only type 2 updates the badge. Levels outside 3 to 7 leave the previous badge image
			// in place.
			setGuardImage(guradLevel);
			setGuardProvisionViewText(mAnchorName, fansname, GuardLevelNames.getInstance().getGuardLevelName(guradLevel), provisionText);
			break;
		}
	}

	@NonNull
	private SpannableStringBuilder setTextAndColor(String content, int color, boolean style) {
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		if (content == null || content.equals("")) {
			spannableString.append("");
		} else {
			spannableString.append(content);
			spannableString.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (style)
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Does nothing unless both names are non-empty, leaving the previous text shown. It builds "被
	 * ", then " " + fans_name in the guard color, a space, then guard_name + "的主播开播了!" in white,
	 * so two spaces precede the fan name.
	 */
	private void setBeginToShowViewText(String m_anchorName, String fans_name, String guard_name, String avatorUrl) {
		if (!TextUtils.isEmpty(m_anchorName) && !TextUtils.isEmpty(fans_name)) {
			mTvAnchorName.setText(m_anchorName);
			SpannableStringBuilder guard_stuffText = new SpannableStringBuilder("被 ");
			int fansColor = ZhanqiApplication.mContext.getResources().getColor(R.color.guard_notify_txt_color);

			SpannableStringBuilder fansNameSpan = setTextAndColor(" " + fans_name, fansColor, false);
			guard_stuffText.append(fansNameSpan, 0, fansNameSpan.length());

			guard_stuffText.append(" ");
			int whiteColor = ZhanqiApplication.mContext.getResources().getColor(android.R.color.white);
			SpannableStringBuilder whiteSpan = setTextAndColor(guard_name + "的主播开播了!", whiteColor, false);
			guard_stuffText.append(whiteSpan, 0, whiteSpan.length());

			mTvGuardStuffText.setText(guard_stuffText);
		}
	}

	/**
	 * Runs only when both names are non-empty. It composes "<fansName> 为 <anchorName> <rest>",
	 * with the two names in the provision color and the connecting text in black.
	 */
	private void setGuardProvisionViewText(String anchorName, String fansName, String guardLevel, String fansProvision) {
		if (!TextUtils.isEmpty(anchorName) && !TextUtils.isEmpty(fansName)) {
			SpannableStringBuilder guard_provisionText = new SpannableStringBuilder("");
			int guardProvisionTxtColor = ZhanqiApplication.mContext.getResources().getColor(R.color.guard_notify_provision_txt_color);
			SpannableStringBuilder fansNameSpan = setTextAndColor("" + fansName, guardProvisionTxtColor, false);
			guard_provisionText.append(fansNameSpan, 0, fansNameSpan.length());
			guard_provisionText.append(" ");
			int blackColor = ZhanqiApplication.mContext.getResources().getColor(android.R.color.black);
			SpannableStringBuilder toColor = setTextAndColor("为 ", blackColor, false);
			guard_provisionText.append(toColor, 0, toColor.length());

			int guardAnchorNameColor = ZhanqiApplication.mContext.getResources().getColor(R.color.guard_notify_provision_txt_color);
			SpannableStringBuilder guardAnchorName = setTextAndColor(anchorName + " ", guardAnchorNameColor, false);
			guard_provisionText.append(guardAnchorName, 0, guardAnchorName.length());

			int blackColor2 = ZhanqiApplication.mContext.getResources().getColor(android.R.color.black);
			// Removes the placeholder phrase wherever it appears, so
			// "[user_nickname]为[anchor_nickname]X" becomes "X" and the names built above take its
			// place.
			String fansProvisionString = fansProvision.replace("[user_nickname]为[anchor_nickname]", "");
			SpannableStringBuilder fansProvisionSpanned = setTextAndColor(fansProvisionString, blackColor2, false);
			guard_provisionText.append(fansProvisionSpanned, 0, fansProvisionSpanned.length());

			mTvGuardProvisionText.setText(guard_provisionText);
		}
	}

	/**
	 * Levels 3 through 7 map to five badge drawables. Any other level leaves the current image
	 * unchanged because the drawable stays null.
	 */
	private void setGuardImage(int guardLevel) {
		Drawable mDrawableBg = null;
		switch (guardLevel) {
		case 3:
			mDrawableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.guard_bar_knight_big);
			break;
		case 4:
			mDrawableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.guard_bar_earl_big);
			break;
		case 5:
			mDrawableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.guard_bar_marquis_big);
			break;
		case 6:
			mDrawableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.guard_bar_duke_big);
			break;
		case 7:
			mDrawableBg = ContextCompat.getDrawable(ZhanqiApplication.mContext, R.drawable.guard_bar_king_big);
			break;
		}
		if (mDrawableBg != null) {
			iv_guard_sign.setImageDrawable(mDrawableBg);
		}
	}

	/**
	 * Queued items stay in the list after detach. The next showItemOneByOne finds no timer and
	 * starts ticking again with a new one.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = null;
	}

	/**
	 * Stops any running animation and resets the translation to 0, then slides the view left by
	 * the screen width over 600 ms. When ScreenWidth is 0, 360 dp converted to pixels is used
	 * instead.
	 */
	private void setAnimOut(View view, ViewPropertyAnimatorListener mPrivateViewPropertyAnimatorEndListener) {
		ViewCompat.animate(view).cancel();
		ViewCompat.setTranslationY(view, 0);
		ViewCompat.setTranslationX(view, 0);
		int width = ZhanqiApplication.ScreenWidth != 0 ? ZhanqiApplication.ScreenWidth : ZhanqiApplication.dip2px(360);
		ViewCompat.animate(view).setInterpolator(interpolator).setDuration(600).translationX(-width)
				.setListener(mPrivateViewPropertyAnimatorEndListener).start();
	}

	/**
	 * When the slide ends, hides the banner and zeroes the left margin of its layout params. The
	 * translation is reset on the next setAnimOut call, not here.
	 */
	private ViewPropertyAnimatorListener mPrivateViewPropertyAnimatorEndListener = new ViewPropertyAnimatorListener() {
		@Override
		public void onAnimationStart(View view) {
		}

		@Override
		public void onAnimationEnd(View view) {
			mView.setVisibility(GONE);
			((LayoutParams) mView.getLayoutParams()).leftMargin = 0;
		}

		@Override
		public void onAnimationCancel(View view) {

		}
	};

}
