package com.novell.emframe.fw.util.infos;

/**
 * Base for lightweight infos whose id is computed on first request by the subclass.
 */
public class InfoLight{
	String id; //lazily generate this.
}
