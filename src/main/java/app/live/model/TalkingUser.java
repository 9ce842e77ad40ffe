/*
 * Pairs a string uid with a public flag telling whether that user is talking.
 */
package app.live.model;

public class TalkingUser {
	public String uid;
	public boolean talking;

	public TalkingUser(String uid, boolean talking) {
		this.uid = uid;
		this.talking = talking;
	}
}
