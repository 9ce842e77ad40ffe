// Stand-in for the Bugtags SDK's service core (com.bugtags.library.obfuscated.be): no report is
// sent from here, so each start stops the service again.
package com.bugtags.library.obfuscated;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;

public class be {
    private final Service service;

    public be(Service service) {
        this.service = service;
    }

    public void a(Configuration configuration) {
    }

    public int a(Intent intent, int flags, int startId) {
        service.stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
