// Scripts of the multi-valued Case Ignore List editor (fw/MVCIListEditor.jsp, which MVStringEditorUiHandler includes):
// each entry of its list packs the strings of one value and shows them joined by " - ". Add and Edit open
// fw/MVCIListEditorPopup with the entry's strings, which hands them back packed to mvciListReturn; Remove drops the
// selected entry. The exit function uih_multivaluedCIList (UiHandlerTools.js) writes the list into the field.
var mvciListIndex = -1;

function mvciListOpen(index)
{
   var list = document.getElementById("MVCIList_Editor");
   mvciListIndex = index;
   window.open("webacc?taskId=dev.Empty&merge=fw.MVCIListEditorPopup&returnMethodName=mvciListReturn&listItems="
               + urlEncode(index < 0 ? "" : list.options[index].value), "MVCIListEditor",
               "width=450,height=400,resizable=yes,scrollbars=yes");
}

function addMVCIListItem()
{
   mvciListOpen(-1);
}

function editMVCIListItem()
{
   var index = document.getElementById("MVCIList_Editor").selectedIndex;
   if (index < 0)
      alert(selectToEdit);
   else
      mvciListOpen(index);
}

function deleteMVCIListItem()
{
   var list = document.getElementById("MVCIList_Editor");
   if (list.selectedIndex < 0)
      alert(selectToDel);
   else
      list.remove(list.selectedIndex);
}

// the popup's OK: the strings of the entry, packed; an empty list leaves the entries as they are
function mvciListReturn(packed)
{
   var list = document.getElementById("MVCIList_Editor"), strings = unpack(packed);
   if (strings.length == 0)
      return;
   var option = new Option(strings.join(" - "), packed);
   if (mvciListIndex >= 0)
      list.options[mvciListIndex] = option;
   else
      list.options[list.options.length] = option;
}
