/*
 * Shows a fixed-size window with a message label over a percentage bar and an optional Cancel
 * button, and turns running work counts into bar percentages. Callers add work units through
 * increment, which converts the count against maxCount into a whole percent and moves the bar only
 * when that percent rises. Going past maxCount pins the bar at 100. The counters, the bar and the
 * label are static, so all instances share them and each new instance resets them. Both a Cancel
 * press and the window's close box open a quit prompt, and a worker polls getCancelStatus to learn
 * the outcome.
 */
package com.novell.application.install.util;

import com.novell.application.install.images.ZipImage;
import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.FileCopyLabel;
import com.novell.application.install.ui.Space;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class Progress extends JFrame implements ActionListener, WindowListener {

    public static final int PROGRESS_WIDTH = 300;
    public static final int PROGRESS_HEIGHT = 110;

    public static final int PROCEED = 0;
    public static final int PENDING = 1;
    public static final int CANCEL = 2;

    ToolKit tk = new ToolKit();
    PropertiesMsgFile mf = tk.getMsgFile();

    public static JProgressBar prog = null;

    /**
     * count and maxCount are in work units; percent is count/maxCount*100 truncated, and
     * lastPercent holds the value last shown so that repeats are skipped.
     */
    static long count = 0;
    static long maxCount = 0;
    static long status = 0;
    static int percent = 0;
    static int lastPercent = 0;
    boolean debug = false;
    /**
     * Set once maxCount() has pinned the bar at 100, so later overshoots skip the repeated
     * setValue.
     */
    boolean countMax = false;
    private static FileCopyLabel message;

    JPanel pTop    = new JPanel();
    JPanel pBottom = new JPanel();

    FeButton cancelButton;
    /**
     * Moves from PROCEED to PENDING while the quit prompt is open, then to CANCEL or PROCEED from
     * the answer.
     */
    int cancelStatus     = PROCEED;

    boolean centerBar;

    private Font font;
    private FontMetrics fm;

    private StringBuffer msg;

    private int progressWidth  = PROGRESS_WIDTH;
    private int progressHeight = PROGRESS_HEIGHT;

    /**
     * pw, startTime and stats drive the optional statistics log in increment; the log runs only
     * when stats is non-null, and pw must then be set as well.
     */
    PrintWriter pw;
    long startTime;
    NStats stats;

    public Progress(long maxCount, boolean centerBar, boolean cancelable) {
        this(maxCount, centerBar, PROGRESS_WIDTH, PROGRESS_HEIGHT, cancelable);
    }

    public Progress(long maxCount, boolean centerBar, int progressWidth, int progressHeight, boolean cancelable) {
        super("");
        setIconImage((new ZipImage()).getImage("N16.gif"));
        String name = tk.getEnvironmentParam("SERVER_NAME");
        if (name != null)
            this.setTitle(name + "  " + mf.getMessage("Progress.Title"));
        else
            this.setTitle(mf.getMessage("Progress.Title"));

        // Clamping to 1 keeps the division in increment from dividing by zero; a requested 0
        // becomes 1, so a first increment of 1 shows 100%.
        if (maxCount < 1) {
            maxCount = 1;
        }
        this.maxCount = maxCount;
        this.count = 0;
        this.status = 0;
        this.percent = 0;
        this.lastPercent = 0;
        this.centerBar = centerBar;
        this.progressWidth  = progressWidth;
        this.progressHeight = progressHeight;

        // init builds the components and ends by calling setVisible(true), so constructing a
        // Progress also shows it.
        init(cancelable);
    }

    public void update(Graphics graphics) {
        paint(graphics);
    }

    public void init(boolean cancelable) {
        getContentPane().setLayout(new BorderLayout(0, 0));
        font = tk.getFont();
        message = new FileCopyLabel(mf.getMessage("Progress.Copying", "Copying Files..."));
        message.setFont(font);
        fm = Toolkit.getDefaultToolkit().getFontMetrics(font);
        msg = new StringBuffer();

        // A new bar replaces the static one, so increments made through any earlier instance now
        // drive this window's bar.
        prog = new JProgressBar();
        prog.setMinimum(0);
        prog.setMaximum(100);
        prog.setForeground(new Color(SystemColor.activeCaption.getRGB()));
        prog.setValue(0);
        prog.setStringPainted(true);

        // Two equal-height rows, with the message above the bar.
        pTop.setLayout(new GridLayout(2, 1, 0, 0));
        pTop.add(message);
        pTop.add(prog);

        pBottom.setLayout( new FlowLayout( FlowLayout.CENTER ) );
        // The button is always created and listened to, but it is added to the window only when
        // cancelable is true.
        cancelButton = new FeButton(mf.getMessage("FeButton.Cancel", "Cancel"));
        cancelButton.addActionListener(this);
        if (cancelable == true) {
            pBottom.add(cancelButton);
        }

        getContentPane().add(pTop   , BorderLayout.CENTER );
        getContentPane().add(pBottom, BorderLayout.SOUTH  );
        getContentPane().add(new Space(), BorderLayout.EAST   );
        getContentPane().add(new Space(), BorderLayout.WEST   );

        addWindowListener(this);
        setResizable(false);
        // Close requests do nothing by themselves; windowClosing routes them to the quit prompt
        // instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        setBounds(0, 0, progressWidth, progressHeight);

        setVisible(true);
    }

    public void setVisible(boolean b) {
        if (b == true) {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

            // Any dimension larger than the screen is shrunk before positioning, so the centering
            // arithmetic below never yields a negative offset.
            if (progressWidth > d.width) {
                progressWidth = d.width;
                setBounds(0, 0, progressWidth, progressHeight);
            }
            if (progressHeight > d.height) {
                progressHeight = d.height;
                setBounds(0, 0, progressWidth, progressHeight);
            }

            // Centered example: on a 1024x768 screen a 300x110 window goes to ((1024-300)/2,
            // (768-110)/2) = (362, 329).
            if (centerBar) {
                Rectangle r = getBounds();
                setLocation((d.width-r.width)/2, (d.height-r.height)/2);
            }
            else {
                Dimension s = Toolkit.getDefaultToolkit().getScreenSize();

                // Otherwise the window's bottom-right corner is placed at the bottom-right of a
                // 640x480 area centered on the screen, and both branches compute the same point;
                // on a 1024x768 screen a 300x110 window gets x = (384/2+640)-300 = 532 and y =
                // (288/2+480)-110 = 514.
                if (Util.getOStype() == 1) {
                    setLocation(((s.width-640)/2+640) - progressWidth, ((s.height-480)/2+480) - progressHeight);
                }
                else {
                    setLocation(((s.width-640)/2+640) - progressWidth, ((s.height-480)/2+480) - progressHeight);
                }
            }
        }
        super.setVisible(b);
    }

    public void increment(int amount)
    {
        // Adds through the synchronized increaseCount, then compares the new total with maxCount.
        increaseCount(amount);
        if (count > maxCount)
        {
            if (debug == true)
                System.out.println("\nWARNING: The file sizes are not set properly!");
            // An overshoot clamps count to maxCount and pins the bar at 100 instead of computing a
            // percent above 100.
            count = maxCount;
            maxCount();
        }
        else {
            // The conversion truncates: count 250 of maxCount 1000 gives 25 and 999 of 1000 gives
            // 99, so 100 appears only once count reaches maxCount.
            percent = (int)( ( (double)count / (double)maxCount ) * 100);
            // Only a rise redraws the bar, so many small increments within the same percent cost
            // at most one setValue.
            if ( percent > lastPercent )
            {
                // With stats set, each percent step appends one tab-separated line of memory,
                // cache, page-fault and module figures to pw.
                if (stats != null) {
                    long[] lmem = new long[1];
                    long[] lphy = new long[1];
                    long[] pcac = new long[1];
                    long[] pslv = new long[1];
                    stats.getNLMTotals(lmem, lphy, pcac, pslv);

                    long nlmServer = stats.getNLMStats("SERVER.NLM", "total");
                    // A -1 from getNLMStats is written as 0, here and for each module below.
                    if (nlmServer == -1) nlmServer = 0;
                    long nlmDS     = stats.getNLMStats("DS.NLM", "total");
                    if (nlmDS == -1) nlmDS = 0;
                    long nlmJava   = stats.getNLMStats("JAVA.NLM", "total");
                    if (nlmJava == -1) nlmJava = 0;
                    long nlmPTJ    = stats.getNLMStats("PTJ_R0.NLM", "total");
                    if (nlmPTJ == -1) nlmPTJ = 0;
                    long nlmTCPIP  = stats.getNLMStats("TCPIP.NLM", "total");
                    if (nlmTCPIP == -1) nlmTCPIP = 0;
                    long nlmXFS    = stats.getNLMStats("XFSVGA.NLM", "total");
                    if (nlmXFS == -1) nlmXFS = 0;
                    long nlmNWI    = stats.getNLMStats("NWI.NLM", "total");
                    if (nlmNWI == -1) nlmNWI = 0;

                    long totalAlloc  = stats.getStat("totalMemory");
                    long freeCache   = stats.getStat("freeCache");
                    long dirtyCache  = stats.getStat("dirtyCache");
                    long dirCache    = stats.getStat("dirCache");
                    long physMemory  = stats.getStat("vmPhysical");
                    long vmMem       = stats.getStat("vmAlloc");
                    long totalMemory = Runtime.getRuntime().totalMemory();
                    long freeMemory  = Runtime.getRuntime().freeMemory();
                    long pageFaultRate    = stats.getStat("pageFaultRate");
                    long avgPageFaultRate = stats.getStat("avgPageFaultRate");
                    long pageInCount      = stats.getStat("pageInCount");
                    long pageOutCount     = stats.getStat("pageOutCount");
                    long pageFaultCount   = stats.getStat("pageFaultCount");
                    long avgUtil = stats.getStat("avgUtil");
                    long avgMemFree = stats.getStat("avgFreeMem");
                    // elapsed minutes since startTime
                    float time = (new Date().getTime() - startTime) / (60.0f * 1000f);
                    pw.println("" + percent + "\t" + (totalMemory-freeMemory) + "\t" + totalMemory +
                               "\t" + freeCache + "\t" + dirtyCache + "\t" + dirCache + "\t" + pslv[0] +
                               "\t" + nlmServer + "\t" + nlmDS + "\t" + nlmJava + "\t" + nlmPTJ + "\t" +
                               nlmTCPIP + "\t" + nlmXFS + "\t" + nlmNWI + "\t" + vmMem + "\t" + physMemory +
                               "\t" + pageFaultRate + "\t" + avgPageFaultRate + "\t" + pageInCount + "\t" +
                               pageOutCount + "\t" + pageFaultCount + "\t" + avgUtil + "\t" + avgMemFree + "\t" +
                               FileLocation.getOutputStreamCount() + "\t" + time + "\t" + totalAlloc);
                    pw.flush();
                    // The log closes after the 100% line; percent cannot rise above 100, so no
                    // later line is written.
                    if (percent == 100) pw.close();
                }
                prog.setValue(percent);
                lastPercent = percent;
            }
        }
    }

    public void setMaxCount(long maxCount)
    {
        this.maxCount = maxCount;
    }

    public void maxCount()
    {
        // Runs at most once per instance, since nothing in this code sets countMax back to false.
        if ( !countMax )
        {
            prog.setValue(100);
            countMax = true;
        }
    }

    public boolean getCountMax()
    {
        return countMax;
    }

    public void updateMessage(String description)
    {
        message.setText(description);
    }

    public int getPercent()
    {
        return percent;
    }

    /**
     * Synchronized so that concurrent callers don't lose additions to the shared count.
     */
    public synchronized void increaseCount(int count)
    {
        this.count += (long)count;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    public void actionPerformed(ActionEvent e)
    {
        if ( e.getSource() == cancelButton )
            onCancel();
    }

    /**
     * Closes the statistics log when the window goes away before it reached 100%.
     */
    public void dispose() {
        super.dispose();
        if (stats != null && pw != null) {
            pw.close();
        }
    }

    public void onCancel()
    {
        // The button is disabled for the duration of the prompt and enabled again afterwards,
        // whatever the answer.
        cancelButton.setEnabled(false);
        cancelStatus = Progress.PENDING;

        MessageBox m = new MessageBox(this, mf.getMessage("QuitBox.Title"), mf.getMessage("QuitBox.Text"),
                                      6, 2);
        int button = m.display();
        m.dispose();

        cancelButton.setEnabled(true);

        // A display result of 3 sets CANCEL; any other result sets PROCEED.
        if (button == 3) {
            cancelStatus = Progress.CANCEL;
        } else {
            cancelStatus = Progress.PROCEED;
        }
    }

    /**
     * Worker threads poll this value; it reads PENDING while the prompt is open.
     */
    public synchronized int getCancelStatus()
    {
        return cancelStatus;
    }

    /**
     * Puts the status back to PROCEED, so a status left at CANCEL no longer reads as cancelled.
     */
    public synchronized void resetCancelStatus()
    {
        cancelStatus = Progress.PROCEED;
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
        // Because the default close is disabled, the close box brings up the same quit prompt as
        // the Cancel button.
        onCancel();
    }

    public void windowDeactivated(WindowEvent e) {
        // When this window loses focus, focus is handed to the CopyUI component if one exists.
        Component ui = CopyUI.getCopyUI();
        if (ui != null) {
            ui.requestFocus();
        }
    }

    public void windowDeiconified(WindowEvent e) {}
    public void windowIconified(WindowEvent e){}
    public void windowOpened(WindowEvent e){}

}
