// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Danmaku data as a stream (e.g. an XML file), left for the parser to read.
package master.flame.danmaku.danmaku.parser.android;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class AndroidFileSource implements IDataSource<InputStream> {

    private InputStream mStream;

    public AndroidFileSource(InputStream stream) {
        mStream = stream;
    }

    @Override
    public InputStream data() {
        return mStream;
    }

    @Override
    public void release() {
        if (mStream != null) {
            try {
                mStream.close();
            } catch (IOException ignored) {
            }
            mStream = null;
        }
    }
}
