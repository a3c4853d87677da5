/*
 * STAND-IN for the CoreWars 8086 engine's competition window, which is not part of this project
 * and is not rebuilt here. It has only what EngineStart.CoreWarsEngine calls. Its wars are plain:
 * each warrior survives to a round derived from its file's bytes and the war's number.
 */
package EngineGui;

import Tools.FilesHelp;
import Tools.Result;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CompetitionWindow extends JFrame {

	private static final long serialVersionUID = 1L;

	public static class Competition {
		public int MAX_ROUND = 200000;
		public ArrayList<Integer> endOfWarRoundList = new ArrayList<Integer>();
	}

	public Competition competition = new Competition();
	public volatile int warCounter;
	public int totalWars = 1;

	/** Survivor groups by name ("foo1" and "foo2" are "foo"), each warrior's bytes in name order. */
	private final TreeMap<String, List<byte[]>> groups = new TreeMap<String, List<byte[]>>();
	private final List<byte[]> zombies = new ArrayList<byte[]>();
	private final float[][] scores;
	private boolean endWithOneTeam;
	private volatile boolean live = true;
	private final boolean readFiles;
	private final JTextArea board = new JTextArea(12, 40);

	public CompetitionWindow() throws IOException {
		super("CoreWars Engine (stand-in)");
		for (File file : sortedFiles("res/EngineCodes/survivors"))
			groups.computeIfAbsent(FilesHelp.getFileNameWithoutNumber(file), name -> new ArrayList<byte[]>())
					.add(Files.readAllBytes(file.toPath()));
		for (File file : sortedFiles("res/EngineCodes/zombies"))
			zombies.add(Files.readAllBytes(file.toPath()));
		scores = new float[groups.size()][];
		int g = 0;
		for (List<byte[]> group : groups.values())
			scores[g++] = new float[group.size()];
		readFiles = true;

		JTextField wars = new JTextField("100", 6);
		JButton start = new JButton("Start");
		start.addActionListener(e -> {
			setWarsPerCombination(Integer.parseInt(wars.getText()));
			new Thread(this::startCompetition).start();
		});
		JPanel controls = new JPanel();
		controls.add(wars);
		controls.add(start);
		board.setEditable(false);
		board.setText("Groups: " + String.join(", ", groups.keySet()) + "\nZombies: " + zombies.size());
		add(board, BorderLayout.CENTER);
		add(controls, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	private static File[] sortedFiles(String folder) {
		File[] files = new File(folder).listFiles(File::isFile);
		Arrays.sort(files);
		return files;
	}

	public boolean hasReadFiles() {
		return readFiles;
	}

	public void setWarsPerCombination(int wars) {
		totalWars = wars;
	}

	public void setEndWithOneTeam() {
		endWithOneTeam = true;
	}

	public boolean isCompetitionLive() {
		return live;
	}

	/**
	 * Runs totalWars wars on the calling thread. The war ends at MAX_ROUND or, with end with one
	 * team, when one survivor group is left; the survivors' warriors alive then share its point.
	 * Zombies take part but score nothing.
	 */
	public void startCompetition() {
		for (int war = 0; war < totalWars; war++) {
			int[][] survival = new int[scores.length][];
			int[] groupEnds = new int[scores.length];
			int g = 0;
			for (List<byte[]> group : groups.values()) {
				survival[g] = new int[group.size()];
				for (int w = 0; w < group.size(); w++) {
					survival[g][w] = survivalRound(group.get(w), war);
					groupEnds[g] = Math.max(groupEnds[g], survival[g][w]);
				}
				g++;
			}
			int endRound = competition.MAX_ROUND;
			if (endWithOneTeam && groupEnds.length > 1) {
				Arrays.sort(groupEnds);
				endRound = groupEnds[groupEnds.length - 2];
			}
			int alive = 0;
			for (int[] group : survival)
				for (int round : group)
					if (aliveAtEnd(round, endRound))
						alive++;
			for (int i = 0; i < survival.length; i++)
				for (int w = 0; w < survival[i].length; w++)
					if (aliveAtEnd(survival[i][w], endRound))
						scores[i][w] += 1f / alive;
			competition.endOfWarRoundList.add(endRound);
			warCounter++;
		}
		board.append("\n" + getResults());
		live = false;
	}

	private boolean aliveAtEnd(int survivalRound, int endRound) {
		return survivalRound > endRound || survivalRound == competition.MAX_ROUND;
	}

	/** A round from 1 to MAX_ROUND, from the warrior's bytes and the war's number. */
	private int survivalRound(byte[] warrior, int war) {
		long mixed = (Arrays.hashCode(warrior) + war * 0x9E3779B97F4A7C15L) * 0xBF58476D1CE4E5B9L;
		mixed ^= mixed >>> 31;
		return (int) Math.min(competition.MAX_ROUND, 1 + Math.floorMod(mixed, 2L * competition.MAX_ROUND));
	}

	public ArrayList<Result> getResults() {
		ArrayList<Result> results = new ArrayList<Result>();
		int g = 0;
		for (String name : groups.keySet()) {
			ArrayList<Float> groupScores = new ArrayList<Float>();
			for (float score : scores[g++])
				groupScores.add(score);
			results.add(new Result(name, groupScores));
		}
		return results;
	}
}
