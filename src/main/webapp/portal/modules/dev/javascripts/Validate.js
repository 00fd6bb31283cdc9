// The field checks of the pages that iman:validationScripts loads (the Object View and object selector
// preferences, fw/OV/Prefs.jsp and fw/OS/Prefs.jsp): a field that does not pass shows the error icon beside it
// (the element "<field id>Error") until it is corrected, and isFormDataValid refuses the form while one is shown.
var m_invalidFields = {};

function validateIntegerField(field, required, min, max)  // a whole number from min to max; empty only if not required
{
   var v = field.value.replace(/^\s+|\s+$/g, "");
   var ok = (v.length == 0) ? !required : (/^[-+]?\d+$/.test(v) && parseInt(v, 10) >= min && parseInt(v, 10) <= max);
   var err = document.getElementById(field.id + "Error");
   if (err) err.style.display = ok ? "none" : "inline";
   field.title = ok ? "" : window.rc_invalidIntegerMsg + " (" + min + " - " + max + ")";
   if (ok) delete m_invalidFields[field.id]; else m_invalidFields[field.id] = field;
   return ok;
}

function isFormDataValid()
{
   for (var id in m_invalidFields)
   {
      alert(m_invalidFields[id].title);
      m_invalidFields[id].focus();
      return false;
   }
   return true;
}
