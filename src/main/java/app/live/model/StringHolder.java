/*
 * Box for one public String, text, which is null until assigned.
 */
package app.live.model;

public class StringHolder {
	public String text;
}
