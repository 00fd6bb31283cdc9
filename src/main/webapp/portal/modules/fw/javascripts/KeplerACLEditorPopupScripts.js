// Scripts of the dialog of an access control list entry with dynamic rights (fw/KeplerACLEditorPopup.jsp, opened by
// fw/KeplerACLEditor.jsp): the type of rights decides whether a protected attribute is chosen (attribute and dynamic
// attribute rights) or the entry's rights apply (entry and dynamic entry); the rights show as check boxes, and OK
// hands the trustee, attribute, rights, type, scope, class and filter to the opener's returnMethodName.
var entryRights = [["Browse", 1], ["Create", 2], ["Delete", 4], ["Rename", 8], ["Supervisor", 16]];
var attributeRights = [["Compare", 1], ["Read", 2], ["Write", 4], ["Add Self", 8], ["Supervisor", 32]];

function isEntryModifier()
{
   var m = document.form.modifier.value;
   return m == "1" || m == "3";
}

function onInit(priv, attr)
{
   var list = document.form.protectedAttributeName;
   startingPriv = priv;
   for (var i = 0; i < list.options.length; i++)
      if (list.options[i].value == attr)
         list.selectedIndex = i;
   showPrivilagesModifier();
}

function showPrivilagesModifier()
{
   document.getElementById("propertyDiv").style.display = isEntryModifier() ? "none" : "block";
   showPrivilages();
}

function showPrivilages()
{
   var rights = isEntryModifier() ? entryRights : attributeRights;
   var html = "";
   for (var i = 0; i < rights.length; i++)
      html += "<INPUT type=\"checkbox\" name=\"right\" id=\"right" + i + "\" value=\"" + rights[i][1] + "\""
              + ((startingPriv & rights[i][1]) != 0 ? " checked" : "") + "><LABEL for=\"right" + i + "\">" + rights[i][0] + "</LABEL><BR>";
   document.getElementById("privilagesDiv").innerHTML = html;
}

function onOk()
{
   var form = document.form;
   var subject = form.subjectName.value.replace(/^\s+|\s+$/g, "");
   var list = form.protectedAttributeName;
   if (subject.length == 0 || !/^[A-Za-z_$][\w$]*$/.test(returnMethodName) || !parentIsOpen(form))
      return;
   var attr = isEntryModifier() ? "[Entry Rights]" : (list.selectedIndex < 0 ? "[All Attributes Rights]" : list.options[list.selectedIndex].value);
   var priv = 0;
   var boxes = form.elements["right"];
   for (var i = 0; boxes != null && i < boxes.length; i++)
      if (boxes[i].checked)
         priv += parseInt(boxes[i].value, 10);
   var scope = form.scopeName.selectedIndex < 0 ? "entry" : form.scopeName.options[form.scopeName.selectedIndex].value;
   opener[returnMethodName](subject, attr, priv, form.modifier.value, scope, form.classname.value, form.filter.value);
   window.close();
}
