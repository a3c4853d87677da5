package Interface;

import static Interface.TestTool.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CodesTabTest {

	private File codes;

	@Before
	public void setUp() throws Exception {
		startTool();
		codes = folder(survivors, "codesTabTest");
		write(codes, "alpha", "\u00b8\u0001");
		write(codes, "alpha.asm", "mov ax,1\n");
		write(codes, "beta.txt", "nop\n");
		write(codes, "gamma", "\u0090");
		write(codes, "delta.asm", "nop\n");
		write(codes, ".hidden", "x");
		write(codes, "notes.doc", "x");
		folder(codes, "sub");
		write(new File(codes, "sub"), "inner.asm", "nop\n");
	}

	@After
	public void tearDown() throws Exception {
		delete(codes);
	}

	@Test
	public void browsesFoldersBackAndRefresh() throws Exception {
		List<CodeSelector> shown = browse("Survivors", "codesTabTest");
		assertEquals("alpha beta delta gamma sub", names(shown));
		CodeSelector alpha = selector(shown, "alpha");
		assertEquals(new File(codes, "alpha").getAbsoluteFile(), alpha.binFile.getAbsoluteFile());
		assertEquals(new File(codes, "alpha.asm").getAbsoluteFile(), alpha.txtFile.getAbsoluteFile());
		assertEquals(CodeSelector.FOLDER, selector(shown, "sub").getType());
		for (int i = 0; i < shown.size(); i++)
			assertEquals("five to a row", new java.awt.Point(i % 5 * 200, i / 5 * 200), shown.get(i).getLocation());

		click(selector(shown, "sub"), "Open");
		assertEquals("inner", names(AllSelectorsPane.codesPanel.displayedSelectors));
		onEdt(() -> iconButtons().get(0).doClick());
		assertEquals("back to the folder", "alpha beta delta gamma sub", names(AllSelectorsPane.codesPanel.displayedSelectors));

		write(codes, "epsilon.asm", "nop\n");
		onEdt(() -> iconButtons().get(1).doClick());
		assertEquals("refresh starts again at the defaults", "Survivors Zombies", names(AllSelectorsPane.codesPanel.displayedSelectors));
		assertTrue(names(browse("Survivors", "codesTabTest")).contains("epsilon"));
	}

	@Test
	public void opensTheSourceOrSaysThereIsNone() throws Exception {
		Files.deleteIfExists(openedLog.toPath());
		List<CodeSelector> shown = browse("Survivors", "codesTabTest");
		click(selector(shown, "alpha"), "Open");
		waitFor("the editor", 10, openedLog::exists);
		waitFor("the source's path", 5, () -> read(openedLog).contains(new File(codes, "alpha.asm").getAbsolutePath()));

		SwingUtilities.invokeLater(() -> find(selector(shown, "gamma"), javax.swing.JButton.class).stream()
				.filter(button -> button.getText().equals("Open")).findFirst().get().doClick());
		waitFor("the message", 10, () -> window("Error Opening File") != null);
		JOptionPane pane = find((java.awt.Container) window("Error Opening File"), JOptionPane.class).get(0);
		assertEquals("There is no text file for this code", pane.getMessage());
		onEdt(() -> window("Error Opening File").dispose());
	}

	@Test
	public void choosesTeams() throws Exception {
		List<CodeSelector> shown = browse("Survivors", "codesTabTest");
		choose(shown, true, "alpha", "beta");
		choose(shown, false, "gamma");
		choose(browse("Survivors", "codesTabTest"), false, "sub");
		File zombie = write(zombies, "codesTabTestZombie", "\u0090");
		try {
			choose(browse("Zombies"), false, "codesTabTestZombie");
		} finally {
			zombie.delete();
		}

		List<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
		assertEquals(4, teams.size());
		assertEquals("alpha", teams.get(0).selector1.getFileName());
		assertEquals("beta", teams.get(0).selector2.getFileName());
		assertEquals(teams.get(0).selector1.getTeamColor(), teams.get(0).selector2.getTeamColor());
		assertTrue(teams.get(0).selector1.isPartOfTeam() && teams.get(0).selector2.isPartOfTeam());
		assertEquals("gamma", teams.get(1).selector1.getFileName());
		assertTrue(teams.get(2).isFolder());
		assertTrue(teams.get(3).selector1.isZombie());
		assertEquals("each team its own colour", 4, teams.stream().map(team -> team.selector1.getTeamColor()).distinct().count());
		assertEquals(List.of(teams.get(0), teams.get(1), teams.get(2)), MainWindow.getSelectedSurvivors());
		assertEquals(List.of(teams.get(3)), MainWindow.getSelectedZombies());

		java.awt.Color gammaColor = teams.get(1).selector1.getTeamColor();
		click(teams.get(0).selector2, "Remove");
		assertNull(teams.get(0).selector2);
		click(teams.get(1).selector1, "Remove");
		assertEquals("the last member's removal drops the team", 3, teams.size());
		choose(browse("Survivors", "codesTabTest"), false, "delta");
		assertEquals("alpha's team takes delta in beta's slot", "delta", teams.get(0).selector2.getFileName());
		choose(browse("Survivors", "codesTabTest"), false, "gamma");
		assertEquals("a new team takes the freed colour", gammaColor, teams.get(3).selector1.getTeamColor());
	}

	@Test
	public void noTwoChosenSelectorsCoverEachOther() throws Exception {
		List<CodeSelector> shown = browse("Survivors", "codesTabTest");
		choose(shown, true, "alpha", "beta");
		List<CodeSelectorTeam> teams = AllSelectorsPane.selectedPanel.teams;
		click(teams.get(0).selector2, "Remove");
		choose(shown, true, "gamma");
		assertEquals("the last team takes gamma in the free slot", "gamma", teams.get(0).selector2.getFileName());
		click(teams.get(0).selector2, "Remove");
		choose(shown, false, "sub");
		assertEquals("the folder took the freed slot", new java.awt.Point(200, 0), teams.get(1).selector1.getLocation());
		choose(shown, true, "delta");
		assertEquals("alpha's team has no free slot, so delta starts a team", 3, teams.size());
		assertNull(teams.get(0).selector2);
		java.util.Set<java.awt.Point> slots = new java.util.HashSet<java.awt.Point>();
		for (CodeSelectorTeam team : teams)
			for (CodeSelector selector : new CodeSelector[] {team.selector1, team.selector2})
				if (selector != null)
					assertTrue("no two selectors share a slot", slots.add(selector.getLocation()));
	}

	/** The back and refresh buttons. */
	private static List<javax.swing.JButton> iconButtons() {
		return find(AllSelectorsPane.codesPanel, javax.swing.JButton.class).stream().filter(button -> button.getIcon() != null).toList();
	}

	private static String names(List<CodeSelector> selectors) {
		return String.join(" ", selectors.stream().map(CodeSelector::getFileName).toArray(String[]::new));
	}

	private static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
