/*
 * Wraps each request once on entry and passes it down the chain. init and destroy do nothing, so
 * the filter keeps no state.
 */
package com.novell.emframe.fw.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Filter of the web application (web.xml): hands every HTTP request on wrapped in a
 * RequestWrapper, so the servlets and pages read checked parameters and headers.
 */
public final class RequestFilter implements Filter {

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Requests that are not HTTP go on unwrapped, since the wrapper needs an
        // HttpServletRequest.
        if (request instanceof HttpServletRequest) {
            request = new RequestWrapper((HttpServletRequest) request);
        }
        // The chain always continues with the same response, whether or not the request was
        // wrapped.
        chain.doFilter(request, response);
    }

    public void destroy() {
    }
}
