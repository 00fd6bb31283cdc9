package com.novell.emframe.fw.taskMan;

/**
 * This class represents the task being worked on. It has no base behavior.
 */
public class FwTask {
}
