/*
 * Keeps one table of guard tiers for the whole process and answers lookups against it. The table
 * comes from a server reply, from a cached copy in SharedPreferences, or from a built-in JSON
 * default. fetchRemote requests the table; on a good reply it stores the parsed bean in the static
 * permissionBean and caches the raw reply. On any failure it calls fallbackToLocal, which reads
 * the cache or the default. The id and grade lookups load the local table if nothing is set yet,
 * so they work before or without a network fetch; the badge and name methods are fixed switches
 * that never read the table.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.GuardPermissionBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class GuardPermissionManager {
    /**
     * These two keys, the SharedPreferences file and the key inside it, are shared by fetchRemote,
     * which writes the cached reply, and loadLocalTable, which reads it back; both must use the
     * same pair or the cache is never found.
     */
    public static final String tableKey = "key_default_guard_permission_table";
    public static final String fileKey = "key_default_guard_permission_file";
    /**
     * Built-in table that loadLocalTable uses only when no reply has been cached under tableKey.
     * It has the same shape as a server reply: code 0 and a data array of eight entries. Each
     * entry pairs an id with a grades value, and the two differ (id 8 has grades 2, id 2 has
     * grades 3). Each entry also has a price, a duration and a rights field, which is a JSON
     * object of 0/1 flags stored as an escaped string.
     */
    public static final String defaultPermissionJson = "{\"code\":0,\"message\":\"\",\"data\":[{\"id\":\"1\",\"grades\":\"1\",\"name\":\"\u5e73\u6c11\",\"dayPrice\":\"200\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"0\",\"duration\":\"3\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"0\\\",\\\"zhanQi_Expression\\\":\\\"0\\\",\\\"prevent_Gag\\\":\\\"0\\\",\\\"manage_Fun\\\":\\\"0\\\",\\\"enter_Animation\\\":\\\"0\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"0\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"2\",\"grades\":\"3\",\"name\":\"\u5251\u58eb\",\"dayPrice\":\"2300\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"1001337\",\"duration\":\"10\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"3\",\"grades\":\"4\",\"name\":\"\u9a91\u58eb\",\"dayPrice\":\"5000\",\"propId\":\"32\",\"signBean\":\"80\",\"expAdd\":\"5\",\"carId\":\"1001338\",\"duration\":\"20\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"4\",\"grades\":\"5\",\"name\":\"\u4f2f\u7235\",\"dayPrice\":\"11000\",\"propId\":\"34\",\"signBean\":\"300\",\"expAdd\":\"10\",\"carId\":\"1001339\",\"duration\":\"40\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"5\",\"grades\":\"6\",\"name\":\"\u4faf\u7235\",\"dayPrice\":\"22000\",\"propId\":\"36\",\"signBean\":\"600\",\"expAdd\":\"15\",\"carId\":\"1001340\",\"duration\":\"80\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"6\",\"grades\":\"7\",\"name\":\"\u516c\u7235\",\"dayPrice\":\"33000\",\"propId\":\"35\",\"signBean\":\"1800\",\"expAdd\":\"20\",\"carId\":\"1001341\",\"duration\":\"160\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"7\",\"grades\":\"8\",\"name\":\"\u56fd\u738b\",\"dayPrice\":\"222000\",\"propId\":\"33\",\"signBean\":\"16000\",\"expAdd\":\"30\",\"carId\":\"1001342\",\"duration\":\"500\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"1\\\"}\"},{\"id\":\"8\",\"grades\":\"2\",\"name\":\"\u7ec5\u58eb\",\"dayPrice\":\"500\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"0\",\"duration\":\"5\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"0\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"0\\\",\\\"manage_Fun\\\":\\\"0\\\",\\\"enter_Animation\\\":\\\"0\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"}]}";
    /**
     * Static, so every caller and instance sees the same table. It stays null until fetchRemote
     * gets a good reply or loadLocalTable runs.
     */
    public static GuardPermissionBean permissionBean;

    /**
     * Created eagerly; the table itself lives in static fields, so this instance only gives access
     * to the instance methods.
     */
    public static final GuardPermissionManager INSTANCE = new GuardPermissionManager();

    public static GuardPermissionManager getInstance() {
        return INSTANCE;
    }

    public static GuardPermissionBean getPermissionBean() {
        return permissionBean;
    }

    public void fetchRemote() {
        // The outcome arrives through the handler callbacks below; until one of them runs, the
        // shared table is unchanged.
        HttpHelper.getUrl(ApiUrls.getGuardGrade(), new HttpResponseHandler() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.v("devuser", "throwable" + throwable.toString());
                // A failed request leaves the table to the cached reply or, failing that, the
                // built-in default.
                fallbackToLocal(GuardPermissionManager.this);
            }

            @Override
            public void onResponse(JSONObject response) {
                super.onResponse(response);
                // The null check guards toString so the log line itself cannot throw.
                Log.v("devuser", "response : " + (response != null ? response.toString() : "response is null"));
                // The reply is accepted only when it exists, its code is 0 and data is non-empty.
                // optInt defaults to -1, so a missing code is rejected, and optString gives an
                // empty string for a missing data key, which also fails.
                if (null != response && 0 == response.optInt("code", -1) && !TextUtils.isEmpty(response.optString("data"))) {
                    // The whole reply is parsed and installed before the code check below, so
                    // permissionBean already holds it even when that check falls back.
                    setPermissionBean(new Gson().fromJson(response.toString(), GuardPermissionBean.class));
                    // The code is checked again on the parsed bean, and only then is the raw reply
                    // cached. commit writes synchronously, so a later loadLocalTable reads this
                    // reply instead of the default.
                    if (0 == getPermissionBean().getCode()) {
                        ZhanqiApplication.mContext.getSharedPreferences(fileKey, Context.MODE_PRIVATE).edit()
                                .putString(tableKey, response.toString())
                                .commit();
                    } else {
                        fallbackToLocal(GuardPermissionManager.this);
                    }
                } else {
                    // A missing reply, a nonzero code or empty data all fall back to the local
                    // table.
                    fallbackToLocal(GuardPermissionManager.this);
                }
            }
        });
    }

    /**
     * Static bridge so the anonymous handler, and static callers, can reach the private
     * loadLocalTable on a given instance.
     */
    public static void fallbackToLocal(GuardPermissionManager manager) {
        manager.loadLocalTable();
    }

    /**
     * Replaces the shared table and returns the same bean, so a caller can install and use it in
     * one expression. Passing null makes the next id or grade lookup reload from local storage.
     */
    public static GuardPermissionBean setPermissionBean(GuardPermissionBean guardPermissionBean) {
        permissionBean = guardPermissionBean;
        return guardPermissionBean;
    }

    private void loadLocalTable() {
        // Uses the last cached server reply and falls back to defaultPermissionJson only when the
        // key was never written. If the cached text does not parse, Gson throws and the table
        // stays as it was.
        String g_permission_str = ZhanqiApplication.mContext.getSharedPreferences(fileKey, Context.MODE_PRIVATE)
                .getString(tableKey, defaultPermissionJson);
        permissionBean = new Gson().fromJson(g_permission_str, GuardPermissionBean.class);
    }

    /**
     *  根据贵族服务器返回的对应贵族等级的贵族id获取贵族等级
     */
    public int getGradesById(int id) {
        // If no table is loaded yet, the local one is loaded first, so the lookup works without a
        // fetch. The method returns 0 when the id is absent or the list is null or empty. With the
        // default table, id 8 gives 2 and id 3 gives 4. The loop stops at the first match, so if
        // an id were repeated the earliest entry would win.
        int grades = 0;
        if (permissionBean == null) {
            loadLocalTable();
        }
        List<GuardPermissionBean.DataEntity> permissionBeanList = permissionBean.getData();
        if (permissionBeanList != null && permissionBeanList.size() != 0) {
            for (GuardPermissionBean.DataEntity bean : permissionBeanList) {
                if (bean.getId() == id) {
                    grades = bean.getGrades();
                    break;
                }
            }
        }
        return grades;
    }

    /**
     * 根据贵族本地转换的对应贵族等级获取贵族id
     */
    public int getIdByGrades(int grades) {
        // This is the reverse of getGradesById over the same table, with the same lazy load and
        // the same 0 result when nothing matches. With the default table, grades 8 gives id 7 and
        // grades 1 gives id 1.
        int id = 0;
        if (permissionBean == null) {
            loadLocalTable();
        }
        List<GuardPermissionBean.DataEntity> permissionBeanList = permissionBean.getData();
        if (permissionBeanList != null && permissionBeanList.size() != 0) {
            for (GuardPermissionBean.DataEntity bean : permissionBeanList) {
                if (bean.getGrades() == grades) {
                    id = bean.getId();
                    break;
                }
            }
        }
        return id;
    }

    public int getBadgeResId(int level) {
        // Maps levels 1 through 8 to a medium badge drawable. Any other value returns 0, which
        // callers must treat as no image rather than as a resource id.
        switch (level) {
            case 8:
                return R.drawable.guard_bar_gentle_midum;
            case 7:
                return R.drawable.guard_bar_king_midum;
            case 6:
                return R.drawable.guard_bar_duke_midum;
            case 5:
                return R.drawable.guard_bar_marquis_midum;
            case 4:
                return R.drawable.guard_bar_earl_midum;
            case 3:
                return R.drawable.guard_bar_knight_midum;
            case 2:
                return R.drawable.guard_bar_swordman_midum;
            case 1:
                return R.drawable.guard_bar_human_midum;
        }
        return 0;
    }

    public int getSmallBadgeResId(int level) {
        // Only levels 3 through 7 have a small badge. Levels 1, 2 and 8, and any other value,
        // return 0.
        switch (level) {
            case 7:
                return R.drawable.guard_bar_king_small;
            case 6:
                return R.drawable.guard_bar_duke_small;
            case 5:
                return R.drawable.guard_bar_marquis_small;
            case 4:
                return R.drawable.guard_bar_earl_small;
            case 3:
                return R.drawable.guard_bar_knight_small;
        }
        return 0;
    }

    public String getLevelName(int level) {
        // These names are fixed for levels 1 through 8 and are not read from the loaded table, so
        // they stay the same whatever the server sends. Any other level gives an empty string.
        switch (level) {
            case 8:
                return "绅士";
            case 7:
                return "国王";
            case 6:
                return "公爵";
            case 5:
                return "侯爵";
            case 4:
                return "伯爵";
            case 3:
                return "骑士";
            case 2:
                return "剑士";
            case 1:
                return "平民";
        }
        return "";
    }
}
