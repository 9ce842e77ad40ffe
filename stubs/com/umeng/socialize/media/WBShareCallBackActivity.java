// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The screen the Weibo app returns to after a share: with no share SDK there is nothing to
// deliver, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
