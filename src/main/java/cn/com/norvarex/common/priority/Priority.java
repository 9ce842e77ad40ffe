package cn.com.norvarex.common.priority;

/**
 * How urgent a request is; the connection sends requests in one queue and keeps the mark.
 */
public enum Priority {
    LOW, NORMAL, HIGH
}
