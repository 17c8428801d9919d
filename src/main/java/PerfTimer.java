/**
 * Static stopwatch shared by the whole program: setStartTime records the current time, and
 * showElapsedTime prints the seconds since then to stderr, with the two-argument form first
 * replacing the start time.
 */
final class PerfTimer {

    private static long startTime = 0;
    private static long elapsedTime = 0;

    /***** Methods *****/

    public static long setStartTime() {
	startTime = System.currentTimeMillis();
	return startTime;
    } // setStartTime

    public static void showElapsedTime(String text) {
	elapsedTime = System.currentTimeMillis() - startTime;
	double seconds = elapsedTime / 1000.0;
	System.err.println("Timer for " + text + " : " + seconds);
    } // showElapsedTime

    public static void showElapsedTime(String text, long altstartTime) {
	startTime = altstartTime;
	showElapsedTime(text);
    } // showElapsedTime

} // PerfTimer
