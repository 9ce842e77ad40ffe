/*
 * Converts a JSON object holding a "logs" array into a list of BulletRecordInfos records, one per
 * array element, and splits each "dateline" text into a date part and a short time part. The outer
 * class holds no state, and getBulletRecordInfos builds and returns a new list on every call.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BulletRecordInfo {
    public List<BulletRecordInfos> getBulletRecordInfos(JSONObject object) {
        List<BulletRecordInfos> result = new ArrayList<>();
        try {
            // The value is discarded. The call acts as a check: getInt throws JSONException when
            // "cnt" is missing or not numeric, and the catch then returns the still-empty list.
            object.getInt("cnt");
            JSONArray jsa = object.optJSONArray("logs");
            for (int i = 0; i < jsa.length(); i++) {
                BulletRecordInfos bulletInfo = new BulletRecordInfos();
                String date = jsa.optJSONObject(i).optString("dateline");
                // date is the text before the first space. time starts at that space and takes 6
                // characters, so "D 12:34:56" gives date "D" and time " 12:34", with the leading
                // space kept.
                bulletInfo.date = date.substring(0, date.indexOf(" "));
                bulletInfo.time = date.substring(date.indexOf(" "), date.indexOf(" ") + 6);
                bulletInfo.orderId = jsa.optJSONObject(i).optString("orderid");
                bulletInfo.totalFee = jsa.optJSONObject(i).optString("totalFee");
                bulletInfo.channelDesc = jsa.optJSONObject(i).optString("channelDesc");
                bulletInfo.status = jsa.optJSONObject(i).optInt("status");
                bulletInfo.action = jsa.optJSONObject(i).optInt("action");
                bulletInfo.count = jsa.optJSONObject(i).optInt("count");
                bulletInfo.after = jsa.optJSONObject(i).optInt("after");
                result.add(bulletInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public class BulletRecordInfos {
        public String date;         //日期
        public String time;         //时间
        public String orderId;      //订单号
        public String totalFee;     //充值金额
        public String payFrom;      //充值方式（平台）
        public int status;         //交易状态
        public int action;         //交易类型
        public int count;          //交易数量
        public String channelDesc;  //类型描述
        public int after;          //交易后余额
    }


}
