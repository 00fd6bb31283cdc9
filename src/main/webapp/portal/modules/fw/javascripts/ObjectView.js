// The object view's panel (fw/OV/ObjectViewPanel.jsp, after dev/eMFrameScripts.js) and its title frame (OVTop.*)
// call these; m_types ([isEnabled, typeName, criterion]) and m_advSel are the panel's own variables.
iman.debugOV = function(msg)        // a trace line of the object view, as iman.debug
{
   iman.debug(msg);
};

function enableJustOneType(typeName)
{
   for (var i = 0; i < m_types.length; i++)
      m_types[i][0] = (m_types[i][1] == typeName);
}

function isAdvSelMode()
{
   return m_advSel == "true";
}

function getSelectedTypes(bAdvanced) // the enabled types, as the comma list OV.TypeFilter takes
{
   var a = [];
   for (var i = 0; i < m_types.length; i++)
      if (m_types[i][0]) a.push(m_types[i][1]);
   return a.join(",");
}
