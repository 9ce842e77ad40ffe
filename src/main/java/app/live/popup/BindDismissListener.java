package app.live.popup;

import android.content.DialogInterface;

/** Refreshes the panel state when the bind dialog closes. */
public class BindDismissListener implements DialogInterface.OnDismissListener {
    public final BindServerCallback callback;

    public BindDismissListener(BindServerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing the dialog, whether cancelled or after submit, refreshes state and re-enables
        // the tapped claim button where allowed.
        callback.panel.refreshGiftState();
    }
}
