/*
 * Downloads, caches and renders chat emoticon packages, and checks whether the current user may
 * use each expression. init stores the context, reads the version JSON saved on the last run and
 * requests the version page; that response decides whether to fetch the package list again or
 * reuse the cached one. parsePackages turns the cached list on a worker thread into packages,
 * per-package expression lists (one sorted by id, one in server order), the emotKeys strings, and
 * finally the regex in pattern; syncPackages then unzips or reads each package's images and
 * attaches them to the expressions. Until pattern is built, the matching methods (replaceEmotes,
 * appendWithEmots, containsEmot, getPermissionSummary) return early. Permissions are bitmasks per
 * package, where the bit index is an expression's position in the server-order list.
 * filterPackages must run before showMatchingExample, which only considers packages in its last
 * result.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.linemenu.DrawableSpan;
import app.linemenu.GifSpan;
import app.permission.PermissionUtils;
import app.util.MainThreadPoster;

import com.teltaria.framework.widgets.AnimatedGifDrawable;
import app.permission.PermissionCallback;
import app.util3.Md5Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Used through the single instance from getInstance; init must run first, because most methods
 * read the context it sets.
 */
public class EmotManager {

    private static final String TAG = "EmotManager";
    /**
     * Connect and read timeout for each package zip download, in milliseconds.
     */
    private static final int TIMEOUT_MS = 5000;
    /**
     * Name of the subdirectory holding one folder per package id, under either the external or the
     * internal app files directory.
     */
    public static final String EMOT_DIR = "zq.emot";

    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static EmotManager instance;

    /**
     * Only read by fetchPackages, which sends it in the list request and skips the request when it
     * is empty.
     */
    private String versionId = "0";

    /**
     * At most one pending hide timer; each showExample call cancels the old one and starts a new
     * one.
     */
    private CountDownTimer hideTimer;
    /**
     * Set by init; syncPackages, applySpan, appendWithEmots and showExample all read it.
     */
    private Context context;
    /**
     * Version JSON saved on the previous run, read in init before loadPackageInfo overwrites the
     * stored copy.
     */
    private String userKey;
    /**
     * Maps package id to the user's bitmask of allowed expressions; it is replaced from the live
     * room user data whenever that data is present.
     */
    private Map<Integer, Integer> permissionMap = new HashMap<>();
    /**
     * Stays null until buildPattern runs at the end of a parse, or whenever there are no keys.
     */
    public Pattern pattern;
    /**
     * Written only by getPermissionSummary, following the rule in its doc comment.
     */
    public boolean allowed = false;
    public OnEmotClickListener listener;
    /**
     * Set to true once a parse finishes, which makes every later parsePackages call return at
     * once.
     */
    private boolean loading = false;
    /**
     * Set to true before the parse thread starts and never cleared, so parsing runs at most once.
     */
    private boolean parsing = false;
    /**
     * Appended on the parse thread in server order; syncPackages, filterPackages and the
     * permission checks read it.
     */
    public List<EmotPackageInfo> packages = new ArrayList<>();
    /**
     * Per-package expressions sorted by id ascending; rendering and previews look keys up here.
     */
    public Map<Integer, List<ExpressInfoListInfo>> expressionsByPackage = new HashMap<>();
    //未排序的各表情包表情列表
    public Map<Integer, List<ExpressInfoListInfo>> originalExpressionsByPackage = new HashMap<>();
    /**
     * One "[packageId#name]" key per parsed expression, in server order; buildPattern and
     * showMatchingExample read it.
     */
    public List<String> emotKeys = new ArrayList<>();
    /**
     * Result of the last filterPackages call; it starts empty, so showMatchingExample shows
     * nothing until a filter has run.
     */
    private List<EmotPackageInfo> filteredPackages = new ArrayList<>();
    /**
     * Counts fetchPackages calls that got past the version check; parsePackages stops refetching
     * once it reaches 3.
     */
    private int retryCount = 0;

    private final int maxRetries = 3;

    private EmotManager() {
    }

    /**
     * Requests the package list for versionId. A failure or network error falls back to parsing
     * whatever list is cached. A non-empty success stores the list and parses it, while an empty
     * array stores nothing and leaves the refresh flag false.
     */
    private void fetchPackages() {
        // Cleared before every fetch. It is set again by any non-empty response.
        AppPrefs.getInstance().setEmotRefreshSucceed(false);
        // An empty versionId returns before retryCount is raised, so the fetch is not counted.
        if (TextUtils.isEmpty(versionId)) {
            return;
        }
        // Example with no cache and failing requests: loadPackageInfo fetches (count 1), the parse
        // finds no list and fetches (2), then (3), and the next parse sees 3 and stops.
        retryCount++;
        HttpClient.get(ApiUrls.expressionListUrl(versionId), new HttpResponseHandler() {
            @Override
            public void onFail(int httpCode, String reason) {
                super.onFail(httpCode, reason);
                parsePackages();
            }

            @Override
            public void onNetError(int statusCode) {
                super.onNetError(statusCode);
                parsePackages();
            }

            @Override
            public void onSuccess(JSONArray dataArray, String msg) throws JSONException {
                super.onSuccess(dataArray, msg);
                String lastExpressJson = AppPrefs.getInstance().getEmotList();
                if (dataArray.length() > 0) {
                    AppPrefs.getInstance().setEmotRefreshSucceed(true);
                    AppPrefs.getInstance().setEmotList(dataArray.toString());
                    parsePackages();
                }
            }
        });
    }

    /**
     * Requests the version page and uses it to choose between fetching the package list and
     * reusing the cached one.
     */
    private void loadPackageInfo() {
        HttpClient.get(ApiUrls.expressionVersionPageUrl(), new HttpResponseHandler() {
            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                parsePackages();
            }

            @Override
            public void onNetError(int ret) {
                super.onNetError(ret);
                parsePackages();
            }

            @Override
            public void onSuccess(JSONArray dataArray, String msg) throws JSONException {
                super.onSuccess(dataArray, msg);
                // Saved before the comparison below, but userKey still holds the previous run's
                // value, so the comparison is old against new.
                AppPrefs.getInstance().setEmotVersion(dataArray.toString());
                // No saved version, such as on a first run, always leads to a full fetch.
                if (TextUtils.isEmpty(userKey)) {
                    fetchPackages();
                } else {
                    // Reuses the cached list without a network request only when the versions
                    // match and the last list fetch stored a non-empty result.
                    if (isSameVersions(dataArray, userKey)) {
                        if (AppPrefs.getInstance().isEmotRefreshSucceed()) {
                            parsePackages();
                        } else {
                            fetchPackages();
                        }
                    } else {
                        fetchPackages();
                    }
                }
            }
        });
    }

    /**
     * For each package, a marker path named after its version inside the package folder decides
     * whether to download again or read the local files. Folders of packages no longer listed are
     * removed afterwards.
     */
    private void syncPackages() {
        final String localDirString = getEmotDir(context.getApplicationContext());
        for (int i = 0; i < packages.size(); i++) {
            final int packageId = packages.get(i).getId();
            String versionName = packages.get(i).getPackageVersion();
            final String packageDirString = localDirString + "/" + packageId;
            // Example: package 3 at version v2 is marked by <emotDir>/3/v2.
            final File versionFile = new File(packageDirString + "/" + versionName);
            if (!versionFile.exists()) {
                // A missing marker means a new or changed version, so the whole package folder,
                // with its old marker and images, is wiped first.
                if (versionFile.getParentFile().exists()) {
                    deleteRecursively(versionFile.getParentFile());
                }
                // mkdirs creates the marker itself as a directory; that is why loadLocalPackage
                // later sees at least one entry besides the images.
                versionFile.mkdirs();
                // Extraction and loading of images happen inside downloadPackageZip once the zip
                // has been read.
                downloadPackageZip(packageId, packages.get(i).getMbZip(), packageDirString);
            } else {
                loadLocalPackage(packageId);
            }
        }
        // Runs after the loop, so it only sees ids from the current list.
        removeStalePackages();
    }

    private void loadLocalPackage(int id) {
        final String packageDirString = getEmotDir(context.getApplicationContext()) + "/" + id;
        File f = new File(packageDirString);
        File[] localfiles = f.listFiles();
        if (localfiles == null || localfiles.length == 0) {
            deleteRecursively(f);//删除空表情包文件夹
        } else if (localfiles.length > 1) {
            List<String> pngFiles = new ArrayList<>();
            List<String> gifFiles = new ArrayList<>();
            List<ExpressInfoListInfo> pngOwners = new ArrayList<>();
            List<ExpressInfoListInfo> gifOwners = new ArrayList<>();
            // Uses the server-order list, which parsePackages puts in place for every parsed
            // package before syncPackages runs.
            List<ExpressInfoListInfo> list = originalExpressionsByPackage.get(id);
            // Checks every file for every expression, so the cost is expressions times files.
            for (int j = 0; j < list.size(); j++) {
                String pngFileName = Md5Util.md5(list.get(j).getImgNum()) + ".png";
                String gifFileName = Md5Util.md5(list.get(j).getImgNum()) + ".gif";
                for (int p = 0; p < localfiles.length; p++) {
                    File file = localfiles[p];
                    // getFileType also counts jpg, jpeg and bmp as "png", but only a name ending
                    // in ".png" equals the expected name.
                    if (getFileType(file.getPath()).equals("png")) {
                        if (pngFileName.equals(file.getName())) {
                            pngFiles.add(file.getPath());
                            pngOwners.add(list.get(j));
                        }
                    } else if (getFileType(file.getPath()).equals("gif")) {
                        if (gifFileName.equals(file.getName())) {
                            gifFiles.add(file.getPath());
                            gifOwners.add(list.get(j));
                        }
                    }

                }
            }
            // Each path is attached to the expression it was gathered for, so a missing file
            // shifts nothing.
            for (int m = 0; m < pngFiles.size(); m++) {
                // pngFiles can never be longer than the number of expressions, since each
                // expression contributes at most one PNG path.
                if (m < list.size()) {
                    String uri = "file://" + pngFiles.get(m);
                    Bitmap bitmap = BitmapFactory.decodeFile(uri.substring(7));
                    pngOwners.get(m).setImg(bitmap);
                    pngOwners.get(m).setImgUrl(uri);
                }

            }
            for (int m = 0; m < gifFiles.size(); m++) {
                if (m < list.size()) {
                    File file = new File(gifFiles.get(m));
                    AnimatedGifDrawable gifFromFile = null;
                    try {
                        // A missing file is only printed, and that expression keeps no GIF.
                        gifFromFile = new AnimatedGifDrawable(new FileInputStream(file), null);
                        gifOwners.get(m).setGif(gifFromFile);
                        gifOwners.get(m).setImgUrl("file://" + gifFiles.get(m));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

            }


        } else {
            // Exactly one entry is just the version marker, so the package's zip is downloaded
            // again into the same folder.
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getId() == id) {
                    downloadPackageZip(id, packages.get(i).getMbZip(), packageDirString);
                }
            }

        }

    }

    /**
     * Compares the JSON text exactly, so any change in formatting or order counts as a new
     * version.
     */
    private boolean isSameVersions(JSONArray localVersionsArray, String versionsData) {
        if (localVersionsArray.toString().equals(versionsData)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes each top-level directory whose name is not a current package id; plain files are
     * left alone. Example: folders "3" and "7" with only package 3 listed leaves "3" and deletes
     * "7".
     */
    private void removeStalePackages() {
        String localDir = getEmotDir(context.getApplicationContext());
        File file = new File(localDir);
        File[] files = file.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                String localPackageIdName = files[i].getName();
                boolean toDelete = true;
                for (int j = 0; j < packages.size(); j++) {
                    if (localPackageIdName.equals(packages.get(j).getId() + "")) {
                        toDelete = false;
                        break;
                    }
                }
                if (toDelete) {
                    deleteRecursively(files[i]);
                }
            }
        }
    }

    /**
     * Groups an extension into "png" (jpg, png, jpeg, bmp), "gif" or "". Example: "a/B.JPG" gives
     * "jpg", so "png". A path with no dot is compared as a whole.
     */
    private String getFileType(String filePath) {
        String s = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length()).toLowerCase();
        if (s.equals("jpg") || s.equals("png") || s.equals("jpeg") || s.equals("bmp")) {
            return "png";
        } else if (s.equals("gif")) {
            return "gif";
        } else {
            return "";
        }
    }

    private void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Deletes children before their directory, because a directory that still has entries is not
     * removed. The result of delete is not checked.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Downloads a package zip and unpacks it into the package folder, then loads the images from
     * disk. An empty URL does nothing; the work runs through MainThreadPoster.
     */
    private void downloadPackageZip(final int packageId, final String zipUrl, final String packageDirString) {
        if (TextUtils.isEmpty(zipUrl)) {
            return;
        }
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                ZipInputStream zis = null;
                BufferedOutputStream bos = null;
                try {
                    URL url = new URL(zipUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // Any status other than 200 returns without unpacking, while the finally block
                    // still disconnects.
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        zis = new ZipInputStream(new BufferedInputStream(connection.getInputStream()));
                        ZipEntry ze = null;
                        byte[] buffer = new byte[4096];
                        // The trailing separator keeps a sibling folder such as "12" from passing
                        // the prefix check for folder "1".
                        String packageDirCanonical = new File(packageDirString).getCanonicalPath() + File.separator;
                        while ((ze = zis.getNextEntry()) != null) {
                            String outPath = packageDirString + "/" + ze.getName();
                            // 跳过会解压到表情包目录之外的条目
                            if (!new File(outPath).getCanonicalPath().startsWith(packageDirCanonical)) {
                                zis.closeEntry();
                                continue;
                            }
                            // Files are copied in 4096-byte chunks; directory entries are created
                            // one level at a time with mkdir.
                            if (!ze.isDirectory()) {
                                bos = new BufferedOutputStream(new FileOutputStream(outPath), 4096);
                                int len = 0;
                                while ((len = zis.read(buffer)) != -1) {
                                    bos.write(buffer, 0, len);
                                }
                                bos.close();
                                // Cleared so the finally block does not close the same stream
                                // twice.
                                bos = null;
                            } else {
                                new File(outPath).mkdir();
                            }
                            zis.closeEntry();
                        }
                        zis.close();
                    } else {
                        return;
                    }
                    // Runs only after a complete extraction; any exception skips it, and the stack
                    // trace is printed.
                    loadLocalPackage(packageId);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (zis != null) {
                        try {
                            zis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Builds the in-memory package data from the cached list on a new thread, then syncs the files
     * and builds the pattern.
     */
    private void parsePackages() {
        // The check and the flag change are not synchronized with each other; the flags only block
        // calls that come after one is set.
        if (loading || parsing) {
            return;
        }
        final String emotList = AppPrefs.getInstance().getEmotList();
        if (TextUtils.isEmpty(emotList)) {
            Log.v("devuser","表情时间0");
            if (retryCount < 3) { // 检查是否达到最大重试次数
                fetchPackages();
            }
            return;
        }
        // Set before the thread starts, so callbacks that arrive during parsing return at the
        // check above.
        parsing = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("devuser","表情时间0.1");
                    // A JSONException ends the loop, but packages already added are kept, and sync
                    // and pattern building still run.
                    JSONArray dataArray = new JSONArray(emotList);
                    for (int i = 0; i < dataArray.length(); i++) {
                        EmotPackageInfo packageData = new EmotPackageInfo();
                        packageData.setPackageDataFromJSON(dataArray.optJSONObject(i));
                        packages.add(packageData);

                        JSONArray expresslist = packageData.getExpresslist();
                        int packageId = packageData.getId();
                        List<ExpressInfoListInfo> list = new ArrayList<>();
                        for (int j = 0; j < expresslist.length(); j++) {
                            ExpressInfoListInfo d = new ExpressInfoListInfo();
                            d.setExpressListDataFromJSON(expresslist.optJSONObject(j));
                            d.setMbwidth(packageData.getMbwidth());
                            d.setMbheight(packageData.getMbheight());
                            d.setMbTvWidth(packageData.getMbTvWidth());
                            d.setMbTvHeight(packageData.getMbTvHeight());
                            // Example: package 3 with an expression named "smile" gets the key
                            // "[3#smile]".
                            d.setImgNum("[" + packageId + "#" + d.getName() + "]");
                            list.add(d);
                            emotKeys.add("[" + packageId + "#" + d.getName() + "]");
                        }
                        // The copy keeps server order before sorting; permission bits and local
                        // file lookup rely on that order.
                        List<ExpressInfoListInfo> listTemp = new ArrayList<>();
                        listTemp.addAll(list);
                        originalExpressionsByPackage.put(packageId, listTemp);
                        Collections.sort(list, new Comparator<ExpressInfoListInfo>() {
                            @Override
                            public int compare(ExpressInfoListInfo o1, ExpressInfoListInfo o2) {

                                // Ascending by expression id.
                                return (o1.getId() - o2.getId());
                            }
                        });

                        expressionsByPackage.put(packageId, list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.v("devuser","表情时间");
                // Must come after the lists are filled, because loadLocalPackage reads
                // originalExpressionsByPackage.
                syncPackages();
                Log.v("devuser","表情时间1");
                // Built last, so the matching methods only start replacing text once keys exist.
                pattern = buildPattern();
                loading = true;
            }
        }).start();
    }

    /**
     * Puts an image span on one matched key. The package id is the text between '[' and '#', and
     * spanModth picks the size: 1 keeps the height at 25 and scales the width, 2 uses the package
     * size, 3 uses the TV size scaled by the chat size setting, and any other value gives 0 by 0.
     */
    private void applySpan(String emotStr, int start, int end, SpannableStringBuilder ssb, boolean viewOrNormal, int spanModth) {
        String numIndex = "1";
        if (emotStr.contains("#")) {
            numIndex = emotStr.substring(1, emotStr.indexOf("#"));
        }
        List<ExpressInfoListInfo> list = expressionsByPackage.get(Integer.parseInt(numIndex));
        if (list == null) {
            return;
        }
        float spanWidth = 0;
        float spanHeight = 0;

        switch (spanModth) {
            case 1:
                // Example: package width 60 and height 30 give 60*25/30 = 50 wide and 25 high.
                spanWidth = list.get(0).getMbwidth() * 25 / list.get(0).getMbheight();
                spanHeight = 25;
                break;
            case 2:
                spanWidth = list.get(0).getMbwidth();
                spanHeight = list.get(0).getMbheight();

                break;
            case 3:
                // Chat size 2, 1 and 0 give 100%, 80% and 60%; for example, a TV width of 40 at
                // size 1 gives 32.
                if (AppPrefs.getInstance().getChatSize() == 2) {
                    spanWidth = list.get(0).getMbTvWidth();
                    spanHeight = list.get(0).getMbTvHeight();
                }
                if (AppPrefs.getInstance().getChatSize() == 1) {
                    spanWidth = (float) (list.get(0).getMbTvWidth() * 0.8);
                    spanHeight = (float) (list.get(0).getMbTvHeight() * 0.8);
                }
                if (AppPrefs.getInstance().getChatSize() == 0) {
                    spanWidth = (float) (list.get(0).getMbTvWidth() * 0.6);
                    spanHeight = (float) (list.get(0).getMbTvHeight() * 0.6);
                }
        }


        for (int i = 0; i < list.size(); i++) {
            // The expression whose whole key equals the matched key is used.
            if (emotStr.equals(list.get(i).getImgNum())) {
                // true uses the animated GIF with bounds in raw units; false uses the bitmap with
                // bounds converted from dip. If the needed image was never loaded, no span is
                // added and the key stays as text.
                if (viewOrNormal) {
                    AnimatedGifDrawable drawable = list.get(i).getGif();
                    if (drawable == null) {
                        return;
                    }
                    drawable.setBounds(0, 0, (int) spanWidth, (int) spanHeight);
                    ssb.setSpan(new WeakReference<GifSpan>(new GifSpan(drawable, (int) spanWidth, (int) spanHeight, list.get(i).getImg())).get(), start, end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    Bitmap b = list.get(i).getImg();
                    if (b == null) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(context.getResources(), b);
                    drawable.setBounds(0, 0, ZhanqiApplication.dip2px(spanWidth), ZhanqiApplication.dip2px(spanHeight));
                    ssb.setSpan(new DrawableSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            }
        }
    }

    /**
     * Builds the remote image URL from the package id and md5 of the full key; isGif picks the
     * .gif or .png extension.
     */
    private String getExpressionUrl(String emotStr, boolean isGif) {
        String name = Md5Util.md5(emotStr);
        String numIndex = "1";
        if (emotStr.contains("#")) {
            numIndex = emotStr.substring(1, emotStr.indexOf("#"));
        }
        if (isGif) {
            return "https://resource.cdn.example/uploads/expression/" + numIndex + "/" + name + ".gif";
        } else {
            return "https://resource.cdn.example/uploads/expression/" + numIndex + "/" + name + ".png";
        }
    }

    /**
     * The lock is taken only while instance is null and is checked again inside, so two first
     * callers still create one object.
     */
    public static EmotManager getInstance() {
        if (instance == null) {
            synchronized (EmotManager.class) {
                if (instance == null) {
                    instance = new EmotManager();
                }
            }
        }
        return instance;
    }

    /**
     * Prefers the app's external files directory when storage is mounted and it is available, and
     * otherwise uses a folder under internal files.
     */
    public String getEmotDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalDir = context.getExternalFilesDir(EMOT_DIR);
            if (externalDir != null) {
                return externalDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath() + "/" + EMOT_DIR;
    }

    /**
     * Returns a copy of text with every key that has a loaded image replaced by a span; null,
     * empty text or a null pattern gives the copy unchanged.
     */
    public SpannableStringBuilder replaceEmotes(CharSequence text, boolean lightOrIM, int spanModth) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        if (text == null) {
            return ssb;
        }
        if ("".equals(text.toString())) {
            return ssb;
        }
        if (pattern == null) {
            return ssb;
        }
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            applySpan(matcher.group(), matcher.start(), matcher.end(), ssb, lightOrIM, spanModth);
        }
        return ssb;
    }

    /**
     * Appends body to ssb and puts Fresco image spans on its keys, loading each image from the
     * expression's imgUrl.
     */
    public void appendWithEmots(CharSequence body, DraweeSpanStringBuilder ssb) {
        // Matches are found in body alone, so this offset moves them to where body sits in ssb.
        int start = ssb.length();
        ssb.append(body);
        // The append above has already happened, so even these early returns leave body in ssb.
        if (body == null) {
            return;
        }
        if ("".equals(body.toString())) {
            return;
        }
        if (pattern == null) {
            return;
        }
        Matcher matcher = pattern.matcher(body);
        while (matcher.find()) {
            String group = matcher.group();
            String numIndex = "1";
            if (group.contains("#")) {
                numIndex = group.substring(1, group.indexOf("#"));
            }
            List<ExpressInfoListInfo> list = expressionsByPackage.get(Integer.parseInt(numIndex));
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                if (group.equals(list.get(i).getImgNum())) {
                    GenericDraweeHierarchy hierarchy =
                            GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                                    .build();
                    AbstractDraweeController controller =
                            Fresco.newDraweeControllerBuilder()
                                    .setUri(list.get(i).getImgUrl())
                                    .setAutoPlayAnimations(true)
                                    .build();
                    // Passes the index of the match's last character as the end, one less than
                    // matcher.end(); the size is the package size converted from dip.
                    ssb.setImageSpan(
                            context,
                            hierarchy,
                            controller,
                            start + matcher.start(),
                            start + matcher.end() - 1,
                            ZhanqiApplication.dip2px(list.get(i).getMbwidth()),
                            ZhanqiApplication.dip2px(list.get(i).getMbheight()),
                            false,
                            0);
                    break;
                }
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    public void setListener(OnEmotClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adds to rootView an 80dp preview of the expression named str in package numIndex, if the
     * user may use it, and hides rootView after 3 seconds. Tapping the preview sends its key to
     * the listener.
     */
    public void showExample(final String str, final int numIndex, final LinearLayout rootView) {

        if (rootView.getVisibility() == View.GONE) {
            rootView.setVisibility(View.VISIBLE);
        }
        // At most two previews; once two are shown, the call also skips restarting the timer.
        if (rootView.getChildCount() >= 2) {
            return;
        }
        // The package must have been parsed, because the list is used without a null check.
        final List<ExpressInfoListInfo> list = expressionsByPackage.get(numIndex);
        for (int i = 0; i < list.size(); i++) {
            if (str.equals(list.get(i).getName())) {
                if (!hasPermission(list.get(i).getId(), numIndex, false)) {
                    return;
                }
                // Twice the package size in pixels, for example width 30dip gives dip2px(30) * 2.
                int drawWidth = ZhanqiApplication.dip2px(list.get(0).getMbwidth()) * 2;
                int drawHeight = ZhanqiApplication.dip2px(list.get(0).getMbheight()) * 2;
                LinearLayout root = new LinearLayout(context);
                root.setBackgroundResource(R.color.base_white94);
                LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(80.0F), ZhanqiApplication
                        .dip2px(80.0F));
                root.setLayoutParams(rootParams);
                final FrescoImage emotView = new FrescoImage(context);
                AbstractDraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setUri(list.get(i).getImgUrl())
                                .setAutoPlayAnimations(true)
                                .build();
                emotView.setController(controller);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(drawWidth, drawHeight);
                layoutParams.gravity = Gravity.CENTER;
                emotView.setLayoutParams(layoutParams);
                root.addView(emotView);
                rootView.addView(root);
                emotView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEmotClick("[" + numIndex + "#" + str + "]");
                        }
                    }
                });
                break;
            }
        }
        // Restarting means the 3 seconds count from the latest preview; the timer only hides
        // rootView and leaves the views in place.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimer == null) {
            hideTimer = new CountDownTimer(3000L, 3000L) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    rootView.setVisibility(View.GONE);
                }
            };
            hideTimer.start();

        }
    }

    /**
     * True if any key appears anywhere in content; false before the pattern is built.
     */
    public boolean containsEmot(String content) {
        if (pattern == null) {
            return false;
        }
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Receives the full "[packageId#name]" key of a tapped preview.
     */
    public interface OnEmotClickListener {
        void onEmotClick(String code);
    }

    /**
     * Joins every key, quoted, into one alternation, for example (\Q[1#a]\E|\Q[2#b]\E). At any
     * position the first key in list order that matches wins. An empty key list gives null.
     */
    public Pattern buildPattern() {
        if (emotKeys.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        builder.append('(');
        for (String iter : emotKeys) {
            builder.append(Pattern.quote(iter)).append('|');
        }
        builder.replace(builder.length() - 1, builder.length(), ")");
        return Pattern.compile(builder.toString());
    }

    /**
     * Decides whether the user may use the expression with id numIndex in package packageNumIndex.
     * It allows the expression when lightOrIM is true, when the package needs no check, or when
     * the user's level permission is 40; otherwise the bit for the expression must be set in the
     * user's mask.
     */
    public boolean hasPermission(int numIndex, int packageNumIndex, boolean lightOrIM) {
        //初测权限
        if (lightOrIM) {
            return true;
        }
        EmotPackageInfo anyPackage = null;
        // With duplicate ids, the last package in the list wins; the package must exist because
        // the result is used without a null check.
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getId() == packageNumIndex) {
                anyPackage = packages.get(i);
            }
        }
        if (!anyPackage.needCheckPermission()) {
            return true;
        }
        // With no user data, the mask map from an earlier call is used.
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            if (LiveRoomInfo.getInstance().userLevelData.permission == 40) {
                return true;
            } else {
                permissionMap = LiveRoomInfo.getInstance().userLevelData.emot;
                if (permissionMap.isEmpty()) {
                    return false;
                }
            }
        }
        // A package missing from the map leaves userLimit at 0, so no bit can match and the result
        // is false.
        int userLimit = 0;
        if (permissionMap.containsKey(packageNumIndex)) {
            userLimit = permissionMap.get(packageNumIndex);
            if (userLimit == 0) {
                return false;
            }
        }
        List<ExpressInfoListInfo> list = originalExpressionsByPackage.get(packageNumIndex);
        int packageLimit = 0;
        int expressionLimitIndex = 0;
        for (int j = 0; j < list.size(); j++) {
            // An id that is not found leaves the index at 0, so the first expression's bit is
            // checked.
            if (numIndex == list.get(j).getId()) {
                expressionLimitIndex = j;
            }
        }
        // 表情在包内的序号对应权限位
        packageLimit = (int) Math.pow(2, expressionLimitIndex);
        // Example: index 3 gives bit 8; a mask of 12 allows it (12 & 8 = 8), while a mask of 4
        // does not.
        return (userLimit & packageLimit) == packageLimit;
    }

    /**
     * Clears and hides rootView, then shows previews of the expression whose name equals
     * curEmotString in each filtered package that has it, stopping after two packages.
     */
    public void showMatchingExample(String curEmotString, LinearLayout rootView) {
        rootView.removeAllViews();
        rootView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(curEmotString)) {
            return;
        }
        int numIndex = 0;
        List<Integer> list = new ArrayList<Integer>();
        String curEmotStringFull = "";
        //一个表情最多显示一个
        for (int i = 0; i < emotKeys.size(); i++) {
            // Only a key equal to the one just before it is skipped.
            if (curEmotStringFull.equals(emotKeys.get(i))) {

            } else {
                curEmotStringFull = emotKeys.get(i);
                int index = curEmotStringFull.indexOf("#");
                numIndex = Integer.parseInt(curEmotStringFull.substring(1, index));
                // Example: "[12#smile]" gives package 12 and name "smile".
                String curEmotStringName = curEmotStringFull.substring(index + 1, curEmotStringFull.length() - 1);
                boolean booleanTemp = false;
                for (int j = 0; j < filteredPackages.size(); j++) {
                    if (filteredPackages.get(j).getId() == numIndex) {
                        booleanTemp = true;
                    }
                }
                if (curEmotString.equals(curEmotStringName) && booleanTemp) {
                    showExample(curEmotString, numIndex, rootView);
                    list.add(numIndex);
                }
                if (list.size() >= 2) {
                    return;
                }
            }
        }
    }


    /**
     * Rebuilds filteredPackages and returns it. For IM only packages with isIm 1 are kept;
     * otherwise type 0 is always kept, type 1 when its game ids contain gameID as text, type 2
     * when its room ids contain roomID as text, and any other type is dropped.
     */
    public List<EmotPackageInfo> filterPackages(int roomID, int gameID, boolean isIm) {
        filteredPackages = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {

            EmotPackageInfo temp = packages.get(i);

            if (isIm) {
                if (temp.getIsIm() == 1) {
                    filteredPackages.add(temp);
                }
                continue;
            }
            switch (temp.getType()) {
                case 0:
                    filteredPackages.add(temp);
                    break;
                case 1:
                    if (temp.getGameId().contains(gameID + "")) {
                        filteredPackages.add(temp);
                    }
                    break;
                case 2:
                    if (temp.getRoomId().contains(roomID + "")) {
                        filteredPackages.add(temp);
                    }
                    break;
                default:
                    break;
            }
        }
        return filteredPackages;
    }

    /**
     * Returns "id#bits" for each package that needs permission, joined by ";", e.g. "3#4;5#1". The
     * bits are the user's mask ANDed with the bits the text uses. allowed is true when, for any
     * package, the user has no masks, a zero mask, or lacks a used bit.
     */
    public String getPermissionSummary(String hiddenText) {
        if (pattern == null) {
            return "";
        }
        // Without user data, the mask map from an earlier call is used.
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            permissionMap = LiveRoomInfo.getInstance().userLevelData.emot;
        }
        Map<Integer, Integer> packageLimitMap = new HashMap<>();
        Matcher matcher = pattern.matcher(hiddenText);
        // Not reset for each match, so an id with no package keeps the package found for the
        // previous match.
        EmotPackageInfo anyPackage = null;
        List<Integer> packageIdList = new ArrayList<>();
        while (matcher.find()) {
            int index = matcher.group().indexOf("#");
            int packageIdTemp = Integer.parseInt(matcher.group().substring(1, index));
            for (int i = 0; i < packages.size(); i++) {

                if (packages.get(i).getId() == packageIdTemp) {
                    anyPackage = packages.get(i);
                    break;
                }
            }
            if (anyPackage != null) {
                if (!anyPackage.needCheckPermission()) {
                    continue;
                }
            }
            // Keeps each package needing a check once, in the order it first appears in the text.
            if (!packageIdList.contains(packageIdTemp)) {
                packageIdList.add(packageIdTemp);
            }
            List<ExpressInfoListInfo> list = originalExpressionsByPackage.get(packageIdTemp);
            int expressionLimitIndex = 0;
            for (int j = 0; j < list.size(); j++) {
                // The bit comes from the expression, in unsorted order, whose key is the
                // current match.
                if (matcher.group().equals(list.get(j).getImgNum())) {
                    expressionLimitIndex = j;
                }
            }
            // Bits from all matches in a package are ORed; for example, indexes 0 and 2 give 1 | 4
            // = 5.
            if (packageLimitMap.containsKey(packageIdTemp)) {
                packageLimitMap.put(packageIdTemp, (int) Math.pow(2, expressionLimitIndex) | packageLimitMap.get(packageIdTemp));
            } else {
                packageLimitMap.put(packageIdTemp, (int) Math.pow(2, expressionLimitIndex));
            }
        }
        String summary = "";
        for (int i = 0; i < packageIdList.size(); i++) {
            Integer maskValue = permissionMap.get(packageIdList.get(i));
            int mask = maskValue == null ? 0 : maskValue;
            // Example: mask 4 and used bits 5 give 4 & 5 = 4, which is not 5, so allowed becomes
            // true and the entry is "3#4".
            if (permissionMap.isEmpty() || mask == 0 || (mask & packageLimitMap.get(packageIdList.get(i))) != packageLimitMap.get(packageIdList.get(i))) {
                allowed = true;
            } else {
                // A package that passes sets false when it comes first, and otherwise keeps the
                // value left by the packages before it.
                allowed = (i > 0) && allowed;
            }
            summary = summary + packageIdList.get(i) + "#" + (mask & packageLimitMap.get(packageIdList.get(i))) + ";";
        }
        // Drops the trailing ';' added after the last entry.
        if
        (!
                TextUtils.isEmpty(summary)) {
            summary = summary.substring(0, summary.length() - 1);
        }
        return summary;
    }

    /**
     * Stores the context and the saved version and starts the version request. If storage
     * permission is missing and the context is an Activity, it requests the permission and repeats
     * the version request once it is granted; the repeat can only reach a parse if none has
     * started yet.
     */
    public void init(Context context) {
        this.context = context;
        userKey = AppPrefs.getInstance().getEmotVersion();
        loadPackageInfo();
        if (PermissionUtils.hasStoragePermission()) {
            return;
        } else if (context instanceof Activity) {
            PermissionUtils.newRequest().addStoragePermissions().request((Activity) context, new PermissionCallback() {
                @Override
                public void onGranted() {
                    loadPackageInfo();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

}
