/*
 * Turns selector choices and folders into lists of CodeTeam, picks file names that do not clash,
 * and copies files. It also runs nasm and ndisasm through cmd: nasm turns .asm or .txt sources
 * into extensionless binaries, and ndisasm turns those binaries back into .asm listings stripped
 * to instructions. Before converting, it can skip any file whose counterpart already exists. The
 * tool and code folder paths are fixed when the class loads and resolve against the working
 * directory.
 */
package FileHandling;

import Interface.CodeSelectorTeam;

import Tools.CodeTeam;
import Tools.FilesHelp;
import Tools.Time;

import com.google.common.io.Files;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class FileConversion {
	/**
	 * getAbsoluteFile resolves these against the working directory current when the class is
	 * loaded.
	 */
	public static final File survivors = new File("codes/survivors").getAbsoluteFile();
	public static final File zombies = new File("codes/zombies").getAbsoluteFile();
	
	/**
	 * Run by the commands below through cmd /c; the tool path itself is not quoted in those
	 * commands.
	 */
	private static final File nasm = new File("res/NASM/nasm.exe").getAbsoluteFile();
	private static final File ndisasm = new File("res/NASM/ndisasm.exe").getAbsoluteFile();
	
	/**
	 * Works in place: drops lines from the end until at most 512 remain, then prefixes each
	 * remaining line with "db 0x", so "B8" becomes "db 0xB8". It returns the same list.
	 */
	public static ArrayList<String> readyHexContent(ArrayList<String> hexLines) {
		while (hexLines.size() > 512)
			hexLines.remove(hexLines.size() - 1);
		for (int i = 0; i < hexLines.size(); i++)
			hexLines.set(i, "db 0x" + hexLines.get(i));
		return hexLines;
	}
	
	/**
	 * Appends an underscore when the name ends in a digit, so "bot1" gives "bot1_" and "bot" stays
	 * "bot". An empty name makes charAt(-1) throw.
	 */
	public static String getNameWithUnderscoreIfNeeded(File file) {
		String name = FilesHelp.getFileName(file);
		if (Character.isDigit(name.charAt(name.length() - 1)))
			return name + "_";
		return name;
	}
	
	/**
	 * Checks three cases in order. If the two names are equal, that name is returned. If they are
	 * equal after getFileNameWithoutNumber, that shared result is returned. Otherwise both names
	 * are joined, so "a" and "b" give "a_b_".
	 */
	public static String mergeFileNames(File file1, File file2) {
		if (FilesHelp.getFileName(file1).equals(FilesHelp.getFileName(file2)))
			return FilesHelp.getFileName(file1);
		if (FilesHelp.getFileNameWithoutNumber(file1).equals(FilesHelp.getFileNameWithoutNumber(file2)))
			return FilesHelp.getFileNameWithoutNumber(file1);
		return FilesHelp.getFileName(file1) + "_" + FilesHelp.getFileName(file2) + "_";
	}
	
	/**
	 * Keeps appending "_" until neither name+suffix1 nor name+suffix2 exists in dir. With
	 * tryWithNumbers, "x" where "x1" exists becomes "x_" if "x_1" and "x_2" are free. Without it,
	 * both probes are the bare name.
	 */
	public static String addUnderscoreIfNameTaken(String name, File dir, boolean tryWithNumbers) {
		String suffix1 = "";
		String suffix2 = "";
		if (tryWithNumbers) {
			suffix1 = "1";
			suffix2 = "2";
		}
		String path = dir.getAbsolutePath();
		File f1 = new File(path + "/" + name + suffix1);
		File f2 = new File(path + "/" + name + suffix2);
		while (f1.exists() || f2.exists()) { //extend the name until neither suffixed name is taken
			name += "_";
			f1 = new File(path + "/" + name + suffix1);
			f2 = new File(path + "/" + name + suffix2);
		}
		return name;
	}
	
	/**
	 * The copy keeps the source file's extension under the new name. After copying, it polls every
	 * 0.1 s until the destination is visible. It returns null if the copy throws IOException.
	 */
	public static File copyFile(File file, File destDir, String newCodeName) {
		String extension = FilesHelp.getFileExtension(file);
		extension = extension == "" ? "" : "." + extension;
		File newFile = new File(destDir.getAbsolutePath() + "/" + newCodeName + extension);
		try {
			Files.copy(file, newFile);
			while (!newFile.exists())
				Time.sleep(0.1);
			return newFile;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns one group per folder that directly holds files. Subfolder groups are added first, in
	 * sorted order, and this folder's own group is added last. Sorting makes partner files
	 * adjacent. When merging is on and files[i] and files[i+1] pass filesAreTeam, they become one
	 * two-file team and i skips the partner. For example, sorted [a1, a2, b] with a1 and a2 a team
	 * gives [(a1, a2), (b)]. folder must be a listable directory, because listFiles returns null
	 * otherwise.
	 */
	public static ArrayList<ArrayList<CodeTeam>> folderToCodeTeams(File folder, boolean mergeSequentialFilesAsPartsOfSameTeam) {
		ArrayList<ArrayList<CodeTeam>> teams = new ArrayList<>();
		ArrayList<CodeTeam> ownTeams = new ArrayList<>();
		
		File[] files = folder.listFiles();
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory())
				teams.addAll(folderToCodeTeams(files[i], mergeSequentialFilesAsPartsOfSameTeam));
			else {
				if ((i+1 < files.length) && (FilesHelp.filesAreTeam(files[i], files[i+1])) && mergeSequentialFilesAsPartsOfSameTeam) {
					ownTeams.add(new CodeTeam(files[i], files[i+1]));
					i++;
				} else
					ownTeams.add(new CodeTeam(files[i]));
			}
		}
		// A folder holding only subfolders adds no group of its own.
		if (ownTeams.size() != 0)
			teams.add(ownTeams);
		
		return teams;
	}
	
	/**
	 * Appends fromArray's items to toArray in order; fromArray is left unchanged.
	 */
	public static void mergeCodeTeamArrays(ArrayList<CodeTeam> toArray, ArrayList<CodeTeam> fromArray) {
		for (int i = 0; i < fromArray.size(); i++)
			toArray.add(fromArray.get(i));
	}
	
	/**
	 * A folder in selector1 returns early, so selector2 is ignored in that case. Otherwise each
	 * selector picks its txt or bin file by preferTxtFiles, falling back to the other when the
	 * preferred one is null.
	 */
	public static ArrayList<CodeTeam> selectorTeamToArrayOfCodeTeams(CodeSelectorTeam selectorTeam, boolean preferTxtFiles) {
		ArrayList<CodeTeam> codeTeams = new ArrayList<>();
		CodeTeam team = null; //either one or two programs
		
		if (selectorTeam.selector1 != null) {
			if (selectorTeam.isFolder()) {
				//a folder could be many teams + many sequentialProgramsFormingATeam, so function returns an array of CodeTeams
				ArrayList<ArrayList<CodeTeam>> folderTeams = folderToCodeTeams(selectorTeam.selector1.folder, selectorTeam.selector1.isPartOfTeam());
				// The folder's own teams are listed last, after its subfolders'; a folder with no
				// files of its own gives no team.
				if (!folderTeams.isEmpty() && folderTeams.get(folderTeams.size() - 1).get(0).getFile1().getParentFile().equals(selectorTeam.selector1.folder))
					return folderTeams.get(folderTeams.size() - 1);
				// The folder has no files of its own, or gave no teams at all, so the list is
				// empty.
				return codeTeams;
			} else { //single program
				if (preferTxtFiles) {
					if (selectorTeam.selector1.txtFile != null)
						team = new CodeTeam(selectorTeam.selector1.txtFile);
					else
						team = new CodeTeam(selectorTeam.selector1.binFile);
				} else {
					if (selectorTeam.selector1.binFile != null)
						team = new CodeTeam(selectorTeam.selector1.binFile);
					else
						team = new CodeTeam(selectorTeam.selector1.txtFile);
				}
			}
		}
		
		// selector2's chosen file becomes file2 of selector1's team, or file1 of a new team when
		// selector1 is null.
		if (selectorTeam.selector2 != null) {
			if (preferTxtFiles) {
				if (selectorTeam.selector2.txtFile != null) {
					if (team != null)
						team.setFile2(selectorTeam.selector2.txtFile);
					else
						team = new CodeTeam(selectorTeam.selector2.txtFile);
				} else {
					if (team != null)
						team.setFile2(selectorTeam.selector2.binFile);
					else
						team = new CodeTeam(selectorTeam.selector2.binFile);
				}
			} else {
				if (selectorTeam.selector2.binFile != null) {
					if (team != null)
						team.setFile2(selectorTeam.selector2.binFile);
					else
						team = new CodeTeam(selectorTeam.selector2.binFile);
				} else {
					if (team != null)
						team.setFile2(selectorTeam.selector2.txtFile);
					else
						team = new CodeTeam(selectorTeam.selector2.txtFile);
				}
			}
		}
		// When both selectors are null, the list holds a single null element.
		codeTeams.add(team);
		return codeTeams;
	}
	
	/**
	 * Flattens each selector team's result into one list, keeping the selector order.
	 */
	public static ArrayList<CodeTeam> selectorTeamsToCodeTeams(ArrayList<CodeSelectorTeam> selectorTeams, boolean preferTxtFiles) {
		ArrayList<CodeTeam> codeTeams = new ArrayList<>();
		for (int i = 0; i < selectorTeams.size(); i++)
			mergeCodeTeamArrays(codeTeams, selectorTeamToArrayOfCodeTeams(selectorTeams.get(i), preferTxtFiles));
		return codeTeams;
	}
	
	/**
	 * Every selector team here must have a selector1 with a folder. preferTxtFiles is not used;
	 * the groups from all folders are concatenated.
	 */
	public static ArrayList<ArrayList<CodeTeam>> selectorTeamsToFolderTeams(ArrayList<CodeSelectorTeam> selectorTeams, boolean preferTxtFiles) {
		ArrayList<ArrayList<CodeTeam>> folders = new ArrayList<>();
		for (int i = 0; i < selectorTeams.size(); i++)
			folders.addAll(folderToCodeTeams(selectorTeams.get(i).selector1.folder, selectorTeams.get(i).selector1.isPartOfTeam()));
		return folders;
	}
	
	/**
	 * Only direct entries are considered, and exceptions match by name alone. The boolean from
	 * delete() is ignored, so entries that cannot be deleted stay in place.
	 */
	public static void deleteAllFilesFromDir(File folder, File... exceptions) {
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++) {
			boolean delete = true;
			
			for (int j = 0; j < exceptions.length; j++) {
				if (exceptions[j].getName().equals(files[i].getName()))
					delete = false;
			}
			
			if (delete)
				files[i].delete();
		}
	}
	
	/**
	 * Unless overrideOppositeFile is set, an existing counterpart returns null without running
	 * nasm. The binary is written to destDir under newFileName with no extension added.
	 */
	public static File assembleFile(File asmFile, File destDir, String newFileName, boolean overrideOppositeFile) {
		if (!overrideOppositeFile)
			if (oppositeFileExists(asmFile))
				return null;

		File folder = asmFile.getParentFile();
		String command = "cmd /c " + nasm.getAbsolutePath() + " -f bin \"" + asmFile.getAbsolutePath() + "\" -o \"" + destDir.getAbsolutePath() + "/" + newFileName + "\""; //create .bin file
		try {
			// Runs in the source's folder so relative includes in the source resolve there, and waits
			// for NASM to end; a source it fails on leaves no output, and null is returned.
			Runtime.getRuntime().exec(command, null, folder).waitFor();
			File newFile = new File(destDir.getAbsolutePath() + "/" + newFileName);
			if (!newFile.exists())
				return null;
			return newFile;
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Only files that CodeTeam reports as text are assembled, and their results are discarded. The
	 * 1 s sleep comes after all files are done.
	 */
	public static void assembleAllFiles(File asmFolder, File destDir, boolean overrideOppositeFiles) {
		File[] files = asmFolder.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (new CodeTeam(files[i]).file1IsTextFile())
				assembleFile(files[i], destDir, FilesHelp.getFileName(files[i]), overrideOppositeFiles);
		}
		Time.sleep(1.0);
	}
	
	/**
	 * Uses the same counterpart check as assembleFile. The binary is disassembled as 16-bit code
	 * into destDir/newFileName.asm.
	 */
	public static File disassembleFile(File binFile, File destDir, String newFileName, boolean overrideOppositeFile) {
		if (!overrideOppositeFile)
			if (oppositeFileExists(binFile))
				return null;
		
		String binFilePath = binFile.getAbsolutePath();
		// Output is redirected through cmd, so the file may exist before it is fully written; the
		// listing is cleaned only once ndisasm has ended.
		String command = "cmd /c " + ndisasm.getAbsolutePath() + " -b 16 \"" + binFilePath + "\" > \"" + destDir.getAbsolutePath() + "/" + newFileName + ".asm" + "\"";
		try {
			Runtime.getRuntime().exec(command).waitFor(); //create .asm file
			File newFile = new File(destDir.getAbsolutePath() + "/" + newFileName + ".asm");
			while (!newFile.exists())
				Time.sleep(.1);
			
			cleanDisassembledFile(newFile);
			
			return newFile;
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Only regular files without an extension are treated as binaries.
	 */
	public static void disassembleAllFiles(File binFolder, File destDir, boolean overrideOppositeFiles) {
		File[] files = binFolder.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && FilesHelp.getFileExtension(files[i]).equals(""))
				disassembleFile(files[i], destDir, FilesHelp.getFileName(files[i]), overrideOppositeFiles);
		}
		Time.sleep(1.0);
	}
	
	/**
	 * An extensionless "bot" checks for sibling "bot.asm". A .asm or .txt file checks for a
	 * sibling named getFileName of it. Any other extension gives false.
	 */
	public static boolean oppositeFileExists(File file) {
		String extension = FilesHelp.getFileExtension(file);
		if (extension.equals(""))
			return new File(file.getParentFile().getAbsolutePath() + "/" + file.getName() + ".asm").exists();
		else if (extension.equals("asm") || extension.equals("txt"))
			return new File(file.getParentFile().getAbsolutePath() + "/" + FilesHelp.getFileName(file)).exists();
		
		return false;
	}
	
	/**
	 * Reads the lines, empties the file, then rewrites it keeping each line from its third
	 * space-separated column on. Tracing "00000000  B80100  mov ax,0x1": the first run of spaces
	 * drops hexValsRem to 1, the second to 0, and the first non-space after that is "m", so "mov
	 * ax,0x1" is kept. A line that never reaches a third column adds nothing.
	 */
	private static void cleanDisassembledFile(File asmFile) {
		ArrayList<String> asmContent = FileLoader.getFileContent(asmFile);
		FileLoader.deleteFileContent(asmFile);
		
		String newContent = "";
		for (int i = 0; i < asmContent.size(); i++) {
			String line = asmContent.get(i);
			int hexValsRem = 2; //space-separated columns (offset, hex bytes) to skip before the instruction
			
			// Only the first space of each run counts toward hexValsRem; any non-space character
			// re-arms the count.
			boolean canSearch = true;
			for (int j = 0; j < line.length(); j++) {
				if (canSearch && line.charAt(j) == ' ') {
					if (hexValsRem != 0) {
						hexValsRem--;
						canSearch = false;
					}
				} else if (line.charAt(j) != ' ')
					canSearch = true;
				
				if (hexValsRem == 0 && line.charAt(j) != ' ') {
					newContent += line.substring(j, line.length()) + "\n";
					break;
				}
			}
		}
		
		try {
			// Overwrites the emptied file with the kept instructions, one per line.
			FileWriter fileWriter = new FileWriter(asmFile);
			fileWriter.write(newContent);
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
