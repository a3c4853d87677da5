/*
 * Shows a modal information dialog over the main window with the given title.
 */
package Interface;

import javax.swing.JOptionPane;

public class Display {

	public static void showMessage(String title, String message) {
		JOptionPane.showMessageDialog(MainWindow.frame, message, title, JOptionPane.INFORMATION_MESSAGE);
	}
}
