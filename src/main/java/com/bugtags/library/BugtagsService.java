/*
 * Service that hands its lifecycle to a be instance built in onCreate: configuration changes and
 * start commands are forwarded to it. The value be returns becomes the start mode reported to the
 * system. Binding is not offered, because onBind returns null.
 */
package com.bugtags.library;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.bugtags.library.obfuscated.be;

public class BugtagsService extends Service {
    
    private be a;
    
    @Override
    public void onCreate() {
        super.onCreate();
        a = new be(this);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        a.a(newConfig);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return a.a(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
