// Load / save of a query (top.doLoadQuery / top.doSaveQuery of the object selector's and Object View's query
// frames): the framework's task fw.SaveQuery (SaveQueryTask) keeps them in the user's settings, each as the JSON
// text of the query object; its windows are fw/SaveQuery.jsp (a name for the query) and fw/LoadQuery.jsp (the
// saved queries: OK hands the chosen one to the callBack of this window, Delete removes them).
var QUERY_WINDOW = "toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=440,height=380";

function doSaveQuery(query)
{
   window.open("webacc?taskId=fw.SaveQuery&nextState=initialState&query=" + encodeURIComponent(JSON.stringify(query)),
               "SaveQuery", QUERY_WINDOW);
}

function doLoadQuery(callBack)               // callBack: "Frame.function" of this window that takes the saved query
{
   window.open("webacc?taskId=fw.SaveQuery&nextState=load&loadFunctionName=" + encodeURIComponent(callBack),
               "LoadQuery", QUERY_WINDOW);
}
