// Scripts of the time grid (dev/TimeGrid_inc.jsp; the map and its drawing are in dev/TimeGridScripts_inc.jsp): a click
// selects a half hour (or clears its selection), a shift-click the block of days and hours between it and the cell
// clicked before; Update restricts (or, with the second option, allows) the selected times, Reset goes back to the map
// the page was shown with. currentTimeMap holds one character a half hour from Sunday 0:00, "1" restricted.
var selectedCells = {};

function setCellClass(i, strClass)
{
   var cell = document.getElementById("RD" + i);
   if (cell != null)
      cell.className = strClass + (selectedCells[i] ? " selected" : "");
}

function cellIndex(cell)
{
   return parseInt(cell.id.substring(2), 10);
}

function doSelectObject(cell, shift)
{
   var i = cellIndex(cell);
   if (shift && rangeStart >= 0)
   {
      var d1 = Math.min(Math.floor(rangeStart / 48), Math.floor(i / 48)), d2 = Math.max(Math.floor(rangeStart / 48), Math.floor(i / 48));
      var h1 = Math.min(rangeStart % 48, i % 48), h2 = Math.max(rangeStart % 48, i % 48);
      for (var d = d1; d <= d2; d++)
         for (var h = h1; h <= h2; h++)
            selectedCells[d * 48 + h] = true;
   }
   else
   {
      selectedCells[i] = !selectedCells[i];
      rangeStart = i;
   }
   drawTimeRestrictionsTable();
}

function setSelectionColors(cell)
{
   cell.style.borderColor = "#E07000";
}

function resetSelectionColors(cell)
{
   cell.style.borderColor = "";
}

function updateTimeRestrictions()
{
   var restrict = document.getElementById("rb1") == null || document.getElementById("rb1").checked;
   var map = currentTimeMap.split("");
   for (var i in selectedCells)
      if (selectedCells[i])
         map[i] = restrict ? "1" : "0";
   currentTimeMap = map.join("");
   selectedCells = {};
   rangeStart = -1;
   drawTimeRestrictionsTable();
}

function resetTimeRestrictions()
{
   currentTimeMap = originalTimeMap;
   selectedCells = {};
   rangeStart = -1;
   drawTimeRestrictionsTable();
}
