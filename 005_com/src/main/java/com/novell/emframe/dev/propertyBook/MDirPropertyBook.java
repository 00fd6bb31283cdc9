package com.novell.emframe.dev.propertyBook;

//##################################################################################################
//
// MDirPropertyBook
//
//##################################################################################################

public class MDirPropertyBook extends MPropertyBook
{
}
