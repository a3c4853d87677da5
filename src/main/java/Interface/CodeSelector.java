package Interface;

import Constants.CodeSelectorConstants;

import FileHandling.FileLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 
 * Panel representing a code file or folder, with buttons to open it, add or remove it and toggle its team status
 *
 */
public class CodeSelector extends JPanel implements ActionListener {
	
	private static final long	serialVersionUID	= 3039986974667948151L;

	/** Action value for adding */
	public static final int ADD = 0;
	
	/** Action value for removing */
	public static final int REMOVE = 1;
	
	/** Type value for a folder */
	public static final int FOLDER = 0;
	
	/** Type value for a file */
	public static final int FILE = 1;
	
	/** Fonts used by the labels and buttons */
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 32), 
			middleFont = new Font("Times New Roman", Font.PLAIN, 30), 
			smallFont = new Font("Times New Roman", Font.PLAIN, 26);
	
	/** Default Width of the Panel */
	public static final int width = 200;
	
	/** Default Height of the Panel */
	public static final int height = 200;
	

	/**
	 * Left null by the main constructor and filled in by callers; the copy constructor shares the
	 * same File references.
	 */
	public File txtFile, binFile, folder;

	/** Name that displays on the TextLabel */
	public String fileName;
	
	/**
	 * Flag to check if the CodeSelector corresponds to a zombie file
	 */
	protected boolean zombie;

	/**
	 * Flag to check it this CodeSelector is on a copy of the initial CodeSelector
	 */
	protected boolean copy;

	/**
	 * Flag to check it this CodeSelector corresponds to this is a part of the team
	 */
	protected boolean partOfTeam;

	/** Color of the team it represents */
	private Color teamColor;

	/** Used to toggle off and on the project as part of the team */
	private JButton groupStatus;

	/** Used to open the Text File */
	private JButton open;

	/** Used to add or remove this CodeSelector */
	private JButton add;

	/** Displays the file name */
	private JLabel codeName;
	
	/** Indicates if the CodeSelector corresponds to a File or a Folder */
	private JLabel typeLabel;
	
	/** Indicates if the CodeSelector is meant to be added or deleted, and whether it is a folder or a file */
	private int action, 
				type;
	
	/**
	 * Creates a new instance of the CodeSelector class
	 * @param name - Name of the Selector
	 * @param x - x coordinate of the Panel
	 * @param y - y coordinate of the Panel
	 * @param action - Add or Remove File
	 * @param type - Folder or File
	 * @param teamColor - Color the border should be
	 * @param zombie - true if folder is in zombie project
	 * @param partOfTeam - whether or not the project is a part of the team
	 */
	public CodeSelector(String name, int x, int y, int action, int type, Color teamColor, boolean zombie, boolean partOfTeam ) {

		// The copy flag is always false here; only the copy constructor passes true. zombie is set
		// separately because initializeVariables has no parameter for it.
		initializeVariables(name, action, type, teamColor, false, partOfTeam);
		this.zombie = zombie;

		updateToolTip();
		initializeLabels();
		initializeButtons();
		initializePanel(x, y);
	}
	
	/**
	 * Creates a copy of the given Code Selector with the copy flag set to true
	 * and freshly created components
	 * @param selector
	 */
	public CodeSelector(CodeSelector selector){
		
		binFile = selector.binFile;
		txtFile = selector.txtFile;
		folder = selector.folder;
		zombie = selector.zombie;
		
		initializeVariables(
				selector.getFileName(), 
				selector.getAction(), 
				selector.getType(), 
				selector.getTeamColor(), 
				true, 
				selector.isPartOfTeam());
		// Labels are built before buttons and panel because initializePanel adds all five
		// components and they must already exist.
		updateToolTip();
		initializeLabels();
		initializeButtons();
		initializePanel(selector.getX(), selector.getY());
	}

	public void setTeamColor(Color teamColor) {

		this.teamColor = teamColor;
		// Edge borders here are 2 pixels wide, while the initial child borders are 1 pixel, so
		// recoloring also thickens the inner borders.
		setBorder(BorderFactory.createLineBorder(teamColor, 2));
		typeLabel.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		codeName.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		groupStatus.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		open.setBorder(BorderFactory.createLineBorder(teamColor, 2));
		add.setBorder(BorderFactory.createLineBorder(teamColor, 2));

		revalidate();
		repaint();
	}
	
	public Color getTeamColor(){
		return teamColor;
	}

	private void initializeVariables(String name, int action, int type, Color teamColor, boolean copy, boolean partOfTeam) {
		
		this.copy = copy;

		this.fileName = name;
		this.type = type;

		this.action = action;
		this.teamColor = teamColor;
		
		this.partOfTeam = partOfTeam;
	}

	private void initializePanel(int x, int y) {

		setBounds(x, y, width, height);
		setBorder(BorderFactory.createLineBorder(teamColor, 2));
		setLayout(null);
		setBackground(Color.WHITE);

		add(groupStatus);
		add(this.add);
		add(open);
		add(codeName);
		add(typeLabel);
	}

	private void initializeButtons() {
		
		groupStatus = new JButton(partOfTeam ? "Team" : "Single");
		groupStatus.setBounds(
				CodeSelectorConstants.groupStatusVals[0],
				CodeSelectorConstants.groupStatusVals[1], 
				CodeSelectorConstants.groupStatusVals[2],
				CodeSelectorConstants.groupStatusVals[3]);
		groupStatus.setFont(middleFont);
		groupStatus.setForeground(Color.WHITE);
		groupStatus.setBackground(new Color(82, 82, 82));
		groupStatus.setOpaque(true);
		groupStatus.setHorizontalAlignment(JButton.CENTER);
		groupStatus.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		groupStatus.addActionListener(this);

		add = new JButton(action == ADD ? "Add" : "Remove");
		add.setBounds(CodeSelectorConstants.addVals[0], 
				CodeSelectorConstants.addVals[1], 
				CodeSelectorConstants.addVals[2],
				CodeSelectorConstants.addVals[3]);
		add.setFont(smallFont);
		add.setForeground(Color.WHITE);
		add.setBackground(new Color(82, 82, 82));
		add.setOpaque(true);
		add.setHorizontalAlignment(JButton.CENTER);
		add.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		add.addActionListener(this);

		open = new JButton("Open");
		open.setBounds(CodeSelectorConstants.openVals[0], 
				CodeSelectorConstants.openVals[1],
				CodeSelectorConstants.openVals[2],
				CodeSelectorConstants.openVals[3]);
		open.setFont(smallFont);
		open.setForeground(Color.WHITE);
		open.setBackground(new Color(82, 82, 82));
		open.setOpaque(true);
		open.setHorizontalAlignment(JButton.CENTER);
		open.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		open.addActionListener(this);

	}

	/**
	 * UIManager keys are global, so this sets tooltip styling for every component in the
	 * application, not just this panel.
	 */
	private void updateToolTip(){
		
		// Tool Tip Settings
		UIManager.put("ToolTip.background", Color.WHITE);
		UIManager.put("ToolTip.foreground", Color.BLACK);
		UIManager.put("ToolTip.font", smallFont);

	}

	private void initializeLabels() {

		// Code Name Label
		codeName = new JLabel(this.fileName);
		codeName.setBounds(
				CodeSelectorConstants.codeNameVals[0], 
				CodeSelectorConstants.codeNameVals[1], 
				CodeSelectorConstants.codeNameVals[2],
				CodeSelectorConstants.codeNameVals[3]);
		codeName.setForeground(Color.WHITE);
		codeName.setBackground(new Color(82, 82, 82));
		codeName.setOpaque(true);
		codeName.setFont(font);
		codeName.setHorizontalAlignment(JLabel.CENTER);
		codeName.setBorder(BorderFactory.createLineBorder(teamColor, 1));
		codeName.setToolTipText(this.fileName);

		// Label to represent the type of file this panel is displaying
		typeLabel = new JLabel(type == FOLDER ? "Folder" : "File");
		typeLabel.setBounds(
				CodeSelectorConstants.typeLabelVals[0], 
				CodeSelectorConstants.typeLabelVals[1],
				CodeSelectorConstants.typeLabelVals[2], 
				CodeSelectorConstants.typeLabelVals[3]);
		typeLabel.setForeground(Color.WHITE);
		typeLabel.setBackground(new Color(82, 82, 82));
		typeLabel.setOpaque(true);
		typeLabel.setFont(middleFont);
		typeLabel.setHorizontalAlignment(JLabel.CENTER);
		typeLabel.setBorder(BorderFactory.createLineBorder(teamColor, 1));

	}
	
	public String getFileName(){
		return fileName;
	}
	
	public int getType(){
		return type;
	}
	
	public int getAction(){
		return action;
	}
	
	public boolean isZombie(){
		return zombie;
	}
	
	/**
	 * Decided by whether the folder field is set, not by type, so a FOLDER-type selector without a
	 * folder reports false.
	 */
	public boolean isFolder(){
		if(folder != null)
			return true;
		return false;
	}
	
	public void changeToTeamStatus(){
		this.partOfTeam = true;
		this.groupStatus.setText("Team");
	}

	/**
	 * Only the label changes; the action field still holds its original value.
	 */
	public void updateAddButton() {
		this.add.setText("Remove");
	}

	public void addActionListenersToButtons(ActionListener listener) {

		open.addActionListener(listener);
		add.addActionListener(listener);

	}

	/**
	 * True when open has exactly one listener, i.e. only this panel's own, so an outside listener
	 * is added once; after addActionListenersToButtons the count is 2 and this returns false.
	 */
	public boolean shouldAddListener() {

		if (open.getActionListeners().length == 1)
			return true;

		return false;
	}

	public boolean isPartOfTeam() {
		return partOfTeam;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();

		// Toggling only flips the flag and the label; no other object is told of the change here.
		if (source == groupStatus) {
			partOfTeam = !partOfTeam;
			groupStatus.setText(partOfTeam ? "Team" : "Single");
		} else if (source == open) {
			if (type == FILE) {
				// A FILE selector without a text file shows an error message instead of opening
				// anything.
				if (txtFile != null) {
					FileLoader.openFile(txtFile);
				} else
					Display.showMessage("Error Opening File", "There is no text file for this code");
			} else if (type == FOLDER) {

			}
		} else if (source == add) {

		}

	}

	@Override
	public String toString() {
		return new StringBuilder("CodeSelector[Name: ").append(fileName).append(", Type:").append(typeLabel.getText())
				.append(", Group Status: ").append(groupStatus.getText()).append("]").toString();

	}

}
