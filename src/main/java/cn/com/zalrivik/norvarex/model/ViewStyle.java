package cn.com.zalrivik.norvarex.model;

import org.json.JSONObject;

/**
 * The style of one page node as the template gives it: named attributes read as strings (sizes,
 * ratios, colours, links into the page data), plus the pixel values the views compute and store back
 * before they build. A missing attribute reads as null.
 */
public class ViewStyle {
    private final JSONObject attrs;
    private boolean hidden;
    private boolean fixed;
    private float textScale = 1f;
    private float[] radii;

    public ViewStyle(JSONObject attrs) {
        this.attrs = attrs == null ? new JSONObject() : attrs;
        hidden = "1".equals(this.attrs.optString("isHidden")) || this.attrs.optBoolean("hidden");
    }

    private String s(String key) {
        Object v = attrs.opt(key);
        return v == null || v == JSONObject.NULL ? null : String.valueOf(v);
    }

    private void put(String key, Object value) {
        try {
            attrs.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    public String getAdaptiveWidth() {
        return s("adaptiveWidth");
    }

    public String getAdditionalBackward() {
        return s("additionalBackward");
    }

    public JSONObject getAdditionalBackwardStyle() {
        return attrs.optJSONObject("additionalBackwardStyle");
    }

    public String getAlignment() {
        return s("alignment");
    }

    public String getAspectRatio() {
        return s("aspectRatio");
    }

    public String getAspectRatioRef() {
        return s("aspectRatioRef");
    }

    public String getAutoPlayInterval() {
        return s("autoPlayInterval");
    }

    public String getBorderType() {
        return s("borderType");
    }

    public String getBorderWidth() {
        return s("borderWidth");
    }

    public String getBottomMargin() {
        return s("bottomMargin");
    }

    public String getCardCount() {
        return s("cardCount");
    }

    public String getColor() {
        return s("color");
    }

    public String getColorLink() {
        return s("colorLink");
    }

    public String getCount() {
        return s("count");
    }

    public String getCountDownTime() {
        return s("countDownTime");
    }

    public String getCountDownTimeRef() {
        return s("countDownTimeRef");
    }

    public String getDataKey() {
        return s("dataKey");
    }

    public String getDecimalDigits() {
        return s("decimalDigits");
    }

    public String getDpHeight() {
        return s("dpHeight");
    }

    public String getDpWidth() {
        return s("dpWidth");
    }

    public String getFlexibleType() {
        return s("flexibleType");
    }

    public String getFontSize() {
        return s("fontSize");
    }

    public GradientConfig getGradient() {
        JSONObject g = attrs.optJSONObject("gradient");
        return g == null ? null : new GradientConfig(g);
    }

    public String getHeight() {
        return s("height");
    }

    public String getHeightDp() {
        return s("heightDp");
    }

    public String getHeightLink() {
        return s("heightLink");
    }

    public String getHeightPercent() {
        return s("heightPercent");
    }

    public String getHeightRatio() {
        return s("heightRatio");
    }

    public String getHeightRef() {
        return s("heightRef");
    }

    public String getHiddenFlag() {
        return s("hiddenFlag");
    }

    public String getId() {
        return s("id");
    }

    public String getInnerHeightLink() {
        return s("innerHeightLink");
    }

    public String getInnerHeightPercent() {
        return s("innerHeightPercent");
    }

    public String getInnerRatio() {
        return s("innerRatio");
    }

    public String getInnerRatioMode() {
        return s("innerRatioMode");
    }

    public String getInnerWidthLink() {
        return s("innerWidthLink");
    }

    public String getInnerWidthPercent() {
        return s("innerWidthPercent");
    }

    public String getIsHidden() {
        return s("isHidden");
    }

    public String getKey() {
        return s("key");
    }

    public String getLayoutPosition() {
        return s("layoutPosition");
    }

    public String getLeft() {
        return s("left");
    }

    public String getLeftMargin() {
        return s("leftMargin");
    }

    public String getLocation() {
        return s("location");
    }

    public String getLoopDataKey() {
        return s("loopDataKey");
    }

    public String getMarginLeft() {
        return s("marginLeft");
    }

    public String getMarginTop() {
        return s("marginTop");
    }

    public String getMarginX() {
        return s("marginX");
    }

    public String getMarginY() {
        return s("marginY");
    }

    public String getName() {
        return s("name");
    }

    public JSONObject getNormalStyle() {
        return attrs.optJSONObject("normalStyle");
    }

    public String getPosition() {
        return s("position");
    }

    public String getPositionRatio() {
        return s("positionRatio");
    }

    public String getPositionRatioMode() {
        return s("positionRatioMode");
    }

    public String getRatio() {
        return s("ratio");
    }

    public String getRatioLink() {
        return s("ratioLink");
    }

    public String getRatioMode() {
        return s("ratioMode");
    }

    public String getRatioModeLink() {
        return s("ratioModeLink");
    }

    public String getRefType() {
        return s("refType");
    }

    public String getRelativeTo() {
        return s("relativeTo");
    }

    public String getRelativeToRef() {
        return s("relativeToRef");
    }

    public String getScaleMode() {
        return s("scaleMode");
    }

    /** Page height a scrolling list moves by per arrow press. */
    public String getScrollHeight() {
        return s("scrollHeight");
    }

    /** "1": the options are shown ordered by their counts. */
    public String getSequence() {
        return s("sequence");
    }

    /** The picture shown when the viewer has already drawn ("image"). */
    public JSONObject getExpressionJson() {
        return attrs.optJSONObject("expressionJson");
    }

    /** The picture shown when the draw failed ("image"). */
    public JSONObject getFailureJson() {
        return attrs.optJSONObject("failureJson");
    }

    public String getShowLink() {
        return s("showLink");
    }

    public String getSizeMode() {
        return s("sizeMode");
    }

    public String getSizeType() {
        return s("sizeType");
    }

    public String getSubType() {
        return s("subType");
    }

    public String getTag() {
        return s("tag");
    }

    public String getTagId() {
        return s("tagId");
    }

    public String getText() {
        return s("text");
    }

    public String getTextColor() {
        return s("textColor");
    }

    public String getTextColorRef() {
        return s("textColorRef");
    }

    public String getTextKey() {
        return s("textKey");
    }

    public float getTextScale() {
        return textScale;
    }

    public String getTextSize() {
        return s("textSize");
    }

    public String getTextSizeDp() {
        return s("textSizeDp");
    }

    public String getTopMargin() {
        return s("topMargin");
    }

    public String getTotal() {
        return s("total");
    }

    public String getType() {
        return s("type");
    }

    public String getViewName() {
        return s("viewName");
    }

    public String getVisibilityKey() {
        return s("visibilityKey");
    }

    public JSONObject getVotedStyle() {
        return attrs.optJSONObject("votedStyle");
    }

    public String getWidth() {
        return s("width");
    }

    public String getWidthDp() {
        return s("widthDp");
    }

    public String getWidthLink() {
        return s("widthLink");
    }

    public String getWidthPercent() {
        return s("widthPercent");
    }

    public String getWidthRatio() {
        return s("widthRatio");
    }

    public String getWidthRef() {
        return s("widthRef");
    }

    public String getX() {
        return s("x");
    }

    public String getXRef() {
        return s("xRef");
    }

    public String getY() {
        return s("y");
    }

    public String getYRef() {
        return s("yRef");
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setAlignment(String value) {
        put("alignment", value);
    }

    public void setBackgroundColor(String value) {
        put("backgroundColor", value);
    }

    public void setContent(String value) {
        put("content", value);
    }

    public void setHeight(String value) {
        put("height", value);
    }

    public void setHeightPercent(String value) {
        put("heightPercent", value);
    }

    public void setHeightRatio(String value) {
        put("heightRatio", value);
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public void setInnerHeight(String value) {
        put("innerHeight", value);
    }

    public void setInnerWidth(String value) {
        put("innerWidth", value);
    }

    public void setRadii(float[] value) {
        radii = value;
    }

    public void setRadius(String value) {
        put("radius", value);
    }

    public void setTextScale(float value) {
        textScale = value;
    }

    public void setTextSize(String value) {
        put("textSize", value);
    }

    public void setValue(String value) {
        put("value", value);
    }

    public void setWidth(String value) {
        put("width", value);
    }

    public void setWidthPercent(String value) {
        put("widthPercent", value);
    }

    public void setWidthRatio(String value) {
        put("widthRatio", value);
    }

    public void setX(String value) {
        put("x", value);
    }

    public void setY(String value) {
        put("y", value);
    }

    public String getBackgroundColor() {
        return s("backgroundColor");
    }

    public String getBorderColor() {
        return s("borderColor");
    }

    public String getRadius() {
        return s("radius");
    }

    public String getRadiusFlag() {
        return s("radiusFlag");
    }

    public String getRadiusMode() {
        return s("radiusMode");
    }

    public String getLink() {
        return s("link");
    }

    public void setTextColor(String value) {
        put("textColor", value);
    }

    public String getImageUrl() {
        return s("imageUrl");
    }

    public String getSelectedImageUrl() {
        return s("selectedImageUrl");
    }

    public void setColorValue(String value) {
        put("colorValue", value);
    }

    // The push window's attributes.
    public String getNodeId() {
        return s("nodeId");
    }

    public String getLeftScale() {
        return s("leftScale");
    }

    public String getTopScale() {
        return s("topScale");
    }

    public String getFixed() {
        return s("fixed");
    }

    public String getDisabledKey() {
        return s("disabledKey");
    }

    public String getMarginScaleMode() {
        return s("marginScaleMode");
    }

    public String getMarginAspectRatio() {
        return s("marginAspectRatio");
    }

    public String getCardScale() {
        return s("cardScale");
    }

    public String getDataChain() {
        return s("dataChain");
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean value) {
        fixed = value;
    }

    public void setRadiusFlag(String value) {
        put("radiusFlag", value);
    }

    public void setRadiusMode(String value) {
        put("radiusMode", value);
    }

    public void setOriginalWidthScale(String value) {
        put("originalWidthScale", value);
    }

    public void setOriginalHeightScale(String value) {
        put("originalHeightScale", value);
    }
}
