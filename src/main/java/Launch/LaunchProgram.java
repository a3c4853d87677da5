package Launch;

import FileHandling.FileLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class is responsible for launching the tool with the saved configuration
 * regarding the use of the computer's ram.
 */
public class LaunchProgram {

	/**
	 * Paths are resolved against the working directory.
	 */
	private static final File ramUsageFile = new File("settings/ram_usage.txt").getAbsoluteFile();
	private static final File tool = new File("Tom'sTool_V1.8.jar");
	
	public static void main(String[] args) {
		// Check if tool exists
		if(!tool.exists())
			return;
		// Get the amount of ram to use
		ArrayList<String> ramUsage = FileLoader.getFileContent(ramUsageFile);
		// The first line of the settings file is the heap size in megabytes, e.g. "1024" gives
		// -Xmx1024m; an empty file makes get(0) throw.
		String ram = ramUsage.get(0);
		// Run the tool
		try {
			// The tool is started as a separate JVM through cmd, so this launcher works only on
			// Windows and exits without waiting.
			Runtime.getRuntime().exec("cmd /c java -Xmx"+ram+"m -cp "+tool.getPath()+" Interface.MainWindow");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
