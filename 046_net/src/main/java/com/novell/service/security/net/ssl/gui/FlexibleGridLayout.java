/*
 * Lays out a container's visible children in a grid. Each column is as wide as its widest child
 * and each row is as tall as its tallest child, using preferred sizes. The constructor's alignment
 * flags choose whether cells fill across rows or down columns, and how a child sits within its
 * cell on each axis. Modulus sets how many cells fill before the grid wraps. Every sizing or
 * layout call first rebuilds the grid arrays through calculateStuff, so no state carries over
 * between calls apart from the settings.
 */
package com.novell.service.security.net.ssl.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class FlexibleGridLayout
    implements LayoutManager
{
    public void removeLayoutComponent(Component component) {}

    public Dimension preferredLayoutSize(Container parent)
    {
	// Total size is the sum of row heights and column widths, plus gaps between cells, margins on
	// both sides and the container insets.
	calculateStuff(parent);
	Dimension size = new Dimension(0, 0);
	for (int i=0; i<RowHeights.length; i++) {
	    size.height += RowHeights[i];
	}
	for (int i=0; i<ColumnWidths.length; i++) {
	    size.width += ColumnWidths[i];
	}
	Insets insets = parent.getInsets();
	size.height += (RowHeights.length-1)*vGap;
	size.height += 2*vMargin;
	size.height += insets.top + insets.bottom;
	size.width += (ColumnWidths.length-1)*hGap;
	size.width += 2*hMargin;
	size.width += insets.left + insets.right;
	return size;
    }

    public Dimension minimumLayoutSize(Container parent)
    {
	// The grid never shrinks below preferred sizes, so the minimum size is the same as the
	// preferred size.
	return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
	calculateStuff(parent);
	Insets insets = parent.getInsets();
	int x = hMargin + insets.left;
	int baseY = vMargin + insets.top;
	// Columns are placed left to right, and rows top to bottom within each column, starting inside
	// the margin and insets.
	for (int column=0; column<ColumnWidths.length; column++) {
	    int y = baseY;
	    for (int row=0; row<RowHeights.length; row++) {
		// Empty cells are null and only come after the filled cells in a column, so breaking here
		// skips just the empty tail of a partly filled last row or column.
		Component component = Components[column][row];
		if (component == null)
		    break;
		Dimension size = Sizes[column][row];
		Rectangle rect = new Rectangle(x, y, size.width,size.height);
		// The child keeps its preferred size unless snapped. For example, a child 50 wide in an
		// 80-wide column is shifted right by 15 when centred, or by 30 when right-aligned.
		if (hAlignment == HCENTER) {
		    rect.x += (ColumnWidths[column]-rect.width)/2;
		} else if (hAlignment == RIGHT) {
		    rect.x += ColumnWidths[column]-rect.width;
		} else if (hAlignment == HSNAP) {
		    rect.width = ColumnWidths[column];
		}
		if (vAlignment == VCENTER) {
		    rect.y += (RowHeights[row]-rect.height)/2;
		} else if (vAlignment == BOTTOM) {
		    rect.y += RowHeights[row]-rect.height;
		} else if (vAlignment == VSNAP) {
		    rect.height = RowHeights[row];
		}
		component.setBounds(rect);
		y += RowHeights[row] + vGap;
	    }
	    x += ColumnWidths[column] + hGap;
	}
    }

    private void calculateStuff(Container parent)
    {
	Component[] components = parent.getComponents();
	int numComponents = 0;
	for (int c=0; c<components.length; c++) {
	    if (components[c].isVisible()) {
		++numComponents;
	    }
	}
	if (ByColumn) {
	    // This is ceiling division. For example, 5 visible children with Modulus 2 filled by
	    // column give 3 columns of 2 rows. Modulus is a divisor here, so it must be positive.
	    ColumnWidths = new int[(numComponents+Modulus-1)/Modulus];
	    RowHeights = new int[Modulus];
	} else {
	    RowHeights = new int[(numComponents+Modulus-1)/Modulus];
	    ColumnWidths = new int[Modulus];
	}
	// Both grids are indexed [column][row]. Invisible children get no cell.
	Components = new Component[ColumnWidths.length][RowHeights.length];
	Sizes = new Dimension[ColumnWidths.length][RowHeights.length];
	int row = 0;
	int column = 0;
	for (int c=0; c<components.length; c++) {
	    if (components[c].isVisible()) {
		Components[column][row] = components[c];
		Sizes[column][row] = components[c].getPreferredSize();
		// The new int arrays start at 0, so each width and height grows to the largest preferred
		// size seen in that column or row.
		if (Sizes[column][row].width > ColumnWidths[column]) {
		    ColumnWidths[column] = Sizes[column][row].width;
		}
		if (Sizes[column][row].height > RowHeights[row]) {
		    RowHeights[row] = Sizes[column][row].height;
		}
		// Moves to the next cell, wrapping to a new column or row after Modulus cells.
		if (ByColumn) {
		    ++row;
		    if (row == Modulus) {
			row = 0;
			column++;
		    }
		} else {
		    ++column;
		    if (column == Modulus) {
			column = 0;
			row++;
		    }
		}
	    }
      }
    }

    public void addLayoutComponent(String s, Component component) {}

    private int hGap = 5;
    private int vGap = 5;
    private int hMargin;
    private int vMargin;
    private int hAlignment;
    private int vAlignment;
    private boolean ByColumn;
    private int Modulus = 1;
    private int[] ColumnWidths;
    private int[] RowHeights;
    private Component[][] Components;
    private Dimension[][] Sizes;

    public static final int BY_ROW = 0x0000;
    public static final int BY_COLUMN = 0x0010;
    public static final int LEFT = 0x0000;
    public static final int HCENTER = 0x0001;
    public static final int RIGHT = 0x0002;
    public static final int HSNAP = 0x0003;
    public static final int HALIGN_MASK = 0x0003;
    public static final int TOP = 0x0000;
    public static final int VCENTER = 0x0004;
    public static final int BOTTOM = 0x0008;
    public static final int VSNAP = 0x000c;
    public static final int VALIGN_MASK = 0x000c;

    /**
     * Sets all four spacing values after the two-argument constructor has decoded the alignment
     * flags.
     */
    public FlexibleGridLayout(int alignment, int modulus,
			      int hMargin, int vMargin,
			      int hGap, int vGap)
    {
	this(alignment, modulus);
	this.hGap = hGap;
	this.vGap = vGap;
	this.hMargin = hMargin;
	this.vMargin = vMargin;
    }

    /**
     * Uses one margin and one gap for both axes. The shorter constructors keep gaps of 5 and
     * margins of 0.
     */
    public FlexibleGridLayout(int alignment, int modulus, int margin, int gap)
    {
	this(alignment, modulus, margin);
	this.vGap = gap;
	this.hGap = gap;
    }

    public FlexibleGridLayout(int alignment, int modulus, int margin)
    {
	this(alignment, modulus);
	this.vMargin = margin;
	this.hMargin = margin;
    }

    public FlexibleGridLayout(int alignment, int modulus)
    {
	// The masks split the flags. For example, VSNAP|HSNAP is 0x000f, which gives hAlignment HSNAP,
	// vAlignment VSNAP, and filling by row because bit 0x0010 is clear.
	hAlignment = alignment & HALIGN_MASK;
	vAlignment = alignment & VALIGN_MASK;
	ByColumn = (alignment & BY_COLUMN) != 0;
	Modulus = modulus;
    }
}
