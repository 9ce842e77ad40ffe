package app.ads.model;

/**
 * A member of a mission; the server's mission message sends none of its fields yet.
 */
public class MissionMember {
}
