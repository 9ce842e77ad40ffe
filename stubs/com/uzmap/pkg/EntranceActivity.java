package com.uzmap.pkg;

import android.app.Activity;

/**
 * Stand-in for the launch activity of the APICloud (uzmap) engine, which no registry serves. The
 * app only names it as the screen a notification returns to.
 */
public class EntranceActivity extends Activity {
}
