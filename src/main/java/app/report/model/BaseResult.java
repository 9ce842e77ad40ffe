/*
 * Common result fields: ok starts false and resultCode starts as an empty string.
 */
package app.report.model;

public class BaseResult {
    public boolean ok = false;
    public String resultCode = "";
}
