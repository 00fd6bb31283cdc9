// The target chooser's scripts (dev/TC_inc.jsp of the browser device; loaded by iman:targetChooserScripts, which
// also defines the panels array and the window.rc_* messages). The page's form is document.forms[0] and the
// chooser's hidden field is named window.controlName.
function safeFocus(field)
{
   try { if (field) field.focus(); } catch (e) {}
}

// The shown panel as TC.mode names it: single, multiple, simple (quick find) or advanced.
function getMode()
{
   var modes = {singleSelect: "single", multiSelect: "multiple", quickFind: "simple", advancedSelection: "advanced"};
   for (var i = 0; i < panels.length; i++)
   {
      var panel = document.getElementById(panels[i]);
      if (panel && panel.style.display != "none") return modes[panels[i]];
   }
   return "single";
}

// Puts the chosen object name(s) packed into the hidden field; with none, says so and stops the submit.
function validateTargetChooser()
{
   var f = document.forms[0];
   var list = new Array();
   var mode = getMode();
   if (mode == "advanced")
   {
      // the query that TargetObjects reads: container, type and the advanced selection's criterion
      if (f.container.value.replace(/^\s+|\s+$/g, "") == "")
      {
         alert(window.rc_mustHaveContainer);
         return false;
      }
      f.elements[window.controlName].value = "<query><container>" + xmlEncode(f.container.value) + "</container>"
         + "<sub-container-search>" + f.subContainerSearch.checked + "</sub-container-search>"
         + "<subclasses>" + (f.subClasses ? f.subClasses.checked : false) + "</subclasses>"
         + "<objectTypeFilter>" + xmlEncode(f.asTargetType.value) + "</objectTypeFilter>"
         + f.advancedSelectionXML.value + "</query>";
      return true;
   }
   if (mode == "multiple" && f.multipleList)
   {
      for (var i = 0; i < f.multipleList.options.length; i++) list[list.length] = f.multipleList.options[i].text;
   }
   else if (f.single && f.single.value.replace(/^\s+|\s+$/g, "") != "")
   {
      list[0] = f.single.value.replace(/^\s+|\s+$/g, "");
   }
   if (list.length == 0)
   {
      alert(window.rc_needObjectName);
      return false;
   }
   f.elements[window.controlName].value = pack(list);
   return true;
}

// The advanced selection button's callbacks (dev/TC_inc.jsp: iman:AS with control advancedSelectionXML, doAS and
// returnFromAS of dev/ASScripts_inc.jsp): the chosen type, the criterion to start from and the returned criterion.
function myASTypeFilterCallBack(control)
{
   return document.forms[0].asTargetType.value;
}

function tcGetFilterXML(types)
{
   return document.forms[0].advancedSelectionXML.value;
}

function saveXML(control, types, criterion)
{
   document.getElementById("filterNo").style.display = criterion ? "none" : "inline";
   document.getElementById("filterYes").style.display = criterion ? "inline" : "none";
}

function clearAdvancedFilter()
{
   document.forms[0].advancedSelectionXML.value = "";
   saveXML("advancedSelectionXML", "", "");
}

function clearFilter()                       // another object type: the criterion named the old type's attributes
{
   clearAdvancedFilter();
}
