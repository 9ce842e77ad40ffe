package app.common.base.task;

/**
 * Runs background tasks. The live room only holds a Callback field and calls no member of it.
 */
public class TaskRunner {

    public interface Callback {
    }
}
