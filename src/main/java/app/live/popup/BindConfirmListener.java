/*
 * Handles the submit tap of the bind dialog. It reads the server id, account and repeated account
 * from the panel's dialog and rejects bad input with a toast while leaving the dialog open.
 * Otherwise it asks the panel to bind and closes the dialog.
 */
package app.live.popup;

import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;

import app.util3.InputValidator;

/** Validates the bind form, then binds the account and continues the claim. */
public class BindConfirmListener implements View.OnClickListener {
    public final BindServerCallback callback;

    public BindConfirmListener(BindServerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        String serverId = GiftPanel.getBindDialog(callback.panel).getSelectedServerId();
        String account = GiftPanel.getBindDialog(callback.panel).getAccount();
        String confirmation = GiftPanel.getBindDialog(callback.panel).getConfirmAccount();

        if (InputValidator.allBlank(new String[]{account, confirmation})) {
            Toast.makeText(GiftPanel.getPanelContext(callback.panel),
                    R.string.zqm_room_gift_dialog_bind_message_account_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // A mismatch between the two account fields is checked before the server choice, so it is
        // reported first.
        if (account.equals(confirmation)) {
            if (InputValidator.isBlank(serverId)) {
                Toast.makeText(GiftPanel.getPanelContext(callback.panel),
                        R.string.zqm_room_gift_dialog_bind_message_server_empty,
                        Toast.LENGTH_SHORT).show();
            } else {
                // callback.type is the task key whose claim opened this dialog, so bindGameAccount
                // claims that same reward once binding succeeds.
                callback.panel.bindGameAccount(callback.type, account, "" + serverId);
                // Dismissing fires the BindDismissListener attached by BindServerCallback, which
                // refetches the task state.
                GiftPanel.getBindDialog(callback.panel).dismiss();
            }
        } else {
            Toast.makeText(GiftPanel.getPanelContext(callback.panel),
                    R.string.zqm_room_gift_dialog_bind_message_account_error,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
