/*
 * Holds an optional source URL scheme string. It is null when built with the no-argument
 * constructor and stays null until setFromUrlScheme is called.
 */
package app.live.model;

public class UrlSchemeHolder {

	private String fromUrlScheme = null;

	public String getFromUrlScheme() {
		return fromUrlScheme;
	}

	public void setFromUrlScheme(String fromUrlScheme) {
		this.fromUrlScheme = fromUrlScheme;
	}

	public UrlSchemeHolder() {
	}

	public UrlSchemeHolder(String fromUrlScheme) {
		this.fromUrlScheme = fromUrlScheme;
	}
}
