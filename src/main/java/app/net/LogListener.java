/*
 * Single-method callback that receives an HttpInfo entry to log.
 */
package app.net;

import app.net.mapper.HttpInfo;

public interface LogListener {
    void log(HttpInfo entry);
}
