// The object selector window's own functions (fw/OS/ObjectSelector.jsp loads this file into the frameset; its
// frames Query, Results, ResultButtons, Title call them as top.*). The page defines m_types (type filter rows
// [enabled, type name, criterion]), m_displayTypes, m_advSel, m_resultsPerPage and the other m_ variables.

function doSearch()                          // search/browse with what the Query frame holds
{
   Query.updateGlobalVars();
   Query.doSearch();
}

function processDisplayCountChange()         // results per page typed into the ResultButtons frame
{
   var f = ResultButtons.document.getElementById("ResultsPerPage");
   var n = f ? parseInt(f.value, 10) : NaN;
   if (n > 0) m_resultsPerPage = "" + n;
}

function processDisplayCountKeyPress(evt)
{
   evt = evt || ResultButtons.event;
   if (evt && evt.keyCode == 13)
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
   Results.location.href = url + "&Search.ContextId=" + encodeURIComponent(m_searchContextId)
                               + "&OS.ResultsPerPage=" + encodeURIComponent(m_resultsPerPage);
}

function isAdvSelMode() { return m_advSel == "true"; }

function setAdvSelMode(adv)                  // shows the simple or the advanced criteria in the Query frame
{
   m_advSel = (adv == "true") ? "true" : "false";
   var d = Query.document, a = (m_advSel == "true");
   var show = function(id, on) { var e = d.getElementById(id); if (e) e.style.display = on ? "inline" : "none"; };
   show("SimpleCriterion", !a);
   show("AdvancedCriterion", a);
   show("AdvancedSearchLink", !a);
   show("SimpleSearchLink", a);
}

function getSelectedTypes(bAdvanced)         // comma list of the enabled type names (empty: all types)
{
   var names = [];
   for (var i = 0; i < m_types.length; i++)
      if (m_types[i][0] && (!bAdvanced || (m_types[i][2] != null && m_types[i][2].length > 0)))
         names.push(m_types[i][1]);
   for (var j = 0; j < m_pseudoTypes.length; j++)
      if (m_pseudoTypes[j][0]) names.push(m_pseudoTypes[j][1]);
   return (names.length == m_numViewableTypes && !bAdvanced) ? m_initialTypeFilter : names.join(",");
}

function selectSimpleType(index)             // the simple type list: -1 all types, else that type alone
{
   for (var i = 0; i < m_types.length; i++) m_types[i][0] = (index < 0 || i == index);
   for (var j = 0; j < m_pseudoTypes.length; j++) m_pseudoTypes[j][0] = (index < 0 || m_types.length + j == index);
}

function showSimpleTypes()                   // written into the Query frame while it loads
{
   var h = '<select name="OSTypes" style="width:100%" onChange="top.selectSimpleType(parseInt(this.value,10))">'
         + '<option value="-1">' + toTag(ALL_TYPES) + '</option>';
   for (var i = 0; i < m_displayTypes.length; i++)
      h += '<option value="' + i + '">' + toTag(m_displayTypes[i]) + '</option>';
   for (var j = 0; j < m_pseudoDisplayTypes.length; j++)
      h += '<option value="' + (m_types.length + j) + '">' + toTag(m_pseudoDisplayTypes[j]) + '</option>';
   Query.document.writeln(h + '</select>');
}

function showAdvancedTypes()                 // rows of the advanced criteria table in the Query frame
{
   for (var i = 0; i < m_types.length; i++)
      Query.document.writeln('<tr><td><input type=checkbox' + (m_types[i][0] ? ' checked' : '')
         + ' onClick="top.m_types[' + i + '][0]=this.checked"> ' + toTag(m_displayTypes[i] || m_types[i][1])
         + '</td><td><input type=text size=12 value="' + toTag(m_types[i][2]) + '" title="' + toTag(ADD_EDIT_CRITERION)
         + '" onChange="top.m_types[' + i + '][2]=this.value"></td></tr>');
}

function clearAllCriterion()
{
   for (var i = 0; i < m_types.length; i++) m_types[i][2] = "";
}

function getCriteriaTypes(criterion)         // the type names a saved criterion names
{
   var names = [];
   for (var i = 0; i < m_types.length; i++)
      if (String(criterion).indexOf(m_types[i][1]) != -1) names.push(m_types[i][1]);
   return names;
}

function saveCriterionArray(typeNames, criterion)
{
   for (var i = 0; i < m_types.length; i++)
      for (var j = 0; j < typeNames.length; j++)
         if (m_types[i][1] == typeNames[j]) m_types[i][2] = criterion;
}
