/*
 * Swing frame whose constructor builds the completion window, centres it, shows it, and then
 * blocks the calling thread on the frame's own monitor until close() sets closed. close() runs
 * from either the Close button or the window's close box: it hides the window, hands a
 * CreateRemoveCFG instance to the Driver as its cleanup, disposes the frame, and then wakes the
 * waiting constructor. The constructor must therefore not be called on the thread that delivers
 * the window's events, or close() could never run.
 */
package com.novell.application.install;

import com.novell.application.install.ui.FeButton;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The window shown when the install is done (RootNode's default closeScreen): the completion
 * message and the product's name, and a Close button. Closing it hands the cleanup
 * (util.CreateRemoveCFG) to the Driver, as Driver.displayClose does when there is no close
 * screen. The constructor returns once the window is closed.
 */
public class CloseScreen extends JFrame implements ActionListener {

    private FeButton closeButton;
    /**
     * Read and written only while holding this frame's monitor, and it becomes true exactly once,
     * in close().
     */
    private boolean closed = false;

    public CloseScreen(String message, String productName) {
        // The title is the product name, or the message when there is no product name.
        super(productName == null ? message : productName);
        ToolKit tk = new ToolKit();
        PropertiesMsgFile mf = tk.getMsgFile();

        getContentPane().setLayout(new BorderLayout());
        MultiLineLabel label = new MultiLineLabel(message + (productName == null ? "" : "\n" + productName));
        label.setFont(tk.getFont());
        getContentPane().add(label, BorderLayout.CENTER);

        JPanel bpanel = new JPanel();
        bpanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 15));
        closeButton = new FeButton(mf.getMessage("CloseScreen.Close"));
        closeButton.addActionListener(this);
        bpanel.add(closeButton);
        getContentPane().add(bpanel, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        pack();
        Rectangle r = getBounds();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window: on a 1024x768 screen, a 300x150 window goes to (362, 309).
        setLocation((d.width - r.width) / 2, (d.height - r.height) / 2);
        setVisible(true);
        synchronized (this) {
            // The loop checks closed again after each wake-up, so a spurious wake-up does not end
            // the wait.
            while (!closed) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait at once, and the constructor returns without
                    // waiting for close().
                    return;
                }
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == closeButton) {
            close();
        }
    }

    private void close() {
        setVisible(false);
        Driver driver = Driver.getInstance();
        try {
            // The cleanup class is loaded by name at run time. Any failure to load or create it
            // goes to Driver.abortError instead of being thrown.
            driver.setCleanUp(Class.forName("com.novell.application.install.util.CreateRemoveCFG").newInstance());
        } catch (Exception ex) {
            driver.abortError(ex);
        }
        dispose();
        synchronized (this) {
            // Set only after dispose, so the constructor returns once the frame is gone.
            closed = true;
            notifyAll();
        }
    }
}
