package com.novell.security.sso;
public class SSException extends Exception {
}
