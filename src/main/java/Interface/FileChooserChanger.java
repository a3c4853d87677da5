package Interface;

import FileHandling.FileConversion;

import Tools.CodeTeam;
import Tools.FilesHelp;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooses a folder or a file, and assembles or disassembles it in place once approved. A chosen
 * file is converted only when it is the operation's kind: a source to assemble, a binary to disassemble.
 */
public class FileChooserChanger extends JFileChooser {

	private static final long serialVersionUID = 1894409813625744731L;
	private final int operation;
	private final int mode;
	private final boolean override;

	/**
	 * operation: 0 assemble, 1 disassemble; mode: 0 folder, 1 file.
	 */
	public FileChooserChanger(int operation, int mode, boolean override) {
		// Opens in the parent of the Survivors folder.
		super(FileConversion.survivors.getParentFile());
		this.operation = operation;
		this.mode = mode;
		this.override = override;
		// mode 0 allows folders only; any other mode allows files only.
		setFileSelectionMode(mode == 0 ? DIRECTORIES_ONLY : FILES_ONLY);
	}

	@Override
	public void approveSelection() {
		// The dialog closes first; the conversion then runs before this returns.
		super.approveSelection();
		File chosen = getSelectedFile();
		// A folder converts into itself: source and output are the same folder.
		if (mode == 0 && operation == 0)
			FileConversion.assembleAllFiles(chosen, chosen, override);
		else if (mode == 0)
			FileConversion.disassembleAllFiles(chosen, chosen, override);
		else if (operation == 0 && new CodeTeam(chosen).file1IsTextFile())
			FileConversion.assembleFile(chosen, chosen.getParentFile(), FilesHelp.getFileName(chosen), override);
		else if (operation == 1 && FilesHelp.getFileExtension(chosen).equals(""))
			FileConversion.disassembleFile(chosen, chosen.getParentFile(), FilesHelp.getFileName(chosen), override);
	}
}
