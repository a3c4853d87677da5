package DalviLor;

import FileHandling.FileLoader;

import Tools.CodeTeam;
import Tools.Time;

import java.io.File;
import java.util.ArrayList;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

/**
 * Loads the chosen codes into the Shooshx page in Chrome on its own thread, then runs a
 * competition or debugs to a round. Until quit is set, each time doDebug is set it is cleared and
 * the page runs on to round stopAt.
 */
public class ShooshxLoader extends Thread {

	/** The first line is the page's address; a path without a scheme is a file. */
	private static final File shooshxUrlFile = new File("settings/shooshx_url.txt");

	/**
	 * Set by other threads and read in run's loop; volatile makes each write visible there without
	 * a lock.
	 */
	public static volatile boolean quit, doDebug;
	public static volatile int stopAt;

	private ArrayList<CodeTeam> survivors;
	private ArrayList<CodeTeam> zombies;
	private int wars;
	private int stopAtRound;
	WebDriver driver;

	/**
	 * Resets the shared flags, so a quit or debug request left by an earlier loader does not carry
	 * over.
	 */
	public ShooshxLoader() {
		quit = false;
		doDebug = false;
	}

	/**
	 * A Thread starts only once, so each run needs a new loader.
	 */
	public void shooshxAutoRun(ArrayList<CodeTeam> survivors, ArrayList<CodeTeam> zombies, int wars) {
		this.survivors = survivors;
		this.zombies = zombies;
		this.wars = wars;
		start();
	}

	/**
	 * With wars left at 0, run debugs to stopAtRound instead of running a competition.
	 */
	public void shooshxManualRun(ArrayList<CodeTeam> survivors, ArrayList<CodeTeam> zombies, int stopAtRound) {
		this.survivors = survivors;
		this.zombies = zombies;
		this.stopAtRound = stopAtRound;
		start();
	}

	@Override
	public void run() {
		// Through a pipe the browser lives only as long as its chromedriver, so it closes when
		// Cancel or the tool's closing ends chromedriver.
		driver = new ChromeDriver(new ChromeOptions().addArguments("--remote-debugging-pipe"));
		try {
			String address = FileLoader.getFileContent(shooshxUrlFile).get(0);
			// A local path becomes a file: URI that the browser can load.
			driver.get(address.contains("://") ? address : new File(address).toURI().toString());
			loadFiles("survivors", survivors);
			loadFiles("zombies", zombies);
			if (wars > 0)
				runPage("wars", wars, "runWars");
			else
				runPage("stopAt", stopAtRound, "runDebug");
			// Polls every 0.2 seconds, so a debug request waits up to that long.
			while (!quit) {
				if (doDebug) {
					// Cleared before running, so a request set while the page runs stays set and
					// is taken on the next pass.
					doDebug = false;
					runPage("stopAt", stopAt, "runDebug");
				}
				Time.sleep(0.2);
			}
		} catch (WebDriverException e) {
			// The driver is gone once Cancel has ended chromedriver; that is no failure.
			if (!quit)
				e.printStackTrace();
		}
		try {
			driver.quit();
		} catch (WebDriverException e) {
			// Already ended by Cancel.
		}
	}

	/**
	 * A pair's two warriors go in one after the other, as absolute paths joined by newlines.
	 */
	private void loadFiles(String inputId, ArrayList<CodeTeam> teams) {
		ArrayList<String> paths = new ArrayList<String>();
		for (CodeTeam team : teams) {
			paths.add(team.getFile1().getAbsolutePath());
			if (!team.isSingle())
				paths.add(team.getFile2().getAbsolutePath());
		}
		// With no files, the input is left untouched.
		if (!paths.isEmpty())
			driver.findElement(By.id(inputId)).sendKeys(String.join("\n", paths));
	}

	private void runPage(String fieldId, int value, String buttonId) {
		WebElement field = driver.findElement(By.id(fieldId));
		// Cleared first so the value replaces the field's text instead of being appended to it.
		field.clear();
		field.sendKeys(String.valueOf(value));
		driver.findElement(By.id(buttonId)).click();
	}
}
