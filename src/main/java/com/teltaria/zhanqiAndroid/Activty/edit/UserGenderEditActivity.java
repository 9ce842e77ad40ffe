/*
 * Lets the user choose male or female. A tap marks the item at once, sends the gender to the
 * user-edit endpoint, and stores it under "user_gender" in AppPrefs only when the server accepts
 * it. The initial mark comes from that stored value when the screen is created, and the activity
 * itself handles clicks on both items and the exit button.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.common.Gender;

import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGenderEditActivity extends BaseActivity implements View.OnClickListener {

    private View exitButton;
    private ItemView maleItem, femaleItem;

    /**
     * Set from prefs in init and replaced on each tap before saveGender reads it.
     */
    private Gender gender;

    private AppPrefs userManager;

    private static AppPrefs getUserManager(UserGenderEditActivity activity) {
        return activity.userManager;
    }

    private static void showMessageFor(UserGenderEditActivity activity, String msg) {
        activity.showMessage(msg);
    }

    private void logDebug(String msg) {
        Log.d(getClass().getName(), msg);
    }

    private void saveGender() {
        logDebug("save gender...");
        // The final local makes the success callback store the gender that was actually sent, even
        // if another tap changes the field before the reply arrives.
        final Gender selected = gender;
        String url = ApiUrls.userEditPageUrl();
        Map<String, Object> params = new HashMap<>();
        // Sent as the string form of Gender.getType().
        params.put("gender", String.valueOf(selected.getType()));
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data, String message) throws JSONException {
                // The stored preference changes only after the server accepts. On failure only the
                // message is shown, while the marks already show the new choice.
                getUserManager(UserGenderEditActivity.this).putInt2("user_gender", selected.getType());
                showMessageFor(UserGenderEditActivity.this, message);
            }

            @Override
            public void onFail(int status, String message) {
                showMessageFor(UserGenderEditActivity.this, message);
            }
        });
    }

    private void selectFemale() {
        gender = Gender.FEMALE;
        refreshGenderMarks();
        saveGender();
    }

    private void selectMale() {
        gender = Gender.MALE;
        refreshGenderMarks();
        saveGender();
    }

    private void refreshGenderMarks() {
        maleItem.setItemMarkSelectedStatus(gender == Gender.MALE);
        femaleItem.setItemMarkSelectedStatus(gender == Gender.FEMALE);
    }

    private void exit() {
        finish();
    }

    private void init() {
        // Must be set before any save, because the success callback reads it through
        // getUserManager.
        userManager = AppPrefs.getInstance();
        int genderType = userManager.getIntOrDefault("user_gender");
        gender = Gender.getGenderByType(genderType);

        maleItem.setItemShowMoreFlag(false);
        femaleItem.setItemShowMoreFlag(false);

        maleItem.setOnClickListener(this);
        femaleItem.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        // Runs after gender is set above, since each mark compares against it.
        refreshGenderMarks();
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_page_gender_exit:
                exit();
                break;
            case R.id.user_page_gender_female:
                selectFemale();
                break;
            case R.id.user_page_gender_male:
                selectMale();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_page_gender);
        exitButton = findViewById(R.id.user_page_gender_exit);
        maleItem = (ItemView)findViewById(R.id.user_page_gender_male);
        femaleItem = (ItemView)findViewById(R.id.user_page_gender_female);
        // init runs after the views are found because it sets flags, listeners and marks on them.
        init();
    }
}
