// Loaded by dev/HelpScripts_inc.jsp: opens a help page in its own window (pages' help buttons call launchHelp(file)).
function launchHelp(file)
{
   if (file == null || file == "") return;
   var w = window.open(file, "iManagerHelp", "width=600,height=500,resizable=yes,scrollbars=yes");
   if (w) w.focus();
}
