package cn.com.dalsano.zalrivik.norvarex.bean;

/**
 * One line of text of an anchor item.
 */
public class TextBean {

    private String text;

    public String getText() {
        return text;
    }
}
