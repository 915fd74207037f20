/*
 * Reads /proc/meminfo to estimate free and total memory in kB, and judges whether the free share
 * is at or below a given percentage.
 */
package app.util;

import app.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public class MemoryUtils {
    private static final String TAG = "MemoryUtils";

    /**
     * Returns {free, total} in kB, where free sums MemFree and every line containing Cached. The
     * result is {0, 0} when the file cannot be read or no total is found. Reading stops after
     * three matched lines.
     */
    public static int[] getSystemMemory() {
        int freeInKb = 0;
        int totalInKb = 0;
        int readInTimes = 0;
        try (BufferedReader memReader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            for (String line; (line = memReader.readLine()) != null; ) {
                if (line.contains("MemTotal")) {
                    readInTimes++;
                    totalInKb = ParseUtils.extractFirstInt(line, 0);
                } else if (line.contains("MemFree")) {
                    readInTimes++;
                    freeInKb += ParseUtils.extractFirstInt(line, 0);
                } else if (line.contains("Cached")) {
                    readInTimes++;
                    freeInKb += ParseUtils.extractFirstInt(line, 0);
                } else {
                    continue;
                }
                if (readInTimes == 3) {
                    break;
                }
            }
            if (totalInKb > 0) {
                LogUtil.info(TAG, "getSystemMemory avail=" + freeInKb + " in " + totalInKb);
                return new int[]{freeInKb, totalInKb};
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, e);
        }
        LogUtil.info(TAG, "getSystemMemory failure");
        return new int[]{0, 0};
    }

    public static boolean isLowMemory(int occupyMax) {
        int[] memories = getSystemMemory();
        // A failed read returns false rather than dividing by zero.
        if (memories[1] == 0) {
            return false;
        }
        // Percentage of memory that is free; e.g. 800,000 of 4,000,000 kB gives 20.0, which counts
        // as low for occupyMax 25.
        double occupy = memories[0] * 1.0 / memories[1] * 100;
        LogUtil.info(TAG, "isLowerMemory occupy:" + occupy);
        return occupy <= occupyMax;
    }
}
