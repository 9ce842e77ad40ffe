/*
 * Holds a user's id, category, label, expiry time, tags and optional privilege; tags starts as an
 * empty list rather than null.
 */
package ad.model;

import java.util.ArrayList;
import java.util.List;

public class UserProfile {

	public String userId;
	public String category;
	public String label;
	public long expireTime;
	public List<String> tags = new ArrayList<>();
	public Privilege privilege;

	public static class Privilege{
		public boolean enabled;
		public List<String> features;
	}
}
