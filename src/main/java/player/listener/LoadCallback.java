package player.listener;

/**
 * Only a success path is declared; there is no failure callback.
 */
public interface LoadCallback<T> {

    /**
     * 加载成功
     *
     * @param data 结果
     */
    void loadSuccess(T data);

}
