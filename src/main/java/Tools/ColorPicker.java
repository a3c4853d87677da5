package Tools;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Hands out team colours. A colour handed back by a removed team is given out again first;
 * otherwise a new hue is taken, a golden-ratio step from the last, so no two teams share one.
 */
public class ColorPicker {

	private final ArrayList<Color> unusedColors = new ArrayList<Color>();
	private int colorsMade = 0;

	public Color getNextColor() {
		// Returned colours are handed out again oldest first.
		if (!unusedColors.isEmpty())
			return unusedColors.remove(0);
		// Steps of 0.618034 give hues 0, 0.618, 0.236, and so on, each landing in the widest gap
		// so far.
		return Color.getHSBColor((colorsMade++ * 0.618034f) % 1f, 0.85f, 0.95f);
	}

	public void addUnusedColor(Color color) {
		unusedColors.add(color);
	}
}
