/*
 * Renders a compiled JSP class in this JVM without a servlet container by handing it dynamic
 * proxies for the request, response, session, config and context. All of these are backed by the
 * maps and the writer of this object. An include maps its path back to a class name and renders
 * that class into the same response, so included output lands in the same body. Tests fill the
 * fields before run and read them afterwards; a second run on the same object reuses them.
 */
package org.apache.jsp;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Runs one compiled page the way the container does (init, then service) with a plain request:
 * the given parameters, the task's result strings as "jspData", and a dispatcher that records
 * the paths the page includes.
 */
final class PageRun {
    /**
     * Request attributes, read and written by the page and its includes alike; run adds jspData
     * here.
     */
    final Map<String, Object> attributes = new HashMap<String, Object>();
    final Map<String, Object> sessionAttributes = new HashMap<String, Object>();
    final Map<String, String> params = new HashMap<String, String>();
    final Properties jspData = new Properties();
    /**
     * Every dispatched path in order, nested includes too, recorded even when no class is found
     * for it.
     */
    final List<String> includes = new ArrayList<String>();
    /**
     * The request of the latest run, kept so tests can read what the page stored on it.
     */
    HttpServletRequest lastRequest;

    String run(Class<? extends HttpJspBase> pageClass) throws Exception {
        // Jasper's runtime needs a default factory; it is set once per JVM and kept for later
        // runs.
        if (JspFactory.getDefaultFactory() == null)
            JspFactory.setDefaultFactory(new org.apache.jasper.runtime.JspFactoryImpl());
        attributes.put("jspData", jspData);
        final StringWriter body = new StringWriter();
        final PrintWriter writer = new PrintWriter(body);
        // The context answers every call with null, or with false or 0 for primitive returns.
        final ServletContext ctx = proxy(ServletContext.class, (p, m, a) -> null);
        final HttpSession session = proxy(HttpSession.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getAttribute": return sessionAttributes.get(a[0]);
                case "setAttribute": sessionAttributes.put((String) a[0], a[1]); return null;
                case "getServletContext": return ctx;
                case "getId": return "s1";
                default: return null;
            }
        });
        // A one-slot array lets the dispatcher lambdas reach the config, which is built only after
        // the request proxy.
        final ServletConfig[] config = new ServletConfig[1];
        HttpServletRequest req = proxy(HttpServletRequest.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getAttribute": return attributes.get(a[0]);
                case "setAttribute": attributes.put((String) a[0], a[1]); return null;
                case "removeAttribute": attributes.remove(a[0]); return null;
                case "getAttributeNames": return Collections.enumeration(attributes.keySet());
                case "getParameter": return params.get(a[0]);
                case "getParameterNames": return Collections.enumeration(params.keySet());
                case "getHeaderNames": return Collections.enumeration(Collections.emptyList());
                case "getSession": return session;
                case "getContextPath": return "/nps";
                case "getServletPath": return pathOf(pageClass);
                // Each getRequestDispatcher call makes a new dispatcher bound to that path; any
                // call on it performs the include.
                case "getRequestDispatcher":
                    final String path = (String) a[0];
                    return proxy(RequestDispatcher.class, (p2, m2, a2) -> {
                        includes.add(path);
                        Class<?> included = pageAt(path);
                        if (included != null) {
                            // The included page gets a fresh instance and is initialised with the
                            // same config before it serves.
                            HttpJspBase inc = (HttpJspBase) included.getDeclaredConstructor().newInstance();
                            inc.init(config[0]);
                            // The include path is set for the nested call and the outer value put
                            // back afterwards, so each nested include sees its own path; put
                            // returns the previous value, null when there was none.
                            Object outer = attributes.put("javax.servlet.include.servlet_path", path);
                            // The request and response are the ones passed to the dispatcher call,
                            // so the included page writes into the same output.
                            inc.service((javax.servlet.ServletRequest) a2[0], (javax.servlet.ServletResponse) a2[1]);
                            attributes.put("javax.servlet.include.servlet_path", outer);
                        }
                        return null;
                    });
                default: return null;
            }
        });
        HttpServletResponse resp = proxy(HttpServletResponse.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getWriter": return writer;
                case "getCharacterEncoding": return "UTF-8";
                // The response reports itself uncommitted, with an 8192-byte buffer and UTF-8
                // encoding.
                case "isCommitted": return Boolean.FALSE;
                case "getBufferSize": return Integer.valueOf(8192);
                default: return null;
            }
        });
        config[0] = proxy(ServletConfig.class, (p, m, a) -> {
            switch (m.getName()) {
                case "getServletContext": return ctx;
                case "getServletName": return pageClass.getName();
                case "getInitParameterNames": return Collections.enumeration(Collections.emptyList());
                default: return null;
            }
        });
        // Set before the page runs, so it is available even if service throws.
        lastRequest = req;
        HttpJspBase page = pageClass.getDeclaredConstructor().newInstance();
        page.init(config[0]);
        page.service(req, resp);
        // Flushed so all page output reaches the string before it is returned.
        writer.flush();
        return body.toString();
    }

    /** The path the web descriptor maps the page at (its package, "_005f" = "_", "default_" = "default"). */
    static String pathOf(Class<?> page) {
        StringBuilder path = new StringBuilder();
        // Example: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.BookPage_jsp
        // loses its prefix, and each default_ becomes default because default is a keyword;
        // cutting the last four characters, _jsp, gives
        // /portal/modules/fw/skins/default/devices/default/BookPage.jsp.
        for (String part : page.getName().substring("org.apache.jsp.".length()).split("\\.")) {
            if (part.endsWith("_") && javax.lang.model.SourceVersion.isKeyword(part.substring(0, part.length() - 1)))
                part = part.substring(0, part.length() - 1);
            path.append('/').append(part.replace("_005f", "_"));
        }
        return path.substring(0, path.length() - 4) + ".jsp";
    }

    /** The compiled page the web descriptor maps at this path (its package names the path, a flat page sits at /Name.jsp), if any. */
    static Class<?> pageAt(String path) {
        StringBuilder cls = new StringBuilder("org.apache.jsp");
        for (String part : path.substring(1).split("/")) {
            StringBuilder id = new StringBuilder();
            for (char ch : part.toCharArray()) {
                // Identifier characters other than '_' are kept, '.' becomes '_', and everything
                // else, '_' included, becomes '_' plus four hex digits, so WizardHeader_inc.jsp
                // gives WizardHeader_005finc_jsp.
                if (Character.isJavaIdentifierPart(ch) && ch != '_') id.append(ch);
                else if (ch == '.') id.append('_');
                else id.append(String.format("_%04x", (int) ch));
            }
            // A segment that is a Java keyword gets a trailing '_', so default becomes default_ as
            // in the compiled packages.
            if (javax.lang.model.SourceVersion.isKeyword(id)) id.append('_');
            cls.append('.').append(id);
        }
        // Only for a one-segment path, a second name keeps '_' and turns only '.' into '_':
        // /Resources_inc.jsp gives org.apache.jsp.Resources_inc_jsp besides the escaped
        // org.apache.jsp.Resources_005finc_jsp.
        String flat = path.lastIndexOf('/') == 0 ? "org.apache.jsp." + path.substring(1).replace('.', '_') : null;
        // The escaped name is tried first, then the flat one; a missing class is skipped, and the
        // result is null when neither loads.
        for (String name : new String[] { cls.toString(), flat }) {
            try {
                if (name != null)
                    return Class.forName(name);
            } catch (ClassNotFoundException e) {
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler h) {
        // Every proxy goes through this wrapper, which turns a null from the handler into false or
        // 0 for boolean, int and long returns, since null for a primitive return type fails when
        // the proxy unboxes it; other primitive types get no default.
        return (T) Proxy.newProxyInstance(PageRun.class.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
            Object r = h.invoke(p, m, a);
            if (r == null && m.getReturnType() == boolean.class) return Boolean.FALSE;
            if (r == null && m.getReturnType() == int.class) return Integer.valueOf(0);
            if (r == null && m.getReturnType() == long.class) return Long.valueOf(0);
            return r;
        });
    }
}
