/*
 * Builds a signed payment order and starts payment in an external payment app, installing that app
 * from the bundled assets when it is missing. buildOrderParams fills the public order fields and a
 * params map, then signs them with MD5 over the key=value pairs sorted by key plus
 * PaymentConfig.signKey. pay reads those same fields, so it must run after buildOrderParams, or it
 * sends the initial empty strings. When the app's package is not installed, pay copies the APK to
 * external storage and opens the system installer instead of paying. A single lazily created
 * instance holds this state between calls.
 */
package app.pay.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import app.pay2.PayLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SafePayLauncher {
    private static SafePayLauncher instance;
    public  String orderNo = "", merchantId = "", totalFee = "", notifyUrl = "",
            body = "", nonceStr = "", sign = "";
    /**
     * Set by prepareApk, which must run before copyApkFromAssets reads apkDir.
     */
    public  String storageRoot, apkDir;
    /**
     * Stored by pay so that prepareApk can reach the assets.
     */
    public  Context context;

    private SafePayLauncher() {
    }

    public Map<String, Object> params = null;

    private String toHexString(byte[] buffer) {

        return toHex(buffer, 0, buffer.length);
    }

    /**
     * %02x writes each byte as two lowercase hex digits, negative bytes included (byte -1 becomes
     * ff), so the 16 MD5 bytes give 32 characters.
     */
    private String toHex(byte[] buffer, int offset, int size) {
        StringBuffer hex = new StringBuffer();
        for (int i = offset; i < offset + size; i++) {
            hex.append(String.format("%02x", buffer[i]));
        }
        return hex.toString();
    }

    /*
     * 把 assets 中的安装包复制到 apkDir，path 参数未使用
     */
    private boolean copyApkFromAssets(Context context, String fileName, String path) {
        boolean copyIsFinish = false;
        try {
            File file = new File(apkDir);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The target name is fixed whatever fileName is, and an existing file is overwritten
            // by the stream below.
            File apkFile = new File(apkDir, "PaytendSafePay.apk");
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }

            InputStream is = context.getAssets().open(fileName);
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
            copyIsFinish = true;
        } catch (IOException e) {
            copyIsFinish = false;
        }
        return copyIsFinish;
    }

    /*
     * 按键名排序拼接参数并加上 key，取 MD5 大写十六进制作为签名
     */
    private String buildSign(Map<String, Object> map, String Key) {
        String sign = null;
        String keyValue;
        StringBuffer strbuf = new StringBuffer();
        // TreeMap sorts keys in natural String order, so the signature does not depend on the
        // input map's order; the order fields sort as body, merchantId, nonce_str, out_trade_no,
        // sub_mch_notify_url, total_fee.
        SortedMap<String, Object> sortedMap = new TreeMap<String, Object>();
        sortedMap.putAll(map);
        Set<String> keys = sortedMap.keySet();
        for (String key : keys) {
            keyValue = String.valueOf(sortedMap.get(key));
            // Empty values and nulls, which String.valueOf turns into the text null, are left out
            // of the signed string.
            if (!keyValue.equals("") && !keyValue.equals("null")) {
                strbuf.append("&").append(key).append("=")
                        .append(keyValue.toString());
            }
        }
        // The key is always appended last, and substring(1) then drops the leading ampersand, so
        // {a=1, b=2} with key K hashes a=1&b=2&key=K.
        strbuf.append("&key=").append(Key);
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(strbuf.toString().substring(1)
                    .getBytes("UTF-8"));
            sign = toHexString(hash).toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sign;
    }

    public static SafePayLauncher getInstance(){
        if(instance == null){
            instance = new SafePayLauncher();
        }
        return instance;
    }



    private String randomString(int length) {
        Random randGen = new Random();
        char[] charArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                .toCharArray();
        StringBuffer randBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0 through 61, matching the 62 characters above.
            randBuffer.append(charArray[randGen.nextInt(62)]);
        }
        return randBuffer.toString();
    }

    /**
     * 判断指定包是否已安装
     */
    private boolean isPackageInstalled(Context context,
                                       String msrPackageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans the whole installed-package list; a null list counts as not installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(msrPackageName);
    }

    /*
     * 确定存储目录并复制安装包
     */
    private boolean prepareApk() throws Exception {
        boolean goon = false;
        String sdcardState = Environment.getExternalStorageState();
        // Without mounted external storage a fixed path is used instead; if it can't be written,
        // the copy returns false.
        if (sdcardState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            storageRoot = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            storageRoot = "/mnt/sdcard";
        }
        apkDir = storageRoot + "/paytend_wx" + "/saveApk";
        goon = copyApkFromAssets(context, "PaytendSafePay.apk", apkDir);
        return goon;

    }

    public Map<String, Object> buildOrderParams() {
        // The millisecond clock serves as the order number, so two builds within the same
        // millisecond produce the same one.
        orderNo = "" + System.currentTimeMillis();
        merchantId = PaymentConfig.appId;

        totalFee = "1";
        notifyUrl = "http://test.paytend.com:7000/paytend_wxpay_demo/notify.jsp";
        body = "青龙偃月刀";
        nonceStr = randomString(20);


        params = new HashMap<>();
        params.put("out_trade_no",  orderNo);
        params.put("merchantId",    merchantId);
        params.put("total_fee",     totalFee);
        params.put("sub_mch_notify_url",      notifyUrl);
        params.put("body",          body);
        params.put("nonce_str",     nonceStr);
        // Signed before sign itself is added, so the signature covers only the six order fields.
        sign = buildSign(params, PaymentConfig.signKey);
        params.put("sign", sign);
        return params;
    }


    public void pay(Context mContext) {
        context = mContext;
        // Payment uses the fields from the last buildOrderParams call, not the params map, which
        // is only returned to the caller.
        if (isPackageInstalled(mContext, "com.paytend.safepay")) {
            PayLauncher.getInstance(mContext).startPay(merchantId, orderNo, totalFee, notifyUrl, body, nonceStr, sign);
        } else {
            try {
                boolean isok = prepareApk();
                if (isok) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A file URI with the package-archive type opens the system installer; this
                    // call does not start payment, so pay has to be called again after the
                    // install.
                    intent.setDataAndType(Uri.parse("file://" + apkDir + "/PaytendSafePay.apk"), "application/vnd.android.package-archive");
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "请安装聚财通安全支付", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // An exception while preparing or launching the installer ends in the same toast
                // as a failed copy.
                Toast.makeText(mContext, "请安装聚财通安全支付", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
