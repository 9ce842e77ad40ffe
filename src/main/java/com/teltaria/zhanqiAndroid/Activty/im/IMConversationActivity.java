/*
 * Shows the IM conversation list, which lives in the IMConversationFragment declared in the
 * layout. onCreate wires the follow and settings buttons and sets the fragment's header from an
 * intent flag. The follow button opens the follow list and records a count event; the settings
 * button opens a bottom dialog whose entries start the chat limit settings or the block list and
 * then close the dialog.
 */
package com.teltaria.zhanqiAndroid.Activty.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.zhanqiAndroid.Activty.setting.IMSettingsActivity;
import com.teltaria.zhanqiAndroid.Fragment.IMConversationFragment;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

/**
 * IM 会话列表界面
 */

public class IMConversationActivity extends IMBaseActivity {

    public static final String SHOW_BROADCAST_EXTRA = "show_broadcast";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_conversation);
        findViewById(R.id.iv_follow).setOnClickListener(this::openFollowList);
        findViewById(R.id.iv_settings).setOnClickListener(this::showSettingsDialog);
        // The header is shown unless the caller passes false for show_broadcast.
        boolean showBroadcast = getIntent().getBooleanExtra(SHOW_BROADCAST_EXTRA, true);
        // The fragment is looked up by id in the inflated layout, so it has to be declared in
        // activity_im_conversation.
        IMConversationFragment fragment = (IMConversationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_im);
        fragment.setHeaderVisible(showBroadcast);
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    private void showSettingsDialog(View view) {
        BottomDialog dialog = new BottomDialog(this);
        dialog.setContentView(R.layout.dialog_im_setting_select);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.tv_chat_limit_setting).setOnClickListener(view1 -> openSettings(dialog, view1));
        dialog.findViewById(R.id.tv_block_setting).setOnClickListener(view1 -> openBlackList(dialog, view1));
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void openFollowList(View view) {
        startActivity(new Intent(IMConversationActivity.this, IMFollowListActivity.class));
        // Besides opening the follow list, the tap records a count event under the key
        // "home_news_friend".
        ZhanqiApplication.getCountData("home_news_friend",null);
    }

    private void openBlackList(BottomDialog dialog, View view) {
        startActivity(new Intent(IMConversationActivity.this, IMBlackListActivity.class));
        // The dialog is dismissed after the new activity is started.
        dialog.dismiss();
    }

    private void openSettings(BottomDialog dialog, View view) {
        startActivity(new Intent(IMConversationActivity.this, IMSettingsActivity.class));
        dialog.dismiss();
    }
}
