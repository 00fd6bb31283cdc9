/*
 * Redirects System.out and System.err into a Swing window holding a text area and buttons to find,
 * save, clear, print and close. init builds at most one window and installs a PrintStream whose
 * write, print and println calls all append to one static text area. println adds a newline, and
 * every append scrolls to the bottom. The text area is static, so output written after the window
 * is closed still accumulates and appears again when init builds a new window. Closing by button,
 * by close box or through destroy only clears WindowOut.window; the standard streams stay
 * redirected.
 */
package com.novell.emframe.fw.util;

import com.novell.emframe.dev.D;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WindowOut {
    /**
     * Null until init, and null again after destroy or a close; init checks it so that only one
     * window exists at a time.
     */
    static WindowOutTraceWindow window;

    public static void init() {
        if (window == null) {
            window = new WindowOutTraceWindow();
            window.setVisible(true);

            // The PrintStream overrides route text straight to the window. Calls it does not
            // override reach the window through WindowOutputStream instead.
            PrintStream stream = new WindowPrintStream(
                    new WindowOutputStream());

            // Both streams share one PrintStream, so output and error text interleave in call
            // order. The previous streams are not kept anywhere.
            System.setOut(stream);
            System.setErr(stream);
        }
    }

    /**
     * Disposes the window only. The standard streams keep writing into the static text area.
     */
    public static void destroy() {
        if (window != null) {
            window.dispose();
            window = null;
        }
    }

    /**
     * Appends s and a newline. The text area is static, so this works even before init, though
     * nothing is visible until a window exists.
     */
    public static void write(String s) {
        WindowOutTraceWindow.write(s);
    }

    public static void writeNoReturn(String s) {
        WindowOutTraceWindow.writeNoReturn(s);
    }

    /**
     * Turns each byte into a one-character String using the default charset and appends it without
     * a newline. write(byte[], int, int) is not overridden, so OutputStream's version feeds it
     * here one byte at a time.
     */
    static class WindowOutputStream extends OutputStream {

        public void write(int b) {
            byte c = (byte) b;
            byte[] cs = new byte[1];
            cs[0] = c;
            WindowOutTraceWindow.writeNoReturn(new String(cs));
        }

        public void write(byte[] bytes) {
            WindowOutTraceWindow.writeNoReturn(new String(bytes));
        }
    }

    static class WindowOutTraceWindow extends JFrame {

        private static final long serialVersionUID = 1L;

        /**
         * Static, so every window and both static write methods share one buffer. A new window
         * places the same text area in its own scroll pane.
         */
        private static JTextArea text = new JTextArea(10, 10);

        private int windowPosX = -1;

        private int windowPosY = -1;

        public WindowOutTraceWindow() {
            super("Output");
            JButton printButton = new JButton("Print...");
            JButton saveButton = new JButton("Save");
            JButton clearButton = new JButton("Clear");
            JButton findButton = new JButton("Find");
            final JTextField findText = new JTextField(10);
            JButton closeButton = new JButton("Close");
            JLabel findLabel = new JLabel("Find:");
            JPanel buttonPanel = new JPanel();

            buttonPanel.setBackground(SystemColor.control);
            buttonPanel.add(findLabel);
            buttonPanel.add(findText);
            buttonPanel.add(findButton);
            buttonPanel.add(saveButton);
            buttonPanel.add(clearButton);
            buttonPanel.add(printButton);
            buttonPanel.add(closeButton);

            getContentPane().setLayout(new BorderLayout());
            // With BorderLayout, the string names the region: text fills the center and the
            // buttons sit along the bottom.
            getContentPane().add("Center", new JScrollPane(text));
            getContentPane().add("South", buttonPanel);
            setSize(500, 300);
            setFont(new Font("Dialog", Font.PLAIN, 12));

            // Lets processEvent receive window events, so the close box is handled there.
            enableEvents(AWTEvent.WINDOW_EVENT_MASK);

            // find handler
            findButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    String toFind = findText.getText();
                    if ((toFind != null) && (toFind.length() > 0)) {
                        String t = text.getText();
                        // The search runs forward from the caret. select leaves the caret at the
                        // end of the match, so pressing Find again finds the next one. For
                        // example, in "ab ab" with the caret at 0, "ab" selects 0 to 2, and the
                        // next press selects 3 to 5. The search never wraps: after the last match
                        // nothing changes.
                        int pos = text.getCaretPosition();
                        int index = t.indexOf(toFind, pos);
                        if (index != -1) {
                            text
                                    .select(index, index + toFind.length());
                        }
                    }
                }

            });

            // clear handler
            clearButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    text.setText("");
                }

            });
            // save...
            saveButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // The chooser opens at the file system root.
                    String startDir = "/";
                    JFileChooser fileChooser = new JFileChooser(startDir);
                    int retVal = fileChooser
                            .showSaveDialog(WindowOutTraceWindow.this);
                    if (retVal == JFileChooser.APPROVE_OPTION) {
                        File file = fileChooser.getSelectedFile();
                        if (file == null) {
                            D.log("File returned is null");
                        } else {
                            try {
                                // FileWriter replaces any existing file and uses the default
                                // charset. A write failure is only logged through D.log.
                                FileWriter out = new FileWriter(file);
                                out.write(text.getText());
                                out.close();
                            } catch (IOException ex) {
                                D.log("Could not write file " + file.getName());
                            }
                        }
                    }
                }

            });

            // close handler
            closeButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    // Clearing the static field lets a later init build a fresh window around the
                    // same text area.
                    WindowOutTraceWindow.this.dispose();
                    WindowOut.window = null;
                }

            });

            // print handler
            printButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    PrintJob pjob = WindowOutTraceWindow.this.getToolkit()
                            .getPrintJob(WindowOutTraceWindow.this, "Debug",
                                    (Properties) null);
                    // print dialog was cancelled
                    if (pjob == null) {
                        return;
                    }
                    Dimension pageSize = pjob.getPageDimension();
                    // Lines are broken into pages against the reported page height plus 200.
                    pageSize.height += 200;
                    Graphics pg = pjob.getGraphics();
                    String buffer = text.getText();
                    String line = "";
                    Font font = new Font("Dialog", Font.PLAIN, 18);
                    Font numFont = new Font("Dialog", Font.BOLD, 18);
                    FontMetrics metrics = getFontMetrics(font);
                    int maxDescent = metrics.getMaxDescent();
                    int lineHeight = metrics.getHeight();
                    int begLineIndex = 0;
                    int endLineIndex = 0;
                    // y is the bottom of the current line within the page. Each line is drawn at y
                    // minus maxDescent, shifted down by topMargin.
                    int y = 0;
                    int pageNo = 1;
                    int topMargin = 100;
                    int margin = 25;
                    int lineThickness = 5;
                    if (pg != null) {
                        pg.setFont(font);
                        // Each pass prints the text from begLineIndex up to the next newline. The
                        // loop stops when no further newline is found.
                        endLineIndex = buffer.indexOf("\n", begLineIndex);
                        while (endLineIndex != -1) {
                            y += lineHeight;
                            if (y + lineHeight > pageSize.height) {
                                pg.setFont(numFont);
                                // The footer rule and the page number sit below the text area, at
                                // pageSize.height plus one or two line heights plus topMargin.
                                pg
                                        .drawLine(
                                                margin,
                                                pageSize.height + lineHeight
                                                        + topMargin
                                                        - lineThickness,
                                                pageSize.width - margin + 300,
                                                pageSize.height + lineHeight
                                                        + topMargin);
                                pg.drawString(
                                        "Page: " + pageNo,
                                        margin,
                                        pageSize.height + lineHeight * 2
                                                + topMargin);
                                pg.setFont(font);
                                pg.dispose();
                                // Disposing the page's Graphics and asking the job for a new one
                                // moves output to the next page.
                                pg = pjob.getGraphics();
                                pg.setFont(font);
                                y = 0;
                                pageNo++;
                            }
                            line = buffer.substring(begLineIndex, endLineIndex);
                            begLineIndex = endLineIndex + 1;
                            // Tabs and carriage returns, such as those from CRLF text, become
                            // spaces before drawString draws the line.
                            line = line.replace('\t', ' ');
                            line = line.replace('\r', ' ');
                            line = line.replace('\n', ' ');
                            pg.drawString(line, margin, y - maxDescent
                                    + topMargin);
                            endLineIndex = buffer.indexOf("\n", begLineIndex);
                        }
                        // The last page gets its footer here, after the loop has ended.
                        pg.setFont(numFont);
                        pg.drawLine(margin, pageSize.height + lineHeight
                                + topMargin - lineThickness, pageSize.width
                                - margin + 300, pageSize.height + lineHeight
                                + topMargin);
                        pg.drawString("Page: " + pageNo, margin,
                                pageSize.height + lineHeight * 2 + topMargin);
                        pg.dispose();
                        // Ends the job once the last page's Graphics is disposed.
                        pjob.end();
                    }
                }

            });

        }

        public static void write(String outString) {
            text.append(outString + "\n");
            // Asking the text area to show a rectangle along its bottom edge keeps the newest
            // output in view.
            text.scrollRectToVisible(new Rectangle(0, text.getHeight() - 1, 1,
                    text.getHeight()));
        }

        public static void writeNoReturn(String outString) {
            text.append(outString);
            text.scrollRectToVisible(new Rectangle(0, text.getHeight() - 1, 1,
                    text.getHeight()));
        }

        /**
         * The close box is treated like the Close button. The event is then passed on, so the
         * frame's normal handling still runs.
         */
        protected void processEvent(AWTEvent event) {
            if (event.getID() == WindowEvent.WINDOW_CLOSING) {
                dispose();
                WindowOut.window = null;
            }
            super.processEvent(event);
        }

        /**
         * Each time the window is shown, it moves to 20, 20.
         */
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            setLocation(20, 20);
        }
    }

    /**
     * Sends print and println text straight to the window instead of encoding it for the wrapped
     * stream. Overloads not overridden here, such as print(long), reach the window through
     * WindowOutputStream instead.
     */
    static class WindowPrintStream extends PrintStream {

        public WindowPrintStream(OutputStream out) {
            super(out);
        }

        /**
         * w appends text as it is; wr appends it and then a newline.
         */
        public void w(String s) {
            WindowOutTraceWindow.writeNoReturn(s);
        }

        public void wr(String s) {
            WindowOutTraceWindow.write(s);
        }

        /**
         * Overrides PrintStream's byte writes, so single bytes and whole arrays skip the wrapped
         * stream. Each is decoded with the default charset.
         */
        public void write(int b) {
            byte c = (byte) b;
            byte[] cs = new byte[1];
            cs[0] = c;
            w(new String(cs));
        }

        public void write(byte[] buf) {
            w(new String(buf));
        }

        public void print(boolean b) {
            w(String.valueOf(b));
        }

        public void print(char c) {
            w(String.valueOf(c));
        }

        public void print(int i) {
            w(String.valueOf(i));
        }

        public void print(float f) {
            w(String.valueOf(f));
        }

        public void print(double d) {
            w(String.valueOf(d));
        }

        public void print(char[] s) {
            w(String.valueOf(s));
        }

        public void print(String s) {
            // A null String prints as the text null.
            w(String.valueOf(s));
        }

        public void print(Object obj) {
            w(String.valueOf(obj));
        }

        public void println() {
            wr("");
        }

        public void println(boolean x) {
            wr(String.valueOf(x));
        }

        public void println(char x) {
            wr(String.valueOf(x));
        }

        public void println(int x) {
            wr(String.valueOf(x));
        }

        public void println(long x) {
            wr(String.valueOf(x));
        }

        public void println(float x) {
            wr(String.valueOf(x));
        }

        public void println(double x) {
            wr(String.valueOf(x));
        }

        public void println(char[] x) {
            wr(String.valueOf(x));
        }

        public void println(String x) {
            wr(String.valueOf(x));
        }

        public void println(Object x) {
            wr(String.valueOf(x));
        }
    }
}
