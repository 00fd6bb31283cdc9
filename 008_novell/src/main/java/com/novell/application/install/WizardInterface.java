/*
 * Contract through which installer logic drives the wizard window: it covers panel manager access,
 * navigation requests, button visibility, enablement and labels, and the side image. It also lists
 * window methods such as getInsets, dispose, repaint and setVisible, which a JFrame subclass like
 * WizardFrame already has.
 */
package com.novell.application.install;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;

public interface WizardInterface
{
    public void initializePPM();
    public Dimension getFrameDimension();
    public PropertyPanelManager getPropertyPanelManager();
    public void addNode(String url, String title);
    public void makeCurrent(String title, String url);
    public void hideWindow();
    /**
     * In WizardFrame these navigation calls only queue a request for its service thread and return
     * at once; a call is dropped while another request is being serviced.
     */
    public void onNext();
    public void onBack();
    public void onAdvanced();
    public void onCancel();
    public void onHelp();
    public void overrideFocus();
    public Insets getInsets();
    public void setImage (String imageGif);
    public void setImage(Image image);
    public Image getImage();
    public void setBackVisible(boolean state);
    public void setNextVisible(boolean state);
    public void setCancelVisible(boolean state);
    public void setHelpVisible(boolean state);
    public void setAdvancedVisible(boolean state);
    public void setBackEnabled(boolean state);
    public void setNextEnabled(boolean state);
    public void setCancelEnabled(boolean state);
    public void setHelpEnabled(boolean state);
    public void setAdvancedEnabled(boolean state);
    public boolean isNextEnabled();
    public boolean isBackEnabled();
    public boolean isCancelEnabled();
    public boolean isHelpEnabled();
    public boolean isAdvancedEnabled();
    public void setNextLabel(String label);
    public void setAdvancedLabel(String label);
    public void dispose();
    public void requestFocus();
    public void repaint();
    public void setVisible(boolean flag);

}
