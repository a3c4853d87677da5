/*
 * Builds a fixed-layout Swing panel where the user chooses two files, marks whether each is used,
 * and enters a variable name plus integer minimum, maximum and interval values. The constructor
 * first creates every leaf component and then nests them into bordered sub-panels and the main
 * panel. The two file slots, their name labels, the file chooser and the pending slot number are
 * static, so all instances share them. A click on either "Select File" button records the slot in
 * moduleNumber before asking ActivateUI for a chooser. setFileChooser reads that slot, and setFile
 * stores a chosen file and its name into slot 1 or 2.
 */
package Interface;

import Constants.AutotunerPanelConstants;

import Tools.UI;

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
import javax.swing.JTextField;

/**
 * Main UI Panel that is used to change the settings for the Autotuner tool
 *
 *
 */
public class AutotunerPanel extends JPanel implements ActionListener {

	
	private static final long	serialVersionUID	= -8651266344812768614L;
	/**
	 * Static and public, so every instance and any outside code see the same two files. Each stays
	 * null until setFile stores one for its slot.
	 */
	public static File 			file1, file2;

	/**
	 * The panel's own position inside its parent, the top-left corner.
	 */
	private static final int x = 0, y = 0;
	/**
	 * size is read from MainWindow once, when the class loads. smallPanelSize is used only by the
	 * two file sub-panels; the variable and values panels take their whole bounds from constants.
	 */
	private static final Dimension size = MainWindow.getMaxPanelSize(), smallPanelSize = new Dimension(400, 150);
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 32);
	private static final Icon 
			unchecked = new ImageIcon("res/images/uncheckedBox40.png"), 
			checked = new ImageIcon("res/images/checkedBox40.png");
	private static final Color bigBgColor = new Color(49, 49, 49), smallBgColor = new Color(65, 65, 65), compColor = new Color(82, 82, 82);

	private JPanel filePanel1, filePanel2, varPanel, valuesPanel;
	private JCheckBox useFile1, useFile2;
	private JButton openFile1, openFile2;
	private JTextField varName, min, max, interval;
	private JLabel des1, des2, varLabel, valuesLabel, minLabel, maxLabel, intervalLabel;
	/**
	 * Static and reassigned by every constructor, so setFile, which is static, writes to the
	 * labels of the most recently built panel. A panel must be constructed before setFile is
	 * called.
	 */
	private static JLabel name1, name2;

	protected static FileChooserTuner fileChooser;
	/**
	 * Stays -1 until a file button is clicked, and afterwards keeps the last slot clicked (1 or
	 * 2).
	 */
	protected static int moduleNumber = -1;
	
	/** Loads the components required for the tabbed panel
	 */
	public AutotunerPanel(){
		
		// Every component must exist before setPanels and setMainPanel add it, because
		// Container.add throws NullPointerException on a null component.
		setTextFields();
		setButtons();
		setCheckBoxes();
		setLabels();

		setPanels();
		setMainPanel();
		
	}
	
	private void setMainPanel() {
		
		setLocation(x, y);
		setSize(size);
		// With no layout manager, each child keeps the exact bounds taken from the constants, and
		// resizing the panel does not move anything.
		setLayout(null);
		setBackground(bigBgColor);
		
		// These components are added directly to the main panel, so their constants are main-panel
		// coordinates. Components nested in the sub-panels are positioned relative to their
		// sub-panel instead.
		add(des1);
		add(des2);
		add(useFile1);
		add(useFile2);
		add(valuesLabel);
		add(filePanel1);
		add(filePanel2);
		add(varPanel);
		add(valuesPanel);
		
	}

	/**
	 * Loads and adds the components to their JPanel containers
	 */
	private void setPanels() {
				
		filePanel1 = new JPanel();
		filePanel1.setLayout(null);
		// filePanelsVals packs both positions: indexes 0 and 1 are panel 1's x and y, and indexes
		// 2 and 3 are panel 2's.
		filePanel1.setLocation(AutotunerPanelConstants.filePanelsVals[0], AutotunerPanelConstants.filePanelsVals[1]);
		filePanel1.setSize(smallPanelSize);
		filePanel1.setBackground(smallBgColor);
		filePanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		filePanel1.add(openFile1);
		filePanel1.add(name1);
		
		filePanel2 = new JPanel();
		filePanel2.setLayout(null);
		filePanel2.setLocation(AutotunerPanelConstants.filePanelsVals[2], AutotunerPanelConstants.filePanelsVals[3]);
		filePanel2.setSize(smallPanelSize);
		filePanel2.setBackground(smallBgColor);
		filePanel2.setBorder(BorderFactory.createRaisedBevelBorder());
		filePanel2.add(openFile2);
		filePanel2.add(name2);
		
		
		varPanel = new JPanel();
		varPanel.setLayout(null);
		// Each varPanelVals array holds x, y, width and height in that order, and the other *Vals
		// arrays used here follow the same pattern.
		varPanel.setBounds(
						AutotunerPanelConstants.varPanelVals[0],
						AutotunerPanelConstants.varPanelVals[1],
						AutotunerPanelConstants.varPanelVals[2],
						AutotunerPanelConstants.varPanelVals[3]);
		varPanel.setBackground(smallBgColor);
		varPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		varPanel.add(varLabel);
		varPanel.add(varName);
		

		valuesPanel = new JPanel();
		valuesPanel.setLayout(null);
		valuesPanel.setBounds(
						AutotunerPanelConstants.valuesPanelVals[0],
						AutotunerPanelConstants.valuesPanelVals[1],
						AutotunerPanelConstants.valuesPanelVals[2],
						AutotunerPanelConstants.valuesPanelVals[3]);
		valuesPanel.setBackground(smallBgColor);
		valuesPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		valuesPanel.add(minLabel);
		valuesPanel.add(min);
		valuesPanel.add(maxLabel);
		valuesPanel.add(max);
		valuesPanel.add(intervalLabel);
		valuesPanel.add(interval);
	}

	
	/**
	 * Loads JLabels and colors them accordingly
	 */
	private void setLabels() {
		
		des1 = UI.label(
				AutotunerPanelConstants.des1Vals[0],
				AutotunerPanelConstants.des1Vals[1],
				AutotunerPanelConstants.des1Vals[2],
				AutotunerPanelConstants.des1Vals[3],
				compColor, Color.WHITE, font, "Auto Tune File 1", null, JLabel.CENTER, JLabel.LEFT, null);
		
		des2 = UI.label(
				AutotunerPanelConstants.des2Vals[0],
				AutotunerPanelConstants.des2Vals[1],
				AutotunerPanelConstants.des2Vals[2],
				AutotunerPanelConstants.des2Vals[3],
				compColor, Color.WHITE, font, "Auto Tune File 2", null, JLabel.CENTER, JLabel.LEFT, null);

		// Both name labels start with a placeholder that setFile replaces with the chosen file's
		// name.
		name1 = UI.label(
				AutotunerPanelConstants.name1Vals[0],
				AutotunerPanelConstants.name1Vals[1],
				AutotunerPanelConstants.name1Vals[2],
				AutotunerPanelConstants.name1Vals[3],
				compColor, Color.WHITE, font, "FILE NOT SELECTED", null, JLabel.CENTER, JLabel.CENTER, null);

		name2 = UI.label(
				AutotunerPanelConstants.name2Vals[0],
				AutotunerPanelConstants.name2Vals[1],
				AutotunerPanelConstants.name2Vals[2],
				AutotunerPanelConstants.name2Vals[3],
				compColor, Color.WHITE, font, "FILE NOT SELECTED", null, JLabel.CENTER, JLabel.CENTER, null);
		
		varLabel = UI.label(AutotunerPanelConstants.varLabelVals[0],
				AutotunerPanelConstants.varLabelVals[1],
				AutotunerPanelConstants.varLabelVals[2],
				AutotunerPanelConstants.varLabelVals[3],
				compColor, Color.WHITE, font, "Variable Name", null, JLabel.CENTER, JLabel.CENTER, null);
		
		valuesLabel = UI.label(AutotunerPanelConstants.valuesLabelVals[0],
				AutotunerPanelConstants.valuesLabelVals[1],
				AutotunerPanelConstants.valuesLabelVals[2],
				AutotunerPanelConstants.valuesLabelVals[3],
				compColor, Color.WHITE, font, "Auto Tuner Values", null, JLabel.CENTER, JLabel.CENTER, null);

		minLabel = UI.label(AutotunerPanelConstants.minLabelVals[0],
				AutotunerPanelConstants.minLabelVals[1],
				AutotunerPanelConstants.minLabelVals[2],
				AutotunerPanelConstants.minLabelVals[3],
				compColor, Color.WHITE, font, "Minimum Value", null, JLabel.CENTER, JLabel.CENTER, null);
		
		maxLabel = UI.label(AutotunerPanelConstants.maxLabelVals[0],
				AutotunerPanelConstants.maxLabelVals[1],
				AutotunerPanelConstants.maxLabelVals[2],
				AutotunerPanelConstants.maxLabelVals[3],
				compColor, Color.WHITE, font, "Maximum Value", null, JLabel.CENTER, JLabel.CENTER, null);
		
		intervalLabel = UI.label(AutotunerPanelConstants.intervalLabelVals[0],
				AutotunerPanelConstants.intervalLabelVals[1],
				AutotunerPanelConstants.intervalLabelVals[2],
				AutotunerPanelConstants.intervalLabelVals[3],
				compColor, Color.WHITE, font, "Interval Value", null, JLabel.CENTER, JLabel.CENTER, null);
		
	}

	/**
	 * Loads and colors JButtons accordingly, and adds this class to their listeners
	 */
	private void setButtons() {

		// The panel is handed to UI.button as its listener argument. actionPerformed then tells
		// the two buttons apart by comparing object identity.
		openFile1 = UI.button(AutotunerPanelConstants.openFile1Vals[0],
				AutotunerPanelConstants.openFile1Vals[1],
				AutotunerPanelConstants.openFile1Vals[2],
				AutotunerPanelConstants.openFile1Vals[3],
				compColor, Color.WHITE, font, this, "Select File 1", null, JLabel.CENTER, JLabel.CENTER, null, BorderFactory.createRaisedBevelBorder());
		
		openFile2 = UI.button(AutotunerPanelConstants.openFile2Vals[0],
				AutotunerPanelConstants.openFile2Vals[1],
				AutotunerPanelConstants.openFile2Vals[2],
				AutotunerPanelConstants.openFile2Vals[3],
				compColor, Color.WHITE, font, this, "Select File 2", null, JLabel.CENTER, JLabel.CENTER, null, BorderFactory.createRaisedBevelBorder());

	}

	/**
	 * Loads Jcheckboxes and adds this class to their listeners
	 */
	private void setCheckBoxes() {

		// The panel is passed here as well, but actionPerformed ignores any source other than the
		// two buttons. Toggling a box therefore only changes the state that useFile1 and useFile2
		// read.
		useFile1 = UI.checkbox(AutotunerPanelConstants.useFile1Vals[0],
				AutotunerPanelConstants.useFile1Vals[1],
				AutotunerPanelConstants.useFile1Vals[2],
				AutotunerPanelConstants.useFile1Vals[3],
				compColor, Color.WHITE, null, "", unchecked, checked, JCheckBox.CENTER, JCheckBox.CENTER, this);
		// Both files count as used until the user unticks a box.
		useFile1.setSelected(true);
		
		useFile2 = UI.checkbox(AutotunerPanelConstants.useFile2Vals[0],
				AutotunerPanelConstants.useFile2Vals[1],
				AutotunerPanelConstants.useFile2Vals[2],
				AutotunerPanelConstants.useFile2Vals[3],
				compColor, Color.WHITE, null, "", unchecked, checked, JCheckBox.CENTER, JCheckBox.CENTER, this);
		useFile2.setSelected(true);

	}

	/**
	 * Loads JTextField and colors them accordingly
	 */
	private void setTextFields() {
		
		varName = UI.textfield(AutotunerPanelConstants.varNameVals[0],
				AutotunerPanelConstants.varNameVals[1],
				AutotunerPanelConstants.varNameVals[2],
				AutotunerPanelConstants.varNameVals[3],
				compColor, Color.WHITE, font, "", JTextField.CENTER, JTextField.CENTER, null, true);
		
		// The defaults give a range of 256 to 4096 with an interval of 256. The getters parse
		// whatever text is present when they are called.
		min = UI.textfield(AutotunerPanelConstants.minVals[0],
				AutotunerPanelConstants.minVals[1],
				AutotunerPanelConstants.minVals[2],
				AutotunerPanelConstants.minVals[3],
				compColor, Color.WHITE, font, "256", JTextField.CENTER, JTextField.CENTER, null, true);
		
		max = UI.textfield(AutotunerPanelConstants.maxVals[0],
				AutotunerPanelConstants.maxVals[1],
				AutotunerPanelConstants.maxVals[2],
				AutotunerPanelConstants.maxVals[3],
				compColor, Color.WHITE, font, "4096", JTextField.CENTER, JTextField.CENTER, null, true);
		
		interval = UI.textfield(AutotunerPanelConstants.intervalVals[0],
				AutotunerPanelConstants.intervalVals[1],
				AutotunerPanelConstants.intervalVals[2],
				AutotunerPanelConstants.intervalVals[3],
				compColor, Color.WHITE, font, "256", JTextField.CENTER, JTextField.CENTER, null, true);
		
	}
	
	/**
	 * Stores the selected file for the given module and shows its name
	 * @param moduleNumber
	 * @param file
	 */
	public static void setFile(int moduleNumber, File file) {
		// Any slot number other than 1 or 2 leaves both files and labels unchanged.
		if (moduleNumber == 1) {
			file1 = file;
			name1.setText(file.getName());
		} else if (moduleNumber == 2) {
			file2 = file;
			name2.setText(file.getName());
		}
			
	}
	
	/**
	 * Sets the static File Chooser variable
	 */
	public static void setFileChooser() {
		// Each call builds a new chooser from the current moduleNumber and replaces the previous
		// one. Calling it before any button click passes -1.
		fileChooser = new FileChooserTuner(moduleNumber);
	}
	
	/**
	 * Checks if user wants to use file 1
	 * @return file 1 status
	 */
	public boolean useFile1(){
		// Reads the checkbox live on every call; nothing is cached.
		return useFile1.isSelected();
	}
	
	/**
	 * Checks if the user wants to use file 2
	 * @return file 2 status
	 */
	public boolean useFile2(){
		return useFile2.isSelected();
	}
	
	/**
	 * Returns the selected file 1
	 * @return file 1
	 */
	public File getFile1(){
		// Returns the shared static slot, so every instance gives the same file.
		return file1;
	}
	
	/**
	 * Returns the second selected file
	 * @return file 2
	 */
	public File getFile2(){
		return file2;
	}
	
	/**
	 * Returns the name of the variable name
	 * @return variable name
	 */
	public String getVariableName(){
		return varName.getText();
	}
	
	/**
	 * Gets the minimum possible value of the variable
	 * @return minimum variable value
	 */
	public int getStartValue(){
		// The text is parsed on each call. Empty or non-numeric text, or text with surrounding
		// spaces, makes Integer.parseInt throw NumberFormatException. For example, "256" gives
		// 256.
		return Integer.parseInt(min.getText());
	}
	
	/**
	 * Gets the maximum possible value of the variable
	 * @return maximum variable value
	 */
	public int getEndValue(){
		// Parsed the same way as getStartValue. Nothing here checks that the result is at least
		// the start value.
		return Integer.parseInt(max.getText());
	}
	
	/**
	 * Gets the value to increment while building the file
	 * @return number to increment by
	 */
	public int getInterval(){
		// Parsed the same way. A value of 0 or a negative number is returned as entered.
		return Integer.parseInt(interval.getText());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		Object source = e.getSource();
		
		if (source == openFile1) {
			// The slot is recorded before the chooser is activated, so that setFileChooser, which
			// reads moduleNumber, sees the button that was clicked.
			moduleNumber = 1;
			ActivateUI.activateFileChooserTuner();
		} else if (source == openFile2) {
			moduleNumber = 2;
			ActivateUI.activateFileChooserTuner();
		}
		
	}
	

	

}
