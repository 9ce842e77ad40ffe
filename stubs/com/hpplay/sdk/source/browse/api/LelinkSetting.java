// Stand-in for the Lebo cast SDK (com.hpplay), written from this app's callers.
// The app's key for the cast service.
package com.hpplay.sdk.source.browse.api;

public class LelinkSetting {

    final String appId;
    final String appSecret;

    private LelinkSetting(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public static class LelinkSettingBuilder {
        private final String mAppId;
        private final String mAppSecret;

        public LelinkSettingBuilder(String appId, String appSecret) {
            mAppId = appId;
            mAppSecret = appSecret;
        }

        public LelinkSetting build() {
            return new LelinkSetting(mAppId, mAppSecret);
        }
    }
}
