package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Contains Base64 encoding and decoding methods.
 */
public class Base64Codec {
    
    // The Base64 alphabet is standardized as follows in RFC3548 & RFC4648
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Maps a character code below 256 to its 6-bit value. Every character outside the alphabet,
     * '=' included, maps to -1.
     */
    private static byte[] decodeTable = new byte[256];

    // Builds the decoding table
    static {
        for (int i = 0; i < 256; i++) {
            decodeTable[i] = -1;
        }

        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }
    
    
    /** Base64编码
     * @param data Array of bytes to be encoded
     * @return Base64 encoded data
     */
    public static char[] encode(byte[] data) {
        // Four characters per started group of three bytes: 2 bytes give 4, 4 bytes give 8, and an
        // empty array gives 0.
        char[] out = new char[((data.length + 2) / 3) * 4];
        
        int outputIndex = 0;
        for (int byteIndex = 0; byteIndex < data.length;) {
            // first byte of the three
            int n = (data[byteIndex]) & 0xff;
            // n packs up to three bytes into 24 bits, with missing bytes left as zero.
            n <<= 8;
            
            // second byte of the three (if it exists)
            boolean hasSecond = byteIndex + 1 < data.length;
            if (hasSecond) {
                n |= (data[byteIndex + 1]) & 0xff;
            }
            n <<= 8;
            
            // third byte of the three (if it exists)
            boolean hasThird = byteIndex + 2 < data.length;
            if (hasThird) {
                n = n | (data[byteIndex + 2]) & 0xff;
            }
            
            // Seperate into the four 6-bit grouped, padding where bytes are missing
            out[outputIndex + 3] = alphabet[hasThird ? (n & 0x3f) : 64];
            n >>= 6;
            out[outputIndex + 2] = alphabet[hasSecond ? (n & 0x3f) : 64];
            n >>= 6;
            out[outputIndex + 1] = alphabet[(n & 0x3f)];
            n >>= 6;
            out[outputIndex + 0] = alphabet[(n & 0x3f)];

            byteIndex += 3;
            outputIndex += 4;
        }
        
        // Return the Base64 result
        return out;
    }


    /** Base 64解码
     * @param data Array of characters to decode
     * @return Decoded data as array of bytes
     */
    public static byte[] decode(char[] data) {
        int tempLen = data.length;
        
        // Characters outside the Base64 alphabet (including padding) are ignored
        for (int ix = 0; ix < data.length; ix++) {
            // Counts only decodable characters, so len matches what the second loop writes. Codes
            // above 0xff are tested first, which keeps the table index in range.
            if ((data[ix] > 0xff) || decodeTable[data[ix]] < 0) {
                tempLen--;
            }
        }

        // 计算输出数据的长度（3Bytes左右）
        int len = (tempLen / 4) * 3;

        // A trailing group of 3 or 2 characters yields 2 or 1 more bytes
        int mod = tempLen % 4;
        
        // Each 4 characters give 3 bytes. "TWE=" has 3 counted characters, so len is 0 + 2 = 2. A
        // single leftover character carries only 6 bits and adds nothing.
        if (mod == 3) {
            len += 2;
        }
        
        if (mod == 2) {
            len++;
        }
        
        int idx = 0;
        int bitBuf = 0;
        int bitCnt = 0;
        byte[] out = new byte[len];
        
        // Convert the Base64 String back into 8 bit data
        for (int ix = 0; ix < data.length; ix++) {
            byte c = (data[ix] > 0xff) ? -1 : decodeTable[data[ix]];
            if (c >= 0) {
                bitBuf = (bitBuf << 6) | c;
                bitCnt += 6;
                
                // If we've read all the bits for a character.. cache it
                // 如果满足条件，则将缓存的二进制字符插入数组
                if (bitCnt >= 8) {
                    bitCnt -= 8;
                    // Only the low bitCnt + 8 bits (at most 14) are read, so older bits shifted
                    // out of the int are never needed.
                    out[idx++] = (byte) ((bitBuf >> bitCnt) & 0xff);
                }
            }
        }
        
        // Check that the computed length matches the bytes written
        if (idx != out.length) {
            // Reachable only if the counting loop and this loop disagree about which characters
            // are skipped.
            throw new Error("Miscalculated data length (wrote " + idx +
                " instead of " + len + ")");
        }
        
        // Return the decoded Base64 data
        return out;
    }


    /** 文件数据读取
     */
    private static byte[] readFileBytes(File sourceFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            FileInputStream fileAsInputFileStream = new FileInputStream(sourceFile);
            InputStream batchIn = new BufferedInputStream(fileAsInputFileStream);
            byte[] buffer = new byte[16 * 1024];
            int numReadBytes;
            // Copy the data from input (batchIn) to output (baos)
            while ((numReadBytes = batchIn.read(buffer)) != -1) {
                if (numReadBytes > 0) {
                    baos.write(buffer, 0, numReadBytes);
                }
            }
            batchIn.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }


    /** 文件数据读取
     */
    private static char[] readFileChars(File sourceFile) {
        CharArrayWriter caw = new CharArrayWriter();
        try {
            FileReader fileAsInputFileStream = new FileReader(sourceFile);
            Reader batchIn = new BufferedReader(fileAsInputFileStream);
            char[] buffer = new char[16 * 1024];
            int numReadChars;
            // Copy the data from input (batchIn) to output (caw)
            while ((numReadChars = batchIn.read(buffer)) != -1) {
                if (numReadChars > 0) {
                    caw.write(buffer, 0, numReadChars);
                }
            }
            batchIn.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return caw.toCharArray();
    }


    /** 文件数据写入
     */
    private static void writeFileBytes(File targetFile, byte[] data) {
        try {
            FileOutputStream byteOutputStream = new FileOutputStream(targetFile);
            OutputStream batchOut = new BufferedOutputStream(byteOutputStream);
            
            batchOut.write(data);
            batchOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 文件数据写入
     */
    private static void writeFileChars(File targetFile, char[] data) {
        try {
            FileWriter charOutputStream = new FileWriter(targetFile);
            Writer batchOut = new BufferedWriter(charOutputStream);

            batchOut.write(data);
            batchOut.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
