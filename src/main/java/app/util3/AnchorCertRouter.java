/*
 * Sends the user to the next screen of the anchor application flow, chosen from whether a phone
 * number is saved and from the stored certification status.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import com.teltaria.zhanqiAndroid.Activty.edit.BindPhoneActivity;
import com.teltaria.zhanqiAndroid.Activty.register.ApplyAnchorPageActivity;
import com.teltaria.zhanqiAndroid.Activty.register.RealNameVerifiedActivity;
import com.teltaria.zhanqiAndroid.Activty.register.SampleResultActivity;

import app.prefs.PrefsFactory;

public class AnchorCertRouter {
    public static void routeAnchorCertification(Context context) {
        int status = PrefsFactory.getSettingPrefs().getInt("user_cert_status");
        // A missing phone number takes priority over any certification status, so the bind-phone
        // screen opens with page 1 whatever the status is.
        if (SettingsStore.getInstance().getUserPhone().isEmpty()){
            BindPhoneActivity.startWithPage(context, 1);
        }else {
            // -1 opens real-name verification and 0 opens the application page; any other value
            // falls to the result screen. The verification and result screens both receive
            // tobeAnchor=true.
            if (status == -1) {
                Intent intent = new Intent(context, RealNameVerifiedActivity.class);
                intent.putExtra("tobeAnchor", true);
                context.startActivity(intent);
            } else if (status == 0) {
                Intent intent = new Intent(context, ApplyAnchorPageActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, SampleResultActivity.class);
                intent.putExtra("tobeAnchor", true);
                context.startActivity(intent);
            }
        }
    }
}
