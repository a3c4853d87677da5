/*
 * Each public factory builds one component and passes it through style, which sets the bounds,
 * colours, font and tool tip. It then sets only what that kind of component needs: opacity,
 * alignments, icons, border, listener or editability. Components come back unattached, so the
 * caller adds them to a panel.
 */
package Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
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
		JLabel label = style(new JLabel(text, icon, horizontalAlignment), x, y, width, height, background, foreground, font, toolTip);
		// Labels are transparent by default, so without setOpaque the background colour would not
		// be painted.
		label.setOpaque(true);
		label.setVerticalAlignment(verticalAlignment);
		return label;
	}

	public static JButton button(int x, int y, int width, int height, Color background, Color foreground, Font font,
								 ActionListener listener, String text, Icon icon, int verticalAlignment, int horizontalAlignment,
								 String toolTip, Border border) {
		JButton button = style(new JButton(text, icon), x, y, width, height, background, foreground, font, toolTip);
		// Opaque so the given background colour fills the button's bounds.
		button.setOpaque(true);
		button.setVerticalAlignment(verticalAlignment);
		button.setHorizontalAlignment(horizontalAlignment);
		button.setBorder(border);
		// addActionListener ignores a null listener, so a button with no action can be built.
		button.addActionListener(listener);
		return button;
	}

	public static JCheckBox checkbox(int x, int y, int width, int height, Color background, Color foreground, Font font,
									 String text, Icon icon, Icon selectedIcon, int verticalAlignment, int horizontalAlignment,
									 ActionListener listener) {
		// A check box takes no tool tip, so style is given null.
		JCheckBox checkbox = style(new JCheckBox(text, icon), x, y, width, height, background, foreground, font, null);
		// The selected icon replaces the plain icon while the box is ticked.
		checkbox.setSelectedIcon(selectedIcon);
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
		JTextField field = style(new JTextField(text), x, y, width, height, background, foreground, font, toolTip);
		field.setHorizontalAlignment(horizontalAlignment);
		field.setEditable(editable);
		return field;
	}

	/**
	 * Generic over JComponent so each factory gets back its own component type without a cast.
	 */
	private static <T extends JComponent> T style(T component, int x, int y, int width, int height, Color background,
												  Color foreground, Font font, String toolTip) {
		component.setBounds(x, y, width, height);
		component.setBackground(background);
		component.setForeground(foreground);
		component.setFont(font);
		component.setToolTipText(toolTip);
		return component;
	}
}
