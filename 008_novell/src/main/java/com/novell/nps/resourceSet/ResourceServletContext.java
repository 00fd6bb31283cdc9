/*
 * ServletContext whose resource lookups check the resource set first and fall back to the
 * container's context. Every other method forwards unchanged to that parent, so attributes,
 * logging, dispatchers and init parameters are the container's own. getResourcePaths and
 * getRealPath also go only to the parent, so they do not reflect resources held in the set.
 */
package com.novell.nps.resourceSet;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

/**
 * This class implements a servlet context that will load resources from
 * a resource set.  All other methods just forward to the parent
 */
public class ResourceServletContext implements ServletContext
{
    public ResourceServletContext(ServletContext contextParent, ResourceSet resourceSet)
    {
        m_contextParent = contextParent;
        m_resourceSet =resourceSet;
    } //constructor

    /**
     * A resource in the set shadows one with the same path in the parent. For example, a path
     * present in both returns the set's URL, and a path present in neither returns null. A
     * MalformedURLException from the parent propagates to the caller.
     */
    public URL getResource(String path)
    throws MalformedURLException
    {
        URL urlRet = null;

        //  attempt to load resource from resourceSet
        urlRet = m_resourceSet.getResource(path);

        // didn't find it in resourceset, try the parent context
        if (null == urlRet)
        {
            urlRet = m_contextParent.getResource(path);
        }

        return urlRet;
    } //getResource

    public InputStream getResourceAsStream(String path)
    {
        InputStream isRet = null;

        try
        {
            // Goes through this class's getResource, so the same set-first order holds. A null URL
            // or a failed open is swallowed and yields null. Opening the URL is left to the
            // handler that the URL carries.
            isRet = getResource(path).openStream();
        }
        catch(Exception e) {}

        return isRet;
    } //getResourceAsStream

    public Set getResourcePaths(String path)
    {
        // Lists only the parent's paths, so resources that exist only in the resource set are
        // missing from the result.
        return m_contextParent.getResourcePaths(path);
    } //getResourcePaths

    public String getContextPath()
    {
        return m_contextParent.getContextPath();
    } //getContextPath

    public String getRealPath(String path)
    {
        // Resolved by the parent alone, so the result never points into the resource set.
        return m_contextParent.getRealPath(path);
    } //getRealPath

    public ServletContext getContext(String uripath)
    {
        return m_contextParent.getContext(uripath);
    } //getContext

    public int getMajorVersion()
    {
        return m_contextParent.getMajorVersion();
    } //getMajorVersion

    public int getMinorVersion()
    {
        return m_contextParent.getMinorVersion();
    } //getMinorVersion

    public String getMimeType(String file)
    {
        return m_contextParent.getMimeType(file);
    } //getMimeType

    public RequestDispatcher getRequestDispatcher(String path)
    {
        return m_contextParent.getRequestDispatcher(path);
    } //getRequestDispatcher

    public RequestDispatcher getNamedDispatcher(String name)
    {
        return m_contextParent.getNamedDispatcher(name);
    } //getNamedDispatcher

    public Servlet getServlet(String name) throws ServletException
    {
        return m_contextParent.getServlet(name);
    } //getServlet

    public Enumeration getServlets()
    {
        return m_contextParent.getServlets();
    } //getServlets

    public Enumeration getServletNames()
    {
        return m_contextParent.getServletNames();
    } //getServletNames

    public void log(String msg)
    {
        m_contextParent.log(msg);
    } //log

    public void log(Exception exception, String msg)
    {
        m_contextParent.log(exception, msg);
    } //log

    public void log(String message, Throwable throwable)
    {
        m_contextParent.log(message, throwable);
    } //log

    public String getServerInfo()
    {
        return m_contextParent.getServerInfo();
    } //getServerInfo

    public String getInitParameter(String name)
    {
        return m_contextParent.getInitParameter(name);
    } //getInitParameter

    public Enumeration getInitParameterNames()
    {
        return m_contextParent.getInitParameterNames();
    } //getInitParameterNames

    public Object getAttribute(String name)
    {
        return m_contextParent.getAttribute(name);
    } //getAttribute

    public Enumeration getAttributeNames()
    {
        return m_contextParent.getAttributeNames();
    } //getAttributeNames

    public void setAttribute(String name, Object object)
    {
        // Writes to the parent context, so the attribute is visible to every servlet that shares
        // that container context.
        m_contextParent.setAttribute(name, object);
    } //setAttribute

    public void removeAttribute(String name)
    {
        m_contextParent.removeAttribute(name);
    } //removeAttribute

    public String getServletContextName()
    {
        return m_contextParent.getServletContextName();
    } //getServletContextName

    /**
     * Both references are set once in the constructor; the parent receives every call that does
     * not concern resources.
     */
    ServletContext m_contextParent;
    ResourceSet m_resourceSet;
}
