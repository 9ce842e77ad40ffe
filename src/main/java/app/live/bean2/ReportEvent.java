/*
 * Empty class; instances have no fields and differ only by identity.
 */
package app.live.bean2;

public class ReportEvent {
}
