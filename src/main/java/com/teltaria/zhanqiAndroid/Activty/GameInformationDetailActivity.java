/*
 * Hosts an InformationDetailFragment for the information id passed in the intent, and hands it
 * activity results, share taps and back presses. Activity results also go to UMShareAPI, so share
 * flows started from this screen can complete. Turning to landscape hides the title bar and makes
 * the window full screen, and turning to portrait restores both.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.umeng.socialize.UMShareAPI;

import app.fragments.InformationDetailFragment;

public class GameInformationDetailActivity extends BaseActivity implements View.OnClickListener {

  private View titleBar;
  private InformationDetailFragment informationFragment;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_game_information_detail);

    titleBar = findViewById(R.id.rl_title);
    findViewById(R.id.tv_share).setOnClickListener(this);

    // A missing extra gives -1, which goes to the fragment without a check.
    int informationId = getIntent().getIntExtra("informationId", -1);
    informationFragment = InformationDetailFragment.newInstance(informationId);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fl_container, informationFragment)
        .commit();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each result goes first to the share SDK and then to the fragment.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    if (null != informationFragment) {
      informationFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void onBack(View view) {
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_share:
        // Sharing is skipped while the fragment is not attached, but the count event below is
        // still recorded for every share tap.
        if (null != informationFragment && informationFragment.isAdded())
          informationFragment.shareInformation();
        ZhanqiApplication.getCountData("informationdetail_more", null);
        break;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Orientations other than landscape and portrait leave the title bar and window flags as they
    // are.
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE: {
        titleBar.setVisibility(View.GONE);
        // FORCE_NOT_FULLSCREEN is cleared first because, while it is set, it overrides FULLSCREEN
        // and keeps the status bar visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        break;
      }
      case Configuration.ORIENTATION_PORTRAIT: {
        titleBar.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        break;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back first tries to close the fragment's comment input. The activity handles back normally
    // only when there is no attached fragment or dismissCommentInput returns false.
    if (null == informationFragment || !informationFragment.isAdded() || !informationFragment.dismissCommentInput()) {
      super.onBackPressed();
    }
  }
}
