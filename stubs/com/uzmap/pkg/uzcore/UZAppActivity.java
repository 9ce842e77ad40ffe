// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// The engine's activity that hosts its web pages.
package com.uzmap.pkg.uzcore;

import android.app.Activity;

public class UZAppActivity extends Activity {
}
