// Opens the object selector from a page's selector button (dev/OS_inc.jsp writes doOS(...), dev/OSScripts_inc.jsp
// loads this file) and takes the picked object(s) back into the page's field (returnFromOS).
var osPendingControl = null;

function doOS(docState, control, callBack, advSel, advSelCriteria, advSelCriteriaCallBack, initialContext, isOSAllowed,
              mode, multiSelect, nameFilter, resultsPerPage, searchSubContainers, searchOnStartup, showSubClasses,
              typeFilter, typeFilterCallBack)
{
   if (isOSAllowed && window[isOSAllowed] && !window[isOSAllowed](control)) return;
   if (typeFilterCallBack && window[typeFilterCallBack]) typeFilter = window[typeFilterCallBack](control);
   if (advSelCriteriaCallBack && window[advSelCriteriaCallBack]) advSelCriteria = window[advSelCriteriaCallBack](control);
   if (window.preOS) preOS(control);
   osPendingControl = control;
   var p = {"OS.AnchorDocState": docState, "OS.Control": control, "OS.CallBack": callBack,
            "OS.AdvancedSelection": advSel, "OS.AdvSelCriteria": advSelCriteria, "OS.InitialContext": initialContext,
            "OS.Mode": mode, "OS.MultiSelect": multiSelect, "OS.NameFilter": nameFilter,
            "OS.ResultsPerPage": resultsPerPage, "OS.SearchSubContainers": searchSubContainers,
            "OS.SearchOnStartup": searchOnStartup, "OS.ShowSubClasses": showSubClasses, "OS.TypeFilter": typeFilter,
            "OS.QueryWidth": window.osQueryColumnWidth, "User.context": window.UserContext};
   var url = "webacc?taskId=fw.ObjectSelector&merge=fw.OS.ObjectSelector&error=dev.GenErr&SearchToken=SearchTokenInit";
   for (var k in p)
      if (p[k] != null && p[k] !== "") url += "&" + k + "=" + encodeURIComponent(p[k]);
   // ObjectSelectorFinish.jsp hands the selection to opener.returnFromOS when its window has this name
   window.open(url, "SimpleOSWindow", "width=" + (window.osWidth || 780) + ",height=" + (window.osHeight || 520)
               + ",resizable=yes,scrollbars=yes");
}

function returnFromOS(control, results, callBack)
{
   if (control == null) control = osPendingControl;   // closed without a pick (or the page's own onLoad call)
   if (control != null && results != null)
   {
      var names = String(results).split(",");
      for (var i = 0; i < names.length; i++) names[i] = decodeURIComponent(names[i].replace(/\+/g, " "));
      var field = document.getElementById(control) || document.getElementsByName(control)[0];
      if (field) field.value = names.join(",");
      if (callBack && window[callBack]) window[callBack](control, names);
   }
   if (control != null && window.postOS) postOS(control);
   osPendingControl = null;
}
