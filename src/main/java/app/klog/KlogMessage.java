/*
 * Declares a message that writes its own binary form to a DataOutputStream.
 */
package app.klog;

import java.io.DataOutputStream;
import java.io.IOException;

public interface KlogMessage {

    void writeTo(DataOutputStream dos) throws IOException;

}
