/*
 * Screen that, on first creation, picks y.class or x.class from the intent's "type" extra and
 * passes it to the inherited a method. It then asks for any runtime permissions it still lacks on
 * Android 6.0 and later. Missing permissions are collected through a grant check into one list and
 * requested together under request code a. onRequestPermissionsResult matches that code and calls
 * into dz and dw for granted location and phone-state permissions. An incoming dk event closes the
 * activity after the superclass has handled it.
 */
package com.bugtags.library;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.bugtags.library.obfuscated.dk;
import com.bugtags.library.obfuscated.dw;
import com.bugtags.library.obfuscated.dz;
import com.bugtags.library.obfuscated.x;
import com.bugtags.library.obfuscated.y;

import java.util.ArrayList;
import java.util.List;

public class BugtagsActivity extends com.bugtags.library.obfuscated.a {
    /**
     * Request code shared by requestPermissions and onRequestPermissionsResult. Results that
     * arrive with any other code only reach the superclass.
     */
    private final int a = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(d.e.btg_activity);

        // Routing runs only when savedInstanceState is null, so a recreated activity does not
        // route again. Type defaults to 100 when the extra is absent, and any value other than 100
        // or 300 routes nothing.
        if (null == savedInstanceState && null != getIntent()) {
            int type = getIntent().getIntExtra("type", 100);
          
            if (type == 100) {
                a(y.class, getIntent().getExtras(), false, 0);
            } else if (type == 300){
                a(x.class, null, false, 0);
            }
        }
        
        e();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }  

    private void e() {
        // Below API 23 there is no runtime permission model and checkSelfPermission does not
        // exist, so it returns. It also returns whenever dz.y() is true. dz.b(true) is called
        // before any check, even when every permission is already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || dz.y()) {
            return;
        }
        dz.b(true);

        List<String> permissions = new ArrayList<>();

        // Location permissions join the request only when dz.d() is true, and the same condition
        // guards their handling in onRequestPermissionsResult.
        if (dz.d()) {
            a(permissions, Manifest.permission.ACCESS_COARSE_LOCATION);
            a(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        a(permissions, Manifest.permission.READ_PHONE_STATE);
        a(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
        a(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty list means everything is already granted, so no request is made.
        if(permissions.size() > 0) {
            requestPermissions(permissions.toArray(new String[permissions.size()]), a);
        }
    }

    /**
     * Adds the permission only when it is not yet granted, so the request never repeats a granted
     * one.
     */
    private void a(List<String> permissions, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != a) {
            return;
        }
        // permissions and grantResults are paired by index. If coarse and fine location are both
        // granted, dw.a().e() runs once for each, so twice.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults[i];
            if (dz.d()
                    && (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && result == PackageManager.PERMISSION_GRANTED || permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && result == PackageManager.PERMISSION_GRANTED)) {
                dw.a().e();
            }
            // dz.p() runs only for a granted READ_PHONE_STATE; a denial has no effect here.
            if (permission.equals(Manifest.permission.READ_PHONE_STATE) && result == PackageManager.PERMISSION_GRANTED) {
                dz.p();
            }
        }
    }

    @Override
    public void a(dk event) {
        // The superclass handles the event first, and only then does the activity close.
        super.a(event);
        finish();
    }
}
