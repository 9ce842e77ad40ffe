/*
 * Builds a message's wire bytes in a growable little-endian byte array and copies them to a
 * DataOutputStream. writeTo resets the write position, lets the subclass fill the header and then
 * the body through the typed write methods, and flushes only the bytes written so far. The array
 * is kept between calls, so a buffer grown for one message stays large for later ones. send queues
 * the object itself with KlogManager rather than any bytes.
 */
package app.cyrevel;

import androidx.annotation.NonNull;

import com.google.flatbuffers.Table;

import app.klog.KlogManager;
import app.klog.KlogMessage;
import app.klog.KlogPayloadWriter;

import app.util3.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Klog 消息写入抽象
 */
public abstract class BaseMessage extends Table implements KlogPayloadWriter, KlogMessage {

    public static final String TAG = "KLOG_MESSAGE";

    /**
     * Starts at 1024 bytes and only grows; position counts the valid bytes at its front.
     */
    public byte[] buffer = new byte[1024];
    public int position;

    private void reset() {
        position = 0;
    }

    public static final int ALIGN_SIZE = 8;

    /**
     * Each byte becomes 32 characters. A negative byte such as -1 gives Integer's sign-extended
     * string of 32 ones. A byte of 5 gives "101", which is read as the decimal number 101 and
     * zero-padded to 32 digits.
     */
    private void dumpBuffer() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < position; i++) {
            byte x = buffer[i];
            String bs = Integer.toBinaryString(x);
            if (bs.length() == 32) {
                builder.append(bs).append(" ");
            } else {
                builder.append(String.format("%032d ", Integer.parseInt(bs)));
            }
        }
        Logger.debugTagged(TAG, "buffer=[%s]", builder.toString());
    }

    /**
     * 写入消息
     *
     * @param stream DataOutputStream 输出流
     * @throws IOException 输入输出异常
     */
    @Override
    public void writeTo(@NonNull DataOutputStream stream) throws IOException {
        // Resetting first makes a repeated writeTo overwrite from index 0 instead of appending
        // after the previous message.
        reset();
        writeHeader();
        writeBody();
        flushTo(stream);
        Logger.debugTagged(TAG, "write msg:%s", this);
    }

    public abstract void writeHeader();

    public abstract void writeBody();

    public void writeByte(byte x) {
        putNumber(position, x, Byte.BYTES);
        position += Byte.BYTES;
    }

    public void writeShort(short x) {
        putNumber(position, x, Short.BYTES);
        position += Short.BYTES;
    }

    public void writeInt(int x) {
        putNumber(position, x, Integer.BYTES);
        position += Integer.BYTES;
    }

    public void writeLong(long x) {
        putNumber(position, x, Long.BYTES);
        position += Long.BYTES;
    }

    public void writeDouble(double d) {
        writeLong(Double.doubleToLongBits(d));
    }

    public void writeBytes(byte[] bytes) {
        putBytes(position, bytes, bytes.length);
        position += bytes.length;
    }

    /**
     * Only the low four bytes of the long are kept, so 4294967295 is written as ff ff ff ff.
     */
    public void writeUnsignedInt(long x) {
        putNumber(position, x, Integer.BYTES);
        position += Integer.BYTES;
    }

    private void putBytes(int s, byte[] bytes, int length) {
        int len = buffer.length;
        while (s + length > len) {
            len += len / 2;
            buffer = Arrays.copyOf(buffer, len);
            Logger.debugTagged(TAG, "expand buffer:%d ", len);
        }
        for (int i = 0; i < length; i++) {
            buffer[s++] = bytes[i];
        }
    }

    // 按小端序写入数值的低 l 个字节
    private void putNumber(int s, long v, int l) {
        int len = buffer.length;
        // Grows by half until the write fits, for example 1024 to 1536 to 2304, copying the old
        // contents each time.
        while (s + l > len) {
            len += len / 2;
            buffer = Arrays.copyOf(buffer, len);
            Logger.debugTagged(TAG, "expand buffer:%d ", len);
        }
        for (int i = 0; i < l; i++) {
            buffer[s++] = (byte) (v >> (i * Byte.SIZE));
        }
    }

    public void send() {
        Logger.debugTagged(TAG, "send msg:%s", this);
        KlogManager.getInstance().enqueue(this);
    }

    private void flushTo(DataOutputStream stream) throws IOException {
        stream.write(buffer, 0, position);
    }
}
