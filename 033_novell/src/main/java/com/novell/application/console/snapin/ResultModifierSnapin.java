package com.novell.application.console.snapin;

import java.awt.Component;

/**
 * The interface for result modifier snapins.
 * A ResultModifierSnapin is exactly like any other snapin, but contains another function
 * to allow the user to make the contents pane show custom information.
 * <p>
 * When this snapin is added to a ConsoleGroup, the console will add
 * ResultModifier objects to the console views menu for the namespaceSnapin that this object is registered to.
 * For instance, if you have a createion wizard and when selected in a container, want to show all of
 * the employees in that container, you could create a "Show All Employees" menu item and return
 * a ResultModifier describing this.
 *
 */
public interface ResultModifierSnapin extends Snapin, Help
{
    /**
     * Kinds of UI the component can serve: filter or search. UNKNOWN_GUI is 0 when it is neither.
     */
    static public final int UNKNOWN_GUI = 0;
    static public final int FILTER_GUI = 1;
    static public final int SEARCH_GUI = 2;


    /**
     * Get the Component common to all of this snapin or it view,
     * depending on how the snapin was initialized.
     * This component is to be shown as the filter or search UI, depending on the
     * context type.
     * <p>
     * A ResultModifier is passed to the snapin when this snapin is being started.
     *
     * @param context The ObjectEntry for the selected context pane
     * @param resultModifier The ResultModifier used to show filtered results
     * @return component, the components uicomponent
     * @see #buildResultModifier
     */
    public Component getUIComponent(ObjectEntry context, ResultModifier resultModifier);


    /**
     * Get a ResultModifier from the UI.
     *
     * <p>
     * Create a new ResultModifier describing the filtering that the user choose in the snapin UI.  You create the filter based on the
     * UI that was returned from your call to {@link #getUIComponent}.
     *
     * @return the ResultModifier from the UI controls
     * @see #getUIComponent
     */
    public ResultModifier buildResultModifier();

    
    /**
     * Get the current property context ObjectEntry.
     * The context is set when the contextChanged() method is called.
     * @return ObjectEntry, the current objectentry
     */
    public ObjectEntry getCurrentContext();

    // Help and Snapin methods are also inherited by this class and must be implemented.
    
}
