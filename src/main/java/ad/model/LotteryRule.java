package ad.model;

/**
 * The draw rule a LotteryPrize holds. No caller reads its contents.
 */
public class LotteryRule {
}
