package com.selvolor.reminder.clock;

/**
 * UTF-8 length computation and helpers for incomplete byte sequences.
 */
public abstract class Utf8 {

    public static final Utf8Strategy decoder;

    static {
        // Strategy 1 needs both unsafe array and buffer access and is never chosen on Android.
        // Otherwise strategy 0 is used.
        decoder =
                (MemoryAccess.unsafeArraysAvailable && MemoryAccess.unsafeBuffersAvailable && !PlatformCheck.isAndroid())
                        ? new Utf8Strategy(1)
                        : new Utf8Strategy(0);
    }

    /**
     * Packs the trailing bytes of an incomplete UTF-8 sequence ending at {@code limit} into a
     * state value, or returns -1 if they are malformed.
     */
    public static int decodeTrailing(int i, byte[] bytes, int limit) {
        // i is one past the lead byte. limit - i must be 0, 1 or 2, or an AssertionError is
        // thrown.
        byte b1 = bytes[i - 1];
        switch (limit - i) {
            case 0:
                // Bytes are compared as signed values, so (byte) 0xF4 is the upper bound.
                if (b1 > (byte) 0xF4) {
                    return -1;
                }
                return b1;
            case 1:
                return combineTwoBytes(b1, bytes[i]);
            case 2:
                return combineThreeBytes(b1, bytes[i], bytes[i + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure-ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            int c = sequence.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 when c > 0x7f and 0 otherwise; for example, c = 0xE9 adds
                // 1 byte.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }

        // Extra bytes are only ever added, so a total below the UTF-16 length means int wrapped.
        // Adding 2^32 shows the true length.
        if (utf8Length < utf16Length) {
            // Check if we just overflowed (overflow occurred if we have an integer overflow).
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    private static int encodedLengthGeneral(String sequence, int start) {
        int cpl = sequence.length();
        int i = start;
        int charCount = 0;
        for (; i < cpl; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                charCount += (0x7f - c) >>> 31; // branch free!
            } else {
                // Chars from 0x800 need 3 bytes, which is 2 more than already counted. A surrogate
                // pair is 2 chars and 4 bytes, so it also adds 2 and skips the low half.
                charCount += 2;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    // Check that we have a well-formed surrogate pair.
                    int cp = Character.codePointAt(sequence, i);
                    // A lone or reversed surrogate yields a code point below 0x10000 and throws.
                    if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        throw new UnpairedSurrogateException(i, cpl);
                    }
                    i++;
                }
            }
        }
        return charCount;
    }

    public static int combineTwoBytes(int zeroByte, int oneByte) {
        // Bytes are compared as signed values. Each accepted byte is XORed in 8 bits higher than
        // the previous one.
        if (zeroByte <= (byte) 0xF4 && oneByte <= (byte) 0xBF) {
            return zeroByte ^ (oneByte << 8);
        }
        return -1;
    }

    public static int combineThreeBytes(int zeroByte, int oneByte, int twoByte) {
        if (zeroByte <= (byte) 0xF4
                && oneByte <= (byte) 0xBF
                && twoByte <= (byte) 0xBF) {
            return zeroByte ^ (oneByte << 8) ^ (twoByte << 16);
        }
        return -1;
    }
}
