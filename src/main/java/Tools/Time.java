package Tools;

public class Time {

	/**
	 * Sleeps the calling thread; an interruption ends the sleep early and is printed.
	 */
	public static void sleep(double seconds) {
		try {
			// Kept to the millisecond: 0.2 waits 200 ms.
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
