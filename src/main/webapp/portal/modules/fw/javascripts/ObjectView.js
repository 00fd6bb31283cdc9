// The object view's panel (fw/OV/ObjectViewPanel.jsp, after dev/eMFrameScripts.js) and its frames (OVTop.*)
// call these; m_types ([isEnabled, typeName, criterion]), m_advSel and the other m_ variables are the panel's own.
function enableJustOneType(typeName)
{
   for (var i = 0; i < m_types.length; i++)
      m_types[i][0] = (m_types[i][1] == typeName);
   for (var j = 0; j < m_pseudoTypes.length; j++)
      m_pseudoTypes[j][0] = (m_pseudoTypes[j][1] == typeName);
}

function setEnableModeAllTypes(enabled)
{
   for (var i = 0; i < m_types.length; i++) m_types[i][0] = enabled;
   for (var j = 0; j < m_pseudoTypes.length; j++) m_pseudoTypes[j][0] = enabled;
}

function isAdvSelMode()
{
   return m_advSel == "true";
}

function setAdvSelMode(adv)
{
   m_advSel = (adv == "true") ? "true" : "false";
   configureNameGUI();
}

function getSelectedTypes(bAdvanced) // the enabled types, as the comma list OV.TypeFilter takes
{
   var a = [];
   for (var i = 0; i < m_types.length; i++)
      if (m_types[i][0] && (!bAdvanced || (m_types[i][2] != null && m_types[i][2].length > 0))) a.push(m_types[i][1]);
   for (var j = 0; j < m_pseudoTypes.length; j++)
      if (m_pseudoTypes[j][0]) a.push(m_pseudoTypes[j][1]);
   return (a.length == m_numViewableTypes && !bAdvanced) ? m_initialTypeFilter : a.join(",");
}

//------------------------- the Query frame's type and name fields -------------------------
function queryElement(id)
{
   try { return Query.document.getElementById(id); } catch (e) { return null; }
}

function showElement(id, on)
{
   var e = queryElement(id);
   if (e) e.style.display = on ? "" : "none";
}

function selectedTypeIndex()
{
   for (var i = 0; i < m_types.length; i++)
      if (m_types[i][1] == m_selectedType) return i;
   return -1;
}

function configureTypeGUI()          // + enters a criterion for the chosen type, - clears it
{
   var i = selectedTypeIndex();
   var crit = (i >= 0) && m_types[i][2] != null && m_types[i][2].length > 0;
   showElement("plus", i >= 0);
   showElement("minus", crit);
}

function configureNameGUI()          // the name filter counts unless a criterion selects
{
   setTimeout(function() {
      showElement("SimpleCriterion", !isAdvSelMode());
      showElement("SimpleCriterionLabel", !isAdvSelMode());
   }, 0);
}

function configureLoadSave()
{
   setTimeout(function() { showElement("save", true); }, 0);
}

function processTypeSelection()
{
   var sel = queryElement("typesel");
   m_selectedType = sel ? sel.value : ALL_TYPES;
   if (selectedTypeIndex() < 0)
   {
      setEnableModeAllTypes(true);
      clearAllCriterion();
   }
   else
      enableJustOneType(m_selectedType);
   configureTypeGUI();
}

function clearAllCriterion()
{
   for (var i = 0; i < m_types.length; i++) m_types[i][2] = "";
   m_advSel = "false";
}

function clearASCriterion()
{
   var i = selectedTypeIndex();
   if (i >= 0) m_types[i][2] = "";
   setAdvSelMode("false");
   configureTypeGUI();
}

function enterASCriterion()          // a criterion on the chosen type's attributes, e.g. sn=Doe
{
   var i = selectedTypeIndex();
   if (i < 0) return;
   var crit = prompt(ADD_EDIT_CRITERION + " (" + m_displayTypes[i] + ")", criterionText(m_types[i][2]));
   if (crit == null) return;
   saveCriterionArray([m_types[i][1]], crit.length > 0 ? criterionXML(m_types[i][1], crit) : "");
   setAdvSelMode(crit.length > 0 ? "true" : "false");
   configureTypeGUI();
}

// the criterion as DirUtils.addASXMLFilterInfoToRM reads it (element names: FwResources AS.XML.*), one row
var AS_OPS = { "=": "AS.Op.isEqual", "!=": "AS.Op.isNotEqual", "<=": "AS.Op.isLessEqual", ">=": "AS.Op.isGreaterEqual" };
function criterionXML(typeName, text)
{
   var m = /^\s*([^=<>!]+?)\s*(!=|<=|>=|=)\s*(.*?)\s*$/.exec(text);
   return "<criterion><types><id>" + xmlEncode(typeName) + "</id></types><group><grpLop>and</grpLop><row><attrib>"
        + xmlEncode(m ? m[1] : text) + "</attrib><op>" + (m ? AS_OPS[m[2]] : "AS.Op.isPresent") + "</op><value>"
        + xmlEncode(m ? m[3] : "") + "</value><rowLop></rowLop></row></group></criterion>";
}

function criterionText(xml)
{
   var m = /<attrib>(.*?)<\/attrib><op>(.*?)<\/op><value>(.*?)<\/value>/.exec(xml || "");
   if (!m) return "";
   for (var k in AS_OPS) if (AS_OPS[k] == m[2]) return xmlDecode(m[1]) + k + xmlDecode(m[3]);
   return xmlDecode(m[1]);
}

function getCriteriaTypes(criterion)         // the type names a saved criterion names
{
   var names = [];
   for (var i = 0; i < m_types.length; i++)
      if (String(criterion).indexOf("<id>" + xmlEncode(m_types[i][1]) + "</id>") != -1) names.push(m_types[i][1]);
   return names;
}

function saveCriterionArray(typeNames, criterion)
{
   for (var i = 0; i < m_types.length; i++)
      for (var j = 0; j < typeNames.length; j++)
         if (m_types[i][1] == typeNames[j]) m_types[i][2] = criterion;
}

//------------------------------------ search and results ------------------------------------
function doSearch()                  // browse or search with what the Query frame holds
{
   if (m_mode == "tree")
   {
      m_mode = "browse";              // reloads the tree, as the title frame's onLoad does
      Title.switchMode("tree");
      return;
   }
   Query.doGenericSearch();
}

function processDisplayCountChange()         // results per page typed into the ResultButtons frame
{
   var f = null;
   try { f = ResultButtons.document.getElementById("ResultsPerPage"); } catch (e) {}
   var n = f ? parseInt(f.value, 10) : NaN;
   if (n > 0) m_resultsPerPage = "" + n;
}

function processDisplayCountKeyPress(keyCode, nextEnabled, prevEnabled)
{
   if (keyCode == 13)
   {
      processDisplayCountChange();
      doSearch();
      return false;
   }
   return true;
}

function processResultsButton(url)           // previous / next page of the results
{
   processDisplayCountChange();
   var f = Results.document.PostData;
   var p = { "Search.ContextId": m_searchContextId, "OV.AdvancedSelection": m_advSel, "OV.Container": m_container,
             "OV.Mode": m_mode, "OV.ResultsPerPage": m_resultsPerPage, "OV.SearchSubContainers": m_searchSubContainers,
             "OV.TypeFilter": getSelectedTypes(isAdvSelMode()), "OV.NameFilter": m_nameFilter };
   var h = "";
   for (var k in p) h += '<input type=hidden name="' + k + '" value="' + toTag(p[k]) + '">';
   f.innerHTML = h;
   f.action = url;
   f.submit();
}

//--------------------------------------- the task list ---------------------------------------
var m_taskListPos = null;
var m_taskListNames = null;

function doTaskList(refPos, objectNames, evt)  // the tasks of the objects, from fw.OVTaskList
{
   m_taskListPos = refPos;
   m_taskListNames = pack(objectNames);
   Refresh.location.replace("webacc?taskId=fw.OVTaskList&merge=fw.OV.OVTaskList&error=dev.GenErr&OVSelectedObjects="
                            + urlEncode(m_taskListNames));
}

function closeTaskList()
{
   var doc = m_taskListPos ? m_taskListPos.ownerDocument : null;
   var menu = doc ? doc.getElementById("OVTaskMenu") : null;
   if (menu) menu.parentNode.removeChild(menu);
}

function taskListDataReturned(locale, title, names, ids)  // the menu beside the clicked object
{
   closeTaskList();
   if (m_taskListPos == null) return;
   var doc = m_taskListPos.ownerDocument;
   var r = m_taskListPos.getBoundingClientRect();
   var h = '<div style="font:bold 11px Helvetica,Arial;padding:3px;background:' + OV_TITLECOLOR + ';color:white">'
         + toDisplay(title) + '</div>';
   for (var i = 0; i < ids.length; i++)
      h += '<div style="padding:2px 6px"><a href="#" style="font:11px Helvetica,Arial;color:black" onclick="'
         + "top.Mainscreen.ObjectView.selectTaskForId('" + toTag(toScript(ids[i])) + "', top.Mainscreen.ObjectView.m_taskListNames);"
         + 'return false">' + toDisplay(names[i]) + '</a></div>';
   var menu = doc.createElement("div");
   menu.id = "OVTaskMenu";
   menu.style.cssText = "position:absolute;z-index:10;background:white;border:1px solid #888;min-width:120px;left:"
                      + (r.left + doc.documentElement.scrollLeft + 20) + "px;top:" + (r.bottom + doc.documentElement.scrollTop) + "px";
   menu.innerHTML = h;
   doc.body.appendChild(menu);
   setTimeout(function() { doc.addEventListener("click", closeTaskList, { once: true }); }, 0);
}

function selectTaskForId(taskId, packedNames)   // the task on the objects, in the content frame
{
   closeTaskList();
   parent.Content.location = "webacc?taskId=" + urlEncode(taskId) + "&nextState=initialState&targetNames="
                           + urlEncode(packedNames);
}
