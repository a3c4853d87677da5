package Constants;

/**
 * Bounds on the Files & Folders tab, each read as x, y, width, height: three 440-wide panels
 * side by side in the 1420x718 tab, and inside each a title, four buttons and, in the first two,
 * the override label and box.
 */
public class FilesPanelConstants {
	/**
	 * Panels start 470 apart at 20, 490 and 960; each is 440 wide, so the last ends at 1400 in the
	 * 1420 tab.
	 */
	public static final int[] chgFolderPanelVals = new int[] {20, 20, 440, 660};
	public static final int[] chgRndPanelVals = new int[] {490, 20, 440, 660};
	public static final int[] openFolderPanelVals = new int[] {960, 20, 440, 660};

	public static final int[] chgFolderTitleVals = new int[] {20, 20, 400, 100};
	/**
	 * Buttons step 90 down from y 150; the fourth, at 420, ends at 490.
	 */
	public static final int[] asmSurvsVals = new int[] {20, 150, 400, 70};
	public static final int[] disSurvsVals = new int[] {20, 240, 400, 70};
	public static final int[] asmZomsVals = new int[] {20, 330, 400, 70};
	public static final int[] disZomsVals = new int[] {20, 420, 400, 70};
	/**
	 * The override label and its 40x40 box share a row; the box at 550 to 590 is centred on the
	 * label's 540 to 600.
	 */
	public static final int[] overFolderVals = new int[] {20, 540, 320, 60};
	public static final int[] folderBoxVals = new int[] {360, 550, 40, 40};

	public static final int[] chgRndTitleVals = new int[] {20, 20, 400, 100};
	public static final int[] asmFolderVals = new int[] {20, 150, 400, 70};
	public static final int[] disFolderVals = new int[] {20, 240, 400, 70};
	public static final int[] asmFileVals = new int[] {20, 330, 400, 70};
	public static final int[] disFileVals = new int[] {20, 420, 400, 70};
	public static final int[] overRndVals = new int[] {20, 540, 320, 60};
	public static final int[] rndBoxVals = new int[] {360, 550, 40, 40};

	/**
	 * Unlike the other two panels, this one has no override row.
	 */
	public static final int[] openFolderTitleVals = new int[] {20, 20, 400, 100};
	public static final int[] openCodesVals = new int[] {20, 150, 400, 70};
	public static final int[] openSurvsVals = new int[] {20, 240, 400, 70};
	public static final int[] openZomsVals = new int[] {20, 330, 400, 70};
	public static final int[] openSettingsVals = new int[] {20, 420, 400, 70};
}
