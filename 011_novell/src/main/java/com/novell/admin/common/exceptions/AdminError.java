/*
 * Error whose message reads "<class name>: Internal Error <id>", with the name taken from a Class
 * or given directly.
 */
package com.novell.admin.common.exceptions;

public class AdminError extends Error {
	private static final long serialVersionUID = 1L;
    private String message;
    public AdminError(int id, Class thrower){
        // Uses the fully qualified class name.
        message=new String(thrower.getName()+": Internal Error " + id);
    }
    
    public AdminError(int id, String className){
        message=new String(className + ": Internal Error " + id);
    }

    public String getMessage(){
        return message;
    }
}
