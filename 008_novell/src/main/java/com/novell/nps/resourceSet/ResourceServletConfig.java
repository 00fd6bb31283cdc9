/*
 * ServletConfig wrapper that passes the servlet name and init parameters straight through to the
 * container's config and replaces only the context. That context is a ResourceServletContext built
 * over the parent's context and the resource set.
 */
package com.novell.nps.resourceSet;

import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * This class implements a servlet config that will load resources from
 * a resource set
 */
public class ResourceServletConfig implements ServletConfig
{
    public ResourceServletConfig(ServletConfig scParent, ResourceSet resourceSet)
    {
        m_scParent = scParent;
        m_resourceSet = resourceSet;
    } //constructor

    public String  getServletName()
    {
        return m_scParent.getServletName();
    }

    public String  getInitParameter(String name)
    {
        return m_scParent.getInitParameter(name);
    } //getInitParameter

    public Enumeration getInitParameterNames()
    {
        return m_scParent.getInitParameterNames();
    } //getInitParameterNames

    public ServletContext getServletContext()
    {
        // Built on the first call and reused afterwards, so every holder of this config shares one
        // context instance.
        if (null == m_context)
        {
            m_context =  new ResourceServletContext(m_scParent.getServletContext(), m_resourceSet);
        }

        return m_context;
    } //getServletContext

    ServletConfig m_scParent;
    ResourceSet m_resourceSet;
    ServletContext m_context = null;
} //class ResourceServletConfig
