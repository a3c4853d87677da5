/*
 * Builds and shows the program's single window: a fixed 1440 by 810 frame whose content is a
 * four-tab pane (Codes, Files & Folders, Autotuner, Results), each tab holding panels created
 * first and exposed through public static fields. The constructor's steps must run in order
 * because each reads static fields set by the step before. Static helpers split the teams in
 * AllSelectorsPane.selectedPanel into survivors and zombies and give panels their maximum size.
 */
package Interface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public class MainWindow {
	
	/**
	 * Static so other classes can reach the frame; it stays null until the constructor's last
	 * step.
	 */
	public static JFrame frame;

	private final int width = 1440;
	private final int height = 810;
	private final Font font = new Font("Times New Roman", Font.PLAIN, 26);
	
	private static JTabbedPane tabbedPane;
	
	public static AllSelectorsPane allSelectorsPane;
	public static ControlPanel controlPanel;
	public static FilesPanel filesPanel;
	public static ResultsPanel resultsPanel;
	public static AutotunerPanel tunerPanel;
	
	public static JPanel codesTab;
	public static JPanel filesTab;
	public static JPanel autotunerTab;
	public static JPanel resultsTab;
	
	private static final Color mainTabsColor = new Color(202, 62, 71);
	private static final Color tabsColor = new Color(82, 82, 82);
	
	/**
	 * Components first, then the tabs that add them, then the tabbed pane that adds the tabs, then
	 * the frame that shows it; any other order would add null components.
	 */
	public MainWindow() {
		initializeComponents();
		initializeTabs();
		initializeMainPanel();
		initializeWindow();
	}
	
	private void initializeWindow() {
		frame = new JFrame();
		frame.setSize(width, height);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// A fixed size suits the absolute layouts used throughout, which do not reflow.
		frame.setResizable(false);
		// JFrame passes windowClosing to its listeners before carrying out the EXIT_ON_CLOSE
		// default, so the ShooshxManager call runs before the program exits.
		frame.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				ShooshxManager.terminateChromeDriver();
			}
		});
		frame.setContentPane(tabbedPane);
		frame.setVisible(true);
	}
	
	private void initializeMainPanel() {
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBackground(mainTabsColor);
		tabbedPane.setOpaque(true);
		tabbedPane.setBounds(0, 0, width, height);
		tabbedPane.setFont(font);
		tabbedPane.addTab("Codes", codesTab);
		tabbedPane.addTab("Files & Folders", filesTab);
		tabbedPane.addTab("Autotuner", autotunerTab);
		tabbedPane.addTab("Results", resultsTab);
	}
	
	private void initializeTabs() {
		codesTab = new JPanel();
		codesTab.setLayout(null);
		codesTab.setBounds(0, 0, width, height);
		codesTab.setBackground(tabsColor);
		codesTab.add(allSelectorsPane);
		codesTab.add(controlPanel);

		filesTab = new JPanel();
		filesTab.setLayout(null);
		filesTab.add(filesPanel);
		
		autotunerTab = new JPanel();
		autotunerTab.setLayout(null);
		autotunerTab.setBounds(0, 0, width, height);
		autotunerTab.add(tunerPanel);
		
		resultsTab = new JPanel();
		resultsTab.setLayout(null);
		resultsTab.setBounds(0, 0, width, height);
		resultsTab.add(resultsPanel);
		
	}
	
	private void initializeComponents() {
		controlPanel = new ControlPanel();
		allSelectorsPane = new AllSelectorsPane();
		filesPanel = new FilesPanel();
		resultsPanel = new ResultsPanel();
		tunerPanel = new AutotunerPanel();
	}
	
	/**
	 * A team's side is decided by selector1's zombie flag, or by selector2's only when selector1
	 * is null; teams with both null are in neither list. For example, selector1 null and
	 * selector2.zombie true puts the team among the zombies, not here. The returned list is new
	 * but holds the same team objects.
	 */
	public static ArrayList<CodeSelectorTeam> getSelectedSurvivors() {
		ArrayList<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
		ArrayList<CodeSelectorTeam> survivors = new ArrayList<CodeSelectorTeam>();
		for (int i=0; i<teams.size(); i++) {
			if (teams.get(i).selector1 != null) {
				if (teams.get(i).selector1.zombie == false) survivors.add(teams.get(i));
			} else if (teams.get(i).selector2 != null) {
				if (teams.get(i).selector2.zombie == false) survivors.add(teams.get(i));
			}
		}
		return survivors;
	}
	
	/**
	 * Same test with the flag inverted, so each team with a non-null selector lands in exactly one
	 * of the two lists.
	 */
	public static ArrayList<CodeSelectorTeam> getSelectedZombies() {
		ArrayList<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
		ArrayList<CodeSelectorTeam> zombies = new ArrayList<CodeSelectorTeam>();
		for (int i=0; i<teams.size(); i++) {
			if (teams.get(i).selector1 != null) {
				if (teams.get(i).selector1.zombie == true) zombies.add(teams.get(i));
			} else if (teams.get(i).selector2 != null) {
				if (teams.get(i).selector2.zombie == true) zombies.add(teams.get(i));
			}
		}
		return zombies;
	}
	
	/**
	 * A fresh Dimension on each call, so a caller changing it affects no one else.
	 */
	public static Dimension getMaxPanelSize() {
		return new Dimension(1420,718);
	}
	
	public static void main(String[] args) {
		new MainWindow();
	}
	
}
