/*
 * Routes Glide's image loading through the shared OkHttp client. Requests keyed by GlideUrl are
 * fetched as input streams by an OkHttpUrlLoader built from HttpClientProvider's client, and
 * builder options are left at Glide's defaults.
 */
package cn.com.norvarex.common.glide;

import android.content.Context;

import cn.com.norvarex.common.http.HttpClientProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

public class OkGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
