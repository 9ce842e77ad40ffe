/*
 * Single-method callback through which a new item count is reported.
 */
package cn.com.norvarex.common.interf;

public interface ILuaAddCartListener {
    void updateSize(int count);
}
