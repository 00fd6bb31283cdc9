// The field checks of the pages' onChange/onBlur handlers (loaded by iman:validateNumberScripts, which also sets the
// window.rc_* messages; dev/ValidateIntegerScripts_inc.jsp writes the same checks inline): each alerts, puts the
// focus back on the field and returns false when the value does not pass. An empty field passes.
function validateRefuse(field, msg)
{
   alert(msg);
   try { field.focus(); field.select(); } catch (e) {}
   return false;
}

function validateNumberField(field, min, max, re)
{
   var v = field.value.replace(/^\s+|\s+$/g, "");
   if (v.length == 0) return true;
   if (!re.test(v)) return validateRefuse(field, window.rc_mustBeWholeNumber);
   var n = parseInt(v, 10);
   if (n < min || n > max) return validateRefuse(field, window.rc_invalidNumberMsg + " (" + min + " - " + max + ")");
   field.value = v;
   return true;
}

function validateIntegerField(field, min, max)        // also (field, true, min, max)
{
   if (typeof min == "boolean") { min = max; max = arguments[3]; }
   return validateNumberField(field, min, max, /^[-+]?\d+$/);
}

function validateWholeIntegerField(field, min, max)
{
   return validateNumberField(field, min, max, /^\d+$/);
}

function validateLengthField(field, min, max)
{
   var n = field.value.length;
   if (n >= min && n <= max) return true;
   return validateRefuse(field, min == max ? window.rc_invalidExactStringLengthMsg + " (" + min + ")"
                                           : window.rc_invalidStringLengthMsg + " (" + min + " - " + max + ")");
}

function validateNumericString(field, msg)
{
   return /^\d*$/.test(field.value) ? true : validateRefuse(field, msg);
}

function validateASN1IDString(field, msg)   // an ASN.1 id of the schema pages: numbers joined by dots (an OID)
{
   return /^(\d+(\.\d+)+)?$/.test(field.value.replace(/^\s+|\s+$/g, "")) ? true : validateRefuse(field, msg);
}
