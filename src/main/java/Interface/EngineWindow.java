/*
 * Shows a fixed-layout settings panel where the user picks one run mode, two numeric limits and
 * several flags for an EngineLoader run. setComponents builds and styles every control, and
 * setPanel places them with absolute bounds from EngineWindowConstants. Clicking Start calls
 * startWar, which reads the controls, builds an EngineLoader for the first selected mode, stores
 * it in the static ControlPanel.engineLoader and starts it. Start and Cancel then both hand
 * control back through ActivateUI.restoreEngineWindow. The seven mode checkboxes are kept mutually
 * exclusive in actionPerformed.
 */
package Interface;

import Constants.EngineWindowConstants;

import DalviLor.EngineLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The panel is its own ActionListener and is registered on Start, Cancel and the seven mode boxes,
 * so actionPerformed tells them apart by comparing the event source against these fields.
 */
public class EngineWindow extends JPanel implements ActionListener
{
	private static final long serialVersionUID = -8306495790636858848L;

	/**
	 * These are the panel's own bounds, applied in setPanel; the child controls take their bounds
	 * from EngineWindowConstants instead.
	 */
	private static final int x = 0;
	private static final int y = 0;	
	private static final int width = 920;	
	private static final int height = 718;	
	private static final Color bgColor = new Color(49,49,49);	
	/**
	 * compColor fills buttons and text fields; the labels also get it, but they are not opaque, so
	 * it is not painted for them.
	 */
	private static final Color compColor = new Color(82,82,82);
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);	
    /**
     * These are relative paths, so they resolve against the working directory. If a file is
     * missing, ImageIcon gives an icon with no image instead of throwing.
     */
    private static final Icon uncheckedBox = new ImageIcon("res/images/uncheckedBox40.png");
    private static final Icon checkedBox = new ImageIcon("res/images/checkedBox40.png");
	
	private JButton start;
	private JButton cancel;
    /**
     * The label reads "Wars Per Combination" and sits beside the rounds field, whose text becomes
     * the per-combination count argument of EngineLoader.
     */
    private JLabel roundsPerCombination;
    private JTextField rounds;
    /**
     * The label reads "Max Rounds Per War" and sits beside the maxWars field, whose parsed text is
     * passed right after the preferTxt flag in every mode.
     */
    private JLabel maxWarsPerCombination;
    private JTextField maxWars;
	/**
	 * Each label below pairs with the checkbox declared after it; the two are positioned side by
	 * side only through their EngineWindowConstants bounds.
	 */
	private JLabel manualRun;
	private JCheckBox manual;
	private JLabel autoRun;
	private JCheckBox auto;
	private JLabel oneVThreeRun;
	private JCheckBox oneVThree;
	private JLabel oneVTwoRun;
	private JCheckBox oneVTwo;
	private JLabel oneVOneRun;
	private JCheckBox oneVOne;
	private JLabel oneVFoldersRun;
	private JCheckBox oneVFolders;
	private JLabel autotuneRun;
	private JCheckBox autotune;
	private JLabel includeInt87;
	private JCheckBox int87;
	private JLabel includeInt86;
	private JCheckBox int86;
	private JLabel endWithOneTeam;
	private JCheckBox endOne;
	private JLabel preferTxtFiles;
	private JCheckBox preferTxt;
	
	
	/**
	 * setComponents must run first, because setPanel adds the fields it creates and would
	 * otherwise add null components.
	 */
	public EngineWindow()
	{
		setComponents();
		setPanel();
	}
	
	private void setComponents()
	{		
		start = new JButton("Start");
		start.setBounds(EngineWindowConstants.startVals);
		start.setFont(font);
		start.setForeground(Color.WHITE);
		start.setBackground(compColor);		
		// Start and Cancel both report to actionPerformed, which matches them by reference.
		start.addActionListener(this);
		
		cancel = new JButton("Cancel");
		cancel.setBounds(EngineWindowConstants.cancelVals);
		cancel.setFont(font);
		cancel.setForeground(Color.WHITE);
		cancel.setBackground(compColor);		
		cancel.addActionListener(this);
		
		roundsPerCombination = new JLabel("Wars Per Combination");
		roundsPerCombination.setBackground(compColor);
		roundsPerCombination.setForeground(Color.WHITE);
		roundsPerCombination.setBounds(EngineWindowConstants.roundsPerCombinationVals);
		// With opaque false the label paints no background of its own, so the panel's bgColor
		// shows behind the white text.
		roundsPerCombination.setOpaque(false);
		roundsPerCombination.setFont(font);	
		
		// The text is not checked while typing; it is parsed only when Start is pressed, and only
		// for modes other than manual.
		rounds = new JTextField("100");
		rounds.setBounds(EngineWindowConstants.roundsVals);
		rounds.setForeground(Color.WHITE);
		rounds.setBackground(compColor);
		rounds.setFont(font);
		
		maxWarsPerCombination = new JLabel("Max Rounds Per War");
		maxWarsPerCombination.setBackground(compColor);
		maxWarsPerCombination.setForeground(Color.WHITE);
		maxWarsPerCombination.setBounds(EngineWindowConstants.maxWarsPerCombinationVals);
		maxWarsPerCombination.setOpaque(false);
		maxWarsPerCombination.setFont(font);	
		
		maxWars = new JTextField("200000");
		maxWars.setBounds(EngineWindowConstants.maxWarsVals);
		maxWars.setForeground(Color.WHITE);
		maxWars.setBackground(compColor);
		maxWars.setFont(font);
		
		manualRun = new JLabel("Manual Run");
		manualRun.setBounds(EngineWindowConstants.manualRunVals);
		manualRun.setBackground(compColor);
		manualRun.setForeground(Color.WHITE);
		manualRun.setOpaque(false);
		manualRun.setFont(font);
		
		manual = new JCheckBox(uncheckedBox);
		manual.setSelectedIcon(checkedBox);
		manual.setBounds(EngineWindowConstants.manualVals);
		manual.setHorizontalAlignment(SwingConstants.CENTER);
		manual.setVerticalAlignment(SwingConstants.CENTER);
		// Manual is selected by default, so pressing Start without touching any mode box launches
		// a manual run.
		manual.setSelected(true);
		// Only the seven mode boxes get this listener, which lets actionPerformed treat any
		// JCheckBox source as a mode box.
		manual.addActionListener(this);
		
		autoRun = new JLabel("Auto Run");
		autoRun.setBackground(compColor);
		autoRun.setForeground(Color.WHITE);
		autoRun.setBounds(EngineWindowConstants.autoRunVals);
		autoRun.setOpaque(false);
		autoRun.setFont(font);
		
		auto = new JCheckBox(uncheckedBox);
		auto.setSelectedIcon(checkedBox);
		auto.setHorizontalAlignment(SwingConstants.CENTER);
		auto.setVerticalAlignment(SwingConstants.CENTER);
		auto.setBounds(EngineWindowConstants.autoVals);
		auto.addActionListener(this);
		
		oneVThreeRun = new JLabel("One Against All Run (1v3)");
		oneVThreeRun.setBackground(compColor);
		oneVThreeRun.setForeground(Color.WHITE);
		oneVThreeRun.setBounds(EngineWindowConstants.oneVThreeRunVals);
		oneVThreeRun.setOpaque(false);
		oneVThreeRun.setFont(font);
		
		oneVThree = new JCheckBox(uncheckedBox);
		oneVThree.setSelectedIcon(checkedBox);
		oneVThree.setHorizontalAlignment(SwingConstants.CENTER);
		oneVThree.setVerticalAlignment(SwingConstants.CENTER);
		oneVThree.setBounds(EngineWindowConstants.oneVThreeVals);
		oneVThree.addActionListener(this);
		
		oneVTwoRun = new JLabel("One Against All Run (1v2)");
		oneVTwoRun.setBackground(compColor);
		oneVTwoRun.setForeground(Color.WHITE);
		oneVTwoRun.setBounds(EngineWindowConstants.oneVTwoRunVals);
		oneVTwoRun.setOpaque(false);
		oneVTwoRun.setFont(font);
		
		oneVTwo = new JCheckBox(uncheckedBox);
		oneVTwo.setSelectedIcon(checkedBox);
		oneVTwo.setHorizontalAlignment(SwingConstants.CENTER);
		oneVTwo.setVerticalAlignment(SwingConstants.CENTER);
		oneVTwo.setBounds(EngineWindowConstants.oneVTwoVals);
		oneVTwo.addActionListener(this);
		
		oneVOneRun = new JLabel("One Against All Run (1v1)");
		oneVOneRun.setBackground(compColor);
		oneVOneRun.setForeground(Color.WHITE);
		oneVOneRun.setBounds(EngineWindowConstants.oneVOneRunVals);
		oneVOneRun.setOpaque(false);
		oneVOneRun.setFont(font);
		
		oneVOne = new JCheckBox(uncheckedBox);
		oneVOne.setSelectedIcon(checkedBox);
		oneVOne.setHorizontalAlignment(SwingConstants.CENTER);
		oneVOne.setVerticalAlignment(SwingConstants.CENTER);
		oneVOne.setBounds(EngineWindowConstants.oneVOneVals);
		oneVOne.addActionListener(this);
		
		oneVFoldersRun = new JLabel("One Against All Folders");
		oneVFoldersRun.setBackground(compColor);
		oneVFoldersRun.setForeground(Color.WHITE);
		oneVFoldersRun.setBounds(EngineWindowConstants.oneVFoldersRunVals);
		oneVFoldersRun.setOpaque(false);
		oneVFoldersRun.setFont(font);
		
		oneVFolders = new JCheckBox(uncheckedBox);
		oneVFolders.setSelectedIcon(checkedBox);
		oneVFolders.setHorizontalAlignment(SwingConstants.CENTER);
		oneVFolders.setVerticalAlignment(SwingConstants.CENTER);
		oneVFolders.setBounds(EngineWindowConstants.oneVFoldersVals);
		oneVFolders.addActionListener(this);
		
		autotuneRun = new JLabel("Autotune");
		autotuneRun.setBackground(compColor);
		autotuneRun.setForeground(Color.WHITE);
		autotuneRun.setBounds(EngineWindowConstants.autotuneRunVals);
		autotuneRun.setOpaque(false);
		autotuneRun.setFont(font);
		
		autotune = new JCheckBox(uncheckedBox);
		autotune.setSelectedIcon(checkedBox);
		autotune.setHorizontalAlignment(SwingConstants.CENTER);
		autotune.setVerticalAlignment(SwingConstants.CENTER);
		autotune.setBounds(EngineWindowConstants.autotuneVals);
		autotune.addActionListener(this);
		
		includeInt87 = new JLabel("Include int87");
		includeInt87.setBackground(compColor);
		includeInt87.setForeground(Color.WHITE);
		includeInt87.setBounds(EngineWindowConstants.includeInt87Vals);
		includeInt87.setOpaque(false);
		includeInt87.setFont(font);
		
		int87 = new JCheckBox(uncheckedBox);
		int87.setHorizontalAlignment(SwingConstants.CENTER);
		int87.setVerticalAlignment(SwingConstants.CENTER);
		int87.setSelectedIcon(checkedBox);
		// The flag boxes (int87, int86, endOne, preferTxt) have no listener; their states are read
		// only when startWar runs, and they never clear the mode boxes.
		int87.setBounds(EngineWindowConstants.int87Vals);
		
		includeInt86 = new JLabel("Include int86");
		includeInt86.setBackground(compColor);
		includeInt86.setForeground(Color.WHITE);
		includeInt86.setBounds(EngineWindowConstants.includeInt86Vals);
		includeInt86.setOpaque(false);
		includeInt86.setFont(font);
		
		int86 = new JCheckBox(uncheckedBox);
		int86.setSelectedIcon(checkedBox);
		int86.setHorizontalAlignment(SwingConstants.CENTER);
		int86.setVerticalAlignment(SwingConstants.CENTER);
		int86.setBounds(EngineWindowConstants.int86Vals);
		// int86 starts selected while int87 starts cleared.
		int86.setSelected(true);
		
		endWithOneTeam = new JLabel("End with one team");
		endWithOneTeam.setBackground(compColor);
		endWithOneTeam.setForeground(Color.WHITE);
		endWithOneTeam.setBounds(EngineWindowConstants.endWithOneTeamVals);
		endWithOneTeam.setOpaque(false);
		endWithOneTeam.setFont(font);
		
		endOne = new JCheckBox(uncheckedBox);
		endOne.setSelectedIcon(checkedBox);
		endOne.setHorizontalAlignment(SwingConstants.CENTER);
		endOne.setVerticalAlignment(SwingConstants.CENTER);
		endOne.setBounds(EngineWindowConstants.endOneVals);
		// endOne starts selected; autotune mode ignores it and passes true instead.
		endOne.setSelected(true);
		
		preferTxtFiles = new JLabel("Prefer Text Files");
		preferTxtFiles.setBackground(compColor);
		preferTxtFiles.setForeground(Color.WHITE);
		preferTxtFiles.setBounds(EngineWindowConstants.preferTxtFilesVals);
		preferTxtFiles.setOpaque(false);
		preferTxtFiles.setFont(font);
		
		preferTxt = new JCheckBox(uncheckedBox);
		preferTxt.setHorizontalAlignment(SwingConstants.CENTER);
		preferTxt.setVerticalAlignment(SwingConstants.CENTER);
		preferTxt.setSelectedIcon(checkedBox);
		preferTxt.setBounds(EngineWindowConstants.preferTxtVals);
	}
	
	/**
	 * Components are added in a fixed list; with no layout manager each keeps the bounds set in
	 * setComponents.
	 */
	private void setPanel()
	{
		setBounds(x,y,width,height);
		setForeground(Color.WHITE);
		setBackground(bgColor);
		// A null layout means the panel never resizes or moves children, so every control must
		// have been given explicit bounds first.
		setLayout(null);
		add(start);
		add(cancel);
		add(roundsPerCombination);
		add(rounds);
		add(maxWarsPerCombination);
		add(maxWars);
		add(manual);
		add(manualRun);
		add(auto);
		add(autoRun);
		add(oneVThree);
		add(oneVThreeRun);
		add(oneVTwo);
		add(oneVTwoRun);
		add(oneVOne);
		add(oneVOneRun);
		add(oneVFolders);
		add(oneVFoldersRun);
		add(autotune);
		add(autotuneRun);
		add(includeInt86);
		add(int86);
		add(includeInt87);
		add(int87);
		add(endWithOneTeam);
		add(endOne);
		add(preferTxtFiles);
		add(preferTxt);
	}
	
	/**
	 * The else-if chain picks the first selected mode in this order; since actionPerformed keeps
	 * at most one selected, order matters only if several were set another way. If no mode is
	 * selected, nothing is built and ControlPanel.engineLoader keeps whatever it held. Otherwise
	 * the new loader replaces the static reference without this method calling anything on the
	 * previous one.
	 */
	private void startWar()
	{
		if (manual.isSelected())
		{
			// Manual passes 0 for the per-combination count and ignores the rounds field, so only
			// maxWars must parse here.
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.MANUAL_WAR, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), 0, endOne.isSelected());
			ControlPanel.engineLoader.start();
		}
		else if (auto.isSelected())
		{	
			// Integer.parseInt throws NumberFormatException on empty or non-numeric text, or on a
			// value outside int range. That happens before the assignment, so
			// ControlPanel.engineLoader keeps its old value. Every mode but manual also parses the
			// rounds field.
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.AUTOMATIC_WAR, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), endOne.isSelected());
			ControlPanel.engineLoader.start();
		}
		else if (oneVThree.isSelected())
		{
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V3, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), endOne.isSelected());
			ControlPanel.engineLoader.start();				
		}
		else if (oneVTwo.isSelected())
		{			
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V2, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), endOne.isSelected());
			ControlPanel.engineLoader.start();				
		}
		else if (oneVOne.isSelected())
		{
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1V1, MainWindow.getSelectedSurvivors(),MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), endOne.isSelected());
			ControlPanel.engineLoader.start();				
		}
		else if (oneVFolders.isSelected())
		{
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.ALL_AGAINST_1VF, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), endOne.isSelected());
			ControlPanel.engineLoader.start();				
		}
		else if (autotune.isSelected())
		{
			// Autotune uses a ten-argument constructor: the endOne checkbox is not read, and true
			// is passed for both trailing flags.
			ControlPanel.engineLoader = new EngineLoader(EngineLoader.AUTO_TUNE, MainWindow.getSelectedSurvivors(), MainWindow.getSelectedZombies(), preferTxt.isSelected(), Integer.parseInt(maxWars.getText()), int87.isSelected(), int86.isSelected(), Integer.parseInt(rounds.getText()), true, true);
			ControlPanel.engineLoader.start();	
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// The source is compared by identity, so only the exact component instances created in
		// setComponents are recognised.
		Object source = e.getSource();
		
		if (source == start)
		{
			// If startWar throws, for example because Integer.parseInt rejects a field, the
			// exception leaves actionPerformed before restoreEngineWindow, so the window is not
			// restored.
			startWar();
			ActivateUI.restoreEngineWindow();
		}
		else if (source == cancel)
			ActivateUI.restoreEngineWindow();
		else if (source instanceof JCheckBox)
		{
			// Run modes are mutually exclusive: clear every mode box except the clicked one
			JCheckBox[] modes = { manual, auto, oneVThree, oneVTwo, oneVOne, oneVFolders, autotune };
			
			// Every mode box except the source is cleared on each click; the source keeps whatever
			// state Swing's toggle gave it.
			for (int i = 0; i < modes.length; i++)
				if (modes[i] != source)
					modes[i].setSelected(false);
		}
	}

}
