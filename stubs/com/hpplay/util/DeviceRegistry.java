// Stand-in for the older Hpplay cast SDK's device list (com.hpplay.util.DeviceRegistry): no
// receiver is found here, so the list stays empty.
package com.hpplay.util;

import com.hpplay.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public final class DeviceRegistry {
    private static final DeviceRegistry INSTANCE = new DeviceRegistry();
    /** The cast mode; 1 is mirroring. */
    public static int mode;
    private final List<DeviceItem> devices = new ArrayList<>();

    public static DeviceRegistry getInstance() {
        return INSTANCE;
    }

    public List<DeviceItem> getDevices() {
        return devices;
    }
}
