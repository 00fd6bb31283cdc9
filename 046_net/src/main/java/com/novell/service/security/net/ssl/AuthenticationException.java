/*
 * Checked exception for authentication failures, with or without a message.
 */
package com.novell.service.security.net.ssl;

class AuthenticationException extends Exception{
	public AuthenticationException(String string){
		super(string);
	}
	
	public AuthenticationException(){
	}
}
