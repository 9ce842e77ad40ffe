package cn.com.dalsano.zalrivik.norvarex.model.sidebar;

/**
 * A link of a side bar: the page it opens and the text it shows.
 */
public class SideBarLink {

    public String url;
    public String content;
}
