package Tools;

import java.io.File;

/**
 * One team as files: a single warrior, or two warriors that fight as one group.
 */
public class CodeTeam {

	private File file1;
	private File file2;

	public CodeTeam(File file1) {
		this.file1 = file1;
	}

	public CodeTeam(File file1, File file2) {
		this.file1 = file1;
		this.file2 = file2;
	}

	public boolean isSingle() {
		// Single means no second file; setFile2(null) makes a pair single again.
		return file2 == null;
	}

	public File getFile1() {
		return file1;
	}

	public File getFile2() {
		return file2;
	}

	public void setFile2(File file2) {
		this.file2 = file2;
	}

	public boolean file1IsTextFile() {
		return isTextFile(file1);
	}

	public boolean file2IsTextFile() {
		return isTextFile(file2);
	}

	/**
	 * A source is an .asm or .txt file, as FileConversion.oppositeFileExists treats them.
	 */
	private static boolean isTextFile(File file) {
		String extension = FilesHelp.getFileExtension(file);
		// Judged by the extension alone: asm or txt counts as a source.
		return extension.equals("asm") || extension.equals("txt");
	}

	@Override
	public String toString() {
		if (isSingle())
			return file1.getName();
		// A pair shows both file names, comma separated.
		return file1.getName() + ", " + file2.getName();
	}
}
