/*
 * Tests the Files & Folders tab. The folder buttons assemble and disassemble the whole survivors
 * and zombies folders, the chosen-item buttons convert a folder or file picked in a file chooser,
 * and the open buttons hand the working folders to the desktop, which records them in openedLog.
 * Every file these tests put into the shared folders starts with filesTabTest, so tearDown can
 * delete just those. Results are compared with what nasm makes from the same sources.
 */
package Interface;

import static Interface.TestTool.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FilesTabTest {

	/**
	 * The test expects this exact text back from disassembling its nasm output, so it also serves
	 * as the expected listing.
	 */
	private static final String code = "mov ax,0x1234\nadd bx,ax\nint 0x86\njmp short 0x0\n";
	private File chosen;

	@Before
	public void setUp() throws Exception {
		startTool();
		// The folder name contains a space, so conversion of a chosen folder is tested on such a
		// path.
		chosen = folder(survivors, "filesTabTest folder");
	}

	@After
	public void tearDown() throws Exception {
		delete(chosen);
		for (File folder : new File[] {survivors, zombies})
			for (File file : folder.listFiles((dir, name) -> name.startsWith("filesTabTest")))
				file.delete();
	}

	@Test(timeout = 120000)
	public void convertsTheCodesFoldersInPlace() throws Exception {
		for (File folder : new File[] {survivors, zombies}) {
			// In each folder there is a broken source, a source without binary, a binary without
			// source, and a source whose binary already holds "stale".
			write(folder, "filesTabTestBroken.asm", "mov ax,\n");
			File source = write(folder, "filesTabTestSource.asm", code);
			byte[] bytes = nasm(source);
			Files.write(new File(folder, "filesTabTestBinary").toPath(), bytes);
			write(folder, "filesTabTestBoth.asm", "nop\n");
			write(folder, "filesTabTestBoth", "stale");
		}
		// Assembling runs first, so by the time of disassembly filesTabTestSource has both files
		// and must not be disassembled over its source.
		click(MainWindow.filesPanel, "Assemble Survivors Folder");
		click(MainWindow.filesPanel, "Disassemble Survivors Folder");
		click(MainWindow.filesPanel, "Assemble Zombies Folder");
		click(MainWindow.filesPanel, "Disassemble Zombies Folder");
		for (File folder : new File[] {survivors, zombies}) {
			byte[] bytes = nasm(new File(folder, "filesTabTestSource.asm"));
			assertArrayEquals("each source becomes its binary", bytes, Files.readAllBytes(new File(folder, "filesTabTestSource").toPath()));
			File listing = new File(folder, "filesTabTestBinary.asm");
			assertEquals("a clean listing", "mov ax,0x1234\nadd bx,ax\nint 0x86\njmp short 0x0\n", Files.readString(listing.toPath()));
			assertArrayEquals("that assembles back", bytes, nasm(listing));
			assertEquals("without override a counterpart stays", "stale", Files.readString(new File(folder, "filesTabTestBoth").toPath()));
			assertEquals("nop\n", Files.readString(new File(folder, "filesTabTestBoth.asm").toPath()));
			assertFalse("a source NASM fails on gives no binary", new File(folder, "filesTabTestBroken").exists());
		}
	}

	@Test
	public void convertsAChosenFolderOrFile() throws Exception {
		File stale = write(chosen, "stale", "junk");
		File staleSource = write(chosen, "stale.asm", code);
		File source = write(chosen, "source.asm", "inc cx\n");
		// The check box at index 1 turns override on, so existing counterparts are replaced.
		onEdt(() -> find(MainWindow.filesPanel, JCheckBox.class).get(1).setSelected(true));
		approve(MainWindow.filesPanel, "Assemble Chosen Folder", chosen);
		assertArrayEquals("override replaces the counterpart", nasm(staleSource), Files.readAllBytes(stale.toPath()));

		// stale now holds the assembled inc cx, so disassembling with override must write "inc cx"
		// into stale.asm.
		Files.write(stale.toPath(), nasm(source));
		approve(MainWindow.filesPanel, "Disassemble Chosen Folder", chosen);
		assertEquals("inc cx\n", Files.readString(staleSource.toPath()));
		assertEquals("a source is never disassembled over itself", "inc cx\n", Files.readString(source.toPath()));

		File single = write(chosen, "single.asm", code);
		approve(MainWindow.filesPanel, "Assemble Chosen File", single);
		assertArrayEquals(nasm(single), Files.readAllBytes(new File(chosen, "single").toPath()));
		// With single.asm gone, disassembling the chosen binary must rebuild the source exactly as
		// the code listing.
		single.delete();
		approve(MainWindow.filesPanel, "Disassemble Chosen File", new File(chosen, "single"));
		assertEquals(code, Files.readString(single.toPath()));
		approve(MainWindow.filesPanel, "Disassemble Chosen File", source);
		assertEquals("a chosen source is not disassembled", "inc cx\n", Files.readString(source.toPath()));
	}

	@Test
	public void opensTheWorkingFolders() throws Exception {
		Files.deleteIfExists(openedLog.toPath());
		click(MainWindow.filesPanel, "Open Codes Folder");
		click(MainWindow.filesPanel, "Open Survivors Folder");
		click(MainWindow.filesPanel, "Open Zombies Folder");
		click(MainWindow.filesPanel, "Open Settings Folder");
		// One line per folder, in the order of the clicks, each ending with a newline as the
		// recording script writes it.
		String expected = String.join("\n", new File("codes").getAbsolutePath(), survivors.getAbsolutePath(),
				zombies.getAbsolutePath(), new File("settings").getAbsolutePath()) + "\n";
		// Each open goes through a separate script process, so the log is polled until it is at
		// least as long as the expected text.
		waitFor("the four folders", 20, () -> {
			try {
				return openedLog.exists() && Files.readString(openedLog.toPath()).length() >= expected.length();
			} catch (java.io.IOException e) {
				return false;
			}
		});
		assertEquals(expected, Files.readString(openedLog.toPath()));
	}
}
