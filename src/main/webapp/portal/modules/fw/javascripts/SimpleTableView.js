// The data table and menu bar of iman:dataTable / iman:menubar (loaded by their scripts tags): rows are chosen with the
// check box of each row (table_cb_<table>_<row>) or of the header; a menu button opens the popup menu menu_<table>_<n>
// (["text", "action"] pairs) in the DIV menuDivs_<table>, and a chosen item runs its action.
function getSelectedTableRows(tableId)       // the indexes of the ticked rows
{
   var rows = [];
   for (var y = 0; document.getElementById("table_cb_" + tableId + "_" + y) != null; y++)
      if (document.getElementById("table_cb_" + tableId + "_" + y).checked) rows.push(y);
   return rows;
}

function toggleCheckbox(checkbox, row, tableId)
{
   var tr = document.getElementById("table_row_" + tableId + "_" + row);
   if (tr != null) tr.style.backgroundColor = checkbox.checked ? "#d6e4ee" : "";
}

function selectAllRows(checkbox, tableId)
{
   for (var y = 0; document.getElementById("table_cb_" + tableId + "_" + y) != null; y++)
   {
      var cb = document.getElementById("table_cb_" + tableId + "_" + y);
      cb.checked = checkbox.checked;
      toggleCheckbox(cb, y, tableId);
   }
}

function showSubMenu(evt, index, tableId)
{
   var div = document.getElementById("menuDivs_" + tableId);
   var items = window["menu_" + tableId + "_" + index];
   if (div == null || items == null) return false;
   var html = "";
   for (var i = 0; i < items.length; i++)
      html += "<div><a href=\"#\" class=\"actionItem\" onClick=\"document.getElementById('menuDivs_" + tableId
              + "').style.display='none'; " + items[i][1].replace(/"/g, "&quot;") + "; return false\">" + items[i][0] + "</a></div>";
   div.innerHTML = html;
   div.className = "subMenuDiv";
   var target = evt.target || evt.srcElement, r = target.getBoundingClientRect();
   div.style.left = (r.left + window.pageXOffset) + "px";
   div.style.top = (r.bottom + window.pageYOffset) + "px";
   div.style.display = "block";
   if (evt.preventDefault) evt.preventDefault();
   return false;
}
