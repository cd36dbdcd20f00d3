/*
 * Checks a file whose path comes from a reflective call on the given Activity, and reports the
 * outcome as an int code. Every class and method name used, apart from close, is rebuilt at run
 * time by decode from encodedTable and then looked up and invoked by reflection. checkDevice
 * builds a reader on the path and moves it to a position computed from the reader's own length. It
 * then checks an 8-byte header by CRC32 and walks a counted list of entries, checking each entry's
 * header and name CRCs and the offsets they carry. Nested labeled blocks map each failed check to
 * its own return code, and each exit taken after the reader exists first invokes close on it.
 */
package unnamed;

import android.app.Activity;

import java.io.IOException;
import java.util.zip.CRC32;

public final class DeviceVerifier {
	/**
	 * decode builds each string from a run of consecutive entries, and several calls also pass
	 * single entries as its arguments, so changing any byte can change both the strings and the
	 * arguments.
	 */
	private static final byte encodedTable[] = { ' ', -106, -93, -88, -8, 1, 8, -22, '*', 11, 3, 20, -31, 22, 7, 13, -5, 11,
		3, -29, '1', -6, 6, -16, 22, 24, -7, 18, -5, 19, 2, -1, '\0', -49, ':',
		17, 4, 11, -10, 14, 11, -65, 26, '1', 4, 11, -10, 24, 1, -2, 14,
		-2, 18, -7, -3, 3, 12, -41, '<', '\0', -10, 19, -8, 1, 8, -12, 26,
		12, 8, 7, -4, 26, -16, -46, '@', 11, -60, ')', 20, 18, -5, 16, 3,
		-39, '\'', 5, 7, 19, 5, -40, '(', 8, -2, -8, 1, 8, -25, '4', -4,
		5, 18, -9, 5, 11 };

    // Returns 0 when every check passes, another code for the first failed check and 8 on an I/O error.
    public static int checkDevice(Activity activity)
        throws Throwable
    {
        // Holds the result of a no-argument method invoked reflectively on activity; it becomes
        // the first constructor argument of the reader.
        Object path;
        try {
            path = Class.forName(decode(74, encodedTable[27], encodedTable[5]))
                    .getMethod(decode(91, encodedTable[56], encodedTable[22]), null).invoke(activity, null);
        } catch (Throwable e) {
            // Reflection wraps the invoked method's exception, so its cause is rethrown. Only an
            // IOException cause becomes code 8, and any other cause leaves checkDevice. A failure
            // with no cause, such as a class that is not found, makes throw null raise
            // NullPointerException.
            try {
                throw e.getCause();
            } catch (IOException cause) {
                return 8;
            }
        }
        Object reader;
        // Only an IOException cause is caught by this outer try; any other cause propagates before
        // a reader exists, so there is nothing to close.
        try {
            try {
                Object[] args = new Object[2];
                args[1] = "r";
                args[0] = path;
                // Every reader call looks the class up again by passing decode these same three
                // arguments, so all of them must keep naming one class.
                reader = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]))
                        .getDeclaredConstructor(String.class, String.class).newInstance(args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (IOException e) {
            return 8;
        }
        // Keeps the first error thrown after the reader exists. Breaking out of failed closes the
        // reader and then rethrows it, so an IOException becomes 8 and anything else propagates.
        Throwable failure;
        failed: {
            long position;
            try {
                // The Long from a no-argument method on the reader, less 22, is the position
                // handed to the long-taking method next; a result under 22 gives a negative
                // position.
                position = (Long) Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]))
                        .getMethod(decode(encodedTable[97], encodedTable[14], encodedTable[27]), null)
                        .invoke(reader, null) - 22L;
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (Throwable cause) {
                    failure = cause;
                    break failed;
                }
            }
            try {
                Object[] args = {position};
                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                byte key = encodedTable[32];
                // position is boxed into args, and Method.invoke unboxes it for the long
                // parameter.
                readerClass.getMethod(decode(key, key, encodedTable[11]), long.class).invoke(reader, args);
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (Throwable cause) {
                    failure = cause;
                    break failed;
                }
            }
            // A broken label jumps to the code after its block, which closes the reader and
            // returns: headerMismatch gives 1, allChecked 0, entryMismatch 2, firstEntryMismatch
            // 3, entryOutOfOrder 5 and negativeOffset 6, while the plain break out of the loop
            // gives 7.
            headerMismatch: {
                allChecked: {
                    entryMismatch: {
                        firstEntryMismatch: {
                            entryOutOfOrder: {
                                negativeOffset: {
                                    // Any Throwable raised in this try is stored in failure,
                                    // whether or not it came from reflection, so the reader is
                                    // closed before the error is rethrown.
                                    try {
                                        // One CRC32 serves the whole walk. It is reset before each
                                        // entry's header but not before the name, so the name
                                        // check covers the 8 header bytes followed by the name
                                        // bytes.
                                        CRC32 crc = new CRC32();
                                        byte[] header = new byte[8];
                                        try {
                                            Object[] args = {header};
                                            Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                            byte lengthKey = encodedTable[6];
                                            byte offsetKey = encodedTable[5];
                                            readerClass.getMethod(decode(lengthKey, offsetKey, offsetKey | 0xe), byte[].class).invoke(reader, args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        // The CRC covers all 8 bytes of header after the byte[]
                                        // call; a mismatch with the constant gives code 1.
                                        crc.update(header);
                                        if (crc.getValue() != 2844092735L) {
                                            break headerMismatch;
                                        }
                                        short rawCount;
                                        try {
                                            Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                            byte lengthKey = encodedTable[84];
                                            byte offsetKey = encodedTable[5];
                                            rawCount = (Short) readerClass.getMethod(decode(lengthKey, offsetKey, offsetKey | 0xe), null).invoke(reader, null);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        // reverseBytes swaps the two bytes, so a raw 0x0300 gives
                                        // 3 entries. A swapped value with its top bit set is
                                        // negative, so the loop ends at once and the check returns
                                        // 0.
                                        int remaining = Short.reverseBytes(rawCount);
                                        try {
                                            // The int-taking method gets 6 here, and 20 and 12
                                            // inside the loop, between the reads whose results the
                                            // code uses.
                                            Object[] args = {6};
                                            Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                            byte offsetKey = encodedTable[32];
                                            readerClass.getMethod(decode(47, offsetKey, offsetKey | 0xf), int.class).invoke(reader, args);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        int rawOffset;
                                        try {
                                            rawOffset = (Integer) Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]))
                                                    .getMethod(decode(97, encodedTable[5], encodedTable[35]), null).invoke(reader, null);
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        // The swapped int widens to long with its sign kept, so a
                                        // value with the top bit set becomes a negative long for
                                        // the long-taking method.
                                        long offset = Integer.reverseBytes(rawOffset);
                                        int firstOffset;
                                        try {
                                            Object[] args = {offset};
                                            Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                            byte key = encodedTable[32];
                                            readerClass.getMethod(decode(key, key, encodedTable[11]), long.class).invoke(reader, args);
                                            // firstOffset stays -1 until a first entry is
                                            // accepted, which is how the loop tells the first
                                            // entry from the rest.
                                            firstOffset = -1;
                                        } catch (Throwable e) {
                                            throw e.getCause();
                                        }
                                        while (true) {
                                            // The post-decrement runs the body exactly remaining
                                            // times for a positive count. Running out of entries
                                            // with no failed check breaks allChecked, giving 0.
                                            if (remaining-- <= 0) {
                                                break allChecked;
                                            }
                                            try {
                                                Object[] args = {header};
                                                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                                byte lengthKey = encodedTable[6];
                                                byte offsetKey = encodedTable[5];
                                                readerClass.getMethod(decode(lengthKey, offsetKey, offsetKey | 0xe), byte[].class).invoke(reader, args);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            crc.reset();
                                            crc.update(header);
                                            // Every entry's 8 header bytes must match this one
                                            // constant; any entry that differs stops the walk with
                                            // code 2.
                                            if (crc.getValue() != 1388741895L) {
                                                break entryMismatch;
                                            }
                                            try {
                                                Object[] args = {20};
                                                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                                byte offsetKey = encodedTable[32];
                                                readerClass.getMethod(decode(47, offsetKey, offsetKey | 0xf), int.class).invoke(reader, args);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            short rawNameLength;
                                            try {
                                                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                                byte lengthKey = encodedTable[84];
                                                byte offsetKey = encodedTable[5];
                                                rawNameLength = (Short) readerClass.getMethod(decode(lengthKey, offsetKey, offsetKey | 0xe), null)
                                                        .invoke(reader, null);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            // A swapped length with its top bit set is negative,
                                            // so the allocation throws NegativeArraySizeException.
                                            // That is caught below and, not being an IOException,
                                            // propagates after close.
                                            byte[] name = new byte[Short.reverseBytes(rawNameLength)];
                                            try {
                                                Object[] args = {12};
                                                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                                byte offsetKey = encodedTable[32];
                                                readerClass.getMethod(decode(47, offsetKey, offsetKey | 0xf), int.class).invoke(reader, args);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            int rawEntryOffset;
                                            try {
                                                rawEntryOffset = (Integer) Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]))
                                                        .getMethod(decode(97, encodedTable[5], encodedTable[35]), null).invoke(reader, null);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            // Unlike the top-level offset, this stays an int, so
                                            // the signed comparisons below see it as negative when
                                            // its top bit is set.
                                            int entryOffset = Integer.reverseBytes(rawEntryOffset);
                                            try {
                                                Object[] args = {name};
                                                Class<?> readerClass = Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32]));
                                                byte lengthKey = encodedTable[6];
                                                byte offsetKey = encodedTable[5];
                                                readerClass.getMethod(decode(lengthKey, offsetKey, offsetKey | 0xe), byte[].class).invoke(reader, args);
                                            } catch (Throwable e) {
                                                throw e.getCause();
                                            }
                                            // There is no reset here, so value is the CRC of
                                            // header and name together.
                                            crc.update(name);
                                            long value = crc.getValue();
                                            // Worked case with firstOffset 100: an entry with one
                                            // of the three listed CRCs gives 5 at offset 80 and
                                            // passes at 120. An unlisted entry passes at 50,
                                            // breaks the loop for 7 at 200, and gives 6 at -4.
                                            // Because this tests the sign, a first entry whose own
                                            // offset is negative leaves firstOffset negative, and
                                            // the next entry is judged as a first entry again.
                                            if (firstOffset < 0L) {
                                                if (value != 3286905046L) {
                                                    break firstEntryMismatch;
                                                }
                                                firstOffset = entryOffset;
                                            } else if (value != 2305745111L && value != 4254087999L
                                                    && value != 3845907709L) {
                                                if (entryOffset < 0) {
                                                    break negativeOffset;
                                                }
                                                if (entryOffset > firstOffset) {
                                                    // An unlabeled break leaves only the while loop and
                                                    // lands on the close that returns 7.
                                                    break;
                                                }
                                            } else if (entryOffset < firstOffset) {
                                                break entryOutOfOrder;
                                            }
                                        }
                                    } catch (Throwable e) {
                                        failure = e;
                                        break failed;
                                    }
                                    // Reached only through the unlabeled break, since the loop has
                                    // no other normal exit. If close fails here or in any close
                                    // below, an IOException cause replaces the check's code with 8
                                    // and any other cause propagates.
                                    try {
                                        Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null)
                                                .invoke(reader, null);
                                        return 7;
                                    } catch (Throwable e) {
                                        try {
                                            throw e.getCause();
                                        } catch (IOException cause) {
                                            return 8;
                                        }
                                    }
                                }
                                try {
                                    Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null)
                                            .invoke(reader, null);
                                    return 6;
                                } catch (Throwable e) {
                                    try {
                                        throw e.getCause();
                                    } catch (IOException cause) {
                                        return 8;
                                    }
                                }
                            }
                            // Here the return follows the try, but a failed close still returns 8
                            // first.
                            try {
                                Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
                            } catch (Throwable e) {
                                try {
                                    throw e.getCause();
                                } catch (IOException cause) {
                                    return 8;
                                }
                            }
                            return 5;
                        }
                        try {
                            Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
                            return 3;
                        } catch (Throwable e) {
                            try {
                                throw e.getCause();
                            } catch (IOException cause) {
                                return 8;
                            }
                        }
                    }
                    try {
                        Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
                        return 2;
                    } catch (Throwable e) {
                        try {
                            throw e.getCause();
                        } catch (IOException cause) {
                            return 8;
                        }
                    }
                }
                // Only breaking allChecked, after every entry has passed, leads here to 0.
                try {
                    Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
                    return 0;
                } catch (Throwable e) {
                    try {
                        throw e.getCause();
                    } catch (IOException cause) {
                        return 8;
                    }
                }
            }
            try {
                Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
                return 1;
            } catch (Throwable e) {
                try {
                    throw e.getCause();
                } catch (IOException cause) {
                    return 8;
                }
            }
        }
        // Reached only by breaking failed. An IOException from close returns 8 before failure is
        // looked at.
        try {
            Class.forName(decode(-encodedTable[12], -encodedTable[101], encodedTable[32])).getMethod("close", null).invoke(reader, null);
        } catch (Throwable e) {
            try {
                throw e.getCause();
            } catch (IOException cause) {
                return 8;
            }
        }
        // Rethrowing failure maps an IOException to 8; any other Throwable leaves checkDevice to
        // its caller.
        try {
            throw failure;
        } catch (IOException e) {
            return 8;
        }
    }

	/**
	 * Returns 24 - count chars. The first is 115 - offset, and each next adds encodedTable[src] -
	 * 5 to the one before, with src starting at 101 - length and rising by one; count 21 gives 3
	 * chars and reads entries 101 - length and 102 - length. count must stay below 24, since 24
	 * gives an empty array that the first store overruns and more gives a negative size. src must
	 * stay inside the table.
	 */
	private static String decode(int length, int offset, int count) {
		byte decoded[] = new byte[24 - count];
		int cipher = 115 - offset;
		// src rises before its use and cipher is updated after the store, so the last char is
		// stored before any further read; a one-char result reads no table entry.
		for (int src = 100 - length, ptr = -1;;) {
			src++;
			// The byte cast wraps the running sum into -128..127, and String(byte[], 0) takes each
			// byte as an unsigned char code, so a wrapped -1 becomes char 255.
			decoded[++ptr] = (byte) cipher;
			if (ptr == decoded.length - 1)
				return new String(decoded, 0);
			cipher = encodedTable[src] + cipher - 5;
		}
	}
}
