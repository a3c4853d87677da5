/*
 * Opens in the Survivors folder and, once a file is approved, passes it to AutotunerPanel with the
 * module number fixed at construction, so each module keeps its own chooser.
 */
package Interface;

import FileHandling.FileConversion;

import javax.swing.JFileChooser;

/**
 * Chooses the code file that autotune module 1 or 2 tunes.
 */
public class FileChooserTuner extends JFileChooser {

	private static final long serialVersionUID = -2312446785923425960L;
	private final int moduleNumber;

	public FileChooserTuner(int moduleNumber) {
		super(FileConversion.survivors);
		this.moduleNumber = moduleNumber;
	}

	@Override
	public void approveSelection() {
		super.approveSelection();
		AutotunerPanel.setFile(moduleNumber, getSelectedFile());
	}
}
