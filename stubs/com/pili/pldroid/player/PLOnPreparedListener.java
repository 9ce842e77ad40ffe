// Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from this app's callers.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
