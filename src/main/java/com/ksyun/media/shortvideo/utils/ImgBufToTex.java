package com.ksyun.media.shortvideo.utils;

import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.ImgTexFrame;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;

/**
 *
 * 用于将ImgBufFrame的数据转为ImgTexFrame
 */
public class ImgBufToTex {
    public static final String TAG = "ImgBufToTex";
    public SinkPin<ImgBufFrame> mSinkPin;
    public ImgTexSrcPin mSrcPin;

    public ImgBufToTex(GLRender glRender) {
        mSinkPin = new ImgBufSinPin();
        mSrcPin = new ImgTexSrcPin(glRender);
        mSrcPin.setUseSyncMode(true);
    }

    public SinkPin<ImgBufFrame> getSinkPin() {
        return mSinkPin;
    }

    public class ImgBufSinPin extends SinkPin<ImgBufFrame> {
        @Override
        public void onFormatChanged(Object format) {
            if (!(format instanceof ImgBufFormat)) {
                throw new IllegalArgumentException("Must connect filter with ImgBufFormat!");
            }
        }

        @Override
        public void onFrameAvailable(ImgBufFrame frame) {
            if ((frame.flags & 4) != 0) {
                ImgBufFormat format = frame.format;
                ImgTexFormat texFormat = new ImgTexFormat(3, format.width, format.height);
                ImgTexFrame texFrame = new ImgTexFrame(texFormat, -1, null, frame.pts);
                texFrame.flags |= 4;
                mSrcPin.onFrameAvailable(texFrame);
            } else {
                int degrees = frame.format.orientation;
                degrees = (degrees % 360) == 0 ? 180 : (degrees % 360);
                degrees += 180;
                mSrcPin.updateYUVFrame(frame.buf, null, frame.format.width, frame.format.height, degrees, frame.pts);
            }
        }

        @Override
        public void onDisconnect(boolean recursive) {
            if (recursive) {
                mSrcPin.disconnect(true);
            }
        }
    }
}
