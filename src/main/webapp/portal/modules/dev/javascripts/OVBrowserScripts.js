// The object view's start page (fw/OV/ObjectViewStart.jsp: doDynamicOV) and its results title frames
// (fw/OV/*ResultsTitle*.jsp: switchMultiSelectMode) call these; they open the object view's panel
// (fw/OV/ObjectViewPanel.jsp, task fw.ObjectView) in the object view's frame.
function ovPanelUrl(userContext, mode, multiSelect, initialContext, typeFilter)
{
   var p = {"User.context": userContext, "OV.Mode": mode, "OV.MultiSelect": multiSelect,
            "OV.InitialContext": initialContext, "OV.TypeFilter": typeFilter};
   var url = "webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewPanel&error=dev.GenErr&SearchToken=SearchTokenInit";
   for (var k in p)
      if (p[k] != null && p[k] !== "") url += "&" + k + "=" + encodeURIComponent(p[k]);
   return url;
}

function doDynamicOV(userContext, OV)
{
   location.replace(ovPanelUrl(userContext, OV.mode, OV.multiSelect, OV.initialContext, OV.typeFilter));
}

function switchMultiSelectMode(OVTop, userContext, multiSelect)
{
   OVTop.location.replace(ovPanelUrl(userContext, OVTop.m_mode, multiSelect, OVTop.m_container,
                                     OVTop.m_initialTypeFilter));
}
