/*
 * Hosts a room ranking fragment, built from the roomId and fansTitle intent extras, under a back
 * button, and passes a purchase result back to its own caller. A result from a screen started with
 * REQUEST_CODE stores cost and guardLevel. On back, a cost other than -1 is packed into a "bundle"
 * extra with RESULT_OK before the activity closes. showRankToBuyTip shows a one-time overlay that
 * a preference flag controls.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppPrefs;
import app.core.StatusBarUtil;
import app.fragment.RoomRankFragment;

import androidx.core.content.ContextCompat;

/**
 * 排行榜页面
 */
public class BeautyRankActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private Fragment rankFragment;
    /**
     * -1 means no purchase result has arrived, and onBackPressed returns a result only once this
     * changes.
     */
    private long cost = -1;
    private int guardLevel;

    public static final int REQUEST_CODE = 20;

    public void showRankToBuyTip() {
        if (!AppPrefs.getInstance().isShowQupaiRankToBuyGuide()) {
            return;
        }
        // The flag is cleared before the overlay is shown, so the tip appears at most once even if
        // this method is called again.
        AppPrefs.getInstance().setShowQupaiRankToBuyGuide(false);

        final View tipView = findViewById(R.id.view_rank_to_buy_tip);
        tipView.setVisibility(View.VISIBLE);
        tipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        v.getId() == R.id.view_rank_to_buy_tip) {
                    tipView.setVisibility(View.GONE);
                }
                // Returning true consumes every touch on the overlay, so views beneath it get none
                // while it is visible; only an ACTION_UP hides it.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");

            if(bundle == null) return;

            cost = bundle.getLong("cost", -1);
            // A missing key yields -1, which is then passed on unchanged to the caller on back.
            guardLevel = bundle.getInt("guardlevel", -1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存任何状态
    }

    @Override
    public void onBackPressed() {
        if (cost != -1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putLong("cost", cost);
            bundle.putInt("guardlevel", guardLevel);

            intent.putExtra("bundle", bundle);
            // The result is set before finish so the caller receives cost and guardlevel in the
            // same bundle layout this activity read them from.
            setResult(RESULT_OK, intent);

            finish();
        }

        super.onBackPressed();
    }

    /**
     * 前往登录页面
     */
    public void toLoginActivity() {
        LoginActivity.launch(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.zq_iv_back)
            onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this,
                    R.color.base_background));
        }

        setContentView(R.layout.activity_beauty_rank);

        rankFragment = RoomRankFragment.newInstance(getIntent().getIntExtra("roomId", -1), getIntent().getStringExtra("fansTitle"));

        backButton = (ImageView) findViewById(R.id.zq_iv_back);
        backButton.setOnClickListener(this);

        // commitAllowingStateLoss lets the add go through even after state was saved; because
        // onSaveInstanceState skips super, no fragment is restored on recreation and each onCreate
        // adds one fresh fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_main, rankFragment).commitAllowingStateLoss();
    }
}
