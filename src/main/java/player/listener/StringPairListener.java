/*
 * Its onPair method is the only member and returns nothing.
 */
package player.listener;

/**
 * 两个字符串参数的回调接口
 */
public interface StringPairListener {

    void onPair(String a, String b);

}
