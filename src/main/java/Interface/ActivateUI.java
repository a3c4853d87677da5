package Interface;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Switches what the tool shows: the panel on the Codes tab (selectors, engine window, Shooshx
 * window or manager, one at a time), the choosers and the tuner graph.
 */
public class ActivateUI {

	/**
	 * Re-reads the codes into a new browsing panel; the Selected panel and its teams stay.
	 */
	public static void refreshSelectorPanels() {
		// A new panel, so browsing returns to the two default folders; tab 0 is Codes.
		AllSelectorsPane.codesPanel = new CodeSelectorPanel(AllSelectorsPane.getDefaultSelectors());
		MainWindow.allSelectorsPane.setComponentAt(0, AllSelectorsPane.codesPanel);
	}

	public static void activateEngineWindow() {
		// Created on first use and reused afterwards, so later visits show the same window.
		if (ControlPanel.engineWindow == null)
			ControlPanel.engineWindow = new EngineWindow();
		showOnCodesTab(ControlPanel.engineWindow, MainWindow.controlPanel);
	}

	public static void restoreEngineWindow() {
		// Puts the selectors back beside the control panel.
		showOnCodesTab(MainWindow.allSelectorsPane, MainWindow.controlPanel);
	}

	public static void activateShooshxWindow() {
		if (ControlPanel.shooshxWindow == null)
			ControlPanel.shooshxWindow = new ShooshxWindow();
		showOnCodesTab(ControlPanel.shooshxWindow, MainWindow.controlPanel);
	}

	public static void restoreShooshxWindow() {
		showOnCodesTab(MainWindow.allSelectorsPane, MainWindow.controlPanel);
	}

	public static void activateShooshxManager() {
		if (ControlPanel.shooshxManager == null)
			ControlPanel.shooshxManager = new ShooshxManager();
		// Unlike the windows, the manager fills the tab alone, without the control panel.
		showOnCodesTab(ControlPanel.shooshxManager);
	}

	public static void restoreShooshxManager() {
		showOnCodesTab(MainWindow.allSelectorsPane, MainWindow.controlPanel);
	}

	/**
	 * Shows the last autotune's graph in a window of its own.
	 */
	public static void activateTunerGraph() {
		// A new window on each call, sized by pack to the graph's preferred size and centred on
		// the main frame.
		JFrame graphWindow = new JFrame("Autotune Graph");
		graphWindow.setContentPane(ResultsPanel.tunerGraph);
		graphWindow.pack();
		graphWindow.setLocationRelativeTo(MainWindow.frame);
		graphWindow.setVisible(true);
	}

	public static void activateFileChooserTuner() {
		AutotunerPanel.setFileChooser();
		AutotunerPanel.fileChooser.showOpenDialog(MainWindow.frame);
	}

	/**
	 * operation: 0 assemble, 1 disassemble; mode: 0 folder, 1 file.
	 */
	public static void activateFileChooserChanger(int operation, int mode, boolean override) {
		// A new chooser per call, so it carries this operation, mode and override.
		FilesPanel.fileChooserChanger = new FileChooserChanger(operation, mode, override);
		FilesPanel.fileChooserChanger.showOpenDialog(MainWindow.frame);
	}

	private static void showOnCodesTab(JComponent... components) {
		// Cleared first so only the given components show; revalidate and repaint make the change
		// appear.
		MainWindow.codesTab.removeAll();
		for (JComponent component : components)
			MainWindow.codesTab.add(component);
		MainWindow.codesTab.revalidate();
		MainWindow.codesTab.repaint();
	}
}
