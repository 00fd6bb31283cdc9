/*
 * Runs RequestFilter.doFilter on a proxy request and a chain that only records the request it is
 * handed, then reads parameters and a header through that recorded request.
 */
package com.novell.emframe.fw.filter;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** The web descriptor's filter hands the servlets a wrapped request whose parameters are checked. */
public class RequestFilterWrapTest {

    @Test
    public void wrapsRequestAndChecksParameters() throws Exception {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", "fw.Startup");
        params.put("nextState", "x'><b>");
        params.put("OS.ResultsPerPage", "ten");
        params.put("name", "a<script>alert(1);</script>b");
        HttpServletRequest raw = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                    // getParameter answers from the map, every getHeader returns a javascript:
                    // string, and any other method returns null.
                    if (m.getName().equals("getParameter")) return params.get(a[0]);
                    if (m.getName().equals("getHeader")) return "javascript:go()";
                    return null;
                });
        final ServletRequest[] seen = new ServletRequest[1];
        FilterChain chain = (req, res) -> seen[0] = req;
        new RequestFilter().doFilter(raw, null, chain);

        HttpServletRequest req = (HttpServletRequest) seen[0];
        assertEquals(RequestWrapper.class, req.getClass());
        // A plain task id passes unchanged. A value with a quote and angle brackets becomes empty,
        // and so does a non-numeric page size. The script element is cut out of name, and the
        // header comes back as two quote marks.
        assertEquals("fw.Startup", req.getParameter("taskId"));
        assertEquals("", req.getParameter("nextState"));
        assertEquals("", req.getParameter("OS.ResultsPerPage"));
        assertEquals("ab", req.getParameter("name"));
        assertEquals("\"\"", req.getHeader("Referer"));
    }
}
