package com.teltaria.zhanqiAndroid.Zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.BaseActivity;
import com.teltaria.zhanqiAndroid.Activty.ScanLoginActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.databinding.ActCaptureBinding;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.Collections;

/**
 * QR scan screen: the viewfinder over the camera preview, a light switch and an album button.
 * Stand-in for the camera part: this build has no camera decoder, so no preview frames are read; a
 * picture picked from the album is decoded (zxing core), and the text goes through handleDecode,
 * which routes it as the app does (a scan-login code to ScanLoginActivity, a web address to WebViewActivity).
 */
public class CaptureActivity extends BaseActivity {
    private static final int REQUEST_ALBUM = 1;
    private ActCaptureBinding binding;
    private boolean lightOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActCaptureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText("扫一扫");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnLight.setOnClickListener(v -> {
            lightOn = !lightOn;
            binding.btnLight.setText(lightOn ? "关灯" : "开灯");
        });
        binding.btnOpenimg.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null) {
            handleDecode(decodePicture(data.getData()));
        }
    }

    /** The text of the QR code in the picture, or null where none is read. */
    private String decodePicture(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            BinaryBitmap picture = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
            try {
                return new QRCodeReader().decode(picture).getText();
            } catch (ReaderException e) {
                // the finder search misses some codes; a picture of the code alone (a screenshot) is then read whole
                return new QRCodeReader().decode(picture, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Routes a decoded text: a code carrying id and token opens scan login (with its timeOut), a
     * web address opens in the web view, anything else is shown.
     */
    public void handleDecode(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(text);
        if (uri.isHierarchical() && uri.getQueryParameter("id") != null && uri.getQueryParameter("token") != null) {
            Intent intent = new Intent(this, ScanLoginActivity.class);
            intent.putExtra("id", uri.getQueryParameter("id"));
            intent.putExtra("token", uri.getQueryParameter("token"));
            String timeOut = uri.getQueryParameter("timeOut");
            intent.putExtra("timeOut", TextUtils.isDigitsOnly(timeOut == null ? "" : timeOut) && !TextUtils.isEmpty(timeOut) ? Long.parseLong(timeOut) : 0L);
            startActivity(intent);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", text);
            startActivity(intent);
        } else {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
