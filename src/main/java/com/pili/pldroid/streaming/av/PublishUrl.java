/*
 * Resolves the RTMP publish address. With a stream profile the address is rebuilt from the stream
 * on every getUrl call; otherwise the raw url given to the constructor is returned.
 */
package com.pili.pldroid.streaming.av;

import com.pili.pldroid.streaming.StreamingProfile;
import com.pili.pldroid.streaming.common.UrlBuilder;

public class PublishUrl {
    private String url;
    private static final String fallbackUrl = null;
    private StreamingProfile.Stream stream;

    private PublishUrl() {

    }

    public String getUrl() {
        if (this.stream != null) {
            url = buildUrl(stream);
        }
        if (fallbackUrl != null) {
            url = fallbackUrl;
        }
        return this.url;
    }

    public PublishUrl(StreamingProfile.Stream stream, String url) {
        if (stream == null) {
            this.url = url;
        }
        this.stream = stream;
    }

    /**
     * A publish security of "static" yields a static URL. "dynamic", any other value and null all
     * use the dynamic builder, which null can reach because equals is called on the literal.
     */
    private String buildUrl(StreamingProfile.Stream stream) {
        String scheme = "rtmp";
        String publishUrl = "";
        if ("dynamic".equals(stream.getPublishSecurity())) {
            publishUrl = UrlBuilder.buildDynamicUrl(stream, scheme);
        } else if ("static".equals(stream.getPublishSecurity())) {
            publishUrl = UrlBuilder.buildStaticUrl(stream, scheme);
        } else {
            publishUrl = UrlBuilder.buildDynamicUrl(stream, scheme);
        }
        return publishUrl;
    }

}
