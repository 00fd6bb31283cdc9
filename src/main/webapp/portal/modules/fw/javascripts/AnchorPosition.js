// The page position of an element that a popup opens under (the history button of dev/OS_inc.jsp; HistoryScripts.js).
function getAnchorPosition(anchor)           // {x, y}: the element's lower left corner in page coordinates
{
   var r = anchor.getBoundingClientRect();
   return { x: r.left + window.pageXOffset, y: r.bottom + window.pageYOffset };
}
