/*
 * Lets the user change their nickname at the cost of either a rename card or coins. init reads the
 * caller's extras; when no useType is given it starts in coin mode and asks PropsManager to
 * reload, and onPropsLoad may switch to rename-card mode and supply the card ids to spend. Save
 * opens a cost confirmation, and confirming runs checkInput and then posts the nickname with its
 * source, cost and card fields to the edit endpoint. On success the nickname is stored in
 * AppPrefs, one used card is reported back when a card was spent, and the screen finishes.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Bean.Props;
import com.teltaria.zhanqiAndroid.CustomView.CodeEditLayout;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.SimpleJsonHttpResponseHandler;

import app.util3.PropsManager;
import app.core.AccountValidator;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNicknameEditActivity extends BaseActivity implements View.OnClickListener, PropsManager.PropsListener {

    /**
     * Cost modes sent as useType; showCostDialog describes any mode other than
     * USE_TYPE_RENAME_CARD as a 5000-coin charge.
     */
    public static final int USE_TYPE_NONE = 0;
    public static final int USE_TYPE_RENAME_CARD = 1;
    public static final int USE_TYPE_COIN = 2;

    /**
     * Source types sent as "type"; topic adds topicUrl, and room adds roomId and gameId.
     */
    public static final int SOURCE_TYPE_TOPIC = 1;
    public static final int SOURCE_TYPE_ROOM = 2;

    private View exitButton;
    private CodeEditLayout nicknameInput;
    private View saveButton;
    private AppPrefs userData;
    private int sourceType;
    private int useType;
    private String topicUrl;
    private int gameId;
    private int roomId;
    /**
     * Card ids come from the caller or from onPropsLoad; only the first one is sent.
     */
    private int[] useIds;


    private String getInputText() {
        String text = nicknameInput.getEditText();
        // A null entry becomes "", so the validators and equals never receive null.
        if (text == null) text = "";
        return text;
    }

    private void submitNickname() {
        if (!checkInput()) return;

        final String nickname = getInputText();
        String url = ApiUrls.userEditPageUrl();
        Map<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("type", String.valueOf(sourceType));
        params.put("useType", String.valueOf(useType));
        // Optional fields are sent only when present: topicUrl when non-empty, and roomId and
        // gameId when not at the -1 default set in init; a source type of 0, or any other value,
        // adds none of them.
        if (sourceType == SOURCE_TYPE_TOPIC) {
            if (!TextUtils.isEmpty(topicUrl)) {
                params.put("topicUrl", topicUrl);
            }
        } else if (sourceType == SOURCE_TYPE_ROOM) {
            if (roomId > -1) {
                params.put("roomId", String.valueOf(roomId));
            }
            if (gameId > -1) {
                params.put("gameId", String.valueOf(gameId));
            }
        }

        if (useIds != null && useIds.length > 0) {
            //这里默认只用第一张改名卡
            params.put("useid", String.valueOf(useIds[0]));
        }
        HttpClient.fetchWithParams(url, params, new SimpleJsonHttpResponseHandler(this) {

            @Override
            public void onSuccess(JSONObject joData, String msgInfo)  throws JSONException{
                // Writing the nickname to AppPrefs lets UserInfoActivity show it on its next
                // refresh.
                userData.setString("user_nickname", nickname);
                showToast(msgInfo);
                // Only in rename-card mode does the caller get RESULT_OK with usedCount 1; in coin
                // mode no result is set.
                if (useType == USE_TYPE_RENAME_CARD) {
                    Intent intent = new Intent();
                    intent.putExtra("usedCount", 1);
                    setResult(Activity.RESULT_OK, intent);
                }
                exit();
            }
        });
    }

    public void showToast(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    private void loadCurrentNickname() {
        String nickname = userData.getString("user_nickname");
        nicknameInput.setEditText(nickname);
    }

    private boolean checkInput() {
        String nickname = getInputText();

        // Checks run in the order blank, format, same as stored; the first one to fail shows its
        // message and stops the submission.
        if (AccountValidator.isBlank(nickname)) {
            showToast(R.string.base_message_nickname_empty);
            return false;
        }
        if (!AccountValidator.isValidNickname(nickname)) {
            showToast(R.string.base_message_nickname_error);
            return false;

        }
        if (userData.getString("user_nickname").equals(nickname)) {
            showToast(R.string.base_message_nickname_error_same);
            return false;
        }
        return true;
    }

    private void exit() {
        finish();
    }

    private void init() {
        userData = AppPrefs.getInstance();
        exitButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        loadCurrentNickname();

        Intent intent = getIntent();
        // Missing extras default to 0 for type and to -1 for gameId, roomId and useType.
        sourceType = intent.getIntExtra("type", 0);
        topicUrl = intent.getStringExtra("topicUrl");
        gameId = intent.getIntExtra("gameId", -1);
        roomId = intent.getIntExtra("roomId", -1);

        useType = intent.getIntExtra("useType", -1);

        useIds = intent.getIntArrayExtra("useId");
        // A useType of -1 means the caller gave no payment mode: coin mode is used, and props are
        // reloaded so onPropsLoad can switch the mode later.
        if (useType == -1) {
            //-1 未定议，需要请求
            useType = USE_TYPE_COIN;
            PropsManager.getInstance().addListener(this);
            PropsManager.getInstance().reload();
        }
    }

    public void showCostDialog() {
        // Skips the dialog when the activity is already finishing.
        if (isFinishing()) return;

        // The message reads useType at tap time, so a props load that finished earlier already
        // shows the card cost.
        String message = useType == USE_TYPE_RENAME_CARD ? "本次修改需要花费1张改名卡"
                : "本次修改需要花费5000金币";
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定修改", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // submitNickname still runs checkInput, so an invalid or unchanged
                        // nickname shows a message instead of sending a request.
                        submitNickname();
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_page_nickname_exit:
                exit();
                break;
            case R.id.user_page_nickname_save:
                showCostDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_nickname);

        exitButton = findViewById(R.id.user_page_nickname_exit);
        nicknameInput = (CodeEditLayout) findViewById(R.id.user_page_nickname_input);
        saveButton = findViewById(R.id.user_page_nickname_save);

        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops PropsManager from calling back into this destroyed activity.
        PropsManager.getInstance().removeListener(this);
    }


    @Override
    public void onPropsLoad(androidx.collection.ArrayMap<String, List<Props>> propsMap) {

        // Scans every group's list for a prop with id 3; a match switches to rename-card mode and
        // takes that prop's ids. The break leaves only the inner loop, so a later group holding id
        // 3 overwrites useIds.
        if (propsMap == null || propsMap.size() == 0) {
            return;
        }
        for (int i = 0; i < propsMap.size(); i++) {
            List<Props> propsList = propsMap.valueAt(i);
            for (Props prop : propsList) {
                if (prop.getId() == 3) {
                    useType = USE_TYPE_RENAME_CARD;
                    useIds =  prop.getpIds();
                    break;
                }
            }
        }

    }

    @Override
    public void onPropsCountUpdate(androidx.collection.ArrayMap<String, Integer> idCountMap) {

    }
}
