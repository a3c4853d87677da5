package Constants;

/**
 * Bounds on the Autotuner tab, each read as x, y, width, height, except filePanelsVals: the x, y
 * of file panel 1, then of file panel 2 (both 400x150). The names, buttons and variable field
 * sit inside their 400x150 panels, the values inside the 700x400 values panel.
 */
public class AutotunerPanelConstants {
	/**
	 * des1 ends at y 90, just above file panel 1 at 100; its box sits to the right at x 470.
	 */
	public static final int[] des1Vals = new int[] {60, 40, 400, 50};
	public static final int[] useFile1Vals = new int[] {470, 45, 40, 40};
	public static final int[] des2Vals = new int[] {60, 290, 400, 50};
	public static final int[] useFile2Vals = new int[] {470, 295, 40, 40};
	/**
	 * Two x, y pairs, not bounds: panel 1 at 60, 100 ends at y 250, above des2 at 290; panel 2 at
	 * 60, 350 ends at 500.
	 */
	public static final int[] filePanelsVals = new int[] {60, 100, 60, 350};
	public static final int[] openFile1Vals = new int[] {20, 15, 360, 55};
	public static final int[] name1Vals = new int[] {20, 80, 360, 55};
	public static final int[] openFile2Vals = new int[] {20, 15, 360, 55};
	public static final int[] name2Vals = new int[] {20, 80, 360, 55};

	/**
	 * Starts at 540, below file panel 2's end at 500.
	 */
	public static final int[] varPanelVals = new int[] {60, 540, 400, 150};
	public static final int[] varLabelVals = new int[] {20, 15, 360, 55};
	public static final int[] varNameVals = new int[] {20, 80, 360, 55};

	/**
	 * The values column starts at x 620, right of the left column ending at 460.
	 */
	public static final int[] valuesLabelVals = new int[] {620, 40, 700, 50};
	public static final int[] valuesPanelVals = new int[] {620, 100, 700, 400};
	/**
	 * Rows at y 30, 160 and 290, each 60 high; a field at x 440 ends at 680, inside the 700-wide
	 * panel.
	 */
	public static final int[] minLabelVals = new int[] {20, 30, 400, 60};
	public static final int[] minVals = new int[] {440, 30, 240, 60};
	public static final int[] maxLabelVals = new int[] {20, 160, 400, 60};
	public static final int[] maxVals = new int[] {440, 160, 240, 60};
	public static final int[] intervalLabelVals = new int[] {20, 290, 400, 60};
	public static final int[] intervalVals = new int[] {440, 290, 240, 60};
}
