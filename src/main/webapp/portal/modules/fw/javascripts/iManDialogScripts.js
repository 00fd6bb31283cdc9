// Dialogs of the iman:dialog tag: the tag writes each dialog as a hidden box (id, display:none) and
// "var <id>_center = true;" when it is to be centred; activateImanDialog(id) shows it.
function activateImanDialog(id)
{
   var d = document.getElementById(id);
   if (d == null)
      return;
   d.style.display = "block";
   if (window[id + "_center"])
   {
      d.style.left = Math.max(0, (document.body.clientWidth - d.offsetWidth) / 2) + "px";
      d.style.top = Math.max(0, (document.body.clientHeight - d.offsetHeight) / 3) + "px";
   }
}
