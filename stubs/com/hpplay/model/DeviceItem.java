// Stand-in for the older Hpplay cast SDK's found receiver (com.hpplay.model.DeviceItem): its name.
package com.hpplay.model;

public class DeviceItem {
    private final String name;

    public DeviceItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
