package com.novell.emframe.dev;

/**
 * An abstract callback class used in conjunction with the Advanced Selector.  This
 * class is designed to allow the UI portion of the Advanced Select to interact with
 * the plug-in.  Specifically, this class is designed to ask questions about doc types
 * and advanced settings.
 */
public abstract class AdvSelTypeInfoCallback {
    //~ Methods //////////////////////////////////////
    /**
     * Tell the UI what attributes it should display for the types/classes the user
     * has selected.  This default implementation returns <code>null</code>.
     *
     * @param taskContext is the <code>TaskContext</code> instance bound to this request
     * @param docTypesArg is an array of strings that represent some document types the
     *                    user has selected.  This may be null if the user has not selected
     *                    anything.  If nothing is selected, the returned info can be as
     *                    general as possible.
     * @param auxClassesArg is an array of strings that represent some auxiliary classes the
     *                      user has selected.  This may be null if the user has not selected
     *                      anything.  If nothing is selected, the returned info can be as
     *                      general as possible.
     *
     * @return an <code>AdvSelTypeInfo</code> instance so the UI can
     *         determine what information should be rendered to the user.
     */
    public AdvSelTypeInfo getInfo(TaskContext taskContext, String[] docTypesArg,
                                  String[] auxClassesArg) {
        // Subclasses override this; the UI gets null unless they do.
        return null;
    }
}
