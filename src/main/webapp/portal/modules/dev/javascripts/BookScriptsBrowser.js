// The property book header's scroll arrows (fw/BookFrameHeader.jsp of the browser device, beside BookScripts.js):
// while an arrow is held down the shown chapter's row of tabs (DIV "tab<n>") scrolls left (startUp) or right (startDown).
var bookScrollTimer = null;

function bookScroll(step)
{
   for (var i = 0; document.getElementById("tab" + i) != null; i++)
   {
      var tab = document.getElementById("tab" + i);
      if (tab.style.display != "none") tab.scrollLeft += step;
   }
}

function startUp()   { stopUp(); bookScrollTimer = setInterval(function() { bookScroll(-10); }, 50); }
function stopUp()    { if (bookScrollTimer != null) clearInterval(bookScrollTimer); bookScrollTimer = null; }
function startDown() { stopDown(); bookScrollTimer = setInterval(function() { bookScroll(10); }, 50); }
function stopDown()  { stopUp(); }
