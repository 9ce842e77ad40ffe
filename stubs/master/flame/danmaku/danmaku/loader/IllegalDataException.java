// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Danmaku data that a loader cannot read.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
