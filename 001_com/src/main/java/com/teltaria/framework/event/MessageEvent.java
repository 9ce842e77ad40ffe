package com.teltaria.framework.event;

/**
 * A message badge update on the EventBus: tag names the screen whose badge it is for, show whether
 * the badge is visible and count the number on it (0 or less for a plain dot).
 */
public class MessageEvent {
    public String tag;
    public boolean show;
    public int count;
}
