package com.draderio.app.utils;

public final class AndroidUtils {

    /**
     * Compares dotted version numbers part by part, a missing part counting as 0: 1 when first is
     * the higher, 0 when equal, -1 when lower. A part that is not a number throws
     * NumberFormatException.
     */
    public static int contrastVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}
