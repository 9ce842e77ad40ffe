/*
 * Holds medal metadata and medal bitmaps and builds text that shows medals as inline images. The
 * medal table lives in a static config shared by all callers. fetchConfig fills it from the
 * network, and loadConfig fills it from the raw JSON last saved in private shared preferences when
 * it is missing or empty. Bitmaps are kept in bitmapCache by medal id and arrive asynchronously
 * through image-pipeline subscribers, so getDrawable and buildMedalSpans yield nothing for a medal
 * until its bitmap is there. buildMedalSpans ties these together by turning a semicolon-separated
 * id list into text with one image span per medal.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import app.linemenu.DrawableSpan;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.teltaria.framework.common.FrescoUtil;
import com.teltaria.zhanqiAndroid.Bean.MedalConfigFileBean;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MedalManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static final MedalManager INSTANCE = new MedalManager();
    /**
     * Static, so every reader sees the table last set by loadConfig or fetchConfig.
     */
    public static MedalConfigFileBean config;
    public String prefsName = "key_default_medal_table_table_file";
    public String prefsKey = "key_default_medal_table_table_id";
    /**
     * Maps medal id to bitmap. Fetched-image callbacks fill it, and getBitmap, getDrawable and
     * getScaledDrawable read it.
     */
    public Map<Integer, Bitmap> bitmapCache = new HashMap();
    public Map<Integer, Bitmap> mobileBitmapCache = new HashMap();

    private MedalManager() {
    }

    public static MedalManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only a cache lookup: it returns null while the bitmap for this id has not arrived, even when
     * the medal exists in config.
     */
    public Bitmap getBitmap(int id) {
        if (config == null) {
            loadConfig();
        }
        Map<Integer, Bitmap> bitmapCache2 = this.bitmapCache;
        if (bitmapCache2 == null) {
            return null;
        }
        return bitmapCache2.get(Integer.valueOf(id));
    }

    // Falls back to the last saved medal table when no usable config is loaded
    private void loadConfig() {
        MedalConfigFileBean medalConfigFileBean = config;
        // The table counts as unusable when it is missing or has an empty medal list or an empty
        // tag list; only then is the saved JSON parsed over it. With no saved table, config stays
        // as it was, possibly null.
        if (medalConfigFileBean == null || medalConfigFileBean.getMedalList() == null || config.getMedalList().size() == 0 || config.getTagList() == null || config.getTagList().size() == 0) {
            String defaultTable = ZhanqiApplication.mContext.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE).getString(this.prefsKey, "");
            if (!TextUtils.isEmpty(defaultTable)) {
                config = new Gson().fromJson(defaultTable, MedalConfigFileBean.class);
            }
        }
        onConfigChanged();
    }

    private SpannableStringBuilder colorize(String text, int textColor) {
        if (text == null || text.equals("")) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // Text appended next to the span does not take its colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public MedalConfigFileBean.MedalListBean getMedal(int medalId) {
        if (config == null) {
            loadConfig();
        }
        MedalConfigFileBean medalConfigFileBean = config;
        // Linear scan in list order. The first medal with a matching id wins, and null is returned
        // for no config, an empty list or no match.
        if (medalConfigFileBean == null || medalConfigFileBean.getMedalList() == null || config.getMedalList().size() == 0) {
            return null;
        }
        for (MedalConfigFileBean.MedalListBean medal : config.getMedalList()) {
            if (medal != null && medal.getMedalId() == medalId) {
                return medal;
            }
        }
        return null;
    }

    public Drawable getDrawable(int id) {
        if (config == null) {
            loadConfig();
        }
        // Each call wraps the cached bitmap in a new BitmapDrawable, so callers can set bounds on
        // their own drawable without touching another caller's.
        if (this.bitmapCache == null || this.bitmapCache.get(Integer.valueOf(id)) == null) {
            return null;
        }
        return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), this.bitmapCache.get(Integer.valueOf(id)));
    }

    public Drawable getScaledDrawable(int id, int desiredHeight) {
        if (config == null) {
            loadConfig();
        }
        if (this.bitmapCache == null || this.bitmapCache.get(Integer.valueOf(id)) == null) {
            return null;
        }
        // mobilePicSize is read as "width,height" in pixels. An empty value, a wrong number of
        // parts or a part with a non-digit, such as "60" or "60,x", makes the cached bitmap be
        // returned at its own size.
        String picSize = getMedal(id).getMobilePicSize();
        if (TextUtils.isEmpty(picSize)) {
            return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), this.bitmapCache.get(Integer.valueOf(id)));
        }
        String[] pics = picSize.split(",");
        if (pics == null || pics.length != 2 || !isNumeric(pics[0]) || !isNumeric(pics[1])) {
            return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), this.bitmapCache.get(Integer.valueOf(id)));
        }
        // The width is scaled by the height ratio, keeping the aspect ratio. "60,20" with
        // desiredHeight 16 gives a 48x16 bitmap, "20,60" a 5x16 one.
        int width = Integer.valueOf(pics[0]).intValue();
        int height = Integer.valueOf(pics[1]).intValue();
        Bitmap bitmap = Bitmap.createScaledBitmap(this.bitmapCache.get(Integer.valueOf(id)), (width * desiredHeight) / height, desiredHeight, true);
        return new BitmapDrawable(ZhanqiApplication.mContext.getResources(), bitmap);
    }

    public List<MedalConfigFileBean.TagListBean> getTagList(int id) {
        MedalConfigFileBean.MedalListBean medal = getMedal(id);
        if (medal == null) {
            return null;
        }
        // The tag field is a comma-separated id list. Empty pieces and zeros are dropped, so
        // "3,0,,5" yields ids 3 and 5, and a field holding only zeros returns null.
        String ids = medal.getMedalTag();
        String[] strings = ids.split(",");
        if (strings.length == 0) {
            return null;
        }
        List<Integer> idL = new ArrayList<>();
        for (String str : strings) {
            if (!TextUtils.isEmpty(str)) {
                int i = Integer.valueOf(str).intValue();
                if (i != 0) {
                    idL.add(Integer.valueOf(i));
                }
            }
        }
        if (idL.size() == 0) {
            return null;
        }
        if (config == null || config.getTagList() == null || config.getTagList().size() == 0) {
            return null;
        }
        // Tags come back in the config's tag-list order, not in the medal's order. An id repeated
        // in the medal field adds its tag once per repetition.
        List<MedalConfigFileBean.TagListBean> tagList = new ArrayList<>();
        for (MedalConfigFileBean.TagListBean tag : config.getTagList()) {
            if (tag != null) {
                for (Integer i2 : idL) {
                    if (i2.intValue() == tag.getTagId()) {
                        tagList.add(tag);
                    }
                }
            }
        }
        return tagList;
    }

    public boolean isNumeric(String str) {
        // Accepts one or more digits only, with no sign or spaces. The empty string does not match.
        if (!Pattern.compile("[0-9]+").matcher(str).matches()) {
            return false;
        }
        return true;
    }

    public void fetchConfig() {
        String url = ApiUrls.activeAmUrl();
        if (ZhanqiApplication.isDebug) {
            AppLog.debug("ActiviMedalManager_url: " + url);
        }
        // The request is asynchronous: fetchConfig returns at once, and config changes later in
        // onResponse.
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request only shows a short toast; config and the saved table are left
                // as they were.
                Toast.makeText(ZhanqiApplication.mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new Gson();
                if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                    // The raw response is saved as the fallback table that loadConfig reads, only
                    // when its medal list is not empty.
                    MedalConfigFileBean fetched = gson.fromJson(jsonObject.toString(), MedalConfigFileBean.class);
                    if (fetched != null && fetched.getMedalList() != null && fetched.getMedalList().size() > 0) {
                        MedalManager.config = fetched;
                        SharedPreferences.Editor edit = ZhanqiApplication.mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                        edit.putString(prefsKey, jsonObject.toString());
                        edit.commit();
                    }
                }
                // Also reached when the response was empty or had no medals. If no table is loaded
                // yet, the saved one is parsed, so a failed fetch still leaves the last good table
                // in place.
                if (MedalManager.config == null || MedalManager.config.getMedalList() == null || MedalManager.config.getMedalList().size() == 0) {
                    String defaultTable = ZhanqiApplication.mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefsKey, "");
                    if (!TextUtils.isEmpty(defaultTable)) {
                        MedalManager.config = gson.fromJson(defaultTable, MedalConfigFileBean.class);
                    }
                }
                onConfigChanged();
            }
        });
    }

    // Medals whose bitmap is not cached yet are fetched; the callback fires once one arrives
    public SpannableStringBuilder buildMedalSpans(String medalIds, ScaledImageBinder.LoadCallback callback) {
        if (TextUtils.isEmpty(medalIds)) {
            return null;
        }
        // Example: "12;x;7" gives at most two medals, since "x" fails isNumeric and ids missing
        // from config are skipped as well.
        String[] medalIdArray = medalIds.split(";");
        if (medalIdArray.length == 0) {
            return null;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String idString : medalIdArray) {
            if (isNumeric(idString) && getMedal(Integer.valueOf(idString).intValue()) != null) {
                // One placeholder space is appended per known medal, before it is known whether
                // its bitmap is ready.
                text.append(" ", 0, 1);
                // getDrawable returns null until the bitmap is cached. A cached bitmap with zero
                // width or height gets no span and leaves only the bare space.
                Drawable drawable = getDrawable(Integer.valueOf(idString).intValue());
                // With no cached bitmap, the space stays plain for now and a load starts. When the
                // bitmap arrives, its copy goes into bitmapCache under the same id, and callback
                // lets the caller build the text again so the image appears.
                if (drawable == null) {
                    FrescoUtil.loadBitmap(getMedal(Integer.valueOf(idString).intValue()).getMobilePic(), true, new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            if (bitmap != null) {
                                // The copy is taken because the pipeline's bitmap belongs to its
                                // closeable reference and need not outlive this callback.
                                Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                                MedalManager.this.bitmapCache.put(Integer.valueOf(idString), bitmapCopy);
                                if (callback != null) {
                                    callback.onLoaded();
                                }
                            }
                        }

                        @Override
                        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        }
                    });
                } else if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The span covers the placeholder space just appended for this medal.
                    text.setSpan(new DrawableSpan(drawable), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A transparent colour, so this character takes up space without showing.
                    text.append(colorize("!", Color.TRANSPARENT), 0, 1);
                }
            }
        }
        return text;
    }

    public String formatCount(String count) {
        // Anything that is not all digits, including the empty string, yields "0".
        if (!isNumeric(count)) {
            return "0";
        }
        // Counts up to 100000 come back as given. Larger ones are divided by 10000 with integer
        // division and get a suffix, so "123456" becomes "12" followed by it.
        int countInt = Integer.valueOf(count).intValue();
        if (countInt <= 100000) {
            return count;
        }
        return (countInt / 10000) + "万";
    }

    private void onConfigChanged() {
    }
}
