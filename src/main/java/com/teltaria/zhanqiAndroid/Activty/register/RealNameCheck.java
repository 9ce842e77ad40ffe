/*
 * Collects three identity-card photos for real-name verification and submits them with the
 * personal details passed in by the previous screen. Each image button opens the gallery. The
 * picked file is shrunk, re-encoded as JPEG and posted as multipart form data on a worker thread.
 * The handler then stores the returned file URL in the field that matches photoType and shows a
 * thumbnail. Submitting needs all three URLs, and then goes one of two ways depending on the
 * liveness status fetched in onResume and on isManual: it either starts liveness detection, whose
 * result is forwarded to a result screen, or it posts the application directly.
 */
package com.teltaria.zhanqiAndroid.Activty.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.register.tongdun.LivenessDetectActivity;
import com.teltaria.zhanqiAndroid.dialog.CustomDialog;
import com.teltaria.zhanqiAndroid.R;
import app.core.AppPrefs;
import app.core.HttpRequestHelper;
import app.core.ApiUrls;
import app.core.JsonResponseHandler;
import app.util.BitmapUtils;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class RealNameCheck extends BaseActivity implements View.OnClickListener {
    private View exitView;
    private View submitView;
    private ImageButton idCardPhotoFront = null;
    private ImageButton idCardPhotoBack = null;
    private ImageButton idCardHandheld = null;
    private String idCardFrontUrl = null;
    private String idCardBackUrl = null;
    private String idCardHandheldUrl = null;

    private int isAbroad;
    private String idNumber;
    private String name = null;
    private int gender;
    private int gameId;
    private String qq;
    private ProgressDialog dialog;
    /**
     * Records which button opened the gallery. It is set before the picker starts and read by the
     * handler when the upload answers, so the returned URL lands in the matching field and button.
     */
    enum PhotoType {FRONT, BACK, HANDHELD}
    private PhotoType photoType = PhotoType.FRONT;
    private final int IMAGE_OPEN = 1;
    private final long UPLOAD_PHOTO_MAX = 2 * 1024 * 1024;
    /**
     * Connect timeout for the upload, in milliseconds. The read timeout is set separately to the
     * same ten seconds.
     */
    private final int TIME_OUT = 10000;
    private final String CHARSET = "UTF-8";
    private final int RESULT_FAILURE = 0; //上传失败
    private final int RESULT_SUCCESS = 1; //上传成功
    private static final int REQUEST_CODE_LIVENESS = 1002;
    private TextView RequireText;
    /**
     * Server code from the liveness query. It is 0 until that query answers, then holds the
     * response's code, or -1 if the response has none. Only the value 0 makes the submit button
     * start liveness detection.
     */
    private int livenessStatusCode = 0;
    boolean isManual = false; //是否是手工录入，手工录入不需要进行活体检测。

    /**
     * Created while the activity is constructed on the main thread, so results posted by the
     * upload thread run there and may update views. Every branch dismisses the progress dialog
     * opened by uploadIdCardPhoto.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case RESULT_SUCCESS:
                    String jsonString = (String) msg.obj;
                    JSONObject responseJson;
                    try {
                        responseJson = new JSONObject(jsonString);

                        int code = responseJson.getInt("code");
                        if (code == 0) {
                            JSONObject realnamedata = responseJson.getJSONObject("data");
                            // photoType cannot change between the tap and this point, because the
                            // non-cancelable progress dialog blocks taps until the upload
                            // finishes.
                            if (photoType == PhotoType.FRONT) {
                                idCardFrontUrl = realnamedata.optString("file");
                                // The thumbnail is decoded from the local path carried in the
                                // message data and scaled to the button's current width and
                                // height.
                                idCardPhotoFront.setImageBitmap(BitmapUtils.decodeScaledBitmap(msg.getData().getString("imagePath"), idCardPhotoFront.getWidth(), idCardPhotoFront.getHeight()));

                            } else if (photoType == PhotoType.HANDHELD) {
                                idCardHandheldUrl = realnamedata.optString("file");
                                idCardHandheld.setImageBitmap(BitmapUtils.decodeScaledBitmap(msg.getData().getString("imagePath"), idCardHandheld.getWidth(), idCardHandheld.getHeight()));

                            } else if (photoType == PhotoType.BACK) {
                                idCardBackUrl = realnamedata.optString("file");
                                idCardPhotoBack.setImageBitmap(BitmapUtils.decodeScaledBitmap(msg.getData().getString("imagePath"), idCardPhotoBack.getWidth(), idCardPhotoBack.getHeight()));
                            }
                            Toast.makeText(RealNameCheck.this, "上传成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RealNameCheck.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(RealNameCheck.this, "上传失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                    break;
                // Sent by the upload thread on a non-200 response or on any exception.
                case RESULT_FAILURE:
                    Toast.makeText(RealNameCheck.this, "上传失败，请重试。", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zq_real_name_check);
        RequireText = (TextView) findViewById(R.id.tv_photo_description);
        submitView = findViewById(R.id.bt_next);
        idCardPhotoFront = (ImageButton) findViewById(R.id.ib_positive);
        idCardPhotoBack = (ImageButton) findViewById(R.id.ib_negative);
        idCardHandheld = (ImageButton) findViewById(R.id.ib_handheld);
        exitView = findViewById(R.id.ll_back);

        //获取输入的基本信息
        name = this.getIntent().getStringExtra("name");
        // Missing int extras fall back to 0 and a missing isManual falls back to false.
        gender = this.getIntent().getIntExtra("gender", 0);
        isAbroad = this.getIntent().getIntExtra("isabroad", 0);
        gameId = this.getIntent().getIntExtra("gameid", 0);
        qq = this.getIntent().getStringExtra("qq");
        idNumber = this.getIntent().getStringExtra("idnumber");
        isManual = this.getIntent().getBooleanExtra("isManual", false);
        init();
    }

    private void init() {
        exitView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        idCardPhotoFront.setOnClickListener(this);
        idCardPhotoBack.setOnClickListener(this);
        idCardHandheld.setOnClickListener(this);
        findViewById(R.id.iv_example_positive).setOnClickListener(this);
        findViewById(R.id.iv_example_handheld).setOnClickListener(this);
        findViewById(R.id.iv_example_negative).setOnClickListener(this);

        SpannableStringBuilder spannableString = new SpannableStringBuilder("拍摄时，需保证身份证边框完整、字体清晰、亮度均匀、本人面部清晰");
        // The sentence is 31 characters long, so the span from index 10 to 31 colours everything
        // from the card-border requirement to the end of the text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9a00")), 10, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RequireText.setText(spannableString);
    }

    protected void sendApply() {
        String url;
        // Auth type 2 posts to the face-apply endpoint; every other value uses the anchor apply
        // endpoint.
        if (AppPrefs.getInstance().getAuthType() == 2) {
            url = ApiUrls.faceApplyUrl();
        } else {
            url = ApiUrls.anchorApplyPageUrl();
        }
        RequestParams params = new RequestParams();
        params.put("realname", name);
        params.put("gender", gender);
        params.put("isAbroad", isAbroad);
        params.put("qq", qq);
        params.put("gameId", gameId);
        params.put("idcardNum", idNumber);
        // Field mapping as sent: idcardFront gets the front URL, idcardBack gets the handheld
        // photo's URL and idcardBg gets the back photo's URL.
        params.put("idcardFront", idCardFrontUrl);
        params.put("idcardBack", idCardHandheldUrl);
        params.put("idcardBg", idCardBackUrl);

        HttpRequestHelper.post(url, params, new JsonResponseHandler() {
            @Override
            public void onObjectData(JSONObject response, String extra) throws JSONException {
                // Only code 0 moves on to the review screen and closes this one.
                if (response.optInt("code") == 0) {
                    // Closes the first activity held in registrationActivities, so going back from the review
                    // page skips the earlier registration step.
                    if (registrationActivities.size() > 0) {
                        registrationActivities.get(0).finish();
                    }
                    Toast.makeText(RealNameCheck.this, "信息提交成功。", Toast.LENGTH_SHORT).show();
                    Intent in = new Intent(RealNameCheck.this, WaitForReview.class);
                    RealNameCheck.this.startActivity(in);
                    RealNameCheck.this.finish();
                } else {
                    // On any other code the toast shows the extra string passed to onObjectData,
                    // and the user stays here to retry.
                    Toast.makeText(RealNameCheck.this, extra, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void exit() {
        this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the gallery or from liveness detection,
        // so the code reflects the latest server answer. The request is asynchronous, so a tap
        // before it answers sees the previous value.
        checkLivenessState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                exit();
                break;
            case R.id.ib_positive:
                photoType = PhotoType.FRONT;
                // The pick comes back to onActivityResult under IMAGE_OPEN, and photoType decides
                // which slot it fills. The same applies to the other two photo buttons.
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_OPEN);
                break;
            case R.id.iv_example_positive: {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setImage(R.drawable.id_card_example_back, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;
            case R.id.ib_negative:
                photoType = PhotoType.BACK;
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_OPEN);
                break;
            case R.id.iv_example_negative: {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setImage(R.drawable.id_card_example_front, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;
            case R.id.ib_handheld:
                photoType = PhotoType.HANDHELD;
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), IMAGE_OPEN);
                break;
            case R.id.iv_example_handheld: {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setImage(R.drawable.id_card_example_handheld, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            break;

            case R.id.bt_next:
                // All three photos must be uploaded first. Liveness detection starts only when
                // livenessStatusCode is 0 and entry was not manual. Any other code, including -1
                // for a response without one, submits straight away.
                if (checkValidity()) { //如果手工录入，则不需要进行活体检测。
                    if (livenessStatusCode == 0 && !isManual) {//没有进行过活体检测的直接去进行活体检测。
                        enterTargetPageForResult(LivenessDetectActivity.class, false, REQUEST_CODE_LIVENESS);
                    } else {
                        sendApply();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String strImgPath = null;
        // A cancelled gallery pick reaches the else branch and does nothing, since that branch
        // handles only REQUEST_CODE_LIVENESS.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_OPEN:
                    Uri imageFileUri = data.getData();
                    // URIs with an authority are resolved to a file path through the media store
                    // DATA column. URIs without one are read as plain file paths.
                    if (!TextUtils.isEmpty(imageFileUri.getAuthority())) {
                        //查询选择图片
                        Cursor cursor = getContentResolver().query(
                                imageFileUri,
                                new String[]{MediaStore.Images.Media.DATA}, null,
                                null, null);
                        //返回 没找到选择图片
                        if (null == cursor) {
                            // No cursor means no path, so this returns silently without an upload
                            // or a toast.
                            return;
                        }
                        //光标移动至开头 获取图片路径
                        cursor.moveToFirst();
                        strImgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                    } else {
                        strImgPath = imageFileUri.getPath();
                    }
                    if (!TextUtils.isEmpty(strImgPath)) {
                        // The suffix test is case-sensitive, so a path ending in "JPG" gets the
                        // unsupported-format toast. Every accepted format is later decoded and
                        // re-encoded as JPEG before upload.
                        if (strImgPath.endsWith("jpg") || strImgPath.endsWith("png") || strImgPath.endsWith("gif") || strImgPath.endsWith("jpeg")
                                || strImgPath.endsWith("bmp")) {
                            File file = new File(strImgPath);
                            uploadIdCardPhoto(file, strImgPath);
                        } else {
                            Toast.makeText(this, "图片格式不支持", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case REQUEST_CODE_LIVENESS:
                    // Forwards everything collected here, plus the liveness image data, to the
                    // result screen. This screen is then finished and the first registrationActivities entry
                    // is closed too.
                    Bundle bd = new Bundle();
                    bd.putBoolean("isSuccess", true);
                    // imageData comes from the liveness activity's result intent. The three URLs
                    // are the ones stored by the handler, and they are all non-empty, because
                    // liveness detection is started only after checkValidity passes.
                    bd.putString("imageData", data.getStringExtra("imageData"));
                    bd.putString("name", name);
                    bd.putInt("gender", gender);
                    bd.putInt("isAbroad", isAbroad);
                    bd.putString("qq", qq);
                    bd.putString("idnumber", idNumber);
                    bd.putInt("gameId", gameId);
                    bd.putString("idCardFront", idCardFrontUrl);
                    bd.putString("idCardBack", idCardBackUrl);
                    bd.putString("idCardHandheld", idCardHandheldUrl);

                    enterTargetPage(SampleResultActivity.class, true, bd);
                    if (registrationActivities.size() > 0) {
                        registrationActivities.get(0).finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            //活体检测失败提示
            switch (requestCode) {
                case REQUEST_CODE_LIVENESS:
                    // A failed or cancelled liveness run shows the returned errMsg if there is
                    // one, otherwise a generic prompt. The user can then tap submit again.
                    if (data != null && data.hasExtra("errMsg")) {
                        showMessage(data.getStringExtra("errMsg"));
                    } else {
                        showMessage(R.string.liveness_check_failed_prompt);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and runs the upload on a new thread. The dialog field
     * is shared with the handler, which dismisses it. The file argument supplies only the
     * multipart filename; the uploaded bytes come from decoding strImgPath and recompressing it.
     */
    public void uploadIdCardPhoto(final File file, final String strImgPath) {
        dialog = new ProgressDialog(this);
        dialog.setTitle("提示消息");
        dialog.setMessage("正在上传，请稍后...");
        dialog.setCancelable(false);
        dialog.show();

        new Thread() {
            String responseBody = null;
            // A fresh random UUID per upload serves as the multipart boundary, which makes a clash
            // with the image bytes very unlikely.
            String boundary = UUID.randomUUID().toString(); //边界标识
            String TWO_HYPHENS = "--";
            String LINE_END = "\r\n";
            String contentType = "multipart/form-data";

            @Override
            public void run() {
                HttpsURLConnection urlConnection = null;
                try {

                    String files = ApiUrls.anchorUploadPageUrl();
                    URL url = new URL(files);
                    urlConnection = (HttpsURLConnection) url.openConnection();

                    urlConnection.setReadTimeout(10 * 1000); //10秒超时
                    urlConnection.setConnectTimeout(TIME_OUT);
                    urlConnection.setDoInput(true); //允许输入流
                    urlConnection.setDoOutput(true); //允许输出流
                    urlConnection.setUseCaches(false); //不允许使用缓存
                    urlConnection.setRequestMethod("POST"); //请求方式
                    urlConnection.setRequestProperty("Charset", CHARSET); //设置编码
                    urlConnection.setRequestProperty("connection", "keep-alive");
                    // The boundary declared here must match the one written around the part in the
                    // body below.
                    urlConnection.setRequestProperty("Content-Type", contentType + ";boundary=" + boundary);
                    if (file != null) {
                        /*
                         * 当文件不为空时执行上传
                         */
                        DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
                        StringBuffer sb = new StringBuffer();

                        // Body layout: boundary line, the two part headers, a blank line, the JPEG
                        // bytes, CRLF, then the boundary again with two trailing hyphens to close
                        // the form.
                        sb.append(TWO_HYPHENS + boundary + LINE_END);
                        /**
                         * filename是文件的名字，包含后缀名的 比如:abc.png
                         */
                        sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
                        sb.append("Content-Type: image/pjpeg; charset=" + CHARSET + LINE_END);
                        sb.append(LINE_END);
                        dos.write(sb.toString().getBytes());
                        // decodeFile gives null for an unreadable image. compressImage then
                        // throws, and the catch below reports RESULT_FAILURE.
                        InputStream is = compressImage(BitmapFactory.decodeFile(strImgPath));
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = is.read(bytes)) != -1) {
                            dos.write(bytes, 0, len);
                        }
                        is.close();
                        dos.write(LINE_END.getBytes());
                        byte[] end_data = (TWO_HYPHENS + boundary + TWO_HYPHENS
                                + LINE_END).getBytes();
                        dos.write(end_data);
                        dos.flush();
                        dos.close();
                        /**
                         * 获取响应码 200=成功 当响应成功，获取响应的流
                         */
                        int res = urlConnection.getResponseCode();
                        if (res == 200) {
                            InputStream input = urlConnection.getInputStream();
                            StringBuilder sb1 = new StringBuilder();
                            int ss;
                            // Reads the body one byte at a time and turns each byte into one char.
                            while ((ss = input.read()) != -1) {
                                sb1.append((char) ss);
                            }
                            input.close();
                            responseBody = sb1.toString();
                            Message msg = Message.obtain();
                            msg.obj = responseBody;
                            Bundle bd = new Bundle();
                            // The local path travels with the message so the handler can draw the
                            // thumbnail without another lookup.
                            bd.putString("imagePath", strImgPath);
                            msg.setData(bd);
                            msg.what = RESULT_SUCCESS;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = RESULT_FAILURE;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Every failure, such as a bad URL, an I/O error or a decode failure, ends up
                    // here, so the dialog is still dismissed.
                    Message msg = Message.obtain();
                    msg.what = RESULT_FAILURE;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                } finally {
                    // Releases the connection whether the upload succeeded, failed or threw.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Queries the server's liveness status. Only a successful response updates livenessStatusCode;
     * an HTTP error leaves the previous value in place.
     */
    private void checkLivenessState() {
        HttpRequestHelper.get(ApiUrls.faceCheckUrl(), new JsonResponseHandler() {
            @Override
            public void onHttpError(int statusCode) {
                super.onHttpError(statusCode);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Falls back to -1 when the response has no code, which counts as "not 0" and lets
                // submit skip liveness detection.
                int code = response.optInt("code", -1);
                livenessStatusCode = code;
            }
        });
    }

    protected void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Starts targetPage with bd as its extras. When isEnd is true, this activity finishes right
     * after.
     */
    public void enterTargetPage(Class<?> targetPage, boolean isEnd, Bundle bd) {
        Intent in = new Intent();
        in.setClass(this, targetPage);
        in.putExtras(bd);
        startActivity(in);
        if (isEnd) {
            finish();
        }
    }

    /**
     * This is called with isEnd false, because this activity has to stay alive to receive the
     * result in onActivityResult.
     */
    protected void enterTargetPageForResult(Class<?> targetPage, boolean isEnd, int requestCode) {
        Intent in = new Intent();
        in.setClass(this, targetPage);
        startActivityForResult(in, requestCode);
        if (isEnd) {
            finish();
        }
    }

    /**
     * Checks the slots in the order front, back, handheld, and only the first missing one is
     * reported. An upload counts only once the server has returned a file URL for it.
     */
    private boolean checkValidity() {
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            showMessage("请上传身份证正面照");
            return false;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            showMessage("请上传身份证反面照");
            return false;
        }
        if (TextUtils.isEmpty(idCardHandheldUrl)) {
            showMessage("请上传手持身份证正面照");
            return false;
        }

        return true;
    }

    /**
     * 压缩图片
     */
    private InputStream compressImage(Bitmap image) {

        // Scales the bitmap down by a whole-number divisor, then encodes it as JPEG, lowering
        // quality only while the encoded size is above 600 KB.
        Bitmap resizeBitmap;
        /*
         *  将图片进行压缩。
         */
        int initWidth = image.getWidth();
        int compressCount = 1;

        int targetWidth = 1000;
        // Divides the running width by 2, then 3, and so on until it is at most 1000. For example,
        // a width of 4000 becomes 2000 and then 666, so compressCount is 3 and the output is 1333
        // wide. A width of 1500 gives divisor 2 and 750, and widths of 1000 or less keep divisor
        // 1.
        while (initWidth > targetWidth) {
            compressCount++;
            initWidth = initWidth / compressCount;
        }

        // Height uses the same divisor, so the aspect ratio is kept apart from integer rounding.
        resizeBitmap = Bitmap.createBitmap(image.getWidth()
                / compressCount, image.getHeight() / compressCount,
                Bitmap.Config.ARGB_8888);

        /*
         *  将原图通过Canvas画布压缩到指定范围
         */
        Canvas canvasTogether = new Canvas(resizeBitmap);
        Rect rect = new Rect(0, 0, image.getWidth()
                / compressCount, image.getHeight() / compressCount);
        // A null source rect draws the whole original, stretched into the smaller destination
        // rect.
        canvasTogether.drawBitmap(image, null, rect, null);

        //JPG质量压缩，每次降低10
        int quality = 100;
        ByteArrayOutputStream baos = null;
        baos = new ByteArrayOutputStream();

        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        //循环判断压缩后图片大小是否符合，如果否 再次压缩。
        int maxSize = 600;
        // Size is measured in whole kilobytes. Quality steps through 100, 90, 80 and 70, and the
        // check at 70 breaks out of the loop, so the result can still exceed 600 KB.
        while ((baos.toByteArray().length / 1024) > maxSize) {
            if (quality < 80) {
                break;
            }
            baos.reset();
            quality = quality - 10;
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return new ByteArrayInputStream(baos.toByteArray());
    }
}
