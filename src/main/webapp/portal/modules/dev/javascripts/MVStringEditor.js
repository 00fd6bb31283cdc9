// The multi-valued string editor in its list mode (iman:mvedScripts mode "mvsel"; the tag defines the editor object
// MVStringEditorSel: m_sel the list, m_tb the text box). The list, its add and remove buttons and the pack / XML
// functions come with each editor (dev/MVStringEditor_inc.jsp); pages call this one on an editor object.
function mvselRemove(mvse)                  // removes the selected values from the editor's list
{
   for (var i = mvse.m_sel.options.length - 1; i >= 0; i--)
      if (mvse.m_sel.options[i].selected) mvse.m_sel.options[i] = null;
}
