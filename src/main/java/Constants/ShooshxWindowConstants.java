package Constants;

/**
 * Bounds in the 920x718 ShooshxWindow, each read as x, y, width, height: the competition and
 * debug panels, the components inside each, and Start and Cancel below them.
 */
public class ShooshxWindowConstants {
	/**
	 * Each panel is 880 wide, 20 from either side of the 920 window; debug at 330 starts 30 below
	 * competition's end at 300.
	 */
	public static final int[] competitionVals = new int[] {20, 20, 880, 280};
	public static final int[] compLabelVals = new int[] {20, 20, 840, 70};
	public static final int[] warsVals = new int[] {20, 140, 400, 60};
	public static final int[] compFieldVals = new int[] {440, 140, 200, 60};
	public static final int[] compBoxVals = new int[] {700, 150, 40, 40};

	public static final int[] debugVals = new int[] {20, 330, 880, 280};
	public static final int[] debugLabelVals = new int[] {20, 20, 840, 70};
	public static final int[] stopAtVals = new int[] {20, 140, 400, 60};
	public static final int[] debugFieldVals = new int[] {440, 140, 200, 60};
	public static final int[] debugBoxVals = new int[] {700, 150, 40, 40};

	/**
	 * Start ends at 900, flush with the panels' right edge; Cancel ends 20 to its left.
	 */
	public static final int[] startVals = new int[] {750, 640, 150, 50};
	public static final int[] cancelVals = new int[] {580, 640, 150, 50};
}
