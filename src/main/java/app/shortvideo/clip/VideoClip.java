/*
 * One clip of a short video with its title, paths, duration and status; equals treats two clips as
 * the same when their index values match.
 */
package app.shortvideo.clip;

public class VideoClip {
    public int index;
    public String title;
    public String category;
    public String filePath;
    public String coverPath;
    public long durationMillis;
    public int kind;

    public int status;

    @Override
    public boolean equals(Object o) {
        if(o instanceof VideoClip) {
            VideoClip other = (VideoClip) o;
            return index == other.index;
        }
        return false;
    }
}
