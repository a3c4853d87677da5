/*
 * Switches one absolutely positioned panel between two stages of a war. While the war runs it
 * shows a status line, a round progress bar and one label per team. Afterwards it shows round
 * statistics, a list of result sets and the data panel for the selected set. startProgress and
 * both showResults overloads begin with removeAll, so each stage replaces the previous one, while
 * setTunerBar adds onto whatever is shown. List row i, dataPanels index i and currPanelIndex stay
 * in step, and valueChanged swaps the visible data panel by that index. A tuner run also builds
 * the static tunerGraph and a button that opens it.
 */
package Interface;

import Constants.ResultsPanelConstants;

import Tools.CodeTeam;
import Tools.Result;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ResultsPanel extends JPanel implements ListSelectionListener, ActionListener{
    private static final long serialVersionUID = 4437425774125198705L;
    private static final int x = 0;
    private static final int y = 0;
    /**
     * Every instance takes the full panel size from MainWindow. Because initializeComponents sets
     * a null layout, each child is placed only by the bounds given to it.
     */
    private static final Dimension size = MainWindow.getMaxPanelSize();
    private static final Font statusFont = new Font("Times New Roman", Font.PLAIN, 40);
    private static final Font mediumFont= new Font("Times New Roman", Font.PLAIN, 30);
    private static final Font labelFont = new Font("Times New Roman", Font.PLAIN, 24);
    private static final Font listFont = new Font("Times New Roman", Font.PLAIN, 20);
    private static final Color bgColor = new Color(49, 49, 49);
    private static final Color compColor = new Color(82, 82, 82);
    private static final int warriorLabelWidth = 400;
    private static final int warriorLabelHeight = 50;
    private static final int warriorLabelMinimumXStart = 110;
    private static final int warriorLabelYStart = 150;

    //Swing Components
    private ArrayList<ResultsDataPanel> dataPanels;
    private JList<String> dataPanelsList;
    private JScrollPane scrollPane;
    private JLabel roundsRan;
    /**
     * Static, so only the most recently built graph is kept, and it is shared by every instance of
     * this class.
     */
    protected static Graph tunerGraph;
    private JLabel averageRoundEnd;
    private JLabel maxResult;
    private JLabel minResult;
    private JButton showGraph;
    private JLabel status;
    private JProgressBar bar;
    private JProgressBar tunerBar;
    /**
     * Index into dataPanels of the panel now added to this container. valueChanged uses it to
     * remove that panel before adding the newly selected one.
     */
    private int currPanelIndex;

    public ResultsPanel() {
        initializeComponents();
    }

    /**
     * At construction the status label is the only child. It is kept as a field so that
     * startProgress can re-add it after clearing the panel.
     */
    private void initializeComponents() {
        //status label
        status = new JLabel("There Is No Active War Currently");
        status.setBounds(ResultsPanelConstants.statusVals);
        status.setFont(statusFont);
        status.setBackground(compColor);
        status.setForeground(Color.WHITE);
        status.setOpaque(false);
        status.setHorizontalAlignment(SwingConstants.CENTER);
        setLocation(x, y);
        setLayout(null);
        setSize(size);
        setBackground(bgColor);
        add(status);
    }

    public void startProgress(ArrayList<CodeTeam> warriors, int maxRounds) {
        // Clears any earlier results or progress display, which also removes status, so status is
        // added back straight after.
        removeAll();
        status.setText("There Is An Active War");
        add(status);
        // Switches to the system look and feel only while the bar is built, because a Swing
        // component takes its UI delegate from the look and feel current at construction. The
        // previous look and feel is restored once the bar exists.
        LookAndFeel old = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        // The colour keys are set before the bar is constructed so that its delegate picks up
        // black text for the painted percentage.
        UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
        UIManager.put("ProgressBar.selectionForeground", Color.BLACK);
        //progress bar
        bar = new JProgressBar();
        bar.setBounds(ResultsPanelConstants.barVals);
        // The bar's maximum is the round count, so updateBarValue expects values from 0 to
        // maxRounds and isBar100Percent turns true only when the value equals maxRounds exactly.
        bar.setMaximum(maxRounds);
        bar.setValue(0);
        bar.setForeground(Color.GREEN);
        bar.setStringPainted(true);
        bar.setFont(mediumFont);
        try {
            UIManager.setLookAndFeel(old);
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }
        add(bar);

        // These locals hide the static x and y fields and track where the next team label goes.
        int x = warriorLabelMinimumXStart;
        int y = warriorLabelYStart;
        if(warriors != null) {
            for(int i = 0 ; i < warriors.size(); i++) {
                JLabel team = new JLabel(warriors.get(i).toString());
                team.setForeground(Color.WHITE);
                team.setBounds(x, y, warriorLabelWidth, warriorLabelHeight);
                team.setOpaque(false);
                team.setFont(mediumFont);
                x += warriorLabelWidth;
                // Wraps once the next slot would pass the right margin. For example, with a width
                // of 1500 the labels sit at x 110, 510 and 910, and then 1310 + 400 = 1710 > 1390
                // moves the fourth label to x 110 on the next row, 50 pixels lower.
                if(x + warriorLabelWidth > size.getWidth() - warriorLabelMinimumXStart) {
                    x = warriorLabelMinimumXStart;
                    y += warriorLabelHeight;
                }
                add(team);
            }
        }
        revalidate();
        repaint();
    }

    /**
     * bar is created by startProgress, so that method must run first. The bar's model clamps the
     * value into its range, so any value above maxRounds shows as full.
     */
    public void updateBarValue(int value) {
        bar.setValue(value);
        revalidate();
        repaint();
    }

    public void showResults(ArrayList<ArrayList<Result>> allResults, int averageRoundEnd, int roundsRan, ArrayList<String> competitionNames) {
        // Order matters here: setList creates dataPanels and resets currPanelIndex to 0 before
        // showDataPanel reads them. allResults must therefore have at least one entry, or the
        // lookup of index 0 fails.
        removeAll();
        setRoundsLabels(roundsRan, averageRoundEnd);
        setList(allResults, null, "", competitionNames);
        showDataPanel(currPanelIndex);
    }

    public void showResults(ArrayList<ArrayList<Result>> allResults, int averageRoundEnd, int roundsRan, String tunerVar, ArrayList<Point> points, int warsPerCombination) {
        removeAll();
        setRoundsLabels(roundsRan, averageRoundEnd);
        // competitionNames is passed as null, so setList labels each row from the matching entry
        // in points.
        setList(allResults, points, tunerVar, null);
        showDataPanel(currPanelIndex);
        setTunerData(tunerVar, points, warsPerCombination);
    }

    private void setTunerData(String tunerVar, ArrayList<Point> points, int warsPerCombination) {
        tunerGraph = new Graph(tunerVar, points, warsPerCombination);
        // Point.getX returns a double, so a best point at x 5 is shown as "Best Value: 5.0".
        maxResult = new JLabel("Best Value: " + tunerGraph.findMaxY().getX());
        maxResult.setBackground(compColor);
        maxResult.setForeground(Color.WHITE);
        maxResult.setBounds(ResultsPanelConstants.maxResultVals);
        maxResult.setFont(labelFont);

        minResult = new JLabel("Worst Value: " + tunerGraph.findMinY().getX());
        minResult.setBackground(compColor);
        minResult.setForeground(Color.WHITE);
        minResult.setBounds(ResultsPanelConstants.minResultVals);
        minResult.setFont(labelFont);

        showGraph = new JButton("Show Graph");
        showGraph.setBackground(compColor);
        showGraph.setForeground(Color.WHITE);
        showGraph.setBounds(ResultsPanelConstants.showGraphVals);
        showGraph.setFont(mediumFont);
        showGraph.setForeground(Color.WHITE);
        showGraph.setBackground(compColor);
        // The panel itself handles the click. actionPerformed compares the event source with this
        // button.
        showGraph.addActionListener(this);
        add(maxResult);
        add(minResult);
        add(showGraph);

        revalidate();
        repaint();
    }

    private void showDataPanel(int showIndex) {
        // Adding a component that is already a child first detaches it, so repeated calls do not
        // duplicate it.
        add(dataPanels.get(showIndex));
        revalidate();
        repaint();
    }

    private void setRoundsLabels(int roundsRan, int averageEndRound) {
        //rounds ran label
        this.roundsRan = new JLabel();
        this.roundsRan.setBackground(compColor);
        this.roundsRan.setForeground(Color.WHITE);
        this.roundsRan.setBounds(ResultsPanelConstants.roundsRanVals);
        this.roundsRan.setFont(labelFont);
        // -1 means no count. Otherwise the number is formatted with the default locale's grouping,
        // for example 12345 becomes "12,345" in a US locale.
        if(roundsRan == -1) {
            this.roundsRan.setText("Rounds Ran: N/A");
        } else {
            this.roundsRan.setText("Rounds Ran: " + NumberFormat.getNumberInstance().format(roundsRan));
        }

        //average end round label
        averageRoundEnd = new JLabel();
        averageRoundEnd.setBounds(ResultsPanelConstants.averageEndRoundVals);
        averageRoundEnd.setBackground(compColor);
        averageRoundEnd.setForeground(Color.WHITE);
        averageRoundEnd.setFont(labelFont);
        if(averageEndRound == -1) {
            averageRoundEnd.setText("Avg End Round: N/A");
        } else {
            // Unlike the rounds count, the average is shown without grouping.
            averageRoundEnd.setText("Avg End Round: " + averageEndRound);
        }
        add(this.roundsRan);
        add(averageRoundEnd);
    }

    private void setList(ArrayList<ArrayList<Result>> allResults, ArrayList<Point> points, String var, ArrayList<String> competitionNames) {
        // Each call starts a fresh set of panels and selects the first, so an earlier selection is
        // not carried over.
        currPanelIndex = 0;
        dataPanels = new ArrayList<>();
        DefaultListModel<String> listModel = new DefaultListModel<String>();
        for(int i = 0 ; i < allResults.size(); i++) {
            String name = "";
            ArrayList<Result> currResults = allResults.get(i);
            dataPanels.add(new ResultsDataPanel(currResults));
            // When neither names nor points are given, the row joins the group names, for example
            // "A vs B vs C". Names take precedence over points. Either list must have at least as
            // many entries as allResults.
            if(points == null && competitionNames == null) {
                for(int j = 0 ; j < currResults.size(); j++) {
                    name += currResults.get(j).getGroupName();
                    if(j < currResults.size() - 1) {
                        name += " vs ";
                    }
                }
            } else if(competitionNames != null) {
                name = competitionNames.get(i);
            } else {
                // A point with x 3 yields the var text followed by " = 3.0".
                name = var + " = " + points.get(i).getX();
            }
            listModel.addElement(name);
        }

        LookAndFeel old = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        scrollPane = new JScrollPane();
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setBounds(ResultsPanelConstants.scrollPaneVals);
        dataPanelsList = new JList<>(listModel);
        // The listener is registered before the first row is selected. Selecting it therefore
        // fires valueChanged, which already adds dataPanels[0], and the caller's later
        // showDataPanel only re-adds the same component. An empty model ignores the selection.
        dataPanelsList.addListSelectionListener(this);
        dataPanelsList.setFont(listFont);
        dataPanelsList.setSelectedIndex(currPanelIndex);
        dataPanelsList.setSelectionBackground(Color.GREEN);
        dataPanelsList.setSelectionForeground(Color.BLACK);
        try {
            UIManager.setLookAndFeel(old);
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        scrollPane.setViewportView(dataPanelsList);
        scrollPane.setBackground(compColor);
        scrollPane.setForeground(Color.WHITE);
        add(scrollPane);
        revalidate();
        repaint();
    }

    public void setTunerBar(int maxCombinations) {
        LookAndFeel old = UIManager.getLookAndFeel();
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }

        UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
        UIManager.put("ProgressBar.selectionForeground", Color.BLACK);
        //progress bar
        tunerBar = new JProgressBar();
        tunerBar.setBounds(ResultsPanelConstants.tunerBarVals);
        // Unlike startProgress, this does not clear the panel, so the tuner bar appears alongside
        // the current contents.
        tunerBar.setMaximum(maxCombinations);
        tunerBar.setValue(0);
        tunerBar.setForeground(Color.GREEN);
        tunerBar.setStringPainted(true);
        tunerBar.setFont(mediumFont);
        try {
            UIManager.setLookAndFeel(old);
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        }
        add(tunerBar);
        revalidate();
        repaint();
    }

    public void updateTunerBarValue() {
        // Advances by exactly one combination per call. After maxCombinations calls the bar is
        // full, and further calls are clamped at the maximum.
        tunerBar.setValue(tunerBar.getValue() + 1);
        revalidate();
        repaint();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // A cleared selection (-1) keeps the panel shown.
        if(dataPanelsList.getSelectedIndex() == -1) {
            return;
        }
        // The old panel is looked up by the previous index, so currPanelIndex must still hold it
        // here. Every selection event, including ones fired while a drag is still adjusting, swaps
        // the panel.
        remove(dataPanels.get(currPanelIndex));
        currPanelIndex = dataPanelsList.getSelectedIndex();
        add(dataPanels.get(currPanelIndex));
        revalidate();
        repaint();
    }

    public boolean isBar100Percent() {
        // With maxRounds of 0 the value and maximum are both 0, so this is true straight away.
        if(bar.getValue() == bar.getMaximum()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTunerBar100Percent() {
        if(tunerBar.getValue() == tunerBar.getMaximum()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only the graph button is handled, and it opens the graph through ActivateUI, which is
        // reached through the static tunerGraph.
        if(source == showGraph) {
            ActivateUI.activateTunerGraph();
        }
    }
}
