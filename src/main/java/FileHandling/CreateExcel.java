package FileHandling;

import Tools.Result;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes the scores of a run to Results.xlsx in the working directory.
 */
public class CreateExcel {

	private static final String fileName = "Results.xlsx";

	/**
	 * A sheet per competition, and in it a row per group: its name, each warrior's score and
	 * the group's total.
	 */
	public static void createExcelFileFromScores(ArrayList<ArrayList<Result>> allResults) {
		// The stream opens before any sheet is built, so an existing Results.xlsx is truncated
		// even if writing then fails.
		try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(fileName)) {
			for (int i = 0; i < allResults.size(); i++) {
				// Sheets count from 1: results index 0 is Competition 1.
				Sheet sheet = workbook.createSheet("Competition " + (i + 1));
				Row header = sheet.createRow(0);
				header.createCell(0).setCellValue("Group");
				header.createCell(1).setCellValue("Warrior 1");
				header.createCell(2).setCellValue("Warrior 2");
				header.createCell(3).setCellValue("Total");
				for (int j = 0; j < allResults.get(i).size(); j++) {
					Result result = allResults.get(i).get(j);
					// Row 0 is the header, so group j goes in row j + 1.
					Row row = sheet.createRow(j + 1);
					row.createCell(0).setCellValue(result.getGroupName());
					row.createCell(1).setCellValue(result.getScore1());
					// A single warrior leaves the Warrior 2 cell absent rather than zero.
					if (!result.isSingleWarrior())
						row.createCell(2).setCellValue(result.getScore2());
					row.createCell(3).setCellValue(result.getScore());
				}
			}
			// Written once, after every sheet is built.
			workbook.write(out);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
