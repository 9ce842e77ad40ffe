package cn.com.norvarex.common.interf;

/**
 * A view that shows one data object it is handed.
 */
public interface IBindData<T> {
    void bindData(T data);
}
