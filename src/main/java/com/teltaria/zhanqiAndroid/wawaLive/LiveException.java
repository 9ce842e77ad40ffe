package com.teltaria.zhanqiAndroid.wawaLive;

/** An error of the claw-machine room's video link, reported to {@link Livable#onError}. */
public class LiveException extends Exception {

    public LiveException(String message) {
        super(message);
    }
}
