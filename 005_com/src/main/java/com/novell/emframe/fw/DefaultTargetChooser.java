package com.novell.emframe.fw;

import com.novell.emframe.dev.CustomTargetChooser;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.util.Properties;

import org.jdom.Document;

/**
 * <p>The DefaultTargetChooser class implements the eMFrame target chooser.
 * This class chooses the target object(s) for the task.</p>
 *
 * <p>This class is an extension of the CustomTargetChooser class.</p>
 *
 * @see com.novell.emframe.dev.CustomTargetChooser
 */

public class DefaultTargetChooser extends CustomTargetChooser {

  public String showTargetChooser(TaskContext context, Document taskDescriptor)
  {
    Properties params = eMFrameUtils.getUrlParams(taskDescriptor);
    // if a value was not provided by the task descriptor, try to override it from
    // the request parameters
    String eDirSearch = params.getProperty("eDirSearch");
    // A value from the task descriptor takes precedence. The request parameter is used only when
    // the descriptor has none.
    if (eDirSearch == null)
      eDirSearch = context.getRequest().getParameter("eDirSearch");

    // Convert all attribute names and aliases into the real eDir names
    String[] eDirSearchFilterNames = eMFrameUtils.split(eDirSearch, ",");
    String[] classNames = new String[eDirSearchFilterNames.length];

    for (int i = 0; i < eDirSearchFilterNames.length; i++)
    {
      classNames[i] = context.getDirUtils().getRealName(eDirSearchFilterNames[i]);
      // An auxiliary class is replaced by the wildcard "*".
      if (context.getDirUtils().isAuxClass(classNames[i]))
      {
        classNames[i] = "*";
      }
    }

    eMFrameUtils.setupTargetChooser(classNames, context);

    // The returned name identifies the merge page that shows the chooser.
    return "dev.TC";
  }

}
