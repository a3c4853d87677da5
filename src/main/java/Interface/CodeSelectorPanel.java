/*
 * Shows a scrollable grid of code selectors with a back and a refresh button, and lets the user
 * browse folders and group selectors into coloured teams. Opening a folder pushes its selector
 * onto a stack and reloads the grid from FileLoader; back pops the stack and falls back to the
 * default list once it is empty. Add and Remove rebuild the team layout through
 * setSelectorsByTeam, which also recomputes the lastSelector position where the next new team is
 * placed. Every rebuild registers this panel as the listener of the selectors' buttons, so all
 * their clicks come back to actionPerformed.
 */
package Interface;

import Constants.CodeSelectorPanelConstants;

import FileHandling.FileLoader;

import Tools.ColorPicker;
import Tools.Stack;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CodeSelectorPanel extends JPanel implements ActionListener{
	
	private static final long serialVersionUID = -8503917850598677755L;
	private static final int x = 0;
	private static final int y = 0;
	private static final int width = 1000;
	/**
	 * Not final and not used by the layout code below, whose local height variables shadow it.
	 */
	private static int height = 718;
	private static final ImageIcon backIcon = new ImageIcon("res/images/back.png");
	private static final ImageIcon refreshIcon = new ImageIcon("res/images/refresh.png");
	/**
	 * Holds the folder selectors opened so far; the top is the folder currently shown, and an
	 * empty stack means the default list is shown.
	 */
	private final Stack selectorsStack = new Stack();
	protected ArrayList<CodeSelector> defaultSelectors;
	protected ArrayList<CodeSelector> displayedSelectors;
	protected ArrayList<CodeSelectorTeam> teams;
	private JButton back;
	private JButton refresh;
	private JPanel searchPanel;
	private JPanel selectorsPanel;
	private JScrollPane scrollPane;
	
	//These are used for adding a new rectangle to the end.
	//they are the coordinates of the last selector on the screen.
	//this helps us to know where to place the new selector.
	private int lastSelectorX;
	private int lastSelectorY;
	//these are the coordinates that can be later added to its selector
	//if no such hole exists: (-1,-1) will be written.
	private int selectorHoleX;
	private int selectorHoleY;
	
	private ColorPicker colorPicker;
	
	/**
	 * The order matters: the buttons must exist before the search panel adds them, and
	 * selectorsPanel must exist before setSelectors fills it and before the scroll pane wraps it.
	 */
	public CodeSelectorPanel(ArrayList<CodeSelector> defaultSelectors){
		initializeOptionalVariables();
		setDefaultSelectors(defaultSelectors);
		initializeButtons();
		initializeSearchPanel();
		initializeSelectorsPanel();
		setSelectors(defaultSelectors);
		initializeScrollPane();
		initializeMainPanel();
	}
	
	public int getLastSelectorX(){
		return lastSelectorX;
	}
	
	public int getLastSelectorY(){
		return lastSelectorY;
	}
	
	public int getSelectorHoleX(){
		return selectorHoleX;
	}
	
	public int getSelectorHoleY(){
		return selectorHoleY;
	}
	
	private void initializeOptionalVariables(){
		teams = new ArrayList<CodeSelectorTeam>();
		colorPicker = new ColorPicker();
		selectorHoleX = -1;
		selectorHoleY = -1;
	}
	private void setDefaultSelectors(ArrayList<CodeSelector> defaultSelectors){
		this.defaultSelectors = defaultSelectors;
	}
	
	private void initializeMainPanel(){
		setBounds(x, y, width, height);
		setLayout(null);
		setBackground(new Color(65,65,65));
		add(scrollPane);
		add(searchPanel);
	}
	
	private void initializeButtons(){
		back = new JButton(backIcon);
		back.setBounds(CodeSelectorPanelConstants.backVals[0], CodeSelectorPanelConstants.backVals[1],
					   CodeSelectorPanelConstants.backVals[2], CodeSelectorPanelConstants.backVals[3]);
		back.addActionListener(this);
		
		refresh = new JButton(refreshIcon);
		refresh.setBounds(CodeSelectorPanelConstants.refreshVals[0], CodeSelectorPanelConstants.refreshVals[1],
				CodeSelectorPanelConstants.refreshVals[2], CodeSelectorPanelConstants.refreshVals[3]);
		refresh.addActionListener(this);
	}

	private void initializeScrollPane(){
		// A Swing component takes its UI delegate from the look and feel current when it is built,
		// so the system look is set only while the scroll pane is created and the old one is then
		// restored; if either switch fails, the trace is printed and construction goes on.
		LookAndFeel oldLAF = UIManager.getLookAndFeel(); 
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		scrollPane = new JScrollPane(selectorsPanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(CodeSelectorPanelConstants.scrollPaneVals[0], CodeSelectorPanelConstants.scrollPaneVals[1],
							 CodeSelectorPanelConstants.scrollPaneVals[2], CodeSelectorPanelConstants.scrollPaneVals[3]);
		try {
			UIManager.setLookAndFeel(oldLAF);
		} catch (UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
	}
	
	private void initializeSearchPanel() {
		searchPanel = new JPanel();
		searchPanel.setBounds(CodeSelectorPanelConstants.searchPanelVals[0], CodeSelectorPanelConstants.searchPanelVals[1],
							  CodeSelectorPanelConstants.searchPanelVals[2],CodeSelectorPanelConstants.searchPanelVals[3]);
		searchPanel.setForeground(Color.WHITE);
		searchPanel.setBackground(new Color(65,65,65));
		searchPanel.setLayout(null);
		searchPanel.setOpaque(true);
		searchPanel.add(back);
		searchPanel.add(refresh);
	}
	
	private void initializeSelectorsPanel() {
		selectorsPanel = new JPanel();
		selectorsPanel.setBounds(CodeSelectorPanelConstants.selectorsPanelVals[0], CodeSelectorPanelConstants.selectorsPanelVals[1],
								 CodeSelectorPanelConstants.selectorsPanelVals[2], CodeSelectorPanelConstants.selectorsPanelVals[3]);
		selectorsPanel.setLayout(null);
		selectorsPanel.setBackground(new Color(65,65,65));
	}
	
	private void setSelectors(ArrayList<CodeSelector> selectors){
		displayedSelectors = selectors;
		selectorsPanel.removeAll();
		// The panel starts at its constant height and grows by one selector height for each
		// selector whose bottom passes the current height; e.g. with a base of 600, a selector
		// height of 100 and a selector at y=550, 650 > 600 makes it 700.
		int height = CodeSelectorPanelConstants.selectorsPanelVals[3];
		for(int i=0;i<selectors.size();i++){
			if(selectors.get(i).getY()+CodeSelector.height > height)
				height+=CodeSelector.height;
			addActionListenerToSelectorIfNeeded(selectors.get(i));
			selectorsPanel.add(selectors.get(i));
		}
		selectorsPanel.setSize(CodeSelectorPanelConstants.selectorsPanelVals[2], height);
		// The scroll pane sizes its view from the preferred size, so without this the grown height
		// would not scroll.
		selectorsPanel.setPreferredSize(selectorsPanel.getSize());
		selectorsPanel.revalidate();
		selectorsPanel.repaint();
	  if(displayedSelectors.size() != 0){
		CodeSelector last = displayedSelectors.get(displayedSelectors.size()-1);
		lastSelectorX = last.getX();
		lastSelectorY = last.getY();
		// An x at the panel width wraps to the start of the next row.
		if(lastSelectorX == width){
			lastSelectorX = 0;
			lastSelectorY+=CodeSelector.height;
		}
	  }
	  else{
		  	lastSelectorX = 0;
			lastSelectorY = 0;
	  }
	}

	protected void setSelectorsByTeam(ArrayList<CodeSelectorTeam> teams){
		this.teams = teams;
		selectorsPanel.removeAll();
		int height = CodeSelectorPanelConstants.selectorsPanelVals[3];
		
		for(int i=0;i<this.teams.size();i++){
			// Either slot of a team may be empty after a removal, so each slot is checked before
			// it is laid out.
			if(teams.get(i).selector1 != null){
				if(teams.get(i).selector1.getY()+CodeSelector.height > height)
					height+=CodeSelector.height;
				addActionListenerToSelectorIfNeeded(this.teams.get(i).selector1);
				selectorsPanel.add(this.teams.get(i).selector1);
			}
			if(teams.get(i).selector2 != null){
				if(teams.get(i).selector2.getY()+CodeSelector.height > height)
					height+=CodeSelector.height;
				addActionListenerToSelectorIfNeeded(this.teams.get(i).selector2);
				selectorsPanel.add(this.teams.get(i).selector2);
			}
		}
		selectorsPanel.setSize(CodeSelectorPanelConstants.selectorsPanelVals[2], height);
		selectorsPanel.setPreferredSize(selectorsPanel.getSize());
		selectorsPanel.revalidate();
		selectorsPanel.repaint();
		
	  if(teams.size() != 0){
		// The last team's second selector is the rightmost one when present; otherwise its first
		// selector is used.
		CodeSelector last;
		if(this.teams.get(this.teams.size()-1).selector2 == null)
			last = this.teams.get(this.teams.size()-1).selector1;
		else
			last = this.teams.get(this.teams.size()-1).selector2;
		// The next free slot starts at the right edge of that selector; reaching the panel width
		// of 1000 moves it to x 0 one row lower.
		lastSelectorX = last.getX()+CodeSelector.width;
		lastSelectorY = last.getY();
		if(lastSelectorX == width){
			lastSelectorX = 0;
			lastSelectorY+=CodeSelector.height;
		}
	  }
	  else{
		  	lastSelectorX = 0;
			lastSelectorY = 0;
	  }
	}

	
	/**
	 * Works on the target panel's own teams, colours and last position, not on this panel's, so a
	 * selector clicked here can be placed in whichever panel is selected.
	 */
	private void addSelector(CodeSelector selector, CodeSelectorPanel to){
		// Zombie and folder selectors always start a team of their own, placed at the target's
		// next free slot and given its next colour.
		if(selector.isZombie() || selector.isFolder()){
			to.teams.add(new CodeSelectorTeam(new CodeSelector(selector), 
										   to.colorPicker.getNextColor(),
										   to.lastSelectorX, to.lastSelectorY));
			to.setSelectorsByTeam(to.teams);
		}
		else{
			for(int i=0;i<to.teams.size();i++){
				// Other selectors join the first team that accepts one, filling its second slot if
				// empty and otherwise its first; only if no team accepts does a new team start.
				if(to.teams.get(i).selectorCanBeAdded()){
					if(to.teams.get(i).selector2 == null)
						to.teams.get(i).addSecondSelector(new CodeSelector(selector));
					else
						to.teams.get(i).addFirstSelector(new CodeSelector(selector));
					to.setSelectorsByTeam(to.teams);
					return;
				}
			}
			to.teams.add(new CodeSelectorTeam(new CodeSelector(selector), 
										   to.colorPicker.getNextColor(),
										   to.lastSelectorX, to.lastSelectorY));
				to.setSelectorsByTeam(to.teams);
		}
	}
	
	private void removeSelectorFromTeams(CodeSelector selector){
		for(int i=0;i<teams.size();i++){
			// Matching is by reference, so only the exact selector object inside a team is
			// removed.
			if(selector == teams.get(i).selector1){
				// A team left with no selector is dropped and its colour handed back to the picker
				// for reuse; otherwise only the matching slot is cleared.
				if(teams.get(i).selector2 == null){
					colorPicker.addUnusedColor(teams.get(i).selector1.getTeamColor());
					teams.remove(i);
				}
				else
					teams.get(i).removeSelector(1);
				break;
			}
			else if(selector == teams.get(i).selector2){
				if(teams.get(i).selector1 == null){
					colorPicker.addUnusedColor(teams.get(i).selector2.getTeamColor());
					teams.remove(i);
				}
				else
					teams.get(i).removeSelector(2);
				break;
			}
		}
		// Runs even when nothing matched, so the layout and next free slot are always recomputed.
		setSelectorsByTeam(teams);
	}
	
	//this method is used each time the displayed selectors are updated
	//,i.e. whenever new selectors are needed.
	private void addActionListenerToSelectorIfNeeded(CodeSelector selector){
		if(selector.shouldAddListener())
			selector.addActionListenersToButtons(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source == back){
			// With nothing opened, back does nothing.
			if(selectorsStack.isEmpty())
				return;
			selectorsStack.pop();
			if(selectorsStack.isEmpty()){
				setSelectors(defaultSelectors);
				return;
			}
			// After the pop, the top is the parent folder, so its contents are loaded again from
			// FileLoader.
			CodeSelector openedFolder = selectorsStack.top();
			setSelectors(FileLoader.getSelectorsByDir(openedFolder.folder, openedFolder.zombie));
		}
		else if(source == refresh)
			ActivateUI.refreshSelectorPanels();
		else{	//now the only possible choices are: 1. open 2. add 3. remove.
			// Any other source is taken to be a button inside a CodeSelector, whose parent is cast
			// to find the selector that was clicked.
			CodeSelector selector = (CodeSelector) ((JButton) source).getParent();
			if(e.getActionCommand().equals("Open")){
				// File selectors are not opened, and nothing is pushed for them.
				if(selector.getType() == CodeSelector.FILE)
					return;
				selectorsStack.push(selector);
				setSelectors(FileLoader.getSelectorsByDir(selector.folder, selector.zombie));
			}
			else if(e.getActionCommand().equals("Add"))
				addSelector(selector, AllSelectorsPane.selectedPanel);
			else if(e.getActionCommand().equals("Remove"))
				removeSelectorFromTeams(selector);
		}
	}
}
