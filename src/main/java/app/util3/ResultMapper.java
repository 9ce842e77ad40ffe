/*
 * An Rx mapping step that returns each item unchanged after passing it to
 * ESportScheduleManager.applyReversedMatchChange with the construction-time flag and code.
 */
package app.util3;

import io.reactivex.functions.Function;

public final class ResultMapper implements Function<Object, Object> {
    private final boolean flag;
    private final int code;

    public ResultMapper(boolean flag, int code) {
        this.flag = flag;
        this.code = code;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        ESportScheduleManager.applyReversedMatchChange(flag, code, o);
        return o;
    }
}
