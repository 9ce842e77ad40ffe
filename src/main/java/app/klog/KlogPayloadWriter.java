/*
 * Contract for a payload that writes its own bytes to a DataOutputStream.
 */
package app.klog;

import java.io.DataOutputStream;
import java.io.IOException;

public interface KlogPayloadWriter {

    /**
     * 写入数据
     */
    public void writeTo(DataOutputStream out) throws IOException;
}
