/*
 * Parses a JSON array of records into GuessRecordInfos objects and returns a new list on each
 * call. Each record carries an add time, nickname, status text and code, question, amount, income
 * and the integer userList.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GuessRecordInfo
{
    /**
     * A non-object element makes optJSONObject return null and the next read throw; the exception
     * is printed, and the records parsed before it are returned. A null array yields an empty
     * list.
     */
    public List<GuessRecordInfos> getGuessRecordInfos(JSONArray jsonArray)
    {
        List<GuessRecordInfos> guessDatas = new ArrayList<>();
        try
        {
            for (int k = 0; k < jsonArray.length(); k++)
            {
                GuessRecordInfos guessData = new GuessRecordInfos();
                guessData.addTime = jsonArray.optJSONObject(k).optLong("addTime");
                guessData.nickname = jsonArray.optJSONObject(k).optString("nickname");
                guessData.statusStr = jsonArray.optJSONObject(k).optString("statusStr");
                guessData.question = jsonArray.optJSONObject(k).optString("question");
                guessData.amount = jsonArray.optJSONObject(k).optInt("amount");
                guessData.income = jsonArray.optJSONObject(k).optInt("income");
                guessData.status = jsonArray.optJSONObject(k).optInt("status");
                guessData.userList = jsonArray.optJSONObject(k).optInt("userList");
                guessDatas.add(guessData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return guessDatas;
    }

    public class GuessRecordInfos
    {
        public int userList;
        /**
         * addTime is a boxed Long. optLong always supplies a value, 0 when the key is missing, so
         * parsed records never hold null here, but an instance built directly starts with null.
         */
        public Long addTime;
        public String nickname;
        public int amount;
        public int income;
        public String statusStr;
        public int status;
        public String question;
    }
}
