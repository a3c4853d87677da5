package Interface;

import FileHandling.FileConversion;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * The Codes tab's selectors, left of the ControlPanel: one panel to browse the codes, starting at
 * the Survivors and Zombies folders, and the Selected panel holding the chosen teams.
 */
public class AllSelectorsPane extends JTabbedPane {

	private static final long serialVersionUID = 5265430129416817342L;
	private static final Color folderColor = new Color(49, 49, 49);

	public static CodeSelectorPanel codesPanel;
	public static CodeSelectorPanel selectedPanel;

	public AllSelectorsPane() {
		// Tabs run down the left side.
		super(JTabbedPane.LEFT);
		// Full 718 height; 1165 wide, leaving the rest of the tab for the ControlPanel.
		setBounds(0, 0, 1165, 718);
		codesPanel = new CodeSelectorPanel(getDefaultSelectors());
		// Selected starts empty; teams are added as codes are chosen.
		selectedPanel = new CodeSelectorPanel(new ArrayList<CodeSelector>());
		addTab("Codes", codesPanel);
		addTab("Selected", selectedPanel);
	}

	/**
	 * The two folder selectors the browsing starts from.
	 */
	protected static ArrayList<CodeSelector> getDefaultSelectors() {
		ArrayList<CodeSelector> selectors = new ArrayList<CodeSelector>();
		// Survivors at x 0 and Zombies one selector width to its right, both in row 0; only
		// Zombies has the zombie flag set.
		CodeSelector survivors = new CodeSelector("Survivors", 0, 0, CodeSelector.ADD, CodeSelector.FOLDER, folderColor, false, false);
		survivors.folder = FileConversion.survivors;
		selectors.add(survivors);
		CodeSelector zombies = new CodeSelector("Zombies", CodeSelector.width, 0, CodeSelector.ADD, CodeSelector.FOLDER, folderColor, true, false);
		zombies.folder = FileConversion.zombies;
		selectors.add(zombies);
		return selectors;
	}
}
