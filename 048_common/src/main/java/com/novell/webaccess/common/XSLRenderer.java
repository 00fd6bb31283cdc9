/*
 * Parses an XML stream into a DOM with external general and parameter entities turned off,
 * compiles the named XSL stylesheet into a transformer, and writes the transformed result to an
 * output stream. render creates a new TransformerInfo on each call, which holds the factory,
 * stylesheet source and compiled transformer. main takes a stylesheet path and an XML file path
 * and renders to standard output. Parsing, configuration and transform errors are printed and not
 * rethrown, so a caller gets no failure signal beyond missing or partial output.
 */
package com.novell.webaccess.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Renders an XML document through an XSL stylesheet.
 */
public class XSLRenderer
{

  static Hashtable m_transformerCache = new Hashtable();

  /**
   * Holds a transformer compiled from one stylesheet file.
   */
  class TransformerInfo
  {

    TransformerFactory m_tFactory = null;

    StreamSource m_stylesource = null;

    Transformer m_transformer = null;

    File m_xslFile = null;

    /**
     * Constructor
     * @param strXSLFile
     */
    TransformerInfo(String strXSLFile)
    {

      // A configuration error while compiling the stylesheet is printed here and not passed on, so
      // construction still returns.
      try {
        m_tFactory = TransformerFactory.newInstance();
        m_xslFile = new File(strXSLFile);
        m_stylesource = new StreamSource(strXSLFile);
        m_transformer = m_tFactory.newTransformer(m_stylesource);
      } catch (TransformerFactoryConfigurationError e) {
        e.printStackTrace();
      } catch (TransformerConfigurationException e) {
        e.printStackTrace();
      }
    }

    /**
     * Transform the source into the result.
     *
     * @param source
     * @param result
     *
     * @throws TransformerException
     */
    public synchronized void transform(DOMSource source, StreamResult result)
            throws TransformerException
    {
      // Synchronized on this holder because one JAXP Transformer must not be used by several
      // threads at once.
      m_transformer.transform(source, result);
    }
  }

  /**
   * Parse the XML and write it transformed by the stylesheet.
   * @param strXSLFile
   * @param tree
   * @param os     OutputStream
   */
  public void render(String strXSLFile, InputStream tree, OutputStream os)
  {
    Document document = null;
    DocumentBuilder parser = null;
    DocumentBuilderFactory docBuilderFactory = null;
    TransformerInfo transformerInfo = null;

    try {

      docBuilderFactory = DocumentBuilderFactory.newInstance();
      /* do not resolve external entities */
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // If the parser does not support either feature, setFeature throws
      // ParserConfigurationException, which the catch below prints, and nothing is rendered.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser = docBuilderFactory.newDocumentBuilder();
      // The whole input is parsed into memory before any transformation; the stream is not closed
      // here.
      document = parser.parse(tree);

      // The stylesheet is read and compiled again on every render call.
      transformerInfo = new TransformerInfo(strXSLFile);
      transformerInfo.transform(new DOMSource(document), new StreamResult(os));
    } catch (FactoryConfigurationError e) {
      e.printStackTrace();
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (TransformerFactoryConfigurationError e) {
      e.printStackTrace();
    } catch (TransformerConfigurationException e) {
      e.printStackTrace();
    } catch (TransformerException e) {
      e.printStackTrace();
    } catch (SAXException si) {
      si.printStackTrace();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  /**
   * Command line entry: stylesheet and xml file.
   *
   * @param args
   */
  public static void main(String[] args)
  {

    try {

      String xslFName = null;
      String xmlFName = null;
      File xslFile = null;
      File xmlFile = null;

      // Check for correctness of command line arguments
      if (args.length != 2) {
        // Any count other than exactly two arguments prints usage and exits with status 1.
        System.err.println("\n    Usage: "
                           + "java XSLRendere stylesheet xmlfile");
        System.exit(1);
      }

      xslFName = args[0];
      xslFile = new File(xslFName);

      xmlFName = args[1];
      xmlFile = new File(xmlFName);

      // Do the transformation based upon the arguments passed.
      XSLRenderer r = new XSLRenderer();
      // A missing XML file raises FileNotFoundException here, which the outer catch prints.
      FileInputStream tree = new FileInputStream(xmlFile);
      r.render(xslFName, tree, System.out);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
