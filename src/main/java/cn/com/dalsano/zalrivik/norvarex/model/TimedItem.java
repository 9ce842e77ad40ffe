package cn.com.dalsano.zalrivik.norvarex.model;

/**
 * An overlay item that is shown until its end time (milliseconds since the epoch).
 */
public class TimedItem {

    public long endTime;
}
