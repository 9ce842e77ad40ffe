/*
 * Pairs a settable string value with an abstract execute step that subclasses implement and that
 * may throw.
 */
package app.net.request;

public abstract class RequestTag {

    public String value;


    public abstract boolean execute() throws Exception;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
