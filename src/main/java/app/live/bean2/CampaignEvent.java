/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package app.live.bean2;

public class CampaignEvent {
}
