/*
 * Lets a user who signed in through QQ confirm a nickname and, if wanted, replace the avatar
 * before leaving. The avatar path runs from a tap on the image to a system picker, then to
 * PictureCropperActivity, then to a base64 upload. The upload reply is parsed into a URL, stored
 * in AppPrefs and drawn. The nickname path validates the input and posts it; on reply it stores
 * the nickname under "user_nickname" and closes the screen. The save button and the back key both
 * go through saveNickname, so the screen closes only once the server answers.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.framework.activity.PictureCropperActivity;
import com.teltaria.zhanqiAndroid.CustomView.SuperEditText;
import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;
import app.core.HttpRequestHelper;
import app.core.JsonResponseHandler;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.AvatarLoader;
import app.util3.Logger;
import app.core.AccountValidator;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Arrays;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QQLoginNicknameEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These request codes chain the avatar flow: requestPickImage marks the picker result and
     * requestCrop marks the cropper result; being final constants lets them serve as switch case
     * labels.
     */
    private final int requestPickImage = 1;
    private final int requestCrop = 2;

    private ImageView avatarView;
    private SuperEditText nicknameInput;
    private TextView saveView;

    private AppPrefs userStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loginbyqq_change_nickname_activity);

        avatarView = (ImageView) findViewById(R.id.loginbyqq_change_nickname_avatar);
        avatarView.setOnClickListener(this);

        nicknameInput = (SuperEditText) findViewById(R.id.loginbyqq_change_nickname_input);

        saveView = (TextView) findViewById(R.id.loginbyqq_change_nickname_save);
        saveView.setOnClickListener(this);

        Intent intent = getIntent();
        // The caller supplies the starting nickname and QQ avatar URL as extras, and either may be
        // absent.
        String nickname = intent.getStringExtra("nickname");
        String QQAvatarURL = intent.getStringExtra("QQAvatarURL");

        nicknameInput.setText(nickname);
        loadAvatar(avatarView, QQAvatarURL);

        // userStore is assigned last in onCreate, so nothing run earlier in onCreate may use it.
        userStore = AppPrefs.getInstance();
    }

    private void loadAvatar(ImageView imageView, String avatarURL) {
        AvatarLoader.load(imageView, avatarURL, R.drawable.zq_my_usericon, true);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker or cropper result is ignored, and super still runs below.
        if (resultCode != RESULT_OK){
            // do nothing
        } else {
            switch (requestCode){
                case requestPickImage:
                    Uri pickedImageURI = data.getData();

                    // The picked image goes to the cropper, which is asked to return a base64
                    // string at size 720; its result comes back here under requestCrop.
                    Intent intent = new Intent(this, PictureCropperActivity.class);
                    intent.setData(pickedImageURI);
                    intent.putExtra("base64", true);
                    intent.putExtra("size", 720);
                    startActivityForResult(intent, requestCrop);
                    break;
                case requestCrop:
                    // The cropper hands back the encoded image under the same "base64" key that
                    // was set to true on the way in.
                    String base64Avatar = data.getStringExtra("base64");
                    uploadAvatar(base64Avatar);
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadAvatar(String file) {
        String url = ApiUrls.avatarUploadTypedUrl("avatar");
        RequestParams params = new RequestParams();

        // The cropped image is sent under the field name img_160_160 whatever its actual size.
        params.put("img_160_160", file);
        HttpRequestHelper.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Logger.error("net error");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Logger.debug("upload image response: " + responseString);
                // The reply is read as plain text, not JSON; a reply not starting with "ok" is
                // only logged and the avatar stays as it is.
                if (!responseString.startsWith("ok")){
                    Logger.error("data must start with 'ok'");
                } else {
                    // Drops the first three characters and the last one, then splits the rest on
                    // commas. For example, ok["a\/b-normal.jpg"] keeps "a\/b-normal.jpg", which
                    // gives one element.
                    String data = responseString.substring(3, responseString.length() - 1);
                    String[] imgs = data.split(",");
                    if (imgs.length == 0){
                        Logger.error("no image urls");
                    } else {
                        Logger.debug("imgs: " + Arrays.toString(imgs));
                        // Keeps the first element from its second character up to "-normal", then
                        // removes backslashes; in the example "a\/b-normal.jpg" becomes a\/b and
                        // then a/b.
                        String firstImgUrl = imgs[0].substring(1, imgs[0].indexOf("-normal"));
                        firstImgUrl = firstImgUrl.replaceAll("\\\\", "");
                        Logger.debug("avatar: " + firstImgUrl);
                        // The base URL is stored without a size suffix, and showSavedAvatar adds
                        // "-big" when drawing it.
                        userStore.setString("user_avatar", firstImgUrl);
                        showSavedAvatar();
                    }
                }
            }
        });
    }

    private void showSavedAvatar() {
        Logger.debug("更新用户信息显示...");
        String imgUrl = userStore.getString("user_avatar");
        // An empty stored URL is passed on unchanged instead of becoming "-big".
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl += "-big";
        }
        AvatarLoader.load(avatarView, imgUrl, R.drawable.zq_my_usericon, true);
    }

    private void saveNickname(){
        // Invalid input shows a toast and leaves the screen open, so the back key does not leave
        // until the nickname is fixed.
        if (!validateNickname())
            return;
        final String nickname = getNicknameInput();
        String url = ApiUrls.userEditPageUrl();
        RequestParams params = new RequestParams();
        params.put("nickname", nickname);
        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onObjectData(JSONObject resp, String data) throws JSONException {
                // The nickname is stored locally only after the server accepts it.
                userStore.setString("user_nickname", nickname);
                showToast(data);
                finish();
            }

            @Override
            public void onApiError(int backCode, String backMsg) {
                // An API error also closes the screen, without storing the nickname, before the
                // base handler runs.
                finish();
                super.onApiError(backCode, backMsg);
            }
        });
    }

    private boolean validateNickname() {
        String nickname = getNicknameInput();
        // Blank is checked before format, so an empty field shows the empty message rather than
        // the format error; a nickname equal to the stored one still passes and is posted again.
        if (AccountValidator.isBlank(nickname)){
            showToast(R.string.base_message_nickname_empty);
            return false;
        } else if (!AccountValidator.isValidNickname(nickname)){
            showToast(R.string.base_message_nickname_error);
            return false;
        } else if (userStore.getString("user_nickname").equals(nickname)){
            return true;
        }
        return true;
    }

    private String getNicknameInput(){
        Editable editable = nicknameInput.getText();
        // A null Editable is read as an empty string, which then fails the blank check.
        return editable == null ? "" : editable.toString();
    }

    public void showToast(int id){
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loginbyqq_change_nickname_save:
                saveNickname();
                break;
            case R.id.loginbyqq_change_nickname_avatar:
                // Asks any app that can return an image; the chosen content URI arrives in
                // onActivityResult under requestPickImage.
                Intent imagePicker = new Intent();
                imagePicker.setType("image/*");
                imagePicker.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(imagePicker, requestPickImage);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, super is skipped, so the default back handling does not start here; the screen
        // closes from the save reply handlers instead.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            saveNickname();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
