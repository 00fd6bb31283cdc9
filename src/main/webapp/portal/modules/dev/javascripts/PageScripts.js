// The scripts of a property book's page (dev/PageScripts_inc.jsp): the book's hidden fields
// (dev/BookVars_inc.jsp) call syncTab with the page shown, which marks that page's link in the book's header
// (SPAN "tab_<page>", see BookScripts.js).
function syncTab(page)
{
   try
   {
      var spans = parent.bookHeader.document.getElementsByTagName("SPAN");
      for (var i = 0; i < spans.length; i++)
         if (/^tab_\d+$/.test(spans[i].id)) spans[i].className = (spans[i].id == "tab_" + page) ? "tab2s" : "tab2u";
   }
   catch (e) { }
}

// The page sends its form to be shown again (its own action fields set), as the book's header does for another page.
function showCurrentPage()
{
   var f = document.forms[0];
   f.nextState.value = "show";
   if (f.activePage != null) f.nextPage.value = f.activePage.value;
   f.submit();
}
