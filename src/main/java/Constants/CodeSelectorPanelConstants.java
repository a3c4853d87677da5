package Constants;

public class CodeSelectorPanelConstants {
	/**
	 * Each array is read by position as x, y, width, height, so all four entries must stay in that
	 * order.
	 */
	public static final int[] backVals = new int[] {50, 10, 50, 50}; //x, y, width, height
	public static final int[] refreshVals = new int[] {930, 10, 50, 50}; //x, y, width, height
	public static final int[] searchLabelVals = new int[] {250, 10, 50, 50}; //x, y, width, height
	public static final int[] searchPanelVals = new int[] {0, 0, 1000, 80} ; //x, y, width, height
	public static final int[] selectorsPanelVals = new int[] {0, 80, 1000, 638} ; //x, y, width, height
	/**
	 * The scroll pane is 25 pixels wider than the selectors panel it shows, 1025 against 1000,
	 * leaving room for the vertical scroll bar.
	 */
	public static final int[] scrollPaneVals = new int[] {0, 80, 1025, 638} ; //x, y, width, height
	
}
