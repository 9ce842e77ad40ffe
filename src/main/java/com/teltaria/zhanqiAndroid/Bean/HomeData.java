/*
 * Gson-mapped, serializable record of one two-sided match: a name, each side's logo, name and
 * score, plus mode, catalog, number and start time. No accessors are declared, so the fields are
 * reached only through serialization.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeData implements Serializable {
    /**
     * Gson builds this class through its implicit no-argument constructor, so keys absent from the
     * JSON keep these initial values.
     */
    @SerializedName("name")
    private String name = "OW战旗杯";
    @SerializedName("player1Logo")
    private String player1Logo;
    @SerializedName("player1Name")
    private String player1Name;
    @SerializedName("player1Score")
    private int player1Score;
    @SerializedName("player2Logo")
    private String player2Logo;
    @SerializedName("player2Name")
    private String player2Name;
    @SerializedName("player2Score")
    private int player2Score;


    @SerializedName("mode")
    private int mode = 1;
    @SerializedName("catalog")

    private String catalog = "BO3";
    @SerializedName("number")
    private int number;
    @SerializedName("startTime")
    private long startTime = 1234567890L;

    public class InformationData implements Serializable{
    }

}
