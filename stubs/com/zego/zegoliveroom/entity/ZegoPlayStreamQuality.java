// Stand-in for the Zego live room SDK (com.zego), written from this app's callers.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
