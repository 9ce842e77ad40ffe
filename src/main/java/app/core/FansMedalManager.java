/*
 * Process-wide singleton that turns a fan medal table into lookup maps from room id, game fid and
 * game sid to an icon URL and a per-level bitmap cache, plus a site-wide level cache. fetchMedals
 * loads the table from the network and stores the raw JSON in SharedPreferences, or falls back to
 * the stored copy through loadFromPrefs; both paths end in buildIndex, which fills the maps. The
 * has* methods require an indexed icon and a time-valid table item. The get*Bitmap methods return
 * a cached level slice, or start an asynchronous download that cuts the icon into 30 strips, fills
 * the cache and fires the callback, returning null meanwhile.
 */
package app.core;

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
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.drawable.DrawableFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.Bean.FansMedalItemBean;
import com.teltaria.zhanqiAndroid.Bean.MyFansMedalBean;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.chat.badge.FansMedalPostprocessor;
import chat.badge.FanMedalDrawableFactory;
import app.esport.api.EsportApiProvider;
import app.net.mapper.ApiSubscriber;
import app.net.mapper.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Response;

import okhttp3.ResponseBody;

public class FansMedalManager {

  private static final FansMedalManager INSTANCE = new FansMedalManager();

  /**
   * Every map and the list are created here and only filled later, so lookups before the table
   * loads see empty collections rather than null.
   */
  private FansMedalManager() {
    roomLevelBitmaps = new HashMap<>();
    roomIcons = new HashMap<>();
    medalItems = new ArrayList<>();

    gameFidLevelBitmaps = new HashMap<>();
    gameFidIcons = new HashMap<>();

    gameSidLevelBitmaps = new HashMap<>();
    gameSidIcons = new HashMap<>();

    allLevelBitmaps = new HashMap<>();
  }

  public static FansMedalManager getInstance() {
    return INSTANCE;
  }

  /**
   * 检查是否是数字
   */
  public static boolean isNumeric(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    Pattern pattern = Pattern.compile("[0-9]*");
    if (!pattern.matcher(str).matches()) {
      return false;
    }
    return true;
  }

  /**
   * 优先查找游戏sid其次游戏id
   *
   * @param fid  游戏id
   * @param gsid 游戏id
   */
  private FansMedalItemBean findByGameOrFid(int fid, int gsid) {
    //如果fid为0，则使用sid
    if (fid == 0) {
      // With fid 0 the sid becomes the fid-list key and sid matching is skipped. For example, (0,
      // 512) searches only the gameFids lists for 512.
      fid = gsid;
      gsid = 0;
    }
    // Items are scanned in list order and the first match returns. Within one item the sid is
    // tried before the fid, but an earlier item's fid match still beats a later item's sid match.
    for (FansMedalItemBean fansMedalItemBean : medalItems) {
      // 找到sid对应的数据
      if (gsid != 0) {
        // Ids are stored comma-separated and may be quoted, as in "\"12\",\"34\"". An empty list
        // splits into one empty token, which isNumeric rejects.
        String[] sids = fansMedalItemBean.getGameSids().split(",");
        if (sids.length > 0) {
          for (String sid : sids) {
            sid = sid.replaceAll("\"", "");
            if (isNumeric(sid) && gsid == Integer.valueOf(sid)) {
              return fansMedalItemBean;
            }
          }
        }
      }
      // 找到fid对应的数据
      String[] fids = fansMedalItemBean.getGameFids().split(",");
      if (fids.length > 0) {
        for (String fid_str : fids) {
          fid_str = fid_str.replaceAll("\"", "");
          if (isNumeric(fid_str) && fid == Integer.valueOf(fid_str)) {
            return fansMedalItemBean;
          }
        }
      }
    }
    return null;
  }

  /**
   * Linear scan over the raw table. The first item listing the room wins, and quotes are stripped
   * from each token before comparing.
   */
  private FansMedalItemBean findByRoomId(int roomId) {
    for (FansMedalItemBean fansMedalItemBean : medalItems) {
      String[] room_ids = fansMedalItemBean.getRoomIds().split(",");
      if (room_ids.length == 0) {
        continue;
      }
      for (String room_id : room_ids) {
        room_id = room_id.replaceAll("\"", "");
        if (isNumeric(room_id) && roomId == Integer.valueOf(room_id)) {
          return fansMedalItemBean;
        }
      }
    }
    return null;
  }

  /**
   * 缓存存储表文件名
   */
  public String tableFile = "key_default_fans_medal_table_table_file";

  /**
   * Key inside tableFile under which the raw JSON of the last successful fetch is kept for
   * loadFromPrefs.
   */
  public String tableIdKey = "key_default_fans_medal_table_table_id";

  /**
   * 按照房间查找
   * <p>
   * <等级, 图片>
   */
  private Map<Integer, HashMap<Integer, Bitmap>> roomLevelBitmaps;
  /**
   * 按照房间查找,appicon地址
   */
  private Map<Integer, String> roomIcons;

  /**
   * 全站粉丝牌接口返回数据
   */
  private ArrayList<FansMedalItemBean> medalItems;

  /**
   * Game fid to a level-to-bitmap slice cache. The inner map is filled in place by the download
   * callbacks.
   */
  private Map<Integer, HashMap<Integer, Bitmap>> gameFidLevelBitmaps;
  /**
   * Game fid to icon URL, taken from the appIcon of the item that listed the fid.
   */
  private Map<Integer, String> gameFidIcons;

  /**
   * Same pair of maps keyed by game sid. getGameIcon prefers these over the fid maps when a fid is
   * given.
   */
  private Map<Integer, HashMap<Integer, Bitmap>> gameSidLevelBitmaps;
  private Map<Integer, String> gameSidIcons;

  /**
   * 全站通用牌
   */
  private Map<Integer, Bitmap> allLevelBitmaps;

  /**
   * Both ids must be digit strings before any lookup. Note the argument order: getGameIcon takes
   * (sid, fid), while findByGameOrFid takes (fid, sid).
   */
  public boolean hasFansMedal(String gameFid, String gameSid) {
    // 首先判断gid和sid是否合法（0）
    if (TextUtils.isEmpty(gameFid) || !isNumeric(gameFid)
        || TextUtils.isEmpty(gameSid) || !isNumeric(gameSid)) {
      return false;
    }
    int fid = Integer.valueOf(gameFid);
    int sid = Integer.valueOf(gameSid);

    // 判断图片是否为空
    if (TextUtils.isEmpty(getGameIcon(sid, fid))) {
      return false;
    }
    // 判断是否在有效期内
    FansMedalItemBean bean = findByGameOrFid(fid, sid);
    // The icon check and the validity check can come from different items when several items list
    // the same id, because buildIndex keeps the last item and findByGameOrFid returns the first.
    if (bean != null && bean.isCurTimeLegality()) {
      return true;
    }
    return false;
  }

  public boolean hasRoomMedal(String roomId) {
    // A non-digit room id returns false instead of throwing at Integer.valueOf.
    if (TextUtils.isEmpty(roomId) || !isNumeric(roomId)) {
      return false;
    }
    int id = Integer.valueOf(roomId);

    // 判断图片是否为空
    if (TextUtils.isEmpty(getRoomIcon(id))) {
      return false;
    }

    FansMedalItemBean bean = findByRoomId(id);
    if (bean != null && bean.isCurTimeLegality()) {
      return true;
    }
    return false;

  }

  public boolean hasAllSiteMedal() {
    // True when any all-site item is currently valid. The icon tested is always the first all-site
    // item's, via getAllSiteIcon.
    for (FansMedalItemBean item : medalItems) {
      if (item.isAllSite() && !TextUtils.isEmpty(getAllSiteIcon())) {
        if (item.isCurTimeLegality())
          return true;
      }
    }
    return false;
  }

  /**
   * Returns the first all-site item's icon, or "" when none exists. The empty result stops
   * getLevelBitmap from downloading.
   */
  public String getAllSiteIcon() {
    for (FansMedalItemBean item : medalItems) {
      if (item.isAllSite()) {
        return item.getAppIcon();
      }
    }
    return "";
  }

  /**
   * 图片缓存
   *
   * @param level   等级
   * @param width   宽
   * @param height  高
   */
  public Bitmap getLevelBitmap(int level, int width, int height, final ScaledImageBinder.LoadCallback callback) {
    // A level of 0 or below has no slice. Slices are numbered from 1 to 30.
    if (level <= 0) {
      return null;
    }
    if (allLevelBitmaps.get(level) != null) {
      // Both sizes must be positive to get a scaled copy; otherwise the cached bitmap itself is
      // returned.
      if (height > 0 && width > 0) {
        return scaleBitmap(allLevelBitmaps.get(level), width, height);
      }
      return allLevelBitmaps.get(level);
    }
    // The callback writes into this shared map, so once the download finishes, the next call for
    // the same level finds its slice.
    final Map<Integer, Bitmap> levelMap = allLevelBitmaps;
    // 下载Appicon
    String iconUrl = getAllSiteIcon();
    if (TextUtils.isEmpty(iconUrl)) {
      return null;
    }
    FrescoUtil.loadBitmap(iconUrl, true, new BaseBitmapDataSubscriber() {
      @Override
      public void onNewResultImpl(Bitmap bitmap) {
        if (bitmap == null) {
          return;
        }
        // The outer width and height are shadowed here; slices keep the icon's full width, and
        // scaling only happens on later calls.
        int width = bitmap.getWidth();
        // The icon is a vertical strip of 30 level images. For a 60×900 icon, perHeight is 30 and
        // level i starts at y = (i−1)×30. Leftover rows after 30×perHeight are dropped. An icon
        // shorter than 30 px gives perHeight 0, which createBitmap rejects with an exception.
        int perHeight = bitmap.getHeight() / 30;
        for (int i = 1; i <= 30; i++) {
          Bitmap bm = Bitmap.createBitmap(bitmap, 0, (i - 1) * perHeight, width, perHeight);
          levelMap.put(i, bm);
        }
        if (callback != null) {
          callback.onLoaded();
        }
      }

      @Override
      public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      }
    });
    // Callers get null until the download finishes and onLoaded fires, then they call again.
    // Levels above 30 are never filled, so asking for one starts a new download every time.
    return null;
  }

  /**
   * @param gameFid  游戏fid
   * @param gameSid  游戏sid
   * @param level    等级
   * @param width    宽
   * @param height   高
   */
  public Bitmap getGameMedalBitmap(String gameFid, String gameSid, int level,
                                   int width, int height,
                                   final ScaledImageBinder.LoadCallback callBack) {
    // 首先判断gid和sid是否合法（0）
    if (TextUtils.isEmpty(gameFid) || !isNumeric(gameFid)
        || TextUtils.isEmpty(gameSid) || !isNumeric(gameSid))
      return null;
    if (level <= 0) {
      return null;
    }
    int fid = 0, sid = 0;
    // A fid of "0" means the game is identified by its sid alone. ("0", "512") gives fid 512 and
    // sid 0, matching findByGameOrFid.
    if (gameFid.equals("0")) {
      fid = Integer.valueOf(gameSid);
    } else {
      fid = Integer.valueOf(gameFid);
      sid = Integer.valueOf(gameSid);
    }

    if (gameFidLevelBitmaps == null && gameSidLevelBitmaps == null) {
      this.loadFromPrefs();//预先加载
      return null;
    }

    // As in getGameIcon, the sid cache is used when the sid has its own icon; otherwise the fid
    // cache is tried first, then the sid cache.
    Map<Integer, Bitmap> map = gameFid.equals("0") || TextUtils.isEmpty(gameSidIcons.get(sid))
        ? gameFidLevelBitmaps.get(fid) : gameSidLevelBitmaps.get(sid);
    // When the chosen map is missing, the sid map is tried. For example, a fid-only lookup with
    // fid 7 unindexed still finds sid 512's cache if it exists.
    if (map == null) {
      map = gameSidLevelBitmaps.get(sid);
      if (map == null) {
        return null;
      }
    }
    // 绘制图片
    if (map.get(level) != null) {
      if (height > 0 && width > 0) {
        return scaleBitmap(map.get(level), width, height);
      }
      return map.get(level);
    }

    //图片下载
    String iconUrl = getGameIcon(Integer.valueOf(gameSid), Integer.valueOf(gameFid));
    if (TextUtils.isEmpty(iconUrl)) {
      return null;
    }
    // This is the map instance stored in the index, so slices written by the callback become
    // visible to later calls.
    final Map<Integer, Bitmap> levelMap = map;
    FrescoUtil.loadBitmap(iconUrl, true, new BaseBitmapDataSubscriber() {
      @Override
      public void onNewResultImpl(Bitmap bitmap) {
        if (bitmap == null)
          return;
        int width = bitmap.getWidth();
        int perHeight = bitmap.getHeight() / 30;
        for (int i = 1; i <= 30; i++) {
          Bitmap bm = Bitmap.createBitmap(bitmap, 0, (i - 1) * perHeight, width, perHeight);
          levelMap.put(i, bm);
        }
        if (callBack != null) {
          callBack.onLoaded();
        }
      }

      @Override
      public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      }
    });

    // The download, if started, finishes later. The callback then runs and the caller is expected
    // to ask again.
    return null;
  }

  /**
   * 获取房间粉丝牌搭配绘制
   *
   * @param rid        房间号
   * @param fansRank:   粉丝等级
   * @param itemWidth：   宽
   * @param itemHeight：  高
   */
  public Bitmap getRoomMedalBitmap(String rid, int fansRank, int itemWidth, int itemHeight,
                                   final ScaledImageBinder.LoadCallback callback) {
    // 首先判断房间号是否合法
    if (TextUtils.isEmpty(rid) || !isNumeric(rid)) {
      return null;
    }
    //判断粉丝等级
    if (fansRank <= 0) {
      return null;
    }
    // Safe after the isNumeric check unless the id overflows int.
    int roomId = Integer.valueOf(rid);
    if (roomLevelBitmaps == null) {
      loadFromPrefs();
      return null;
    }
    // A room the table never listed gets null without any download attempt.
    if (roomLevelBitmaps.get(roomId) == null) {
      return null;
    }
    // 获取该房间的Bitmap对象引用Map<int , Bitmap>
    final Map<Integer, Bitmap> map = roomLevelBitmaps.get(roomId);
    if (map == null)
      return null;
    // 判断列表中是否有这个level的图片
    if (map.get(fansRank) != null) {
      if (itemWidth > 0 && itemHeight > 0) {
        return scaleBitmap(map.get(fansRank), itemWidth, itemHeight);
      }
      return map.get(fansRank);
    }
    // 若无预先下载Bitmap
    String iconUrl = getRoomIcon(roomId);
    if (TextUtils.isEmpty(iconUrl)) {
      return null;
    }


    // 载入一个图片，过程占有内存用map存储

    FrescoUtil.loadBitmap(iconUrl, true, new BaseBitmapDataSubscriber() {
      @Override
      public void onNewResultImpl(Bitmap bitmap) {
        if (bitmap == null)
          return;
        int width = bitmap.getWidth();
        int perHeight = bitmap.getHeight() / 30;
        for (int i = 1; i <= 30; i++) {
          Bitmap bm = Bitmap.createBitmap(bitmap, 0, (i - 1) * perHeight, width, perHeight);
          map.put(i, bm);
        }
        if (callback != null) {
          callback.onLoaded();
        }
      }

      @Override
      public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
      }
    });
    return null;

  }


  /**
   * A fid of 0 makes gameId a key into the fid icons. Otherwise a sid icon wins and the fid icon
   * is the fallback. For (512, 7), sid 512's icon is used if it is non-empty, else fid 7's.
   */
  public String getGameIcon(int gameId, int fid) {
    if (fid == 0) {
      return gameFidIcons.get(gameId);
    } else {
      if (TextUtils.isEmpty(gameSidIcons.get(gameId))) {
        return gameFidIcons.get(fid);
      } else {
        return gameSidIcons.get(gameId);
      }
    }
  }

  /**
   * Null when the room was never indexed. The has* and get* callers treat that as having no medal.
   */
  public String getRoomIcon(int key) {
    return roomIcons.get(key);
  }

  /**
   * @param origin：原图
   * @param width：需要的宽度
   * @param height：需要的高度
   * @return：返回的Bitmap，可能没有原来的宽和高，但绝对是需要的尺寸
   */
  public Bitmap scaleBitmap(Bitmap origin, int width, int height) {
    int originWidth = origin.getWidth();
    int originHeight = origin.getHeight();
    return Bitmap.createScaledBitmap(origin, width, height, true);
  }

  /**
   * 构建索引
   */
  private void buildIndex() {
    for (FansMedalItemBean item : medalItems) {
      // 构造房间数据
      String[] ids = item.getRoomIds().split(",");
      if (ids.length > 0) {
        for (String id_str : ids) {
          // 去掉双引号
          id_str = id_str.replaceAll("\"", "");
          //判断是否是数字
          if (!isNumeric(id_str))
            continue;

          int roomId = Integer.valueOf(id_str);
          roomLevelBitmaps.put(roomId, new HashMap<Integer, Bitmap>());
          roomIcons.put(roomId, item.getAppIcon());
        }
      }
      // 构造fid游戏数据
      ids = item.getGameFids().split(",");
      if (ids.length > 0) {
        for (String id_str : ids) {
          id_str = id_str.replaceAll("\"", "");
          if (!isNumeric(id_str)) {
            continue;
          }
          int fid = Integer.valueOf(id_str);
          gameFidLevelBitmaps.put(fid, new HashMap<Integer, Bitmap>());
          gameFidIcons.put(fid, item.getAppIcon());
        }
      }
      // 构造sid 游戏数据
      ids = item.getGameSids().split(",");
      if (ids.length > 0) {
        for (String id_str : ids) {
          id_str = id_str.replaceAll("\"", "");
          if (!isNumeric(id_str))
            continue;
          int sid = Integer.valueOf(id_str);
          gameSidLevelBitmaps.put(sid, new HashMap<Integer, Bitmap>());
          gameSidIcons.put(sid, item.getAppIcon());
        }
      }
    }
  }

  /**
   * Appends the stored table to medalItems without clearing it, so calling this while items are
   * loaded adds duplicates before buildIndex reruns.
   */
  private void loadFromPrefs() {
    // 获取sharePerferences判断是否有缓存数据
    SharedPreferences preferences = ZhanqiApplication.mContext.getSharedPreferences(tableFile, Context.MODE_PRIVATE);
    String preInfo = preferences.getString(this.tableIdKey, "");
    if (!TextUtils.isEmpty(preInfo)) {
      this.medalItems.addAll(GsonHelper.parseList(preInfo, FansMedalItemBean.class));
    }

    buildIndex();
  }

  public void fetchMedals() {
    String url = ApiUrls.anchorAfmUrl();
    if (ZhanqiApplication.isDebug) AppLog.verbose("FansMedalManager_url: " + url);

    // The request runs on an IO thread, and results are delivered on the main thread, so the maps
    // and list are changed only there.
    EsportApiProvider.getApi().get(url)
        .subscribeOn(Schedulers.io())//异步通知 和线程
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<Response<ResponseBody>>() {

          @Override
          public void onNext(Response<ResponseBody> anchorAdBeanResponse) {
            ResponseBody data = anchorAdBeanResponse.body();
            // An empty body falls back to the stored table instead of leaving the maps unbuilt.
            if (data == null) {
              // 载入缓存
              loadFromPrefs();
              return;
            }
            String json = "";
            try {
              // The body can be read only once. If reading throws, json stays "" and nothing is
              // stored.
              json = data.string();
              if (!TextUtils.isEmpty(json)) {
                List<FansMedalItemBean> mFansMedalItemBeanList = GsonHelper
                    .parseList(json, FansMedalItemBean.class);
                Log.d("FansMedalManager",
                    "mFansMedalItemBeanList" + (mFansMedalItemBeanList == null ? "null : size 0" : mFansMedalItemBeanList.size()));
                // A parsed list replaces the table, even an empty one. An empty list then leads to
                // the loadFromPrefs branch below.
                if (mFansMedalItemBeanList != null) {
                  medalItems.clear();
                  medalItems.addAll(mFansMedalItemBeanList);
                }
              }
            } catch (IOException e) {
              e.printStackTrace();
            }

            // 构建索引
            if (medalItems.size() != 0) {
              SharedPreferences spf = ZhanqiApplication.mContext
                  .getSharedPreferences(tableFile, Context.MODE_PRIVATE);
              if (!TextUtils.isEmpty(json)) {
                // commit writes synchronously on the main thread before the index is rebuilt.
                spf.edit().putString(tableIdKey, json).commit();
              }
              buildIndex();
            } else {
              loadFromPrefs();
            }
          }

          @Override
          public void onError(Throwable e) {
            // Errors show a toast; the stored table is loaded when nothing is loaded yet.
            Toast.makeText(ZhanqiApplication.mContext, "" + getErrorMessage(e), Toast.LENGTH_LONG).show();
            if (medalItems.isEmpty()) {
              loadFromPrefs();
            }
          }
        });
  }

  public void bindMedalImage(@NonNull final FrescoImage aftBgImage, @NonNull MyFansMedalBean.ListBean fansMedal) {
    final Context context = aftBgImage.getContext();
    // Level 0 is shown as level 1, so a drawable named for level 0 is never requested.
    int lvFans = fansMedal.getLevel() == 0 ? 1 : fansMedal.getLevel();
    String smallMedalUrl = "res:///" + context.getResources().getIdentifier("room_rank_fans_level_" + lvFans, "drawable", "com.teltaria.zhanqiAndroid");
    String medalIconUrl = smallMedalUrl;
    // Stays 0 with hasMedalIcon false when no table medal applies. Otherwise it is the room id,
    // the fid (or game id when fid is 0), or -1 for the site-wide medal, and it is passed to the
    // postprocessor.
    int medalId = 0;
    boolean hasMedalIcon = false;
    // Priority is room medal, then game medal, then site-wide medal. The parseInt calls below are
    // safe because each has* check has already confirmed the ids are digits.
    if (FansMedalManager.getInstance().hasRoomMedal(fansMedal.getRoomId())) {//有房间粉丝牌，房间粉丝牌优先
      hasMedalIcon = true;
      medalIconUrl = FansMedalManager.getInstance().getRoomIcon(Integer.parseInt(fansMedal.getRoomId()));   //获房间牌icon
      medalId = Integer.parseInt(fansMedal.getRoomId());
    } else if (FansMedalManager.getInstance().hasFansMedal(fansMedal.getFid(), fansMedal.getGameId())) {//有游戏、fid粉丝牌，游戏、fid粉丝牌其次
      hasMedalIcon = true;
      medalIconUrl = FansMedalManager.getInstance().getGameIcon(Integer.parseInt(fansMedal.getGameId()), Integer.parseInt(fansMedal.getFid())); //获游戏、fid牌icon
      // Mirrors the fid-0 rule of getGameIcon: when fid is 0 the game id identifies the medal.
      medalId = Integer.parseInt(fansMedal.getFid()) == 0 ? Integer.parseInt(fansMedal.getGameId()) : Integer.parseInt(fansMedal.getFid());
    } else if (FansMedalManager.getInstance().hasAllSiteMedal()) {//有全站粉丝牌，全站粉丝牌最后
      hasMedalIcon = true;
      medalIconUrl = FansMedalManager.getInstance().getAllSiteIcon();   //获全站牌icon
      medalId = -1;
    }

    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(medalIconUrl))
        .setPostprocessor(new FansMedalPostprocessor(medalId, lvFans, hasMedalIcon,
            context.getResources().getDisplayMetrics().density)).build();
    // Draws the level and fan title over the medal at text size 12.
    DrawableFactory bgDrawable = new FanMedalDrawableFactory(context.getResources(), lvFans, fansMedal.getFansTitle()).
        setTextSize(12);
    aftBgImage.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request)
        .setCustomDrawableFactory(bgDrawable)
        .setControllerListener(new BaseControllerListener<ImageInfo>() {//粉丝牌+挂件绘制成功
          @Override public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                @Nullable Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            // The view is resized to the decoded image's pixel size once the final image is set,
            // so its earlier layout size is replaced.
            int h = imageInfo.getHeight();
            int w = imageInfo.getWidth();
            ViewGroup.LayoutParams layoutParams = aftBgImage.getLayoutParams();
            layoutParams.height = h;
            layoutParams.width = w;
            aftBgImage.setLayoutParams(layoutParams);
          }
        }).build());
  }

}
