/*
 * Checks that a fresh tool shows a 1440 by 810 frame whose content pane is a tabbed pane with
 * exactly four tabs in the given order, and that the selectors and control panel show on the Codes
 * tab.
 */
package Interface;

import static org.junit.Assert.*;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class MainWindowTest {

	@Test
	public void startsWithItsFourTabs() throws Exception {
		TestTool.startTool();
		assertTrue(MainWindow.frame.isShowing());
		assertEquals(new java.awt.Dimension(1440, 810), MainWindow.frame.getSize());
		JTabbedPane tabs = (JTabbedPane) MainWindow.frame.getContentPane();
		assertEquals(4, tabs.getTabCount());
		assertEquals("Codes Files & Folders Autotuner Results",
				String.join(" ", tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3)));
		assertTrue("the selectors and the run buttons are on the Codes tab",
				MainWindow.allSelectorsPane.isShowing() && MainWindow.controlPanel.isShowing());
	}
}
