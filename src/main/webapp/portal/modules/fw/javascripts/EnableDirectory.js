// Scripts of the path fields (PathUiHandler, PathUiHandlerAdvanced) on a create page: the "Create home directory" check
// box takes the value true or false, and Enter in it does not post the form.
function enableDirectory(name)
{
   var box = document.forms[0].elements[name];
   if (box != null)
      box.value = box.checked ? "true" : "false";
}

if (typeof checkDefaultKey == "undefined")
{
   window.checkDefaultKey = function(evt)
   {
      var keyCode = evt.which ? evt.which : evt.keyCode;
      return keyCode != 13;
   };
}
