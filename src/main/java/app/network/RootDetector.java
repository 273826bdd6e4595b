package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

public final class RootDetector {
    public static final String[] strings;
    public static final String[] appPackages;
    public static final String[] filePaths;
    public static final String[] processNames;

    static {
        // Splits the packed data into length-prefixed chunks and XOR-decodes each one
        String[] strArr = new String[50];
        String str = "";
        int limit = 753;
        int end = -1;
        char chunkLength = '\u0004';
        int count = 0;
        outer:
        while (true) {
            int start = end + 1;
            String chunk = str.substring(start, start + chunkLength);
            int pass = -1;
            while (true) {
                char[] charArray = chunk.toCharArray();
                int length = charArray.length;
                int index;
                int decode;
                if (length <= 1) {
                    index = 0;
                    decode = 1;
                } else {
                    index = 0;
                    decode = 0;
                }
                while (true) {
                    if (decode != 0) {
                        int next = index;
                        while (true) {
                            char c = charArray[index];
                            int keyIndex = next % 7;
                            charArray[index] = (char) (c ^ (keyIndex != 0
                                    ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? keyIndex != 4 ? keyIndex != 5 ? 78 : 32 : 81 : 118 : 122 : 14
                                    : 36));
                            next++;
                            if (length != 0) {
                                break;
                            }
                            index = length;
                        }
                        index = next;
                        decode = 0;
                        continue;
                    }
                    if (length <= index) {
                        String decoded = androidx.appcompat.graphics.drawable.a_2.g(charArray);
                        int nextEnd;
                        if (pass != 0) {
                            int newCount = count + 1;
                            strArr[count] = decoded;
                            end = start + chunkLength;
                            if (end < limit) {
                                chunkLength = str.charAt(end);
                                count = newCount;
                                continue outer;
                            }
                            str = "";
                            limit = 9;
                            nextEnd = -1;
                            chunkLength = '\u0004';
                            count = newCount;
                        } else {
                            int newCount = count + 1;
                            strArr[count] = decoded;
                            nextEnd = start + chunkLength;
                            if (nextEnd >= limit) {
                                strings = strArr;
                                appPackages = new String[]{strings[6], strings[23], strings[37], strings[44], strings[25], strings[15], strings[26], strings[4], strings[20], strings[1], strings[7], strings[24], strings[10], strings[17], strings[34]};
                                filePaths = new String[]{strings[32], strings[42], strings[14], strings[30], strings[38], strings[28], strings[29], strings[11], strings[12], strings[27], strings[33], strings[18], strings[45], strings[0]};
                                processNames = new String[]{strings[22], strings[35], strings[19], strings[40], strings[41], strings[8], strings[16]};
                                break outer;
                            }
                            chunkLength = str.charAt(nextEnd);
                            count = newCount;
                        }
                        start = nextEnd + 1;
                        chunk = str.substring(start, start + chunkLength);
                        pass = 0;
                        break;
                    }
                    decode = 1;
                }
            }
        }
    }

    public static boolean isRooted(Context context) {
        try {
            List<String> arrayList = new ArrayList<>(Arrays.asList(appPackages));
            PackageManager packageManager = context.getPackageManager();
            try {
                boolean found = false;
                for (String packageInfo : arrayList) {
                    try {
                        packageManager.getPackageInfo(packageInfo, 0);
                        found = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        // package not installed
                    }
                }
                if (found) {
                    return true;
                }
                try {
                    String str = strings[46];
                    String[] strArr = filePaths;
                    int length2 = strArr.length;
                    boolean fileFound = false;
                    for (int i = 0; i < length2; i++) {
                        if (new File(strArr[i], str).exists()) {
                            fileFound = true;
                        }
                    }
                    if (fileFound) {
                        return true;
                    }
                    boolean detected;
                    try {
                        String str2 = strings[9];
                        String[] strArr2 = filePaths;
                        int length3 = strArr2.length;
                        found = false;
                        for (int i2 = 0; i2 < length3; i2++) {
                            if (new File(strArr2[i2], str2).exists()) {
                                found = true;
                            }
                        }
                        if (found || hasSuspiciousMount() || hasSuspiciousProcess()) {
                            detected = true;
                        } else {
                            detected = false;
                        }
                        if (detected) {
                            return true;
                        }
                        String str3 = Build.TAGS;
                        try {
                            if (str3 != null) {
                                try {
                                    detected = str3.contains(strings[47]);
                                } catch (NoSuchElementException e) {
                                    try {
                                        throw e;
                                    } catch (NoSuchElementException e2) {
                                        throw e2;
                                    }
                                }
                            } else {
                                detected = false;
                            }
                            if (detected || hasSuBinary()) {
                                fileFound = true;
                            }
                            return fileFound;
                        } catch (NoSuchElementException e) {
                            throw e;
                        }
                    } catch (NoSuchElementException e) {
                        throw e;
                    }
                } catch (NoSuchElementException e) {
                    throw e;
                }
            } catch (NoSuchElementException e) {
                throw e;
            }
        } catch (NoSuchElementException e) {
            throw e;
        }
    }

    public static boolean hasSuBinary() {
        Process process = null;
        boolean hasOutput;
        try {
            process = Runtime.getRuntime().exec(new String[]{strings[2], strings[5]});
            hasOutput = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
        process.destroy();
        return hasOutput;
    }

    public static boolean hasSuspiciousProcess() {
        String[] strArr = strings;
        int flag = PreferenceKeys.flowState;
        String[] lines = null;
        try {
            InputStream inputStream = Runtime.getRuntime().exec(strArr[3]).getInputStream();
            if (inputStream != null) {
                lines = new Scanner(inputStream).useDelimiter(strArr[39]).next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }
        int i = 0;
        if (lines == null) {
            return false;
        }
        int length = lines.length;
        int lineIndex = 0;
        boolean found = false;
        while (lineIndex < length) {
            String[] split = lines[lineIndex].split(" ");
            if (split.length >= 4) {
                String str = split[1];
                String str2 = split[3];
                String[] strArr3 = processNames;
                int length2 = strArr3.length;
                int nameIndex = 0;
                while (nameIndex < length2) {
                    if (str.equalsIgnoreCase(strArr3[nameIndex])) {
                        String[] split2 = str2.split("");
                        int length3 = split2.length;
                        do {
                            if (i >= length3) {
                                break;
                            }
                            if (split2[i].equalsIgnoreCase(strArr[36])) {
                                found = true;
                                if (flag == 0) {
                                    break;
                                }
                            }
                            i++;
                        } while (flag == 0);
                    }
                    nameIndex++;
                    if (flag != 0) {
                        break;
                    }
                    i = 0;
                }
            }
            lineIndex++;
            if (flag != 0) {
                break;
            }
            i = 0;
        }
        return found;
    }

    public static boolean hasSuspiciousMount() {
        int flag = PreferenceKeys.flowState;
        HashMap<String, String> hashMap = new HashMap<>();
        String[] strArr = strings;
        hashMap.put(strArr[43], "");
        hashMap.put(strArr[13], "");
        String[] lines = null;
        try {
            InputStream inputStream = Runtime.getRuntime().exec(strArr[21]).getInputStream();
            if (inputStream != null) {
                lines = new Scanner(inputStream).useDelimiter(strArr[31]).next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            // no output: treated as not found
        }
        int i = 0;
        if (lines == null) {
            return false;
        }
        int length = lines.length;
        boolean found = false;
        while (i < length) {
            String str = lines[i];
            for (String str2 : hashMap.keySet()) {
                if (str.contains(str2) && str.contains("" + hashMap.get(str2) + "")) {
                    found = true;
                }
                if (flag != 0) {
                    break;
                }
            }
            i++;
            if (flag != 0) {
                return found;
            }
        }
        return found;
    }

    public static boolean hasVpnInterface() {
        List<String> arrayList = new ArrayList<>();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) {
                    arrayList.add(networkInterface.getName());
                }
            }
        } catch (Exception e) {
            // keep the interfaces collected before the failure
        }
        return arrayList.contains(strings[48]) || arrayList.contains(strings[49]);
    }
}
