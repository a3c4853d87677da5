/*
 * Builds the Files & Folders tab content: a fixed-position panel holding three bordered groups
 * whose buttons all report to this object's actionPerformed. The first group converts every file
 * in the survivors or zombies folder, passing the same folder as both folder arguments; the second
 * hands a chosen folder or file request to ActivateUI.activateFileChooserChanger; the third opens
 * one of four fixed folders through Folders.openFolder. Each conversion group has its own override
 * check box, whose state is read only when a button is clicked, so toggling it does nothing by
 * itself. The check boxes, buttons and labels must exist before the group panels that add them are
 * built.
 */
package Interface;

import static Constants.FilesPanelConstants.*;

import FileHandling.FileConversion;
import FileHandling.Folders;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The panel is its own ActionListener rather than giving each button one, so a new button needs
 * both addActionListener(this) and a matching branch in actionPerformed, or its clicks are
 * silently ignored.
 */
public class FilesPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 6079751119260045232L;
	
	/**
	 * The panel sits at the top-left corner of its parent tab, which has no layout manager, so
	 * this origin and the size below are the only placement it gets.
	 */
	private static final int x = 0;
	private static final int y = 0;
	/**
	 * Evaluated once, when the class is initialized, from MainWindow, giving 1420 by 718 for every
	 * instance.
	 */
	private static final Dimension size = MainWindow.getMaxPanelSize();
	/**
	 * smallBg fills the three group panels, bg the outer panel and compColor the titles, labels
	 * and buttons.
	 */
	private static final Color smallBg = new Color(65, 65, 65);
	private static final Color bg = new Color(49, 49, 49);
	private static final Color compColor = new Color(82, 82, 82);
	private static final Font titleFont = new Font("Times New Roman", Font.PLAIN, 30);
	private static final Font buttonFont = new Font("Times New Roman", Font.PLAIN, 25);
	private static final Font overrideFont = new Font("Times New Roman", Font.BOLD, 25);
	/**
	 * Paths are relative to the working directory, so the icons and folders resolve only when the
	 * program is started from the project root.
	 */
	private static final Icon uncheckedBox = new ImageIcon("res/images/uncheckedBox40.png");
	private static final Icon checkedBox = new ImageIcon("res/images/checkedBox40.png");
	/**
	 * Relative paths like the icons; the survivors and zombies paths lie inside the codes path.
	 */
	private static final File codesFolder = new File("codes");
	private static final File survivorsFolder = new File("codes/survivors");
	private static final File zombiesFolder = new File("codes/zombies");
	private static final File settingsFolder = new File("settings");
	
	private JPanel chgFolderPanel;
	private JPanel chgRndPanel;
	private JPanel openFolderPanel;
	private JLabel chgFolderTitle;
	private JLabel chgRndTitle;
	private JLabel openFolderTitle;
	/**
	 * Buttons are kept as fields because actionPerformed identifies the clicked one by reference
	 * comparison against them.
	 */
	private JButton asmSurvs;
	private JButton disSurvs;
	private JButton asmZoms;
	private JButton disZoms;
	private JButton asmFolder;
	private JButton disFolder;
	private JButton asmFile;
	private JButton disFile;
	private JButton openCodes;
	private JButton openSurvs;
	private JButton openZoms;
	private JButton openSettings;
	private JLabel overFolder;
	private JLabel overRnd;
	/**
	 * folderBox governs the survivors and zombies group and rndBox the chosen folder or file
	 * group; each one's isSelected value becomes the last argument of that group's calls.
	 */
	private JCheckBox folderBox;
	private JCheckBox rndBox;

	public static FileChooserChanger fileChooserChanger;
	
	/**
	 * Order matters: initializePanels adds the label, button and box fields to the group panels,
	 * and adding a still-null field to a container throws NullPointerException, so the three
	 * component initializers must run first and initializeMainPanel last.
	 */
	public FilesPanel() {
		initializeCheckBoxes();
		initializeButtons();
		initializeLabels();
		initializePanels();
		initializeMainPanel();
	}
	
	/**
	 * With a null layout, the three group panels appear only at the bounds set in
	 * initializePanels; this method just places the outer panel and adds them.
	 */
	private void initializeMainPanel() {
		this.setSize(size);
		this.setLocation(x, y);
		this.setLayout(null);
		this.setBackground(bg);
		this.add(chgFolderPanel);
		this.add(chgRndPanel);
		this.add(openFolderPanel);
	}
	
	/**
	 * Each group panel takes its bounds from a four-element constant array read as x, y, width and
	 * height, uses an absolute layout with a raised bevel, and receives a title, its buttons and,
	 * for the two conversion groups, an override label with its check box.
	 */
	private void initializePanels() {
		
		chgFolderPanel = new JPanel();
		chgFolderPanel.setBounds(chgFolderPanelVals[0], chgFolderPanelVals[1], chgFolderPanelVals[2], chgFolderPanelVals[3]);
		chgFolderPanel.setLayout(null);
		chgFolderPanel.setBackground(smallBg);
		chgFolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		chgFolderPanel.add(chgFolderTitle);
		chgFolderPanel.add(asmSurvs);
		chgFolderPanel.add(disSurvs);
		chgFolderPanel.add(asmZoms);
		chgFolderPanel.add(disZoms);
		chgFolderPanel.add(overFolder);
		chgFolderPanel.add(folderBox);
		
		chgRndPanel = new JPanel();
		chgRndPanel.setBounds(chgRndPanelVals[0], chgRndPanelVals[1], chgRndPanelVals[2], chgRndPanelVals[3]);
		chgRndPanel.setLayout(null);
		chgRndPanel.setBackground(smallBg);
		chgRndPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		chgRndPanel.add(chgRndTitle);
		chgRndPanel.add(asmFolder);
		chgRndPanel.add(disFolder);
		chgRndPanel.add(asmFile);
		chgRndPanel.add(disFile);
		chgRndPanel.add(overRnd);
		chgRndPanel.add(rndBox);
		
		openFolderPanel = new JPanel();
		openFolderPanel.setBounds(openFolderPanelVals[0], openFolderPanelVals[1], openFolderPanelVals[2], openFolderPanelVals[3]);
		openFolderPanel.setLayout(null);
		openFolderPanel.setBackground(smallBg);
		openFolderPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		openFolderPanel.add(openFolderTitle);
		openFolderPanel.add(openCodes);
		openFolderPanel.add(openSurvs);
		openFolderPanel.add(openZoms);
		openFolderPanel.add(openSettings);
		
	}
	
	/**
	 * Titles and override labels share one style; setOpaque(true) is what makes the compColor
	 * background paint, since a JLabel is transparent by default.
	 */
	private void initializeLabels() {
		// The html prefix switches the label to HTML rendering, so the long title wraps inside its
		// fixed bounds instead of being cut off.
		chgFolderTitle = new JLabel("<html>Disassemble / Assemble Survivors Folders");
		chgFolderTitle.setBounds(chgFolderTitleVals[0], chgFolderTitleVals[1], chgFolderTitleVals[2], chgFolderTitleVals[3]);
		chgFolderTitle.setForeground(Color.WHITE);
		chgFolderTitle.setBackground(compColor);
		chgFolderTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		chgFolderTitle.setFont(titleFont);
		chgFolderTitle.setOpaque(true);
		chgFolderTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		chgRndTitle = new JLabel("<html>Disassemble / Assemble Chosen Folders");
		chgRndTitle.setBounds(chgRndTitleVals[0], chgRndTitleVals[1], chgRndTitleVals[2], chgRndTitleVals[3]);
		chgRndTitle.setForeground(Color.WHITE);
		chgRndTitle.setBackground(compColor);
		chgRndTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		chgRndTitle.setFont(titleFont);
		chgRndTitle.setOpaque(true);
		chgRndTitle.setHorizontalAlignment(SwingConstants.CENTER);

		openFolderTitle = new JLabel("Open Folder");
		openFolderTitle.setBounds(openFolderTitleVals[0], openFolderTitleVals[1], openFolderTitleVals[2], openFolderTitleVals[3]);
		openFolderTitle.setForeground(Color.WHITE);
		openFolderTitle.setBackground(compColor);
		openFolderTitle.setBorder(BorderFactory.createRaisedBevelBorder());
		openFolderTitle.setFont(titleFont);
		openFolderTitle.setOpaque(true);
		openFolderTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		// The override label supplies the text for the check box placed beside it, which has none
		// of its own; this label and overRnd differ only in their bounds constants.
		overFolder = new JLabel("Override Other Files");
		overFolder.setBounds(overFolderVals[0], overFolderVals[1], overFolderVals[2], overFolderVals[3]);
		overFolder.setForeground(Color.WHITE);
		overFolder.setBackground(compColor);
		overFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		overFolder.setFont(overrideFont);
		overFolder.setOpaque(true);
		overFolder.setHorizontalAlignment(SwingConstants.LEFT);
		
		overRnd = new JLabel("Override Other Files");
		overRnd.setBounds(overRndVals[0], overRndVals[1], overRndVals[2], overRndVals[3]);
		overRnd.setForeground(Color.WHITE);
		overRnd.setBackground(compColor);
		overRnd.setBorder(BorderFactory.createRaisedBevelBorder());
		overRnd.setFont(overrideFont);
		overRnd.setOpaque(true);
		overRnd.setHorizontalAlignment(SwingConstants.LEFT);
	}
	
	/**
	 * All twelve buttons get the same colors, font, bevel and left alignment and register this
	 * panel as their listener; only the text, bounds array and field differ, so a style change has
	 * to be repeated in every block.
	 */
	private void initializeButtons() {
		
		asmSurvs = new JButton("Assemble Survivors Folder");
		asmSurvs.setBounds(asmSurvsVals[0], asmSurvsVals[1],asmSurvsVals[2],asmSurvsVals[3]);
		asmSurvs.setForeground(Color.WHITE);
		asmSurvs.setBackground(compColor);
		asmSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		asmSurvs.setOpaque(true);
		asmSurvs.setFont(buttonFont);
		asmSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		asmSurvs.addActionListener(this);
		
		disSurvs = new JButton("Disassemble Survivors Folder");
		disSurvs.setBounds(disSurvsVals[0], disSurvsVals[1],disSurvsVals[2],disSurvsVals[3]);
		disSurvs.setForeground(Color.WHITE);
		disSurvs.setBackground(compColor);
		disSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		disSurvs.setOpaque(true);
		disSurvs.setFont(buttonFont);
		disSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		disSurvs.addActionListener(this);
				
		asmZoms = new JButton("Assemble Zombies Folder");
		asmZoms.setBounds(asmZomsVals[0], asmZomsVals[1],asmZomsVals[2],asmZomsVals[3]);
		asmZoms.setForeground(Color.WHITE);
		asmZoms.setBackground(compColor);
		asmZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		asmZoms.setOpaque(true);
		asmZoms.setFont(buttonFont);
		asmZoms.setHorizontalAlignment(SwingConstants.LEFT);
		asmZoms.addActionListener(this);
		
		disZoms = new JButton("Disassemble Zombies Folder");
		disZoms.setBounds(disZomsVals[0], disZomsVals[1],disZomsVals[2],disZomsVals[3]);
		disZoms.setForeground(Color.WHITE);
		disZoms.setBackground(compColor);
		disZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		disZoms.setOpaque(true);
		disZoms.setFont(buttonFont);
		disZoms.setHorizontalAlignment(SwingConstants.LEFT);
		disZoms.addActionListener(this);
		
		asmFolder = new JButton("Assemble Chosen Folder");
		asmFolder.setBounds(asmFolderVals[0], asmFolderVals[1],asmFolderVals[2],asmFolderVals[3]);
		asmFolder.setForeground(Color.WHITE);
		asmFolder.setBackground(compColor);
		asmFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		asmFolder.setOpaque(true);
		asmFolder.setFont(buttonFont);
		asmFolder.setHorizontalAlignment(SwingConstants.LEFT);
		asmFolder.addActionListener(this);
		
		disFolder = new JButton("Disassemble Chosen Folder");
		disFolder.setBounds(disFolderVals[0], disFolderVals[1],disFolderVals[2],disFolderVals[3]);
		disFolder.setForeground(Color.WHITE);
		disFolder.setBackground(compColor);
		disFolder.setBorder(BorderFactory.createRaisedBevelBorder());
		disFolder.setOpaque(true);
		disFolder.setFont(buttonFont);
		disFolder.setHorizontalAlignment(SwingConstants.LEFT);
		disFolder.addActionListener(this);
		
		asmFile = new JButton("Assemble Chosen File");
		asmFile.setBounds(asmFileVals[0], asmFileVals[1],asmFileVals[2],asmFileVals[3]);
		asmFile.setForeground(Color.WHITE);
		asmFile.setBackground(compColor);
		asmFile.setBorder(BorderFactory.createRaisedBevelBorder());
		asmFile.setOpaque(true);
		asmFile.setFont(buttonFont);
		asmFile.setHorizontalAlignment(SwingConstants.LEFT);
		asmFile.addActionListener(this);
		
		disFile = new JButton("Disassemble Chosen File");
		disFile.setBounds(disFileVals[0], disFileVals[1],disFileVals[2],disFileVals[3]);
		disFile.setForeground(Color.WHITE);
		disFile.setBackground(compColor);
		disFile.setBorder(BorderFactory.createRaisedBevelBorder());
		disFile.setOpaque(true);
		disFile.setFont(buttonFont);
		disFile.setHorizontalAlignment(SwingConstants.LEFT);
		disFile.addActionListener(this);

		// The four open buttons form the third group; they only lead to Folders.openFolder calls
		// and take no check box value.
		openCodes = new JButton("Open Codes Folder");
		openCodes.setBounds(openCodesVals[0], openCodesVals[1],openCodesVals[2],openCodesVals[3]);
		openCodes.setForeground(Color.WHITE);
		openCodes.setBackground(compColor);
		openCodes.setBorder(BorderFactory.createRaisedBevelBorder());
		openCodes.setOpaque(true);
		openCodes.setFont(buttonFont);
		openCodes.setHorizontalAlignment(SwingConstants.LEFT);
		openCodes.addActionListener(this);
		
		openSurvs = new JButton("Open Survivors Folder");
		openSurvs.setBounds(openSurvsVals[0], openSurvsVals[1],openSurvsVals[2],openSurvsVals[3]);
		openSurvs.setForeground(Color.WHITE);
		openSurvs.setBackground(compColor);
		openSurvs.setBorder(BorderFactory.createRaisedBevelBorder());
		openSurvs.setOpaque(true);
		openSurvs.setFont(buttonFont);
		openSurvs.setHorizontalAlignment(SwingConstants.LEFT);
		openSurvs.addActionListener(this);
		
		openZoms = new JButton("Open Zombies Folder");
		openZoms.setBounds(openZomsVals[0], openZomsVals[1],openZomsVals[2],openZomsVals[3]);
		openZoms.setForeground(Color.WHITE);
		openZoms.setBackground(compColor);
		openZoms.setBorder(BorderFactory.createRaisedBevelBorder());
		openZoms.setOpaque(true);
		openZoms.setFont(buttonFont);
		openZoms.setHorizontalAlignment(SwingConstants.LEFT);
		openZoms.addActionListener(this);

		openSettings = new JButton("Open Settings Folder");
		openSettings.setBounds(openSettingsVals[0], openSettingsVals[1],openSettingsVals[2],openSettingsVals[3]);
		openSettings.setForeground(Color.WHITE);
		openSettings.setBackground(compColor);
		openSettings.setBorder(BorderFactory.createRaisedBevelBorder());
		openSettings.setOpaque(true);
		openSettings.setFont(buttonFont);
		openSettings.setHorizontalAlignment(SwingConstants.LEFT);
		openSettings.addActionListener(this);
		
	}
	
	/**
	 * Runs first in the constructor because initializePanels adds both boxes. Custom images
	 * replace the look-and-feel glyph: the plain icon shows while unselected and the selected icon
	 * once checked. No listener is attached, since the state is only polled in actionPerformed.
	 */
	private void initializeCheckBoxes() {
		
		folderBox = new JCheckBox();
		folderBox.setBounds(folderBoxVals[0], folderBoxVals[1], folderBoxVals[2], folderBoxVals[3]);
		folderBox.setHorizontalAlignment(SwingConstants.CENTER);
		folderBox.setVerticalAlignment(SwingConstants.CENTER);
		folderBox.setIcon(uncheckedBox);
		folderBox.setSelectedIcon(checkedBox);
		
		rndBox = new JCheckBox();
		rndBox.setBounds(rndBoxVals[0], rndBoxVals[1], rndBoxVals[2], rndBoxVals[3]);
		rndBox.setHorizontalAlignment(SwingConstants.CENTER);
		rndBox.setVerticalAlignment(SwingConstants.CENTER);
		rndBox.setIcon(uncheckedBox);
		rndBox.setSelectedIcon(checkedBox);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == asmSurvs) {
			// Survivors are converted with survivorsFolder in both folder arguments, and
			// folderBox's state at the moment of the click is the third argument.
			FileConversion.assembleAllFiles(survivorsFolder, survivorsFolder, folderBox.isSelected());
		} else if (source == disSurvs) {
			FileConversion.disassembleAllFiles(survivorsFolder, survivorsFolder, folderBox.isSelected());
		} else if (source == asmZoms) {
			FileConversion.assembleAllFiles(zombiesFolder, zombiesFolder, folderBox.isSelected());
		} else if (source == disZoms) {
			FileConversion.disassembleAllFiles(zombiesFolder, zombiesFolder, folderBox.isSelected());
		// operation: 0 assemble, 1 disassemble; mode: 0 folder, 1 file
		} else if (source == asmFolder) {
			// The chosen-item buttons convert nothing here; they pass their operation and mode
			// codes with rndBox's state to ActivateUI, which handles the rest.
			ActivateUI.activateFileChooserChanger(0, 0, rndBox.isSelected());
		} else if (source == disFolder) {
			ActivateUI.activateFileChooserChanger(1, 0, rndBox.isSelected());
		} else if (source == asmFile) {
			ActivateUI.activateFileChooserChanger(0, 1, rndBox.isSelected());
		} else if (source == disFile) {
			ActivateUI.activateFileChooserChanger(1, 1, rndBox.isSelected());
		} 
		else if (source == openCodes) Folders.openFolder(codesFolder);
		else if (source == openSurvs) Folders.openFolder(survivorsFolder);
		else if (source == openZoms) Folders.openFolder(zombiesFolder);
		else if (source == openSettings) Folders.openFolder(settingsFolder);
	}

}
