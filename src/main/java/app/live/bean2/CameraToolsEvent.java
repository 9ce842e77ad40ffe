/*
 * Has no fields or methods; instances hold no state beyond their class.
 */
package app.live.bean2;

public class CameraToolsEvent {

}
