package cn.com.norvarex.common.widget.sequence;

import java.util.List;

/**
 * A frame sequence: its frames in order and the frame to start at.
 */
public class SequenceData {
    private List<SequenceFrame> frames;
    private int startOption;

    public List<SequenceFrame> getFrames() {
        return frames;
    }

    public int getStartOption() {
        return startOption;
    }
}
