/*
 * Shared by the test classes. startTool writes a desktop setup under target/xdg that hands text,
 * asm, binary and folder opens to a script, which appends each path to openedLog. It then builds a
 * new main window on the event thread. The other methods find components by type, click buttons by
 * their text, poll for conditions and walk the code selectors. They also approve modal file
 * choosers and make, delete or assemble test files with nasm. Most of them go through onEdt, so
 * Swing state is touched only on the event thread.
 */
package Interface;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Starts the tool as MainWindow.main does and works its controls as a user would.
 */
public class TestTool {

	/**
	 * Relative to the working directory; tests make their own subfolders or prefixed files here
	 * and delete them afterwards.
	 */
	public static final File survivors = new File("codes/survivors");
	public static final File zombies = new File("codes/zombies");
	/** What the desktop's default application, set up in target/xdg, was asked to open. */
	public static final File openedLog = new File("target/xdg/opened").getAbsoluteFile();

	/**
	 * Like Runnable but able to throw a checked exception, which onEdt passes back to the test.
	 */
	public interface Action {
		void run() throws Exception;
	}

	/** A fresh tool window; the desktop opens every file and folder by logging it. */
	public static void startTool() throws Exception {
		File applications = new File("target/xdg/applications");
		applications.mkdirs();
		File record = new File("target/xdg/record").getAbsoluteFile();
		// The script appends its first argument as one line; openedLog is absolute, so the line
		// lands in the same file whatever directory the opener runs in.
		Files.writeString(record.toPath(), "#!/bin/sh\necho \"$1\" >> '" + openedLog + "'\n");
		record.setExecutable(true);
		// %f passes the chosen path to the script, and the MimeType line covers the four types
		// that mimeapps.list maps to this entry.
		Files.writeString(new File(applications, "opened-log.desktop").toPath(), "[Desktop Entry]\nType=Application\nName=Log\nExec=\""
				+ record + "\" %f\nMimeType=text/plain;text/x-asm;application/octet-stream;inode/directory;\n");
		Files.writeString(new File(applications, "mimeapps.list").toPath(), "[Default Applications]\ntext/plain=opened-log.desktop\n"
				+ "text/x-asm=opened-log.desktop\napplication/octet-stream=opened-log.desktop\ninode/directory=opened-log.desktop\n");
		// Any earlier frame is disposed first, so lookups by title or component find only the new
		// window.
		onEdt(() -> {
			if (MainWindow.frame != null)
				MainWindow.frame.dispose();
			MainWindow.main(new String[0]);
		});
	}

	public static void onEdt(Action action) throws Exception {
		// A one-slot array lets the lambda hand back the exception, which is then rethrown on the
		// test thread with its real cause.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	public static void waitFor(String what, double seconds, BooleanSupplier condition) {
		// For example, 2.5 seconds gives a deadline 2500 ms ahead. The condition is checked before
		// the deadline is, so a condition that already holds passes at once.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			Tools.Time.sleep(0.1);
		}
	}

	/** The components of a type inside the container, in the order they were added. */
	public static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The search is depth first: a component is added before anything inside it, and test
		// indices such as get(10) depend on this order.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}

	public static void click(Container container, String text) throws Exception {
		// Only the first button whose text matches exactly is clicked; if none matches, an
		// AssertionError is thrown.
		for (AbstractButton button : find(container, AbstractButton.class))
			if (text.equals(button.getText())) {
				onEdt(button::doClick);
				return;
			}
		throw new AssertionError("no button " + text);
	}

	public static Window window(String title) {
		for (Window window : Window.getWindows()) {
			// Only frames and dialogs have titles; other windows get null and never match, nor do
			// windows that are not showing.
			String windowTitle = window instanceof Frame ? ((Frame) window).getTitle()
					: window instanceof Dialog ? ((Dialog) window).getTitle() : null;
			if (window.isShowing() && title.equals(windowTitle))
				return window;
		}
		return null;
	}

	/** Browses from the default selectors through the named folders; the selectors shown. */
	public static List<CodeSelector> browse(String... folders) throws Exception {
		// Refreshing first brings the default selectors back, so the named folders are always
		// opened from the top.
		onEdt(ActivateUI::refreshSelectorPanels);
		for (String folder : folders)
			click(selector(AllSelectorsPane.codesPanel.displayedSelectors, folder), "Open");
		return AllSelectorsPane.codesPanel.displayedSelectors;
	}

	public static CodeSelector selector(List<CodeSelector> selectors, String name) {
		for (CodeSelector selector : selectors)
			if (selector.getFileName().equals(name))
				return selector;
		throw new AssertionError("no selector " + name);
	}

	/** Adds the named codes of the shown folder to the chosen teams; Team status first if asked. */
	public static void choose(List<CodeSelector> shown, boolean team, String... names) throws Exception {
		for (String name : names) {
			if (team)
				click(selector(shown, name), "Single");
			click(selector(shown, name), "Add");
		}
	}

	/** Clicks the panel's button and approves the file chooser it opens with the file. */
	public static void approve(Container panel, String button, File file) throws Exception {
		// The click is queued with invokeLater because the modal chooser would block onEdt until
		// closed; the test thread then waits for the dialog titled Open.
		SwingUtilities.invokeLater(() -> find(panel, AbstractButton.class).stream()
				.filter(b -> b.getText().equals(button)).findFirst().get().doClick());
		waitFor("the chooser", 10, () -> window("Open") != null);
		JFileChooser chooser = find((Container) window("Open"), JFileChooser.class).get(0);
		onEdt(() -> {
			chooser.setSelectedFile(file.getAbsoluteFile());
			chooser.approveSelection();
		});
	}

	public static File folder(File parent, String name) throws IOException {
		File folder = new File(parent, name);
		// Any existing tree is removed first, so the folder always starts empty.
		delete(folder);
		folder.mkdirs();
		return folder;
	}

	public static File write(File folder, String name, String content) throws IOException {
		File file = new File(folder, name);
		// Files.writeString encodes UTF-8, so each character above U+007F takes two bytes in the
		// file.
		Files.writeString(file.toPath(), content);
		return file;
	}

	public static void delete(File file) throws IOException {
		if (file.exists())
			try (Stream<java.nio.file.Path> paths = Files.walk(file.toPath())) {
				// Paths are sorted in reverse so that children come before their folders and each
				// folder is empty when deleted; a missing file is skipped.
				paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
			}
	}

	public static byte[] nasm(File source) throws Exception {
		File out = File.createTempFile("nasm", "");
		// -f bin makes a flat binary; inheritIO shows nasm's messages on the test console, and the
		// output is read only after the process ends.
		new ProcessBuilder("nasm", "-f", "bin", source.getPath(), "-o", out.getPath()).inheritIO().start().waitFor();
		return Files.readAllBytes(out.toPath());
	}
}
