/*
 * Has no fields or methods, so its instances carry no data.
 */
package app.live.bean2;

public class ShareEvent {
}
