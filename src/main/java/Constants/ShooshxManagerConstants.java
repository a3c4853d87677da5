package Constants;

/**
 * Bounds in the 1420x718 ShooshxManager, each read as x, y, width, height.
 */
public class ShooshxManagerConstants {
	/**
	 * The title spans the full 1420 width.
	 */
	public static final int[] titleVals = new int[] {0, 40, 1420, 80};
	public static final int[] roundsLabelVals = new int[] {400, 300, 300, 60};
	public static final int[] roundsFieldVals = new int[] {720, 300, 200, 60};
	/**
	 * Start ends at 1390; Cancel ends at 1220, 20 to its left.
	 */
	public static final int[] startVals = new int[] {1240, 640, 150, 50};
	public static final int[] cancelVals = new int[] {1070, 640, 150, 50};
}
