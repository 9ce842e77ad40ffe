/*
 * Holds one expression item of an emoticon package. It combines the id, name and unlock texts read
 * from JSON with fields the client fills itself: the input string, a Bitmap, an animated GIF
 * drawable and display sizes. setExpressListDataFromJSON fills only the four JSON fields, and
 * everything else is set through the setters.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.teltaria.framework.widgets.AnimatedGifDrawable;

import org.json.JSONObject;

public class ExpressInfoListInfo {
    public int id;
    public String imgNum; // 自定义字段，要输入的表情字符串
    /**
     * setExpressListDataFromJSON does not read imgUrl, so it stays null until setImgUrl is called.
     */
    public String imgUrl;
    public String name;
    /**
     * unlockLevel is kept as a String, as read by optString, not as a number.
     */
    public String unlockLevel;
    public String unlockTip;
    public Bitmap img; //自定义字段，表情bitmap
    public AnimatedGifDrawable gif; //自定义字段, gif图
    public int mbwidth; //自定义字段, 宽
    public int mbheight; //自定义字段, 高
    public int mbTvWidth; //自定义字段，电视独特宽度
    public int mbTvHeight; //自定义字段，电视独特高度

    public AnimatedGifDrawable getGif() {
        return gif;
    }

    public void setGif(AnimatedGifDrawable gif) {
        this.gif = gif;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgNum() {
        return imgNum;
    }

    public void setImgNum(String imgNum) {
        this.imgNum = imgNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnlockLevel() {
        return unlockLevel;
    }

    public void setUnlockLevel(String unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public String getUnlockTip() {
        return unlockTip;
    }

    public void setUnlockTip(String unlockTip) {
        this.unlockTip = unlockTip;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public int getMbwidth() {
        return mbwidth;
    }

    public void setMbwidth(int mbwidth) {
        this.mbwidth = mbwidth;
    }

    public int getMbheight() {
        return mbheight;
    }

    public void setMbheight(int mbheight) {
        this.mbheight = mbheight;
    }

    public int getMbTvWidth() {
        return mbTvWidth;
    }

    public void setMbTvWidth(int mbTvWidth) {
        this.mbTvWidth = mbTvWidth;
    }

    public int getMbTvHeight() {
        return mbTvHeight;
    }

    public void setMbTvHeight(int mbTvHeight) {
        this.mbTvHeight = mbTvHeight;
    }

    /**
     * Sets only id, name, unlockLevel and unlockTip, with missing keys giving 0 or "". All other
     * fields, including any image already loaded, keep their current values.
     */
    public void setExpressListDataFromJSON(@NonNull JSONObject jsonObject) {
        this.setId(jsonObject.optInt("id"));
        this.setName(jsonObject.optString("name"));
        this.setUnlockLevel(jsonObject.optString("unlockLevel"));
        this.setUnlockTip(jsonObject.optString("unlockTip"));
    }
}
