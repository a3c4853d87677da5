/*
 * Tests that drive the tool's Run On Engine window through its Swing controls and check what each
 * mode leaves behind. What they check is the codes put into res/EngineCodes, the entries, table
 * and labels of the Results tab, and the Results.xlsx workbook. setUp starts a fresh tool, builds
 * the engineRunsTest survivors folder and a zombie, and deletes any old workbook. Each test picks
 * teams with browse and choose, then calls runOnEngine, which clicks Start and blocks on
 * ControlPanel.engineLoader until the run ends. Only after that do entries and label read the
 * results. tearDown removes the test's files, empties both engine folders and closes the engine
 * window if it is still open.
 */
package DalviLor;

import static Interface.TestTool.*;
import static org.junit.Assert.*;

import Interface.ControlPanel;
import Interface.MainWindow;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EngineRunsTest {

	/**
	 * Each value is the position of a mode's check box among the engine window's check boxes,
	 * because runOnEngine ticks the box at get(mode).
	 */
	private static final int MANUAL = 0, AUTO = 1, ONE_V_THREE = 2, ONE_V_TWO = 3, ONE_V_ONE = 4, ONE_V_FOLDERS = 5, AUTOTUNE = 6;
	/**
	 * A run puts the chosen codes in these two folders; the manual test reads them, and tearDown
	 * empties them so one test's codes never reach the next test's checks.
	 */
	private static final File engineSurvivors = new File("res/EngineCodes/survivors");
	private static final File engineZombies = new File("res/EngineCodes/zombies");
	/**
	 * The workbook is written in the working directory; setUp deletes it so every test reads only
	 * what its own runs wrote.
	 */
	private static final File results = new File("Results.xlsx");

	private File codes;
	private File zombie;

	@Before
	public void setUp() throws Exception {
		startTool();
		// folder() clears any earlier tree of this name first, so files left by a failed earlier
		// test are gone.
		codes = folder(survivors, "engineRunsTest");
		write(codes, "one.asm", "mov ax,1\njmp $\n");
		// This code has no .asm counterpart, so the run must copy its bytes unchanged.
		write(codes, "two", "\u00eb\u00fe");
		write(codes, "three.asm", "mov bx,3\ninc bx\njmp $\n");
		write(codes, "four.asm", "mov cx,4\nnop\nnop\njmp $\n");
		// duo1 and duo2 are put in one team by the automatic test, whose results name that team
		// "duo".
		write(codes, "duo1.asm", "mov dx,1\njmp $\n");
		write(codes, "duo2.asm", "mov dx,2\njmp $\n");
		// The zombie sits in the shared zombies folder, not under codes, so tearDown has to delete
		// it on its own.
		zombie = write(zombies, "engineRunsTestZombie", "\u0090\u00eb\u00fd");
		Files.deleteIfExists(results.toPath());
	}

	@After
	public void tearDown() throws Exception {
		delete(codes);
		zombie.delete();
		for (File folder : new File[] {engineSurvivors, engineZombies})
			for (File file : folder.listFiles())
				file.delete();
		// The window is open only if a run reached the engine, so a null result is skipped.
		Window engine = window("CoreWars Engine (stand-in)");
		if (engine != null)
			onEdt(engine::dispose);
	}

	@Test
	public void manualWarOpensTheEngineWithTheChosenTeams() throws Exception {
		// "both" has a junk binary and a source; with preferTxt set, the assembled source must win
		// over the binary.
		write(codes, "both", "junk");
		write(codes, "both.asm", "mov si,5\njmp $\n");
		// NASM fails on this source, so it must be missing from the groups the engine lists.
		write(codes, "broken.asm", "mov ax,\n");
		choose(browse("Survivors", "engineRunsTest"), false, "one", "two", "both", "broken");
		choose(browse("Zombies"), false, "engineRunsTestZombie");
		runOnEngine(MANUAL, 10, true);
		assertArrayEquals("a source is assembled with nasm", nasm(new File(codes, "one.asm")), read(new File(engineSurvivors, "one")));
		assertArrayEquals("a binary without source is copied", read(new File(codes, "two")), read(new File(engineSurvivors, "two")));
		assertArrayEquals("text files are preferred", nasm(new File(codes, "both.asm")), read(new File(engineSurvivors, "both")));
		assertArrayEquals(read(zombie), read(new File(engineZombies, "engineRunsTestZombie")));
		Window engine = window("CoreWars Engine (stand-in)");
		assertNotNull("the engine's window opens", engine);
		// The expected text lists both, one and two, and leaves out broken, followed by one
		// zombie.
		assertTrue("a source NASM fails on is left out", find((java.awt.Container) engine, JTextArea.class).get(0).getText().startsWith("Groups: both, one, two\nZombies: 1"));
	}

	@Test
	public void automaticWarShowsAndWritesTheScores() throws Exception {
		// The shown list is kept so that the team pair and the single code come from one browse.
		List<Interface.CodeSelector> shown = browse("Survivors", "engineRunsTest");
		// Passing true clicks Single before Add, so duo1 and duo2 join one team.
		choose(shown, true, "duo1", "duo2");
		choose(shown, false, "three");
		choose(browse("Zombies"), false, "engineRunsTestZombie");
		runOnEngine(AUTO, 20);
		assertEquals(List.of("duo vs three"), entries());
		JTable table = find(MainWindow.resultsPanel, JTable.class).get(0);
		assertEquals("duo", table.getValueAt(0, 0));
		assertEquals("three", table.getValueAt(1, 0));
		// Column 3 holds each group's score; over 20 wars the two scores must add up to more than
		// 0 and at most 20, with 0.001 slack for float rounding.
		float total = (Float) table.getValueAt(0, 3) + (Float) table.getValueAt(1, 3);
		assertTrue("a war gives at most one point", total > 0 && total <= 20.001f);
		assertTrue(label("Avg End Round: ").matches("Avg End Round: \\d+"));
		assertEquals("the engine folders are emptied", 0, engineSurvivors.list().length + engineZombies.list().length);
		// Row 0 of the first sheet is not checked; rows 1 and 2 hold the groups in the table's
		// order, with duo's score equal to the table's within 0.001.
		try (Workbook workbook = WorkbookFactory.create(results)) {
			Sheet sheet = workbook.getSheetAt(0);
			assertEquals("duo", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals((Float) table.getValueAt(0, 3), sheet.getRow(1).getCell(3).getNumericCellValue(), 0.001);
			assertEquals("three", sheet.getRow(2).getCell(0).getStringCellValue());
		}
		JList<?> list = find(MainWindow.resultsPanel, JList.class).get(0);
		// Removing the only selected entry from the selection, as a ctrl-click does, must not hide
		// the scores table.
		onEdt(() -> list.removeSelectionInterval(0, 0));
		assertEquals("a ctrl-click on the selected entry keeps its scores shown", 1, find(MainWindow.resultsPanel, JTable.class).size());
	}

	@Test
	public void aFolderTeamIsTheFoldersOwnCodes() throws Exception {
		// squad holds own.asm at its top and inner.asm in a subfolder; the expected "own vs three"
		// shows that only the folder's own codes count and that the empty folder adds no group.
		File squad = folder(codes, "squad");
		write(squad, "own.asm", "mov ax,7\njmp $\n");
		write(folder(squad, "sub"), "inner.asm", "mov ax,8\njmp $\n");
		folder(codes, "empty");
		choose(browse("Survivors", "engineRunsTest"), false, "squad", "empty", "three");
		runOnEngine(AUTO, 3);
		assertEquals(List.of("own vs three"), entries());
	}

	@Test
	public void oneAgainstAllMeetsEveryCombination() throws Exception {
		choose(browse("Survivors", "engineRunsTest"), false, "one", "two", "three", "four");
		// Each row holds a mode, the number of entries expected and the groups per entry. The
		// counts 10, 6 and 3 equal C(5,3), C(4,2) and C(3,1): the unordered picks, repeats
		// allowed, of three, two or one from the three survivors other than "one".
		int[][] modes = {{ONE_V_THREE, 10, 4}, {ONE_V_TWO, 6, 3}, {ONE_V_ONE, 3, 2}};
		for (int[] mode : modes) {
			runOnEngine(mode[0], 3);
			List<String> entries = entries();
			assertEquals(mode[1], entries.size());
			assertEquals("each combination once", mode[1], entries.stream().distinct().count());
			for (String entry : entries) {
				List<String> groups = List.of(entry.split(" vs "));
				assertEquals(entry, mode[2], groups.size());
				assertEquals("the first survivor meets the others: " + entry, 1, groups.stream().filter(group -> group.equals("one")).count());
			}
			// The workbook is rewritten by each run, with one sheet per entry of that run.
			try (Workbook workbook = WorkbookFactory.create(results)) {
				assertEquals(mode[1], workbook.getNumberOfSheets());
			}
		}
	}

	@Test
	public void oneAgainstFoldersMeetsEachOtherFolder() throws Exception {
		File folders = folder(codes, "folders");
		// zeta is written before alpha, yet the expected entries start with alpha, so the first
		// team is not the first one created.
		write(folder(folders, "f1"), "zeta.asm", "mov ax,9\njmp $\n");
		write(new File(folders, "f1"), "alpha.asm", "mov ax,1\njmp $\n");
		write(folder(folders, "f2"), "beta.asm", "mov ax,2\njmp $\n");
		write(new File(folders, "f2"), "gamma.asm", "mov ax,3\njmp $\n");
		write(folder(folders, "f3"), "delta", "\u00eb\u00fe");
		choose(browse("Survivors", "engineRunsTest", "folders"), false, "f1", "f2", "f3");
		runOnEngine(ONE_V_FOLDERS, 3);
		List<String> entries = entries();
		// Sorting makes the check independent of the order in which the wars ran.
		entries.sort(null);
		assertEquals("the first folder's first team meets each other folder", List.of("alpha vs beta vs gamma", "alpha vs delta"), entries);
	}

	@Test
	public void autotuneRunsAWarPerValue() throws Exception {
		// The tuner rewrites the DIST value of the %define line for each war.
		File tuned = write(codes, "tuned.asm", "%define DIST 0\ntimes DIST nop\njmp $\n");
		write(codes, "pair1.asm", "%define DIST 0\ntimes DIST inc ax\njmp $\n");
		write(codes, "pair2.asm", "%define DIST 0\ntimes DIST dec ax\njmp $\n");
		choose(browse("Survivors", "engineRunsTest"), false, "two");
		List<JTextField> fields = find(MainWindow.tunerPanel, JTextField.class);
		List<JCheckBox> useFiles = find(MainWindow.tunerPanel, JCheckBox.class);
		// The fields are the name, start, end and step: DIST from 0 to 3 by 1 gives four values.
		// Clearing the box at index 1 leaves File 2 out.
		onEdt(() -> {
			fields.get(0).setText("DIST");
			fields.get(1).setText("0");
			fields.get(2).setText("3");
			fields.get(3).setText("1");
			useFiles.get(1).setSelected(false);
		});
		chooseTunerFile("Select File 1", tuned);
		runOnEngine(AUTOTUNE, 3);
		List<String> entries = entries();
		entries.sort(null);
		assertEquals(List.of("DIST = 0.0", "DIST = 1.0", "DIST = 2.0", "DIST = 3.0"), entries);
		assertTrue(label("Best Value: ").matches("Best Value: [0-3]\\.0"));
		assertTrue(label("Worst Value: ").matches("Worst Value: [0-3]\\.0"));
		try (Workbook workbook = WorkbookFactory.create(results)) {
			assertEquals(4, workbook.getNumberOfSheets());
		}
		click(MainWindow.resultsPanel, "Show Graph");
		assertNotNull("the graph opens", window("Autotune Graph"));
		onEdt(() -> window("Autotune Graph").dispose());

		// With the box at index 1 ticked and the end at 2, both files are tuned for the values 0,
		// 1 and 2, so three entries are expected.
		chooseTunerFile("Select File 1", new File(codes, "pair1.asm"));
		chooseTunerFile("Select File 2", new File(codes, "pair2.asm"));
		onEdt(() -> {
			fields.get(2).setText("2");
			useFiles.get(1).setSelected(true);
		});
		runOnEngine(AUTOTUNE, 3);
		assertEquals("both files are tuned as one group", 3, entries().size());
		assertTrue(find(MainWindow.resultsPanel, JTable.class).get(0).getValueAt(0, 0).equals("pair")
				|| find(MainWindow.resultsPanel, JTable.class).get(0).getValueAt(1, 0).equals("pair"));

		// plain.asm has no %define line; an end of 1 gives the two values 0 and 1, expected in the
		// unsorted order shown.
		chooseTunerFile("Select File 1", write(codes, "plain.asm", "jmp $\n"));
		onEdt(() -> {
			fields.get(2).setText("1");
			useFiles.get(1).setSelected(false);
		});
		runOnEngine(AUTOTUNE, 3);
		assertEquals("a file with no %define line runs as it is", List.of("DIST = 1.0", "DIST = 0.0"), entries());
	}

	/**
	 * Approves the tuner's file chooser, then checks that some label on the tab shows the file's
	 * name.
	 */
	private static void chooseTunerFile(String button, File file) throws Exception {
		approve(MainWindow.tunerPanel, button, file);
		assertTrue("the tab shows the chosen file", find(MainWindow.tunerPanel, JLabel.class).stream()
				.anyMatch(label -> label.getText().equals(file.getName())));
	}

	/** Starts a mode as the engine window's Start does, and waits for it to end. */
	private static void runOnEngine(int mode, int wars) throws Exception {
		runOnEngine(mode, wars, false);
	}

	/**
	 * Opens the engine window from the control panel, sets field 0 to the war count and field 1 to
	 * 3000, and sets the box at index 10 to preferTxt. It then ticks the mode box and starts the
	 * run.
	 */
	private static void runOnEngine(int mode, int wars, boolean preferTxt) throws Exception {
		click(MainWindow.controlPanel, "<html>Run On<br>Engine</html>");
		List<JTextField> fields = find(ControlPanel.engineWindow, JTextField.class);
		JCheckBox box = find(ControlPanel.engineWindow, JCheckBox.class).get(mode);
		onEdt(() -> {
			find(ControlPanel.engineWindow, JCheckBox.class).get(10).setSelected(preferTxt);
			fields.get(0).setText(String.valueOf(wars));
			fields.get(1).setText("3000");
			// doClick toggles the box, so it is clicked only when the box is not already ticked.
			if (!box.isSelected())
				box.doClick();
		});
		click(ControlPanel.engineWindow, "Start");
		// The wait is capped at 180000 ms; a loader still running after that fails the next
		// assertion instead of hanging the test.
		ControlPanel.engineLoader.join(180000);
		assertFalse("the run ends", ControlPanel.engineLoader.isAlive());
		assertTrue("the Codes tab shows the selectors again", MainWindow.allSelectorsPane.isShowing());
	}

	/**
	 * Reads every element of the first list on the Results tab as a String, in the list's order.
	 */
	private static List<String> entries() {
		JList<?> list = find(MainWindow.resultsPanel, JList.class).get(0);
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < list.getModel().getSize(); i++)
			entries.add((String) list.getModel().getElementAt(i));
		return entries;
	}

	private static String label(String start) {
		// get() throws if no label starts with the prefix, which fails the test.
		return find(MainWindow.resultsPanel, JLabel.class).stream().map(JLabel::getText).filter(text -> text.startsWith(start)).findFirst().get();
	}

	private static byte[] read(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}
}
