// The hexadecimal field checks (loaded by iman:validateNumberScripts after ValidateInteger.js): validateHex refuses a
// value that is not a hexadecimal number, checkHexInput (onKeyPress) lets only hexadecimal digits be typed.
function validateHex(field, msg)
{
   return /^[0-9a-fA-F]*$/.test(field.value) ? true : validateRefuse(field, msg || window.rc_invalidHexNumberMsg);
}

function checkHexInput(evt)
{
   var key = evt.which ? evt.which : evt.keyCode;
   return key < 32 || /[0-9a-fA-F]/.test(String.fromCharCode(key));
}
