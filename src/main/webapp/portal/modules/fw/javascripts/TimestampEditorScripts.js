// Scripts of the timestamp editor (fw/TimestampEditor.jsp, which TimestampUiHandler includes): each entry of its list
// packs the seconds, replica number and event of one value and shows them as "seconds - replica - event". Add and Edit
// ask for that text (a single-valued editor has one entry, which Add replaces), Remove drops the selected entry; a
// read-only editor's Edit only shows the entry. The exit function uih_timestamp (UiHandlerTools.js) writes the list
// into the field.
function askTimestamp(text)
{
   // asked again until the text is three numbers; null when cancelled
   while ((text = prompt("seconds - replica - event", text)) != null)
   {
      var m = /^\s*(\d+)\s*-\s*(\d+)\s*-\s*(\d+)\s*$/.exec(text);
      if (m != null)
         return [m[1], m[2], m[3]];
   }
   return null;
}

function setTimestampItem(index, values)
{
   var list = document.getElementById("Timestamp_Editor");
   list.options[index] = new Option(values.join(" - "), pack(values));
   list.selectedIndex = index;
}

function addTimestampItem(singleValued)
{
   var values = askTimestamp("");
   if (values != null)
      setTimestampItem(singleValued ? 0 : document.getElementById("Timestamp_Editor").options.length, values);
}

function editTimestampItem(readOnly, singleValued)
{
   var list = document.getElementById("Timestamp_Editor");
   editingIndex = singleValued && list.options.length > 0 ? 0 : list.selectedIndex;
   if (editingIndex < 0)
      return;
   var text = list.options[editingIndex].text;
   if (readOnly)
      alert(text);
   else
   {
      var values = askTimestamp(text);
      if (values != null)
         setTimestampItem(editingIndex, values);
   }
   editingIndex = -1;
}

function deleteTimestampItem()
{
   var list = document.getElementById("Timestamp_Editor");
   if (list.selectedIndex >= 0)
      list.remove(list.selectedIndex);
}
