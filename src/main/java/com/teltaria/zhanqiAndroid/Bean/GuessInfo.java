/*
 * Parses JSON into GuessData records, each holding a question, two answer texts, the answer code,
 * and per-answer totals, percentages, user counts and incomes. Each record also has an overall
 * income, status, currency type and two long timestamps. getGuessInfos reads an array, and
 * getSingleGuessInfos reads one object and wraps it in a list. Both build a new list on every
 * call, so results never pile up across calls. Fields use opt reads, so missing keys become 0 or
 * "".
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuessInfo {

    /**
     * getJSONObject throws on a non-object element; the exception is printed and the records
     * parsed before it are returned. A null array yields an empty list.
     */
    public List<GuessData> getGuessInfos(JSONArray jsonArray) {
        List<GuessData> guessDatas = new ArrayList<>();
        try {
            for (int k=0; k<jsonArray.length(); k++) {
                GuessData guessData = new GuessData();
                guessData.id = jsonArray.getJSONObject(k).optInt("id");
                guessData.userId = jsonArray.getJSONObject(k).optInt("userId");
                guessData.question = jsonArray.getJSONObject(k).optString("question");
                guessData.answer1 = jsonArray.getJSONObject(k).optString("answer1");
                guessData.answer2 = jsonArray.getJSONObject(k).optString("answer2");
                guessData.answer = jsonArray.getJSONObject(k).optInt("answer");
                guessData.total1 = jsonArray.getJSONObject(k).optInt("total1");
                guessData.total2 = jsonArray.getJSONObject(k).optInt("total2");
                guessData.status = jsonArray.getJSONObject(k).optInt("status");
                // optInt truncates fractional numbers, so a percentage of 33.7 is stored as 33.
                guessData.percent1 = jsonArray.getJSONObject(k).optInt("percent1");
                guessData.percent2 = jsonArray.getJSONObject(k).optInt("percent2");
                guessData.user1 = jsonArray.getJSONObject(k).optInt("user1");
                guessData.user2 = jsonArray.getJSONObject(k).optInt("user2");
                guessData.income = jsonArray.getJSONObject(k).optInt("income");
                guessData.income1 = jsonArray.getJSONObject(k).optInt("income1");
                guessData.income2 = jsonArray.getJSONObject(k).optInt("income2");
                guessData.currencyType = jsonArray.getJSONObject(k).optInt("currencyType");
                // The two timestamps are read with optLong, so values beyond the int range are
                // kept intact.
                guessData.addTime = jsonArray.getJSONObject(k).optLong("addTime");
                guessData.realStopTime = jsonArray.getJSONObject(k).optLong("realStopTime");
                guessDatas.add(guessData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guessDatas;
    }

    /**
     * The parameter is a single JSONObject despite its name. The result holds exactly one record,
     * or is empty if the argument is null, because the first optInt then throws and the catch
     * returns the list still empty.
     */
    public List<GuessData> getSingleGuessInfos(JSONObject jsonArray) {
        List<GuessData> guessDatas = new ArrayList<>();
        try {
                GuessData guessData = new GuessData();
                guessData.id = jsonArray.optInt("id");
                guessData.userId = jsonArray.optInt("userId");
                guessData.question = jsonArray.optString("question");
                guessData.answer1 = jsonArray.optString("answer1");
                guessData.answer2 = jsonArray.optString("answer2");
                guessData.answer = jsonArray.optInt("answer");
                guessData.total1 = jsonArray.optInt("total1");
                guessData.total2 = jsonArray.optInt("total2");
                guessData.status = jsonArray.optInt("status");
                guessData.percent1 = jsonArray.optInt("percent1");
                guessData.percent2 = jsonArray.optInt("percent2");
                guessData.user1 = jsonArray.optInt("user1");
                guessData.user2 = jsonArray.optInt("user2");
                guessData.income = jsonArray.optInt("income");
                guessData.income1 = jsonArray.optInt("income1");
                guessData.income2 = jsonArray.optInt("income2");
                guessData.currencyType = jsonArray.optInt("currencyType");
                guessData.addTime = jsonArray.optLong("addTime");
                guessData.realStopTime = jsonArray.optLong("realStopTime");
                guessDatas.add(guessData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return guessDatas;
    }

    /**
     * GuessData is an inner, non-static class, so each instance needs an enclosing GuessInfo. Both
     * parsers supply it implicitly when they call new GuessData() from instance methods.
     */
    public class GuessData {
        public int id;
        public int userId;
        public String question;
        public String answer1;
        public String answer2;
        public int answer;
        public int total1;
        public int total2;
        public int status;
        public int percent1;
        public int percent2;
        public int user1;
        public int user2;
        public int income;
        public int income1;
        public int income2;
        public int currencyType;
        public long addTime;
        public long realStopTime;
    }
}
