/*
 * Hashes a string's UTF-8 bytes with SHA-1 or MD5 and returns hex text. sha1 gives 40 uppercase
 * characters through toHexUpper and byteToHex, while md5 builds 32 lowercase characters inline.
 */
package app.device

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Hasher {
  /**
   * digest plain text.
   *
   * @param plainText plain text
   * @return digest
   * @throws NoSuchAlgorithmException exception
   */
  @Throws(NoSuchAlgorithmException::class)
  fun sha1(plainText: String): String {
    val digest = MessageDigest.getInstance("SHA-1")
    val data = digest.digest(plainText.toByteArray())
    return toHexUpper(data)
  }

  private fun toHexUpper(byteArray: ByteArray): String {
    val result = CharArray(byteArray.size * 2)
    var i = 0
    // Each pass fills two chars from byte i/2, so i walks the output while i/2 walks the input.
    while (i < result.size) {
      val hex = byteToHex(byteArray[i / 2])
      result[i] = hex[0]
      result[i + 1] = hex[1]
      i += 2
    }
    val r = String(result)
    return r.uppercase()
  }

  private fun byteToHex(b: Byte): CharArray {
    // %x on a Byte prints negatives as unsigned, so -1 gives "ff"; 10 gives the single char "a",
    // which is padded to "0a".
    val tmp = String.format("%x", b)
    val chars = tmp.toCharArray()
    val chars2 = CharArray(2)
    if (chars.size == 2) {
      return chars
    } else if (chars.size == 1) {
      chars2[0] = '0'
      chars2[1] = chars[0]
      return chars2
    }
    return chars2
  }

  @Throws(NoSuchAlgorithmException::class)
  fun md5(str: String): String {
    val digest = MessageDigest.getInstance("MD5")
    digest.update(str.toByteArray())
    val messageDigest = digest.digest()
    // Create Hex String
    val hexString = StringBuilder(messageDigest.size * 2)
    for (b in messageDigest) {
      // Masking to 0..255 and padding values up to 0xf keeps two digits per byte, so 5 becomes
      // "05".
      val i = b.toInt() and 0xff
      if (i <= 0xf) {
        hexString.append(0)
      }
      hexString.append(Integer.toHexString(i))
    }
    return hexString.toString()
  }
}
