/*
 * Turns a byte count into a short readable size string with a B, KB, MB or GB unit, using 1024 as
 * the step between units.
 */
package app.support;

public class FileSizeFormatter {

    public static String formatSize(long bytes) {
        String suffix = "";
        float size = bytes;
        int useNumber;
        // Units are picked from the largest threshold down. For example, 1536 bytes gives 1.5 KB,
        // 150 KB gives "150 KB" because sizes above 100 drop the decimal, and GB values always
        // keep two decimals.
        if (bytes >= 1024L * 1024 * 1024) { // gb
            useNumber = 2; // 保留两位
            suffix = "GB";
            size = (float) size / (1024 * 1024 * 1024);
        } else if (bytes >= 1024L * 1024) { // mb
            useNumber = 1;
            suffix = "MB";
            size = (float) size / (1024 * 1024);
            if (size > 100.0F) {
                useNumber = 0;
            }
        } else if (bytes >= 1024L) { // kb
            useNumber = 1;
            suffix = "KB";
            size = (float) size / 1024;
            if (size > 100.0F) {
                useNumber = 0;
            }
        } else { // b
            return String.format("%d B", bytes);
        }

        // The format string is built at run time, for example "%.1f MB", and String.format uses
        // the default locale for the decimal mark.
        return String.format("%." + useNumber + "f " + suffix, size);

    }
}
