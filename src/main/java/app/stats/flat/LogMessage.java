/*
 * Base for log records queued to KlogManager by send. writeTo resets the write position and lets
 * the subclass append its header and body through the put methods. It then writes bytes 0 up to
 * position to the stream. The put methods store values little-endian in a byte array that grows on
 * demand, and one instance keeps that array across writes.
 */
package app.stats.flat;

import androidx.annotation.NonNull;

import com.google.flatbuffers.Table;

import app.klog.KlogManager;
import app.klog.KlogMessage;
import app.core.AppLog;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class LogMessage extends Table implements KlogMessage {
    private static final String TAG = "KLOG_MESSAGE";
    private static final int HEADER_SIZE = 8;

    public byte[] buffer = new byte[1024];
    private int position;

    private void reset() {
        position = 0;
    }

    /**
     * Debug dump of the written bytes as 32-digit binary. toBinaryString sign-extends, so byte -1
     * gives 32 ones directly. Byte 5 gives "101", which is reparsed as the decimal 101 and
     * zero-padded to 32 characters.
     */
    private void logBuffer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < position; ++i) {
            String str = Integer.toBinaryString(buffer[i]);
            if (str.length() == 32) {
                sb.append(str).append(" ");
            } else {
                sb.append(String.format("%032d ", Integer.parseInt(str)));
            }
        }

        AppLog.debugFormat(TAG, "buffer=[%s]", sb.toString());
    }

    /**
     * Grows by half until index + numBytes fits: 1024 becomes 1536, then 2304. Bytes are stored
     * lowest first, so the int 0x01020304 lands as 04 03 02 01.
     */
    private void putNumber(int index, long value, int numBytes) {
        int total = buffer.length;
        while (index + numBytes > total) {
            total += (total / 2);
            buffer = Arrays.copyOf(buffer, total);
            AppLog.debugFormat(TAG, "expand buffer:%d ", total);
        }
        for (int i = 0; i < numBytes; ++i, ++index) {
            buffer[index] = (byte) (value >> (i * 8));
        }
    }

    private void putBytesAt(int index, byte[] value, int numBytes) {
        int total = buffer.length;
        while (index + numBytes > total) {
            total += (total / 2);
            buffer = Arrays.copyOf(buffer, total);
            AppLog.debugFormat(TAG, "expand buffer:%d ", total);
        }
        for (int i = 0; i < numBytes; ++i, ++index) {
            buffer[index] = value[i];
        }
    }

    private void writeBuffer(DataOutputStream out) throws IOException {
        out.write(buffer, 0, position);
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        reset();
        writeHeader();
        writeBody();
        writeBuffer(out);
        AppLog.debugFormat(TAG, "write msg:%s", this);
    }

    /**
     * The byte is sign-extended to long, but only its low 8 bits are stored.
     */
    public void putByte(byte msg) {
        putNumber(position, msg, 1);
        position += 1;
    }

    public void putByteArray(byte[] msg) {
        putBytesAt(position, msg, msg.length);
        position += msg.length;
    }

    /**
     * Stores the 8 IEEE 754 bits from doubleToLongBits, little-endian like putLong.
     */
    public void putDouble(double value) {
        putLong(Double.doubleToLongBits(value));
    }

    public void putInt(int value) {
        putNumber(position, value, 4);
        position += 4;
    }

    public void putLong(long value) {
        putNumber(position, value, 8);
        position += 8;
    }

    public void putShort(short value) {
        putNumber(position, value, 2);
        position += 2;
    }

    public void putUnsignedInt(long value) {
        putNumber(position, value, 4);  // only the low 4 bytes are written
        position += 4;
    }

    public void send() {
        AppLog.debugFormat(TAG, "send msg:%s", this);
        KlogManager.getInstance().enqueue(this);
    }

    public abstract void writeHeader();

    public abstract void writeBody();
}
