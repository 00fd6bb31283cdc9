package com.novell.plugin.imanutil;

/**
 * A wizard page is a step in its parent UIWizard's step count, unless isWizardStep is overridden
 * to return false.
 */
public abstract class UIWizardPage extends UIPage
{
    protected UIWizardPage( String sPageId, UIContext uiContext )
    {
        super( sPageId, uiContext );
    }

    public abstract String getSubHeaderText();

    /**
     * A page shows its wizard's help unless it overrides this.
     */
    public String getHelpURL()
    {
        return getWizard().getHelpURL();
    }

    /**
     * A page shows its wizard's icon unless it overrides this.
     */
    public String getIconURL()
    {
        return getWizard().getIconURL();
    }

    public boolean isWizardStep()
    {
        return true;
    }

    public abstract void summarize( UIResultList resultList );

    protected UIWizard getWizard()
    {
        // Throws ClassCastException if the parent is not a UIWizard, and returns null if the page
        // has no parent.
        return (UIWizard)getParent();
    }
}
