/*
 * Loads emoticon packages from the server, caches their JSON through UserManager, downloads and
 * unzips each package into local storage, and then renders markers of the form [packageId#name] in
 * chat text as image spans. Control runs from init to fetchPackages, then to either
 * fetchExpressList or parseCachedPackages, whose background thread fills packages,
 * sortedExpressions, expressions and allKeys, syncs package folders, builds emotPattern and sets
 * loaded. Rendering, suggestion and permission methods read these shared collections, and each
 * pattern-based method returns its input unchanged, an empty result or false until emotPattern
 * exists. Permission checks treat each emote's position in its package's JSON-ordered list as one
 * bit of a per-package integer.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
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
import com.teltaria.framework.permission.PermissionChecker;
import com.teltaria.framework.widgets.AnimatedGifDrawable;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.EmotPackageInfo;
import com.teltaria.zhanqiAndroid.Bean.ExpressInfoListInfo;
import com.teltaria.zhanqiAndroid.Bean.LiveRoomInfo;
import com.teltaria.zhanqiAndroid.CustomView.DrawableSpan;
import com.teltaria.zhanqiAndroid.CustomView.GifSpan;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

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
 * 表情包管理类（单例）
 * 负责加载、下载、显示表情及表情权限校验
 */
public class EmotManager {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static EmotManager instance;

    //表情包列表
    public List<EmotPackageInfo> packages = new ArrayList<>();
    //根据packageId排序的表情
    public Map<Integer, List<ExpressInfoListInfo>> sortedExpressions = new HashMap<>();
    //用于生成表情权限ID
    public Map<Integer, List<ExpressInfoListInfo>> expressions = new HashMap<>();
    //所有表情名的合集，用于生成正则对象
    public List<String> allKeys = new ArrayList<>();
    //用于输入框智能显示
    private List<EmotPackageInfo> visiblePackages = new ArrayList<>();
    //是否包含未解锁的表情
    public boolean needsUnlock = false;
    //隐藏智能提示的计时器
    private CountDownTimer hideTimer;

    /**
     * Stays null until the parse thread finishes, and also stays null when no marker was parsed,
     * since buildPattern then returns null.
     */
    public Pattern emotPattern;
    /**
     * Set by init and used later for storage folders, resources and the suggestion views, so init
     * must run before any of those paths.
     */
    private Context context;
    //是否完成了加载
    private boolean loaded = false;
    /**
     * Package list JSON from the previous run, read in init before fetchPackages overwrites the
     * stored copy, so the comparison sees the old value.
     */
    private String savedEmotList;
    /**
     * Counts fetchExpressList requests that were actually sent; parseCachedPackages sends another
     * only while this is below maxRetries.
     */
    private int retryCount = 0; //最多重试3次
    private final int maxRetries = 3;
    //表情包query id，默认为0
    private String packageQueryId = "0";
    //发送表情回调
    public OnSendEmotListener listener;
    //表情存放目录名
    public static final String EMOT_DIR_NAME = "zq.emot";
    /**
     * Used as both the connect and the read timeout of each zip download, five seconds each.
     */
    private static final int TIMEOUT_MS = 5000;

    private static final String TAG = "EmotManager";

    /**
     * Receives the full marker, for example [36#name], when the user taps a suggestion.
     */
    public interface OnSendEmotListener {
        void onSendEmot(String emot);
    }

    public void setOnSendEmotListener(OnSendEmotListener listener) {
        this.listener = listener;
    }

    private EmotManager() {
    }

    /**
     * Double-checked creation under the class lock, so a first call from two threads still yields
     * one instance.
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

    //初始化
    public void init(Context context) {
        // The package list must be read before fetchPackages runs, because its success callback
        // stores the fresh list under the same key.
        this.context = context;
        savedEmotList = UserManager.getInstance().getEmotPackageList();
        fetchPackages();
        // Asks for the framework's permission only when PermissionChecker reports it is not
        // granted yet.
        if (!PermissionChecker.isGranted())
            PermissionChecker.getInstance().request();
    }

    /**
     * 建立表情包列表
     */
    private void fetchPackages() {
        // Success decides between refetching the emote list and reusing the cache; failure and
        // network errors both fall back to the cache.
        ApiClient.request(ApiUrls.getEmotPackagesUrl(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONArray response, String audioUrl) throws JSONException {
                super.onSuccess(response, audioUrl);
                UserManager.getInstance().setEmotPackageList(response.toString());
                // Outcomes: no saved list leads to a fetch; a list equal to the saved one with the
                // changed flag set reuses the cache; an equal list with the flag clear leads to a
                // fetch; a different list leads to a fetch.
                if (TextUtils.isEmpty(savedEmotList)) {
                    fetchExpressList();
                } else if (isSameList(response, savedEmotList)) {
                    // The flag is true only after an earlier fetch returned a non-empty array and
                    // stored it, so the cached emote list can be parsed as is.
                    if (UserManager.getInstance().isEmotExpressListChanged())
                        parseCachedPackages();
                    else
                        fetchExpressList();
                } else {
                    fetchExpressList();
                }
            }

            @Override
            protected void onFail(int errno, String errmsg) {
                super.onFail(errno, errmsg);
                // Parses whatever emote list is cached; if none is cached, parseCachedPackages
                // starts a retry request itself.
                parseCachedPackages();
            }

            @Override
            protected void onNetError(int netStatusCode) {
                super.onNetError(netStatusCode);
                parseCachedPackages();
            }
        });
    }

    /**
     * Compares the serialized JSON exactly, so any change in order, spacing or content counts as a
     * different list.
     */
    private boolean isSameList(JSONArray response, String savedEmotList) {
        return response.toString().equals(savedEmotList);
    }

    private void fetchExpressList() {
        // The flag is cleared before the request. Any non-empty response sets it again.
        UserManager.getInstance().setEmotExpressListChanged(false);
        // An empty query id returns before retryCount is raised and before any callback, so no
        // parse starts from here.
        if (TextUtils.isEmpty(packageQueryId)) {
            return;
        }
        // Raised before the request goes out, so a call counts toward the limit whatever its
        // outcome.
        retryCount++;
        ApiClient.request(ApiUrls.getEmotExpressListUrl(packageQueryId), new JsonResponseCallback() {
            @Override
            protected void onSuccess(JSONArray response, String audioUrl) throws JSONException {
                super.onSuccess(response, audioUrl);
                //本地存储新表情包列表
                String oldEmotList = UserManager.getInstance().getEmotExpressList();
                // An empty array leaves both the flag and the stored list untouched and starts no
                // parse.
                if (response.length() > 0) {
                    UserManager.getInstance().setEmotExpressListChanged(true);
                    UserManager.getInstance().setEmotExpressList(response.toString());
                    parseCachedPackages();
                }
            }

            @Override
            protected void onFail(int errno, String errmsg) {
                super.onFail(errno, errmsg);
                // Example of the retry chain with an empty cache: the first fetch sets retryCount
                // to 1 and fails, the parse sends a second (2) and a third (3), and after that
                // failure the check 3 < 3 stops further requests.
                parseCachedPackages();
            }

            @Override
            protected void onNetError(int netStatusCode) {
                super.onNetError(netStatusCode);
                parseCachedPackages();
            }
        });
    }

    //解析表情包并下载
    private void parseCachedPackages() {
        // Runs from network callbacks; the early return keeps the shared lists from being filled
        // twice once loading finished.
        if (loaded)
            return;

        // Read on the calling thread; an empty value leads to a retry instead of a parse.
        final String cached = UserManager.getInstance().getEmotExpressList();
        //返回的json list为空
        if (TextUtils.isEmpty(cached)) {
            Log.v("zhangsan", "表情时间0");
            //网络请求失败，进行重试
            if (retryCount < maxRetries) {
                fetchExpressList();
            }
            return;
        }
        // JSON parsing, bitmap decoding and file work happen on a new thread, so the shared
        // collections are filled off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //缓存的表情列表json
                    Log.v("zhangsan", "表情时间0.1");
                    JSONArray array = new JSONArray(cached);
                    // For every package, each emote copies the package's display sizes and gets a
                    // marker such as [36#name] built from the package id and emote name.
                    for (int i = 0; i < array.length(); i++) {
                        //把 JSONArray 的每个元素转为 EmotPackageInfo 对象
                        EmotPackageInfo info = new EmotPackageInfo();
                        info.setPackageDataFromJSON(array.optJSONObject(i));
                        packages.add(info);
                        JSONArray array2 = info.getExpresslist();
                        int packageId = info.getId();
                        List<ExpressInfoListInfo> subList = new ArrayList<>();
                        for (int j = 0; j < array2.length(); j++) {
                            ExpressInfoListInfo infoList = new ExpressInfoListInfo();
                            infoList.setExpressListDataFromJSON(array2.optJSONObject(j));
                            //把表情宽高赋值
                            infoList.setMbwidth(info.getMbwidth());
                            infoList.setMbheight(info.getMbheight());
                            infoList.setMbTvWidth(info.getMbTvWidth());
                            infoList.setMbTvHeight(info.getMbTvHeight());
                            infoList.setImgNum("[" + packageId + "#" + infoList.getName() + "]");
                            subList.add(infoList);
                            // Every marker is added, so repeated names produce repeated keys;
                            // showEmotSuggestions skips only consecutive repeats.
                            allKeys.add("[" + packageId + "#" + infoList.getName() + "]");
                        }
                        //把原始的列表保存一份，用于生成权限ID
                        List<ExpressInfoListInfo> newList = new ArrayList<>();
                        // The copy keeps the server's JSON order, because an emote's index in this
                        // list is its permission bit in hasPermission and buildPermissionKey.
                        newList.addAll(subList);
                        expressions.put(packageId, newList);
                        //根据id重新排序
                        Collections.sort(subList, new Comparator<ExpressInfoListInfo>() {
                            @Override
                            public int compare(ExpressInfoListInfo lhs, ExpressInfoListInfo rhs) {
                                return lhs.getId() - rhs.getId();
                            }
                        });
                        sortedExpressions.put(packageId, subList);
                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, but the steps below still run with the
                    // packages parsed so far.
                    e.printStackTrace();
                }
                Log.v("zhangsan", "表情时间");
                // Files are synced before the pattern is built, and loaded is set last, so
                // rendering starts only after local images have been looked at.
                syncPackageFiles();
                Log.v("zhangsan", "表情时间1");
                emotPattern = buildPattern();
                loaded = true;
            }
        }).start();
    }

    /**
     * 同步下载本地缺失的表情包
     */
    private void syncPackageFiles() {
        // Each package lives in <emotDir>/<packageId>, and a subfolder named after the package
        // version marks the installed version.
        String localIndex = getEmotDir(context.getApplicationContext());
        //遍历从服务器取到的表情包更新列表 packages
        for (int i = 0; i < packages.size(); i++) {
            int packageId = packages.get(i).getId();
            String packageVersion = packages.get(i).getPackageVersion();
            String childPath = localIndex + "/" + packageId;
            //本地缺失/版本不同时，进行下载更新
            File f = new File(childPath + "/" + packageVersion);
            // Example: package 36 with version v2 checks <emotDir>/36/v2; if it is missing, the
            // whole 36 folder is deleted, recreated with v2 inside, and the zip is unpacked into
            // 36.
            if (!f.exists()) {
                if (f.getParentFile().exists())
                    deleteRecursively(f.getParentFile());
                // Creates both the package folder and the version folder, so the version marker
                // exists before the download finishes.
                f.mkdirs();
                downloadZip(packageId, packages.get(i).getMbZip(), childPath);
            } else {
                //本地已经最新版本，加载资源
                loadPackageImages(packageId);
            }
        }

        //删除本地多余的表情包文件夹
        removeStalePackageDirs();
    }

    /**
     * 遍历本地下载的文件，如果没有在服务器的表情包列表中，则删除
     */
    private void removeStalePackageDirs() {
        // Deletes every subfolder of the emote folder whose name is not the decimal id of some
        // package; plain files are left alone.
        String path = getEmotDir(context.getApplicationContext());
        File file = new File(path);
        File[] files = file.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then there is
        // nothing to clean.
        if (files == null)
            return;
        for (int i = 0; i < files.length; i++) {
            boolean needDelete = true;
            if (files[i].isDirectory()) {
                String temp = files[i].getName();
                //判断服务端的表情包列表中是否有这个文件夹
                for (int j = 0; j < packages.size(); j++) {
                    // Matches by text, so a folder is kept only when its name is exactly the id
                    // written in decimal.
                    if (temp.equals("" + packages.get(j).getId())) {
                        needDelete = false;
                        break;
                    }
                }
                if (needDelete) {
                    deleteRecursively(files[i]);
                }
            }
        }
    }

    // 传入一个本地文件路径，返回其中的资源类型
    private String getImageType(String file) {
        // Takes the text after the last dot, lowercased; a name with no dot gives lastIndexOf -1
        // and the whole name is checked.
        String extension = file.substring(file.lastIndexOf(".") + 1, file.length()).toLowerCase();
        // jpg, jpeg, png and bmp all report png, gif reports gif, and anything else gives an empty
        // string that neither branch below matches.
        if (extension.equals("jpg") || extension.equals("png") || extension.equals("jpeg") ||
                extension.equals("bmp")) {
            return "png";
        } else if (extension.equals("gif")) {
            return "gif";
        } else {
            return "";
        }
    }

    /**
     * 加载本地已解压的表情图片
     */
    private void loadPackageImages(int packageId) {
        // Precondition: sortedExpressions already holds this package, since the list is read
        // without a null check further down.
        String filePath = getEmotDir(context.getApplicationContext());
        String childPath = filePath + "/" + packageId;
        File file = new File(childPath);
        File[] files = file.listFiles();
        // A missing or empty package folder is removed and nothing is loaded.
        if (files == null || files.length == 0) {
            deleteRecursively(file); //文件夹不存在或文件夹为空则删除文件夹
            return;
        }
        // A single entry means only the version folder is present, so the zip is fetched again for
        // each package with this id.
        if (files.length <= 1) {        //文件夹内只有版本目录，尝试重新下载
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getId() == packageId) {
                    downloadZip(packageId, packages.get(i).getMbZip(), childPath);
                }
            }
        } else {
            List<String> pngs = new ArrayList<>();
            List<String> gifs = new ArrayList<>();
            List<ExpressInfoListInfo> pngOwners = new ArrayList<>();
            List<ExpressInfoListInfo> gifOwners = new ArrayList<>();
            List<ExpressInfoListInfo> sortedList = sortedExpressions.get(packageId);
            //按排序后的表情顺序收集pngs，gifs
            for (int i = 0; i < sortedList.size(); i++) {
                // Image files are named by NameHasher.hash of the marker plus the extension, so a
                // file is found only when both hash and extension match.
                String pngName = NameHasher.hash(sortedList.get(i).getImgNum()) + ".png";
                String gifName = NameHasher.hash(sortedList.get(i).getImgNum()) + ".gif";
                // Paths and their emotes go into parallel lists, so pngs[i] belongs to
                // pngOwners[i] and gifs[i] to gifOwners[i], both in sorted emote order.
                for (int j = 0; j < files.length; j++) {
                    File currentFile = files[j];
                    //如果是png文件
                    if (getImageType(currentFile.getPath()).equals("png")) {
                        //文件名完全一致
                        if (pngName.equals(currentFile.getName())) {
                            pngs.add(currentFile.getPath());
                            pngOwners.add(sortedList.get(i));
                        }
                        //是gif文件
                    } else if (getImageType(currentFile.getPath()).equals("gif")) {
                        //名字完全一致
                        if (gifName.equals(currentFile.getName())) {
                            gifs.add(currentFile.getPath());
                            gifOwners.add(sortedList.get(i));
                        }
                    }
                }
            }
            for (int i = 0; i < pngs.size(); i++) {
                if (i < sortedList.size()) {
                    ExpressInfoListInfo info = pngOwners.get(i);
                    String firstImgUrl = "file://" + pngs.get(i);
                    Bitmap bitmap = BitmapFactory.decodeFile(firstImgUrl.substring(7));
                    // decodeFile yields null for an unreadable file, and applySpan then adds no
                    // span for that emote.
                    info.setImg(bitmap);
                    //文件路径
                    info.setImgUrl(firstImgUrl);
                }
            }
            // The GIF loop runs after the PNG loop, so an emote with both files ends up with the
            // GIF path as its image URL.
            for (int i = 0; i < gifs.size(); i++) {
                if (i < sortedList.size()) {
                    ExpressInfoListInfo info = gifOwners.get(i);
                    File gif = new File(gifs.get(i));
                    try {
                        // A missing file is only logged, and the emote keeps whatever image and
                        // URL it had.
                        info.setGif(new AnimatedGifDrawable(new FileInputStream(gif), null));
                        info.setImgUrl("file://" + gifs.get(i));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /*
    * 获取表情存放位置
    * */
    public String getEmotDir(Context context) {
        // Prefers the app's external files folder when storage is mounted and the folder is
        // returned, and otherwise uses a folder of the same name in internal storage.
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(EMOT_DIR_NAME);
            if (dir != null) {
                path = dir.getAbsolutePath();
            } else {
                // This path is only built here; syncPackageFiles creates it through mkdirs when a
                // package folder is first made.
                path = context.getFilesDir().getAbsolutePath() + "/" + EMOT_DIR_NAME;
            }
        } else {
            path = context.getFilesDir().getAbsolutePath() + "/" + EMOT_DIR_NAME;
        }
        return path;
    }

    /**
     * localIndex is the package folder, not the emote root; entries are written relative to it.
     */
    private void downloadZip(final int packageId, final String url, final String localIndex) {
        // An empty zip URL means nothing is downloaded and the package folder keeps only its
        // version folder.
        if (TextUtils.isEmpty(url))
            return;
        // Runs on TaskRunner, so loadPackageImages below also runs off the calling thread.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                ZipInputStream zin = null;
                BufferedOutputStream bout = null;
                try {
                    URL url1 = new URL(url);
                    conn = (HttpURLConnection) url1.openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);

                    // Any status other than 200 skips extraction and image loading without an
                    // error.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        zin = new ZipInputStream(new BufferedInputStream(conn.getInputStream()));

                        ZipEntry entry = null;
                        byte buffer[] = new byte[4 * 1024];

                        while ((entry = zin.getNextEntry()) != null) {
                            // Entry names are joined to the package folder, so folder entries
                            // inside the zip become subfolders of it.
                            String outPath = localIndex + "/" + entry.getName();
                            //跳过解压路径在目标目录之外的条目
                            if (!new File(outPath).getCanonicalPath()
                                    .startsWith(new File(localIndex).getCanonicalPath() + File.separator)) {
                                zin.closeEntry();
                                continue;
                            }
                            if (!entry.isDirectory()) {
                                // One output stream per file entry, cleared right after close so
                                // the finally block does not close it twice.
                                bout = new BufferedOutputStream(new FileOutputStream(outPath), buffer.length);
                                int arg = 0;

                                while ((arg = zin.read(buffer)) != -1) {
                                    bout.write(buffer, 0, arg);
                                }
                                bout.close();
                                bout = null;

                            } else {
                                File filedir = new File(outPath);
                                // mkdir creates a single level, so nested folders rely on the zip
                                // listing parent folders first.
                                filedir.mkdir();
                            }
                            zin.closeEntry();
                        }
                        zin.close();

                        // Images are loaded only after the stream is fully read, so the folder
                        // then holds the version folder plus the unpacked files.
                        loadPackageImages(packageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releases whatever is still open when an exception ended the extraction
                    // early.
                    if (bout != null) {
                        try {
                            bout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (zin != null) {
                        try {
                            zin.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Depth-first: children are removed before their folder, because File.delete fails on a
     * non-empty folder; its result is not checked.
     */
    private static void deleteRecursively(File path) {
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        path.delete();
    }

    //生成匹配表情标记的正则表达式
    public Pattern buildPattern() {
        // With no markers there is nothing to match, so every pattern-based method keeps its early
        // return.
        if (allKeys.isEmpty()) {
            return null;
        }
        StringBuilder patternString = new StringBuilder();
        patternString.append('(');
        for (String key : allKeys) {
            // Each marker is quoted because the brackets would otherwise form a character class.
            // Example: [1#a] and [2#b] give (\Q[1#a]\E|\Q[2#b]\E).
            patternString.append(Pattern.quote(key));
            patternString.append('|');
        }
        // Replaces the trailing | left by the loop with the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    /**
     * 先检测是否有需要替换成 表情 的字符串
     * 然后把每一个需要替换成表情的字符串都装载进
     * DraweeSpanStringBuilder 中
     */
    public void appendEmotImages(CharSequence key, DraweeSpanStringBuilder builder) {
        // The length before appending shifts match offsets, which are relative to key, into
        // builder positions.
        int originLengh = builder.length();
        builder.append(key);
        if (key == null) return;
        if ("".equals(key.toString())) return;
        if (emotPattern == null) return;
        Matcher matcher = emotPattern.matcher(key);
        while (matcher.find()) {
            String k = matcher.group();
            // Defaults to package 1 when a match has no #; markers built by the parse thread
            // always contain one.
            String packageIdStr = "1";
            if (k.contains("#")) {
                packageIdStr = k.substring(1, k.indexOf("#"));
            }
            // The package id is the text between [ and #, and it selects the id-sorted list.
            List<ExpressInfoListInfo> list = sortedExpressions.get(Integer.parseInt(packageIdStr));
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    // The emote whose whole marker equals the match is used.
                    if (k.equals(list.get(j).getImgNum())) {
                        GenericDraweeHierarchy gHierarchy = GenericDraweeHierarchyBuilder.newInstance(this.context.getResources())
                                .build();
                        AbstractDraweeController gController = Fresco.newDraweeControllerBuilder()
                                .setUri(list.get(j).getImgUrl())
                                .setAutoPlayAnimations(true)
                                .build();
                        //控件的其他属性值
                        builder.setImageSpan(this.context,
                                gHierarchy,
                                gController,
                                originLengh + matcher.start(),
                                originLengh + matcher.end() - 1,
                                ZhanqiApplication.dip2px(list.get(j).getMbwidth()),
                                ZhanqiApplication.dip2px(list.get(j).getMbheight()),
                                false,
                                0);


                        break;
                    }
                }
            }
        }
    }

    //使用 SpannableStringBuilder 对字符串进行表情转换
    public SpannableStringBuilder buildSpannable(CharSequence charSequence, boolean isGif, int size) {
        // Matches are found on the input text and spans are set on the copy at the same offsets,
        // since no text is replaced.
        SpannableStringBuilder builder = new SpannableStringBuilder(charSequence);
        if (charSequence == null) {
            return builder;
        }

        if ("".equals(charSequence.toString())) return builder;

        if (emotPattern == null) {
            return builder;
        }
        Matcher matcher = emotPattern.matcher(charSequence);
        while (matcher.find()) {
            // Each marker found is handed to applySpan with its start and end in the text.
            applySpan(matcher.group(), matcher.start(), matcher.end(), builder, isGif, size);
        }
        return builder;
    }

    /**
     * size selects the display mode: 1 sets a fixed height of 25, 2 uses the package size, 3 uses
     * the TV size scaled by the user's scale level; any other value leaves width and height at 0.
     */
    private void applySpan(String key, int start, int end, SpannableStringBuilder builder, boolean isGif, int size) {
        String packageIdStr = "1";
        if (key.contains("#")) {
            // Package id parsing matches appendEmotImages; an id missing from sortedExpressions
            // adds no span.
            packageIdStr = key.substring(1, key.indexOf("#"));
        }
        List<ExpressInfoListInfo> list = sortedExpressions.get(Integer.parseInt(packageIdStr));
        if (list == null) {
            return;
        }
        //根据显示场景计算表情宽高
        float applyWidth = 0.0f;
        float applyHeight = 0.0f;
        switch (size) {
            case 1:
                applyHeight = 25;
                // Keeps the aspect ratio at height 25. Example: a 40 by 20 package gives width 25
                // * 40 / 20 = 50.
                applyWidth = 25 * list.get(0).getMbwidth() / list.get(0).getMbheight();
                break;
            case 2:
                // list.get(0) is enough because every emote copies its package's sizes.
                applyWidth = list.get(0).getMbwidth();
                applyHeight = list.get(0).getMbheight();
                break;
            case 3:
                // Scale level 2 uses the full TV size, 1 uses 80 percent and 0 uses 60 percent.
                // Example: 100 by 50 at level 1 gives 80 by 40.
                if (UserManager.getInstance().getEmotScaleLevel() == 2) {
                    applyWidth = list.get(0).getMbTvWidth();
                    applyHeight = list.get(0).getMbTvHeight();
                }
                if (UserManager.getInstance().getEmotScaleLevel() == 1){
                    applyWidth = (float) (list.get(0).getMbTvWidth()*0.8);
                    applyHeight = (float) (list.get(0).getMbTvHeight()*0.8);
                }
                if (UserManager.getInstance().getEmotScaleLevel() == 0) {
                    applyWidth = (float) (list.get(0).getMbTvWidth()*0.6);
                    applyHeight = (float) (list.get(0).getMbTvHeight()*0.6);
                }
                break;
        }
        for (int j = 0; j < list.size(); j++) {

            if (key.equals(list.get(j).getImgNum())) {
                // The GIF branch sets bounds from the raw sizes, while the bitmap branch converts
                // them with dip2px first.
                if (isGif) {
                    AnimatedGifDrawable img = list.get(j).getGif();
                    // An emote whose GIF was not loaded gets no span, and no other emote is tried.
                    if (img == null) return;
                    img.setBounds(0, 0, (int) applyWidth, (int) applyHeight);
                    builder.setSpan(new WeakReference<>(new GifSpan(img, (int) applyWidth, (int) applyHeight, list.get(j).getImg())).get(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    Bitmap img = list.get(j).getImg();
                    if (img == null) return;
                    Drawable drawable = new BitmapDrawable(context.getResources(), img);
                    drawable.setBounds(0, 0, ZhanqiApplication.dip2px(applyWidth), ZhanqiApplication.dip2px(applyHeight));
                    builder.setSpan(new DrawableSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Stops at the first emote whose marker equals the key.
                return;
            }
        }
    }

    /**
     * 根据表情标记生成表情图片地址
     */
    private String buildImageUrl(String name, boolean type) {
        //表情标记的哈希值作为文件名
        String fileName = NameHasher.hash(name);
        //表情包ID
        String packageIdStr = "1";
        // The package id comes from the text between [ and #, with 1 used when there is no #.
        if (name.contains("#")) {
            packageIdStr = name.substring(1, name.indexOf("#"));
        }
        // type true builds a .gif address and false a .png one, both named by the marker's hash.
        if (type) {
            return "https://res.example/uploads/expression/" + packageIdStr + "/" + fileName + ".gif";
        }
        return "https://res.example/uploads/expression/" + packageIdStr + "/" + fileName + ".png";
    }

    /**
     * 根据房间、游戏或IM场景过滤可见表情包
     */
    public List<EmotPackageInfo> filterPackages(int roomId, int gameId, boolean isIm) {
        // Replaced on each call, and showEmotSuggestions reads this list, so suggestions follow
        // the last filter applied.
        visiblePackages = new ArrayList<>();
        for (int i = 0; i < packages.size(); i++) {
            EmotPackageInfo info = packages.get(i);
            // In IM mode only packages flagged isIm == 1 pass, whatever their type.
            if (isIm) {
                //过滤出所有IM表情
                if (info.getIsIm() == 1) {
                    visiblePackages.add(info);
                }
            } else {
                //按类型过滤：通用、游戏、房间
                switch (info.getType()) {
                    // Type 0 always passes; type 1 and type 2 pass when the game id or room id, as
                    // decimal text, is contained in the package's id text; other types never pass.
                    case 0:
                        visiblePackages.add(info);
                        break;
                    case 1:
                        String gId = gameId + "";
                        if (info.getGameId().contains(gId))
                            visiblePackages.add(info);
                        break;
                    case 2:
                        String rId = roomId + "";
                        if (info.getRoomId().contains(rId))
                            visiblePackages.add(info);
                        break;
                }
            }

        }
        return visiblePackages;
    }

    /**
     * 判断当前用户是否可以使用某个表情
     * 表情在表情包原始列表中的序号对应权限值中的一位，按位与判断该位是否已解锁
     */
    public boolean hasPermission(int expressId, int packageId) {
        // If several packages share the id, the last one found is used.
        EmotPackageInfo info = null;
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getId() == packageId) {
                info = packages.get(i);
            }
        }
        // Packages that need no check allow every emote.
        if (!info.needCheckPermission())
            return true;

        if (LiveRoomInfo.getInstance().userLevelData != null) {
            // A level-data permission value of 40 allows every emote.
            if (LiveRoomInfo.getInstance().userLevelData.permission == 40)
                return true;
            // Bits are refreshed from the user's level data; with no level data the bits stored by
            // an earlier call are used.
            emotPermissionBits = LiveRoomInfo.getInstance().userLevelData.emot;
            if (emotPermissionBits.isEmpty()) {
                return false;
            }
        }
        // A package missing from the map keeps 0, and since every power of two is at least 1, the
        // test at the end then fails.
        int tempID = 0;
        if (emotPermissionBits.containsKey(packageId)) {
            tempID = (int) emotPermissionBits.get(packageId);
            if (tempID == 0) {
                return false;
            }
        }
        // The index comes from the JSON-ordered list; an id not found leaves index 0, which checks
        // the first emote's bit.
        List<ExpressInfoListInfo> list = expressions.get(packageId);
        int index = 0;
        for (int j = 0; j < list.size(); j++) {
            if (expressId == list.get(j).getId()) {
                index = j;
            }
        }
        // Example: index 3 gives 8, and granted bits 10 (binary 1010) give 10 & 8 = 8, so the
        // emote is allowed.
        double pow = Math.pow(2, index);
        return (tempID & (int) pow) == (int) pow;
    }

    /**
     * 字符串中包含表情图片关键字
     */
    public boolean containsEmot(String msg) {
        // False until the pattern exists, and otherwise true when any marker appears anywhere in
        // the message.
        if (emotPattern == null) return false;
        if (emotPattern.matcher(msg).find())
            return true;
        else
            return false;
    }

    //用户已解锁的表情权限值，key为表情包id
    private Map<Integer, Integer> emotPermissionBits = new HashMap<>();

    /**
     * 生成消息中表情的权限串
     * 格式如下：id#value;id#value
     */
    public String buildPermissionKey(String content) {
        // Returns an empty key until the pattern is built.
        if (emotPattern == null) return ""; //未被初始化
        // Bits are refreshed here too, so hasPermission later sees the same values.
        if (LiveRoomInfo.getInstance().userLevelData != null) {
            emotPermissionBits = LiveRoomInfo.getInstance().userLevelData.emot;
        }
        Map<Integer, Integer> newPermissionBits = new HashMap<>();
        Matcher matcher = emotPattern.matcher(content);
        List<Integer> temp = new ArrayList<>();
        EmotPackageInfo packageInfo = null;
        while (matcher.find()) {
            int index = matcher.group().indexOf("#");

            // The package id is the text between [ and # of the match.
            int tempID = Integer.parseInt(matcher.group().substring(1, index));
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).getId() == tempID) {
                    packageInfo = packages.get(i);
                    break;
                }
            }
            // Emotes from packages that need no check add nothing to the key.
            if (packageInfo != null && !packageInfo.needCheckPermission()) {
                continue;
            }
            // Keeps each package id once, in order of first appearance, which is the order of the
            // key's parts.
            if (!temp.contains(tempID))
                temp.add(tempID);
            int tempBit = 0;
            List<ExpressInfoListInfo> list = expressions.get(tempID);
            // The bit is the emote's index in the JSON-ordered list, matching the bit used by
            // hasPermission.
            for (int i = 0; i < list.size(); i++) {
                if (matcher.group().equals(list.get(i).getImgNum())) {
                    tempBit = i;
                }
            }
            // Bits of emotes from the same package are ORed together. Example: emotes at indexes 0
            // and 2 give 1 | 4 = 5.
            if (newPermissionBits.containsKey(tempID)) {
                newPermissionBits.put(tempID, newPermissionBits.get(tempID) | (int) Math.pow(2, tempBit));
            } else {
                newPermissionBits.put(tempID, (int) Math.pow(2, tempBit));
            }
        }

        //解析包id和是否允许发送
        String permissionKey = "";
        // needsUnlock ends true when any package asks for a bit the user lacks and false when all
        // are granted; with no checked packages it keeps its previous value.
        for (int i = 0; i < temp.size(); i++) {
            Integer grantedBits = emotPermissionBits.get(temp.get(i));
            int granted = grantedBits == null ? 0 : grantedBits;
            if (!emotPermissionBits.isEmpty() && granted != 0 && (newPermissionBits.get(temp.get(i)) & granted) == newPermissionBits.get(temp.get(i))) {
                needsUnlock = (i > 0) && needsUnlock;
            } else {
                needsUnlock = true;
            }
            // The value sent is requested bits AND granted bits. Example: requested 5 and granted
            // 4 give 5#4;.
            permissionKey += temp.get(i) + "#" + ((int) newPermissionBits.get(temp.get(i)) & granted) + ";";
        }
        if (!TextUtils.isEmpty(permissionKey)) {
            // Drops the final semicolon, giving for example 5#4;7#1.
            permissionKey = permissionKey.substring(0, permissionKey.length() - 1);
        }
        return permissionKey;
    }

    private void logDebug(String msg) {
        // Writes a debug line under the class tag.
        Log.d(TAG, msg);
    }


    /**
     * 展示智能提示
     */
    public void showEmotSuggestions(String key, LinearLayout layout) {
        // The panel is cleared and hidden first, so an empty key leaves nothing shown.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(key)) return;
        List<Integer> packageIds = new ArrayList<>();
        String lastKey = "";
        for (int i = 0; i < allKeys.size(); i++) {
            String totalKey = allKeys.get(i);
            // Skips a marker only when it equals the one just before it in allKeys.
            if (!lastKey.equals(totalKey)) {
                //eg. [36#想吐]
                int index = totalKey.indexOf("#");
                // The package id is the text between [ and #, and the name runs from after # to
                // before the closing bracket.
                int packageId = Integer.parseInt(totalKey.substring(1, index));
                String emotName = totalKey.substring(index + 1, totalKey.length() - 1);
                boolean visible = false;
                // A package counts only when it is in the list from the last filterPackages call.
                for (int k = 0; k < visiblePackages.size(); k++) {
                    if (visiblePackages.get(k).getId() == packageId)
                        visible = true;
                }
                // Requires an exact name match, so partial input suggests nothing.
                if (key.equals(emotName) && visible) {
                    addEmotSuggestion(key, packageId, layout);
                    packageIds.add(packageId);
                }
                //最多限制只有两个表情
                if (packageIds.size() >= 2)
                    return;
            }
            lastKey = totalKey;
        }
    }

    /**
     * Adds one suggestion cell for the named emote and restarts the three-second hide timer.
     */
    public void addEmotSuggestion(final String name, final int packageId, LinearLayout layout) {
        // The panel is made visible before the permission check, so it can be shown with no child
        // added.
        if (layout.getVisibility() == View.GONE)
            layout.setVisibility(View.VISIBLE);
        //最多显示2个
        if (layout.getChildCount() >= 2)
            return;
        // Uses the id-sorted list; the package must be present there, since the list is used
        // without a null check.
        List<ExpressInfoListInfo> list = sortedExpressions.get(packageId);
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                // A locked emote returns before any view is added and before the hide timer is
                // touched.
                if (!hasPermission(list.get(i).getId(), packageId)) {
                    return;
                }
                // The image is twice the package size in pixels, centered in an 80 dp square cell.
                int width = ZhanqiApplication.dip2px(list.get(0).getMbwidth()) * 2;
                int height = ZhanqiApplication.dip2px(list.get(0).getMbheight()) * 2;

                LinearLayout parame = new LinearLayout(context);
                parame.setBackgroundResource(R.color.base_white94);
                parame.setLayoutParams(new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(80), ZhanqiApplication.dip2px(80)));
                FrescoImage view = new FrescoImage(context);
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(list.get(i).getImgUrl())
                        .setAutoPlayAnimations(true)
                        .build();
                view.setController(controller);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.gravity = Gravity.CENTER;
                view.setLayoutParams(params);
                parame.addView(view);
                layout.addView(parame);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The tap rebuilds the marker from the package id and name and passes
                            // it to the listener, if one is set.
                            listener.onSendEmot("[" + packageId + "#" + name + "]");
                        }
                    }
                });
                break;
            }
        }

        // 3s将表情建议layout隐藏
        if (hideTimer != null) {
            // Cancelling the previous timer makes the three seconds count from the latest
            // suggestion.
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimer == null) {
            // The interval equals the total, so onTick does no useful work and only onFinish,
            // which hides the panel, matters.
            hideTimer = new CountDownTimer(3000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    layout.setVisibility(View.GONE);
                }
            };
            hideTimer.start();
        }
    }
}
