package com.dalvono.link.device;

import com.apple.dnssd.TXTRecord;

public class CastDevice {
	private TXTRecord leboremotetxt;
	private String tvMac;   
	private String deviceIp = "";   
	private int raopPort = 52244;   
	private int lelinkPort;   
	private int remotePort = 8080;   
	private int airPlayPort = 7000;   
	private int mirrorPort = 7100;   
	private int mirrorNTPPort = 7010;   
	private String version="";
	private long features=0;
	private long raopFT=0;
	private int width = 1280;
	private int height = 720;
	private float refreshRate = 60f;
	private String channel;
	private String airPlayName="";   
	


	public String getAirPlayName() {
		return airPlayName;
	}

	public int getAirPlayPort() {
		return airPlayPort;
	}

	public String getChannel() {
		return channel;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public long getFeatures() {
		return features;
	}

	public int getHeight() {
		return height;
	}

	public TXTRecord getLeboremotetxt() {
		return leboremotetxt;
	}

	public int getLelinkPort() {
		return lelinkPort;
	}

	public int getMirrorNTPPort() {
		return mirrorNTPPort;
	}

	public int getMirrorPort() {
		return mirrorPort;
	}

	public long getRaopFT() {
		return raopFT;
	}

	public int getRaopPort() {
		return raopPort;
	}

	public float getRefreshRate() {
		return refreshRate;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public String getTvMac() {
		return tvMac;
	}

	public String getVersion() {
		return version;
	}

	public int getWidth() {
		return width;
	}

	public void setAirPlayName(String airPlayName) {
		this.airPlayName = airPlayName;
	}

	public void setAirPlayPort(int airPlayPort) {
		this.airPlayPort = airPlayPort;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public void setFeatures(long features) {
		this.features = features;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setLeboremotetxt(TXTRecord leboremotetxt) {
		this.leboremotetxt = leboremotetxt;
	}

	public void setLelinkPort(int lelinkPort) {
		this.lelinkPort = lelinkPort;
	}

	public void setMirrorNTPPort(int mirrorNTPPort) {
		this.mirrorNTPPort = mirrorNTPPort;
	}

	public void setMirrorPort(int mirrorPort) {
		this.mirrorPort = mirrorPort;
	}

	public void setRaopFT(long raopFT) {
		this.raopFT = raopFT;
	}

	public void setRaopPort(int raopPort) {
		this.raopPort = raopPort;
	}

	public void setRefreshRate(float refreshRate) {
		this.refreshRate = refreshRate;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	public void setTvMac(String tvMac) {
		this.tvMac = tvMac;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setWidth(int width) {
		this.width = width;
	};
}
