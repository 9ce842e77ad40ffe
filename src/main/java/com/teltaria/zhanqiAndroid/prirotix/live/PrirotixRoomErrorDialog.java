/*
 * Builds a centred, 280dp-wide error dialog whose return button counts down from 3 and then acts
 * as if it were pressed. The Builder holds the message, the click listener and the countdown
 * state. build() inflates the layout, starts a one-second interval and returns the dialog without
 * showing it, so the countdown is already running before show() is called. On either path, a
 * button tap or reaching zero, the interval stops and the listener is called with BUTTON_POSITIVE.
 */
package com.teltaria.zhanqiAndroid.prirotix.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.teltaria.zhanqiAndroid.R;

import app.util.DisplayUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PrirotixRoomErrorDialog extends Dialog {
  public PrirotixRoomErrorDialog(Context context) {
    super(context);
  }

  public PrirotixRoomErrorDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class Builder {
    private Context context;
    private String message;
    private DialogInterface.OnClickListener clickListener;
    private PrirotixRoomErrorDialog dialog;

    private final int totalSeconds = 3;
    private int elapsedSeconds = 0;
    private Disposable disposable;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Must be called before build(), which reads message once; the string is resolved from context
     * at this point.
     */
    public Builder setMessage(@StringRes int messageResId) {
      this.message = context.getString(messageResId);
      return this;
    }

    public Builder setClickListener(DialogInterface.OnClickListener clickListener) {
      this.clickListener = clickListener;
      return this;
    }

    private void onReturnClicked(View v) {
      // The countdown is stopped first so that the expiry path does not call the listener again
      // after a tap.
      resetCountdown();

      if (clickListener != null) {
        clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
      }
    }

    private void resetCountdown() {
      // Disposing and then nulling makes repeated calls harmless; elapsedSeconds goes back to 0
      // for a fresh countdown.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
        disposable = null;
      }
      elapsedSeconds = 0;
    }

    public PrirotixRoomErrorDialog build() {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      dialog = new PrirotixRoomErrorDialog(context, R.style.ZhanqiAlertDialog);
      View layout = inflater.inflate(R.layout.dialog_prirotix_room_error, null);

      TextView tvMessage = (TextView) layout.findViewById(R.id.zq_alert_dialog_message);
      if (!TextUtils.isEmpty(message)) {
        tvMessage.setText(message);
      }

      final TextView tvReturn = (TextView) layout.findViewById(R.id.tv_return);
      tvReturn.setText(String.format(Locale.CHINA, "返回首页(%d)", totalSeconds));
      tvReturn.setOnClickListener(v -> onReturnClicked(v));

      // Cancels any countdown left over from an earlier build() on the same Builder before a new
      // one starts.
      resetCountdown();
      Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
          disposable = d;
        }

        @Override
        public void onNext(@NonNull Long aLong) {
          // Worked example: ticks arrive at 1s, 2s and 3s and show 2, 1 and 0. At the third tick
          // elapsedSeconds equals totalSeconds, so the interval is disposed and the listener
          // fires.
          elapsedSeconds ++;
          tvReturn.setText(String.format(Locale.CHINA, "返回首页(%d)", totalSeconds - elapsedSeconds));
          if (elapsedSeconds == totalSeconds) {
            resetCountdown();
            // The dialog is not dismissed here; the listener receives it and decides what to do.
            if (clickListener != null) {
              clickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
          }
        }

        @Override public void onError(@NonNull Throwable e) {}
        @Override public void onComplete() {}
      });

      dialog.setContentView(layout);
      WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.width = DisplayUtil.dpToPx(280.0F);
      dialog.getWindow().setAttributes(layoutParams);
      dialog.setCanceledOnTouchOutside(false);

      return dialog;
    }
  }
}
