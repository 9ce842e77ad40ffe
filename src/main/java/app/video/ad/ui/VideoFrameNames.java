/*
 * Holds a fixed, ordered list of 31 PNG file names, numbered one after another from 1 to 31.
 */
package app.video.ad.ui;

public class VideoFrameNames {

    /**
     * Index i holds the name numbered i+1: index 0 is v_j00001.png and index 30 is v_j00031.png.
     * The array length, 31, gives the frame count.
     */
    public static final String[] FRAME_NAMES = new String[] {
            "v_j00001.png",
            "v_j00002.png",
            "v_j00003.png",
            "v_j00004.png",
            "v_j00005.png",
            "v_j00006.png",
            "v_j00007.png",
            "v_j00008.png",
            "v_j00009.png",
            "v_j00010.png",
            "v_j00011.png",
            "v_j00012.png",
            "v_j00013.png",
            "v_j00014.png",
            "v_j00015.png",
            "v_j00016.png",
            "v_j00017.png",
            "v_j00018.png",
            "v_j00019.png",
            "v_j00020.png",
            "v_j00021.png",
            "v_j00022.png",
            "v_j00023.png",
            "v_j00024.png",
            "v_j00025.png",
            "v_j00026.png",
            "v_j00027.png",
            "v_j00028.png",
            "v_j00029.png",
            "v_j00030.png",
            "v_j00031.png" };

}
