/*
 * Base fragment activity that hooks the skin library's per-activity event handler into the
 * lifecycle. The handler is created in onCreate with this class's two flags and told once, on the
 * first resume, that views exist. Window focus and destroy events are then forwarded to it.
 * Subclasses may override the flags or handleSkinChange, which does nothing here.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import org.qcode.qskinloader.IActivitySkinEventHandler;
import org.qcode.qskinloader.ISkinActivity;
import org.qcode.qskinloader.a_2;

public class SkinFragmentActivity extends FragmentActivity implements ISkinActivity {

    private IActivitySkinEventHandler mSkinEventHandler;
    private boolean mFirstTimeApplySkin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSkinEventHandler = a_2.b()
                .setSwitchSkinImmediately(isSwitchSkinImmediately())
                .setSupportSkinChange(isSupportSkinChange())
                .setNeedDelegateViewCreate(true);

        mSkinEventHandler.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on the first resume, after onCreate has finished, so the views set up there already
        // exist.
        if (mFirstTimeApplySkin) {
            mSkinEventHandler.onViewCreated();
            mFirstTimeApplySkin = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSkinEventHandler.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mSkinEventHandler.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean isSwitchSkinImmediately() {
        return false;
    }

    @Override
    public boolean isSupportSkinChange() {
        return true;
    }

    @Override
    public void handleSkinChange() {
    }

}
