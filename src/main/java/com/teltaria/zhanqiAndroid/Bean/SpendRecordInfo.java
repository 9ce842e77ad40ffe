/*
 * Builds a list of spend records from a JSON object, splitting each log's dateline into date and
 * time and copying anchor name, gift name, count and type.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消耗记录实体类
 */


public class SpendRecordInfo {

    /**
     * Non-static, so each record holds a reference to the SpendRecordInfo that created it.
     */
    public class SpendRecordInfos{
        public String date;
        public String time;
        public String anchorName;
        public String giftName;
        public int count;
        public int type;
    }

    public List<SpendRecordInfos> getSpendRecordInfos(JSONObject spendRecordInfos){
        List<SpendRecordInfos> spendRecordInfosList = new ArrayList<>();
        try{

            // The value is unused, but a missing or non-numeric cnt throws before any log is read,
            // which gives an empty list.
            spendRecordInfos.getInt("cnt");
            JSONArray jsonArr = spendRecordInfos.getJSONArray("logs");
            for (int i = 0; i < jsonArr.length(); i++) {
                SpendRecordInfos recordInfos = new SpendRecordInfos();
                String tempStr = jsonArr.getJSONObject(i).optString("dateline");
                // Date is everything before the first space; a dateline without a space throws
                // StringIndexOutOfBoundsException, which this catch does not handle.
                recordInfos.date = tempStr.substring(0, tempStr.indexOf(" "));
                // Takes six characters starting at the space, so time keeps a leading space: "
                // 13:45" from a tail of " 13:45:10".
                recordInfos.time = tempStr.substring(tempStr.indexOf(" "), tempStr.indexOf(" ")+ 6);
                recordInfos.anchorName = jsonArr.optJSONObject(i).optString("nickname");
                recordInfos.giftName = jsonArr.optJSONObject(i).optString("name");
                recordInfos.count = jsonArr.optJSONObject(i).optInt("count");
                recordInfos.type = jsonArr.optJSONObject(i).optInt("type");
                spendRecordInfosList.add(recordInfos);
            }
        }catch (JSONException e){
            // Reached when logs is missing or an element is not an object; records read before
            // that point are returned.
            e.printStackTrace();
        }
        return spendRecordInfosList;
    }
}
