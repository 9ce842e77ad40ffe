/*
 * Hashes strings to hex text. md5 builds lowercase hex by hand, while sha1 hashes the UTF-8 bytes
 * and renders them through bytesToHex as uppercase. Both throw NoSuchAlgorithmException if no
 * provider offers the algorithm.
 */
package ad.log

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DigestUtil {

    private fun byteToHexChars(`val`: Byte): CharArray {
        var ret = CharArray(2)
        // %x on a Byte prints its unsigned 8-bit value, so -1 becomes "ff" and 10 becomes "a",
        // which is then padded to "0a".
        val realString = String.format("%x", `val`)
        val chars = realString.toCharArray()
        if (chars.size == 2) {
            ret = chars
        } else if (chars.size == 1) {
            ret[0] = '0'
            ret[1] = chars[0]
        }
        return ret
    }

    private fun bytesToHex(source: ByteArray): String {
        val ret = CharArray(source.size * 2)
        var idx = 0
        // i walks the output two slots at a time while idx walks the input one byte at a time.
        for (i in 0 until source.size * 2 step 2) {
            val tmp = byteToHexChars(source[idx++])
            ret[i] = tmp[0]
            ret[i + 1] = tmp[1]
        }
        return String(ret).toUpperCase()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5(str: String): String {
        val stringBuilder = StringBuilder()
        val mdInstance = MessageDigest.getInstance("MD5")
        mdInstance.update(str.toByteArray())
        val b = mdInstance.digest()//返回的是字节数组,1个字节是8位
        for (i in b) {
            // Masking maps, for example, byte -16 to 240, printed "f0", while byte 5 is printed as
            // "05".
            val j = i.toInt() and 0xff//byte byte之间进行位运算都会先自动转int
            if (j <= 0xf) {//不到两位16进制自动用0补充
                stringBuilder.append(0)
            }
            stringBuilder.append(Integer.toHexString(j))

        }
        return stringBuilder.toString()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha1(source: String) = bytesToHex(MessageDigest.getInstance("SHA-1").digest(source.toByteArray(Charset.forName("UTF-8"))))

}
