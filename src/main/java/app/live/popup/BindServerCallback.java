/*
 * Handles the server-list response that a task claim requests when no game account is bound. It
 * stores the "servers" object on the panel, creates the bind dialog on first use and passes it the
 * servers. It then attaches new dismiss and submit listeners that carry this callback's panel and
 * task type, and shows the dialog.
 */
package app.live.popup;

import android.widget.Toast;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.dialog.SgsOnlineBindCountAndServerDialog;

import app.util3.HttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives the server-list JSON and prepares the bind dialog. */
public class BindServerCallback extends HttpResponseHandler {
    public final GiftPanel panel;
    public final String type;

    public BindServerCallback(GiftPanel panel, String type) {
        this.panel = panel;
        this.type = type;
    }

    @Override
    public void onSuccess(JSONObject data, String rawData) {
        try {
            JSONObject servers = data.getJSONObject("servers");
            GiftPanel.setServers(panel, servers);
            if (GiftPanel.getBindDialog(panel) == null) {
                GiftPanel.setBindDialog(panel,
                        new SgsOnlineBindCountAndServerDialog(GiftPanel.getPanelContext(panel)));
            }
            GiftPanel.getBindDialog(panel).setServerData(GiftPanel.getServers(panel));
            // Listeners are replaced on every response, so a submit binds for the task type of the
            // latest claim.
            GiftPanel.getBindDialog(panel).setOnDismissListener(new BindDismissListener(this));
            GiftPanel.getBindDialog(panel).setSubmitClickListener(new BindConfirmListener(this));
            GiftPanel.getBindDialog(panel).show();
        } catch (JSONException e) {
            // If "servers" is absent, only the toast appears and the dialog is not shown.
            Toast.makeText(GiftPanel.getPanelContext(panel),
                    R.string.zqm_room_gift_dialog_bind_fail,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
