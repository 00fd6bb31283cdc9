/*
 * Welcome screen panel that shows a toolkit-supplied title and text in a centered multi-line
 * label, with its help file also taken from the toolkit.
 */
package com.novell.application.install;

import com.novell.application.install.ui.MultiLineFocusLabel;
import com.novell.application.install.util.ToolKit;

import java.awt.BorderLayout;

public class Welcome extends PropertyPanel {

    public Welcome() {
        super("", "welcome.html", "welcome");

        setHelpFile(toolKit.getWelcomeScreenHelp());
        setLayout(new java.awt.BorderLayout(0, 0));
        title = new String(toolKit.getWelcomeScreenTitle());
        setTitle(title);
        intro1 = new MultiLineFocusLabel(toolKit.getWelcomeScreenText());
        intro1.setSize(350, 60);
        add(intro1, BorderLayout.CENTER);
    }

    MultiLineFocusLabel intro1;
    /**
     * Field initializers run after super(...) and before the constructor body, so toolKit is ready
     * when the body uses it.
     */
    ToolKit toolKit = new ToolKit();
    String title;
}
