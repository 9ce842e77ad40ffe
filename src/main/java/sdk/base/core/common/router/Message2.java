package sdk.base.core.common.router;

/**
 * What a routed command carries besides its rule.
 */
public class Message2 {
}
