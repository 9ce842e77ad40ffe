// Stand-in for the older Hpplay cast SDK's device-list callback (com.hpplay.callback): a type
// only, since no receiver is found to report here.
package com.hpplay.callback;

public interface HpplayListDeviceCallBack {
}
