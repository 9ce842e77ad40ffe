/*
 * Declares an activity subclass of BaseActivity with no members of its own.
 */
package com.teltaria.zhanqiAndroid.Activty;

public class LocalVideoListActivity extends BaseActivity {
}
