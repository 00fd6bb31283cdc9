package com.novell.LinuxUserManagement.modules;

/**
 * This class represents a User object in the snapin 
 *
 */
public class SelectableUser extends SelectableObject {

}
