/*
 * Nanosecond-clock seeds, and a coin flip fixed by its seed.
 */
package support;

import java.util.Random;

public class RandomUtils {

    public static long nextSeed() {
        return System.nanoTime();
    }

    public static boolean coinFlip(long seed) {
        return new Random(seed).nextBoolean();
    }
}
