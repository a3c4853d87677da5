package Constants;

/**
 * Bounds inside the 200x200 CodeSelector, each read as x, y, width, height: the type on top,
 * then the name, the team status, and Add beside Open at the bottom.
 */
public class CodeSelectorConstants {
	public static final int[] typeLabelVals = new int[] {10, 8, 180, 40};
	public static final int[] codeNameVals = new int[] {10, 53, 180, 45};
	public static final int[] groupStatusVals = new int[] {10, 103, 180, 42};
	/**
	 * Add spans x 6 to 120 and Open 122 to 194, six pixels from each edge.
	 */
	public static final int[] addVals = new int[] {6, 150, 114, 42};
	public static final int[] openVals = new int[] {122, 150, 72, 42};
}
