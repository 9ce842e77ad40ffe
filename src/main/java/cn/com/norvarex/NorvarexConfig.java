package cn.com.norvarex;

import android.content.Context;

import cn.com.norvarex.keep.MallConfig;

/**
 * Who uses the SDK: the host's context, its platform id and app key, and the SDK's name and
 * version. The goods shelf of the platform is read from the mall server under its platform id.
 */
public class NorvarexConfig {

    private final Context context;
    private final String platformId;
    private final String sdkName;
    private final String sdkVersion;
    private final String appKey;

    private NorvarexConfig(Builder builder) {
        this.context = builder.context;
        this.platformId = builder.platformId;
        this.sdkName = builder.sdkName;
        this.sdkVersion = builder.sdkVersion;
        this.appKey = builder.appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMallUrl() {
        return MallConfig.MALL_URL + platformId;
    }

    public static class Builder {
        private Context context;
        private String platformId = "";
        private String sdkName = "";
        private String sdkVersion = "";
        private String appKey = "";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPlatformId(String platformId) {
            this.platformId = platformId;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public NorvarexConfig build() {
            return new NorvarexConfig(this);
        }
    }
}
