package com.novell.emframe.base;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.TaskContext;

import java.util.Properties;

/**
 * Extension of {@link com.novell.emframe.dev.DirPropertyBookPage Shared page}
 * that overrides the show method to supply a name shown above the postal
 * address fields.
 */
public class SharedPostalAddressPage extends DirPropertyBookPage {

    /**
     * <p>
     * Puts the name displayed above the postal address fields into
     * <code>resultStrings</code> under the key "name". For a User object
     * this is the user's full name, or an empty string if no full name is
     * present. For other objects it is the object's name. If no single
     * object is edited, the name is empty.
     * </p>
     *
     * @param context TaskContext to get and set whatever is needed externally
     *
     * @param resultStrings Will contain the return arguments to the caller for the implementation of this task
     *
     * @exception PageException for any type of error
     */
    public void show(TaskContext context, Properties resultStrings) throws PageException {
        // For moo, and for a User without Full Name, "name" is the empty string so the key is
        // always set.
        if (getDirPropertyBook().isMoo()){ 
            resultStrings.put("name", "" );
        } else  {
            String name = null; 
            //if you have selected a User object 
            String objType = getDirPropertyBook().getNSObject().getObjectEntry().getTypeName();
            // The type name is compared ignoring case; any other class shows the object's own
            // name.
            if(objType.equalsIgnoreCase("User")) {
                //you are on a User page
                //get the fullname
                NSObject nsObj = getDirPropertyBook().getNSObject();
                ObjectAttribute objAttr = nsObj.getAttribute("Full Name"); 
                if (objAttr != null) {
                  // Uses the attribute's string form, not a single value component.
                  name = objAttr.toString();
                } 
            } else {
                name = getDirPropertyBook().getNSObject().getObjectEntry().getName();
            }
            
           if (name != null) {
               resultStrings.put("name", name );
           } else {
               resultStrings.put("name", "" );
           }
        } //end not moo

        // Runs after "name" is set so the base page sees it.
        super.show(context, resultStrings);
    }
}
