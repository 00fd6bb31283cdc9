/*
 * Choice panel with a no-argument constructor that passes the Driver's current root product node
 * to ChoicePanel.
 */
package com.novell.application.install;

/**
 * The product choice screen that RootNode creates by name (its customChoiceScreen attribute):
 * the choice panel of the root product node.
 */
public class CustomChoicePanel extends ChoicePanel {

    public CustomChoicePanel() throws ProfileException {
        super(Driver.getInstance().getRootProductNode());
    }
}
