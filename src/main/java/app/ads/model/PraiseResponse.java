package app.ads.model;

/**
 * Holds the body of a praise message.
 */
public class PraiseResponse {
    public PraiseBody body;
}
