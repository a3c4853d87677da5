package Tools;

import java.io.File;

/**
 * This class helps including some tools over files, such as extracting
 * relevant content out of files.
 */
public class FilesHelp {

	/**
	 * This method returns the extention of a chosen file
	 * @param file the given file
	 * @return the extension of the file
	 */
	public static String getFileExtension(File file){
		// Only the last dot counts, so "a.tar.gz" gives "gz"; a name with no dot gives "".
		int dot = file.getName().lastIndexOf('.');
		if(dot != -1)
			return file.getName().substring(dot+1, file.getName().length());
		else
			return "";
	}
	
	/**
	 * This method returns the name of a chosen file without it's extension
	 * @param file the given file
	 * @return the name of the file without it's extension
	 */
	public static String getFileName(File file){
		int dot = file.getName().lastIndexOf('.');
		if(dot == -1) // If there is no extension, return the normal file name
			return file.getName();
		else
			return file.getName().substring(0, dot);
	}
	
	/**
	 * This method checks whether two team files are related from the same team.
	 * @param file1 first file
	 * @param file2 second file
	 * @return true/false whether the two files construct a team or not
	 */
	public static boolean filesAreTeam(File file1, File file2){
		// A team is a pair whose names, minus extension, end in '1' and '2' respectively with
		// identical prefixes, e.g. "foo1.bin" and "foo2.bin".
		String noExtensionF1 = getFileName(file1);
		String noExtensionF2 = getFileName(file2);
		// Find if the two files are numbered 1 and 2
		if(noExtensionF1.charAt(noExtensionF1.length()-1) == '1' && 
			noExtensionF2.charAt(noExtensionF2.length()-1) == '2'){
			// Order matters: file1 must be the '1' file; swapping the arguments returns false.
			if(getFileNameWithoutNumber(file1).
					equals(getFileNameWithoutNumber(file2)))
				return true;
			else
				return false;
		}else
			return false;
	}
	
	/**
	 * This method removes the number part of a file that
	 * ends with a number.
	 * @param file the given file
	 * @return the file name without the number - if the file's name contains one
	 */
	public static String getFileNameWithoutNumber(File file){
		String fileName = getFileName(file);
		// Only a single trailing '1' or '2' is removed, so "team12" becomes "team1".
		if(fileName.charAt(fileName.length()-1)=='1' || 
				fileName.charAt(fileName.length()-1)=='2')
			return fileName.substring(0, fileName.length()-1);
		else
			return fileName;
	}
	
	/**
	 * This method prints the contents of a directory.
	 * @param dir the directory to be printed
	 */
	public static void printDirContent(File dir){
		// list() returns null when dir is not a readable directory, which makes the loop throw.
		String[] content = dir.list();
		for(int i=0; i<content.length; i++)
			System.out.println(content[i]);
	}

}
