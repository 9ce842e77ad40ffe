// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Loaders by data format: "bili" keeps the (XML) stream for its parser, "acfun" reads a JSON array.
package master.flame.danmaku.danmaku.loader.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.danmaku.parser.android.AndroidFileSource;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

public final class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";
    public static final String TAG_ACFUN = "acfun";

    private DanmakuLoaderFactory() {
    }

    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return new ILoader() {
                private AndroidFileSource mSource;

                @Override
                public IDataSource<?> getDataSource() {
                    return mSource;
                }

                @Override
                public void load(InputStream stream) {
                    mSource = new AndroidFileSource(stream);
                }
            };
        }
        if (TAG_ACFUN.equalsIgnoreCase(tag)) {
            return new ILoader() {
                private JSONSource mSource;

                @Override
                public IDataSource<?> getDataSource() {
                    return mSource;
                }

                @Override
                public void load(InputStream stream) throws IllegalDataException {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = stream.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                        mSource = new JSONSource(new String(out.toByteArray(), StandardCharsets.UTF_8));
                    } catch (IOException | JSONException e) {
                        throw new IllegalDataException("danmaku data is not a JSON array", e);
                    }
                }
            };
        }
        return null;
    }
}
