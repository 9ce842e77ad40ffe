/*
 * Outgoing link-mic commands; each method sends one kind, with responses also carrying the target
 * user and channel id.
 */
package com.teltaria.zhanqiAndroid.linkMike.impl;

public interface ILmCommand {

    void sendLmInfoCommand();

    void sendLmIgnoreCommand(int switchStatus);

    void sendLmSwitchCommand(int status);

    void sendLmEventCommand(String event, Object... args);

    void sendLmRequestCommand(int status);

    void sendLmResponseCommand(int status, int uid, int channelId);

}
