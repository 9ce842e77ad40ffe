/*
 * Builds a popup panel of display settings: three size buttons, three position buttons, an opacity
 * seek bar, three aspect-ratio choices, a soft/hard decode pair, and a countdown with an on/off
 * switch and a four-step seek bar. Each control reports its choice through
 * OptionListener.onOptionSelected(intention, option), with the POPUP_* constants as intentions.
 * Size, position and decode buttons restyle themselves only when the listener returns true, while
 * aspect-ratio clicks write SettingsStore themselves. When the popup is constructed,
 * refreshAllStates reads SettingsStore so the controls show the stored values. The countdown runs
 * on a java.util.Timer whose task posts to tickHandler, so each decrement and the final listener
 * call run on the thread that built the popup. Dismissing reapplies immersive full-screen flags,
 * which requires the context to be an Activity.
 */
package app.live.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.util3.SettingsStore;

import java.util.Timer;
import java.util.TimerTask;

public class LiveScreenSettingPopup extends PopupWindow {

    /**
     * Intention codes passed as the first argument of onOptionSelected. The aspect-ratio click
     * handlers use POPUP_ASPECT_RATIO, POPUP_ASPECT_RATIO_FILL_PARENT and POPUP_ASPECT_RATIO_4_3
     * respectively.
     */
    public static final int POPUP_SIZE = 1;
    public static final int POPUP_OPACITY = 2;
    public static final int POPUP_POSITION = 3;
    public static final int POPUP_BUFFER = 4;
    public static final int POPUP_CLOCK_COUNTDOWN = 5;
    public static final int POPUP_ASPECT_RATIO = 6;
    public static final int POPUP_ASPECT_RATIO_FILL_PARENT = 7;
    public static final int POPUP_ASPECT_RATIO_4_3 = 8;

    /**
     * Two-way state codes shared by the decode pair and the countdown switch. In
     * updateSwitchState, STATE_HARD_DECODE means hide the countdown and STATE_SOFT_DECODE means
     * show it and start it.
     */
    public static final int STATE_SOFT_DECODE = 1;
    public static final int STATE_HARD_DECODE = 2;

    private final int defaultState = 0;
    Context appContext;
    /**
     * Compound-drawable markers for the decode buttons. setCompoundDrawables draws with each
     * drawable's own bounds, which is why the constructor sets them.
     */
    Drawable normalBackground;
    Drawable focusedBackground;
    OptionListener listener = null;
    View contentView;
    View danmuSizeView;
    LinearLayout countdownSelectLayout;
    SeekBar countdownSeekBar;
    RelativeLayout countdownLayout;
    TextView countdownTimeText;
    TextView fifteenMinButton;
    TextView thirtyMinButton;
    TextView sixtyMinButton;
    TextView ninetyMinButton;
    ImageView countdownSwitch;
    TextView sizeSmallButton;
    TextView sizeMediumButton;
    TextView sizeBigButton;
    TextView positionTopButton;
    TextView positionMiddleButton;
    TextView positionBottomButton;
    TextView decreaseSoftButton;
    TextView decreaseHardButton;
    TextView[] aspectRatioViews = new TextView[3];
    SeekBar alphaSeekBar;
    /**
     * Seconds left in the running countdown. It is set by startCountdown and decremented only in
     * tickHandler on the handler's thread.
     */
    int remainingSeconds;
    Timer countdownTimer;
    private final int fifteenMinutes = 15;
    private final int thirtyMinutes = 30;
    private final int sixtyMinutes = 60;
    private final int ninetyMinutes = 90;
    private int countdownMinutes;
    /**
     * Seek-bar stops of the countdown bar. startCountdown maps 0, 33, 66 and 100 to 15, 30, 60 and
     * 90 minutes.
     */
    private int progressOff = 0, progressLow = 33, progressMid = 66, progressFull = 100;
    // Ticks the countdown once per second and notifies the listener when it reaches zero
    private final Handler tickHandler = new Handler() {
        // A Handler built with no Looper argument binds to the constructing thread's looper, so
        // this runs there rather than on the Timer thread.
        @Override
        public void handleMessage(Message msg) {
            // what 0 is the only message CountdownTask sends. At zero the timer is stopped and
            // cleared before the listener is told, so a later startCountdown or cancelCountdown
            // finds no stale timer.
            if (msg.what == 0) {
                remainingSeconds--;
                countdownTimeText.setText(formatTime(remainingSeconds));
                if (remainingSeconds == 0) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    if (listener != null) {
                        listener.onOptionSelected(POPUP_CLOCK_COUNTDOWN, 1);
                    }
                }
            }
        }
    };

    /**
     * The context must be an Activity, because dismiss casts it. The listener may be null, in
     * which case every control that needs it does nothing.
     */
    public LiveScreenSettingPopup(final Context context, OptionListener listener) {
        super(context);
        appContext = context;
        // Bounds are set once here from each drawable's minimum size. Without them
        // setCompoundDrawables in updateDecreaseState would draw nothing visible.
        normalBackground = context.getResources().getDrawable(R.drawable.zqm_fss_normal);
        normalBackground.setBounds(0, 0, normalBackground.getMinimumWidth(), normalBackground.getMinimumHeight());
        focusedBackground = context.getResources().getDrawable(R.drawable.zqm_fss_focused);
        focusedBackground.setBounds(0, 0, focusedBackground.getMinimumWidth(), focusedBackground.getMinimumHeight());

        float density = context.getResources().getDisplayMetrics().density;
        // Converts 270 dp to pixels and rounds. At density 2.0, 270 * 2 + 0.5 = 540.5, which
        // truncates to 540 px.
        int width = (int) (270 * density + 0.5f);

        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_live_screen_setting, null);
        // If inflation yields null, no control is wired and no state is read, but the window size
        // and style below are still applied.
        if (contentView != null) {

            countdownLayout = contentView.findViewById(R.id.zqm_fsv_Countdown_RelativeLatout);
            danmuSizeView = contentView.findViewById(R.id.zqm_fsv_danmu_size_view);
            // The index of each aspect-ratio view equals the value stored by its click, which
            // updateAspectSelection compares against SettingsStore.getAspectRatio.
            aspectRatioViews[0] = contentView.findViewById(R.id.aspect_ratio_defualt);
            aspectRatioViews[0].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The store is written before the listener call, so updateAspectSelection
                        // sees the new value. The listener's return value is ignored here, unlike
                        // the size and position buttons.
                        SettingsStore.getInstance().setAspectRatio(0);
                        listener.onOptionSelected(POPUP_ASPECT_RATIO, 0);
                        updateAspectSelection();
                    }
                }
            });
            aspectRatioViews[1] = contentView.findViewById(R.id.aspect_ratio_fill);
            aspectRatioViews[1].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        SettingsStore.getInstance().setAspectRatio(1);
                        listener.onOptionSelected(POPUP_ASPECT_RATIO_FILL_PARENT, 1);
                        updateAspectSelection();
                    }
                }
            });
            aspectRatioViews[2] = contentView.findViewById(R.id.aspect_ratio_match);
            aspectRatioViews[2].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        SettingsStore.getInstance().setAspectRatio(2);
                        listener.onOptionSelected(POPUP_ASPECT_RATIO_4_3, 2);
                        updateAspectSelection();
                    }
                }
            });
            // Marks the stored aspect ratio as selected as soon as the three views exist.
            updateAspectSelection();

            // Size options are 0 small, 1 medium, 2 big, matching the indexes in
            // updateSizeButtons.
            sizeBigButton = contentView.findViewById(R.id.zqm_fsv_SizeB_Button);
            if (sizeBigButton != null) {
                sizeBigButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        // The && short-circuits, so with a null listener nothing is sent. A false
                        // return leaves the button highlight unchanged.
                        if (listener != null
                                && listener.onOptionSelected(POPUP_SIZE, 2)) {
                            updateSizeButtons(2);
                        }
                    }
                });
            }

            sizeMediumButton = contentView.findViewById(R.id.zqm_fsv_SizeM_Button);
            if (sizeMediumButton != null) {
                sizeMediumButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(POPUP_SIZE, 1)) {
                            updateSizeButtons(1);
                        }
                    }
                });
            }

            sizeSmallButton = contentView.findViewById(R.id.zqm_fsv_SizeS_Button);
            if (sizeSmallButton != null) {
                sizeSmallButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(POPUP_SIZE, 0)) {
                            updateSizeButtons(0);
                        }
                    }
                });
            }

            // Range 0..100. The initial 100 is overwritten by the stored opacity in
            // refreshAllStates.
            alphaSeekBar = contentView.findViewById(R.id.zqm_fsv_MarqAlpha_Seekbar);
            if (alphaSeekBar != null) {
                alphaSeekBar.setMax(100);
                alphaSeekBar.setProgress(100);
                alphaSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // Opacity is reported once, when the drag ends, not on every progress change.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (listener != null) {
                            listener.onOptionSelected(POPUP_OPACITY,
                                    seekBar.getProgress());
                        }
                    }
                });
            }

            // Position options are 1 top, 0 middle, 2 bottom, matching the order buttons[0..2] =
            // middle, top, bottom in updatePositionButtons.
            positionTopButton = contentView.findViewById(R.id.zqm_fsv_LocatA_Button);
            if (positionTopButton != null) {
                positionTopButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(POPUP_POSITION, 1)) {
                            updatePositionButtons(1);
                        }
                    }
                });
            }

            positionMiddleButton = contentView.findViewById(R.id.zqm_fsv_LocatF_Button);
            if (positionMiddleButton != null) {
                positionMiddleButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(POPUP_POSITION, 0)) {
                            updatePositionButtons(0);
                        }
                    }
                });
            }

            positionBottomButton = contentView.findViewById(R.id.zqm_fsv_LocatB_Button);
            if (positionBottomButton != null) {
                positionBottomButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(POPUP_POSITION, 2)) {
                            updatePositionButtons(2);
                        }
                    }
                });
            }

            // Both decode buttons send POPUP_BUFFER with the chosen state. They restyle only if
            // the listener accepts it.
            decreaseSoftButton = contentView.findViewById(R.id.zqm_fsv_sDec_Button);
            if (decreaseSoftButton != null) {
                decreaseSoftButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(
                                LiveScreenSettingPopup.POPUP_BUFFER,
                                STATE_SOFT_DECODE)) {
                            updateDecreaseState(context, STATE_SOFT_DECODE);
                        }

                    }
                });
            }

            decreaseHardButton = contentView.findViewById(R.id.zqm_fss_hDec_Button);
            if (decreaseHardButton != null) {
                decreaseHardButton.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (listener != null
                                && listener.onOptionSelected(
                                LiveScreenSettingPopup.POPUP_BUFFER,
                                STATE_HARD_DECODE)) {
                            updateDecreaseState(context, STATE_HARD_DECODE);
                        }
                    }
                });
            }

            // The minute labels are looked up after this listener block. Clicks only run after the
            // constructor finishes, so the labels are set by then.
            countdownTimeText = contentView.findViewById(R.id.zqm_Countdown_Time);
            countdownSelectLayout = contentView.findViewById(R.id.zqm_fsv_Countdown_Select);
            countdownSeekBar = contentView.findViewById(R.id.zqm_fsv_Countdown_SelectBar);
            if (countdownSeekBar != null) {
                countdownSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Snap the bar to the nearest of the four countdown steps
                        countdownMinutes = seekBar.getProgress();
                        // Thresholds round to the nearest stop. For example, a release at 42 falls
                        // in 21..50, snaps to 33 and starts a 30-minute (1800 s) countdown. Any
                        // release restarts the timer, even when the stop is unchanged.
                        if (countdownMinutes <= 20) {
                            seekBar.setProgress(progressOff);
                            startCountdown(context, seekBar.getProgress());
                        } else if (countdownMinutes > 20 && countdownMinutes <= 50) {
                            seekBar.setProgress(progressLow);
                            startCountdown(context, seekBar.getProgress());
                        } else if (countdownMinutes > 50 && countdownMinutes <= 80) {
                            seekBar.setProgress(progressMid);
                            startCountdown(context, seekBar.getProgress());
                        } else if (countdownMinutes > 80) {
                            seekBar.setProgress(progressFull);
                            startCountdown(context, seekBar.getProgress());
                        }

                    }
                });
            }

            // The switch flips SettingsStore.isEnabled. Turning it from true to false shows the
            // countdown views and starts a countdown from the bar's current stop.
            countdownSwitch = contentView.findViewById(R.id.zqm_Countdown_Switch);
            if (countdownSwitch != null) {
                countdownSwitch.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (SettingsStore.getInstance().isEnabled()) {
                            SettingsStore.getInstance().setEnabled(false);
                            updateSwitchState(LiveScreenSettingPopup.STATE_SOFT_DECODE,
                                    context);
                        } else if (!SettingsStore.getInstance().isEnabled()) {
                            // Turning it from false to true stops any running timer, clears the
                            // time text and resets the label colors before hiding the countdown
                            // views.
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            countdownTimeText.setText(null);
                            fifteenMinButton.setTextColor(context.getResources().getColor(
                                    R.color.white));
                            thirtyMinButton.setTextColor(context.getResources().getColor(
                                    R.color.white_transparent));
                            sixtyMinButton.setTextColor(context.getResources().getColor(
                                    R.color.white_transparent));
                            ninetyMinButton.setTextColor(context.getResources().getColor(
                                    R.color.white_transparent));
                            SettingsStore.getInstance().setEnabled(true);
                            updateSwitchState(LiveScreenSettingPopup.STATE_HARD_DECODE,
                                    context);
                        }
                    }
                });
            }

            // These labels are only recolored by startCountdown and the switch. No click handler
            // is attached to them here.
            fifteenMinButton = contentView.findViewById(R.id.zqm_fsv_Countdown_Fifteen_Min);
            thirtyMinButton = contentView.findViewById(R.id.zqm_fsv_Countdown_Thirty_Min);
            sixtyMinButton = contentView.findViewById(R.id.zqm_fsv_Countdown_Sixty_Min);
            ninetyMinButton = contentView.findViewById(R.id.zqm_fsv_Countdown_Ninety_Min);

            // The touch listener below depends on the content view being set, since it reads the
            // frame's layout position.
            setContentView(contentView);

            // Dismiss when a touch is released outside the settings frame
            contentView.setOnTouchListener(new OnTouchListener() {
                // Only a release outside the frame dismisses, so a drag that starts inside and
                // ends outside also closes the popup.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Frame bounds are read on each touch, so they follow the current layout
                    // rather than values captured at construction.
                    int top = contentView.findViewById(R.id.zqm_fsv_frame).getTop();
                    int left = contentView.findViewById(R.id.zqm_fsv_frame).getLeft();
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    int width = contentView.findViewById(R.id.zqm_fsv_frame).getWidth();
                    int height = contentView.findViewById(R.id.zqm_fsv_frame).getHeight();
                    Rect rect = new Rect(left, top, left + width, top + height);
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && !isInsideRect(x, y, rect)) {
                        dismiss();
                    }

                    // Returning true consumes every touch on the content view, including those
                    // inside the frame that reach it.
                    return true;
                }
            });

            // Runs last, after all views are found, because it touches the position, size, decode
            // and countdown views.
            refreshAllStates(context);
        }

        this.setWidth(width);
        this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.fvs_animation);
        // Gives the window a fully transparent background drawable, so only the inflated layout is
        // visible.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // A focusable popup takes key input, such as Back, while shown.
        this.setFocusable(true);
    }

    /**
     * Exactly one view is selected when the stored value is 0, 1 or 2. For any other value, none
     * is.
     */
    private void updateAspectSelection() {
        for (int i = 0; i < aspectRatioViews.length; i++) {
            if (SettingsStore.getInstance().getAspectRatio() == i) {
                aspectRatioViews[i].setSelected(true);
            } else
                aspectRatioViews[i].setSelected(false);
        }
    }

    /**
     * The progress must be one of the four stops to set remainingSeconds. For example, 66 gives 60
     * * 60 = 3600 seconds and highlights the sixty-minute label. Any other progress dims all four
     * labels and leaves remainingSeconds at its previous value.
     */
    private void startCountdown(Context context, int progress) {

        if (progress == progressOff) {
            remainingSeconds = fifteenMinutes * 60;
            fifteenMinButton.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
        } else
            fifteenMinButton.setTextColor(context.getResources().getColor(R.color.white_transparent));
        if (progress == progressLow) {
            remainingSeconds = thirtyMinutes * 60;
            thirtyMinButton.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
        } else
            thirtyMinButton.setTextColor(context.getResources().getColor(R.color.white_transparent));
        if (progress == progressMid) {
            remainingSeconds = sixtyMinutes * 60;
            sixtyMinButton.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
        } else
            sixtyMinButton.setTextColor(context.getResources().getColor(R.color.white_transparent));
        if (progress == progressFull) {
            remainingSeconds = ninetyMinutes * 60;
            ninetyMinButton.setTextColor(context.getResources().getColor(R.color.lv_A_main_color));
        } else
            ninetyMinButton.setTextColor(context.getResources().getColor(R.color.white_transparent));

        // An old timer is cancelled first, so only one task ever ticks. Two timers would decrement
        // remainingSeconds twice per second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        // The first tick comes one second after starting, then once per second.
        countdownTimer.schedule(new CountdownTask(), 1000, 1000);
    }

    /**
     * mode is a position option (0 middle, 1 top, 2 bottom). The chosen button gets its pressed
     * image and the other two get their normal images.
     */
    private void updatePositionButtons(int mode) {
        TextView[] buttons = new TextView[3];

        buttons[0] = positionMiddleButton;
        buttons[1] = positionTopButton;
        buttons[2] = positionBottomButton;

        // Each branch compares by reference to decide which image set to use, because buttons[] is
        // ordered by option value, not by screen order.
        for (int i = 0; i < 3; i++) {
            if (i == mode) {
                if (buttons[i] == positionTopButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_upward_pressed_2x);
                } else if (buttons[i] == positionMiddleButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_fullscreen_pressed_2x);
                } else if (buttons[i] == positionBottomButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_downward_pressed_2x);
                }
            } else {
                if (buttons[i] == positionTopButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_upward_normal_2x);
                } else if (buttons[i] == positionMiddleButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_fullscreen_normal_2x);
                } else if (buttons[i] == positionBottomButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_downward_normal_2x);
                }
            }
        }
    }

    /**
     * On API 21 and later, immersive sticky full-screen flags are reapplied to the Activity's
     * decor view before the window closes.
     */
    @Override
    public void dismiss() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) appContext).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        super.dismiss();
    }

    /**
     * The comparisons are strict, so a point exactly on an edge counts as outside. For a rect
     * (10,10)-(110,60), x = 10 is outside and x = 11 is inside.
     */
    private boolean isInsideRect(int x, int y, Rect rect) {
        if (x > rect.left && x < rect.left + rect.width() && y > rect.top
                && y < rect.top + rect.height()) {
            return true;
        }
        return false;
    }

    /**
     * mode is a size option (0 small, 1 medium, 2 big), which is also the array index. The chosen
     * button gets its pressed image and the rest their normal images.
     */
    private void updateSizeButtons(int mode) {
        TextView[] buttons = new TextView[3];

        buttons[0] = sizeSmallButton;
        buttons[1] = sizeMediumButton;
        buttons[2] = sizeBigButton;

        for (int i = 0; i < 3; i++) {
            if (i == mode) {
                if (buttons[i] == sizeBigButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_big_pressed_2x);
                } else if (buttons[i] == sizeMediumButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_medium_pressed_2x);
                } else if (buttons[i] == sizeSmallButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_small_pressed_2x);
                }
            } else {
                if (buttons[i] == sizeBigButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_big_normal_2x);
                } else if (buttons[i] == sizeMediumButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_medium_normal_2x);
                } else if (buttons[i] == sizeSmallButton) {
                    buttons[i].setBackgroundResource(R.drawable.zqm_small_normal_2x);
                }
            }
        }
    }

    /**
     * Any state other than STATE_HARD_DECODE highlights the soft button. Both buttons must exist,
     * since neither is null-checked here.
     */
    public void updateDecreaseState(Context context, int state) {
        if (state == STATE_HARD_DECODE) {
            decreaseHardButton.setCompoundDrawables(focusedBackground, null, null, null);
            decreaseHardButton.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_selected_color));
            decreaseSoftButton.setCompoundDrawables(normalBackground, null, null, null);
            decreaseSoftButton.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_input));
        } else {
            decreaseSoftButton.setCompoundDrawables(focusedBackground, null, null, null);
            decreaseHardButton.setCompoundDrawables(normalBackground, null, null, null);
            decreaseSoftButton.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_selected_color));
            decreaseHardButton.setTextColor(context.getResources().getColor(com.teltaria.xplay.R.color.base_input));
        }
    }

    /**
     * Despite the decode-named constants, this drives the countdown views. Showing them also
     * restarts the countdown from the bar's current progress and reports a "live_clock_onClick"
     * count.
     */
    private void updateSwitchState(int state, Context context) {

        if (state == STATE_HARD_DECODE) {
            countdownLayout.setVisibility(View.GONE);
            countdownSelectLayout.setVisibility(View.GONE);
            countdownSwitch.setImageResource(R.drawable.switch_off);
        } else {
            countdownLayout.setVisibility(View.VISIBLE);
            countdownSelectLayout.setVisibility(View.VISIBLE);
            countdownSwitch.setImageResource(R.drawable.switch_on);
            // The bar is not snapped here. A progress value between stops starts the timer without
            // resetting remainingSeconds, as traced in startCountdown.
            countdownMinutes = countdownSeekBar.getProgress();
            startCountdown(context, countdownMinutes);
            ZhanqiApplication.getCountData("live_clock_onClick", null);
        }
    }

    /**
     * Maps the stored flags to the two-way codes. isHardDecode picks the highlighted decode
     * button, and isEnabled true hides the countdown while false shows it and starts it.
     */
    private void refreshAllStates(Context context) {
        int state;
        if (SettingsStore.getInstance().isHardDecode()) {
            state = STATE_HARD_DECODE;
        } else {
            state = STATE_SOFT_DECODE;
        }

        int clockState;
        if (SettingsStore.getInstance().isEnabled()) {
            clockState = STATE_HARD_DECODE;
        } else {
            clockState = STATE_SOFT_DECODE;
        }

        // Reads position and size through appContext, the same context passed to the constructor.
        int position = getPositionMode(appContext);
        updatePositionButtons(position);
        int size = getSizeMode(appContext);
        updateSizeButtons(size);
        setAlphaProgress(SettingsStore.getInstance().getChatAlpha());
        updateDecreaseState(context, state);
        // Called last, because when the countdown is shown it starts the timer.
        updateSwitchState(clockState, appContext);
    }

    /**
     * danmuSizeView is only assigned when inflation succeeds, so this expects a non-null content
     * view.
     */
    public void hideDanmuSizeView() {
        danmuSizeView.setVisibility(View.GONE);
    }

    /**
     * Skips silently when the layout has no opacity bar.
     */
    private void setAlphaProgress(int progress) {
        if (alphaSeekBar != null) {
            alphaSeekBar.setProgress(progress);
        }
    }

    /**
     * Stored values 0, 1 and 2 pass through unchanged. Anything else falls back to 0, the middle
     * button.
     */
    private int getPositionMode(Context context) {
        int result = 0;

        int chatLocate = SettingsStore.getInstance().getChatLocation();
        if (chatLocate == 0) {
            result = 0;
        } else if (chatLocate == 1) {
            result = 1;
        } else if (chatLocate == 2) {
            result = 2;
        }

        return result;
    }

    /**
     * Zero-pads both parts to two digits. For example, 65 gives "01:05" and 5400 gives "90:00".
     * Minutes are not capped, so 6000 gives "100:00".
     */
    private String formatTime(int seconds) {
        int min = seconds / 60;
        String minutes = String.valueOf(min);
        int sec = seconds % 60;
        String second = String.valueOf(sec);

        if (min < 10) {
            minutes = "0" + minutes;
        }
        if (sec < 10) {
            second = "0" + second;
        }
        return minutes + ":" + second;
    }

    /**
     * Stored values 0, 1 and 2 pass through. Anything else falls back to 1, so the medium button
     * is highlighted.
     */
    private int getSizeMode(Context context) {
        int result = 1;

        int chatLocate = SettingsStore.getInstance().getChatSize();
        if (chatLocate == 0) {
            result = 0;
        } else if (chatLocate == 1) {
            result = 1;
        } else if (chatLocate == 2) {
            result = 2;
        }

        return result;
    }

    /**
     * Returns null when no countdown is running, including after it has reached zero or been
     * cancelled.
     */
    public Timer getCountdownTimer() {
        return countdownTimer;
    }

    /**
     * Stops the timer before dismissing, so no further ticks reach tickHandler from this popup's
     * timer.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        dismiss();
    }

    public interface OptionListener {
        /**
         * The boolean return lets the receiver accept or refuse a choice. Size, position and
         * decode buttons only change their look when it returns true.
         */
        boolean onOptionSelected(int intention, int option);
    }

    /**
     * Runs on the Timer's background thread and does no UI work itself. It only hands a what = 0
     * message to tickHandler.
     */
    private class CountdownTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            tickHandler.sendMessage(message);
        }
    }
}
