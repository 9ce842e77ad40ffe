package com.teltaria.zhanqiAndroid.Bean;

/**
 * One entry of the live room's interactive-task list: a function (name and icon), or an ad
 * (type 1 plain ad with picture and landing url, type 2 native ad). Type 0 is a function.
 */
public class FuncItemBean {

    private int type;
    private String name;
    private int drawableId;
    private String pic;
    private String url;

    public FuncItemBean() {
    }

    public FuncItemBean(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
