/*
 * A floating live-video ad: a square image icon that, once its image loads, shows itself, animates
 * the icon and then flips in a dark panel holding a title and one or two buttons. setUpData fills
 * the title and buttons first and then starts the image load, whose success callback runs that
 * reveal chain. Two flags, set only by the panel's come-out and dismiss animation listeners,
 * decide whether a tap on the icon hides the panel, reopens it or does nothing. A countdown,
 * restarted on reveal and on button taps, hides the panel once DISMISS_TIME runs out.
 * updateLocation places the whole layout inside the video bounds.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalsano.zalrivik.norvarex.bean.AdInfo;
import cn.com.dalsano.zalrivik.norvarex.bean.ButtonBean;
import cn.com.dalsano.zalrivik.norvarex.model.LiveHotDataMsg;
import cn.com.dalsano.zalrivik.norvarex.base.NorvarexLiveBaseAnimLayout;
import cn.com.dalsano.zalrivik.norvarex.location.LocationCalculator;
import cn.com.dalsano.zalrivik.norvarex.location.LocationInfo;
import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import cn.com.dalsano.zalrivik.norvarex.drawable.AdsImageListener;
import cn.com.dalsano.zalrivik.norvarex.listener.OnTimeCountDownListener;
import cn.com.dalsano.zalrivik.norvarex.util.AnimationUtil;
import cn.com.dalsano.zalrivik.norvarex.util.CountDownUtil;
import cn.com.norvarex.common.image.ImageRequest;
import cn.com.norvarex.common.image.ImageResult;
import cn.com.norvarex.common.image.NorvarexImageView;
import cn.com.norvarex.common.interf.AnimationEndListener;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

import java.util.List;

public class SuspensionShopStyle0 extends NorvarexLiveBaseAnimLayout {

	/**
	 * Size in dp, used as the icon's side, the panel's height and part of the panel's left offset.
	 */
	private final int HEIGHT = 60;
	/**
	 * Milliseconds before the countdown hides the panel, so 15 seconds.
	 */
	private final int DISMISS_TIME = 15000;
	private NorvarexImageView mAdvertiseView;
	private FrameLayout.LayoutParams mAdvertiseParams;
	private FrameLayout mContentLayout;
	private FrameLayout.LayoutParams mContentParams;

	private TextView mTitleView;

	private CountDownUtil mTimeCountUtil;

	private Animation contentComeOutAnimation, conentDismissAnimation;

	/**
	 * True only after a panel come-out or dismiss animation has ended, so icon taps before the
	 * first reveal or during a flip are ignored.
	 */
	private boolean isAnimationFinish = false;
	private boolean isContentShowing = false;

	/**
	 * The panel is attached to this layout only here, so nothing but the icon is visible until an
	 * image has loaded.
	 */
	private AdsImageListener controllerListener = new AdsImageListener() {
		@Override
		public void loadSuccess(@Nullable NorvarexImageView pNorvarexImageView, String pS, @Nullable ImageResult pImageResult) {
			super.loadSuccess(pNorvarexImageView, pS, pImageResult);
			// show comes from the base layout; its end callback calls the overridden
			// clearAnimation, which also cancels any running countdown before the icon animates.
			show(800, new AnimationEndListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					clearAnimation();
					AnimationUtil.animateView(mAdvertiseView).setAnimationListener(new AnimationEndListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
							addView(mContentLayout);
							// The come-out animation is created lazily, so this must run before it
							// is started on the next line.
							initContentCameOutAnimation();
							mContentLayout.startAnimation(contentComeOutAnimation);
							// The countdown starts as the flip begins, and the flip's end listener
							// restarts it.
							startDownTimer(DISMISS_TIME);
						}
					});
				}
			});
		}
	};

	public SuspensionShopStyle0(Context context) {
		super(context);
	}

	public SuspensionShopStyle0(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuspensionShopStyle0(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The panel must exist before initTitleView, which adds the title into it.
	 */
	@Override
	public void initLiveLayout(Context pContext) {
		super.initLiveLayout(pContext);
		initAdvertiseView();
		initContentView();
		initTitleView();
		addView(mAdvertiseView);
	}

	private void initTitleView() {
		mTitleView = new TextView(mContext);
		mTitleView.setMaxEms(10);
		mTitleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		mTitleView.setMaxLines(2);
		mTitleView.setTextColor(Color.WHITE);
		mTitleView.setLineSpacing(NorvarexUIUtil.dpToPx(mContext, 1), 1);
		mTitleView.setTextSize(11);
		mTitleView.setPadding(NorvarexUIUtil.dpToPx(mContext, 10), NorvarexUIUtil.dpToPx(mContext, 3), NorvarexUIUtil.dpToPx(mContext, 10), 0);
		mContentLayout.addView(mTitleView);
	}

	private void initContentView() {
		mContentLayout = new FrameLayout(mContext);
		mContentLayout.setBackgroundColor(Color.parseColor("#e0000000"));
		// The panel is 140 dp wide and HEIGHT dp tall.
		mContentParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 140), NorvarexUIUtil.dpToPx(mContext, HEIGHT));
		// HEIGHT + 5 dp puts the panel just right of the 60 dp icon with a 5 dp gap.
		mContentParams.leftMargin = NorvarexUIUtil.dpToPx(mContext, HEIGHT) + NorvarexUIUtil.dpToPx(mContext, 5);
		mContentLayout.setLayoutParams(mContentParams);
	}

	private void initAdvertiseView() {
		mAdvertiseView = new NorvarexImageView(mContext);
		mAdvertiseView.setReport(ReportManager.getInstance().getReport());
		mAdvertiseParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, HEIGHT), NorvarexUIUtil.dpToPx(mContext, HEIGHT));
		mAdvertiseView.setLayoutParams(mAdvertiseParams);
		mAdvertiseView.setClickable(true);
		mAdvertiseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLeftViewAinmation();
			}
		});
	}

	/**
	 * pSX and pSY are fractions of the video size, and LocationCalculator derives the height from
	 * the width alone. At 3 px per dp with a 1080 px width and pSX 0.5, realLeft starts at 540,
	 * but 540 + 615 (205 dp of icon, gap and panel) exceeds 1080, so it is clamped to 465.
	 */
	public void updateLocation(LocationInfo pLocationInfo, float pSX, float pSY, int videoWidth, boolean isFullScreen) {
		LocationCalculator calculator = new LocationCalculator(pLocationInfo);
		calculator.setVideoSize(videoWidth, 0);
		calculator.setFullScreen(isFullScreen);
		int realWidth = calculator.getVideoWidth();
		int realHeight = calculator.getVideoHeight();
		int realLeft = (int) (realWidth * pSX);
		int realTop = (int) (realHeight * pSY);
		// keep the icon and the content panel inside the video area
		if (realTop < 0) {
			realTop = 0;
		} else if (realTop + NorvarexUIUtil.dpToPx(mContext, HEIGHT) > realHeight) {
			realTop = realHeight - NorvarexUIUtil.dpToPx(mContext, HEIGHT);
		}
		if (realLeft < 0) {
			realLeft = 0;
		} else {
			if ((realLeft + NorvarexUIUtil.dpToPx(mContext, HEIGHT + 140 + 5)) > realWidth) {
				realLeft = realWidth - NorvarexUIUtil.dpToPx(mContext, HEIGHT + 140 + 5);
			}
		}

		// Only the margins position the widget; the size wraps the icon and panel.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.START | Gravity.TOP;
		layoutParams.leftMargin = realLeft;
		layoutParams.topMargin = realTop;
		setLayoutParams(layoutParams);
	}

	/**
	 * Only the first goods attribute is used, so getGoodsAttributes must not be null. An empty
	 * title keeps whatever text was there before, and longer titles are cut to 20 characters
	 * before the two-line ellipsis applies.
	 */
	private void setTitle(AdInfo pAdInfo) {
		if (pAdInfo.getGoodsAttributes().size() > 0) {
			String title = pAdInfo.getGoodsAttributes().get(0).getTitle();
			if (!TextUtils.isEmpty(title)) {
				if (title.length() > 20) {
					title = title.substring(0, 20);
				}
				mTitleView.setText(title);
			}
		}
	}


	/**
	 * Only the first image is loaded. With no images there is no load, so the reveal chain never
	 * starts.
	 */
	private void setAdvertiseView(AdInfo pAdInfo) {
		List<String> images = pAdInfo.getImages();
		if (images != null && !images.isEmpty()) {
			ImageRequest request = new ImageRequest.Builder()
					.url(images.get(0))
					.build();
			mAdvertiseView.loadImageWithGif(request, controllerListener);
		}
	}

	/**
	 * Title and buttons are set before the image load because a successful load reveals the panel.
	 */
	public void setUpData(LiveHotDataMsg pLiveHotDataMsg) {
		if (pLiveHotDataMsg == null || pLiveHotDataMsg.getAdInfo() == null) {
			return;
		}
		AdInfo adInfo = pLiveHotDataMsg.getAdInfo();
		setTitle(adInfo);
		setBtns(adInfo.getButtons());
		setAdvertiseView(adInfo);
	}

	/**
	 * Each icon tap animates the icon first and then toggles the panel. Reopening reuses
	 * contentComeOutAnimation, which exists by then because isAnimationFinish only becomes true
	 * after it has run.
	 */
	private void startLeftViewAinmation() {
		AnimationUtil.animateView(mAdvertiseView)
				.setAnimationListener(new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						if (isAnimationFinish) {
							if (isContentShowing) {
								initContentDismissAnimation();
								mContentLayout.startAnimation(conentDismissAnimation);
							} else {
								// The pinch listener is notified only when the panel is reopened
								// by a tap.
								if (mOnPinchListener != null) {
									mOnPinchListener.onEvent();
								}
								mContentLayout.setVisibility(VISIBLE);
								mContentLayout.startAnimation(contentComeOutAnimation);
							}
						}
					}
				});
	}


	/**
	 * At most two buttons are used. A list of 3 gives length 2, and only the first two entries
	 * become buttons. An empty list still produces one default button, while a null list adds
	 * none.
	 */
	private void setBtns(List<ButtonBean> pInfos) {
		if (pInfos == null) {
			return;
		}
		int length = 2;
		if (pInfos.size() <= 2) {
			length = pInfos.size();
		}
		switch (length) {
			case 0:
			case 1:
				addOneBtn(pInfos, length);
				break;
			case 2:
				addTwoBtn(pInfos, length);
				break;
			default:
				break;
		}
	}

	/**
	 * Any earlier countdown is cancelled, so only one ticks at a time, at 1000 ms intervals.
	 * onFinish hides the panel only for a positive duration.
	 */
	public void startDownTimer(long pTime) {
		if (mTimeCountUtil != null) {
			mTimeCountUtil.cancel();
		}
		mTimeCountUtil = new CountDownUtil(pTime, 1000);
		mTimeCountUtil.setOnTimeCountDownListener(new OnTimeCountDownListener() {
			@Override
			public void onFinish() {
				if (pTime > 0) {
					mContentLayout.setVisibility(GONE);
					isContentShowing = false;
				}
			}
		});
		mTimeCountUtil.start();
	}

	private void initContentCameOutAnimation() {
		if (contentComeOutAnimation == null) {
			// Built only once and then reused for every reopen, with its listener attached a
			// single time.
			contentComeOutAnimation = new Rotate3dAnimation(mContext, -90, 10, 0.5f, 0.5f, 20, true);
			contentComeOutAnimation.setDuration(500);
			contentComeOutAnimation.setInterpolator(new LinearInterpolator());
			contentComeOutAnimation.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// Marking the panel as showing at the start lets a tap during the flip be
					// ignored but still be treated as a hide afterwards.
					isAnimationFinish = false;
					isContentShowing = true;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimationFinish = true;
					// Restarting here makes the 15 seconds count from the end of the flip.
					startDownTimer(DISMISS_TIME);
				}
			});
		}
	}

	private void initContentDismissAnimation() {
		if (conentDismissAnimation == null) {
			conentDismissAnimation = AnimationUtil.createDismissAnimation();
			conentDismissAnimation.setAnimationListener(new AnimationEndListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					isAnimationFinish = false;
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Setting both flags here lets the next icon tap reopen the panel.
					isAnimationFinish = true;
					isContentShowing = false;
					mContentLayout.setVisibility(GONE);
				}
			});
		}
	}

	/**
	 * Callers set the background color and layout params.
	 */
	private FButton createButton(String pString, OnClickListener pListener) {
		FButton button = new FButton(mContext);
		button.setPadding(0, 0, 0, 0);
		button.setTextSize(9);
		button.setText(pString);
		button.setSingleLine();
        button.setTextColor(Color.WHITE);
		button.setGravity(Gravity.CENTER);
        button.setOnClickListener(pListener);
		return button;
	}

	/**
	 * With length 0 the link stays empty, so ButtonClickListener never forwards a click, and the
	 * button shows a fixed default label.
	 */
	private void addOneBtn(List<ButtonBean> pInfos, int length) {
		String link = "";
		if (length == 1) {
			link = pInfos.get(0).getUrl();
		}
		FButton button = createButton("", createClickListener(link));
		button.setBackgroundColor(Color.parseColor("#EF5B30"));
		if (length != 1) {
			button.setText("立即购买");
		} else {
			button.setText(pInfos.get(0).getTitle());
		}
		// A 70 x 20 dp button in the panel's bottom-end corner.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 70), NorvarexUIUtil.dpToPx(mContext, 20));
		layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
		button.setLayoutParams(layoutParams);
		mContentLayout.addView(button);
	}

	/**
	 * Two 70 dp buttons span the 140 dp panel: the first sits bottom-start in the accent color,
	 * the second bottom-end in grey.
	 */
	private void addTwoBtn(List<ButtonBean> pInfos, int length) {
		for (int i = 0; i < length; i++) {
			String link = pInfos.get(i).getUrl();
			FButton button = createButton(pInfos.get(i).getTitle(), createClickListener(link));
			if (i == 0) {
				button.setBackgroundColor(Color.parseColor("#EF5B30"));
			} else {
				button.setBackgroundColor(Color.parseColor("#8F8F8F"));
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(NorvarexUIUtil.dpToPx(mContext, 70), NorvarexUIUtil.dpToPx(mContext, 20));
			if (i == 0) {
				layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
			} else {
				layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
			}
			button.setLayoutParams(layoutParams);
			mContentLayout.addView(button);
		}
	}

	private OnClickListener createClickListener(String pString) {
		return new ButtonClickListener(pString);
	}

	/**
	 * Also cancels and drops the countdown, so a panel can stay up until the next startDownTimer
	 * call. Exceptions are reported instead of thrown.
	 */
	@Override
	public void clearAnimation() {
		try {
			super.clearAnimation();
			mAdvertiseView.clearAnimation();
			mContentLayout.clearAnimation();
			if (mTimeCountUtil != null) {
				mTimeCountUtil.cancel();
				mTimeCountUtil = null;
			}

		} catch (Exception e) {
			ReportManager.getInstance().getReport().report(e);
		}
	}

	/**
	 * Any button tap restarts the 15-second countdown, keeping the panel up longer. The URL is
	 * passed on only when it is non-empty and an item listener is set.
	 */
	private class ButtonClickListener implements OnClickListener {

		private String itemKey = null;

		ButtonClickListener(String pItemKey) {
			itemKey = pItemKey;
		}

		@Override
		public void onClick(View v) {
			startDownTimer(DISMISS_TIME);
			if (!TextUtils.isEmpty(itemKey) && mItemClickListener != null) {
				mItemClickListener.onClick(itemKey);
			}
		}
	}

}
