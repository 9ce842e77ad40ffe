/*
 * Models one prediction bet record and reduces it to a single signed result through getResult.
 * Status codes 1 to 6 are public constants, and only the billed and draw codes affect the result.
 * betTime is stored in seconds and also exposed in milliseconds.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ESportGuessRecord {
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_UNSTART = 2;
    public static final int STATUS_END = 3;
    public static final int STATUS_BILLING = 4;
    public static final int STATUS_BILLED = 5;
    public static final int STATUS_DRAW = 6;
    /**
     * Integer.MAX_VALUE acts as a sentinel, so a draw returned by getResult can be told apart from
     * ordinary income or loss amounts.
     */
    public static final int RESULT_DRAW = Integer.MAX_VALUE;


    private int id;                         //预测商品ID
    private String eventName;               //预测商品名称
    private String name;                    //预测商品队员名称
    private int status;                     //预测状态
    private String betOptionName;           //预测项名称
    private int value;                      //投注额（竞猜币）
    private int income;                     //收益（竞猜币）
    private long betTime;                     //下单时间
    @SerializedName("accessories")
    private JSONObject trinketsObject;      //饰品信息
    private String resultOptionName;

    public String getResultOptionName() {
        return resultOptionName;
    }

    public void setResultOptionName(String resultOptionName) {
        this.resultOptionName = resultOptionName;
    }

    public JSONObject getTrinketsObject() {
        return trinketsObject;
    }

    public void setTrinketsObject(JSONObject trinketsObject) {
        this.trinketsObject = trinketsObject;
    }

    /**
     * Multiplying by 1000L makes the product use long arithmetic, so 1500 seconds becomes 1500000
     * ms.
     */
    public long getBetTimeMills() {
        return betTime * 1000L;
    }

    public long getBetTimeSec() {
        return betTime;
    }

    public void setBetTimeSec(long betTime) {
        this.betTime = betTime;
    }

    /**
     * Returns the value field, which is the stake. The matching setter keeps the field's name,
     * setValue.
     */
    public int getBetAmount() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Exposes the name field under the match-name accessors.
     */
    public String getMatchName() {
        return name;
    }

    public void setMatchName(String name) {
        this.name = name;
    }

    public String getBetOptionName() {
        return betOptionName;
    }

    public void setBetOptionName(String betOptionName) {
        this.betOptionName = betOptionName;
    }

    /**
     * A draw yields RESULT_DRAW. A billed record yields its income when positive and otherwise the
     * stake negated: value 100 with income 0 gives -100, and income 250 gives 250. Every other
     * status gives 0.
     */
    public int getResult() {
        if (status == STATUS_DRAW) {
            return RESULT_DRAW;
        } else if (status == STATUS_BILLED) {
            return income > 0 ? income : -value;
        }
        return 0;
    }
}
