/*
 * Builds the pre-war setup panel: a "Competition" section and a "Debug" section, each with a
 * checkbox and a number field, plus Start and Cancel buttons, all placed by absolute bounds taken
 * from ShooshxWindowConstants. The panel is its own listener, and actionPerformed keeps the two
 * checkboxes from both being checked. Start turns the survivor and zombie selections from
 * MainWindow into code teams and hands them to a new ShooshxLoader stored in ControlPanel. It runs
 * shooshxAutoRun with the "Number Of Wars" value when Competition is checked, and otherwise runs
 * shooshxManualRun with the "Stop At Round" value. Cancel hands control back through ActivateUI.
 */
package Interface;

import static Constants.ShooshxWindowConstants.*;

import FileHandling.FileConversion;

import DalviLor.ShooshxLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class represents the pre-war window:
 * Let the program know the user's config before the war starts.
 */
public class ShooshxWindow extends JPanel implements ActionListener{

	private static final long serialVersionUID = -6849489674635048859L;
	/**
	 * Because the layout is null, these four values are the window's own position and size,
	 * applied by setLocation and setSize in initializeMainPanel.
	 */
	private static final int x = 0;
	private static final int y = 0;
	private static final int width = 920;
	private static final int height = 718;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);
	private static final Font bigFont = new Font("Times New Roman", Font.PLAIN, 40);
	private static final Color bg = new Color(49,49,49);
	private static final Color smallBg = new Color(65,65,65);
	private static final Color compColor = new Color(82,82,92);
	/**
	 * The icon paths are relative, so they resolve against the process working directory rather
	 * than the classpath.
	 */
	private static final ImageIcon checkedBox40 = new ImageIcon("res/images/checkedBox40.png");
	private static final ImageIcon uncheckedBox40 = new ImageIcon("res/images/uncheckedBox40.png");

	/**
	 * Each section panel holds one title label, one caption label, one checkbox and one text
	 * field, and positions them itself.
	 */
	private JPanel competition;
	private JPanel debug;
	
	private JLabel compLabel;
	private JLabel debugLabel;
	private JLabel stopAt;
	private JLabel wars;
	
	private JCheckBox compBox;
	private JCheckBox debugBox;
	
	private JTextField compField;
	private JTextField debugField;
	
	private JButton start;
	private JButton cancel;

	/**
	 * Creates a new ShooshxWindow object
	 */
	public ShooshxWindow() {
		// Components are built before the panels and the main panel, because initializePanels and
		// initializeMainPanel add these fields and would otherwise add nulls.
		initializeButtons();
		initializeCheckBoxes();
		initializeLabels();
		initializeTextFields();
		initializePanels();
		initializeMainPanel();
	}
	
	
	/*
	 * Initialize the main ShooshxWindow object.
	 */
	private void initializeMainPanel() {
		// With no layout manager every child keeps exactly the bounds set on it, so a missing
		// setBounds call would leave that component at size zero.
		setLayout(null);
		setLocation(x, y);
		setSize(width, height);
		setBackground(bg);
		setOpaque(true);
		add(competition);
		add(debug);
		add(start);
		add(cancel);
	}
	
	/*
	 * Initialize the competition and debug panels
	 */
	private void initializePanels() {
		competition = new JPanel();
		// Each constants array is read as x, y, width, height in that order to match setBounds.
		competition.setBounds(competitionVals[0], competitionVals[1],
					competitionVals[2], competitionVals[3]);
		competition.setLayout(null);
		competition.setBackground(smallBg);
		competition.setBorder(BorderFactory.createRaisedBevelBorder());
		// Bounds of components added here are relative to the competition panel, not to the whole
		// window.
		competition.add(compLabel);
		competition.add(wars);
		competition.add(compBox);
		competition.add(compField);
		
		debug = new JPanel();
		debug.setBounds(debugVals[0], debugVals[1],
					debugVals[2], debugVals[3]);
		debug.setLayout(null);
		debug.setBackground(smallBg);
		debug.setBorder(BorderFactory.createRaisedBevelBorder());
		debug.add(debugLabel);
		debug.add(stopAt);
		debug.add(debugBox);
		debug.add(debugField);
	}

	/*
	 * Initialize the JLabels in the ShooshxWindow object
	 */
	private void initializeLabels() {
		compLabel = new JLabel("Competition");
		compLabel.setBounds(compLabelVals[0], compLabelVals[1],
				compLabelVals[2], compLabelVals[3]);
		compLabel.setForeground(Color.WHITE);
		compLabel.setBackground(compColor);
		compLabel.setFont(bigFont);
		compLabel.setOpaque(true);
		compLabel.setHorizontalAlignment(JLabel.CENTER);
		
		debugLabel = new JLabel("Debug");
		debugLabel.setBounds(debugLabelVals[0], debugLabelVals[1],
				debugLabelVals[2], debugLabelVals[3]);
		debugLabel.setForeground(Color.WHITE);
		debugLabel.setBackground(compColor);
		debugLabel.setFont(bigFont);
		debugLabel.setOpaque(true);
		debugLabel.setHorizontalAlignment(JLabel.CENTER);
		
		wars = new JLabel("Number Of Wars");
		wars.setBounds(warsVals[0], warsVals[1],
				warsVals[2], warsVals[3]);
		wars.setForeground(Color.WHITE);
		wars.setBackground(compColor);
		wars.setFont(font);
		wars.setBorder(BorderFactory.createRaisedBevelBorder());
		wars.setOpaque(true);
		wars.setHorizontalAlignment(JLabel.CENTER);
		
		stopAt = new JLabel("Stop At Round");
		stopAt.setBounds(stopAtVals[0], stopAtVals[1],
				stopAtVals[2], stopAtVals[3]);
		stopAt.setForeground(Color.WHITE);
		stopAt.setBackground(compColor);
		stopAt.setFont(font);
		stopAt.setBorder(BorderFactory.createRaisedBevelBorder());
		stopAt.setOpaque(true);
		stopAt.setHorizontalAlignment(JLabel.CENTER);
	}

	/*
	 * Initialize the JCheckBox in the competition and debug panels.
	 */
	private void initializeCheckBoxes() {
		compBox = new JCheckBox();
		// The custom images replace the default look; the selected icon is shown whenever the box
		// is checked.
		compBox.setIcon(uncheckedBox40);
		compBox.setSelectedIcon(checkedBox40);
		compBox.setBounds(compBoxVals[0], compBoxVals[1],
				compBoxVals[2], compBoxVals[3]);
		compBox.setHorizontalAlignment(JLabel.CENTER);
		// Registering this panel lets actionPerformed clear the other checkbox when this one is
		// clicked.
		compBox.addActionListener(this);
		
		debugBox = new JCheckBox();
		debugBox.setIcon(uncheckedBox40);
		debugBox.setSelectedIcon(checkedBox40);
		debugBox.setBounds(debugBoxVals[0], debugBoxVals[1],
				debugBoxVals[2], debugBoxVals[3]);
		debugBox.setHorizontalAlignment(JLabel.CENTER);
		debugBox.addActionListener(this);
		// A programmatic setSelected does not fire an ActionEvent, so compBox is left alone and
		// the window opens in debug mode.
		debugBox.setSelected(true);
	}

	/*
	 * Initialize the JButton's in the ShooshxWindow
	 */
	private void initializeButtons() {
		start = new JButton("Start");
		start.setBounds(startVals[0], startVals[1],
				startVals[2], startVals[3]);
		start.setFont(font);
		start.setForeground(Color.WHITE);
		start.setBackground(compColor);
		start.setBorder(BorderFactory.createRaisedBevelBorder());
		start.addActionListener(this);
		
		cancel = new JButton("Cancel");
		cancel.setBounds(cancelVals[0], cancelVals[1],
				cancelVals[2], cancelVals[3]);
		cancel.setFont(font);
		cancel.setBackground(compColor);
		cancel.setForeground(Color.WHITE);
		cancel.setBorder(BorderFactory.createRaisedBevelBorder());
		cancel.addActionListener(this);
	}

	/*
	 * Initialize JTextField's in both competition and debug panels.
	 */
	private void initializeTextFields() {
		compField = new JTextField();
		compField.setBounds(compFieldVals[0], compFieldVals[1],
				compFieldVals[2], compFieldVals[3]);
		compField.setForeground(Color.WHITE);
		compField.setBackground(compColor);
		compField.setBorder(BorderFactory.createLoweredBevelBorder());
		compField.setFont(font);
		
		debugField = new JTextField();
		debugField.setBounds(debugFieldVals[0], debugFieldVals[1],
				debugFieldVals[2], debugFieldVals[3]);
		debugField.setForeground(Color.WHITE);
		debugField.setBackground(compColor);
		debugField.setBorder(BorderFactory.createLoweredBevelBorder());
		debugField.setFont(font);
		
		// Debug starts at "0" so Start works without typing, while compField starts empty.
		debugField.setText("0");
	}

	/*
	 * Starts the competition/debugging, to initializing the ShooshxLoader.
	 */
	private void startWar() {
		// Every Start replaces whatever loader ControlPanel held before with a fresh one.
		ControlPanel.shooshxLoader = new ShooshxLoader();
		// Only a checked Competition box chooses the auto run. If the user unchecks Debug and
		// leaves Competition unchecked, the else branch still runs the manual mode using
		// debugField. Integer.parseInt throws NumberFormatException on empty or non-numeric text,
		// such as the initially empty compField.
		if(compBox.isSelected())
			ControlPanel.shooshxLoader.shooshxAutoRun(
					FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedSurvivors(), true),
				 			FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedZombies(), true),
				 				Integer.parseInt(compField.getText()));
		else 
			ControlPanel.shooshxLoader.shooshxManualRun(
					FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedSurvivors(), true),
				 			FileConversion.selectorTeamsToCodeTeams(MainWindow.getSelectedZombies(), true),
				 				Integer.parseInt(debugField.getText()));
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Sources are matched by reference against this panel's own component fields.
		Object source = e.getSource();
		
		if(source==cancel)
			ActivateUI.restoreShooshxWindow();
		else if(source==start) {
			// startWar must finish before the manager view is activated; if parsing throws,
			// activateShooshxManager is never reached.
			startWar();
			ActivateUI.activateShooshxManager();
		}else if(source==compBox) {
			// The clicked box has already toggled by the time this runs. Checking Competition
			// clears Debug, and unchecking Competition leaves both boxes unchecked, which later
			// selects the manual run.
			if(debugBox.isSelected())
				debugBox.setSelected(false);
		}else if(source==debugBox) {
			if(compBox.isSelected())
				compBox.setSelected(false);
		}
	}
	
}
