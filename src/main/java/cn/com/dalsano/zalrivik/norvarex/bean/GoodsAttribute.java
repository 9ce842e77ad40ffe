package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * One attribute line of a goods item.
 */
public class GoodsAttribute {

    private String title;

    public String getTitle() {
        return title;
    }
}
