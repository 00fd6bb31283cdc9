package com.novell.xml.util;

import java.util.Collection;

import java.io.IOException;

/**
 * This interface defines the methods expected to be implemented by an
 * XML Writer. Those are methods to set the various properties for
 * writing and the write method itself.
 */
public interface XmlWriter {
   /**
    * Writes the document using the properties set below.
    */
   public void write() throws IOException;

   public boolean getWriteDeclaration();

   public void setWriteDeclaration(boolean value);

   public String getEncoding();

   public void setEncoding(String value);

   public boolean getIndent();

   public void setIndent(boolean value);

   public boolean getStandalone();

   public void setStandalone(boolean value);

   public String getDoctypePublic();

   public void setDoctypePublic(String value);

   public String getDoctypeSystem();

   public void setDoctypeSystem(String value);

   public boolean getDisableTextEscaping();

   public void setDisableTextEscaping(boolean value);

   /**
    * Names of elements whose text is written as CDATA sections.
    */
   public Collection getCdataSectionElements();

   public void setCdataSectionElements(Collection elements);
}
