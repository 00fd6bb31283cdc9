/*
 * Renders a checkbox cell whose input name is built as cb_tableId_row_column from the
 * TableCellContext. The box is pre-checked when the cell value is "true" in any case.
 * getPostedValue rebuilds the same name to read the box back from the next request. Browsers post
 * a checkbox only when it is checked, so the presence of the parameter means checked.
 */
package com.novell.plugin.imanutil;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

/**
 * Class used to render a checkbox within a table cell.
 */
public class TableCellCheckbox extends TableCell {
   // **************************************************************************************
   // Static, private members
   // **************************************************************************************
   /**
    * Character used within checkbox names to separate different parameters.
    */
   private static final char UNDERSCORE_CHAR = '_';

   // **************************************************************************************
   // Instance method overrides
   // **************************************************************************************
   /**
    * Constructor for TableCellCheckbox.
    *
    * @param value <code>String</code> containing information used to determine
    *              how cell should be rendered.
    * @see TableCell
    */
   public TableCellCheckbox(String value) {
      // The value decides the initial checked state, so "true" or "TRUE" renders checked and
      // anything else renders unchecked.
      super(value);
   }

   /**
    * Renders cell as HTML.
    *
    * @param pw PrintWriter into which cell should be rendered
    * @param context <code>TableCellContext</code> with context-specific information about the current cell.
    */
   public void render(PrintWriter pw, TableCellContext context) {
      // Start the cell
      pw.print("<td class = '");
      pw.print("myDataCell");
      pw.print("' nowrap>");

      // Add a space
      pw.print("&nbsp;");

      /*
       *   Render the checkbox.
       *
       * Name field can be accessed by the task handler via
       * e.g. "task.getRequest().getParameterValues("cb_test0001_1_1");"
       */
      pw.print("<input type = 'checkbox' name = '");
      pw.print("cb_");
      // For table "users", row 2 and column 3, the name is "cb_users_2_3". The order is row then
      // column, which getPostedValue must match.
      pw.print(context.getTableId());
      pw.print(UNDERSCORE_CHAR);
      pw.print(context.getRow());
      pw.print(UNDERSCORE_CHAR);
      pw.print(context.getColumn());
      // Give the input tag a value.
      pw.print("' value = 'true' ");

      // Check the checkbox if the cell value is "true".
      if ("true".equalsIgnoreCase(getValue())) {
         // A null value is not checked, because equalsIgnoreCase returns false for null.
         pw.print("checked");
      }

      // Close the input tag.
      pw.print(">&nbsp;");

      // Close the table cell for this row.
      pw.print("</td>");
   }

   /**
    * Public static method used to facilitate querying the list of checkboxes via an iterator class.
    *
    * @param tableId <code>String</code> containing ID of the table which contains the checkbox to be queried
    * @param row Row within the table where this checkbox is located.
    * @param column Column within the table.
    * @param request <code>HttpServletRequest</code> containing posted parameters.
    * @return <code>boolean</code> flag indicating whether or not the checkbox was checked on the previous UI page.
    */
   public static boolean getPostedValue(String tableId, int row, int column, HttpServletRequest request) {
      StringBuffer checkboxName = new StringBuffer(25);

      // Construct the name of the checkbox (e.g., cb_userTable_2_3)
      checkboxName.append("cb");
      // This builds the same pattern as render, "cb" + "_" + tableId + "_" + row + "_" + column,
      // so the arguments must be the ones used at render time.
      checkboxName.append(UNDERSCORE_CHAR);
      checkboxName.append(tableId);
      checkboxName.append(UNDERSCORE_CHAR);
      checkboxName.append(row);
      checkboxName.append(UNDERSCORE_CHAR);
      checkboxName.append(column);

      // Only presence matters; the posted value "true" is not read. An unchecked box is absent
      // from the request and yields false.
      return (null != request.getParameter(checkboxName.toString()));
   }
}
