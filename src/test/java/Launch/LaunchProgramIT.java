/*
 * Checks that the launcher starts the tool as a child process whose heap limit comes from the
 * saved settings file, by polling for that process, matching its command line and checking it
 * stays alive.
 */
package Launch;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Optional;

import org.junit.Test;

public class LaunchProgramIT {

	@Test
	public void startsTheToolWithTheSavedHeapSize() throws Exception {
		// Only the first line is read; it is spliced into the regex as the megabyte count.
		String ram = Files.readAllLines(new File("settings/ram_usage.txt").toPath()).get(0);
		LaunchProgram.main(new String[0]);
		Optional<ProcessHandle> tool = Optional.empty();
		// Polls up to 100 times, 100 ms apart, so about ten seconds.
		for (int i = 0; i < 100 && tool.isEmpty(); i++) {
			Thread.sleep(100);
			tool = ProcessHandle.current().children().filter(process -> process.info().commandLine().orElse("")
					.contains("Interface.MainWindow")).findFirst();
		}
		assertTrue("the tool starts", tool.isPresent());
		try {
			assertTrue(tool.get().info().commandLine().get(), tool.get().info().commandLine().get()
					.matches(".*java -Xmx" + ram + "m -cp Tom'sTool_V1.8.jar Interface.MainWindow"));
			Thread.sleep(5000);
			assertTrue("the tool keeps running", tool.get().isAlive());
		} finally {
			// Runs only after the process was found, so the tool never outlives the test.
			tool.get().destroy();
		}
	}
}
