/*
 * Holds one posted form field: its target, posted name, value, and a real name resolved once at
 * construction through the task context's directory utilities.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.TaskContext;

/**
 * Class to represent a form element for a target
 */
public class FormElement {
    private String postName = null;
    private String realName = null;
    private String value = null;
    private String target = null;
    
    public FormElement(TaskContext context, String target, String postName, String value) {
        this.target = target;
        this.postName = postName;
        // The lookup runs in the constructor, so the context must have its directory utilities
        // available when the element is created.
        this.realName = context.getDirUtils().getRealName(postName);
        this.value = value;
    }
    
    public String getPostName() {
        return postName;
    }
    
    public String getRealName() {
        return realName;
    }
    
    public String getValue() {
        return value;
    }
    
    public String getTarget() {
        return target;
    }
}
