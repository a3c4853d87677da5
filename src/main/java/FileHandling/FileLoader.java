package FileHandling;

import Interface.CodeSelector;

import Tools.CodeTeam;
import Tools.FilesHelp;

import java.awt.Color;
import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;

/**
 * Reads and writes the tool's files and turns a folder into the selectors that show it.
 */
public class FileLoader {

	private static final Color selectorColor = new Color(49, 49, 49);

	/**
	 * The folder's entries as selectors, five to a 200-pixel row, sorted by name: each subfolder
	 * a folder selector, and each code a file selector named by its base name, which joins the
	 * binary (no extension) and the source (.asm or .txt) of that name. Hidden files and files
	 * with other extensions are not listed.
	 */
	public static ArrayList<CodeSelector> getSelectorsByDir(File folder, boolean zombie) {
		// folder must be a readable directory: listFiles returns null otherwise, and sort then
		// throws.
		File[] files = folder.listFiles(file -> !file.isHidden());
		// Sorting fixes the order in which names first appear, and so each selector's place.
		Arrays.sort(files);
		LinkedHashMap<String, CodeSelector> selectors = new LinkedHashMap<String, CodeSelector>();
		for (File file : files) {
			String extension = FilesHelp.getFileExtension(file);
			// A one-file CodeTeam is built only to reuse its .asm/.txt test.
			boolean source = new CodeTeam(file).file1IsTextFile();
			// Kept: folders, sources, and files without an extension, which are the binaries.
			if (!file.isDirectory() && !source && !extension.equals(""))
				continue;
			String name = file.isDirectory() ? file.getName() : FilesHelp.getFileName(file);
			// The slash prefix keeps a folder and a code of the same name as separate selectors.
			String key = (file.isDirectory() ? "/" : "") + name;
			CodeSelector selector = selectors.get(key);
			if (selector == null) {
				// Place is the count so far: place 6 lands at column 1, row 1.
				int place = selectors.size();
				selector = new CodeSelector(name, place % 5 * CodeSelector.width, place / 5 * CodeSelector.height, CodeSelector.ADD,
						file.isDirectory() ? CodeSelector.FOLDER : CodeSelector.FILE, selectorColor, zombie, false);
				selectors.put(key, selector);
			}
			// A later file with the same base name fills the other slot of the existing selector.
			if (file.isDirectory())
				selector.folder = file;
			else if (source)
				selector.txtFile = file;
			else
				selector.binFile = file;
		}
		// LinkedHashMap keeps insertion order, so the list matches the places given.
		return new ArrayList<CodeSelector>(selectors.values());
	}

	/**
	 * Opens the file with the desktop's default application for it.
	 */
	public static void openFile(File file) {
		try {
			Desktop.getDesktop().open(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file's lines, in the charset FileWriter writes; an empty or unreadable file gives an
	 * empty list.
	 */
	public static ArrayList<String> getFileContent(File file) {
		try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
			return reader.lines().collect(Collectors.toCollection(ArrayList::new));
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	public static void deleteFileContent(File file) {
		try {
			// Opening without append truncates the file to zero length.
			new FileWriter(file).close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends the lines to the file, each ending with a line break.
	 */
	public static void writeToFile(ArrayList<String> lines, File file) {
		// true appends; call deleteFileContent first to replace the contents.
		try (FileWriter writer = new FileWriter(file, true)) {
			for (String line : lines)
				writer.write(line + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
