/*
 * Pairs a language tag with its text in public mutable fields. toString yields only the text, and
 * clone makes a shallow copy that shares both strings.
 */
package com.novell.service.iPrint.ipp;

/**
 * An IPP textWithLanguage or nameWithLanguage value: the natural language and the text.
 */
public class IPPStringWithLang implements Cloneable
{
    public String language;
    public String text;

    public IPPStringWithLang(String language, String text)
    {
	this.language = language;
	this.text = text;
    }

    public String toString()
    {
	return text;
    }

    public Object clone()
    {
	try {
	    return super.clone();
	} catch (CloneNotSupportedException e) {
	    throw new InternalError(e.toString());
	}
    }
}
