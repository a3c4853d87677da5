/*
 * Tests the Run On Shooshx path: setUp picks a single survivor, a two-code team and a zombie,
 * records the running chromium processes, and opens ControlPanel.shooshxWindow. Each test clicks
 * Start and then reads the browser page through ControlPanel.shooshxLoader.driver, polling element
 * texts by id with waitForPage. A test ends either by cancelling through the manager or by sending
 * the frame a closing event. It then checks that no chromedriver child of this JVM is left and
 * that the set of chromium processes is back to the one recorded in setUp.
 */
package DalviLor;

import static Interface.TestTool.*;
import static org.junit.Assert.*;

import Interface.ControlPanel;
import Interface.MainWindow;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class ShooshxTest {

	private File codes;
	private File zombie;
	/**
	 * Process ids of the chromium browsers running before the run; comparing with this set tells
	 * when the browser this test started has closed, whatever other browsers are running.
	 */
	private Set<Long> browsersBefore;

	@Before
	public void setUp() throws Exception {
		startTool();
		codes = folder(survivors, "shooshxTest");
		write(codes, "one.asm", "mov ax,1\njmp $\n");
		write(codes, "duo1", "\u00eb\u00fe");
		write(codes, "duo2", "\u0090\u00eb\u00fd");
		zombie = write(zombies, "shooshxTestZombie", "\u0090\u0090\u00eb\u00fc");
		List<Interface.CodeSelector> shown = browse("Survivors", "shooshxTest");
		choose(shown, false, "one");
		choose(shown, true, "duo1", "duo2");
		choose(browse("Zombies"), false, "shooshxTestZombie");
		browsersBefore = browsers();
		click(MainWindow.controlPanel, "<html>Run On<br>Shooshx</html>");
	}

	@After
	public void tearDown() throws Exception {
		ShooshxLoader.quit = true;
		delete(codes);
		zombie.delete();
	}

	@Test
	public void competitionLoadsTheCodesAndRunsTheWars() throws Exception {
		List<JCheckBox> boxes = find(ControlPanel.shooshxWindow, JCheckBox.class);
		onEdt(() -> {
			// Box 0 is the competition box and field 0 the war count; 5 is later awaited in the
			// warsRun element.
			boxes.get(0).doClick();
			find(ControlPanel.shooshxWindow, JTextField.class).get(0).setText("5");
		});
		// Ticking competition must leave the debug box, at index 1, unticked.
		assertFalse("competition and debug exclude each other", boxes.get(1).isSelected());
		click(ControlPanel.shooshxWindow, "Start");
		assertTrue("the manager fills the Codes tab", ControlPanel.shooshxManager.isShowing());
		waitForPage("warsRun", "5");
		// The page must list the survivors in the order chosen, each as name and byte length in
		// the form that listing builds.
		assertEquals(List.of(listing(new File(codes, "one.asm")), listing(new File(codes, "duo1")), listing(new File(codes, "duo2"))),
				listed("survivorList"));
		assertEquals(List.of(listing(zombie)), listed("zombieList"));
		cancelEndsTheBrowser();
	}

	@Test
	public void debuggingRunsToTheRoundsAsked() throws Exception {
		JCheckBox debug = find(ControlPanel.shooshxWindow, JCheckBox.class).get(1);
		onEdt(() -> {
			if (!debug.isSelected())
				debug.doClick();
			// In debug mode, field 1 gives the round to run to; the page's round element must
			// reach 7.
			find(ControlPanel.shooshxWindow, JTextField.class).get(1).setText("7");
		});
		click(ControlPanel.shooshxWindow, "Start");
		waitForPage("round", "7");
		// The manager's own field and Start continue the same run on to round 12.
		onEdt(() -> find(ControlPanel.shooshxManager, JTextField.class).get(0).setText("12"));
		click(ControlPanel.shooshxManager, "Start");
		waitForPage("round", "12");
		cancelEndsTheBrowser();
	}

	@Test
	public void closingTheToolEndsItsChromedriver() throws Exception {
		click(ControlPanel.shooshxWindow, "Start");
		waitForPage("round", "0");
		// Only direct children of this JVM are counted, so chromedrivers from other programs do
		// not affect the count.
		assertEquals(1, chromedrivers());
		WindowEvent closing = new WindowEvent(MainWindow.frame, WindowEvent.WINDOW_CLOSING);
		// The frame's listeners are called directly with a WINDOW_CLOSING event, which runs the
		// tool's close handling and its chromedriver cleanup.
		for (WindowListener listener : MainWindow.frame.getWindowListeners())
			listener.windowClosing(closing);
		assertEquals(0, chromedrivers());
		waitFor("the browser to close", 20, () -> browsers().equals(browsersBefore));
	}

	private void cancelEndsTheBrowser() throws Exception {
		click(ControlPanel.shooshxManager, "Cancel");
		assertEquals(0, chromedrivers());
		// The loader thread gets up to 20000 ms to finish after the cancel.
		ControlPanel.shooshxLoader.join(20000);
		assertFalse("the loader ends", ControlPanel.shooshxLoader.isAlive());
		waitFor("the browser to close", 20, () -> browsers().equals(browsersBefore));
		assertTrue("the Codes tab is back", MainWindow.allSelectorsPane.isShowing() && MainWindow.controlPanel.isShowing());
	}

	private static void waitForPage(String id, String text) {
		waitFor(id + " " + text, 60, () -> {
			try {
				// findElement throws a RuntimeException while the element is not on the page yet,
				// and that counts as not ready.
				return ControlPanel.shooshxLoader.driver.findElement(By.id(id)).getText().equals(text);
			} catch (RuntimeException notYet) {
				return false;
			}
		});
	}

	private static List<String> listed(String id) {
		return ControlPanel.shooshxLoader.driver.findElement(By.id(id)).findElements(By.tagName("li")).stream()
				.map(WebElement::getText).collect(Collectors.toList());
	}

	private static String listing(File file) {
		return file.getName() + " (" + file.length() + " bytes)";
	}

	private static long chromedrivers() {
		// A process whose command is unknown is treated as an empty string, so it never matches.
		return ProcessHandle.current().children().filter(process -> process.info().command().orElse("").endsWith("chromedriver")).count();
	}

	private static Set<Long> browsers() {
		return ProcessHandle.allProcesses().filter(process -> process.info().command().orElse("").endsWith("/chromium"))
				.map(ProcessHandle::pid).collect(Collectors.toSet());
	}
}
