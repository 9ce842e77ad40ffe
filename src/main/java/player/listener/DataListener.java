package player.listener;

/**
 * onOpen and onDismiss bracket the data; onDataChanged delivers each D value.
 */
public interface DataListener<D> {

    /**
     * 当有数据打开
     */
    void onOpen();

    /**
     * 有数据时
     *
     * @param data Data
     */
    void onDataChanged(D data);

    /**
     * 当无数据时
     */
    void onDismiss();

}
