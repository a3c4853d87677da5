/*
 * Screen rectangles (x, y, width, height) that lay out the engine settings window. Two bottom
 * buttons share one row. Each setting row below pairs a wider rectangle starting at x 20 with a
 * narrower one placed 10 pixels after the wider one's right edge. Rows run down the window at
 * steps of roughly 50 to 55 pixels.
 */
package Constants;

import java.awt.Rectangle;

public class EngineWindowConstants {
	//BUTTONS
	public static final Rectangle startVals = new Rectangle(750, 668, 150, 40);
	/**
	 * Same row as the start button (y 668) but left of it, leaving a 20-pixel gap: 580 + 150 =
	 * 730, and start begins at 750.
	 */
	public static final Rectangle cancelVals = new Rectangle(580, 668, 150, 40);
	
	//SETTINGS
	public static final Rectangle manualRunVals = new Rectangle(20, 15, 150, 40);
	/**
	 * x 180 is 20 + 150 + 10, so the control sits 10 pixels right of its 150-wide partner.
	 */
	public static final Rectangle manualVals = new Rectangle(180, 15, 40, 40);
	
	public static final Rectangle autoRunVals = new Rectangle(20, 70, 150, 40);
	public static final Rectangle autoVals = new Rectangle(180, 70, 40, 40);
	
	/**
	 * The partner here is 320 wide, so the control moves to 20 + 320 + 10 = 350; the next three
	 * rows follow the same pattern.
	 */
	public static final Rectangle oneVThreeRunVals = new Rectangle(20, 125, 320, 40);
	public static final Rectangle oneVThreeVals = new Rectangle(350, 125, 40, 40);
	
	public static final Rectangle oneVTwoRunVals = new Rectangle(20, 180, 320, 40);
	public static final Rectangle oneVTwoVals = new Rectangle(350, 180, 40, 40);
	
	public static final Rectangle oneVOneRunVals = new Rectangle(20, 235, 320, 40);
	public static final Rectangle oneVOneVals = new Rectangle(350, 235, 40, 40);
	
	public static final Rectangle oneVFoldersRunVals = new Rectangle(20, 290, 320, 40);
	public static final Rectangle oneVFoldersVals = new Rectangle(350, 290, 40, 40);
	
	/**
	 * This row is 50 below the one above, not 55 like the earlier rows.
	 */
	public static final Rectangle autotuneRunVals = new Rectangle(20, 340, 150, 40);
	public static final Rectangle autotuneVals = new Rectangle(180, 340, 40, 40);
	
	//more SETTINGS
	public static final Rectangle roundsPerCombinationVals = new Rectangle(20, 420, 300, 40);
	/**
	 * The partner is 300 wide, so this 200-wide control starts at 20 + 300 + 10 = 330.
	 */
	public static final Rectangle roundsVals = new Rectangle(330, 420, 200, 40);
	
	public static final Rectangle maxWarsPerCombinationVals = new Rectangle(20, 470, 300, 40);
	public static final Rectangle maxWarsVals = new Rectangle(330, 470, 200, 40);
	
	/**
	 * From here the rows step by 50 from y 420, and the partner is 250 wide, so the control sits
	 * at 280.
	 */
	public static final Rectangle includeInt87Vals = new Rectangle(20, 520, 250, 40);
	public static final Rectangle int87Vals = new Rectangle(280, 520, 40, 40);
	
	public static final Rectangle includeInt86Vals = new Rectangle(20, 570, 250, 40);
	public static final Rectangle int86Vals = new Rectangle(280, 570, 40, 40);	

	public static final Rectangle endWithOneTeamVals = new Rectangle(20, 620, 250, 40);
	public static final Rectangle endOneVals = new Rectangle(280, 620, 40, 40);	

	/**
	 * The last row spans y 670 to 710.
	 */
	public static final Rectangle preferTxtFilesVals = new Rectangle(20, 670, 250, 40);
	public static final Rectangle preferTxtVals = new Rectangle(280, 670, 40, 40);	
}
