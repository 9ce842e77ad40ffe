package cn.com.dalsano.zalrivik.norvarex.bean;

import java.util.List;

/**
 * One item of the anchor panel (a dot or shortcut): its type and place, texts, pictures, vote
 * options, goods attributes, prices and buttons.
 */
public class AnchorItemBean {

    private String type;
    private int index;
    private String anchorId;
    private String title;
    private String url;
    private String imageUrl;
    private String[] imageUrls;
    private List<TextBean> textItems;
    private List<VoteOption> voteOptions;
    private List<GoodsAttribute> goodsAttributes;
    private List<PriceItemBean> priceItems;
    private List<ButtonBean> buttons;

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public List<TextBean> getTextItems() {
        return textItems;
    }

    public List<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public List<GoodsAttribute> getGoodsAttributes() {
        return goodsAttributes;
    }

    public List<PriceItemBean> getPriceItems() {
        return priceItems;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }
}
