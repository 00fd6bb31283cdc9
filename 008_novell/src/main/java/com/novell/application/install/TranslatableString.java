package com.novell.application.install;

import com.novell.application.install.util.PropertiesMsgFile;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class can have a real String value or it can have a Properties message file syntax:
 *
 * $propertyFileRootName:key:defaultString
 *
 * where propertyFileRootName is mandatory
 * where key is mandatory
 * where defaultString is optional
 */
public class TranslatableString implements Serializable {
    /**
     * Holds either literal text or a reference of the form $root:key[:default]. Only message is
     * serialized; the parsed parts and the cached translation are rebuilt on demand.
     */
    static final long serialVersionUID = 939622831301339384L;
    
    // the serializable members
    protected String message = null;

    // the non-serializable members
    protected transient String translatedMessage;
    protected transient String propertyFileRootName;
    protected transient String keyName;
    protected transient String defaultString;
    protected transient boolean translatedFlag;

    // ==========================================================================
    // Ctor

    public TranslatableString() {
        this("");
    }
    
    public TranslatableString(String message) {
        this.setMessage(message);
    }

    // ==========================================================================
    // public methods

    public String getMessage(boolean parse) {
        // With parse false the raw stored form is returned, for example "$res:Key:Text".
        if (!parse) {
            return message;
        }

        // do we already have a translated or default message?
        if (translatedMessage != null) { 
            // return the translated String
            return translatedMessage;
        }

        this.parseMessage();

        if (propertyFileRootName != null && keyName != null) {
            PropertiesMsgFile pmf =
                new PropertiesMsgFile(propertyFileRootName);
            String privateMessage = pmf.getMessage(keyName, false);
            
            if (privateMessage != null) {
                translatedMessage = privateMessage;
                translatedFlag = true;
                return translatedMessage;
            } else if (defaultString != null) {
                // A default used in place of a translation leaves translatedFlag false.
                translatedMessage = defaultString;
                return translatedMessage;
            }
        }

        // Literal text, or a reference with no lookup result and no default, falls back to the raw
        // message.
        translatedMessage = message;
        return translatedMessage;
    }

    public String getMessage() {
        return this.getMessage(true);
    }
    
    /**
     * Returns true if and only if the last call to getMessage() 
     * replaced the original message with an i18n translation.
     */
    public boolean hasTranslatableMessage() {
        this.getMessage();
        return translatedFlag;
    } 

    /**
     * Splits on both '$' and ':' as delimiters. The default is read with an empty delimiter set,
     * so it keeps any colons in it; for example "$res:Key:a:b" gives the default "a:b".
     */
    public void parseMessage() {
        // we test for null message
        if (message == null || !message.startsWith("$")) {
            return;
        }

        // The parts are reset only for reference strings. For literal text they keep whatever
        // values they had before.
        propertyFileRootName = null;
        keyName = null;
        defaultString = null;

        StringTokenizer t = new StringTokenizer(message, "$:");
        if (!t.hasMoreTokens()) {
            return;
        }

        propertyFileRootName = t.nextToken();

        if (!t.hasMoreTokens()) {
            return;
        }

        keyName = t.nextToken();

        if (!t.hasMoreTokens()) {
            return;
        }

        defaultString = t.nextToken("").substring(1);
    }

    public String toString() {
        return message;
    }

    public String getPropertyFileRootName() {
        if (propertyFileRootName == null) {
            this.parseMessage();
        }
        return propertyFileRootName;
    }    
    
    public String getKeyName() {
        if (keyName == null) {
            this.parseMessage();
        }
        return keyName;
    }    
    
    public String getDefaultString() {
        if (defaultString == null) {
            this.parseMessage();
        }
        if (defaultString != null) {
            return defaultString;
        }
        if (propertyFileRootName != null && keyName != null) {
            // A null return means a reference was given without a default. Literal text is its own
            // default.
            return null; // a bit of a hack to signal a default string was not specified
        }
        // if the default string and at least 1 member of (propertyFileRootName, keyName) 
        // was not specified, then return message as the default
        return message;
    }        
    
    public void setMessage(String propertyFileRootName,
                           String keyName,
                           String defaultString) {
        // Clears the cached parse and translation so the next getMessage resolves the new value.
        this.propertyFileRootName = null;
        this.keyName = null;
        this.defaultString = null;
        this.translatedMessage = null;         
        this.translatedFlag = false;
        
        if (propertyFileRootName == null) {
            propertyFileRootName = "";
        }
        if (keyName == null) {
            keyName = "";
        }
        if (defaultString == null) {
            defaultString = "";
        }
        
        propertyFileRootName = propertyFileRootName.trim();
        keyName = keyName.trim();
        defaultString = defaultString.trim();

        // Blank or whitespace-only parts count as absent.
        if (propertyFileRootName.equals("")) {
            propertyFileRootName = null;
        }
        if (keyName.equals("")) {
            keyName = null;
        }
        if (defaultString.equals("")) {
            defaultString = null;
        }
        
        // Without both a root and a key, only the trimmed default is stored, and it may be null.
        if (propertyFileRootName == null || keyName == null) {
            message = defaultString;
            return;
        } 
        
        if (defaultString == null) {
            message = "$" + propertyFileRootName + ":" + keyName;
            return;
        }
                
        message = "$" + propertyFileRootName + ":" + keyName + ":" + defaultString; 
    }

    public void setMessage(String propertyFileRootName,
                           String keyName) {
        this.setMessage(propertyFileRootName, keyName, null);
    }
    
    public void setMessage(String defaultString) {
        this.setMessage(null, null, defaultString);
    }
}
