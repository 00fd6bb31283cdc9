package com.novell.emframe.dev;

/**
 * This class tells the UI that user data needs to be premade on the server an
 * passed to the client tree.
 * 
 * <p>
 * The idea behind this feature is that objects like files or users are commonly
 * referenced when using many different plugins. Having the data for these
 * things in the cache would save the client the extra round-trips.
 * 
 * <p>
 * As such, even if the common object data makes up only half of the overhead,
 * it is still worth bringing them back in advance because the process of
 * getting the server rounds will happen anyway.
 * 
 * 
 * @see AdvSelTypeInfo
 */
public abstract class AdvSelTypeInfoCallback {

	/**
	 * implement this method to prepopulate a typeinfo object for this callback
	 * 
	 * @param context
	 *            This method should account for namespace if necessary.
	 * @param der2com
	 *            a temporary tool used to create provider specific objects.
	 */
	public abstract AdvSelTypeInfo getInfo(TaskContext context, String der2com);
}
