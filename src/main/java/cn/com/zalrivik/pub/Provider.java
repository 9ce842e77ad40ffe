/*
 * Carries one entry's name, numeric ranking fields (category, type, level, priority, order),
 * several URL strings, counters and flags, which are assembled through the nested ProviderBuilder
 * and then only read through getters. A caller chains builder setters and calls build(), and the
 * private constructor copies every pending builder value through the builder's static accessors.
 * Instances move between Android components as a Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order, and the framework uses CREATOR to rebuild them.
 */
package cn.com.zalrivik.pub;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.norvarex.common.utils.LogUtil;

public class Provider implements Parcelable {


    /**
     * The Parcelable contract needs this static field: the framework looks it up to turn a Parcel
     * back into a Provider, or to allocate a typed array of the requested size.
     */
    public static final Parcelable.Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            return new Provider(in);
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };
    private final String appName;
    private final int category;
    private final int type;
    private final int level;
    private final int priority;
    private final int order;
    private final String coverUrl;
    private final String subtitle;
    private final String actionUrl;
    private final String linkUrl;
    private final int duration;
    private boolean enabled = false;
    private String url;
    private String extra;
    /**
     * The initial 0 never survives construction. The builder constructor assigns status from the
     * builder, whose default is -1, and the Parcel constructor assigns whatever value was written.
     */
    private int status = 0;
    private int count;
    private int total;
    private boolean visible;
    private boolean accurate;


    public static final int FLAG_NONE = 0;
    public static final int FLAG_SET = 1;

    /**
     * Only build() reaches this constructor, so an instance made in code holds the builder's
     * values as they were at that moment. Primitives and String references are copied here, so
     * later setter calls on the builder leave an already built Provider unchanged.
     */
    private Provider(ProviderBuilder builder) {
        appName = ProviderBuilder.getAppName(builder);
        category = ProviderBuilder.getCategory(builder);
        type = ProviderBuilder.getType(builder);
        level = ProviderBuilder.getLevel(builder);
        priority = ProviderBuilder.getPriority(builder);
        order = ProviderBuilder.getOrder(builder);
        coverUrl = ProviderBuilder.getCoverUrl(builder);
        subtitle = ProviderBuilder.getSubtitle(builder);
        actionUrl = ProviderBuilder.getActionUrl(builder);
        extra = ProviderBuilder.getExtra(builder);
        linkUrl = ProviderBuilder.getLinkUrl(builder);
        status = ProviderBuilder.getStatus(builder);
        duration = ProviderBuilder.getDuration(builder);
        count = ProviderBuilder.getCount(builder);
        total = ProviderBuilder.getTotal(builder);
        enabled = ProviderBuilder.getEnabled(builder);
        accurate = ProviderBuilder.getAccurate(builder);
        url = ProviderBuilder.getUrl(builder);
        visible = ProviderBuilder.getVisible(builder);

    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, because a Parcel carries no
     * field names. Swapping two reads of the same kind, such as type and category (both ints),
     * would silently exchange their values instead of failing.
     */
    public Provider(Parcel in) {
        appName = in.readString();
        type = in.readInt();
        category = in.readInt();
        level = in.readInt();
        priority = in.readInt();
        order = in.readInt();
        subtitle = in.readString();
        coverUrl = in.readString();
        linkUrl = in.readString();
        actionUrl = in.readString();
        duration = in.readInt();
        status = in.readInt();
        count = in.readInt();
        total = in.readInt();
        // accurate travels as a single byte, written as 1 for true and 0 for false; any non-zero
        // byte reads back as true.
        accurate = in.readByte() != 0;
        extra = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public int getDuration() {
        return duration;
    }

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }


    public String getUrl() {
        return url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getExtra() {
        return extra;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getStatus() {
        return status;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getOrder() {
        return order;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAccurate() {
        return accurate;
    }

    /**
     * Returns 0 because the parcel holds only strings, ints and one byte, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here needs a read at the same position in the Parcel constructor; otherwise
     * every later read is shifted onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeInt(type);
        dest.writeInt(category);
        dest.writeInt(level);
        dest.writeInt(priority);
        dest.writeInt(order);
        dest.writeString(subtitle);
        dest.writeString(coverUrl);
        dest.writeString(linkUrl);
        dest.writeString(actionUrl);
        dest.writeInt(duration);
        dest.writeInt(status);
        dest.writeInt(count);
        dest.writeInt(total);
        dest.writeByte((byte) (accurate ? 1 : 0));
        dest.writeString(extra);
    }

    /**
     * Holds pending values until build(). Every setter returns this so that calls chain, and
     * build() does not reset anything, so one builder can produce several Providers.
     */
    public static class ProviderBuilder {
        private String appName;
        private int category;
        private int type;
        private int level;
        private int priority;
        private int order;
        private String coverUrl;
        private String subtitle;
        private String actionUrl;
        private String linkUrl;
        private int duration;
        private boolean enabled = false;
        private String url;
        private String extra;
        /**
         * Defaults to -1 rather than 0, so a Provider built without setStatus reports getStatus()
         * as -1.
         */
        private int status = -1;
        private int count;
        private int total;
        private boolean visible;
        private boolean accurate;


        /**
         * These static accessors take the builder as a parameter so that the enclosing class's
         * private constructor can read each pending value. They return the field as stored, with
         * no defaulting or validation.
         */
        public static String getAppName(ProviderBuilder builder) {
            return builder.appName;
        }

        public static int getCategory(ProviderBuilder builder) {
            return builder.category;
        }


        public static String getLinkUrl(ProviderBuilder builder) {
            return builder.linkUrl;
        }


        public static int getStatus(ProviderBuilder builder) {
            return builder.status;
        }

        public static int getDuration(ProviderBuilder builder) {
            return builder.duration;
        }


        public static int getCount(ProviderBuilder builder) {
            return builder.count;
        }


        public static int getTotal(ProviderBuilder builder) {
            return builder.total;
        }


        public static boolean getEnabled(ProviderBuilder builder) {
            return builder.enabled;
        }


        public static boolean getAccurate(ProviderBuilder builder) {
            return builder.accurate;
        }


        public static String getUrl(ProviderBuilder builder) {
            return builder.url;
        }


        public static boolean getVisible(ProviderBuilder builder) {
            return builder.visible;
        }


        public static int getType(ProviderBuilder builder) {
            return builder.type;
        }


        public static int getLevel(ProviderBuilder builder) {
            return builder.level;
        }


        public static int getPriority(ProviderBuilder builder) {
            return builder.priority;
        }


        public static int getOrder(ProviderBuilder builder) {
            return builder.order;
        }


        public static String getCoverUrl(ProviderBuilder builder) {
            return builder.coverUrl;
        }


        public static String getSubtitle(ProviderBuilder builder) {
            return builder.subtitle;
        }


        public static String getActionUrl(ProviderBuilder builder) {
            return builder.actionUrl;
        }


        public static String getExtra(ProviderBuilder builder) {
            return builder.extra;
        }


        public ProviderBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ProviderBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ProviderBuilder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public ProviderBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public ProviderBuilder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public ProviderBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public ProviderBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public ProviderBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public ProviderBuilder setTotal(int total) {
            this.total = total;
            return this;
        }

        public ProviderBuilder setStatus(int status) {
            this.status = status;
            return this;
        }


        public ProviderBuilder setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public ProviderBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }


        public ProviderBuilder setOrder(int order) {
            this.order = order;
            return this;
        }


        /**
         * Besides storing the flag, logs its value through LogUtil at debug level on every call.
         */
        public ProviderBuilder setAccurate(boolean accurate) {
            this.accurate = accurate;
            LogUtil.d("======setAccurate====" + accurate);
            return this;
        }


        /**
         * Each call creates a new Provider from the current values while the builder keeps its
         * state, so calling build() twice gives two separate instances with the same contents.
         */
        public Provider build() {
            return new Provider(this);
        }

        /**
         * 仅在尚未设置 appName 时生效
         */
        public ProviderBuilder setAppName(String appName) {
            // TextUtils.isEmpty treats null and "" alike, so the first non-empty name wins. For
            // example, setAppName("A").setAppName("B") keeps "A", while setAppName("") followed by
            // setAppName("B") stores "B".
            if (TextUtils.isEmpty(this.appName)) {
                this.appName = appName;
            }
            return this;
        }

        public ProviderBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Instance counterpart of the static getExtra(builder); it lets a caller inspect the
         * pending extra before build().
         */
        public String getExtra() {
            return extra;
        }


        public ProviderBuilder setCategory(int category) {
            this.category = category;
            return this;
        }

        /**
         * Takes no argument and can only switch visibility on. Once it has been called, every
         * Provider built from this builder reports isVisible() as true, and no builder method sets
         * it back to false.
         */
        public ProviderBuilder setVisible() {
            this.visible = true;
            return this;

        }


        public ProviderBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

    }
}
