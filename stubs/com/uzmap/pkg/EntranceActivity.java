// Stand-in for the APICloud engine (com.uzmap.pkg), written from this app's callers.
// The engine app's launch activity.
package com.uzmap.pkg;

import com.uzmap.pkg.uzcore.UZAppActivity;

public class EntranceActivity extends UZAppActivity {
}
