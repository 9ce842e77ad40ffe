/*
 * Holds the values Gson maps from a JSON object with keys such as accountNumber, applyMax and
 * available, and is Serializable so it can be passed as a whole. Callers read every field through
 * getters and can overwrite only the account name, card number, amount and status.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashInfoBean implements Serializable {

    @SerializedName("accountBank")
    private String accountBank;
    @SerializedName("accountName")
    private String accountName;
    /**
     * The JSON key accountNumber fills cardNum, so the accessors are named getCardNum and
     * setCardNum rather than after the key.
     */
    @SerializedName("accountNumber")
    private String cardNum;
    @SerializedName("amount")
    private String amount;
    @SerializedName("applyMax")
    private int applyMax;
    @SerializedName("applyMin")
    private int applyMin;
    /**
     * Parsed as a float but exposed only through getAvailable as an int.
     */
    @SerializedName("available")
    private float available;
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("idCard")
    private String idCard;
    @SerializedName("status")
    private int status;

    public String getAccountBank() {
        return accountBank;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getAmount() {
        return amount;
    }

    public int getApplyMax() {
        return applyMax;
    }

    public int getApplyMin() {
        return applyMin;
    }

    /**
     * The cast truncates toward zero. For example, 12.9 returns 12 and -0.5 returns 0.
     */
    public int getAvailable() {
        return (int) available;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
