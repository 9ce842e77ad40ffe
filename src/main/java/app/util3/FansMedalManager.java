/*
 * Keeps the medal list fetched from the server and turns it into per-level badge bitmaps and
 * Fresco-bound badge views. fetchMedals parses the JSON list into medalItems and saves the raw
 * text in SharedPreferences. indexMedals then maps every room id, parent category id (fid) and
 * category id (sid) to an icon URL and an empty per-level bitmap map; when the request or parse
 * yields nothing, loadFromPreferences rebuilds the same state from the saved text. The validity
 * and icon getters read those maps, and the bitmap getters fill the per-level maps lazily by
 * downloading an icon once and slicing it into 30 strips. Until medalItems is filled and indexed,
 * lookups find empty collections and return null, false or an empty string.
 */
package app.util3;

import app.core.ScaledImageBinder;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.FansMedalItemBean;
import com.teltaria.zhanqiAndroid.Bean.MyFansMedalBean;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.api2.ApiClient;
import app.net.ApiObserver;
import app.net.GsonHelper;
import chat.badge.FanMedalDrawableFactory;
import chat.badge.FanMedalPostprocessor;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * 粉丝勋章管理器
 */
public class FansMedalManager {

    /**
     * Shared instance whose public maps and list are plain HashMap and ArrayList with no locking,
     * so every caller reads and writes the same state.
     */
    public static final FansMedalManager instance = new FansMedalManager();

    /**
     * 存放勋章者信息的SharedPreferences file
     */
    public String prefFileName = "key_default_fans_medal_table_table_file";
    /**
     * 存放勋章者信息的SharedPreferences table
     */
    public String prefDataKey = "key_default_fans_medal_table_table_id";

    /**
     * 存放不同等级的粉丝勋章图片缓存map, 如果map为空，那么就表明不是勋章主播, key为房间号
     */
    public Map<Integer, HashMap<Integer, Bitmap>> roomBitmaps = new HashMap<>();
    /**
     * 存放勋章者房间号和勋章图标对应关系
     */
    public Map<Integer, String> roomIcons = new HashMap<>();

    /**
     * 获取到的勋章者信息数组
     */
    public ArrayList<FansMedalItemBean> medalItems = new ArrayList<>();

    /**
     * 存放不同等级的粉丝勋章按照父类id（游戏或者分区绑定）的图片缓存map
     */
    public Map<Integer, HashMap<Integer, Bitmap>> gameFidBitmaps = new HashMap<>();
    /**
     * 存放勋章者父分类id（游戏或者分区绑定）和勋章图标对应关系
     */
    public Map<Integer, String> gameFidIcons = new HashMap<>();
    /**
     * 存放不同等级的粉丝勋章按照分类id（游戏或者分区绑定）的图片缓存map
     */
    public Map<Integer, HashMap<Integer, Bitmap>> gameSidBitmaps = new HashMap<>();
    /**
     * 存放勋章者分类Id（游戏或者分区绑定）和勋章图标对应关系
     */
    public Map<Integer, String> gameSidIcons = new HashMap<>();

    /**
     * 存放不同勋章的等级的全站勋章图片缓存map
     */
    public Map<Integer, Bitmap> allSiteBitmaps = new HashMap<>();


    public static FansMedalManager getInstance() {
        return instance;
    }

    /**
     * 获取当前房间对应的勋章icon
     *
     * @param roomId
     * @return
     */
    public String getRoomIcon(int roomId) {
        return roomIcons.get(roomId);
    }

    /**
     * 获取全站勋章icon
     *
     * @return
     */
    public String getAllSiteIcon() {
        // Only the first item flagged all-site counts; the empty string on no match is what
        // callers test with TextUtils.isEmpty to mean "no site-wide medal".
        for (FansMedalItemBean bean : medalItems) {
            if (bean.isAllSite())
                return bean.getAppIcon();
        }
        return "";
    }

    /**
     * 开始拉取勋章信息
     */
    public void fetchMedals() {

        String url = ApiUrls.getAnchorRank();
        if (ZhanqiApplication.isDebug) {
            Logger.verbose("FansMedalManager_url: " + url);
        }

        // Items from the response replace those in medalItems.
        ApiClient.getService().get(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> httpResultHttpResponse) {
                // A response without a body falls back to the copy saved by an earlier successful
                // fetch.
                if (httpResultHttpResponse.body() == null) {
                    loadFromPreferences();
                    return;
                }
                String responseBody = "";
                try {
                    // Reads the whole body as text; the same text is what gets saved below, so the
                    // cached copy is the exact server JSON.
                    responseBody = httpResultHttpResponse.body().string();
                    if (!TextUtils.isEmpty(responseBody)) {
                        List<FansMedalItemBean> mFansMedalItemBeanList = GsonHelper.fromJsonToList(responseBody,
                                FansMedalItemBean.class);
                        Log.d("FansMedalManager", "mFansMedalItemBeanList" + ((mFansMedalItemBeanList == null) ?
                                "null : size 0" : mFansMedalItemBeanList.size()));
                        // A null list leaves the previously loaded items untouched, so a bad
                        // response does not wipe medals already in memory.
                        if (mFansMedalItemBeanList != null) {
                            medalItems.clear();
                            medalItems.addAll(mFansMedalItemBeanList);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // medalItems may be non-empty either from this response or from an earlier load;
                // in both cases it is re-indexed, and only an empty list falls back to the saved
                // copy.
                if (medalItems.size() != 0) {
                    SharedPreferences sp = ZhanqiApplication.mContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    if (!TextUtils.isEmpty(responseBody)) {
                        // commit writes synchronously; loadFromPreferences later parses this
                        // string with the same GsonHelper call.
                        editor.putString(prefDataKey, responseBody).commit();
                    }

                    indexMedals();
                } else {
                    loadFromPreferences();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error shows a toast; the saved copy is loaded when nothing is loaded yet.
                Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(e), Toast.LENGTH_LONG).show();
                if (medalItems.isEmpty()) {
                    loadFromPreferences();
                }
            }
        });

    }

    /**
     * 获取当前游戏对应的勋章icon
     *
     * @param gameSid 分区绑定的SId
     * @param gameFid 游戏绑定的房间Id
     * @return
     */
    public String getGameIcon(int gameSid, int gameFid) {
        // A fid of 0 marks a partition binding, where the sid is looked up in the fid icon map;
        // for example getGameIcon(12, 0) returns gameFidIcons.get(12).
        if (gameFid == 0) {
            return gameFidIcons.get(gameSid);
        } else {
            // With a real fid, an icon registered for the sid wins; otherwise the fid's icon is
            // used, which may still be null.
            if (TextUtils.isEmpty(gameSidIcons.get(gameSid))) return gameFidIcons.get(gameFid);
            else return gameSidIcons.get(gameSid);
        }
    }

    /**
     * True only for a non-empty string made entirely of ASCII digits, so "-5", "1.0" and " 7" all
     * return false.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 该房间号对应房间的牌子是否存在
     *
     * @param roomIdString 房间id
     * @return 如果该房间号房间牌子存在则为true ，不存在则为false
     */
    public boolean isRoomMedalValid(String roomIdString) {
        // The string must be digits only before Integer.valueOf is reached, so signs, spaces and
        // blanks return false here.
        if (!TextUtils.isEmpty(roomIdString) && isNumeric(roomIdString)) {
            int roomId = Integer.valueOf(roomIdString);

            // 判断房间图标是否存在
            String bitmapLevel = getRoomIcon(roomId);
            if (TextUtils.isEmpty(bitmapLevel)) {
                return false;
            }
            // 判断时间合法性
            FansMedalItemBean item = findMedalByRoomId(roomId);
            // Both an icon and a matching item whose isCurTimeLegality is true are needed; an item
            // that matches but is outside its time window gives false.
            if (item != null)
                if (item.isCurTimeLegality())
                    return true;
        }
        return false;
    }

    /**
     * Returns the first item whose comma-separated getRoomIds, with double quotes stripped,
     * contains the id; tokens that are not pure digits are skipped.
     */
    private FansMedalItemBean findMedalByRoomId(int roomId) {
        for (FansMedalItemBean item : medalItems) {
            String[] roomIds = item.getRoomIds().split(",");
            if (roomIds.length == 0) continue;
            for (String items : roomIds) {
                items = items.replaceAll("\"", "");
                if (isNumeric(items)) {
                    if (roomId == Integer.valueOf(items)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The first argument is matched against each item's getGameFids list and the second against
     * its getGameSids list, with the sid list checked first for each item.
     */
    private FansMedalItemBean findMedalByGameIds(int gameSid, int gameFid) {
        // When the first argument is 0 the second takes its place for the fid-list match and the
        // sid-list match is skipped, mirroring the partition-binding rule in getGameIcon.
        if (gameSid == 0) {
            gameSid = gameFid;
            gameFid = 0;
        }
        for (FansMedalItemBean item : medalItems) {
            if (gameFid != 0) {
                String[] gameFids = item.getGameSids().split(",");
                if (gameFids.length > 0) {
                    for (String fids : gameFids) {
                        fids = fids.replaceAll("\"", "");
                        if (isNumeric(fids)) {
                            if (gameFid == Integer.valueOf(fids)) {
                                return item;
                            }
                        }
                    }
                }
            }
            // Runs for every item, so an item is still found through its fid list when the sid
            // list had no match.
            String[] gameSids = item.getGameFids().split(",");
            if (gameSids.length > 0) {
                for (String sids : gameSids) {
                    sids = sids.replaceAll("\"", "");
                    if (isNumeric(sids)) {
                        if (gameSid == Integer.valueOf(sids)) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * 该游戏对应的牌子是否存在
     *
     * @param gameFid
     * @param gameSid
     * @return 如果该游戏牌子存在则为true ，不存在则为false
     */
    public boolean isGameMedalValid(String gameFid, String gameSid) {
        if (!TextUtils.isEmpty(gameFid) && isNumeric(gameFid)) {
            if (!TextUtils.isEmpty(gameSid) && isNumeric(gameSid)) {
                int iGameFid = Integer.valueOf(gameFid);
                int iGameSid = Integer.valueOf(gameSid);

                // 判断游戏图标是否存在
                String bitmapLevel = getGameIcon(iGameSid, iGameFid);
                if (TextUtils.isEmpty(bitmapLevel)) {
                    return false;
                }

                // 判断时间合法性
                FansMedalItemBean item = findMedalByGameIds(iGameFid, iGameSid);
                // findMedalByGameIds was given the fid first, so the fid is matched against fid
                // lists and the sid against sid lists, the same pairing getGameIcon uses.
                if (item != null)
                    if (item.isCurTimeLegality())
                        return true;
            }
        }
        return false;
    }

    /**
     * Needs an item flagged all-site whose time window is current, plus a non-empty icon from
     * getAllSiteIcon, which comes from the first all-site item, not necessarily this one.
     */
    public boolean hasValidAllSiteMedal() {
        for (FansMedalItemBean item : medalItems) {
            if (item.isAllSite()) {
                if (!TextUtils.isEmpty(getAllSiteIcon())) {
                    if (item.isCurTimeLegality()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 获取某个房间的某个等级的牌子
     *
     * @param roomIdString 房间id
     * @param level        要获取的等级图片，取值1到30
     * @param width        缩放图片的宽
     * @param height       缩放图片的高
     * @return null代表图片对应等级和id不存在
     */
    public Bitmap getRoomMedalBitmap(String roomIdString, final int level, int width, int height, final ScaledImageBinder.LoadCallback callback) {
        // A level of 0 or below, or a room id that is not pure digits, skips all work and returns
        // null.
        if (!TextUtils.isEmpty(roomIdString) && isNumeric(roomIdString) && level > 0) {
            int roomId = Integer.valueOf(roomIdString);

            if (roomBitmaps == null) {
                loadFromPreferences();
                return null;
            }

            // Only rooms listed by indexMedals have a map, so a missing entry means the room has
            // no medal.
            if (roomBitmaps.get(roomId) == null) {
                return null;
            }

            final Map roomsMap = roomBitmaps.get(roomId);
            if (roomsMap == null) {
                return null;
            }
            // A cached strip is returned directly, or as a new scaled bitmap when both target
            // sizes are positive.
            if (roomsMap.get(level) != null) {
                if (height > 0 && width > 0) {
                    return scaleBitmap((Bitmap) roomsMap.get(level), width, height);
                } else {
                    return (Bitmap) roomsMap.get(level);
                }
            } else {
                // No strip yet: download the icon and fill every level at once, so later calls for
                // any level of this room hit the cache.
                String bitmapLevel = getRoomIcon(roomId);
                if (TextUtils.isEmpty(bitmapLevel)) {
                    return null;
                }
                FrescoUtil.loadBitmap(bitmapLevel, true, new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }

                        // pic width
                        int wholePicWidth = bitmap.getWidth();
                        // pic height
                        int onePicHeight = bitmap.getHeight() / 30;
                        // The icon is 30 equal strips stacked vertically; for a 40x900 image each
                        // strip is 40x30 and level 5 starts at y=120, with any remainder rows from
                        // the integer division left unused.
                        Bitmap subBitmap;
                        for (int i = 1; i <= 30; i++) {
                            subBitmap = Bitmap.createBitmap(bitmap, 0, (i - 1) * onePicHeight,
                                    wholePicWidth, onePicHeight);
                            // Fills the map captured before the load, so it only serves later
                            // calls if indexMedals has not since replaced this room's map.
                            roomsMap.put(i, subBitmap);
                        }

                        // The callback tells the caller the strips are ready, so it can call this
                        // method again and get a bitmap.
                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                });
            }
        }

        // Every cache miss returns null, including while the download is running; only levels 1 to
        // 30 are ever stored.
        return null;
    }

    /**
     * Same caching and slicing scheme as getRoomMedalBitmap, but keyed by the game's fid or sid.
     */
    public Bitmap getGameMedalBitmap(String gameFid, String gameSid, final int level, int width, int height, final ScaledImageBinder.LoadCallback callback) {
        if (!TextUtils.isEmpty(gameFid) && isNumeric(gameFid)) {
            if (!TextUtils.isEmpty(gameSid) && isNumeric(gameSid)) {
                if (level > 0) {
                    int gameFidInteger;
                    int gameSidInteger = 0;

                    // 分区绑定时fid为0，用sid作为父分类id查找
                    if (gameFid.equals("0")) {
                        // Partition binding: for fid "0" and sid "12" the fid key becomes 12 and
                        // the sid key stays 0.
                        gameFidInteger = Integer.valueOf(gameSid);
                    } else {
                        gameFidInteger = Integer.valueOf(gameFid);
                        gameSidInteger = Integer.valueOf(gameSid);
                    }

                    if (gameFidBitmaps == null && gameSidBitmaps == null) {
                        loadFromPreferences();
                        return null;
                    }
                    // 分类id有自己的图标时按分类id查找，否则优先按父分类id查找，没有再按分类id查找
                    // As in getGameIcon, a sid with its own icon uses the sid map.
                    Map tempMap = gameFid.equals("0") || TextUtils.isEmpty(gameSidIcons.get(gameSidInteger))
                            ? gameFidBitmaps.get(gameFidInteger) : gameSidBitmaps.get(gameSidInteger);
                    // If the chosen map is missing, the sid map is tried; with fid "0" that is
                    // gameSidBitmaps.get(0), which normally yields null.
                    if (tempMap == null) {
                        tempMap = gameSidBitmaps.get(gameSidInteger);
                        if (tempMap == null) return null;
                    }
                    final Map gameMap = tempMap;
                    if (gameMap.get(level) != null) {
                        if (height > 0 && width > 0) {
                            return scaleBitmap((Bitmap) gameMap.get(level), width, height);
                        } else {
                            return (Bitmap) gameMap.get(level);
                        }
                    } else {
                        // The icon URL is resolved with the original strings, so a fid of "0"
                        // again sends the sid to the fid icon map.
                        String bitmapLevel = getGameIcon(Integer.valueOf(gameSid), Integer.valueOf(gameFid));
                        if (TextUtils.isEmpty(bitmapLevel)) {
                            return null;
                        }
                        FrescoUtil.loadBitmap(bitmapLevel, true, new BaseBitmapDataSubscriber() {
                            @Override
                            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                                if (bitmap == null) return;

                                // pic width
                                int wholePicWidth = bitmap.getWidth();
                                // pic height
                                int onePicHeight = bitmap.getHeight() / 30;
                                Bitmap subBitmap;
                                // Each strip is cut at (i - 1) times the strip height, the same
                                // layout as the room icons.
                                for (int i = 1; i <= 30; i++) {
                                    subBitmap = Bitmap.createBitmap(bitmap, 0, (i - 1) * onePicHeight,
                                            wholePicWidth, onePicHeight);
                                    gameMap.put(i, subBitmap);
                                }

                                if (callback != null) {
                                    callback.onLoaded();
                                }
                            }

                            @Override
                            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                            }
                        });
                    }
                }
            }
        }
        return null;
    }

    /**
     * 给某个等级的全站粉丝牌属性赋值
     *
     * @param level    要获取的等级图片，取值1到30
     * @param width    缩放图片的宽
     * @param height   缩放图片的高
     * @param callback 加载完成的回调
     * @return null代表图片对应等级和不存在
     */
    public Bitmap getAllSiteBitmap(final int level, int width, int height, final ScaledImageBinder.LoadCallback callback) {
        // Site-wide badges use a single level-keyed map, since only one all-site icon is ever
        // used.
        if (level > 0) {
            //        大图中的一部分图片
            if (allSiteBitmaps.get(level) != null) {
                if (height > 0 && width > 0) {
                    return scaleBitmap(allSiteBitmaps.get(level), width, height);
                } else {
                    return allSiteBitmaps.get(level);
                }
            } else {
                String bitmapLevelUrl = getAllSiteIcon();
                if (TextUtils.isEmpty(bitmapLevelUrl)) {
                    return null;
                }

                // Downloads the all-site icon once; the slicing below fills levels 1 to 30 in one
                // pass.
                FrescoUtil.loadBitmap(bitmapLevelUrl, true, new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        if (bitmap == null) return;

                        // pic width
                        int wholePicWidth = bitmap.getWidth();
                        // pic height
                        int onePicHeight = bitmap.getHeight() / 30;

                        Bitmap subBitmap;
                        for (int i = 1; i <= 30; i++) {
                            subBitmap = Bitmap.createBitmap(bitmap, 0, (i - 1) * onePicHeight,
                                    wholePicWidth, onePicHeight);
                            allSiteBitmaps.put(i, subBitmap);
                        }

                        if (callback != null) {
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                });
            }
        }
        // Returns null while the strips are loading and for levels never filled; the callback
        // signals when a retry will succeed.
        return null;
    }

    /**
     * 从偏好设置里面加载勋章信息，失败调用
     */
    private void loadFromPreferences() {
        // Reads the raw JSON that fetchMedals saved; an empty or missing value skips parsing.
        SharedPreferences sp = ZhanqiApplication.mContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        String medalStringCache = sp.getString(prefDataKey, "");
        if (!TextUtils.isEmpty(medalStringCache)) {
            List<FansMedalItemBean> mFansMedalItemBeanList = GsonHelper.fromJsonToList(medalStringCache,
                    FansMedalItemBean.class);
            // Appends to medalItems rather than replacing it.
            medalItems.addAll(mFansMedalItemBeanList);
        }
        // Runs even when nothing was cached, rebuilding the maps from whatever medalItems already
        // holds.
        indexMedals();
    }

    /**
     * 给图片增加索引
     */
    private void indexMedals() {
        // Later items overwrite earlier ones for the same id, so the last item listing an id
        // decides its icon.
        for (FansMedalItemBean item : medalItems) {
            String[] roomIds = item.getRoomIds().split(",");
            if (roomIds.length > 0) {
                for (String items : roomIds) {
                    // Ids may arrive quoted, so "\"101\",\"102\"" yields 101 and 102; tokens with
                    // spaces or other characters fail isNumeric and are skipped.
                    items = items.replaceAll("\"", "");
                    if (isNumeric(items)) {
                        int roomId = Integer.valueOf(items);
                        // A fresh empty map replaces any strips already cut for this id, so the
                        // next bitmap request downloads the icon again.
                        roomBitmaps.put(roomId, new HashMap<Integer, Bitmap>());
                        roomIcons.put(roomId, item.getAppIcon());
                    }
                }
            }
            String[] gameFids = item.getGameFids().split(",");
            if (gameFids.length > 0) {
                for (String fids : gameFids) {
                    fids = fids.replaceAll("\"", "");
                    if (isNumeric(fids)) {
                        int gameFid = Integer.valueOf(fids);
                        gameFidBitmaps.put(gameFid, new HashMap<Integer, Bitmap>());
                        gameFidIcons.put(gameFid, item.getAppIcon());
                    }
                }
            }
            String[] gameSids = item.getGameSids().split(",");
            if (gameSids.length > 0) {
                for (String sids : gameSids) {
                    sids = sids.replaceAll("\"", "");
                    if (isNumeric(sids)) {
                        int gameSid = Integer.valueOf(sids);
                        gameSidBitmaps.put(gameSid, new HashMap<Integer, Bitmap>());
                        gameSidIcons.put(gameSid, item.getAppIcon());
                    }
                }
            }
        }
    }

    /**
     * Returns a new filtered bitmap of the requested size each call; the original strip stays in
     * the cache unchanged.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        origin.getWidth();
        origin.getHeight();
        return Bitmap.createScaledBitmap(origin, newWidth, newHeight, true);
    }


    /**
     * 绑定牌子显示
     */
    public void bindMedalImage(@NonNull final FrescoImage image, @NonNull MyFansMedalBean.ListBean bean) {
        String urlBefore = "res:///";
        int localId;
        int newLevel;
        // Level 0 is shown as level 1, so the drawable name and the drawn level never use 0.
        if (bean.getLevel() == 0) {
            newLevel = 1;
        } else {
            newLevel = bean.getLevel();
        }
        String localPicPath = "room_rank_fans_level_" + newLevel;
        // Finds the drawable id by name in the app package; for level 3 the name is
        // room_rank_fans_level_3.
        localId = image.getContext().getResources().getIdentifier(localPicPath, "drawable", "com.teltaria" +
                ".zhanqiAndroid");
        String finalUrl = urlBefore + localId;

        final int finalId;
        final int finalLevel = newLevel;
        final boolean[] isResourceValid = new boolean[1];
        final Context context = image.getContext();
        // Source priority: a room medal first, then a game medal, then the site-wide medal, and
        // the bundled drawable last.
        if (isRoomMedalValid(bean.getRoomId())) {
            finalUrl = getRoomIcon(Integer.parseInt(bean.getRoomId()));
            finalId = Integer.parseInt(bean.getRoomId());
            isResourceValid[0] = true;
        } else if (isGameMedalValid(bean.getFid(), bean.getGameId())) {
            finalUrl = getGameIcon(Integer.parseInt(bean.getGameId()), Integer.parseInt(bean.getFid()));
            // 分区绑定
            if (Integer.parseInt(bean.getFid()) == 0) {
                // For a partition binding the sid is the id passed on, matching the sid-as-fid
                // lookup in getGameIcon.
                finalId = Integer.parseInt(bean.getGameId());
            } else {
                finalId = Integer.parseInt(bean.getFid());
            }
            isResourceValid[0] = true;
        } else {
            // finalId -1 marks the site-wide badge, and 0 with isResourceValid false marks the
            // bundled drawable; both values go to FanMedalPostprocessor.
            if (hasValidAllSiteMedal()) {
                finalUrl = getAllSiteIcon();
                isResourceValid[0] = true;
                finalId = -1;
            } else {
                finalId = 0;
                isResourceValid[0] = false;
            }
        }

        // The fans title becomes the text given to FanMedalDrawableFactory.
        String uid = bean.getFansTitle();


        // Screen density goes to the postprocessor together with the chosen id, level and validity
        // flag.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalUrl))
                .setPostprocessor(new FanMedalPostprocessor(finalId, finalLevel, isResourceValid[0],
                        context.getResources().getDisplayMetrics().density))
                .build();
        // 设置图片加载过程中的监听器，目的找fresco要宽高参数并更新bounds
        ControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // The view is resized to the final image's pixel size, so the badge is shown at
                // the size Fresco reports.
                final int height = imageInfo.getHeight();
                final int width = imageInfo.getWidth();
                // 通过设置布局宽高来影响drawable宽高
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = height;
                params.width = width;
                image.setLayoutParams(params);
            }
        };
        // The custom factory draws the level and title with text size 12 on the loaded image.
        FanMedalDrawableFactory fanMedalDrawableFactory = new FanMedalDrawableFactory(context.getResources(),
                finalLevel, uid);
        image.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setCustomDrawableFactory(fanMedalDrawableFactory.setTextSize(12))
                .setControllerListener(listener)
                .build());
    }
}
