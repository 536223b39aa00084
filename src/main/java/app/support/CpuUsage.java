package app.support;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Whole-device CPU use in percent (0..100), from two samples of the first line of /proc/stat taken
 * SAMPLE_MS apart. The sampling sleeps, so callers run it off the main thread or cache it. When
 * /proc/stat cannot be read (apps lose access to it on Android 8 and later) the result is 0, which
 * every caller treats as "no reading".
 */
public class CpuUsage {

    private static final long SAMPLE_MS = 360;

    public static float getCpuUsage() {
        long[] first = readCpuTimes();
        if (first == null) {
            return 0;
        }
        try {
            Thread.sleep(SAMPLE_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
        long[] second = readCpuTimes();
        if (second == null) {
            return 0;
        }
        long total = second[0] - first[0];
        long idle = second[1] - first[1];
        if (total <= 0) {
            return 0;
        }
        // For example, 400 jiffies of which 300 idle gives 25.
        return Math.max(0, Math.min(100, (total - idle) * 100f / total));
    }

    /**
     * Returns {total, idle} jiffies of the "cpu" line: user nice system idle iowait irq softirq
     * steal, with idle + iowait counted as idle. Null when the file or the line cannot be read.
     */
    private static long[] readCpuTimes() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            String line = reader.readLine();
            if (line == null || !line.startsWith("cpu ")) {
                return null;
            }
            String[] parts = line.trim().split("\\s+");
            long total = 0;
            for (int i = 1; i < parts.length && i <= 8; i++) {
                total += Long.parseLong(parts[i]);
            }
            long idle = Long.parseLong(parts[4]) + (parts.length > 5 ? Long.parseLong(parts[5]) : 0);
            return new long[]{total, idle};
        } catch (Exception e) {
            return null;
        }
    }
}
