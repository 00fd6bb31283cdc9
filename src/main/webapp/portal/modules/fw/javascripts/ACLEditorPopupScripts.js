// Scripts of the access control list entry dialog (fw/ACLEditorPopup.jsp, opened by the editor fw/ACLEditor.jsp): the
// rights of the chosen protected attribute as check boxes (entry rights for [Entry Rights], else attribute rights), and
// OK, which hands the trustee, the attribute and the sum of the checked rights to the opener's returnMethodName.
var entryRights = [["Browse", 1], ["Create", 2], ["Delete", 4], ["Rename", 8], ["Supervisor", 16]];
var attributeRights = [["Compare", 1], ["Read", 2], ["Write", 4], ["Add Self", 8], ["Supervisor", 32]];

function onInit(priv, attr)
{
   var list = document.form.protectedAttributeName;
   startingPriv = priv;
   for (var i = 0; i < list.options.length; i++)
      if (list.options[i].value == attr)
         list.selectedIndex = i;
   showPrivilages();
}

function showPrivilages()
{
   var list = document.form.protectedAttributeName;
   var rights = list.selectedIndex >= 0 && list.options[list.selectedIndex].value != "[Entry Rights]" ? attributeRights : entryRights;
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
   if (subject.length == 0 || list.selectedIndex < 0 || !/^[A-Za-z_$][\w$]*$/.test(returnMethodName) || !parentIsOpen(form))
      return;
   var priv = 0;
   var boxes = form.elements["right"];
   for (var i = 0; boxes != null && i < boxes.length; i++)
      if (boxes[i].checked)
         priv += parseInt(boxes[i].value, 10);
   opener[returnMethodName](subject, list.options[list.selectedIndex].value, priv);
   window.close();
}
