/*
 * Task subtype that adds no fields or methods beyond those of FwTask.
 */
package com.novell.emframe.fw.taskMan;

public class FwPropertyBook extends FwTask {
}
