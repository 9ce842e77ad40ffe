// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's callers.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
