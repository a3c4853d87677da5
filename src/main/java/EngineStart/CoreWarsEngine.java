/*
 * A thread that builds and configures a CompetitionWindow in its constructor, then runs that
 * window's competition when started. The getters read progress and results straight from the
 * window, so they can be polled from another thread while run() is working. The two include flags
 * are static, so each new engine overwrites them for every instance.
 */
package EngineStart;

import EngineGui.CompetitionWindow;

import Tools.Result;

import java.io.IOException;
import java.util.ArrayList;

public class CoreWarsEngine extends Thread {
	public int maxRounds = 200000;
	public boolean autoRun = false;
	public int warsPerCombination;
	public boolean endWithOneTeam;
	/**
	 * Static and reassigned by each constructor call, so the last engine built decides the value
	 * for all engines.
	 */
	public static boolean includeInt87 = true;
	public static boolean includeInt86 = true;
	
	private CompetitionWindow competitionWindow;
	
	public CoreWarsEngine(int maxRounds, boolean autoRun, int warsPerCombination, boolean includeInt87, boolean includeInt86, boolean endWithOneTeam) {
		this.maxRounds = maxRounds;
		this.autoRun = autoRun;
		this.warsPerCombination = warsPerCombination;
		this.endWithOneTeam = endWithOneTeam;
		CoreWarsEngine.includeInt87 = includeInt87;
		CoreWarsEngine.includeInt86 = includeInt86;
		
		// If CompetitionWindow throws IOException, the trace is printed and competitionWindow is
		// left null.
		try {
			competitionWindow = new CompetitionWindow();
			// In auto mode the window is created hidden but is still packed and configured.
			competitionWindow.setVisible(!this.autoRun);
			competitionWindow.pack();
			setMaxRound(competitionWindow);
			// Wars per combination is only passed on in auto mode; otherwise the window keeps its
			// own setting.
			if (this.autoRun)
				setWarsPerCombination(competitionWindow);
			if (this.endWithOneTeam) competitionWindow.setEndWithOneTeam();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {
		// The competition runs on this thread, so calling start() keeps the caller free to poll
		// the getters below.
		competitionWindow.startCompetition();
	}
	
	private void setMaxRound(CompetitionWindow competitionWindow) {
		competitionWindow.competition.MAX_ROUND = maxRounds;
	}

	private void setWarsPerCombination(CompetitionWindow competitionWindow) {
		competitionWindow.setWarsPerCombination(warsPerCombination);
	}
	
	public boolean isCompetitionLive() {
		return competitionWindow.isCompetitionLive();
	}

	/**
	 * Returns 0 in place of any exception thrown while reading the counter.
	 */
	public int getWarCounter() {
		try {
			return competitionWindow.warCounter;
		} catch (Exception e) {
			return 0;
		}
	}

	public int getTotalWars() {
		return competitionWindow.totalWars;
	}

	public ArrayList<Result> getResults() {
		return competitionWindow.getResults();
	}

	public ArrayList<Integer> getEndOfWarRoundList() {
		return competitionWindow.competition.endOfWarRoundList;
	}
	
	public boolean hasReadFiles() {
		return competitionWindow.hasReadFiles();
	}
	
	public void setEndWithOneTeam() {
		competitionWindow.setEndWithOneTeam();
	}
}
