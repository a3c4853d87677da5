package Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Factories for the Swing components of the null-layout panels: each takes its bounds, colours,
 * font and content in one call. A null icon, tool tip or border leaves that part unset.
 */
public class UI {

	public static JLabel label(int x, int y, int width, int height, Color background, Color foreground, Font font,
							   String text, Icon icon, int verticalAlignment, int horizontalAlignment, String toolTip) {
		JLabel label = new JLabel(text, icon, horizontalAlignment);
		label.setBounds(x, y, width, height);
		label.setBackground(background);
		label.setForeground(foreground);
		label.setOpaque(true);
		label.setFont(font);
		label.setVerticalAlignment(verticalAlignment);
		label.setToolTipText(toolTip);
		return label;
	}

	public static JButton button(int x, int y, int width, int height, Color background, Color foreground, Font font,
								 ActionListener listener, String text, Icon icon, int verticalAlignment, int horizontalAlignment,
								 String toolTip, Border border) {
		JButton button = new JButton(text, icon);
		button.setBounds(x, y, width, height);
		button.setBackground(background);
		button.setForeground(foreground);
		button.setOpaque(true);
		button.setFont(font);
		button.setVerticalAlignment(verticalAlignment);
		button.setHorizontalAlignment(horizontalAlignment);
		button.setToolTipText(toolTip);
		button.setBorder(border);
		button.addActionListener(listener);
		return button;
	}

	public static JCheckBox checkbox(int x, int y, int width, int height, Color background, Color foreground, Font font,
									 String text, Icon icon, Icon selectedIcon, int verticalAlignment, int horizontalAlignment,
									 ActionListener listener) {
		JCheckBox checkbox = new JCheckBox(text, icon);
		checkbox.setSelectedIcon(selectedIcon);
		checkbox.setBounds(x, y, width, height);
		checkbox.setBackground(background);
		checkbox.setForeground(foreground);
		checkbox.setFont(font);
		checkbox.setVerticalAlignment(verticalAlignment);
		checkbox.setHorizontalAlignment(horizontalAlignment);
		checkbox.addActionListener(listener);
		return checkbox;
	}

	/**
	 * A text field always centres its text vertically, so only the horizontal alignment is set.
	 */
	public static JTextField textfield(int x, int y, int width, int height, Color background, Color foreground, Font font,
									   String text, int verticalAlignment, int horizontalAlignment, String toolTip, boolean editable) {
		JTextField field = new JTextField(text);
		field.setBounds(x, y, width, height);
		field.setBackground(background);
		field.setForeground(foreground);
		field.setFont(font);
		field.setHorizontalAlignment(horizontalAlignment);
		field.setToolTipText(toolTip);
		field.setEditable(editable);
		return field;
	}
}
