package player.listener;

/**
 * Width and height arrive as ints after a size change.
 */
public interface SizeListener {

    /**
     * 尺寸改变
     *
     * @param width  widget宽
     * @param height widget高
     */
    void onSizeChanged(int width, int height);

}
