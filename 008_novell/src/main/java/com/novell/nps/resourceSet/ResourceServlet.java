/*
 * Front servlet that hands every request to another HttpServlet, whose class is named by the
 * "resource-servlet-class" init parameter and loaded through ResourceSetClassLoader. init wraps
 * the container's config in a ResourceServletConfig, so that the delegate's context looks up
 * resources in the loader's resource set first. It then loads and initialises the delegate with
 * that same config. service sets the thread's context class loader and forwards the request. While
 * no delegate is held, it tries to load one again, and if that fails it writes a localized error
 * message instead.
 */
package com.novell.nps.resourceSet;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ResourceServlet extends HttpServlet
{

    ////////////////////////////////////////////////////////////////////
    //  public methods
    /**
     * Initialize servlet
     */
    public void init(ServletConfig config) throws ServletException
    {
        // The same wrapped config is given both to this servlet and to the delegate, so both see
        // one shared context.
        m_config = new ResourceServletConfig(config, ResourceSetClassLoader.getClassLoader().getResourceSet());
        super.init(m_config);
        loadServlet();
    } //init

    /**
     * Service request
     */
    public void service(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
    {
        // Code in the delegate that uses the thread's context class loader then finds classes and
        // resources from the resource set.
        Thread.currentThread().setContextClassLoader(ResourceSetClassLoader.getClassLoader());

        if (null != m_servlet)
        {
            m_servlet.service(request, response);
        }
        else
        {
            try
            {
                // loadServlet stores the new instance in m_servlet, so later requests take the
                // direct branch above.
                HttpServlet servlet = loadServlet();
                servlet.service(request, response);
            }
            catch(Throwable t)
            {
                // Any Throwable ends up here, from loading as well as from the delegate's own
                // service call.
                displayError(response, t);
            }
        }
    } //service

    ////////////////////////////////////////////////////////////////////
    //  private methods
    /**
     * Something went wrong, write an error message to the response
     * and the stack trace to standard error
     */
    private void displayError(HttpServletResponse response, Throwable t)
    throws IOException, ServletException
    {
        // Only the localized message and a line break go to the response; the stack trace is
        // printed to standard error.
        Writer writer = response.getWriter();
        writer.write(resourceBundle.getString(BAD_SERVLET));
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println();
        t.printStackTrace();
        printWriter.flush();
        writer.flush();
    } //displayError

    /**
     * Loads the servlet named by the resource-servlet-class init parameter
     */
    private HttpServlet loadServlet()
    throws ServletException
    {
        try
        {
            // The class name comes from the container's init parameters, which the wrapper passes
            // through unchanged.
            String sClassName = m_config.getInitParameter(XML_TAG_RESOURCE_CLASS);
            ClassLoader loader = ResourceSetClassLoader.getClassLoader();

            if (null == loader)
            {
                throw new ServletException("Could not find ResourceSetClassLoader");
            }

            Class newClass = loader.loadClass(sClassName);

            if (null == newClass)
            {
                throw new ServletException(new StringBuffer().append("Could not load servlet class: ").append(sClassName).toString());
            }

            // Requires a public no-argument constructor; a class that is not an HttpServlet fails
            // the cast and is wrapped by the Throwable catch below.
            m_servlet = (HttpServlet)newClass.newInstance();
            m_servlet.init(m_config);
        }
        catch(ClassNotFoundException ex)
        {
            // A seconds value of 0 reports the unavailability without an estimate of how long it
            // will last.
            throw new UnavailableException(ex.toString(), 0);
        }
        catch(Throwable t)
        {
            // The ServletExceptions thrown explicitly above also land here and are wrapped once
            // more.
            throw new ServletException(t);
        }

        return m_servlet;
    } //loadServlet

    ////////////////////////////////////////////////////////////////////
    //  private constants
    private static final String BAD_SERVLET = "BAD_SERVLET";

    // Constants
    public static final String XML_TAG_RESOURCE_CLASS  = "resource-servlet-class";
    public static final String RESOURCE_SET_CONFIG_CLASS = "com.novell.nps.resourceset.ResourceServletConfig";

    ////////////////////////////////////////////////////////////////////
    //  members
    ServletConfig m_config;
    /**
     * Stays null until a load reaches the assignment in loadServlet.
     */
    HttpServlet m_servlet = null;
    static Class resourceServletClass;
    /**
     * The bundle is named after this class's fully qualified name and is loaded once, when the
     * class is initialised; if it cannot be found, class initialisation fails.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle((resourceServletClass == null ? (resourceServletClass = classForName(("com.novell.nps.resourceSet.ResourceServlet"))) : resourceServletClass).getName());
    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, so it can be used in a static
     * initialiser.
     */
    static Class classForName(String x0)
    {
        try
        {
            return Class.forName(x0);
        }
        catch(ClassNotFoundException x1)
        {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
} //class ResourceServlet
