package app.ads.model;

/**
 * What a lottery gives away: title (the activity name the tag shows), description, amount,
 * style, the prize names and the vote ad tied to the lottery.
 */
public class Prize {
    public String title;
    public String description;
    public int amount;
    public int style;
    public String[] prizes;
    public VoteAd voteAd;
}
