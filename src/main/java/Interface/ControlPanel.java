/*
 * Fixed side panel placed right of the selector area, with two large buttons that start a run on
 * Shooshx or on the engine by calling ActivateUI. The panel itself holds no run state; the public
 * static fields keep shared window and loader references that can be reached without an instance.
 */
package Interface;

import DalviLor.EngineLoader;
import DalviLor.ShooshxLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ControlPanel extends JPanel implements ActionListener{
	
	private static final long serialVersionUID = -8111266232785118201L;
	private final int width = 290;
	private final int height = 718;
	private final int x = 1165;
	private final int y = 0;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 34);
	private static final int buttonWidth = 245;
	private static final int buttonHeight = 309;
	private static final int runShooshxX = 5;
	private static final int runShooshxY = 100;
	private static final int runEngineX = 5;
	/**
	 * 409 is runShooshxY 100 plus buttonHeight 309, so the engine button sits directly under the
	 * Shooshx button.
	 */
	private static final int runEngineY = 409;
	private JButton runShooshx;
	private JButton runEngine;
	/**
	 * Static, so one set of window and loader references is shared by all instances.
	 */
	public static EngineWindow engineWindow;
	public static ShooshxWindow shooshxWindow;
	public static ShooshxManager shooshxManager;
	public static EngineLoader engineLoader;
	public static ShooshxLoader shooshxLoader;
	
	public ControlPanel(){
		initializeButtons();
		initializePanel();
	}
	
	private void initializePanel(){
		setLayout(null);
		setBounds(x,y,width,height);
		setBackground(new Color(65,65,65));
		add(runShooshx);
		add(runEngine);
	}
	
	private void initializeButtons(){
		// The HTML label with a line break lets Swing draw the text on two lines inside the
		// button.
		runShooshx = new JButton("<html>Run On<br>Shooshx</html>");
		runShooshx.setBounds(runShooshxX, runShooshxY, buttonWidth, buttonHeight);
		runShooshx.setBackground(new Color(202, 62, 71));
		runShooshx.setOpaque(true);
		runShooshx.setFont(font);
		runShooshx.addActionListener(this);
		
		runEngine = new JButton("<html>Run On<br>Engine</html>");
		runEngine.setBounds(runEngineX, runEngineY, buttonWidth, buttonHeight);
		runEngine.setBackground(new Color(202, 62, 71));
		runEngine.setOpaque(true);
		runEngine.setFont(font);
		runEngine.addActionListener(this);
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source == runEngine)
			ActivateUI.activateEngineWindow();
		else if(source == runShooshx)
			ActivateUI.activateShooshxWindow();
	}

}
