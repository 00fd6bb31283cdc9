// Load / save of a query (top.doLoadQuery / top.doSaveQuery of the object selector's query frames): the query
// is kept in this browser's local storage.
function doSaveQuery(query)
{
   window.localStorage.setItem("osQuery", JSON.stringify(query));
}

function doLoadQuery(callBack)               // callBack: "Frame.function" that takes the saved query
{
   var q = window.localStorage.getItem("osQuery");
   if (q == null) return;
   var parts = callBack.split("."), fn = window;
   for (var i = 0; i < parts.length; i++) fn = (i < parts.length - 1) ? fn.frames[parts[i]] : fn;
   fn[parts[parts.length - 1]](JSON.parse(q));
}
