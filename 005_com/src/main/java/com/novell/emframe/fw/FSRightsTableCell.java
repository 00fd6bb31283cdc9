/*
 * Renders one data-table cell that shows a file-system rights bitmask as a row of eight localized
 * letter markers. The constructor stores the mask and the page context. render then tests one bit
 * per right in a fixed order and prints a span for each: class righton when the bit is set,
 * rightoff when it is clear. Every string comes from the BaseResources bundle in the context's
 * locale. The pContext must therefore be non-null before render runs.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TableCellContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.io.PrintWriter;

public class FSRightsTableCell extends TableCell
{
  /**
   * Bitmask of granted rights; render tests eight single bits of it and getRights returns it
   * unchanged.
   */
  long rights = 0;
  /**
   * Supplies the locale for every resource lookup in render; if it is null, render throws
   * NullPointerException at the first lookup.
   */
  PropertyPageContext pContext = null;

  public long getRights()
  {
    return( rights );
  }

  /**
   * The value string goes to the TableCell superclass, while rights and pContext are kept for
   * render.
   */
  public FSRightsTableCell( long rights, String value, PropertyPageContext pContext )
  {
    super( value );

    this.rights = rights;
    this.pContext = pContext;
  }

  /**
   * Writes one td holding eight spans. Each span's title and alt carry the localized Enabled or
   * Disabled text, and its body is the localized Initial followed by a non-breaking space.
   * Example: rights 0x103 sets bits 0x100, 0x2 and 0x1, so Supervisor, Read and Write show as
   * righton and the other five as rightoff.
   */
  public void render( PrintWriter out, TableCellContext context )
  {
      out.println( "<td class=\"myDataCell\" nowrap>");

      //--- Handle Supervisor First
      String rightStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Supervisor.Initial", pContext.getLocale() );

      // Supervisor is bit 0x100; masking and comparing with the same constant makes only that one
      // bit decide the branch.
      if ( (rights & 0x100L) == 0x100L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Supervisor.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightStr + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Supervisor.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightStr + "&nbsp;</span>");
      }

      //--- Now handle Read
      String rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Read.Initial", pContext.getLocale() );

      // Read is bit 0x1, the lowest bit of the mask.
      if ( (rights & 0x1L) == 0x1L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Read.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Read.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Now we'll do Write
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Write.Initial", pContext.getLocale() );

      // Write is bit 0x2.
      if ( (rights & 0x2L) == 0x2L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Write.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Write.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Now let's do Create
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Create.Initial", pContext.getLocale() );

      // Create is bit 0x8; markers are printed in this fixed sequence, not in bit order, so Modify
      // 0x80 appears before FileScan 0x40 and AccessControl 0x20.
      if ( (rights & 0x8L) == 0x8L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Create.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Create.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Next up Erase
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Erase.Initial", pContext.getLocale() );

      // Erase is bit 0x10.
      if ( (rights & 0x10L) == 0x10L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Erase.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Erase.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Is followed by Modify
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Modify.Initial", pContext.getLocale() );

      // Modify is bit 0x80.
      if ( (rights & 0x80L) == 0x80L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Modify.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.Modify.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Now we do File Scan
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.FileScan.Initial", pContext.getLocale() );

      // FileScan is bit 0x40.
      if ( (rights & 0x40L) == 0x40L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.FileScan.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.FileScan.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      //--- Finally, AccessControl
      rightAbbrev = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.AccessControl.Initial", pContext.getLocale() );

      // AccessControl is bit 0x20, the last marker printed.
      if ( (rights & 0x20L) == 0x20L )
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.AccessControl.Enabled", pContext.getLocale() );
          out.println( "<span class=\"righton\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }
      else
      {
          String toolTipStr = eMFrameUtils.getLocalizedString( "BaseResources", "Template.Rights.AccessControl.Disabled", pContext.getLocale() );
          out.println( "<span class=\"rightoff\" title=\"" + toolTipStr + "\" alt=\"" + toolTipStr + "\">" + rightAbbrev + "&nbsp;</span>");
      }

      // Closes the cell opened at the top; each of the eight if/else pairs prints exactly one
      // span, so the cell always contains eight markers whatever the mask.
      out.println( "</td>" );
  }
}
