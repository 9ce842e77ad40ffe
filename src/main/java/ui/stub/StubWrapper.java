/*
 * Holds nothing: the constructor accepts a ViewStub and discards it.
 */
package ui.stub;

import android.view.ViewStub;

public class StubWrapper {

    public StubWrapper(ViewStub viewStub) {

    }
}
