package com.novell.nps.runtime.rendering;

import com.novell.nps.rendering.NxslRendererImpl;

/**
 * The renderer of the portal runtime (RuntimeServlet): the portal's default stylesheet renderer.
 */
public class Renderer extends NxslRendererImpl
{
}
