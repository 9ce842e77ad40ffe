/*
 * Holds one table of guard levels, each entry pairing an id with a grade, a name and a set of
 * rights flags, and maps level numbers to badge drawables and names. The table lives in a static
 * field shared by the single instance: refreshPermissions replaces it from the network and saves
 * the raw JSON to SharedPreferences, and loadFromPreferences rebuilds it from that copy, or from
 * the built-in JSON when nothing was saved. The id and grade lookups load the table on first use
 * if no refresh has filled it yet. The badge and name lookups need no table and use fixed switch
 * tables.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.Bean.GuardPermissionBean;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class GuardPermissionStore {

    /**
     * Static, so the one instance and the static accessors all read and write the same table; it
     * stays null until a load or a refresh sets it.
     */
    private static GuardPermissionBean permissionBean;

    /**
     * Created eagerly when the class loads; the private constructor means this is the only
     * instance.
     */
    private static final GuardPermissionStore INSTANCE = new GuardPermissionStore();

    // Built-in permission table used when nothing has been cached yet
    private static final String defaultTableJson =
            "{\"code\":0,\"message\":\"\",\"data\":[{\"id\":\"1\",\"grades\":\"1\",\"name\":\"平民\",\"dayPrice\":\"200\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"0\",\"duration\":\"3\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"0\\\",\\\"zhanQi_Expression\\\":\\\"0\\\",\\\"prevent_Gag\\\":\\\"0\\\",\\\"manage_Fun\\\":\\\"0\\\",\\\"enter_Animation\\\":\\\"0\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"0\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"2\",\"grades\":\"3\",\"name\":\"剑士\",\"dayPrice\":\"2300\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"1001337\",\"duration\":\"10\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"3\",\"grades\":\"4\",\"name\":\"骑士\",\"dayPrice\":\"5000\",\"propId\":\"32\",\"signBean\":\"80\",\"expAdd\":\"5\",\"carId\":\"1001338\",\"duration\":\"20\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"4\",\"grades\":\"5\",\"name\":\"伯爵\",\"dayPrice\":\"11000\",\"propId\":\"34\",\"signBean\":\"300\",\"expAdd\":\"10\",\"carId\":\"1001339\",\"duration\":\"40\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"5\",\"grades\":\"6\",\"name\":\"侯爵\",\"dayPrice\":\"22000\",\"propId\":\"36\",\"signBean\":\"600\",\"expAdd\":\"15\",\"carId\":\"1001340\",\"duration\":\"80\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"6\",\"grades\":\"7\",\"name\":\"公爵\",\"dayPrice\":\"33000\",\"propId\":\"35\",\"signBean\":\"1800\",\"expAdd\":\"20\",\"carId\":\"1001341\",\"duration\":\"160\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"0\\\"}\"},{\"id\":\"7\",\"grades\":\"8\",\"name\":\"国王\",\"dayPrice\":\"222000\",\"propId\":\"33\",\"signBean\":\"16000\",\"expAdd\":\"30\",\"carId\":\"1001342\",\"duration\":\"500\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"1\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"1\\\",\\\"manage_Fun\\\":\\\"1\\\",\\\"enter_Animation\\\":\\\"1\\\",\\\"enter_Notice\\\":\\\"1\\\",\\\"emp_Add\\\":\\\"1\\\",\\\"colorful_Barrage\\\":\\\"1\\\",\\\"barrage_Hierachy\\\":\\\"1\\\",\\\"open_Animation\\\":\\\"1\\\",\\\"open_Notice\\\":\\\"1\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"1\\\",\\\"value_Pack\\\":\\\"1\\\",\\\"play_Notice\\\":\\\"1\\\"}\"},{\"id\":\"8\",\"grades\":\"2\",\"name\":\"绅士\",\"dayPrice\":\"500\",\"propId\":\"0\",\"signBean\":\"0\",\"expAdd\":\"0\",\"carId\":\"0\",\"duration\":\"5\",\"rights\":\"{\\\"unique_Medal\\\":\\\"1\\\",\\\"vip_Seat\\\":\\\"1\\\",\\\"luxury_Border\\\":\\\"0\\\",\\\"zhanQi_Expression\\\":\\\"1\\\",\\\"prevent_Gag\\\":\\\"0\\\",\\\"manage_Fun\\\":\\\"0\\\",\\\"enter_Animation\\\":\\\"0\\\",\\\"enter_Notice\\\":\\\"0\\\",\\\"emp_Add\\\":\\\"0\\\",\\\"colorful_Barrage\\\":\\\"0\\\",\\\"barrage_Hierachy\\\":\\\"0\\\",\\\"open_Animation\\\":\\\"0\\\",\\\"open_Notice\\\":\\\"0\\\",\\\"trumpet_Broad\\\":\\\"1\\\",\\\"sign_Pribileg\\\":\\\"0\\\",\\\"value_Pack\\\":\\\"0\\\",\\\"play_Notice\\\":\\\"0\\\"}\"}]}";

    /**
     * Preference key under which the raw JSON response is saved; loadFromPreferences reads the
     * same key, so the two must stay equal.
     */
    public final static String tableKey = "key_default_guard_permission_table";
    /**
     * Name of the SharedPreferences file that holds the saved table.
     */
    public final static String fileKey = "key_default_guard_permission_file";


    public static GuardPermissionBean getPermissionBean() {
        return permissionBean;
    }

    /**
     * Returns its argument so a caller can set the table and use it in one expression; no copy is
     * made.
     */
    public static GuardPermissionBean setPermissionBean(GuardPermissionBean permissionBean) {
        GuardPermissionStore.permissionBean = permissionBean;
        return permissionBean;
    }

    public static GuardPermissionStore getInstance() {
        return INSTANCE;
    }

    private GuardPermissionStore() {
    }

    /**
     * Prefers the last saved server response and falls back to the built-in JSON only when the key
     * is absent. It reads through the application's static context, so that context must be set
     * before this runs.
     */
    private void loadFromPreferences() {
        SharedPreferences pre = ZhanqiApplication.mContext.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        String table = pre.getString(tableKey, defaultTableJson);
        // Replaces the shared table wholesale; whatever was parsed before is dropped.
        permissionBean = new Gson().fromJson(table, GuardPermissionBean.class);
    }

    /**
     * Static entry point so the anonymous network callbacks can reload a given instance through
     * its private loader.
     */
    public static void loadDefaultPermissions(GuardPermissionStore store) {
        store.loadFromPreferences();
    }

    /**
     * Asynchronous: the table is not updated when this returns, only when one of the callbacks
     * runs. Both failure paths reload from the saved copy or the built-in table, so after a
     * completed request the field holds a table unless parsing itself fails.
     */
    public void refreshPermissions() {
        String url = ApiUrls.guardGradeListPageUrl();
        HttpClient.get(url, new HttpResponseHandler() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.v("wangming", "throwable"+throwable.toString());

                // A network error keeps the app working on the last saved table, or on the
                // built-in one.
                loadDefaultPermissions(GuardPermissionStore.this);
            }

            @Override
            public void onResponse(JSONObject response) {
                super.onResponse(response);
                Log.v("wangming", "response : " + (response != null ? response.toString() : "response is null"));

                // Accepts the response only when it exists, has code 0 (a missing code counts as
                // -1), and has a non-empty "data" value; anything else falls through to the saved
                // copy.
                if (null != response && response.optInt("code", -1) == 0 && !TextUtils.isEmpty(response.optString("data"))) {
                    // The whole response, not just "data", is parsed, because the bean carries
                    // code and message as well as the entry list.
                    setPermissionBean(new Gson().fromJson(response.toString(), GuardPermissionBean.class));
                    // Checks the code again on the parsed bean; only a zero code gets saved, so a
                    // later start never loads a response that was rejected here.
                    if (getPermissionBean().getCode() == 0) {
                        SharedPreferences pre = ZhanqiApplication.mContext.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
                        // commit writes synchronously and so finishes before the callback returns.
                        // The raw response string is saved rather than the bean, so
                        // loadFromPreferences can parse it with the same Gson class.
                        pre.edit().putString(tableKey, response.toString()).commit();
                    } else {
                        // 取缓存
                        loadDefaultPermissions(GuardPermissionStore.this);
                    }
                } else {
                    // 取缓存
                    loadDefaultPermissions(GuardPermissionStore.this);
                }
            }
        });
    }

    /**
     * Linear search for the entry whose id matches, returning its grade. Returns 0 when the list
     * is empty or null or no id matches. With the built-in table, id 2 gives grade 3 and id 8
     * gives grade 2, so ids and grades do not line up one to one.
     */
    public int getGradesForId(int id) {
        if (permissionBean == null) {
            // Lazy load for callers that run before any refresh has filled the table.
            loadFromPreferences();
        }

        int gradesRet = 0;
        List<GuardPermissionBean.DataEntity> dataEntityList = permissionBean.getData();
        if (dataEntityList == null || dataEntityList.size() == 0) {
            return gradesRet;
        }
        // The first match wins; if the table held the same id twice, later entries would never be
        // returned.
        for (GuardPermissionBean.DataEntity dataEntity : dataEntityList) {
            if (dataEntity.getId() == id) {
                gradesRet = dataEntity.getGrades();
                break;
            }
        }
        return gradesRet;
    }

    /**
     * Reverse of getGradesForId: returns the id of the first entry with the given grade, or 0 when
     * none matches or the list is empty. With the built-in table, grade 3 gives id 2 and grade 2
     * gives id 8.
     */
    public int getIdForGrades(int grades) {
        if (permissionBean == null) {
            loadFromPreferences();
        }
        // 0 is the fallback because the built-in table uses no id or grade of 0.
        int idRet = 0;
        List<GuardPermissionBean.DataEntity> dataEntityList = permissionBean.getData();
        if (dataEntityList == null || dataEntityList.size() == 0) {
            return idRet;
        }
        for (GuardPermissionBean.DataEntity dataEntity : dataEntityList) {
            if (dataEntity.getGrades() == grades) {
                idRet = dataEntity.getId();
                break;
            }
        }
        return idRet;
    }


    /**
     * Fixed mapping from 1 to 8 onto medium badge drawables, with no use of the loaded table. Any
     * other value returns 0, which is not a valid resource id, so callers must check for 0 before
     * using the result.
     */
    public int getMediumBadgeRes(int grades) {
        int drawableRes = 0;
        switch (grades) {
            case 1:
                drawableRes = R.drawable.guard_bar_human_midum;
                break;
            case 2:
                drawableRes = R.drawable.guard_bar_swordman_midum;
                break;
            case 3:
                drawableRes = R.drawable.guard_bar_knight_midum;
                break;
            case 4:
                drawableRes = R.drawable.guard_bar_earl_midum;
                break;
            case 5:
                drawableRes = R.drawable.guard_bar_marquis_midum;
                break;
            case 6:
                drawableRes = R.drawable.guard_bar_duke_midum;
                break;
            case 7:
                drawableRes = R.drawable.guard_bar_king_midum;
                break;
            case 8:
                drawableRes = R.drawable.guard_bar_gentle_midum;
                break;
        }
        return drawableRes;
    }

    /**
     * Fixed mapping from 1 to 8 onto names; any other value gives an empty string. The case
     * numbers pair with names the same way the built-in table pairs each id with its name, for
     * example case 2 and id 2 share a name while that entry's grade is 3.
     */
    public String getLevelName(int grides) {
        String levelName = "";
        switch (grides) {
            case 1:
                levelName = "平民";
                break;
            case 2:
                levelName = "剑士";
                break;
            case 3:
                levelName = "骑士";
                break;
            case 4:
                levelName = "伯爵";
                break;
            case 5:
                levelName = "侯爵";
                break;
            case 6:
                levelName = "公爵";
                break;
            case 7:
                levelName = "国王";
                break;
            case 8:
                levelName = "绅士";
                break;
        }
        return levelName;
    }

    /**
     * Only cases 3 to 7 have a small badge; every other value, including 1, 2 and 8, returns 0, so
     * callers should treat 0 as "show no small badge".
     */
    public int getSmallBadgeRes(int grades) {
        int id = 0;
        switch (grades) {
            case 3:
                id = R.drawable.guard_bar_knight_small;
                break;
            case 4:
                id = R.drawable.guard_bar_earl_small;
                break;
            case 5:
                id = R.drawable.guard_bar_marquis_small;
                break;
            case 6:
                id = R.drawable.guard_bar_duke_small;
                break;
            case 7:
                id = R.drawable.guard_bar_king_small;
                break;
        }
        return id;
    }
}
