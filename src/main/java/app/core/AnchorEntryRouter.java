/*
 * Sends a user who wants to become an anchor to the screen matching their progress. A status of -1
 * opens real-name verification, 0 opens the application page, and any other value opens the result
 * page. The first and the last of these get the "tobeAnchor" extra set.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import app.prefs.PrefsFactory;

import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.register.ApplyAnchorPageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameVerifiedActivity;
import com.teltaria.zhanqiAndroid.Activty.register.SampleResultActivity;

public class AnchorEntryRouter {

    public static void openAnchorEntry(Context context) {
        int status = PrefsFactory.getSettingPrefs().getInt("user_cert_status");
        // An empty stored phone number overrides the status, so the user first goes to
        // BindPhoneActivity with page 1.
        if (AppPrefs.getInstance().getUserPhone().isEmpty()) {
            BindPhoneActivity.startWithPage(context, 1);
        } else if (status == -1) {
            Intent intent = new Intent(context, RealNameVerifiedActivity.class);
            intent.putExtra("tobeAnchor", true);
            context.startActivity(intent);
        } else if (status == 0) {
            context.startActivity(new Intent(context, ApplyAnchorPageActivity.class));
        } else {
            Intent intent = new Intent(context, SampleResultActivity.class);
            intent.putExtra("tobeAnchor", true);
            context.startActivity(intent);
        }
    }
}
