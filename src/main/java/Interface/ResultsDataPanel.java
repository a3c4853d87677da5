/*
 * Builds a read-only Swing table from one list of Result values, one row per result in list order,
 * inside a scroll pane that fills a dark panel.
 */
package Interface;

import Tools.Result;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * One competition's groups on the Results tab, left of the list: each group's name, its
 * warriors' scores and its total.
 */
public class ResultsDataPanel extends JPanel {

	private static final long serialVersionUID = -1772893562468311472L;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 24);
	private static final String[] columns = {"Group", "Warrior 1", "Warrior 2", "Total"};

	public ResultsDataPanel(ArrayList<Result> results) {
		// An empty list gives a table showing only its header.
		Object[][] rows = new Object[results.size()][];
		for (int i = 0; i < results.size(); i++) {
			Result result = results.get(i);
			// A single-warrior group gets an empty string in Warrior 2 rather than a score, the
			// same blank CreateExcel leaves.
			rows[i] = new Object[] {result.getGroupName(), result.getScore1(),
					result.isSingleWarrior() ? "" : result.getScore2(), result.getScore()};
		}
		JTable table = new JTable(rows, columns);
		// Disabling the table stops cell selection and editing, so it only displays.
		table.setEnabled(false);
		table.setFont(font);
		table.setRowHeight(34);
		table.getTableHeader().setFont(font);
		// BorderLayout lets the scroll pane, added at the centre by default, fill the whole panel.
		setLayout(new BorderLayout());
		setBounds(20, 120, 940, 440);
		setBackground(new Color(49, 49, 49));
		add(new JScrollPane(table));
	}
}
