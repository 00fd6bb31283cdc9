/*
 * A property book whose page setup only calls the inherited DirPropertyBook instantiation and adds
 * no pages of its own.
 */
package com.novell.emframe.base;

import com.novell.emframe.dev.BookException;
import com.novell.emframe.dev.DirPropertyBook;

public class DGPropertyBook extends DirPropertyBook
{
	public void instantiatePages() throws BookException {
        super.instantiatePages();	
    }
}
