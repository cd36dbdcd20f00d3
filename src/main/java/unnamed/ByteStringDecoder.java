/*
 * Builds decodedText once, when the class loads, from a table of byte deltas: the start value,
 * read position and length come from constants and one table entry, then each delta is added to a
 * running value.
 */
package unnamed;

public final class ByteStringDecoder
{
  private static final byte[] encoded = { 54, 42, 103, 42, 12, 0, -4, -54, -11, 0, 52, 12, -3, 0, -7, -2, 17, -11, 6, -1, 5, -69, 59, 10, -11, 1, -8, -51, 65, 3, -11, -56, 68, -14, 13, 4, -13, -6, 2, 14, -69, 51, 18, -11, 16 };
  public static String decodedText;

  // Rebuilds the text by adding each stored delta to a running byte value.
  static
  {
    byte multiplier;
    multiplier = encoded[5];
    int length = 42 - 2 * multiplier;
    int readPos = 4 - 2 * multiplier;
    int writePos = 0;
    byte[] enc = encoded;
    int value = 104 + 3 * multiplier;
    byte[] byteArray = new byte[length];
    int end = length - 1;
    while (true) {
      byteArray[writePos] = (byte)value;
      // The last value is written before the loop stops, so length bytes are stored but only
      // length - 1 deltas are read.
      if (writePos++ == end)
        break;
      value += enc[readPos];
      readPos++;
    }
    // The hibyte constructor sets the upper 8 bits of every char to 0, giving one char per stored
    // byte.
    decodedText = new String(byteArray, 0);
  }
}
