/*
 * Places the named children of a container by working out each of their four edges as a pixel
 * position. An edge comes from a parsed attachment, or else from the opposite edge and the child's
 * preferred size. The constructor parses the constraint string once into a map keyed by
 * "name.edge", and add and remove keep the name and component maps in step. layoutContainer asks
 * edge for every side of each named, visible child. edge recurses through the attachments and
 * caches each result in a map that lives for one layout pass only, so it works only while
 * layoutContainer runs.
 */
package com.novell.application.install.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Form layout driven by attachment strings such as
 * "Tree.top=form.top+5,Tree.right=next.left-20": each edge (top, bottom, left, right) of a named
 * component is attached to an edge of the form or of another named component, plus an offset.
 * Components are named when added (add("Tree", comp)). An edge that is not attached follows from
 * the opposite edge and the component's preferred size.
 */
public class XmFormLayout implements LayoutManager2 {

    /**
     * Reserved reference name: an attachment to "form" is measured against the container's insets
     * and size, never against a child.
     */
    private static final String FORM = "form";

    /**
     * Filled only by the constructor; each value holds the referenced name, its edge and the
     * offset as an Integer.
     */
    private final Map attachments = new HashMap();   // "name.edge" -> String[]{ref, refEdge, offset}
    private final Map components = new HashMap();    // name -> Component
    /**
     * Reverse of components, so removal and layout can find a child's name from the Component
     * itself.
     */
    private final Map names = new HashMap();         // Component -> name
    /**
     * Created fresh at the start of each layoutContainer call and dropped at its end, so positions
     * from one layout never carry into the next.
     */
    private Map values;                              // "name.edge" -> Integer, during one layout
    private Container target;

    public XmFormLayout(String constraints) {
        if (constraints == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(constraints, ",");
        while (st.hasMoreTokens()) {
            String item = st.nextToken().trim();
            int eq = item.indexOf('=');
            // Items without '=' are skipped without any error.
            if (eq < 0) {
                continue;
            }
            String key = item.substring(0, eq).trim();
            String expr = item.substring(eq + 1).trim();
            int offset = 0;
            // The last '+' or '-' splits the reference from the offset. For
            // "Tree.right=next.left-20" sign points at '-', num is "20", the offset becomes -20
            // and expr shrinks to "next.left". A sign at index 0 is not taken as an offset.
            int sign = Math.max(expr.lastIndexOf('+'), expr.lastIndexOf('-'));
            if (sign > 0) {
                String num = expr.substring(sign + 1).trim();
                try {
                    // An empty or non-numeric offset counts as 0, so "form.top+" still attaches,
                    // with no offset.
                    offset = num.length() == 0 ? 0 : Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    offset = 0;
                }
                if (expr.charAt(sign) == '-') {
                    offset = -offset;
                }
                expr = expr.substring(0, sign).trim();
            }
            // The last dot splits the name from the edge, so "form.top" gives "form" and "top"; an
            // expression with no dot is dropped.
            int dot = expr.lastIndexOf('.');
            if (dot < 0) {
                continue;
            }
            attachments.put(key, new Object[] { expr.substring(0, dot), expr.substring(dot + 1), new Integer(offset) });
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        // A null name leaves the component unnamed, so layoutContainer skips it and it keeps
        // whatever bounds it had.
        if (name != null) {
            components.put(name, comp);
            names.put(comp, name);
        }
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        // Constraints that are not Strings are ignored; only a String name registers the
        // component.
        if (constraints instanceof String) {
            addLayoutComponent((String) constraints, comp);
        }
    }

    public void removeLayoutComponent(Component comp) {
        Object name = names.remove(comp);
        if (name != null) {
            components.remove(name);
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        // Ignores the attachments. The width is the widest preferred width and the height is the
        // sum of all preferred heights, plus insets and 20 pixels. Children of 100x30 and 80x20
        // with zero insets give 120x70.
        int w = 0, h = 0;
        Component[] comps = parent.getComponents();
        for (int i = 0; i < comps.length; i++) {
            Dimension d = comps[i].getPreferredSize();
            w = Math.max(w, d.width);
            h += d.height;
        }
        Insets in = parent.getInsets();
        return new Dimension(w + in.left + in.right + 20, h + in.top + in.bottom + 20);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(0, 0);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    /**
     * Nothing is cached between layouts, because values is rebuilt on every layoutContainer call.
     */
    public void invalidateLayout(Container parent) {
    }

    public void layoutContainer(Container parent) {
        // Holding the AWT tree lock keeps the child list and their sizes steady while bounds are
        // set.
        synchronized (parent.getTreeLock()) {
            target = parent;
            values = new HashMap();
            Component[] comps = parent.getComponents();
            for (int i = 0; i < comps.length; i++) {
                String name = (String) names.get(comps[i]);
                // Unnamed or hidden children are neither moved nor resized.
                if (name == null || !comps[i].isVisible()) {
                    continue;
                }
                int left = edge(name, "left", 0);
                int right = edge(name, "right", 0);
                int top = edge(name, "top", 0);
                int bottom = edge(name, "bottom", 0);
                // Width and height are clamped at zero, so crossed edges give an empty component
                // instead of a negative size.
                comps[i].setBounds(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
            }
            values = null;
        }
    }

    /** Position of one edge of a named component (or of the form), resolved recursively. */
    private int edge(String name, String side, int depth) {
        // Form edges come from the container: left and top are the insets, and right and bottom
        // are the width and height less the insets.
        if (FORM.equals(name)) {
            Insets in = target.getInsets();
            if (side.equals("left")) return in.left;
            if (side.equals("top")) return in.top;
            if (side.equals("right")) return target.getWidth() - in.right;
            return target.getHeight() - in.bottom;
        }
        String key = name + "." + side;
        // A cached edge returns at once, so an edge that several attachments refer to is worked
        // out once per layout.
        Integer known = (Integer) values.get(key);
        if (known != null) {
            return known.intValue();
        }
        int v;
        Object[] a = (Object[]) attachments.get(key);
        // Past 40 nested steps the edge is taken as 0, which ends the recursion when attachments
        // refer to each other in a circle.
        if (depth > 40) {
            v = 0;
        } else if (a != null) {
            // For an attached edge, the result is the referenced edge plus the offset: form.top+5
            // with a top inset of 3 gives 8.
            v = edge((String) a[0], (String) a[1], depth + 1) + ((Integer) a[2]).intValue();
        } else {
            Component c = (Component) components.get(name);
            Dimension d = (c == null) ? new Dimension(0, 0) : c.getPreferredSize();
            String other = side.equals("left") ? "right" : side.equals("right") ? "left" : side.equals("top") ? "bottom" : "top";
            int size = (side.equals("left") || side.equals("right")) ? d.width : d.height;
            // With neither edge attached, the component sits at 0 with its preferred size. With
            // only the opposite edge attached, this edge lies one preferred size away: left at 10
            // with a preferred width of 80 gives right at 90.
            if (attachments.get(name + "." + other) == null) {
                v = (side.equals("left") || side.equals("top")) ? 0 : size;
            } else if (side.equals("left") || side.equals("top")) {
                v = edge(name, other, depth + 1) - size;
            } else {
                v = edge(name, other, depth + 1) + size;
            }
        }
        values.put(key, new Integer(v));
        return v;
    }
}
