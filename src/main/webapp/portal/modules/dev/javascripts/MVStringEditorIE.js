// The multi-valued string editor in its text box mode (iman:mvedScripts mode "mvie"; the tag defines the editor object
// MVStringEditorIE, m_tb the text box and m_list the values, and mvieShowListInBox). Pages call these after they have
// changed an editor's values.
function mvieShowListUnderneath(mvse)       // shows the values again in the editor's box
{
   mvieShowListInBox(mvse);
}

function mvieOnChange(mvse)                 // the values changed: the box's own change handler takes them
{
   mvieShowListInBox(mvse);
   if (mvse.m_tb.onchange) mvse.m_tb.onchange();
}
