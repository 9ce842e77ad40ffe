/*
 * Public pair of ints, drive and position, set together by its constructor.
 */
package app.live.model;

public class DrivePosition {

    public int drive;
    public int position;

    public DrivePosition(int drive, int position) {
        this.drive = drive;
        this.position = position;
    }

}
