/*
 * Shows the signed-in user's profile as a list of rows and sends each row's tap to an editor, a
 * picker or a server call. refreshUserInfo reads each row's value from the shared AppPrefs store,
 * and onResume runs it, so edits saved by child screens appear when the user returns. Changing the
 * avatar chains a gallery pick, a crop screen and an upload, and the upload's response writes the
 * new avatar address back into AppPrefs before the rows are redrawn. The location-visibility
 * toggle and logout call the server directly, and logout also clears the stored login records
 * before closing the screen.
 */
package com.teltaria.zhanqiAndroid.Activty.edit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.activity.PictureCropperActivity;
import com.teltaria.framework.dialog.BottomDialog;
import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.setting.SettingAddressActivity;
import com.teltaria.zhanqiAndroid.CustomView.ItemView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.Gender;

import com.teltaria.zhanqiAndroid.common.ImageUploader;
import app.chat.db.IMManager;
import app.permission.PermissionUtils;
import app.permission.PermissionCallback;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.AppLog;
import app.core.ApiUrls;
import app.eventbus.index.model.PrirotixEvent;
import app.live.model.UrlSchemeHolder;
import app.login.social.QqLoginHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseActivity {


    private static final String TAG = "USER_INFO";

    private ItemView accountItem;//账户项
    private ItemView avatarItem;//头像项
    private ItemView nicknameItem;//昵称项
    private ItemView roomItem;//房间项
    private ItemView genderItem;// 性别项
    private ItemView addressItem;// 地址项
    /**
     * Shared preference store holding the profile and login fields; init sets it, and every row
     * refresh and click handler reads it.
     */
    private AppPrefs userData;

    private ItemView showLocationItem;// 展示地址条目
    /**
     * Built by onEditShowLocation on its first call and reused for later taps.
     */
    private Dialog showLocationDialog;// 设置展示地址dialog
    /**
     * Created anew in each upload's onStart and dismissed by the failure and success callbacks.
     */
    private ProgressDialog progressDialog;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_page_main);

        avatarItem = (ItemView) findViewById(R.id.user_main_item_icon);
        nicknameItem = (ItemView) findViewById(R.id.user_main_item_nickname);
        accountItem = (ItemView) findViewById(R.id.user_main_item_account);
        genderItem = (ItemView) findViewById(R.id.user_main_item_gender);
        showLocationItem = ((ItemView) findView(R.id.user_main_item_show_location));
        roomItem = (ItemView) findViewById(R.id.user_main_item_room);
        addressItem = (ItemView) findViewById(R.id.user_main_item_address);
        // init must run after the view lookups above, because it resizes the avatar view taken
        // from avatarItem.
        init();
    }

    /**
     * 根据性别返回显示文字
     */
    private String getGenderText(int gender) {
        String text;
        // Maps the stored gender code through Gender.getGenderByType; any result other than MALE
        // or FEMALE shows an empty string.
        switch (Gender.getGenderByType(gender)) {
            case MALE:
                text = getString(R.string.base_gender_male);
                break;
            case FEMALE:
                text = getString(R.string.base_main_gender_female);
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private String getShowLocationText(int showLocation) {
        // Only 0 counts as shown, so 0 gives the show-location label and 1, or any other number,
        // gives the hide-location label.
        return showLocation == 0 ? getString(R.string.setting_show_location) :
                getString(R.string.setting_hide_location);
    }


    /**
     * 修改展示地址
     */
    private void updateShowLocation(final int showLocation) {
        // Sends only showLoc to the edit endpoint; the stored value and the row change only inside
        // onSuccess, so a failed request leaves the previous setting on screen.
        String url = ApiUrls.userEditPageUrl();

        Map<String, Object> params = new HashMap<>();
        params.put("showLoc", String.valueOf(showLocation));
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {

            @Override
            public void onFail(int code, String e) {
                Toast.makeText(UserInfoActivity.this, "修改失败: " + e,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(int httpCode) {
                Toast.makeText(UserInfoActivity.this, "修改失败: " + "网络错误(" + httpCode + ")",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean onSuccess(Object data, String msgInfo) {
                // Stored before the row is redrawn so that later refreshUserInfo calls read the
                // same value.
                userData.putInt2("show_location", showLocation);
                showLocationItem.setItemInfo(getShowLocationText(showLocation));
                Toast.makeText(UserInfoActivity.this, "修改成功",
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Redraws every row from AppPrefs without a network call; it runs on each onResume and after a
     * successful avatar upload.
     */
    private void refreshUserInfo() {
        AppLog.debugFormat(TAG, "更新用户信息显示...");

        String account = userData.getString("user_account");
        String iconURL = userData.getString("user_avatar");
        String nickname = userData.getString("user_nickname");
        int gender = userData.getIntOrDefault("user_gender");
        int showLocation = userData.getIntOrDefault("show_location");
        String phone = userData.getString("user_phone");

        // 设置用户图标
        if (!TextUtils.isEmpty(iconURL)) iconURL += "-big";
        // The "-big" suffix is appended only to a non-empty address, so a user with no avatar
        // passes an empty string here rather than "-big".
        AppLog.debugFormat(TAG, "setImageURI: " + iconURL);
        avatarItem.getAvatarView().setImageURI(iconURL);

        nicknameItem.setItemInfo(nickname);

        // 设置账户信息
        if (TextUtils.isEmpty(account)) {
            // An empty account means a third-party sign-in; the label names the first stored
            // openid found in the order qq, weixin, sina, then adds three spaces and the bind
            // prompt, e.g. "<qq label>   <bind label>"; with no openid stored the label starts
            // with the three spaces.
            AppLog.debugFormat(TAG, "第三方登录，未绑定帐号");
            String text = "";
            String accountType = "";
            if (userData.hasValue("qq_openid")) {
                accountType = getString(R.string.user_main_account_qq);
                AppLog.debugFormat(TAG, "QQ登录");
            } else if (userData.hasValue("weixin_openid")) {
                accountType = getString(R.string.user_main_account_weixin);
                AppLog.debugFormat(TAG, "微信登录");
            } else if (userData.hasValue("sina_openid")) {
                accountType = getString(R.string.user_main_account_sina);
                AppLog.debugFormat(TAG, "微博登录");
            }
            text += accountType + "   ";

            text += getString(R.string.user_main_bindaccount);

            accountItem.setItemInfo(text);
            // Both branches leave the row enabled with its arrow shown, so the bind flow stays
            // reachable whether or not an account exists.
            accountItem.setEnabled(true);
            accountItem.setItemShowMoreFlag(true);

        } else {
            accountItem.setItemInfo(account);
            accountItem.setEnabled(true);
            accountItem.setItemShowMoreFlag(true);
        }
        genderItem.setItemInfo(getGenderText(gender));
        showLocationItem.setItemInfo(getShowLocationText(showLocation));
        // 设置房间信息
        if (userData.getUserApplyStatus() == 1
                || userData.getUserApplyStatus() == 3) {
            // 已开通
            roomItem.setItemInfoByResource(R.string.user_main_label_room_open);
            // Apply status 1 or 3 uses the room-open label; only in this branch is the row enabled
            // so a tap can reach onEnterRoom.
            roomItem.setItemShowMoreFlag(true);
            roomItem.setEnabled(true);
        } else {
            // 未开通
            if (userData.getUserApplyStatus() == 4) {
                // Statuses 4, 0 and 2 each pick their own label and disable the row; any other
                // status matches no branch and leaves the row as it was last drawn.
                roomItem.setItemInfoByResource(R.string.user_main_label_room_notopen);
                roomItem.setItemShowMoreFlag(false);
                roomItem.setEnabled(false);
            } else if (userData.getUserApplyStatus() == 0) {
                roomItem.setItemInfoByResource(R.string.user_main_label_room_review);
                roomItem.setItemShowMoreFlag(false);
                roomItem.setEnabled(false);
            } else if (userData.getUserApplyStatus() == 2) {
                roomItem.setItemInfoByResource(R.string.user_main_label_room_review_fail);
                roomItem.setItemShowMoreFlag(false);
                roomItem.setEnabled(false);
            }
        }
    }

    // 上传图片
    private void uploadAvatar(final String img) {
        AppLog.debugFormat(TAG, "upload image");
        // Uploads the file to the avatar-typed upload address with a size cap of 300 * 1024 * 2 =
        // 614,400; the callbacks below open and close the progress dialog.
        ImageUploader.create(img, ApiUrls.avatarUploadTypedUrl("avatar"))
                .setMaxSize(300 * 1024 * 2)
                .upload(new ImageUploader.ImageUploadCallback() {
                    @Override
                    public void onFail(String error) {
                        Toast.makeText(UserInfoActivity.this, "上传失败: " + error,
                                Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) progressDialog.dismiss();
                    }

                    @Override
                    public void onStart() {
                        // A new dialog is made for each upload and set non-cancelable, so the user
                        // waits for the success or failure callback.
                        progressDialog = new ProgressDialog(UserInfoActivity.this);
                        progressDialog.setTitle("提示消息");
                        progressDialog.setMessage("正在上传，请稍后...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(JSONObject resp) {
                        // Only code 0 counts as success; the returned "show" field becomes the
                        // stored avatar, and refreshUserInfo then appends "-big" and reloads the
                        // image.
                        if (resp.optInt("code") == 0) {
                            JSONObject data = resp.optJSONObject("data");

                            if (data == null) {
                                if (progressDialog != null) progressDialog.dismiss();
                                return;
                            }

                            String show = data.optString("show");

                            userData.setString("user_avatar", show);

                            refreshUserInfo();
                            Toast.makeText(UserInfoActivity.this, "上传成功",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserInfoActivity.this, "上传失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Reached on both the code-0 and the non-zero path, so the dialog closes
                        // in either case.
                        if (progressDialog != null) progressDialog.dismiss();
                    }

                });
    }

    private void init() {
        // Must be set before any handler or refresh reads userData.
        userData = AppPrefs.getInstance();

        // 设置图标大小
        int height= getResources().getDimensionPixelSize(R.dimen.user_page_main_icon_height);
        // Width and height both take the same dimension, making the avatar square; the params are
        // edited in place during onCreate, before the first layout.
        ViewGroup.LayoutParams layoutParams = avatarItem.getAvatarView().getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = height;

    }

    //----------------------------------------------------------------------------------------------
    //
    //回调检测
    //
    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick or crop goes straight to the
        // superclass.
        if (resultCode == RESULT_OK) {
            // Step one of the avatar flow: the picked image URI goes to PictureCropperActivity
            // with base64 off and size 720, and its result comes back under cropImageRequestCode.
            if (requestCode == pickImageRequestCode) {
                // 取得图片地址
                Uri srcUri = data.getData();

                // 裁剪图片
                Intent intent = new Intent(this, PictureCropperActivity.class);
                intent.setData(srcUri);
                intent.putExtra("base64", false);
                intent.putExtra("size", 720);
                startActivityForResult(intent, cropImageRequestCode);
            } else if (requestCode == cropImageRequestCode) {
                // Step two: the cropped image URI is turned into a file path for the uploader.
                Uri fileUri = data.getData();
                String path = "";
                String[] proj = {MediaStore.Images.Media.DATA};

                // A URI with no authority, such as a file URI, already carries the path; a content
                // URI is resolved through the MediaStore DATA column, and a null cursor ends the
                // flow.
                if (TextUtils.isEmpty(fileUri.getAuthority())) {
                    path = fileUri.getPath();
                } else {
                    Cursor cursor = getContentResolver().query(fileUri, proj, null, null, null);
                    if (cursor == null) return;
                    // 获得图片路径所在列的索引值
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        // 最后根据索引值获取图片路径
                        path = cursor.getString(column_index);
                    }
                    cursor.close();
                }
                // An empty path, from a missing column or an empty cursor, ends the flow with no
                // message.
                if (!TextUtils.isEmpty(path)) {

                    // jpg?png?gif..

                    if (!path.endsWith("jpg")
                            && !path.endsWith("png")
                            && !path.endsWith("gif")
                            && !path.endsWith("jpeg")
                            && !path.endsWith("bmp")
                            ) {
                        // The suffix test is case-sensitive and does not check for a dot, so
                        // "photo.JPG" gets this message, while any path ending in the letters jpg,
                        // png, gif, jpeg or bmp goes on to upload.
                        Toast.makeText(this, "图片格式不支持", Toast.LENGTH_SHORT).show();
                    } else {
                        new File(path);
                        uploadAvatar(path);
                    }
                }

            }
        }

        // Called for every result, handled or not, so the base class still receives it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //----------------------------------------------------------------------------------------------
    //
    //回调
    //
    //----------------------------------------------------------------------------------------------
    // 修改头像
    public void onEditIcon(View v) {
        AppLog.infoFormat(TAG, "edit icon");
        // With storage permission already granted the picker opens at once; otherwise the same
        // picker intent opens from onGranted after the request, and a denial leaves the screen as
        // it is.
        if (PermissionUtils.hasStoragePermission()) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, pickImageRequestCode);
        } else {
            PermissionUtils.newRequest()
                    .addStoragePermissions()
                    .setRationale("头像上传需要使用到外部存储权限")
                    .request(this, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, pickImageRequestCode);
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
        }

    }

    // 进入昵称设置
    public void onEditNickName(View v) {
        AppLog.infoFormat(TAG, "edit nickname");
        Intent i = new Intent(this, UserNicknameEditActivity.class);
        startActivity(i);
    }

    // 绑定账号
    public void onBindAccount(View v) {
        AppLog.infoFormat(TAG, "bind account");
        Intent intent = new Intent();
        String phone = userData.getString("user_phone");
        // Users with no stored phone go to phone binding; users who have a phone go to the
        // security screen instead.
        if (TextUtils.isEmpty(phone)) {
            intent.setClass(this, BindPhoneActivity.class);//绑定手机号
        } else {
            intent.setClass(this, SecurityActivity.class);
        }
        startActivity(intent);
    }

    // 编辑性别
    public void onEditGender(View v) {
        AppLog.infoFormat(TAG, "edit gender");
        startActivity(new Intent(this, UserGenderEditActivity.class));
    }

    // 进入房间
    public void onEnterRoom(View v) {
        AppLog.infoFormat(TAG, "enter room");
        int roomId = userData.getIntOrDefault("user_room");

        // A stored room id of 0 returns before anything is started or counted.
        if (roomId == 0) return;
        Intent i = new Intent(UserInfoActivity.this, QupaiLiveActivity.class);
        i.putExtra("roomId", roomId);
        startActivity(i);


        // The analytics event is sent only after the live room has been launched, tagged with this
        // page as its source and type 1.
        ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
            {
                put("from", "用户资料页");
                put("type", 1);
            }
        });
    }

    // 退出
    public void onExit(View v) {
        AppLog.infoFormat(TAG, "exit");
        finish();
    }

    public void onLogout(View v) {
        // 判断是否已经登录
        boolean login = !userData.isUserTokenInvalid();
        // Runs only while the stored token is still valid; otherwise it just logs and the screen
        // stays open.
        if (login) {
            AppLog.infoFormat(TAG, "logout");
            // The server logout result is ignored: onSuccess only returns true, and the local
            // cleanup below runs without waiting for the response.
            HttpClient.get(
                    ApiUrls.logoutPageUrl(),
                    new HttpResponseHandler() {

                        @Override
                        public boolean onSuccess(Object data, String msgInfo) {
                            return true;
                        }
                    });

            // 登出IM
            IMManager.getInstance().logout();
            IMManager.getInstance().logout();

            // 登出（所有登录信息）
            userData.clearUserData();
            // Along with the user data, the settings and the qq, weixin and sina login records are
            // all cleared.
            userData.clearSettings();
            userData.clearQqData();
            userData.clearWeixinData();
            userData.clearSinaData();

            // QQ登出
            QqLoginHelper qq = new QqLoginHelper();
            // Also logs out through QqLoginHelper, which takes this activity as its argument.
            qq.logout(this);

            // Pending HTTP requests are cancelled, then two EventBus events are posted to
            // subscribers before the screen closes.
            HttpClient.cancelAll();
            org.greenrobot.eventbus.EventBus.getDefault().post(new UrlSchemeHolder());
            org.greenrobot.eventbus.EventBus.getDefault().post(new PrirotixEvent());

            finish();
        } else {
            AppLog.debugFormat(TAG, "not login");
        }
    }

    // 编辑地址
    public void onSetAddress(View v) {
        startActivity(new Intent(this, SettingAddressActivity.class));

    }

    public void onEditShowLocation(View view) {
        // The bottom dialog and its three click listeners are built once; the show and hide
        // entries pass 0 and 1 to updateShowLocation and close the dialog before the request
        // answers.
        if (showLocationDialog == null) {
            showLocationDialog = new BottomDialog(this);
            showLocationDialog.setContentView(R.layout.dialog_edit_show_location);
            ((TextView) showLocationDialog.findViewById(R.id.tv_show)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateShowLocation(0);
                    showLocationDialog.dismiss();
                }
            });
            ((TextView) showLocationDialog.findViewById(R.id.tv_hide)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateShowLocation(1);
                    showLocationDialog.dismiss();
                }
            });
            ((TextView) showLocationDialog.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLocationDialog.dismiss();
                }
            });
        }
        showLocationDialog.show();
    }

    //----------------------------------------------------------------------------------------------
    //
    //生命周期
    //
    //----------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up values other screens changed in
        // AppPrefs, such as the nickname saved by UserNicknameEditActivity, each time this screen
        // comes back to the front.
        refreshUserInfo();
    }
    //----------------------------------------------------------------------------------------------
    //
    //图片选择回调
    //
    //----------------------------------------------------------------------------------------------

    private final int pickImageRequestCode = 1;
    /**
     * Request codes 1 and 2 tie each result to its pick or crop step in onActivityResult; as final
     * instance fields they are set before onCreate runs.
     */
    private final int cropImageRequestCode = 2;
}
