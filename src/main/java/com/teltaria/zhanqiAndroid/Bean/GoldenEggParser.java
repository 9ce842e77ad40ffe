/*
 * Builds a GoldenEggBean from a JSON object using opt reads only, so missing keys yield "" or 0
 * and the catch is not reached by absent fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import org.json.JSONObject;

public class GoldenEggParser {
    // 从 json 获取金蛋的详细信息
    public GoldenEggBean getGoldenEggInfo(JSONObject jsonObject) {
        GoldenEggBean goldenEggBean = new GoldenEggBean();
        try {
            // The suffix is appended unconditionally; a missing "avatar" gives "" + "-big", which
            // is "-big".
            goldenEggBean.setAvatar(jsonObject.optString("avatar") + "-big");
            goldenEggBean.setCdendtm(jsonObject.optString("cdendtm"));
            goldenEggBean.setCmdid(jsonObject.optString("cmdid"));
            goldenEggBean.setLefttm(jsonObject.optInt("lefttm"));
            goldenEggBean.setNickname(jsonObject.optString("nickname"));
            goldenEggBean.setSource(jsonObject.optString("source"));
            goldenEggBean.setType(jsonObject.optInt("type"));
            goldenEggBean.setUid(jsonObject.optInt("uid"));
            goldenEggBean.setLeftnum(jsonObject.optInt("leftnum"));
            // The JSON key is lower-case "usegee" while the setter is setUseGee.
            goldenEggBean.setUseGee(jsonObject.optInt("usegee"));
        } catch (Exception e) {

        }
        return goldenEggBean;
    }

}
