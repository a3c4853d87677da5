/*
 * Prepares warrior files and runs CoreWarsEngine competitions on its own thread, in one of five
 * modes chosen by warType. A constructor converts the selected teams into CodeTeam lists, and
 * run() dispatches to one mode. Each mode empties the engine directories it uses, writes teams
 * into them through setTeamForEngine, builds engines and feeds progress to
 * MainWindow.resultsPanel; all modes except the manual one then show results, empty the
 * directories again and write a spreadsheet of scores. The all-against and autotune modes recurse
 * once per combination or value: each level waits until its engine has read the files, starts it,
 * recurses, and only then waits for it to finish, so results are appended from the last
 * combination back to the first. The directories are shared between levels, so a level must not
 * rewrite them before the previous engine has read them.
 */
package DalviLor;

import EngineStart.CoreWarsEngine;

import FileHandling.CreateExcel;
import FileHandling.FileConversion;
import FileHandling.FileLoader;
import FileHandling.Folders;

import Interface.CodeSelectorTeam;
import Interface.MainWindow;

import Tools.CodeTeam;
import Tools.FilesHelp;
import Tools.MathTools;
import Tools.Result;
import Tools.Time;

import java.awt.Point;
import java.io.File;
import java.util.ArrayList;

public class EngineLoader extends Thread {

	/**
	 * Relative to the working directory. Modes empty the survivor and zombie directories and write
	 * each team's files there before building an engine; the temp directory holds the editable
	 * copies used by autotune.
	 */
	private static final File engineSurvivorsDir = new File("res/EngineCodes/survivors");
	private static final File engineZombiesDir = new File("res/EngineCodes/zombies");
	private static final File engineTempDir = new File("res/EngineCodes/temp");
	
	/**
	 * Values for warType; run() dispatches on them and any other value does nothing.
	 */
	public static final int MANUAL_WAR = 0;
	public static final int AUTOMATIC_WAR = 1;
	public static final int ALL_AGAINST_1V3 = 2;
	public static final int ALL_AGAINST_1V2 = 3;
	public static final int ALL_AGAINST_1V1 = 4;
	public static final int ALL_AGAINST_1VF = 5;
	public static final int AUTO_TUNE = 6;
	
	/**
	 * Chosen mode, one of the constants above, fixed at construction.
	 */
	private int warType;
	
	/**
	 * maxRounds, the two include flags, warsPerCombination and endWithOneTeam are passed unchanged
	 * to every CoreWarsEngine this class builds.
	 */
	private int maxRounds;
	
	private boolean includeInt87;
	private boolean includeInt86;
	
	private int warsPerCombination;
	
	private boolean endWithOneTeam;
	
	/**
	 * Autotune settings, read from MainWindow.tunerPanel only by the second constructor; other
	 * modes leave them at null and 0. The tuned value starts at startVal and rises by interval
	 * while it stays at or below endVal.
	 */
	private String variableName;
	private int startVal;
	private int endVal;
	private int interval;
	
	/**
	 * Converted teams. In ALL_AGAINST_1VF mode survivors is never assigned and folders holds one
	 * list of teams per selected folder; in the other modes folders stays null.
	 */
	private ArrayList<CodeTeam> survivors;
	private ArrayList<CodeTeam> zombies;
	private ArrayList<ArrayList<CodeTeam>> folders;
	
	/**
	 * Converts the selector teams, passing preferTxtFiles on to FileConversion; only the 1VF mode
	 * groups survivors by folder.
	 */
	public EngineLoader(int warType, ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles,
						int maxRounds, boolean includeInt87, boolean includeInt86, int warsPerCombination, boolean endWithOneTeam) {
		initializeVariables(warType, maxRounds, includeInt87, includeInt86, warsPerCombination, endWithOneTeam);
		if (this.warType == ALL_AGAINST_1VF) {
			this.folders = FileConversion.selectorTeamsToFolderTeams(survivors, preferTxtFiles);
			this.zombies = FileConversion.selectorTeamsToCodeTeams(zombies, preferTxtFiles);
		} else {
			initializeTeams(survivors, zombies, preferTxtFiles);
		}
	}
	
	/**
	 * Used for AUTO_TUNE. The tuner settings are read from the panel here, so edits made in the
	 * panel after construction do not change this run.
	 */
	public EngineLoader(int warType, ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles,
						int maxRounds, boolean includeInt87, boolean includeInt86, int warsPerCombination,
						boolean autotune, boolean endWithOneTeam) {
		this.variableName = MainWindow.tunerPanel.getVariableName();
		this.startVal = MainWindow.tunerPanel.getStartValue();
		this.endVal = MainWindow.tunerPanel.getEndValue();
		this.interval = MainWindow.tunerPanel.getInterval();
		initializeVariables(warType, maxRounds, includeInt87, includeInt86, warsPerCombination, endWithOneTeam);
		initializeTeams(survivors, zombies, preferTxtFiles);
	}
	
	private void initializeVariables(int warType, int maxRounds, boolean includeInt87, boolean includeInt86, 
												 int warsPerCombination, boolean endWithOneTeam) {
		this.warType = warType;
		this.maxRounds = maxRounds;
		this.includeInt87 = includeInt87;
		this.includeInt86 = includeInt86;
		this.warsPerCombination = warsPerCombination;
		this.endWithOneTeam = endWithOneTeam;
	}

	private void initializeTeams(ArrayList<CodeSelectorTeam> survivors, ArrayList<CodeSelectorTeam> zombies, boolean preferTxtFiles) {
		this.survivors = FileConversion.selectorTeamsToCodeTeams(survivors, preferTxtFiles);
		this.zombies = FileConversion.selectorTeamsToCodeTeams(zombies, preferTxtFiles);
	}
	
	/**
	 * Writes one team into destDir and returns the created files. Text files are assembled and
	 * other files are copied. A two-file team gets one merged name with suffixes "1" and "2", so
	 * both halves share a group name. Free names are checked against destDir. A source that NASM
	 * fails on gives no file.
	 */
	private ArrayList<File> setTeamForEngine(CodeTeam team, File destDir) {
		ArrayList<File> files = new ArrayList<File>();
		if (team.isSingle()) {
			if (team.file1IsTextFile()) {
				files.add(FileConversion.assembleFile(team.getFile1(), destDir, FileConversion.addUnderscoreIfNameTaken(
					FileConversion.getNameWithUnderscoreIfNeeded(team.getFile1()), destDir, false), true));
			} else {
				files.add(FileConversion.copyFile(team.getFile1(), destDir, FileConversion.addUnderscoreIfNameTaken(
					FileConversion.getNameWithUnderscoreIfNeeded(team.getFile1()), destDir, false)));
			}
		} else {
			String mergedName = FileConversion.mergeFileNames(team.getFile1(), team.getFile2());
			mergedName = FileConversion.getNameWithUnderscoreIfNeeded(new File(mergedName));
			mergedName = FileConversion.addUnderscoreIfNameTaken(mergedName, destDir, true);
			if (team.file1IsTextFile()) {
				files.add(FileConversion.assembleFile(team.getFile1(), destDir, mergedName + "1", true));
			} else {
				files.add(FileConversion.copyFile(team.getFile1(), destDir, mergedName + "1"));
			}
			if (team.file2IsTextFile()) {
				files.add(FileConversion.assembleFile(team.getFile2(), destDir, mergedName + "2", true));
			} else {
				files.add(FileConversion.copyFile(team.getFile2(), destDir, mergedName + "2"));
			}
		}
		files.removeIf(file -> file == null);
		return files;
	}
	
	/**
	 * Writes every team into the zombie or survivor directory and flattens the files into one
	 * list. A null team list writes nothing and gives an empty list.
	 */
	private ArrayList<File> setAllTeamsForEngine(ArrayList<CodeTeam> teams, boolean zombies) {
		ArrayList<File> files = new ArrayList<File>();
		if (teams == null) return files;
		File destDir = (zombies) ? engineZombiesDir : engineSurvivorsDir;
		for (int i = 0; i < teams.size(); i++) {
			ArrayList<File> curr =  setTeamForEngine(teams.get(i), destDir);
			for (int k = 0; k < curr.size(); k++) {
				files.add(curr.get(k));
			}
		}
		return files;
	}
	
	/**
	 * Integer mean of the rounds at which wars ended, truncated: [100, 150, 151] sums to 401 and
	 * gives 133. An empty list gives 0 instead of dividing by zero.
	 */
	private int getAverageRoundEnd(ArrayList<Integer> roundEnds) {
		if (roundEnds.size() == 0) return 0;
		int sum = 0;
		for (int i = 0; i < roundEnds.size(); i++) {
			sum+=roundEnds.get(i);
		}
		return sum/roundEnds.size();
	}
	
	/**
	 * Writes all teams and builds an engine with false as its second argument. No start call,
	 * progress display or result handling happens in this method.
	 */
	private void manualWar() {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		// Deletion is polled until both directories are empty, so files from an earlier run cannot
		// be mixed with the new teams.
		while (!Folders.isFolderEmpty(engineSurvivorsDir) || !Folders.isFolderEmpty(engineZombiesDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setAllTeamsForEngine(survivors, false);
		ArrayList<File> zoms = setAllTeamsForEngine(zombies, true);
		//check if all files have been written correctly
		for (int i = 0; i < survs.size(); i++) {
			if (!survs.get(i).exists()) {
				// Stepping i back makes the loop recheck the same file on its next pass, so it
				// spins, without sleeping, until every listed file exists.
				i--;
			}
		}
		for (int i = 0; i < zoms.size(); i++) {
			if (!zoms.get(i).exists()) {
				i--;
			}
		}
		new CoreWarsEngine(maxRounds, false, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
	}
	
	private void automaticWar() {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir) || !Folders.isFolderEmpty(engineZombiesDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setAllTeamsForEngine(survivors, false);
		ArrayList<File> zoms = setAllTeamsForEngine(zombies, true);
		//check if all files have been written correctly
		for (int i = 0; i < survs.size(); i++) {
			if (!survs.get(i).exists()) {
				i--;
			}
		}
		for (int i = 0; i < zoms.size(); i++) {
			if (!zoms.get(i).exists()) {
				i--;
			}
		}
		// Built with true and started on its own thread. This thread then polls the war counter,
		// with no pause, until the competition ends.
		CoreWarsEngine competition = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		competition.start();
		MainWindow.resultsPanel.startProgress(survivors, warsPerCombination);
		while (competition.isCompetitionLive()) {
			MainWindow.resultsPanel.updateBarValue(competition.getWarCounter());
		}
		// The single result list is wrapped in an outer list so that showResults and the
		// spreadsheet writer receive the same shape as in the multi-combination modes.
		ArrayList<ArrayList<Result>> allResults = new ArrayList<ArrayList<Result>>();
		allResults.add(competition.getResults());
		MainWindow.resultsPanel.showResults(allResults, getAverageRoundEnd(competition.getEndOfWarRoundList()), -1, null);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	/**
	 * Pits the first survivor against every multiset of the remaining survivors, of size 3, 2 or
	 * 1. Only zombies are written here; each recursive level rewrites the survivor directory
	 * itself.
	 */
	private void allAgainstWar() {
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		while (!Folders.isFolderEmpty(engineZombiesDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> zoms = setAllTeamsForEngine(zombies, true);
		//check if all files have been written correctly
		for (int i = 0; i < zoms.size(); i++) {
			if (!zoms.get(i).exists()) {
				i--;
			}
		}
		MainWindow.resultsPanel.startProgress(survivors, warsPerCombination);
		ArrayList<ArrayList<Result>> allResults = new ArrayList<ArrayList<Result>>();
		// Number of opponents once the first survivor is removed. The 1v3 bar total counts
		// multisets of 3 drawn from n, (n+2)!/(3!(n-1)!): with n = 3 that is 120/(6*2) = 10,
		// matching the nondecreasing index triples that oneVThreeWar visits.
		int survivorsNum = survivors.size()-1;
		if (warType == ALL_AGAINST_1V3) {
			MainWindow.resultsPanel.setTunerBar(MathTools.factorial(survivorsNum + 3 - 1) / (MathTools.factorial(3) * MathTools.factorial(survivorsNum-1)));
			// remove(0) takes the fixed team out of the shared survivors list, so the indexes used
			// in the recursion refer only to opponents.
			oneVThreeWar(0, 0, 0, survivors.remove(0), survivors, allResults);
		} else if (warType == ALL_AGAINST_1V2) {
			// Multisets of 2 from n: with n = 3 this is 4!/(2!*2!) = 6 pairs.
			MainWindow.resultsPanel.setTunerBar(MathTools.factorial(survivorsNum + 2 - 1) / (MathTools.factorial(2) * MathTools.factorial(survivorsNum-1)));
			oneVTwoWar(0, 0, survivors.remove(0), survivors, allResults);
		} else if (warType == ALL_AGAINST_1V1) {
			MainWindow.resultsPanel.setTunerBar(survivorsNum);
			oneVOneWar(0, survivors.remove(0), survivors, allResults);
		}
		MainWindow.resultsPanel.showResults(allResults, -1, -1, null);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}

	/**
	 * One recursion level per opponent triple with first <= sec <= third, so the same opponent may
	 * appear more than once in a combination.
	 */
	private void oneVThreeWar(int first, int sec, int third, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setTeamForEngine(one, engineSurvivorsDir);
		survs.addAll(setTeamForEngine(survivors.get(first), engineSurvivorsDir));
		survs.addAll(setTeamForEngine(survivors.get(sec), engineSurvivorsDir));
		survs.addAll(setTeamForEngine(survivors.get(third), engineSurvivorsDir));
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		// The engine must have read its files before this method returns to the recursion, because
		// the next level deletes and rewrites the survivor directory.
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		// Advances like an odometer while keeping the indexes nondecreasing. With 3 opponents,
		// (0,0,2) becomes (0,1,1) and (0,2,2) becomes (1,1,1); after (2,2,2), first reaches 3 and
		// the recursion stops.
		third++;
		if (third == survivors.size()) {
			sec++;
			if (sec == survivors.size()) {
				first++;
				third = sec = first;
			} else {
				third = sec;
			}
		}
		if (first < survivors.size()) {
			oneVThreeWar(first, sec, third, one, survivors, allResults);
		}
		// Reached only after all deeper levels have returned, so every engine is started before
		// any is awaited and results are appended in reverse order of combination.
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			MainWindow.resultsPanel.updateBarValue(comp.getWarCounter());
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	private void oneVTwoWar(int first, int sec, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setTeamForEngine(one, engineSurvivorsDir);
		survs.addAll(setTeamForEngine(survivors.get(first), engineSurvivorsDir));
		survs.addAll(setTeamForEngine(survivors.get(sec), engineSurvivorsDir));
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		// With 3 opponents the pairs run (0,0), (0,1), (0,2), (1,1), (1,2), (2,2), six in all,
		// matching the bar total.
		sec++;
		if (sec == survivors.size()) {
			first++;
			sec = first;
		}
		if (first < survivors.size()) {
			oneVTwoWar(first, sec, one, survivors, allResults);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			MainWindow.resultsPanel.updateBarValue(comp.getWarCounter());
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	/**
	 * Pairs the fixed team with each opponent in turn; the bar total set earlier is the number of
	 * opponents.
	 */
	private void oneVOneWar(int first, CodeTeam one, ArrayList<CodeTeam> survivors, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setTeamForEngine(one, engineSurvivorsDir);
		survs.addAll(setTeamForEngine(survivors.get(first), engineSurvivorsDir));
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		first++;
		if (first < survivors.size()) {
			oneVOneWar(first, one, survivors, allResults);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			MainWindow.resultsPanel.updateBarValue(comp.getWarCounter());
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}

	/**
	 * Each folder after the first becomes one war. The progress totals are computed before the
	 * first folder is removed, so folders.size() - 1 is the number of wars.
	 */
	private void startAllAgainst1vF() {
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		while (!Folders.isFolderEmpty(engineZombiesDir)) {
			Time.sleep(0.1);
		}
		setAllTeamsForEngine(zombies, true);
		MainWindow.resultsPanel.startProgress(survivors, warsPerCombination * (folders.size() - 1));
		MainWindow.resultsPanel.setTunerBar(folders.size() - 1);
		ArrayList<ArrayList<Result>> allResults = new ArrayList<ArrayList<Result>>();
		// Only the first team of the first folder is used as the fixed side. Removing that folder
		// leaves folders holding only the opponent groups, each of which is written whole into one
		// war.
		CodeTeam one = folders.remove(0).get(0);
		allAgainst1vF(one, folders, 0, allResults);
		MainWindow.resultsPanel.showResults(allResults, -1, -1, null);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	/**
	 * One recursion level per opponent folder, indexed by currFolder. The fixed team and every
	 * team of that folder share a single engine.
	 */
	private void allAgainst1vF(CodeTeam one, ArrayList<ArrayList<CodeTeam>> folders, int currFolder, ArrayList<ArrayList<Result>> allResults) {
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir)) {
			Time.sleep(0.1);
		}
		ArrayList<CodeTeam> folder = folders.get(currFolder);
		ArrayList<File> survs = setTeamForEngine(one, engineSurvivorsDir);
		for (int i = 0; i < folder.size(); i++) {
			survs.addAll(setTeamForEngine(folder.get(i), engineSurvivorsDir));
		}
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		currFolder++;
		if (currFolder < folders.size()) {
			allAgainst1vF(one, folders, currFolder, allResults);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			// Shifts this engine's war counter by the folders after it, whose engines were waited on
			// first. With 3 folders left after the removal and 5 wars each, the first call has
			// currFolder 1 and an offset of 10; the last call has offset 0.
			MainWindow.resultsPanel.updateBarValue(comp.getWarCounter() + (folders.size() - currFolder)*warsPerCombination);
		}
		allResults.add(comp.getResults());
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
	}
	
	/**
	 * Runs one war per tuned value. The chosen files are copied into the temp directory. For each
	 * value, the first %define line that names the variable is rewritten and the copy is assembled
	 * into the survivor directory, alongside the teams written below.
	 */
	private void startAutotune() {
		File file1 = null;
		File file2 = null;
		if (MainWindow.tunerPanel.useFile1()) {
			file1 = MainWindow.tunerPanel.getFile1();
		}
		if (MainWindow.tunerPanel.useFile2()) {
			file2 = MainWindow.tunerPanel.getFile2();
		}
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		FileConversion.deleteAllFilesFromDir(engineTempDir);
		while (!Folders.isFolderEmpty(engineSurvivorsDir) || !Folders.isFolderEmpty(engineZombiesDir) || !Folders.isFolderEmpty(engineTempDir)) {
			Time.sleep(0.1);
		}
		ArrayList<File> survs = setAllTeamsForEngine(survivors, false);
		ArrayList<File> zoms = setAllTeamsForEngine(zombies, true);
		//check if all files have been written correctly
		for (int i = 0; i < survs.size(); i++) {
			if (!survs.get(i).exists()) {
				i--;
			}
		}
		for (int i = 0; i < zoms.size(); i++) {
			if (!zoms.get(i).exists()) {
				i--;
			}
		}
		MainWindow.resultsPanel.startProgress(survivors, warsPerCombination);
		// Number of values tried: start 10, end 20 and interval 5 give (20-10)/5+1 = 3, for 10, 15
		// and 20. An interval of zero makes this integer division throw ArithmeticException.
		MainWindow.resultsPanel.setTunerBar((endVal - startVal) / interval + 1);
		ArrayList<ArrayList<Result>> allResults = new ArrayList<ArrayList<Result>>();
		ArrayList<Point> points = new ArrayList<Point>();
		// When both files are in use they are tuned together with the same value; otherwise
		// whichever single file is set is tuned.
		if (file1 != null && file2 != null) {
			String fileName1 = FilesHelp.getFileName(file1);
			String fileName2 = FilesHelp.getFileName(file2);
			File copy1 = FileConversion.copyFile(file1, engineTempDir, fileName1);
			File copy2 = FileConversion.copyFile(file2, engineTempDir, fileName2);
			// Lines are read from the source files, while the rewritten text is written only to
			// the copies, so the originals are not modified.
			ArrayList<String> content1 = FileLoader.getFileContent(file1);
			ArrayList<String> content2 = FileLoader.getFileContent(file2);
			int index1 = -1, index2 = -1;
			for (int i = 0; i < content1.size(); i++) {
				// The first line that contains both "%define" and variableName is used. If none
				// matches, the index stays -1 and the file is run as it is.
				if (content1.get(i).contains("%define") && content1.get(i).contains(variableName)) {
					index1 = i;
					break;
				}
			}
			for (int i = 0; i < content2.size(); i++) {
				if (content2.get(i).contains("%define") && content2.get(i).contains(variableName)) {
					index2 = i;
					break;
				}
			}
			autotuneTwoFiles(copy1, copy2, fileName1, fileName2, content1, content2, index1, index2, startVal, allResults, points);
		} else {
			File file;
			if (file1 != null) {
				file = file1;
			} else {
				file = file2;
			}
			String fileName = FilesHelp.getFileName(file);
			File copy = FileConversion.copyFile(file, engineTempDir, fileName);
			// In single-file mode the lines are read from the copy instead, which holds the same
			// text as the source.
			ArrayList<String> content = FileLoader.getFileContent(copy);
			int index = -1;
			for (int i = 0; i < content.size(); i++) {
				if (content.get(i).contains("%define") && content.get(i).contains(variableName)) {
					index = i;
					break;
				}
			}
			autotuneOneFile(copy, fileName, content, index, startVal, allResults, points);
		}
		MainWindow.resultsPanel.showResults(allResults, -1, -1, variableName, points, warsPerCombination);
		FileConversion.deleteAllFilesFromDir(engineSurvivorsDir);
		FileConversion.deleteAllFilesFromDir(engineZombiesDir);
		FileConversion.deleteAllFilesFromDir(engineTempDir);
		CreateExcel.createExcelFileFromScores(allResults);
	}
	
	/**
	 * Each level writes the current value into the copy, assembles it into the survivor directory
	 * under fileName, and starts an engine once the engine has read the files. It then deletes the
	 * assembled file and recurses with the next value before waiting on its own engine.
	 */
	private void autotuneOneFile(File copy, String fileName, ArrayList<String> content, int index, int currValue, ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points) {
		// With index -1 the copy is rewritten unchanged, so every value runs the same code.
		if (index != -1)
			content.set(index, "%define " + variableName + " " + currValue);
		FileLoader.deleteFileContent(copy);
		FileLoader.writeToFile(content, copy);
		File file = FileConversion.assembleFile(copy, engineSurvivorsDir, fileName, false);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		// The assembled file is removed and its deletion awaited, so the next level can assemble
		// the next value under the same name.
		file.delete();
		while (file.exists()) {
			Time.sleep(0.2);
		}
		currValue += interval;
		if (currValue <= endVal) {
			autotuneOneFile(copy, fileName, content, index, currValue, allResults, points);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			MainWindow.resultsPanel.updateBarValue(comp.getWarCounter());
		}
		ArrayList<Result> results = comp.getResults();
		// Only the first result whose group name equals fileName is plotted. If none matches, no
		// point is added for this value, but its results are still kept.
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).getGroupName().equals(fileName)) {
				Point point = new Point();
				// currValue was advanced before the recursion, so the value this engine ran is
				// currValue - interval. With start 10 and interval 5, the first level records x =
				// 10 with this team's score as y; points are therefore appended from the highest
				// value down.
				point.setLocation(currValue - interval, results.get(i).getScore());
				points.add(point);
				break;
			}
		}
		allResults.add(results);
	}
	
	/**
	 * Same recursion as autotuneOneFile, but both copies receive the same value and are assembled
	 * into one engine's survivor directory.
	 */
	private void autotuneTwoFiles(File copy1, File copy2, String fileName1, String fileName2, ArrayList<String> content1, ArrayList<String> content2, int index1, int index2,
								  int currValue, ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points) {
		if (index1 != -1)
			content1.set(index1, "%define " + variableName + " " + currValue);
		if (index2 != -1)
			content2.set(index2, "%define " + variableName + " " + currValue);
		FileLoader.deleteFileContent(copy1);
		FileLoader.deleteFileContent(copy2);
		FileLoader.writeToFile(content1, copy1);
		FileLoader.writeToFile(content2, copy2);
		Time.sleep(0.5);
		File file1 = FileConversion.assembleFile(copy1, engineSurvivorsDir, fileName1, false);
		File file2 = FileConversion.assembleFile(copy2, engineSurvivorsDir, fileName2, false);
		CoreWarsEngine comp = new CoreWarsEngine(maxRounds, true, warsPerCombination, includeInt87, includeInt86, endWithOneTeam);
		while (!comp.hasReadFiles()) {
			Time.sleep(0.2);
		}
		comp.start();
		if (!MainWindow.resultsPanel.isTunerBar100Percent()) {
			MainWindow.resultsPanel.updateTunerBarValue();
		}
		file1.delete();
		file2.delete();
		while (file1.exists() || file2.exists()) {
			Time.sleep(0.3);
		}
		currValue += interval;
		if (currValue <= endVal) {
			autotuneTwoFiles(copy1, copy2, fileName1, fileName2, content1, content2, index1, index2, currValue, allResults, points);
		}
		while (comp.isCompetitionLive()) {
			Time.sleep(0.5);
			// Unlike the single-file path, bar updates stop once the bar reports that it is full.
			if (!MainWindow.resultsPanel.isBar100Percent()) {
				MainWindow.resultsPanel.updateBarValue(comp.getWarCounter());
			}
		}
		ArrayList<Result> results = comp.getResults();
		// The pair is plotted under the group name that FilesHelp.getFileNameWithoutNumber derives
		// from file1. That group's score becomes the y value at currValue - interval.
		String groupName = FilesHelp.getFileNameWithoutNumber(file1);
		for (int i = 0; i < results.size(); i++) {
			if (results.get(i).getGroupName().equals(groupName)) {
				Point point = new Point();
				point.setLocation(currValue - interval, results.get(i).getScore());
				points.add(point);
				break;
			}
		}
		allResults.add(results);
	}
	
	/**
	 * Runs the chosen mode on this thread, so after the caller invokes start(), all file writing,
	 * engine waits and panel updates happen off the caller's thread.
	 */
	@Override
	public void run() {
		if (warType == MANUAL_WAR) {
			manualWar();
		} else if (warType == AUTOMATIC_WAR) {
			automaticWar();
		} else if (warType == ALL_AGAINST_1V3 || warType == ALL_AGAINST_1V2 || warType == ALL_AGAINST_1V1) {
			allAgainstWar();
		} else if (warType == ALL_AGAINST_1VF) {
			startAllAgainst1vF();
		} else if (warType == AUTO_TUNE) {
			startAutotune();
		}
	}

}
