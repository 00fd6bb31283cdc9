/*
 * Acts as a portal module installer whose only non-empty hook is postInstall. That hook reads the
 * description from the support pack's own manifest under WEB-INF/modules and stores it as a
 * restart warning in two system settings. On a NetWare host it then runs a script through
 * launchExec. Last, it reconciles the .npm package file with its temporary copy under
 * packages/deleted. launchExec keeps the started process and its three streams in public fields,
 * which waitFor and cleanup then read, so those three calls must run in that order on one thread.
 * A separate private routine can insert a startup servlet entry into web.xml.
 */
package com.novell.imanager.fieldpatch;

import com.novell.emframe.fw.config.SystemConfigManager;
import com.novell.nps.WebappUtil;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.serviceProviders.PortalModuleInstaller;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every interface hook apart from postInstall has an empty body, and both getData overloads return
 * null.
 */
public class Install implements PortalModuleInstaller {
  
  /** the path to the manifest file. */
  public static final String MANIFEST = "META-INF/MANIFEST.MF";
  /** this is the manifest key value for the description of the module. */
  public static final String KEY_MODULE_DESCRIPTION = "Implementation-Description";

  /** the process variable represents the exec function that can be launched. */
  public Process p;
  /** the stdin variable is the input stream for the launched function. */
  public OutputStreamWriter stdin;
  /** the stdout variable is the output stream for the launched function. */
  public BufferedReader stdout;
  /** the stderr variable is the output stream for the launched function. */
  public BufferedReader stderr;

  // PortalModuleInstaller interface methods
  public void init(PortalConnection conn)
  {
  }

  public Object getData(int id, Locale locale)
  {
      return null;
  }

  public void setData(int id, Object data)
  {
  }

  public void preInstall()
  {
  }

  /**
   * Each step stands apart: a missing SystemConfigManager class or an unreadable manifest is only
   * printed, and the NetWare and .npm steps still run afterwards.
   */
  public void postInstall()
  {
    try
    {
      // getManifestInfo throws IOException when the manifest or its description key is missing;
      // the Throwable handler below prints it, and neither setting is written.
      String desc = getManifestInfo();  

      // With a description of "Support Pack X", the stored message reads "Support Pack X has just
      // been installed. Immediately LOGOUT, ...".
      SystemConfigManager.setSetting(null,"fieldpatch",desc+" "+"has just been installed. Immediately LOGOUT, EXIT the browser, and restart Tomcat.");
      SystemConfigManager.setSetting(null,"fieldpatchtitle", "Restart Warning");
    }
    catch (NoClassDefFoundError ncdfe)
    {
        // NoClassDefFoundError is a subclass of Throwable, so its handler must come before the
        // Throwable one or the code would not compile.
        System.out.println("Unable to find SystemConfigManager. Installing fieldpatch from install.");
    }
    catch(Throwable t)
    {
        System.out.println("Error occured while reading manifest file." + t.toString());
    }

    System.out.println("Support pack install - Modifying NetWare plug-in attributes.");
    // Runs outside the try, so it still happens when the manifest could not be read or the
    // settings could not be written.
    modifyNWAttributes();    
	
    // Runs only after any NetWare script has exited, because launchExec blocks until its process
    // ends.
    checkImanagerNPM();
  }
  
  /**
   * Rewrites web.xml in place so that a load-on-startup servlet named copyonstartup, pointing at
   * /portal/CopyOnStartup.jsp, follows the first servlet element. Any parse, I/O or transform
   * exception is printed and the method returns.
   */
  private void modifyWebxml()
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    
    try
    {
      String webappbase = WebappUtil.getRealPath("/");
      String source = webappbase + "WEB-INF" + File.separator + "web.xml";
      // Comments and whitespace are kept so that the rewritten file keeps its layout apart from
      // the new entry.
      factory.setIgnoringComments(false);
      factory.setIgnoringElementContentWhitespace(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document document = builder.parse(new File(source));
      
      if(document == null)
        return;
      
      NodeList nodes = document.getChildNodes();
      
      if(nodes.getLength() == 0)
        return;
      
      /* Skip the document type node if it comes first.
       */
      Node rootNode = nodes.item(0);
      
      // After a doctype, the second child is taken as the root; if a comment comes before the root
      // instead, the name check below fails and the file is not touched.
      if(rootNode.getNodeType() == Node.DOCUMENT_TYPE_NODE)
        rootNode = nodes.item(1);
      
      if(!rootNode.getNodeName().equals("web-app"))
        return;
      
      nodes = rootNode.getChildNodes();
      
      /* Below code is to find the first servlet entry under web.xml and insert
       * the new servlet element right after it. We can't simply append the servlet element since
       * the servlet element should appear before servlet-mapping elements which appear
       * after the servlet elements in the web.xml (as per DTD).
       */
      boolean servletAvailable = false;

      // For the children [text, servlet, text, servlet, text, servlet-mapping], the flag turns
      // true at index 1. At index 2 the whitespace node, named "#text", is not "servlet", so the
      // new entry goes there, right after the first servlet element.
      for(int i = 0; i < nodes.getLength(); i++)
      {
        Node tempNode = nodes.item(i);
        
        if(tempNode.getNodeType() == Node.ELEMENT_NODE
                  && tempNode.getNodeName().equals("servlet")
              && servletAvailable == false)
          servletAvailable = true;
          
        // Text nodes count as "not servlet" here. When no servlet element exists, nothing is
        // inserted, but the unchanged document is still written back.
        if(!tempNode.getNodeName().equals("servlet") && servletAvailable)
        {
          // The text nodes placed between the child elements only indent them in the written file.
          Element servletNode = document.createElement("servlet");
          servletNode.appendChild(document.createTextNode("\n\t\t"));
          Element servletName = document.createElement("servlet-name");
          servletName.appendChild(document.createTextNode("copyonstartup"));
          servletNode.appendChild(servletName);
          Element jspFile = document.createElement("jsp-file");
          servletNode.appendChild(document.createTextNode("\n\t\t"));
          jspFile.appendChild(document.createTextNode("/portal/CopyOnStartup.jsp"));
          servletNode.appendChild(jspFile);
          servletNode.appendChild(document.createTextNode("\n\t\t"));
          Element loadOnStartup = document.createElement("load-on-startup");
          loadOnStartup.appendChild(document.createTextNode("1"));
          servletNode.appendChild(loadOnStartup);
          servletNode.appendChild(document.createTextNode("\n\t"));
                                    
          /* Insert the new servlet element before the first node following
           * the servlet element, with some whitespace in front of it.
           */
          tempNode.getParentNode().insertBefore(document.createTextNode("\n"), tempNode);
          tempNode.getParentNode().insertBefore(document.createTextNode("\n\t"), tempNode);
          tempNode.getParentNode().insertBefore(servletNode, tempNode);                  
          // Only one entry is added per call. Nothing looks for an existing copyonstartup entry,
          // so each call adds one more.
          break;
        }
      }

      Source src = new DOMSource(document);
      File dest = new File(source);
      Result result = new StreamResult(dest);

      // An identity transformer writes the DOM back over the source file. Without the doctype
      // properties set below, the DOCTYPE declaration would be left out of the output.
      Transformer xformer = TransformerFactory.newInstance().newTransformer();
      
      DocumentType doctype = document.getDoctype();
      
      if(doctype != null)
      {
        xformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
        xformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
      }
      
      xformer.transform(src, result);
    }
    catch (ParserConfigurationException pce)
    {
      pce.printStackTrace();
    }
    catch (MalformedURLException mue)
    {
      mue.printStackTrace();
    }
    catch (SAXException se)
    {
      se.printStackTrace();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
    catch (TransformerConfigurationException tce)
    {
      tce.printStackTrace();
    }
    catch (TransformerException e)
    {
      e.printStackTrace();
    }
  }

  public void errorInstall(Exception e)
  {
  }

  public void preGadgetInstall(File f, String dest, String prefix)
  {
  }

  public void postGadgetInstall(File f, String dest, String prefix)
  {
  }

  public void errorGadgetInstall(Exception e, File f, String dest, String prefix)
  {
  }

  public void preFilesInstall()
  {
  }

  public void postFilesInstall()
  {
  }

  public void errorFilesInstall(Exception e) 
  {
  }

  public void preUninstall()
  {
  }

  public void postUninstall()
  {
  }

  public void errorUninstall(Exception e)
  {
  }

  public void preGadgetUninstall(File f, String dest, String name)
  {
  }

  public void postGadgetUninstall(File f, String dest, String name)
  {
  }

  public void errorGadgetUninstall(Exception e, File location, String dest, String name)
  {
  }

  public void preFilesUninstall()
  {
  }

  public void postFilesUninstall()
  {
  }

  public void errorFilesUninstall(Exception e)
  {
  }

  /**
   * Returns a presentation for information about success or failure of module installer.
   * @param request.
   * @return HTML formatted text for success or failure of installation.
   */
  public String getData(HttpServletRequest request)
  {
      return null;
  }

    /**
     * Acts only on NetWare, and only when both the packages folder and the iman_mod.ncf script
     * exist at their fixed SYS: paths. The script is then run and waited for, and the boolean from
     * launchExec is not checked.
     */
    private void modifyNWAttributes()
    {
        // check if we are on netware 
        if(isNetware())
        {
            System.out.println("Modifying NetWare Plugin Attributes.");
            // Check if iman_mod.ncf exists before we actually modify NW attributes.
            String packagesdir = "SYS:/tomcat/5.0/webapps/nps/packages";
            String cmd = "SYS:/tomcat/5.0/webapps/nps/WEB-INF/misc/iman_mod.ncf";
            // Verifying that the packages folder and the command exist.
            File packagepath = new File(packagesdir);
            File commandpath = new File(cmd);

            if(packagepath.exists() && commandpath.exists())
            {  
                // The command will modify NetWare plug-in attributes.
                launchExec(cmd);
            }
            else
            {
                System.out.println("The iman_mod.ncf file is missing. Unable to modify NetWare plug-in attributes.");
            }
        }
    } // modifyNWAttributes()

  
    private boolean isNetware()
    {
        // os.name is matched by prefix, so any value beginning with "NetWare" counts; the other
        // checks below work the same way, e.g. "Windows XP" counts as Windows.
        return System.getProperty("os.name").startsWith("NetWare");
    }
    
    private boolean isWindows()
    {
        return System.getProperty("os.name").startsWith("Windows");
    }
    
    private boolean isLinux()
    {
        return System.getProperty("os.name").startsWith("Linux");
    }
    
    private boolean isHPUX()
    {
        return System.getProperty("os.name").startsWith("HP-UX");
    }
    
    private boolean isSolaris()
    {
        // Either prefix counts as Solaris, so "SunOS" and "Solaris" both map to the Solaris
        // packages path.
        return System.getProperty("os.name").startsWith("Solaris") || System.getProperty("os.name").startsWith("SunOS");
    }
    // 
    // Launch a process for the given command and wait for it to finish.
    // return true or false depending on whether the process executed cleanly.
    //
    private boolean launchExec(String cmd)
    {
        // Returns false only when exec or the stream setup throws. A non-zero exit code still
        // yields true because the exit value is never read.
        boolean rtn = true;
        try
        {
            // Runtime.exec(String) splits the command on whitespace, so a path containing spaces
            // would become several arguments.
            p = Runtime.getRuntime().exec(cmd);
            System.out.println("launchExec command: " + cmd);
            stdin  = new OutputStreamWriter(p.getOutputStream());
            stdout = new BufferedReader(new InputStreamReader(p.getInputStream()));
            stderr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            waitFor();
            cleanup();
        }
        catch (Exception e)
        {
            System.out.println("launchExec exception - ");
            e.printStackTrace();
            rtn = false;
        }
        return rtn;
    } // launchExec(String cmd)

    /**
     * Closing stdin first gives the child end of input, so a script that reads input does not wait
     * for it forever; then the thread blocks until the process exits. An interrupt is printed, and
     * the method returns before the process has finished.
     */
    private void waitFor()
    {
        try
        {
            stdin.close();
        } // try
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        
        try
        {
            p.waitFor();
        } // try
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    } // waitFor();
    
    private void cleanup()
    {
        try
        {
            // stdin was already closed in waitFor; closing a Writer a second time has no effect,
            // so this close does not throw for that reason.
            stdin.close();
            stdout.close();
            stderr.close();
        } // try
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    } // cleanup()

    /**
     * If the .npm file exists, a leftover temp copy is deleted; if it does not, the temp copy is
     * renamed into its place; if neither exists, nothing happens. The webapp root from WebappUtil
     * is tried first, and the fixed per-OS directory is used only when that class cannot be
     * loaded.
     */
    private void checkImanagerNPM()
    {
        boolean filesChecked = false;
        
        try
        {
            String webappbase = WebappUtil.getRealPath("/");
            String npmtmppath = webappbase + "packages" + File.separator + "deleted" + File.separator + "iManager.npm.tmp";
            File npmtmpfile = new File(npmtmppath);
            String npmpath = webappbase + "packages" + File.separator + "iManager.npm";
            File npmfile = new File(npmpath);
            
            if(npmfile.exists())
            {
                if(npmtmpfile.exists())
                    npmtmpfile.delete();
            }
            else if(npmtmpfile.exists())
                npmtmpfile.renameTo(npmfile);
    
            // Set only once the block above completes, so the fallback runs only after
            // NoClassDefFoundError; any other throwable from the block leaves this method.
            filesChecked = true;
        }
        catch(NoClassDefFoundError ncdfe)
        {
            System.out.println("Checking for iManager.npm: Unable to find WebappUtil.");
        }
        
        if(filesChecked == false)
        {
            System.out.println("Checking for iManager.npm in the packages directory.");
            String packagesdir = getPackagesDir();
            File npmfile = new File(packagesdir + File.separator + "iManager.npm");
            File npmtmpfile = new File(packagesdir + File.separator + "deleted" + File.separator + "iManager.npm.tmp");
            File packageFolder = new File(packagesdir);
            
            // The fallback first checks that the packages folder exists. The boolean results of
            // delete and renameTo are not checked on either path.
            if(packageFolder.exists())
            {
                if(npmfile.exists())
                {
                    if(npmtmpfile.exists())
                        npmtmpfile.delete();
                }
                else if(npmtmpfile.exists())
                    npmtmpfile.renameTo(npmfile);
            }
        }
    } // checkImanagerNPM()
   
    /**
     * The first matching OS check wins, and an unrecognised name falls back to the Linux path; for
     * example, os.name "Mac OS X" matches no check and gets the Linux directory.
     */
    private String getPackagesDir()
    {
        String packagesdir = "";
        String solarisPackagesdir = "/var/opt/novell/tomcat5/webapps/nps/packages";
        String linuxPackagesdir = "/var/opt/novell/iManager/nps/packages";
        String netwarePackagesdir = "SYS:/tomcat/5.0/webapps/nps/packages";
        String windowsPackagesdir = "/Program Files/Novell/tomcat/webapps/nps/packages";
        String hpuxPackagesdir = "/opt/hpws/tomcat/webapps/nps/packages";
        
        if(isNetware())
            return netwarePackagesdir;

        if(isWindows())
            return windowsPackagesdir;

        if(isLinux())
            return linuxPackagesdir;
        
        if(isSolaris())
            return solarisPackagesdir;

        if(isHPUX())
            return hpuxPackagesdir;

        return linuxPackagesdir;
    } // getPackagesDir()
   
    /**
     * Scans the manifest's main section, which ends at the first blank line, for
     * Implementation-Description, matched without regard to case. Because the loop stops on the
     * line where the key is found, a value carried over onto continuation lines is returned only
     * up to its first line.
     */
    private String getManifestInfo() throws IOException
    {
        String webappbase = WebappUtil.getRealPath("/");
        String path = webappbase + "WEB-INF" + File.separator + "modules" + File.separator + "iman_supportpack" + File.separator + "META-INF" + File.separator + "MANIFEST.MF";
        File manifest = new File(path);
        boolean found = false;
        String key = "";
        String value = "";
  
        // A missing file is reported as IOException, which postInstall catches and prints.
        if (manifest.exists() == false)
        {
            // File does not exist
            throw new IOException("Manifest File does not exist or cannot be read.");
        }
        FileInputStream fis = new FileInputStream(manifest);
        BufferedReader in = new BufferedReader(new InputStreamReader(fis));
        String tempBuff;
        int index = 0;
        while ( (tempBuff = in.readLine()) != null )
        {
            if (tempBuff.length() > 0)
            {
                // The split is at the first colon, and index > 0 needs at least one character
                // before it. "Implementation-Description: Support Pack" gives the key
                // "Implementation-Description" and the trimmed value "Support Pack".
                index = tempBuff.indexOf(":");
                if (index > 0)
                {
                    key = tempBuff.substring(0, index);	
                    value = tempBuff.substring(index + 1).trim();
                }
                else
                {
                    // a line starting with a space continues the previous value
                    if (tempBuff.charAt(0) == 32)
                    {
                        // Only the single leading space is removed. A continuation line with a
                        // colon after its first character never reaches here, because the branch
                        // above takes it as a new key.
                        value += tempBuff.substring(1);
                    }
                    else
                    {
                        // Any other line without a colon clears both key and value, so no later
                        // continuation line can be added to an unrelated value.
                        key   = "";
                        value = "";
                    }
                }
            }   
            else
            {
                // A blank line ends the main section, so keys in the per-entry sections after it
                // are never read.
                break;
            }

            // Looking for the module description
            if (key.equalsIgnoreCase(KEY_MODULE_DESCRIPTION))
            {
                found = true;
                break;
            }
        }
        // if the key was not found then throw an exception.
        if ( !found )
        {
            // Also reached when the file ends, or a blank line comes, before the key appears.
            throw new IOException(KEY_MODULE_DESCRIPTION + " is not found in Manifest file.");
        }
        return value;      
    } // getManifestInfo()
}
