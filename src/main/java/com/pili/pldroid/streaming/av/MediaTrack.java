/*
 * Base for a muxer track that owns one encoder. A subclass constructor assigns encoder and
 * trackIndex; start, queueFrame and setEndOfStream then forward to that encoder, and stop detaches
 * the track from the muxer. Each forwarding method does nothing when encoder is null.
 */
package com.pili.pldroid.streaming.av;

import android.media.MediaCodec;
import android.util.Log;

import com.pili.pldroid.streaming.av.common.PLAVFrame;
import com.pili.pldroid.streaming.av.encoder.Encoder;
import com.pili.pldroid.streaming.av.encoder.PLAACEncoder;
import com.pili.pldroid.streaming.av.muxer.Muxer;

public abstract class MediaTrack implements Muxer.FrameSink {
    public Muxer muxer;
    public Encoder encoder;

    public int trackIndex;
    public volatile boolean running = false;

    public MediaTrack(Muxer muxer) {
        this.muxer = muxer;
    }

    public void start(){
        if(encoder != null){
            encoder.start();
        }
    }

    /**
     * Uses trackIndex, so the subclass must have set it. Each of the two steps is skipped when its
     * object is null.
     */
    public void stop () {
        if(muxer != null){
            muxer.removeTrack(trackIndex);
        }
        if(encoder != null){
            encoder.stop();
        }
    }

    /**
     * Returns the encoder's underlying codec only when it is a MediaCodec. Any other codec type is
     * logged and gives null, so callers that start or dequeue from the result need a
     * MediaCodec-backed encoder.
     */
    public MediaCodec getMediaCodec(){
        if(encoder.getCodec() instanceof MediaCodec){
            return (MediaCodec) encoder.getCodec();
        }
        else {
            Log.e("Encoder","error, it's not a MediaCodec");
            return null;
        }
    }

    public PLAACEncoder getAacEncoder(){
        if(encoder.getCodec() instanceof PLAACEncoder){
            return (PLAACEncoder) encoder.getCodec();
        } else {
            Log.e("Encoder", "error, it's not a PLAACEncoder");
            return null;
        }
    }

    public PLAVFrame getFrame(){
        if(encoder != null) {
            return encoder.getFrame();
        }
        else{
            return null;
        }
    }

    public void setParameter(int param){
        if(encoder != null){
            encoder.setParameter(param);
        }
    }

    /**
     * Drains encoder output into the muxer and passes end through. MicrophoneTransfer calls it
     * with true once its end-of-stream input has been queued.
     */
    public void setEndOfStream(boolean end){
        if(encoder != null){
            encoder.drain(muxer, end);
        }
    }

    /**
     * The two-argument form implements Muxer.FrameSink. Both overloads hand the frame to the
     * encoder unchanged.
     */
    @Override
    public void queueFrame(PLAVFrame frame, int type){
        if(encoder != null){
            encoder.queueFrame(frame, type);
        }
    }

    public void queueFrame(PLAVFrame frame){
        if(encoder != null){
            encoder.queueFrame(frame);
        }
    }
}
