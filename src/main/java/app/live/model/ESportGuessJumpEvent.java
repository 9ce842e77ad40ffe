package app.live.model;

/**
 * Posted when a link asks for the e-sport guess list: the main screen opens its e-sport page and
 * the screens in front of it close. Carries nothing.
 */
public class ESportGuessJumpEvent {
}
