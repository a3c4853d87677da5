/*
 * Screen rectangles (x, y, width, height) that place the results panel's status line, two bars and
 * a right-hand column of scroll pane, figures and graph button.
 */
package Constants;

import java.awt.Rectangle;

public class ResultsPanelConstants {
	
	public static final Rectangle statusVals = new Rectangle(410, 50, 600, 50); //x, y, width, height
	public static final Rectangle barVals = new Rectangle(310, 648, 800, 50);
	/**
	 * The same x and width as the bar below it, 70 pixels higher.
	 */
	public static final Rectangle tunerBarVals = new Rectangle(310, 578, 800, 50);
	
	public static final Rectangle scrollPaneVals = new Rectangle(980, 20, 430, 450);
	/**
	 * The scroll pane ends at y 470; the stacked rows start at 490 and are spaced 40 apart.
	 */
	public static final Rectangle roundsRanVals = new Rectangle(980, 490, 430, 30);
	public static final Rectangle averageEndRoundVals = new Rectangle(980, 530, 430, 30);
	public static final Rectangle maxResultVals = new Rectangle(980, 570, 430, 30);
	public static final Rectangle minResultVals = new Rectangle(980, 610, 430, 30);
	
	public static final Rectangle showGraphVals = new Rectangle(980, 650, 430, 40);
}
