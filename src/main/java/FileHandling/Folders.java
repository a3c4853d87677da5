package FileHandling;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class Folders {

	public static boolean isFolderEmpty(File folder) {
		// list() is null when the folder is not a readable directory, so this needs an existing
		// one.
		return folder.list().length == 0;
	}

	/**
	 * Opens the folder with the desktop's file manager.
	 */
	public static void openFolder(File folder) {
		try {
			Desktop.getDesktop().open(folder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
