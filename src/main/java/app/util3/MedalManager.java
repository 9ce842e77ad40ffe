/*
 * Keeps the medal configuration and per-medal images behind the single INSTANCE. The configuration
 * lives in the static medalConfig: lookups load it lazily from a SharedPreferences copy, and
 * fetchMedalConfig refreshes it from the network and rewrites that copy. Images live in bitmapMap,
 * filled by the Fresco loads that buildMedalSpannable starts and by MedalBitmapSubscriber, so the
 * drawable and bitmap getters return null until a load has finished. buildMedalSpannable turns a
 * ';'-separated id list into image spans and calls back when a missing image arrives, so the
 * caller can build the text again.
 */
package app.util3;

import app.core.ScaledImageBinder;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean.MedalListBean;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean.TagListBean;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.Gson;

import app.linemenu.DrawableSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MedalManager {

    public static final MedalManager INSTANCE = new MedalManager();
    public static MedalConfigFileBean medalConfig;
    /**
     * These are the name of the preferences file and the key under which the raw configuration
     * JSON is cached.
     */
    public String tableFileKey = "key_default_medal_table_table_file";
    public String tableIdKey = "key_default_medal_table_table_id";

    /**
     * Keyed by medal id and read by every image getter here; each entry holds a copy made in a
     * load callback.
     */
    public Map<Integer, Bitmap> bitmapMap = new HashMap<>();
    public Map<Integer, Bitmap> drawableBitmapMap = new HashMap<>();

    public static MedalManager getInstance() {
        return INSTANCE;
    }

    private void loadMedalsFromCache() {
        // The cache is read only when the config is absent or has an empty medal or tag list; a
        // malformed stored string makes Gson throw to the caller.
        if (medalConfig == null || medalConfig.getMedalList() == null || medalConfig.getMedalList().size() == 0
                || medalConfig.getTagList() == null || medalConfig.getTagList().size() == 0) {
            SharedPreferences preferences = ZhanqiApplication.mContext.getSharedPreferences(tableFileKey, Context.MODE_PRIVATE);
            String tableValue = preferences.getString(tableIdKey, "");
            if (!TextUtils.isEmpty(tableValue)) {
                Gson gson = new Gson();
                medalConfig = gson.fromJson(tableValue, MedalConfigFileBean.class);
            }
        }
        notifyMedalsUpdated();
    }

    private void notifyMedalsUpdated() {
    }


    /**
     * 获取勋章数据
     */
    public MedalListBean findMedalById(int medalId) {
        if (medalConfig == null) {
            loadMedalsFromCache();
        }
        if (medalConfig == null || medalConfig.getMedalList() == null || medalConfig.getMedalList().size() == 0) {
            return null;
        }
        // A linear scan returns the first match, so with duplicate ids the earlier entry wins;
        // null entries are skipped.
        for (MedalListBean medal : medalConfig.getMedalList()) {
            if (medal == null) {
                continue;
            }
            if (medal.getMedalId() == medalId) {
                return medal;
            }
        }

        return null;
    }

    public void fetchMedalConfig() {
        String url = ApiUrls.getActivesTimestamp();
        if (ZhanqiApplication.isDebug) {
            Logger.verbose("ActiviMedalManager_url: " + url);
        }
        HttpHelper.getUrl(url, new HttpResponseHandler() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error only shows a toast and leaves the current config as it is.
                Toast.makeText(ZhanqiApplication.mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                // The response replaces the config and is stored with commit(), which writes
                // synchronously, only when its medal list is not empty.
                if (response != null && !TextUtils.isEmpty(response.toString())) {
                    MedalConfigFileBean fetched = gson.fromJson(response.toString(), MedalConfigFileBean.class);
                    if (fetched != null && fetched.getMedalList() != null && fetched.getMedalList().size() > 0) {
                        medalConfig = fetched;
                        SharedPreferences preferences = ZhanqiApplication.mContext.getSharedPreferences(tableFileKey, Context.MODE_PRIVATE);
                        preferences.edit().putString(tableIdKey, response.toString()).commit();
                    }
                }
                // If the response carried no medals and no config was loaded before, the cached
                // copy is used instead.
                if (medalConfig == null || medalConfig.getMedalList() == null || medalConfig.getMedalList().size() == 0) {
                    SharedPreferences preferences = ZhanqiApplication.mContext.getSharedPreferences(tableFileKey, Context.MODE_PRIVATE);
                    String tableValue = preferences.getString(tableIdKey, "");
                    if (!TextUtils.isEmpty(tableValue)) {
                        medalConfig = gson.fromJson(tableValue, MedalConfigFileBean.class);
                    }
                }
                notifyMedalsUpdated();
            }
        });

    }

    public Drawable getMedalDrawable(int medalId) {
        if (medalConfig == null) {
            loadMedalsFromCache();
        }
        // Loading the config does not load images, so this stays null until a Fresco load has
        // stored the bitmap; each call wraps the same bitmap in a new BitmapDrawable.
        if (bitmapMap == null || bitmapMap.get(medalId) == null) {
            return null;
        }
        return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), bitmapMap.get(medalId));
    }

    public boolean isNumeric(String str) {
        // "[0-9]+" needs at least one digit, so "" is not numeric; signs, spaces and
        // decimal points are not either. A null str throws.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public String formatCount(String greenString) {
        String finalString = "0";
        if (!isNumeric(greenString)) {
            return finalString;
        }
        // Digits beyond the int range make Integer.valueOf throw. Above 100000 the count is shown
        // in units of 万, truncated: "123456" gives "12万" and "199999" gives "19万", while "100000"
        // stays as it is.
        int newCount = Integer.valueOf(greenString);
        if (newCount > 100000) {
            newCount = newCount / 10000;
            finalString = newCount + "万";
        } else {
            finalString = greenString;
        }
        return finalString;
    }

    public SpannableStringBuilder buildMedalSpannable(String greenString, final ScaledImageBinder.LoadCallback callback) {
        if (TextUtils.isEmpty(greenString)) {
            return null;
        }
        // For "12;abc;7", "abc" and any id missing from the config are skipped; a string made only
        // of separators splits to an empty array and gives null.
        String grades[] = greenString.split(";");
        if (grades.length == 0) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (final String medalIdText : grades) {
            if (!isNumeric(medalIdText) || findMedalById(Integer.valueOf(medalIdText)) == null) {
                continue;
            }
            // Each known medal first gets a space that the image span will cover; when the image
            // is missing or has no size, the space is left bare.
            builder.append(" ", 0, " ".length());
            final Drawable drawable = getMedalDrawable(Integer.valueOf(medalIdText));
            if (drawable != null) {
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    continue;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The span covers the space just appended for this medal.
                builder.setSpan(new DrawableSpan(drawable), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A transparent "!" after the image takes one character's width without showing
                // anything.
                builder.append(colorText("!", Color.TRANSPARENT), 0, "!".length());
            } else {
                // With no cached image, a load is started and the plain space stays. Once the copy
                // is stored, callback.onLoaded runs, once for each medal that arrives, and a later
                // call finds the drawable.
                FrescoUtil.loadBitmap(findMedalById(Integer.valueOf(medalIdText)).getMobilePic(), true, new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap != null) {
                            // The copy keeps the source's config and mutability, and it is what
                            // ends up in bitmapMap.
                            Bitmap finalBitmap = bitmap.copy(bitmap.getConfig(),
                                    bitmap.isMutable());
                            bitmapMap.put(Integer.valueOf(medalIdText), finalBitmap);
                            if (callback!=null){
                                callback.onLoaded();
                            }
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                    }
                });
            }
        }
        return builder;
    }

    public List<TagListBean> getTagsForMedal(int medalId) {
        MedalListBean medal = findMedalById(medalId);
        if (medal == null) {
            return null;
        }
        // medalTag holds comma-separated tag ids: "3,0,,5" gives [3, 5], since empty parts and 0
        // are dropped, while a non-numeric part makes Integer.valueOf throw.
        String tagsForMedal[] = medal.getMedalTag().split(",");
        if (tagsForMedal.length == 0) {
            return null;
        }
        List<Integer> tagIds = new ArrayList<>();
        for (String tag : tagsForMedal) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            int tagId = Integer.valueOf(tag);
            if (tagId != 0) {
                tagIds.add(tagId);
            }
        }
        if (tagIds.size() == 0) {
            return null;
        }
        if (medalConfig == null || medalConfig.getTagList() == null || medalConfig.getTagList().size() == 0) {
            return null;
        }
        // Results follow the order of the config's tag list, not the medal's, and an id listed
        // twice adds its tag twice; no match gives an empty list rather than null.
        List<TagListBean> tags = new ArrayList<>();
        for (TagListBean tag : medalConfig.getTagList()) {
            if (tag == null) {
                continue;
            }
            for (Integer tagId : tagIds) {
                if (tagId == tag.getTagId()) {
                    tags.add(tag);
                }
            }
        }
        return tags;
    }

    public Bitmap getMedalBitmap(int medalId) {
        // Only the config is loaded here; the result is null until the image itself has been
        // stored.
        if (medalConfig == null) {
            loadMedalsFromCache();
        }
        if (bitmapMap == null) {
            return null;
        } else {
            return bitmapMap.get(medalId);
        }
    }

    public Drawable getScaledMedalDrawable(int medalId, int scaledHeight) {
        if (medalConfig == null) {
            loadMedalsFromCache();
        }
        if (bitmapMap == null || bitmapMap.get(medalId) == null) {
            return null;
        }
        // A size text that is empty or is not two comma-separated digit strings, such as "40" or
        // "40,x", falls back to the unscaled bitmap.
        String sizeText = findMedalById(medalId).getMobilePicSize();
        if (TextUtils.isEmpty(sizeText)) {
            return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), bitmapMap.get(medalId));
        }
        String[] wh = sizeText.split(",");
        if (wh == null || wh.length != 2 || !isNumeric(wh[0]) || !isNumeric(wh[1])) {
            return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), bitmapMap.get(medalId));
        }
        int w = Integer.valueOf(wh[0]);
        int h = Integer.valueOf(wh[1]);

        int max = w >= h ? w : h;
        int min = w < h ? w : h;

        // Width over height keeps the aspect ratio: "40,20" with height 30 gives 60, "20,40" gives
        // 15. A 0 height divides by zero.
        int scaledWidth = w * scaledHeight / h;
        Bitmap scaleBitmap = bitmapMap.get(medalId);
        // createScaledBitmap with filtering on builds the scaled image separately and leaves the
        // cached bitmap at its original size.
        scaleBitmap = Bitmap.createScaledBitmap(scaleBitmap, scaledWidth, scaledHeight, true);
        return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), scaleBitmap);
    }

    private SpannableStringBuilder colorText(String text, int color) {
        // Null or empty text gives null; otherwise the whole text gets the colour span.
        if (text == null || text.equals("")) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(text);
        style.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

}
