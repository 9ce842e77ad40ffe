/*
 * Holds one widget's id, title, content, enabled flag and optional type. Instances are created
 * only through the nested Builder: the private constructor copies the builder's fields one by one,
 * and the getters expose them with no setters.
 */
package cn.com.norvarex.common.bean;

import androidx.annotation.Nullable;

public class WidgetInfo {
    private String widgetId;
    private String title;
    private String content;
    private boolean enabled;
    /**
     * This is null when the builder's type was never set or was set to null, so callers of getType
     * must handle null.
     */
    @Nullable
    private WidgetType type;

    public String getWidgetId() {
        return widgetId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public WidgetType getType() {
        return type;
    }

    /**
     * These are the kinds of widget a WidgetInfo can carry; the constant names are used as they
     * stand.
     */
    public enum WidgetType {
        TAG,
        CLOUND,
        INFO,
        VIDEOCLIP,
        NEWS,
        LOTTERY,
        BUBBLE,
        EASYSHOP,
        BASICWIKI,
        BASICMIX,
        ADINFO,
        VOTE,
        COUPONGIFT,
        CODEGIFT,
        ADGIFT,
        CARDGAME,
        GIFT,
        TEXT,
        GOODS,
        PRAISE,
        PIC,
        MAILL;
    }

    /**
     * This constructor is reachable only from Builder.build, so each instance holds the builder's
     * values as they were when build was called.
     */
    private WidgetInfo(Builder builder) {
        this.widgetId = builder.widgetId;
        this.title = builder.title;
        this.type = builder.type;
        this.content = builder.content;
        this.enabled = builder.enabled;
    }

    /**
     * Each setter returns the same builder for chaining. Fields never set stay null or false.
     * Every build call creates a new WidgetInfo from the builder's current values.
     */
    public final static class Builder {
        private String widgetId;
        private WidgetType type;
        private String title;
        private String content;
        private boolean enabled;

        public WidgetInfo build() {
            return new WidgetInfo(this);
        }

        public Builder setWidgetId(String widgetId) {
            this.widgetId = widgetId;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setType(@Nullable WidgetType type) {
            this.type = type;
            return this;
        }
    }
}
