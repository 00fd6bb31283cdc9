// Scripts of the octet string editor (fw/OctetStringEditor.jsp): the hexadecimal box and the text box show the same
// bytes (a byte outside printable ASCII as "."), the hidden HexValue holds the digits, the sizes count the bytes;
// MVOSEdit changes the selected value of the list that the editor edits. When the editor closes, the page that opened
// it is told (octetStringEditorClosed of dev/OctetStringTextBoxScripts_inc.jsp) so that its lists write their values.
function hexDigits()
{
   return document.forms[0].HexTextBox.value.replace(/[^0-9A-Fa-f]/g, "").toUpperCase();
}

function showHex(hex)
{
   var form = document.forms[0];
   form.HexValue.value = hex;
   form.HexTextBox.value = form.AutoSpacing.checked ? hex.replace(/(..)(?=.)/g, "$1 ") : hex;
   form.prevvalue.value = form.HexTextBox.value;
   document.getElementById("HexDataSize").innerHTML = Math.floor(hex.length / 2).toString(16).toUpperCase();
   document.getElementById("DecDataSize").innerHTML = Math.floor(hex.length / 2);
}

function updateFormTextBoxes()
{
   showHex(hexDigits());
   updateAsciiTextBox();
}

function updateAsciiTextBox()
{
   var hex = hexDigits();
   var text = "";
   for (var i = 0; i + 1 < hex.length; i += 2)
   {
      var c = parseInt(hex.substring(i, i + 2), 16);
      text += c >= 32 && c < 127 ? String.fromCharCode(c) : ".";
   }
   document.forms[0].AsciiTextBox.value = text;
   var form = document.forms[0];
   form.HexValue.value = hex;
   document.getElementById("HexDataSize").innerHTML = Math.floor(hex.length / 2).toString(16).toUpperCase();
   document.getElementById("DecDataSize").innerHTML = Math.floor(hex.length / 2);
}

// characters beyond one byte are dropped
function checkAsciiInput()
{
   var box = document.forms[0].AsciiTextBox;
   if (/[^\x00-\xFF]/.test(box.value))
      box.value = box.value.replace(/[^\x00-\xFF]/g, "");
}

function updateHexTextBox()
{
   var text = document.forms[0].AsciiTextBox.value;
   var hex = "";
   for (var i = 0; i < text.length; i++)
      hex += (text.charCodeAt(i) < 16 ? "0" : "") + text.charCodeAt(i).toString(16).toUpperCase();
   showHex(hex);
}

function MVOSEdit(list, value)
{
   if (list.selectedIndex >= 0)
   {
      list.options[list.selectedIndex].value = value;
      list.options[list.selectedIndex].text = value;
   }
}

window.addEventListener("pagehide", function()
{
   if (window.opener != null && !window.opener.closed && typeof window.opener.octetStringEditorClosed == "function")
      window.opener.octetStringEditorClosed();
});
