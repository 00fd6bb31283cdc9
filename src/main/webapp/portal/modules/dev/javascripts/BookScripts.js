// The property book's header scripts (fw.ModifyObject menubar): the chapter tabs (DIV "tab<n>")
// and the page links (SPAN "tab_<page>") call these. The page in the bookBody frame is sent with nextState=show
// and nextPage, so PropertyBook caches what was entered on it before it shows the next page.
function initMenu()
{
   var m = /[?&]activePage=(\d+)/.exec(window.location.search);
   var tab = document.getElementById("tab_" + (m ? m[1] : "0"));
   for (var e = tab; e != null; e = e.parentNode)
      if (e.id && /^tab\d+$/.test(e.id)) { e.style.display = "block"; return; }
   if (document.getElementById("tab0")) document.getElementById("tab0").style.display = "block";
}

function selectChapter(n)
{
   for (var i = 0; document.getElementById("tab" + i) != null; i++)
      document.getElementById("tab" + i).style.display = (i == n) ? "block" : "none";
}

function showPage(id)
{
   var body = parent.bookBody;
   try { if (body.isPageValid && body.isPageValid() == false) return false; } catch (e) { }
   var f = body.document.forms[0];
   if (f != null && f.nextState != null && f.nextPage != null)
   {
      f.nextState.value = "show";
      f.nextPage.value = id;
      f.target = "bookBody";
      f.submit();
   }
   else
      body.location = "webacc?taskId=" + encodeURIComponent(vars_taskId) + "&nextState=show&nextPage=" + id;
   var spans = document.getElementsByTagName("SPAN");
   for (var i = 0; i < spans.length; i++)
      if (/^tab_\d+$/.test(spans[i].id)) spans[i].className = (spans[i].id == "tab_" + id) ? "tab2s" : "tab2u";
   return true;
}
