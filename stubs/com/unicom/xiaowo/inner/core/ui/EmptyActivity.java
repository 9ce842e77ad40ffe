// Stand-in for the China Unicom free-data SDK (com.unicom.xiaowo), written from this app's callers.
// The invisible screen the SDK opens to ask for permissions from a non-activity context. With no
// SDK behind it there is nothing to ask for, so it closes at once.
package com.unicom.xiaowo.inner.core.ui;

import android.app.Activity;
import android.os.Bundle;

public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
