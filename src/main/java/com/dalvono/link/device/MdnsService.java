package com.dalvono.link.device;

/**
 * One mDNS service of the cast search: the receivers' type browsed, or this phone's remote control
 * type advertised; it lasts until stop().
 */
class MdnsService {
	final Device device;
	final String type;
	final boolean advertise;
	boolean running = true;

	MdnsService(Device device, String type, boolean advertise) {
		this.device = device;
		this.type = type;
		this.advertise = advertise;
	}

	void stop() {
		running = false;
	}
}
