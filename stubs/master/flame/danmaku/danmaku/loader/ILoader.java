// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Reads danmaku data from a stream into a data source.
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {

    IDataSource<?> getDataSource();

    void load(InputStream stream) throws IllegalDataException;
}
