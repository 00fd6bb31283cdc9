package com.novell.nps.resourceSet;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;

/**
 * Resolves classes and resources from a ResourceSet instead of URLs; the URL list is always empty.
 */
public class ResourceSetClassLoader extends URLClassLoader {
  /**
  * Constant for location of project classes, @ft{WEB-INF/classes/}
  */
  public static final String PATH_CLASSES = "WEB-INF/classes/";

  /**
  * Constant for file extension, @ft{.class}
  */
  public static final String EXT_CLASS = ".class";

  /**
   * Shared by the whole JVM; later create calls return this instance after refreshing it.
   */
  private static ResourceSetClassLoader m_classLoader = null;        // The class loader singleton.
  private ResourceSet m_resourceSet = null;                          // The resource set to use...

  /**
  * Private constructor, use createClassLoader.<br>
  *
  * @ft {@code param} resourceSet
  * @ft {@code param} classLoaderParent
  */
  private ResourceSetClassLoader( ResourceSet resourceSet, ClassLoader classLoaderParent ) {
    super( new URL[ 0 ], classLoaderParent );
    m_resourceSet = resourceSet;
  }

  /**
  * Create a classloader for the given resource set.<br>
  *
  * @ft {@code param} fResourceSetFolder The folder to create the ResourceSetClassLoader maps to, can be <code>null</code>.<br>
  * @ft {@code param} context The servlet context, required to get resources in the subcontext.<br>
  * @ft {@code param} classLoaderParent The parent class loader for this new class loaded.<br>
  */
  public static ResourceSetClassLoader createClassLoader( File fResourceSetFolder, ServletContext context, ClassLoader classLoaderParent ) {
    // The check is not synchronized, and the folder, context and parent are used only by the first
    // call.
    if( null == m_classLoader ) {
      try {
        m_classLoader = new ResourceSetClassLoader( new ResourceSet( fResourceSetFolder, context ), classLoaderParent );
      } catch( Exception e ) {
        throw new RuntimeException( "Cannot create resource set class loader", e );
      }
    } else m_classLoader.refresh();

    return m_classLoader;
  }

  /**
  * Finds and loads the class with the specified name from class path.<br>
  *
  * @ft {@code param} name The name of the class.<br>
  * @ft {@code ret} The resulting Class object.<br>
  */
  protected Class findClass( String name )
  throws ClassNotFoundException {
    Class classRet = null; // Holds the class that will be returned if found

    // Classes from this package are always loaded by the parent.
    if( name.startsWith( getClass().getName().substring( 0, getClass().getName().lastIndexOf( '.' ) ) ) ) {
      try {
        classRet = getParent().loadClass( name );
      } catch( Throwable t ) {}
    } else {
      // Set up the class resourse path for use in the searches
      String sClassResource = name.replace( '.', '/' ) + EXT_CLASS;

      // See if the resourse exists in the resource set
      URL urlClass = m_resourceSet.getResource( PATH_CLASSES + sClassResource );

      if( null == urlClass ) {
        // Look for some of the config classes in the parent class loader.
        if( name.startsWith( "com.novell.nps.configManager.directoryConfig." ) )
          urlClass = getParent().getResource( sClassResource );

        if( null == urlClass ) {
          // Try to load from the parent
          try {
            classRet = getParent().loadClass( name );
          } catch( Throwable t ) {}

          // If the class was not found in the parent then look to the local resource set (rs.xar)
          if( null == classRet ) {
            // Last fallback, a class file at the resource set root.
            urlClass = m_resourceSet.getResource( sClassResource );
          }
        }
      }

      // If we have something to try and define, try it
      if( ( null == classRet ) && ( null != urlClass ) ) {
        // We have something that should be the resource we want, try to define it
        try {
          byte[] baData = ResourceSet.read( urlClass );
          // A null name lets defineClass take the name from the bytes.
          classRet = defineClass( null, baData, 0, baData.length );
        } catch( Exception e ) {
          throw new ClassNotFoundException( name, e );
        }
      }
    }

    if( null == classRet )
      throw new ClassNotFoundException( name );

    return classRet;
  }

  /**
  * Loads the class with the specified name.<br>
  * 
  * The method loadClass is called by the virtual machine to resolve 
  * class references. Call loadClass to load a class manually.<br>
  *
  * @ft {@code param} name The name of the class.<br>
  * @ft {@code param} resolve If true then resolve the class.<br>
  * @ft {@code ret} The resulting Class object.<br>
  */
  protected synchronized Class loadClass( String name, boolean resolve )
  throws ClassNotFoundException {
    Class classRet = findLoadedClass( name );

    // Skips the usual parent-first delegation; findClass sets its own lookup order.
    if( null == classRet ) classRet = findClass( name );

    // A null classRet cannot reach this point because findClass throws instead.
    if( resolve ) resolveClass( classRet );

    return classRet;
  }

  /**
  * Load the class without resolving it.<br>
  *
  * @ft {@code param} name The name of the class.<br>
  * @ft {@code ret} The resulting Class object.<br>
  */
  public Class loadClass( String name )
  throws ClassNotFoundException {
    return loadClass( name, false );
  }

  /**
  * Find the resource in the resource set.<br>
  *
  * @ft {@code param} name Name of the resource to find.<br>
  * @ft {@code ret} URL to the resource or @ft{null} if it cannot be found.<br>
  */
  public URL findResource( String name ) {
    URL urlRet = null;
    if( ( null != name ) && ( 0 < name.length() ) ) {
      // If the resource is from this package, then get it from the parent class loader
      String sResourceSetPath = getClass().getName().substring( 0, getClass().getName().lastIndexOf( '.' ) ).replace( '.', '/' );
      // Resources under the loader's package path come only from the parent.
      if( name.startsWith( sResourceSetPath ) ) {
        urlRet = getParent().getResource( name );
      } else {
        // Try the WEB-INF/classes folder of the resource set
        urlRet = m_resourceSet.getResource( PATH_CLASSES + name );

        if( null == urlRet ) {
          // Try to get the resource from the parent
          urlRet = getParent().getResource( name );

          if( null == urlRet ) {
            // Try to get the file out of the jar files or the WEB-INF folders
            urlRet = m_resourceSet.getResource( name );
          }

          if( null == urlRet ) {
            // Try to get the file out of root of the web content folder
            try {
              // The servlet context lookup needs a leading slash.
              urlRet = m_resourceSet.getContext().getResource( "/" + name);
            } catch (Exception e) {}
          }
        }
      }
    }

    return urlRet;
  }

  /**
  * Find the resource in the resource set.<br>
  *
  * @ft {@code param} name Name of the resource to find.<br>
  * @ft {@code ret} URL to the resource or @ft{null} if it cannot be found.<br>
  */
  public URL getResource( String name ) {
    // Overridden so that getResource uses the resource-set-first order of findResource.
    return findResource( name );
  }

  /**
  * Get the resource set in use by this class loader.<br>
  *
  * @ft {@code ret} Resource set attached to this class loader.<br>
  */
  ResourceSet getResourceSet() {
    return m_resourceSet;
  }

  /**
  * Get the servlet context attached to this class loader.<br>
  *
  * @ft {@code ret} Servlet context.<br>
  */
  public ServletContext getServletContext() {
    return m_resourceSet.getContext();
  }

  /**
  * Return the version string for the resource set.<br>
  *
  */
  public String getResourceSetVersion() {
    return m_resourceSet.getVersion();
  }

  /**
  * Refresh the resource set attached to this class loader.<br>
  *
  */
  public void refresh() {
    m_resourceSet.refresh();
  }

  /**
  * Refresh the resource set attached to this class loader.<br>
  *
  */
  public void refresh( File fResourcePath ) {
    m_resourceSet.refresh( fResourcePath );
  }

  /**
  * Refresh the resource set attached to this class loader.<br>
  *
  */
  public void refresh( JarFile jarFile ) {
    m_resourceSet.refresh( jarFile );
  }

  /**
  * Update the resource set attached to this class loader from the given XAR.<br>
  *
  * @ft {@code param} zipXar @ft{ZipFile} to XAR which contains the resource set content.<br>
  */
  public void update( ZipFile zipXar ) {
    m_resourceSet.update( zipXar );
  }

  /**
  * Update the resource set attached to this class loader from the given URL.<br>
  *
  * @ft {@code param} urlXar URL to XAR which contains the resource set content.<br>
  */
  public void update( URL urlXar ) {
    m_resourceSet.update( urlXar );
  }

  /**
  * Return resource-set class loader.<br>
  *
  */
  public static ResourceSetClassLoader getClassLoader() {
    return m_classLoader;
  }

  /**
  * Return resource set folder.<br>
  *
  */
  public File getResourceSetFolder() {
    return m_resourceSet.getResourceSetFolder();
  }

  /**
  * Dump all of the resources in the resource set ainto an HTML OL string.<br>
  *
  */
  static String dumpAll() {
    StringBuffer sbResponse = new StringBuffer();

    sbResponse.append( "<HTML><BODY><OL>" );

    StringBuffer sbTemp = new StringBuffer();
    // Throws NullPointerException if no loader has been created yet.
    ResourceSetClassLoader.getClassLoader().dump( sbTemp );

    sbResponse.append( sbTemp );

    sbResponse.append( "<BODY><HTML>" );

    return sbResponse.toString();
  }

  /**
  * Dump the contents of the class-loader into a list.<br>
  *
  */
  void dump( StringBuffer sbResponse ) {
    m_resourceSet.dump( sbResponse );
  }
}
