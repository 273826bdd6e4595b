/*
 * Encrypts and decrypts strings with a symmetric Cipher and turns strings into, and back from,
 * token-keyed decimal digit forms. Every cipher name, key, IV, session offset and default result
 * comes from the static string table, which the static block fills once before any method can run.
 * encrypt and decrypt build a SecretKeySpec and an IvParameterSpec from table entries, run the
 * Cipher, and use Base64 between text and bytes. checksum and unscramble both start from the sum
 * of the token's bytes. That sum can grow by a number parsed from the table. They then add it to,
 * or subtract it from, each byte or digit together with its index.
 */
package app.network;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    /**
     * Filled only by the static initializer; each index is given its role by the method that reads
     * it, and encrypt and decrypt use separate entries for key, IV and cipher name.
     */
    public static final String[] strings;

    /**
     * Returns the Base64 text of the cipher output, or strings[8] unchanged when key setup, cipher
     * lookup or encryption throws, so that value is the only sign of failure.
     */
    public static String encrypt(String plainData) {
        String response = strings[8];
        try {
            // Key and IV bytes come from String.getBytes with the platform default charset, so
            // their encoded lengths must match what the chosen cipher accepts.
            SecretKeySpec secretKeySpecification = new SecretKeySpec(strings[7].getBytes(), strings[2]);
            Cipher cipher = Cipher.getInstance(strings[1]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpecification, new IvParameterSpec(strings[10].getBytes()));
            // Base64.DEFAULT wraps long output with line breaks and ends it with a newline, so
            // receivers must accept that form.
            response = Base64.encodeToString(cipher.doFinal(plainData.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
        }
        return response;
    }

    /**
     * Example with PreferenceKeys.flag 0: token "AB" sums to 65+66=131, and data "ab" gives
     * 97+131+0=228 and 98+131+1=230. The builder then reads "228230" and the last character is
     * dropped, returning "22823". Data must be non-empty, because an empty builder makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public static String checksum(String token, String data, boolean session) {
        byte[] bytes = data.getBytes();
        StringBuilder checksum = new StringBuilder();
        // When the flag is nonzero, each loop below stops after its first pass, so only the first
        // token byte and the first data byte count.
        int flag = PreferenceKeys.flag;
        int cs = 0;

        byte[] array = token.getBytes();
        int length = array.length;
        int index = 0;

        while (index < length) {
            // Java bytes are signed, so any byte above 127 lowers the sum instead of raising it.
            cs += array[index];
            index++;

            if (flag != 0) {
                break;
            }
        }
        if (session) {
            // A non-numeric table entry makes Integer.parseInt throw NumberFormatException out of
            // this method.
            cs += Integer.parseInt(strings[9]);
        }

        for (int i = 0; i < bytes.length; i++) {
            checksum.append((bytes[i] + cs) + i);
            // Appending the empty string adds nothing, so the numbers run together with no
            // separator between them.
            checksum.append("");
            if (flag != 0) {
                break;
            }
        }
        
        String resultChecksum = checksum.toString();
        return resultChecksum.substring(0, resultChecksum.length() - 1);
    }
    
    /**
     * split("") yields one-character pieces, so every character of data must be a decimal digit or
     * Integer.parseInt throws. Example: a key of 131 and the digit "5" at index 0 give
     * 5-131-0=-126, which is kept as the byte -126.
     */
    public static String unscramble(String token, String data, boolean session) {
        String[] stringArray = data.split("");
        int flag = PreferenceKeys.flag;
        byte[] d = new byte[stringArray.length];

        int secretKey = 0;

        byte[] array = token.getBytes();
        int length = array.length;
        int i = 0;

        while (i < length) {
            secretKey += array[i];
            i++;

            if (flag != 0) {
                break;
            }
        }
        if (session) {
            secretKey += Integer.parseInt(strings[4]);
        }

        i = 0;
        while (true) {
        	if (i < stringArray.length) {
                // The cast keeps only the low 8 bits of the difference.
                d[i] = (byte) ((Integer.parseInt(stringArray[i]) - secretKey) - i);
                i++;
                
                if (flag != 0) {
                	break;
                }
        	} else {
        		break;
        	}
        }

        // The bytes are read back with the platform default charset.
        return new String(d);
    }

    /**
     * Base64-decodes the input and decrypts it. Any failure, including malformed Base64, a wrong
     * key or bad padding, returns strings[5] instead of throwing.
     */
    public static String decrypt(String encryptedData) {
        String resultEncryptedData = strings[5];
        try {
            byte[] bytes = Base64.decode(encryptedData, Base64.DEFAULT);
            SecretKeySpec secretKeySpecification = new SecretKeySpec(strings[11].getBytes(), strings[6]);
            Cipher cipher = Cipher.getInstance(strings[3]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpecification, new IvParameterSpec(strings[0].getBytes()));
            resultEncryptedData = new String(cipher.doFinal(bytes));
        } catch (Exception ignored) {
        }
        return resultEncryptedData;
    }

    static {
        // decodes the XOR-obfuscated string table from two length-prefixed sources
        String[] decoded = new String[12];
        int decodedIndex = 0;
        String source = "";
        int sourceLength = 106;
        char partLength = 8;
        int partEnd = -1;
        boolean secondSource = false;

        // Each pass takes partLength characters starting just after the previous length character.
        // It XORs them with a repeating seven-value key, stores the result from a_2.g in the next
        // table slot, and then reads the next length from the character that follows.
        while (true) {
            int partStart = partEnd + 1;
            char[] chars = source.substring(partStart, partStart + partLength).toCharArray();
            int position = 0;
            do {
                int key;
                switch (position % 7) {
                case 0: key = 123; break;
                case 1: key = 25; break;
                case 2: key = 61; break;
                case 3: key = 126; break;
                case 4: key = 60; break;
                case 5: key = 53; break;
                default: key = 42; break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while (position < chars.length);

            decoded[decodedIndex++] = androidx.appcompat.graphics.drawable.a_2.g(chars);

            partEnd = partStart + partLength;
            if (partEnd < sourceLength) {
                partLength = source.charAt(partEnd);
                continue;
            }
            if (secondSource) {
                break;
            }
            // After the first source runs out, the loop resets its position and reads a second
            // source once, then stops.
            source = "";
            sourceLength = 24;
            partLength = 8;
            partEnd = -1;
            secondSource = true;
        }

        strings = decoded;
    }
}
