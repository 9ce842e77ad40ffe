/*
 * Provides a centered alert dialog with an optional icon, title, message, select link, and
 * positive and negative buttons, built through a chained Builder whose create() inflates the
 * layout and applies what was set. Dismissing the dialog also finishes the Activity it was created
 * with, so the dialog serves as the whole content of a host activity. With auto-dismiss on, a
 * Handler runnable ticks once per second on the negative button; at zero it dismisses and fires
 * the negative listener. Any button click or dismissal removes that runnable.
 */
package com.teltaria.zhanqiAndroid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

public class ZhanqiAlertTitleDialog extends Dialog {

    /**
     * Set only by the themed constructor, which casts the context, so the context passed there
     * must be an Activity; dismiss() finishes it.
     */
    private Activity activity;

    public ZhanqiAlertTitleDialog(Context context) {
        super(context);
    }

    public ZhanqiAlertTitleDialog(Context context, int theme) {
        super(context, theme);
        activity = (Activity) context;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Finishing here means every close path, including cancel and the countdown, also ends the
        // host activity.
        activity.finish();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private SpannableStringBuilder spannableMessage;
        private boolean showIcon;
        private String positiveText;
        private OnClickListener positiveListener;
        private String negativeText;
        private OnClickListener negativeListener;
        private boolean showNegative = true;
        private boolean autoDismiss = false;
        /**
         * Seconds left before auto-dismiss; decremented on each tick and never reset, so one
         * builder counts down only once.
         */
        private int countdown = 15;
        private String selectText;
        private View.OnClickListener selectListener;


        private ZhanqiAlertTitleDialog dialog;
        /**
         * Created when the builder is constructed and bound to that thread's Looper, so the
         * builder must be made on a thread that has one, such as the main thread.
         */
        private Handler handler = new Handler();

        private String positiveColor;
        private String negativeColor;

        public Builder(Context context) {
            this.context = context;
        }

        // 倒计时结束后自动关闭对话框
        private Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Does nothing until create() has assigned negativeButton. Trace with the default
                // 15: after one second countdown is 14 and the label shows 14S. After fourteen
                // seconds it is 1. On the fifteenth tick it reaches 0, so the dialog is dismissed
                // and the negative listener runs.
                if (negativeButton != null) {
                    countdown--;
                    if (countdown > 0) {
                        negativeButton.setText("知道了(" + countdown + "S)");
                        // Removing before reposting keeps at most one pending tick.
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, 1000);
                    } else {
                        handler.removeCallbacks(this);

                        // Dismiss runs before the listener, so the listener receives a dialog that
                        // is already dismissed.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                        }
                    }
                }
            }
        };

        private Button negativeButton;

        /**
         * Each call builds a new dialog; when autoDismiss is set, the countdown starts here,
         * before show() is called.
         */
        public ZhanqiAlertTitleDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ZhanqiAlertTitleDialog(context, R.style.ZhanqiAlertDialog);

            View layout = inflater.inflate(R.layout.zq_alert_title_dialog_view, null);
            // title
            TextView viewById = layout.findViewById(R.id.zq_alert_title);
            // image
            ImageView viewById2 = layout.findViewById(R.id.zq_alert_image);
            if (showIcon) {
                viewById2.setVisibility(View.VISIBLE);
            } else {
                viewById2.setVisibility(View.GONE);
            }
            // With no title, the spannable message fills the title slot. The body below follows
            // the same rule, so a builder with only a spannable message shows it in both places.
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(spannableMessage)) {
                    viewById.setText(spannableMessage);
                } else {
                    viewById.setVisibility(View.GONE);
                }
            } else {
                viewById.setText(title);
            }
            TextView viewById1 = layout.findViewById(R.id.zq_alert_dialog_text);
            if (TextUtils.isEmpty(message)) {
                if (!TextUtils.isEmpty(spannableMessage)) {
                    viewById1.setText(spannableMessage);
                } else {
                    viewById1.setVisibility(View.GONE);
                }
            } else {
                viewById1.setText(message);
            }
            TextView selectView = layout.findViewById(R.id.zq_alert_select);
            if (!TextUtils.isEmpty(selectText)) {
                selectView.setText(selectText);
            } else {
                selectView.setVisibility(View.GONE);
            }
            // The handler is attached even when the link is hidden; any dismissal is left to the
            // select listener.
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectListener != null) {
                        selectListener.onClick(selectView);
                    }
                }
            });
            final Button positiveBtn = layout.findViewById(R.id.zq_alert_dialog_positive_btn);
            if (!TextUtils.isEmpty(positiveText)) {
                positiveBtn.setText(positiveText);
            } else {
                positiveBtn.setVisibility(View.GONE);
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // colors must use a form such as #00A6ED.
            if (positiveColor != null && !TextUtils.isEmpty(positiveColor)) {
                positiveBtn.setTextColor(Color.parseColor(positiveColor));
            }
            // A positive click does not dismiss on its own; it only calls the listener and cancels
            // the countdown.
            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, BUTTON_POSITIVE);
                    }
                    if (handler != null) {
                        handler.removeCallbacks(countdownRunnable);
                    }
                }
            });
            negativeButton = layout.findViewById(R.id.zq_alert_dialog_negative_btn);

            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
            } else {
                negativeButton.setVisibility(View.GONE);
            }
            if (negativeColor != null && !TextUtils.isEmpty(negativeColor)) {
                negativeButton.setTextColor(Color.parseColor(negativeColor));
            }
            // With a listener set, closing is left to that listener; without one, the dialog is
            // dismissed here. Either way the countdown is cancelled.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    if (handler != null) {
                        handler.removeCallbacks(countdownRunnable);
                    }
                }
            });


            if (autoDismiss) {
                handler.postDelayed(countdownRunnable, 1000);
            }
            // Cancels the countdown on every dismissal path, so no later tick touches a closed
            // dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    handler.removeCallbacks(countdownRunnable);
                }
            });
            // Applied after the text check, so it overrides it: the default showNegative of true
            // makes the button visible even when no negative text was set, and it then shows the
            // layout's own label.
            negativeButton.setVisibility(showNegative ? View.VISIBLE : View.GONE);
            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // Only the width is fixed, at 280 dp; the height comes from the style and the content.
            params.width = DisplayUtil.dpToPx(280.0F);
            dialog.getWindow().setAttributes(params);
            return dialog;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;

        }

        /**
         * 设置对话框消息文本
         */
        public Builder setMessage(@StringRes int message) {
            this.message = context.getString(message);
            return this;
        }

        /**
         * 设置对话框消息文本
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置取消按钮文本及回调
         */
        public Builder setNegativeButton(String text,
                                         OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置确定按钮文本及回调
         */
        public Builder setPositiveButton(String text,
                                         OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置选择按钮文本及回调
         */
        public Builder setSelectButton(String text,
                                       View.OnClickListener listener) {
            this.selectText = text;
            this.selectListener = listener;
            return this;
        }
        public Builder setAutoDismiss(boolean autoDismiss) {
            // Turns on the negative-button countdown; the label keeps its set text until the first
            // tick a second after create().
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setButtonColors(String color1, String color2) {
            // The first color goes to the positive button and the second to the negative one; null
            // or empty leaves the layout's color.
            positiveColor = color1;
            negativeColor = color2;
            return this;

        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;

        }

        public Builder setSpannableMessage(SpannableStringBuilder spannableMessage) {
            // create() uses this only where the title or the message is empty.
            this.spannableMessage = spannableMessage;
            return this;
        }

        public Builder setShowNegative(boolean showNegative) {
            this.showNegative = showNegative;
            return this;
        }
    }
}
