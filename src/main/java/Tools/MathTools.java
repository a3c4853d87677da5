package Tools;

public class MathTools {

	/**
	 * n! for n of 0 or more; 0! and 1! are 1. An int holds it up to 12!.
	 */
	public static int factorial(int n) {
		int result = 1;
		// A negative n skips the loop and gives 1; from 13! on, the int wraps silently.
		for (int i = 2; i <= n; i++)
			result *= i;
		return result;
	}
}
