package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * One price line of a goods item.
 */
public class PriceItemBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
