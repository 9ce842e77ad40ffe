/*
 * Shows a login-choice dialog that either sends the user to separate registration, password-login
 * or SMS-login screens, or runs a QQ, Weibo (SINA) or WeChat OAuth login through the Umeng share
 * SDK. For a third-party login, OtherLogin starts OAuth, umAuthListener posts the returned token
 * to the app's login endpoint and saves the user info and per-platform credentials, then requests
 * the platform profile, which userInfo uses to pick an avatar URL, notify the OnOtherLoginListener
 * and dismiss. If the saved avatar still equals a fixed URL, loadQQAvatar fetches the platform
 * picture, saves it to the media store, and uploadImage posts a downscaled JPEG as multipart data
 * on a worker thread; handler then stores the avatar address from the reply. The host activity
 * must forward its activity results to loginDialogActivityResult, which hands them to the SDK and
 * checks request code 1.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.login.SMSLoginActivity;
import com.teltaria.zhanqiAndroid.Activty.reg.PhoneRegistryActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.net.ApiClient;
import app.core.ApiUrls;
import com.teltaria.framework.common.FrescoUtil;
import app.core.JsonResponseHandler;
import app.ad.core.util.Logger;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import com.teltaria.zhanqiAndroid.event.LoginEvent;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context passed in must be an Activity, because OtherLogin, getPlatformInfo and the avatar
 * check all cast it to one.
 */
@SuppressLint("InflateParams")
public class LoginDialog extends Dialog {

	/**
	 * Set by every constructor; used for Activity casts, toasts and content-resolver queries.
	 */
	private Context context;
	/**
	 * Fetched in each constructor and fetched again in loginDialogActivityResult if it is null.
	 */
	private UMShareAPI mShareAPI = null;
	/**
	 * Used as both the connect and the read timeout of the avatar upload, so each is 10,000 ms.
	 */
	private final int TIME_OUT = 10 * 1000; // 超时时间
	private final String CHARSET = "UTF-8"; // 设置编码
	/**
	 * These match the Message.what values the upload thread sends, and the handler switches on
	 * them.
	 */
	private final int RESULT_FAILURE = 0;
	private final int RESULT_SUCCESS = 1;

	/**
	 * Builds the dialog and serves as the click listener for all six controls in its layout;
	 * clicks act on the dialog from the most recent create().
	 */
	public static class Builder implements View.OnClickListener{
		private Context context;
		private String title;
		private LoginDialog dialog;
		private OnOtherLoginListener loginListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setLoginListener(OnOtherLoginListener loginListener) {
			this.loginListener = loginListener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Each call makes a new themed LoginDialog and replaces the dialog field, so the null
		 * checks in onClick only matter before create() has run.
		 */
		public LoginDialog create() {

			// instantiate the dialog with the custom Theme
			dialog = new LoginDialog(context,R.style.LoginDialog);
			dialog.setOnLoginListener(loginListener);

            LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the custom layout
            View layout = inflater.inflate(R.layout.login_dialog_layout, null);

			// set the close button
			((ImageButton) layout.findViewById(R.id.login_dialog_close_btn))
					.setOnClickListener(this);
			// set the dialog title
			TextView textView = (TextView) layout.findViewById(R.id.login_dialog_title);
			// A null or empty title leaves the layout's own text in place.
			if(!TextUtils.isEmpty(title)){
				textView.setText(title);
			}
			//注册按钮
			((Button)layout.findViewById(R.id.login_dialog_registry_btn)).setOnClickListener(this);
			//登录按钮
			((Button)layout.findViewById(R.id.login_dialog_login_btn)).setOnClickListener(this);
			//qq按钮
			((ImageView)layout.findViewById(R.id.login_dialog_qq_btn)).setOnClickListener(this);
			//微博按钮
			((ImageView)layout.findViewById(R.id.login_dialog_sina_btn)).setOnClickListener(this);
			//微信按钮
			((ImageView)layout.findViewById(R.id.login_dialog_wechat_btn)).setOnClickListener(this);
			//快捷登录
			((ImageView)layout.findViewById(R.id.login_dialog_sms_btn)).setOnClickListener(this);

			dialog.setContentView(layout);
			return dialog;
		}

		@Override
		public void onClick(View view) {
			// The views are inflated from the builder's context, so that context must be an
			// Activity or this cast fails.
			Activity ac = (Activity)view.getContext();
			Intent intent = new Intent();
			switch (view.getId()){
				case R.id.login_dialog_close_btn:
					if(dialog != null){
						dialog.dismiss();
					}
					break;
				case R.id.login_dialog_registry_btn:
					if(dialog != null){
						dialog.dismiss();
					}
					intent.setClass(ac,PhoneRegistryActivity.class);
					ac.startActivity(intent);
					break;
				// Password login and SMS login both use request code 1, which is the code
				// loginDialogActivityResult checks.
				case R.id.login_dialog_login_btn:
					if(dialog != null){
						dialog.dismiss();
					}
					intent.setClass(ac,LoginActivity.class);
					ac.startActivityForResult(intent,1);
					break;
				// The OAuth flow is started before dismissing; its callbacks are fields of the
				// dialog object, so they still run after dismissal, and userInfo calls dismiss
				// again on success.
				case R.id.login_dialog_qq_btn:
					if (dialog != null) {
						dialog.OtherLogin(SHARE_MEDIA.QQ);
						dialog.dismiss();
					}
					break;
				case R.id.login_dialog_sina_btn:
					if (dialog != null) {
						dialog.OtherLogin(SHARE_MEDIA.SINA);
						dialog.dismiss();
					}
					break;
				case R.id.login_dialog_wechat_btn:
					if (dialog != null) {
						dialog.OtherLogin(SHARE_MEDIA.WEIXIN);
						dialog.dismiss();
					}
					break;
				case R.id.login_dialog_sms_btn:
					if(dialog != null){
						dialog.dismiss();
					}
					intent.setClass(ac,SMSLoginActivity.class);
					// The extra carries the runtime class name of the Builder, because getClass()
					// here is called on the Builder instance.
					intent.putExtra("FromName",getClass().getName());
					ac.startActivityForResult(intent,1);
					break;

			}
		}
	}

	/**
	 * To handle login successfully or not.
	 *
	 */
	public interface OnOtherLoginListener{
		/**
		 * Success is reported only after both the OAuth step and the profile step finish; error
		 * and cancel can come from either step.
		 */
		public void onOtherLoginSuccess();
		public void onOtherLoginError();
		void onOtherLoginCancel();
	}

	/**
	 * Optional; each callback checks it for null before use.
	 */
	private OnOtherLoginListener onOtherLoginListener;

    /**
     * All three constructors do the same setup: fetch the SDK handle and keep the context.
     */
    public LoginDialog(Context context) {
        super(context);
        mShareAPI = UMShareAPI.get(context);
        this.context = context;
    }

    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        mShareAPI = UMShareAPI.get(context);
        this.context = context;
    }

    protected LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mShareAPI = UMShareAPI.get(context);
        this.context = context;
    }

	public void setOnLoginListener(OnOtherLoginListener listener){
		this.onOtherLoginListener = listener;
	}

	/**
	 * The SDK always gets the result first; the LoginEvent is then handed to EventBus.a().c only
	 * when request 1 returned RESULT_OK and SettingsManager reports a logged-in user.
	 */
	public void loginDialogActivityResult(final int requestCode, int resultCode, Intent data) {
		if (mShareAPI == null) {
			mShareAPI = UMShareAPI.get(context);
		}
		mShareAPI.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
			if (SettingsManager.getInstance().IsLogin()) {
				EventBus.a().c(new LoginEvent());
			}
		}
	}

	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(final SHARE_MEDIA platform, int action, Map<String, String> data) {
			final String accessToken = data.get("access_token");
			final String uid = data.get("uid");
			final String openId = data.get("openid");
			RequestParams params = new RequestParams();
			params.add("accessToken", accessToken);
			params.add("channelID", ZhanqiApplication.ChannelID);
			params.add("UDID", ZhanqiApplication.IMEI);
			params.add("ZQUDID", ZhanqiApplication.ZHANQIUUID);

			// Only SINA, WEIXIN and QQ set a url; SINA sends its uid as openId while the other two
			// send openid, and appType is 3, 2 or 1 respectively.
			String url = null;
			if (platform == SHARE_MEDIA.SINA) {
				url = ApiUrls.sinaLoginUrl();
				params.add("openId", uid);
				params.add("appType", "3");
			} else if (platform == SHARE_MEDIA.WEIXIN) {
				url = ApiUrls.weixinLoginUrl();
				params.add("openId", openId);
				params.add("appType", "2");
			} else if (platform == SHARE_MEDIA.QQ) {
				url = ApiUrls.qqLoginUrl();
				params.add("openId", openId);
				params.add("appType", "1");
			}
			ApiClient.post(url, params, new JsonResponseHandler() {
				@Override
				protected void onSuccess(JSONObject object, String rawJson) throws JSONException {
					// The server reply is saved as the user info before the platform token and id
					// are stored under keys prefixed with the platform name.
					SettingsManager.getInstance().saveUserInfo(object);
					if (platform == SHARE_MEDIA.SINA) {
						SettingsManager.getInstance().putString("sina_accessToken", accessToken);
						SettingsManager.getInstance().putString("sina_openid", uid);

						// Each platform clears a different pair of the three flags: SINA clears A
						// and B, WEIXIN clears A and C, QQ clears B and C.
						SettingsManager.getInstance().clearLoginFlagA();
						SettingsManager.getInstance().clearLoginFlagB();

					} else if (platform == SHARE_MEDIA.WEIXIN) {
						SettingsManager.getInstance().putString("weixin_accessToken", accessToken);
						SettingsManager.getInstance().putString("weixin_openid", openId);

						SettingsManager.getInstance().clearLoginFlagA();
						SettingsManager.getInstance().clearLoginFlagC();

					} else if (platform == SHARE_MEDIA.QQ) {
						SettingsManager.getInstance().putString("qq_accessToken", accessToken);
						SettingsManager.getInstance().putString("qq_openid", openId);

						SettingsManager.getInstance().clearLoginFlagB();
						SettingsManager.getInstance().clearLoginFlagC();
					}

					// The profile request is chained here, so userInfo only runs after the app
					// login succeeded.
					mShareAPI.getPlatformInfo((Activity) context, platform, userInfo);
				}
			});
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
			if (onOtherLoginListener != null) {
				onOtherLoginListener.onOtherLoginError();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (onOtherLoginListener != null) {
				onOtherLoginListener.onOtherLoginCancel();
			}
		}
	};

	private UMAuthListener userInfo = new UMAuthListener() {
		WeakReference<Activity> activityRef = new WeakReference<>((Activity)context);

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			String imageUrl = null;
			if (platform == SHARE_MEDIA.WEIXIN) {
				imageUrl = data.get("headimgurl");
			} else if (platform == SHARE_MEDIA.SINA) {
				String json = data.get("result");
				// Weibo returns its profile as a JSON string under "result"; if parsing fails
				// imageUrl stays null and login still completes.
				try {
					JSONObject jObject = new JSONObject(json);
					imageUrl = jObject.getString("profile_image_url");
				} catch (JSONException e) {
					e.printStackTrace();
					imageUrl = null;
				}
			} else if (platform == SHARE_MEDIA.QQ) {
				imageUrl = data.get("profile_image_url");
			}

			Activity activity = (Activity) context;
			//仍是默认头像时拉取第三方平台头像
			if (activity != null) {
				// The platform picture is fetched only while the saved avatar equals this exact
				// URL, so a user who has already uploaded an avatar keeps it.
				if (SettingsManager.getInstance().getString("user_avatar").equals("https://img2.avatar-host.example/avatar/00/000/0_0000000000.jpg")) {
					loadQQAvatar(activity, imageUrl);
				}
			}
			// Success is reported at once; the avatar fetch and upload run on after the dialog is
			// dismissed.
			if (onOtherLoginListener != null) {
				onOtherLoginListener.onOtherLoginSuccess();
			}

			dismiss();
			EventBus.a().c(new LoginEvent());
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
			if (onOtherLoginListener != null) {
				onOtherLoginListener.onOtherLoginError();
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if (onOtherLoginListener != null) {
				onOtherLoginListener.onOtherLoginCancel();
			}
		}
	};

	/**
	 * Starts the SDK's OAuth for one platform; umAuthListener receives the result.
	 */
	private void OtherLogin(SHARE_MEDIA platform) {
		mShareAPI.doOauthVerify((Activity) context, platform, umAuthListener);
	}

	//拉取第三方平台的头像并上传
	private void loadQQAvatar(final Activity context, String url){
		Logger.log("LoginByQQ load QQ Avatar");
		FrescoUtil.loadBitmap(url, false,new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(final Bitmap bitmap) {
				try {
					// The bitmap is written into the device's image store so that a real file path
					// can be read back from its DATA column.
					String url = MediaStore.Images.Media.insertImage(LoginDialog.this.context.getContentResolver(), bitmap, "icon", "icon");
					Uri uri = Uri.parse(url);
					String filePath = null;
					// A URI with an authority, such as a content URI, is queried for its path; one
					// without an authority is used as a path directly.
					if (!TextUtils.isEmpty(uri.getAuthority())) {
						//查询选择图片
						Cursor cursor = LoginDialog.this.context.getContentResolver().query(
								uri,
								new String[] { MediaStore.Images.Media.DATA },
								null,
								null,
								null);
						//返回 没找到选择图片
						if (null == cursor) {
							return;
						}
						//光标移动至开头 获取图片路径
						cursor.moveToFirst();
						filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						cursor.close();

					} else {
						filePath = uri.getPath();
					}

					if (!TextUtils.isEmpty(filePath)) {
						// The check is case-sensitive, so a path ending in "JPG" shows the
						// unsupported-format toast instead of uploading.
						if (
						!filePath.endsWith("jpg") &&
								!filePath.endsWith("png") &&
								!filePath.endsWith("gif") &&
								!filePath.endsWith("jpeg") &&
								!filePath.endsWith("bmp")) {

							showMessage("图片格式不支持");
						} else {
							File file = new File(filePath);
							// uploadImage decodes the file again from the path rather than reusing
							// this bitmap.
							uploadImage(file, filePath);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
			}
		});
	}

	private void uploadImage(final File file, final String path) {
		// A new random boundary is made for each upload so it cannot clash with the image bytes.
		Thread t = new Thread() {
			String result = null;
			String BOUNDARY = UUID.randomUUID().toString();
			String PREFIX = "--", LINE_END = "\r\n";
			String CONTENT_TYPE = "multipart/form-data";

			@Override
			public void run() {
				HttpsURLConnection conn = null;
				try {
					String url = ApiUrls.getUrl("avatar");
					URL uri = new URL(url);
					conn = (HttpsURLConnection) uri.openConnection();
					conn.setReadTimeout(TIME_OUT);
					conn.setConnectTimeout(TIME_OUT);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Charset", CHARSET);
					conn.setRequestProperty("connection", "keep-alive");
					conn.setRequestProperty("Content-Type",
							CONTENT_TYPE + ";boundary=" + BOUNDARY);
					// With a null file no body is written and no message is sent; the connection
					// is only closed.
					if (file != null) {
						DataOutputStream dos = new DataOutputStream(
								conn.getOutputStream());
						StringBuilder sb = new StringBuilder();
						sb.append(PREFIX);
						sb.append(BOUNDARY);
						sb.append(LINE_END);
						// Part header: the field name is "file" and the filename is the file's own
						// name; a blank line follows before the image bytes.
						sb.append("Content-Disposition: form-data; name=\"file\"; filename=\""
								+ file.getName() + "\"" + LINE_END);
						sb.append("Content-Type: image/pjpeg; charset="
								+ CHARSET + LINE_END);
						sb.append(LINE_END);
						dos.write(sb.toString().getBytes());
						InputStream is = compressImage(BitmapFactory
								.decodeFile(path));
						byte[] bytes = new byte[1024];
						int len = 0;
						// The compressed JPEG is copied in 1 KB chunks.
						while ((len = is.read(bytes)) != -1) {
							dos.write(bytes, 0, len);
						}
						is.close();
						dos.write(LINE_END.getBytes());
						// The closing delimiter is "--", the boundary, then "--" and CRLF.
						byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
								.getBytes();
						dos.write(end_data);
						dos.flush();
						dos.close();
						int res = conn.getResponseCode();
						// Only status 200 counts as success; its body is read one byte at a time
						// and sent with the image path to handler as RESULT_SUCCESS.
						if (res == 200) {
							InputStream input = conn.getInputStream();
							StringBuilder sb1 = new StringBuilder();
							int ss;
							while ((ss = input.read()) != -1) {
								sb1.append((char) ss);
							}
							input.close();
							result = sb1.toString();
							Message msg = Message.obtain();
							msg.obj = result;
							Bundle bundle = new Bundle();
							bundle.putString("imagePath", path);
							msg.setData(bundle);
							msg.what = 1;
							handler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.what = 0;
							handler.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any network or I/O exception sends RESULT_FAILURE, which the handler
					// ignores.
					Message msg = Message.obtain();
					msg.what = 0;
					handler.sendMessage(msg);
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		t.start();
	}

	/**
	 * 压缩图片
	 */
	@SuppressLint("NewApi")
	private InputStream compressImage(Bitmap image) {
		// Shrinks a bitmap by a whole-number factor and lowers JPEG quality until it is at most
		// about 600 KB or quality reaches 70.
		int options = 100;
		int originalWidth = image.getWidth();//图片原始宽度
		int degree=1;
		// The divisor grows by one each pass and the width is divided by it cumulatively: a 3000
		// px image gives 3000/2=1500, then 1500/3=500, so degree is 3 and the output is 1000 px
		// wide.
		while(originalWidth>1000){
			degree++;
			originalWidth/=degree;
		}
		//将图片缩放
		Bitmap Tempbitmap = Bitmap.createBitmap(image.getWidth()/degree,
				image.getHeight()/degree, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(Tempbitmap);
		canvas.drawBitmap(image,null,new Rect(0,0,image.getWidth()/degree,image.getHeight()/degree),null);
		//100代表不压缩 把压缩后的数据存放到baos中
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Tempbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Size is in whole kilobytes, so 614,399 bytes counts as 599 and passes.
		int size=baos.toByteArray().length/1024;//图片预估大小
		// Quality goes 100, 90, 80, 70; at 70 the options>=80 test fails and the loop stops, so at
		// most three re-encodes are done even if the result is still over 600 KB.
		while (size > 600) {
			if(options>=80){
				baos.reset();//重置baos即清空baos
				options -= 10;//每次都减少10
				Tempbitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
				size=baos.toByteArray().length/1024;
			}else{
				break;
			}
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		return isBm;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case RESULT_SUCCESS:
					String result = (String) msg.obj;
					try {
						JSONObject jsonObject = new JSONObject(result);
						int code = jsonObject.getInt("code");
						// Only code 0 replaces the saved avatar with data.show; any other code or
						// a parse error leaves it unchanged.
						if (code == 0) {
							JSONObject data = jsonObject.getJSONObject("data");
							String show = data.optString("show");
							SettingsManager.getInstance().putString("user_avatar", show);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// A failed upload changes nothing.
				case RESULT_FAILURE:

					break;
			}
		}
	};

	/**
	 * Uses the dialog's context with a short duration.
	 */
	private void showMessage(String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
}
