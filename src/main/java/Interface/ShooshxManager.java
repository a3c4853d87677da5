/*
 * Builds a fixed-layout panel titled "Debugging" with a "Stop At Round" field and Start and Cancel
 * buttons, and turns their clicks into writes on static fields of ShooshxLoader. Start stores the
 * typed round in stopAt and raises doDebug. Cancel raises quit, force-ends an external process and
 * asks ActivateUI to restore this manager.
 */
package Interface;

import Constants.ShooshxManagerConstants;

import DalviLor.ShooshxLoader;

import Tools.Time;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ShooshxManager extends JPanel implements ActionListener {
    private static final long serialVersionUID = 8222157871204795720L;
    private static final int x = 0, y = 0;
    private static final Dimension size = MainWindow.getMaxPanelSize();
    private static final Font bigFont = new Font("Times New Roman", Font.PLAIN, 50);
    private static final Font font = new Font("Times New Roman", Font.PLAIN, 30);
    private static final Color bg = new Color(65, 65, 65);
    private static final Color compColor = new Color(82, 82, 82);

    private JLabel title, roundsLabel;
    private JTextField roundsField;
    private JButton start, cancel;

    /**
     * The components must be created before initializeMainPanel adds them, because Container.add
     * rejects a null component.
     */
    public ShooshxManager() {
        initializeLabels();
        initializeButton();
        initializeField();
        initializeMainPanel();
    }

    private void initializeField() {
        roundsField = new JTextField();
        roundsField.setForeground(Color.WHITE);
        roundsField.setBackground(compColor);
        // Each constants array holds x, y, width and height at indices 0 to 3, matching the
        // setBounds parameters.
        roundsField.setBounds(ShooshxManagerConstants.roundsFieldVals[0], ShooshxManagerConstants.roundsFieldVals[1],
                              ShooshxManagerConstants.roundsFieldVals[2], ShooshxManagerConstants.roundsFieldVals[3]);
        roundsField.setBorder(BorderFactory.createLoweredBevelBorder());
        roundsField.setFont(font);
    }

    private void initializeLabels() {
        title = new JLabel("Debugging");
        title.setBounds(ShooshxManagerConstants.titleVals[0], ShooshxManagerConstants.titleVals[1], 
                        ShooshxManagerConstants.titleVals[2], ShooshxManagerConstants.titleVals[3]);
        title.setBackground(compColor);
        title.setForeground(Color.WHITE);
        title.setFont(bigFont);
        title.setHorizontalAlignment(SwingConstants.CENTER);

        roundsLabel = new JLabel("Stop At Round");
        roundsLabel.setBounds(ShooshxManagerConstants.roundsLabelVals[0], ShooshxManagerConstants.roundsLabelVals[1],
                              ShooshxManagerConstants.roundsLabelVals[2], ShooshxManagerConstants.roundsLabelVals[3]);
        roundsLabel.setForeground(Color.WHITE);
        roundsLabel.setBackground(compColor);
        roundsLabel.setOpaque(true);
        roundsLabel.setFont(font);
        roundsLabel.setHorizontalAlignment(SwingConstants.CENTER);
    }

    private void initializeButton() {
        start = new JButton("Start");
        start.setBounds(ShooshxManagerConstants.startVals[0], ShooshxManagerConstants.startVals[1], ShooshxManagerConstants.startVals[2], ShooshxManagerConstants.startVals[3]);
        start.setFont(font);
        start.setForeground(Color.WHITE);
        start.setBackground(compColor);
        start.setBorder(BorderFactory.createRaisedBevelBorder());
        start.addActionListener(this);

        cancel = new JButton("Cancel");
        cancel.setBounds(ShooshxManagerConstants.cancelVals[0], ShooshxManagerConstants.cancelVals[1], 
                         ShooshxManagerConstants.cancelVals[2], ShooshxManagerConstants.cancelVals[3]);
        cancel.setFont(font);
        cancel.setForeground(Color.WHITE);
        cancel.setBackground(compColor);
        cancel.setBorder(BorderFactory.createRaisedBevelBorder());
        cancel.addActionListener(this);
    }

    private void initializeMainPanel() {
        setLocation(x, y);
        setSize(size);
        setBackground(bg);
        setLayout(null);
        add(title);
        add(roundsLabel);
        add(roundsField);
        add(start);
        add(cancel);
    }

    /**
     * Runs the Windows taskkill command to force-end processes with that image name, then pauses
     * briefly. Any failure, such as the command being unavailable, is printed and ignored, so
     * callers go on regardless.
     */
    public static void terminateChromeDriver() {
        try {
            Runtime.getRuntime().exec("Taskkill /IM chromedriver.exe /F");
            Time.sleep(0.5);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if(source == cancel) {
            // quit is raised before the process is ended and the view is restored.
            ShooshxLoader.quit = true;
            terminateChromeDriver();
            ActivateUI.restoreShooshxManager();
        } else if(source == start) {
            // parseInt throws on empty or non-numeric text, for example "abc". In that case the
            // exception leaves this handler before doDebug is set, so debugging is not switched
            // on.
            ShooshxLoader.stopAt = Integer.parseInt(roundsField.getText());
            ShooshxLoader.doDebug = true;
        }
    }
}
