// Stand-in for a page-script SDK that is not served: its clock.
package util;

public class Clock {
    public static long nanoTime() {
        return System.nanoTime();
    }
}
