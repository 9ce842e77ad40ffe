// Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from this app's callers.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    int ERROR_CODE_IO_ERROR = -3;

    boolean onError(int errorCode);
}
