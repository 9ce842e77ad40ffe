/*
 * Shows a sixteen-cell prize grid in a dialog and runs the draw flow against the esport API.
 * refreshState pulls the machine's state (prizes, free and ticket chances, cooldown, gold
 * consumed, last winner, captcha flag, award version), fills the grid once and sets the start
 * button and status text. A start click calls requestSpin, which may first pass a Geetest check,
 * then sends awardVer and the room to the draw endpoint; the returned position drives startSpin,
 * where SpinSimulator emits a timed stream of cell indexes that ends on that position. After the
 * border-light animation plays, the state is fetched again. The spinning flag and the button's
 * selected state keep a second draw from starting while one is running.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.share.ui.BaseLifecycleFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import app.net.mapper.ApiSubscriber;
import app.esport.api.EsportApiProvider;
import app.captcha.GeetestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老虎机弹窗
 */
public class SlotMachineDialogFragment extends BaseLifecycleFragment {

	/**
	 * Number of grid cells; the three view arrays and SpinSimulator's wrap-around both use it, so
	 * the layout must define cells with suffixes 0 to 15.
	 */
	private static final int GRID_COUNT = 16;
	/**
	 * Gold that must be consumed before a ticket can be claimed; consumption above it is clamped
	 * for display, and the claim animation fills the bar to it.
	 */
	private static final int CONSUME_TARGET = 10000;
	/**
	 * Held so that a new countdown can dispose the previous one and two timers never write the
	 * status text at once.
	 */
	private DisposableObserver<Integer> countdownDisposable;

	public interface SpinListener {
		void onSpinStart();
		void onSpinFinish();
	}

	private View rootView;
	@BindView(R.id.iv_border_light) public ImageView ivBorderLight;
	@BindView(R.id.iv_slot_ticket_pole) public ImageView ivSlotTicketPole;
	@BindView(R.id.iv_slot_ticket) public ImageView ivSlotTicket;
	@BindView(R.id.iv_slot_ticket_add_1) public ImageView ivSlotTicketAdd1;
	@BindView(R.id.tv_winners) public TextView tvWinners;
	@BindView(R.id.tv_slot_chance) public TextView tvSlotChance;
	@BindView(R.id.tv_slot_ticket_hint) public TextView tvSlotTicketHint;
	@BindView(R.id.pb_gold_consumed) public ProgressBar pbGoldConsumed;
	@BindView(R.id.tv_consumed_progress) public TextView tvConsumedProgress;
	@BindView(R.id.tv_slot_machine_state) public TextView tvSlotMachineState;
	@BindView(R.id.btn_start) public Button btnStart;
	/**
	 * Filled in init by resource-name lookup rather than ButterKnife, indexed by cell number 0 to
	 * 15.
	 */
	private FrescoImage[] gridImages = new FrescoImage[GRID_COUNT];
	private TextView[] gridNumbers = new TextView[GRID_COUNT];
	private ImageView[] gridMasks = new ImageView[GRID_COUNT];
	private AnimationDrawable spinAnimation;
	/**
	 * One simulator serves every spin of this dialog, so onDestroyView can stop whichever spin is
	 * running.
	 */
	private SpinSimulator spinSimulator = new SpinSimulator();

	private int roomId;
	private int freeChance;
	private int ticketChance;
	// 是否正在转动
	private boolean spinning = false;
	private DialogInterface.OnDismissListener dismissListener;
	private DialogInterface.OnShowListener showListener;
	private SpinListener spinListener;
	/**
	 * Countdown seconds supplied by the caller; the next refresh that starts a countdown uses it
	 * once in place of the server value, then resets it to 0.
	 */
	private int pendingLeftTime;
	/**
	 * Its size only tells whether the grid has been filled; the grid is not refilled while it
	 * holds any entry.
	 */
	private List<JSONObject> awardList = new ArrayList<>();
	/**
	 * Set on each refresh and read by requestSpin to decide whether the Geetest check comes before
	 * the draw call.
	 */
	private boolean needGeetest;
	private int awardVer;
	private boolean live;

	/**
	 * 获取弹窗实例
	 * @param roomId 房间ID
	 * @param isLive 是否在播
	 */
	public static SlotMachineDialogFragment newInstance(int roomId, boolean isLive) {
		// The values are stored straight into fields; no Bundle arguments are written.
		SlotMachineDialogFragment fragment = new SlotMachineDialogFragment();
		fragment.roomId = roomId;
		fragment.live = isLive;
		return fragment;
	}

	/**
	 * 初始化窗口
	 */
	private void init() {
		// The ticket image stays hidden until the claim animation's first step makes it visible.
		ivSlotTicket.setVisibility(View.INVISIBLE);
		// Assumes the border-light view's source is an AnimationDrawable; startSpin reads its
		// frame durations to time the end of a spin.
		spinAnimation = (AnimationDrawable) ivBorderLight.getDrawable();


		// Looks up each cell's image, count and mask by generated names with suffixes 0 to 15 in
		// this package.
		for (int i = 0; i < GRID_COUNT; i++) {
			int gridImageId = getResources().getIdentifier("fi_slot_grid_image_" + i, "id", getContext().getPackageName());
			gridImages[i] = findView(rootView, gridImageId);
			int numberId = getResources().getIdentifier("tv_slot_grid_number_" + i, "id", getContext().getPackageName());
			gridNumbers[i] = findView(rootView, numberId);
			int maskId = getResources().getIdentifier("iv_slot_grid_mask_" + i, "id", getContext().getPackageName());
			gridMasks[i] = findView(rootView, maskId);
		}

		// Puts the UI in a zero, disabled, loading state until the first refreshState response
		// replaces it.
		showChances(0, 0);
		updateConsumed(0, false);
		setButtonEnabled(false);
		tvSlotMachineState.setText(R.string.slot_state_loading);
		refreshState();

		tvSlotTicketHint.setText(getSpannedString(R.string.slot_ticket_consume_hint));
	}

	/**
	 * 设置倒计时数据
	 * @param sec 剩余时间 秒为单位
	 */
	public void setLeftTime(int sec) {
		this.pendingLeftTime = sec;
	}

	/**
	 * 窗口关闭回调设置
	 */
	public void setDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	/**
	 * 设置窗口显示回调
	 */
	public void setShowListener(DialogInterface.OnShowListener listener) {
		// Kept for onCreateDialog, and also applied right away if the dialog already exists, so
		// the call works before or after creation.
		this.showListener = listener;
		if (getDialog() != null) {
			getDialog().setOnShowListener(showListener);
		}
	}

	/**
	 * 设置抽奖回调
	 */
	public void setSpinListener(SpinListener listener) {
		this.spinListener = listener;
	}

	/**
	 * 显示窗口后对背景进行设置
	 */
	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		if (window != null) {
			// A transparent window background lets the layout's own shape show instead of the
			// default dialog frame.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * 创建窗口
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_slot_machine, null, false);
		// Views must be bound before init runs, because init reads them.
		ButterKnife.bind(this, rootView);
		init();

		Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rootView);
		if (showListener != null) {
			dialog.setOnShowListener(showListener);
		}
		return dialog;
	}

	/**
	 * respond on close button
	 * @param view button template
	 */
	@OnClick(R.id.iv_close)
	public void onCloseClick(View view) {
		dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Ends the simulator's sleeping loop, which runs off the main thread, once its views are
		// gone.
		spinSimulator.requestStop();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	@OnClick(R.id.tv_slot_help)
	public void onSlotMachineHelpClick(View view) {
		View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_slot_machine_help, null, false);
		Dialog dialog = new Dialog(getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView tvHelp = findView(root, R.id.tv_help_content);
		tvHelp.setText(getSpannedString(R.string.slot_help_description));
		root.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(root);
		if (dialog.getWindow() != null) {
			// The help dialog sits over the slot dialog without dimming it and has a fixed width
			// of 320dp.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setLayout(ZhanqiApplication.dip2px(320), WindowManager.LayoutParams.WRAP_CONTENT);
		}
		dialog.show();
	}

	/**
	 * response on slot machine start button click
	 * @param view button template
	 */
	@OnClick(R.id.btn_start)
	public void onStartSlotMachineClick(View view) {
		// The start button is marked selected while a spin runs, so a click during a spin does
		// nothing.
		if (view.isSelected()) {
			return;
		}
		requestSpin();
		ZhanqiApplication.getCountData("slotmachine_open", null);
	}

	@OnClick(R.id.iv_slot_ticket_pole)
	public void onTicketPoleClick(View view) {
		// The pole is marked selected from the moment a claim is sent, so repeated clicks send
		// only one request.
		if (view.isSelected()) {
			return;
		}
		receiveTicket();
		ZhanqiApplication.getCountData("slotmachine_receive", null);
	}

	/**
	 * 刷新当前展像状态
	 */
	private void refreshState() {
		EsportApiProvider.getApi().getTigerInfo()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					public void onNext(JSONObject object) {
						// only refresh grid first time
						if (awardList.size() == 0) {
							JSONArray array = object.optJSONArray("awardList");
							if (array != null) {
								awardList.clear();
								for (int i = 0; i < array.length(); i++) {
									JSONObject info = array.optJSONObject(i);
									if (info == null) {
										continue;
									}
									awardList.add(info);
									gridImages[i].setImageURI(info.optString("pic"));
									gridNumbers[i].setText(String.format(Locale.getDefault(), "x%d", info.optInt("number")));
								}
							}
						}

						int leftTime = object.optInt("leftTime");
						freeChance = object.optInt("leftFreeChance");
						ticketChance = object.optInt("couponsChance");
						showChances(freeChance, ticketChance);
						// Either kind of chance allows a draw; setButtonEnabled also hides all
						// masks, so the refresh after a spin clears the highlighted cell.
						boolean canSpin = freeChance > 0 || ticketChance > 0;
						setButtonEnabled(canSpin);

						// Status priority: free chances, then tickets with no cooldown, then
						// offline, then no chance at all; when none matches, the text is left for
						// the countdown to write.
						if (freeChance > 0) {
							tvSlotMachineState.setText(getString(R.string.slot_state_ready_use_free, freeChance));
						} else if (ticketChance > 0 && leftTime == 0) {
							tvSlotMachineState.setText(R.string.slot_state_ready_use_ticket);
						} else if (!live) {
							tvSlotMachineState.setText(R.string.slot_state_ready_not_live);
						} else if (0 == leftTime){
							tvSlotMachineState.setText(R.string.slot_state_ready_no_chance);
						}
						// The countdown only runs while live; for example leftTime 90 with
						// pendingLeftTime 30 starts a 30-second countdown and clears the pending
						// value.
						if (leftTime > 0 && live) {
							if (pendingLeftTime > 0) {
								leftTime = pendingLeftTime;
								pendingLeftTime = 0;
							}
							startCountdown(leftTime);
						}

						int consumed = object.optInt("consume");
						boolean received = object.optInt("getStatus") == 1;
						updateConsumed(consumed, received);

						// latest winner nickname
						// not empty mean someone won, clear current grid selection
						JSONObject winUser = object.optJSONObject("awardUser");
						// A winner object clears any leftover highlight before its nickname is
						// shown; an empty nickname shows the no-winner text.
						if (winUser != null) {
							clearGrid();
							showWinner(winUser.optString("nickname"));
						}
						// optInt gives 0 when the field is absent, so needGeetest is then true.
						needGeetest = object.optInt("isGeetest") == 0;
						awardVer = object.optInt("awardVer");
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						tvSlotMachineState.setText(getErrorMessage(e));
						// On failure the button state falls back to the chance counts from the
						// last good refresh, and the busy mark is cleared so the user can retry.
						setButtonEnabled(freeChance > 0 || ticketChance > 0);
						btnStart.setSelected(false);
					}
				});
	}

	/**
	 * 启动抽奖请求
	 */
	private void requestSpin() {
		// awardVer comes from the last refresh, so a draw sent before the first refresh succeeds
		// carries 0.
		final Map<String, Object> paramMap = new ArrayMap<>();
		paramMap.put("roomId", roomId);
		paramMap.put("os", 3);
		paramMap.put("platform", 4);
		paramMap.put("awardVer", awardVer);

		Observable<JSONObject> spinMachine;
		// With the check on, the verify step's result map provides the three Geetest fields, and
		// the draw request is built on the io scheduler only after verification emits.
		if (needGeetest) {
			spinMachine = GeetestHelper
					.verify(getActivity())
					.observeOn(Schedulers.io())
					.flatMap(new Function<Map<String, String>, ObservableSource<JSONObject>>() {
						@Override
						public ObservableSource<JSONObject> apply(Map<String, String> news) throws Exception {
							paramMap.put("geetest_challenge", news.get("geetest_challenge"));
							paramMap.put("geetest_seccode", news.get("geetest_seccode"));
							paramMap.put("geetest_validate", news.get("geetest_validate"));
							paramMap.put("geetest_ver", "3.0");
							return EsportApiProvider.getApi().drawTigerLottery(paramMap);
						}
					});
		} else {
			spinMachine = EsportApiProvider.getApi().drawTigerLottery(paramMap);
		}

		spinMachine
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					public void onNext(JSONObject object) {
						int pos = object.optInt("position");
						String name = object.optString("name");
						// A positive unit adds a count to the prize name, so name "Gold" with unit
						// 5 becomes "Gold X 5".
						int count = object.optInt("unit", 0);
						if (count > 0) {
							name = name + " X " + count;
						}
						if (spinListener != null) {
							spinListener.onSpinStart();
						}
						// The server chooses the prize; the animation only shows the position it
						// returned.
						startSpin(pos, name);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						showToast(getErrorMessage(e));
					}
				});
	}

	/**
	 * 开始执行老虎机动画
	 */
	private void startSpin(int pos, final String winnerName) {
		// Ignores a result that arrives while a spin is running, so two simulator streams never
		// drive the masks together.
		if (spinning) {
			return;
		}
		clearGrid();
		// Every mask is shown unselected, so the moving highlight is the only selected cell.
		for (ImageView mask : gridMasks) {
			mask.setVisibility(View.VISIBLE);
			mask.setSelected(false);
		}
		spinAnimation.stop();
		spinSimulator.spin(pos)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Consumer<Disposable>() {
					@Override
					public void accept(Disposable disposable) throws Exception {
						// The chance counts are lowered locally, free chances first, so the label
						// updates at once; the refresh after the spin replaces them with server
						// values.
						spinning = true;
						if (freeChance > 0) {
							freeChance--;
						} else if (ticketChance > 0) {
							ticketChance--;
						}
						showChances(freeChance, ticketChance);
						btnStart.setSelected(true);
						tvSlotMachineState.setText(getString(R.string.slot_state_running));
					}
				})
				.compose(bindToLifecycle())
				.subscribe(new ApiSubscriber<Integer>() {
					@Override
					public void onNext(Integer integer) {
						// Deselects the cell behind the current one; for index 0 that is cell 15,
						// by wrap-around.
						gridMasks[spinSimulator.previousPosition(integer)].setSelected(false);
						gridMasks[integer].setSelected(true);
					}

					@Override
					public void onComplete() {
						tvSlotMachineState.setText(getSpannedString(R.string.slot_state_result, winnerName));
						// The wait equals one full pass of the border-light frames, so the
						// listener and refresh fire after that pass, not when the grid stops.
						int totalTime = 0;
						for (int i = 0, n = spinAnimation.getNumberOfFrames(); i < n; i++) {
							totalTime += spinAnimation.getDuration(i);
						}
						Observable
								.timer(totalTime, TimeUnit.MILLISECONDS)
								.observeOn(AndroidSchedulers.mainThread())
								.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
								.subscribe(new ApiSubscriber<Long>() {
									@Override
									public void onNext(Long aLong) {
										if (spinListener != null) {
											spinListener.onSpinFinish();
										}
										refreshState();
										// spinning is cleared only after the refresh call, keeping
										// the countdown from writing over the result text during
										// the wait.
										spinning = false;
									}
								});
						spinAnimation.start();
					}

					@Override
					public void onError(Throwable e) {
						spinning = false;
					}
				});
	}

	/**
	 * 领取抽奖券和进度条自动增长
	 */
	private void receiveTicket() {
		// Marked selected before the request so updateConsumed cannot re-enable the pole while a
		// claim is in flight.
		ivSlotTicketPole.setSelected(true);
		EsportApiProvider.getApi().getTigerAward()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new ApiSubscriber<JSONObject>() {
					@Override
					public void onNext(JSONObject object) {
						playConsumeAnimation();
						ivSlotTicketPole.setSelected(true);

					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// Only a failed claim releases the pole; after a success it stays selected
						// until the view is rebuilt.
						ivSlotTicketPole.setSelected(false);
					}
				});
	}

	/**
	 * 领取抽奖券动画和进度条效果
	 */
	private void playConsumeAnimation() {
		// Four steps run in sequence: the bar fills, the ticket unfolds, a "+1" badge pops and
		// rises, then the chance label updates. That is about 1.5 s in total: 500 + 300 + 1 + 700
		// + 1 ms.
		pbGoldConsumed.setProgress(0);
		// Swaps in the animating drawable before the fill, so the bar shows it for the whole 0 to
		// 10000 run.
		applyTiledProgressDrawable(pbGoldConsumed, R.drawable.progress_slot_gold_consume_animating);
		Animator progressAnim = ObjectAnimator.ofInt(pbGoldConsumed, "progress", 0, CONSUME_TARGET).setDuration(500);

		// Pivot at the top centre makes the ticket unfold downward as scaleY grows from 0.1 to 1.
		ivSlotTicket.setPivotX(ivSlotTicket.getWidth() * 0.5f);
		ivSlotTicket.setPivotY(0);
		ivSlotTicket.invalidate();
		// Its alpha stays at 1; it only carries the listener that makes the ticket visible when
		// the unfold begins.
		Animator alpha1Anim = ObjectAnimator.ofFloat(ivSlotTicket, "alpha", 1f, 1f);
		alpha1Anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				ivSlotTicket.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) { }

			@Override
			public void onAnimationCancel(Animator animator) { }

			@Override
			public void onAnimationRepeat(Animator animator) { }
		});
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet
				.playTogether(
						alpha1Anim,
						ObjectAnimator.ofFloat(ivSlotTicket, "pivotX", ivSlotTicket.getWidth() * 0.5f),
						ObjectAnimator.ofFloat(ivSlotTicket, "pivotY", 0),
						ObjectAnimator.ofFloat(ivSlotTicket, "scaleX", 0.92f, 1f),
						ObjectAnimator.ofFloat(ivSlotTicket, "scaleY", 0.1f, 1f)
				);
		animatorSet.setDuration(300);

		// A 1 ms step whose start listener shows the badge and resets its offset, so a second
		// claim starts from the same place.
		Animator alpha0Anim = ObjectAnimator.ofFloat(ivSlotTicketAdd1, "alpha", 0, 1);
		alpha0Anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				ivSlotTicketAdd1.setVisibility(View.VISIBLE);
				ivSlotTicketAdd1.setTranslationY(0);
			}

			@Override
			public void onAnimationEnd(Animator animator) { }

			@Override
			public void onAnimationCancel(Animator animator) { }

			@Override
			public void onAnimationRepeat(Animator animator) { }
		});
		alpha0Anim.setDuration(1);

		// Negative offset in pixels, so the badge rises 20dp above its start.
		int dis = ZhanqiApplication.dip2px(-20);
		AnimatorSet sexAnimator = new AnimatorSet();
		sexAnimator.playTogether(
				ObjectAnimator.ofFloat(ivSlotTicketAdd1, "scaleX", 0.1f, 1),
				ObjectAnimator.ofFloat(ivSlotTicketAdd1, "scaleY", 0.1f, 1)
		);
		sexAnimator.setDuration(200);

		AnimatorSet addTicketAnimator = new AnimatorSet();
		addTicketAnimator.playSequentially(
				sexAnimator,
				ObjectAnimator.ofFloat(ivSlotTicketAdd1, "translationY", 0, dis).setDuration(300),
				ObjectAnimator.ofFloat(ivSlotTicketAdd1, "alpha", 1, 0).setDuration(200)
		);

		// Another 1 ms carrier step; its start hides the badge and shows one more ticket chance
		// than the field holds, and the field itself stays unchanged until the next refresh.
		Animator alpha2Anim = ObjectAnimator.ofFloat(ivSlotTicket, "alpha", 1f, 1f);
		alpha2Anim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				ivSlotTicketAdd1.setVisibility(View.GONE);
				showChances(freeChance, ticketChance + 1);
				setButtonEnabled(true);
			}

			@Override
			public void onAnimationEnd(Animator animator) { }

			@Override
			public void onAnimationCancel(Animator animator) { }

			@Override
			public void onAnimationRepeat(Animator animator) { }
		});
		alpha2Anim.setDuration(1);

		AnimatorSet set = new AnimatorSet();
		set.playSequentially(
				progressAnim,
				animatorSet,
				alpha0Anim,
				addTicketAnimator,
				alpha2Anim
		);
		set.start();
	}

	/**
	 * 启动冷却倒计时
	 * @param sec 剩余秒数
	 */
	private void startCountdown(final int sec) {
		// Only one countdown runs at a time; each refresh that finds a cooldown starts a new one.
		if (countdownDisposable != null) {
			countdownDisposable.dispose();
		}
		countdownDisposable = new ApiSubscriber<Integer>() {
			@Override
			public void onNext(Integer integer) {
				// Cooldown text is written only while there is no free chance and no spin, so it
				// does not cover the status those states show.
				if (freeChance <= 0 && !spinning) {
					// For example 125 remaining seconds show as "02:05".
					int min = integer / 60;
					int sec = integer % 60;
					String time = String.format(Locale.getDefault(), "%02d:%02d", min, sec);
					tvSlotMachineState.setText(getString(R.string.slot_state_cool_down, time));
				}
			}

			@Override
			public void onComplete() {
				// When the cooldown ends, the state is fetched again so new chances appear without
				// user action.
				refreshState();
			}
		};
		Observable
				.interval(0, 1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.take(sec)
				.map(new Function<Long, Integer>() {
					@Override
					public Integer apply(@NonNull Long aLong) throws Exception {
						// The first tick comes at once; for sec 3 the values are 2, 1, 0, then the
						// stream completes.
						return sec - aLong.intValue() - 1;
					}
				})
				.compose(bindToLifecycle())
				.subscribe(countdownDisposable);
	}

	/**
	 * 清除当前展示信息
	 */
	private void clearGrid() {
		// Also used before and after spins; it hides every mask and stops the border light.
		for (ImageView mask : gridMasks) {
			mask.setVisibility(View.GONE);
			mask.setSelected(false);
		}
		spinAnimation.stop();
	}

	/**
	 * 更新按钮状态
	 */
	private void setButtonEnabled(boolean enable) {
		// Every change of button state hides the grid highlight and stops the border light as a
		// side effect.
		clearGrid();
		btnStart.setEnabled(enable);
		// Disabling keeps the selected mark, so a spin in progress still blocks clicks.
		if (enable) {
			btnStart.setSelected(false);
		}
	}

	/**
	 * 设置进度条展示的资源
	 */
	@SuppressLint("PrivateApi")
	private static void applyTiledProgressDrawable(@NonNull ProgressBar pb, @DrawableRes int resId) {
		Drawable orgDrawable = pb.getResources().getDrawable(resId);
		Drawable progressDrawable = pb.getProgressDrawable();
		try {
			//noinspection JavaReflectionMemberAccess
			Method tileify = ProgressBar.class.getDeclaredMethod("tileify", Drawable.class, boolean.class);
			tileify.setAccessible(true);
			progressDrawable = (Drawable) tileify.invoke(pb, orgDrawable, false);
		} catch (Exception e) {
			// If the call fails, progressDrawable still holds the bar's current drawable, so the
			// bar keeps its old look.
			e.printStackTrace();
		}
		// Copies the old bounds so the new drawable draws at the right size before the next layout
		// pass.
		progressDrawable.setBounds(pb.getProgressDrawable().getBounds());
		pb.setProgressDrawable(progressDrawable);
	}

	/**
	 * 刷新抽奖次数信息和抽奖机票数量
	 */
	private void showChances(int free, int ticket) {
		tvSlotChance.setText(getSpannedString(R.string.slot_chance_count, free, ticket));
	}

	/**
	 * 设置进度条显示状态和领取信息
	 */
	private void updateConsumed(int consumed, boolean received) {
		// At or above the target the claim hint shows and the pole is enabled unless already
		// received; a pole marked selected by a claim keeps its state.
		if (consumed >= CONSUME_TARGET) {
			tvSlotTicketHint.setText(getSpannedString(R.string.slot_ticket_receive_hint));
			if (!ivSlotTicketPole.isSelected()) {
				ivSlotTicketPole.setEnabled(!received);
			}
			// Display clamp: a consumption of 12500 shows as "10000/10000" with a full bar.
			consumed = CONSUME_TARGET;
		} else {
			ivSlotTicketPole.setEnabled(false);
			tvSlotTicketHint.setText(getSpannedString(R.string.slot_ticket_consume_hint));
		}
		tvConsumedProgress.setText(String.format(Locale.getDefault(), "%d/%d", consumed, CONSUME_TARGET));
		// Progress is set in the same units as CONSUME_TARGET, which the claim animation also
		// fills to.
		pbGoldConsumed.setProgress(consumed);
	}

	private void showWinner(String nickname) {
		if (!TextUtils.isEmpty(nickname)) {
			tvWinners.setText(getSpannedString(R.string.slot_winner_someone, nickname));
		} else {
			tvWinners.setText(getString(R.string.slot_winner_none));
		}
	}

	/**
	 * 老虎机移动率
	 */
	public static class SpinSimulator {
		/**
		 * Timing model for one spin: the highlight speeds up from 3.57 to 12.5 cells per second
		 * over 1.08 s, runs at cruise speed for the laps, slows to about 2.08 cells per second
		 * over 1.6 s, then creeps a few cells to the target.
		 */
		private static final int SLOT_COUNT = GRID_COUNT;
		private double accelTime = 27 * 0.04;
		private double decelTime = 40 * 0.04;
		private double tickSeconds = 0.04;
		/**
		 * Speeds are in cells per second; 1 / (7 × 0.04) is about 3.57, a delay of 280 ms per
		 * cell.
		 */
		private double startSpeed = 1 / (7 * tickSeconds);
		private double cruiseSpeed = 1 / (2 * tickSeconds);
		private double creepSpeed = 1 / (12 * tickSeconds);

		/**
		 * accelRate is about 8.27 cells/s²; decelRate is negative, about −6.51.
		 */
		private double accelRate;
		private double decelRate;
		/**
		 * accelDistance comes to 9 cells and decelDistance to 12, from the average speed times the
		 * phase time, rounded.
		 */
		private int accelDistance;
		private int lapSlots;
		private int laps;
		private int decelDistance;
		private int extraLaps;
		private int totalSteps;
		private int stopOffset;
		private boolean stopped;

		public SpinSimulator() {
			computeProfile();
		}

		/**
		 * Checked once per step by the emitting loop, which then stops emitting and completes.
		 */
		private void requestStop() {
			this.stopped = true;
		}

		private void computeProfile() {
			accelRate = computeAcceleration(startSpeed, cruiseSpeed, accelTime);
			accelDistance = computeDistance(startSpeed, cruiseSpeed, accelTime);

			// nextInt(1) returns only 0, so lapSlots is 2 and laps is 32 cruise steps.
			lapSlots = new Random().nextInt(1) + 2;
			laps = lapSlots * SLOT_COUNT;

			decelRate = computeAcceleration(cruiseSpeed, creepSpeed, decelTime);
			decelDistance = computeDistance(cruiseSpeed, creepSpeed, decelTime);
		}

		private double computeAcceleration(double start, double end, double time) {
			return (end - start) / time;
		}

		private int computeDistance(double startSpeed, double endSpeed, double time) {
			double acceleration = computeAcceleration(startSpeed, endSpeed, time);
			// Uses s = v0·t + ½·a·t²; for acceleration, 3.57 × 1.08 + 0.5 × 8.27 × 1.08² ≈ 8.68,
			// which rounds to 9.
			return (int) Math.round((startSpeed * time) + 0.5 * acceleration * time * time);
		}

		private int computeStepDelay(int step, double speed, double acceleration) {
			// Speed after a given number of cells follows v² = v0² + 2·a·s, and each step waits
			// 1/v seconds.
			double velocityTimesTwo = speed * speed + 2.0 * acceleration * step;
			// For example, decel step 11 gives v² ≈ 156.25 − 143.2 = 13.0, so v ≈ 3.61 and the
			// wait is about 277 ms.
			double delaySeconds = Math.abs(1.0 / Math.sqrt(velocityTimesTwo));
			return (int) (delaySeconds * 1000.0d);
		}

		public int previousPosition(int cur) {
			int pre = cur - 1;
			return pre < 0 ? pre + SLOT_COUNT : pre;
		}

		public int nextPosition(int cur) {
			int next = cur + 1;
			// Wraps past the last cell, so 15 goes to 0.
			return next >= SLOT_COUNT ? next % SLOT_COUNT : next;
		}

		public Observable<Integer> spin(int targetOrder) {
			// Two or three final creep steps, plus the fixed phases 9 + 32 + 12, give 55 or 56
			// steps before alignment.
			extraLaps = new Random().nextInt(2) + 2;
			totalSteps = accelDistance + laps + decelDistance + extraLaps;
			// stopOffset pads the cruise phase so the last emitted index, (totalSteps − 1) mod 16,
			// equals the target; for target 5 and 55 steps, 55 mod 16 = 7, lack = 15, and step 70
			// emits 69 mod 16 = 5.
			int lack = targetOrder + 1 + SLOT_COUNT - (totalSteps % SLOT_COUNT);
			stopOffset = lack;
			// Keeps the padding below a full lap in most cases; when totalSteps is already a
			// multiple of 16, lack is 32 and the padding stays one full lap of 16, which still
			// ends on the target.
			if (lack >= SLOT_COUNT) {
				stopOffset -= SLOT_COUNT;
			}
			totalSteps += stopOffset;
			// Reset here so a stop request from an earlier spin does not cut this one short.
			stopped = false;
			// The stream is cold; each subscription runs the whole timed loop on the subscribing
			// thread, blocking it with sleeps.
			return Observable.create(new ObservableOnSubscribe<Integer>() {
				@Override
				public void subscribe(ObservableEmitter<Integer> e) throws Exception {
					int acceleratedSteps = 0;
					int cruisingSteps = 0;
					int declineSteps = 0;
					int settleSteps = 0;

					int index = 0;
					// Phases run in order, each until its own counter is full: acceleration,
					// cruise (laps plus padding), deceleration, then the extra creep steps.
					while (acceleratedSteps + cruisingSteps + declineSteps + settleSteps < totalSteps && !stopped) {
						int delayMs = 0;

						if (acceleratedSteps < accelDistance) {
							delayMs = computeStepDelay(acceleratedSteps, startSpeed, accelRate);
							acceleratedSteps++;
						} else if (cruisingSteps < laps + stopOffset) {
							// Cruise steps wait a fixed 80 ms, and creep steps wait 480 ms.
							delayMs = (int) (1 / cruiseSpeed * 1000.0d);
							cruisingSteps++;
						} else if (declineSteps < decelDistance) {
							delayMs = computeStepDelay(declineSteps, cruiseSpeed, decelRate);
							declineSteps++;
						} else if (settleSteps < extraLaps) {
							delayMs = (int) (1 / creepSpeed * 1000.0d);
							settleSteps++;
						}

						// The current cell is emitted before the wait, so the highlight stays on
						// each cell for that cell's delay.
						e.onNext(index);
						try {
							Thread.sleep(delayMs);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
							// An interrupt ends the loop early, and the stream still completes.
							break;
						}

						index = nextPosition(index);
					}
					e.onComplete();
				}
			});
		}
	}
}
