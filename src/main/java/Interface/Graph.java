package Interface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.JPanel;

/**
 * The autotune graph: the tuned team's score (y, up to the wars per combination) against the
 * variable's value (x), drawn as a line through the points.
 */
public class Graph extends JPanel {

	private static final long serialVersionUID = 3346386745853094411L;
	private static final int width = 900, height = 600, margin = 70;
	private static final Font font = new Font("Times New Roman", Font.PLAIN, 18);

	private final String variable;
	private final ArrayList<Point> points;
	private final int warsPerCombination;

	public Graph(String variable, ArrayList<Point> points, int warsPerCombination) {
		this.variable = variable;
		// A sorted copy, so the caller's list is unchanged and the line runs left to right.
		this.points = new ArrayList<Point>(points);
		this.points.sort(Comparator.comparingInt(point -> point.x));
		this.warsPerCombination = warsPerCombination;
		setPreferredSize(new Dimension(width, height));
		setBackground(Color.WHITE);
	}

	/** The point with the highest score; the first of them on a tie. */
	public Point findMaxY() {
		// points must hold at least one point; get(0) throws on an empty list.
		Point max = points.get(0);
		for (Point point : points)
			if (point.y > max.y)
				max = point;
		return max;
	}

	/** The point with the lowest score; the first of them on a tie. */
	public Point findMinY() {
		Point min = points.get(0);
		for (Point point : points)
			if (point.y < min.y)
				min = point;
		return min;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(font);
		g2.setColor(Color.BLACK);
		// The axes meet at (70, 530): x runs to 830 and y up to 70.
		g2.drawLine(margin, height - margin, width - margin, height - margin);
		g2.drawLine(margin, margin, margin, height - margin);
		g2.drawString(variable, width / 2, height - 20);
		g2.drawString("Score", 10, margin - 20);
		g2.drawString("0", margin - 25, height - margin);
		g2.drawString(String.valueOf(warsPerCombination), margin - 55, margin + 5);
		// After the sort, the first and last points give the x range.
		int minX = points.get(0).x, maxX = points.get(points.size() - 1).x;
		g2.drawString(String.valueOf(minX), margin, height - margin + 25);
		g2.drawString(String.valueOf(maxX), width - margin - 30, height - margin + 25);
		g2.setColor(new Color(202, 62, 71));
		g2.setStroke(new BasicStroke(3));
		Point previous = null;
		for (Point point : points) {
			// With x from 10 to 30, a point at 20 lands at 70 + 10 * 760 / 20 = 450; division
			// truncates, and equal x values all sit on the y axis.
			Point screen = new Point(margin + (maxX == minX ? 0 : (point.x - minX) * (width - 2 * margin) / (maxX - minX)),
					height - margin - point.y * (height - 2 * margin) / Math.max(warsPerCombination, 1));
			// An 8-pixel dot centred on the point.
			g2.fillOval(screen.x - 4, screen.y - 4, 8, 8);
			if (previous != null)
				g2.drawLine(previous.x, previous.y, screen.x, screen.y);
			previous = screen;
		}
	}
}
