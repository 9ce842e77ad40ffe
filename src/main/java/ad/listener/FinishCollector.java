/*
 * Lets a caller report that the widget with a given tag id has finished.
 */
package ad.listener;

public interface FinishCollector {

    void addFinish(String tagId);
}
