/*
 * Holds a single public text string, which stays null until assigned.
 */
package app.live.bean2;

public class Caption {
    
    public String text;
}
