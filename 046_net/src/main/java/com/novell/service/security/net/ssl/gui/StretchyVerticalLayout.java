/*
 * Stacks a container's children top to bottom at their preferred sizes, left-aligned, with 5-pixel
 * margins and gaps. When the stretchy component is among the children, the children before it are
 * stacked down from the top, those after it are stacked up from the bottom, and the stretchy
 * component gets the full width and the height between them. Without one, every child is stacked
 * from the top. Size queries count only visible children, but layoutContainer places every child.
 */
package com.novell.service.security.net.ssl.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
** Similar to BoxLayout except that it expands a single designated component
** to fill all remaining space.
**/
public class StretchyVerticalLayout
    implements LayoutManager
{
    /**
    ** The designated stretchy component.  It is given all the space left
    ** between the components laid out above and below it.
    **/
    public void setStretchyComponent(Component component)
    {
	this.Stretchy = component;
    }

    public void removeLayoutComponent(Component component) {}

    public Dimension preferredLayoutSize(Container container)
    {
	return layoutSize(container, true);
    }

    public Dimension minimumLayoutSize(Container container)
    {
	return layoutSize(container, false);
    }

    private Dimension layoutSize(Container container, boolean preferred)
    {
	Dimension result = new Dimension(0, 0);
	Component[] children = container.getComponents();
	for (int i=0; i<children.length; i++) {
	    Component child = children[i];
	    if (child.isVisible()) {
		Dimension size =
		  preferred || (child != this.Stretchy) ? child.getPreferredSize() : child.getMinimumSize();
		// A gap is added only after some height has been counted. For example, visible heights 20
		// and 30 give 20+5+30 = 55 before margins and insets.
		if (result.height > 0) result.height += vGap;
		result.height += size.height;
		if (size.width > result.width) result.width = size.width;
	    }
	}
	Insets insets = container.getInsets();
	result.height += 2*vMargin;
	result.height += insets.top + insets.bottom;
	result.width += 2*hMargin;
	result.width += insets.left + insets.right;
	return result;
    }

    public void layoutContainer(Container container)
    {
	Insets insets = container.getInsets();
	Component[] children = container.getComponents();
	Dimension containerSize = container.getSize();
	for (int i=0; i<children.length; i++) {
	    if (children[i] == this.Stretchy) {
		// y1 is one gap below the last child placed from the top, and y2 is one gap above the
		// highest child placed from the bottom.
		int y1 = layoutComponents(container, children, 0, i, true);
		int y2 = layoutComponents(container, children, children.length-1, i,
					  false);
		Stretchy.setBounds(insets.left + hMargin, y1,
				   containerSize.width - 2*hMargin - insets.left - insets.right,
				   y2-y1);
		return;
	    }
	}
	layoutComponents(container, children, 0, children.length, true);
    }

    /**
     * Places children from start up to but not including end, moving in either direction, and
     * returns the next free y. In the backward case each child's height is subtracted before
     * placing it. For example, with container height 200 and no insets, a 30-high child is placed
     * at y 165 and the returned y is 160.
     */
    private int layoutComponents(Container container, Component[] children,
				 int start, int end,
				 boolean forward)
    {
	Insets insets = container.getInsets();
	Dimension containerSize = container.getSize();
	int step = forward ? 1 : -1;
	Rectangle current = new Rectangle();
	current.x = insets.left + hMargin;
	current.y = forward ? (insets.top + vMargin) :
	    (containerSize.height - insets.bottom - vMargin);
	for (int i=start; i!=end; i+=step) {
	    Dimension size = children[i].getPreferredSize();
	    current.width = size.width;
	    current.height = size.height;
	    if (!forward) current.y -= size.height;
	    children[i].setBounds(current);
	    if (forward) {
		current.y += size.height + vGap;
	    } else {
		current.y -= vGap;
	    }
	}
	return current.y;
    }

    public void addLayoutComponent(String s, Component component) {}

    private Component Stretchy;
    private int hMargin = 5;
    private int vMargin = 5;
    private int vGap = 5;

    public StretchyVerticalLayout()
    {
    }
}
