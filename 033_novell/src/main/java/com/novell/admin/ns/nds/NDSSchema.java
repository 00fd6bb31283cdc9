package com.novell.admin.ns.nds;

import com.novell.admin.ns.Schema;

/**
 * NDSSchema is a collection of information about attributes
 * and classes.
 */
public interface NDSSchema extends Schema
{
}
