/*
 * Hosts a VideoPageFragment in fl_container, choosing the variant from intent extras in this
 * order: an album id, then a category, then a default. It forwards pause and resume to the
 * fragment as visibility hints, and in landscape the back key leaves full-screen playback instead
 * of closing the screen.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Bean.video.Category;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.Fragment.VideoPageFragment;
import com.teltaria.zhanqiAndroid.R;

public class VideoPageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_page);

        String title = getIntent().getStringExtra("title");
        // A missing or empty "title" extra falls back to a fixed default title.
        if (TextUtils.isEmpty(title)) title = "视频专辑";
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // -1 means no album. The album check runs first, so an intent with both albumId 5 and a
        // category opens the album fragment and ignores the category.
        int album = getIntent().getIntExtra("albumId", -1);
        if (album != -1) {
            VideoPageFragment videoPageFragment = VideoPageFragment.newAlbumInstance(3, album);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, videoPageFragment).commit();
            return;
        }
        Category category = getIntent().getParcelableExtra("category");
        if (category != null) {
            VideoPageFragment videoPageFragment = VideoPageFragment.newCategoryInstance(category);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, videoPageFragment).commit();
            // The category's name replaces any title extra that was shown above.
            title = category.getName();
            tvTitle.setText(title);
            return;
        }
        VideoPageFragment videoPageFragment = VideoPageFragment.newInstance(2);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, videoPageFragment).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (currentFragment != null) {
            // Tells the fragment it is hidden while the activity is paused; onResume sets the hint
            // back to true.
            currentFragment.setUserVisibleHint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(true);
        }
    }

    /**
     * Closes the activity; its View parameter matches a click-handler signature.
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In either landscape orientation, back exits full screen on the shared player view and
        // returns false without calling super, so the activity does not close.
        if (keyCode == KeyEvent.KEYCODE_BACK && (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            ZQVideoPlayerView videoPlayerView = ZQVideoPlayerView.getInstance();
            videoPlayerView.requestExitFullScreen();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
