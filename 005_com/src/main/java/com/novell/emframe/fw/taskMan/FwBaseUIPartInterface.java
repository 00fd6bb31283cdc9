package com.novell.emframe.fw.taskMan;

import com.novell.emframe.dev.MContext;

/**
 * FwBaseUIPartInterface is the interface to be implemented by elements
 * which need to be notified of the task's workflow progress.
 */
public interface FwBaseUIPartInterface {

	/*
	 * Indicates whether this UI part should be shown. Return value is based on
	 * the current context of the task.
	 */
	public boolean shouldShow(MContext _context);

	/*
	 * Indicates whether this UI part MUST be shown. Return value is based on
	 * the current context of the task.
	 */
	public boolean mustShow(MContext _context);

	/*
	 * Called when this UI part is to be shown.
	 */
	public void onShow(MContext _context);

	/*
	 * Called when the Next button is pressed.
	 */
	public void onNext(MContext _context);

	/*
	 * Called when the back button is pressed.
	 */
	public void onBack(MContext _context);

	/*
	 * Called when the Finish button is pressed.
	 */
	public void onFinish(MContext _context);

	/*
	 * Called when the wizard is on the last page.
	 * @return true if this UI part has no problem with committing; false if there are problems.
	 */
	public boolean canCommit(MContext _context);

	/*
	 * Called after the wizard is committed but before the wizard exits.
	 */
	public void postProcessing(MContext _context);

	/*
	 * Gets the confirmation page content. Value is null if there is no confirmation page content.
	 */
	public String getConfirmationMsg(MContext _context);

	/*
	 * Forces the components to release back to caller
	 */
	public void release();
}
