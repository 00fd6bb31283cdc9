/*
 * Holds one cached page for the HTML gadget: the fetched text plus a copy of every
 * HTMLGadgetConfig setting needed to fetch it again. The refresh thread rebuilds a config from an
 * entry, re-fetches the page, stores the new text and keeps the entry under entryURL while its
 * last access time is within the lifetime.
 */
package com.novell.nps.gadgets.html;

import com.novell.nps.gadgetManager.ShortcutableInstance;

import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 *  This class is used for keeping track of individual cache entries
 */

public class HTMLGadgetCacheEntry extends ShortcutableInstance {
     
    /**
     * Holds the fetched page text, not an address; each refresh overwrites it.
     */
    String theURL;
    /**
     * Key of this entry in the cache table, copied from config.urlString.
     */
    String entryURL;    
    String host;
    /**
     * Set to the construction time; the refresh thread drops the entry once this time plus the
     * lifetime has passed.
     */
    Date lastAccessTime;
    Date lastModified;
    boolean parseData;
    boolean redirURL;
    boolean doPost;
    Properties params;    
    boolean launchInSepWin;
    String servletPath;
    String baseDomain;
    Vector urlList = null;
    String relativePath;
    String protocol = null;
    String[] replacementStrings = null;
    boolean cacheReplacements; 
    String subdivideStartTag;
    String subdivideEndTag;
    
    
    public HTMLGadgetCacheEntry (String urlString, HTMLGadgetConfig config) {
        
       theURL = urlString;
       entryURL = config.urlString; 
        
       lastAccessTime = new Date();
       lastModified = config.lastModified;
       parseData = config.parseData;
       redirURL = config.redirURL;
       doPost = config.doPost;
       // Reference copy: params, urlList and replacementStrings share their objects with the
       // config.
       params = config.params;       
       launchInSepWin = config.launchInSepWin;
       host = config.host;
       servletPath = config.servletPath;
       baseDomain = config.baseDomain;
       urlList = config.urlList;
       relativePath = config.relativePath;
       protocol = config.protocol;
       replacementStrings = config.replacementStrings;
       cacheReplacements = config.cacheReplacements;      
       subdivideStartTag = config.subdivideStartTag;
       subdivideEndTag = config.subdivideEndTag;
    }
 
    
}
