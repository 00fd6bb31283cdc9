// The history button beside an object selector button (dev/OS_inc.jsp with OS.History): doHist asks the task
// fw.HistoryResults for the objects used in this session (of the field's types) in a hidden frame; its page
// (fw/HistoryResults.jsp) hands them to histDataReturnedIE / histDataReturnedNS, which list them under the button.
// A click on a name puts it in the field (and calls the field's callback, as returnFromOS of the object selector does).
var histAnchor = null;

function doHist(anchor, control, typeFilter, callBack, isOSAllowed)
{
   if (isOSAllowed && window[isOSAllowed] && !window[isOSAllowed](control)) return;
   histAnchor = anchor;
   histLoad("webacc?taskId=fw.HistoryResults&merge=fw.HistoryResults&controlName=" + encodeURIComponent(control) + "&callBack="
            + encodeURIComponent(callBack) + "&typeFilter=" + encodeURIComponent(typeFilter));
}

function histLoad(url)
{
   var frame = document.getElementById("histFrame");
   if (frame == null)
   {
      frame = document.createElement("IFRAME");
      frame.id = "histFrame";
      frame.style.display = "none";
      document.body.appendChild(frame);
   }
   frame.src = url;
}

function histDataReturnedIE(control, callBack, names, types, modulesUrl, cancelImage, clearImage, title)
{
   var div = document.getElementById("histDiv");
   if (div == null)
   {
      div = document.createElement("DIV");
      div.id = "histDiv";
      div.style.cssText = "position:absolute; background-color:white; border:1px solid black; padding:3px; z-index:10";
      document.body.appendChild(div);
   }
   var html = "<div class=\"smalltext\" style=\"font-weight:bold\">" + toTag(title) + "</div>";
   for (var i = 0; i < names.length; i++)
      html += "<div class=\"smalltext\"><a href=\"#\" onClick=\"histPick('" + toTag(toScript(control)) + "', '"
              + toTag(toScript(callBack)) + "', '" + toTag(toScript(names[i])) + "'); return false\"><img src=\"" + modulesUrl
              + "/dev/images/dir/" + toTag(types[i]) + "\" border=0 align=\"absmiddle\"> " + toTag(names[i]) + "</a></div>";
   html += "<div><a href=\"#\" onClick=\"histLoad('webacc?taskId=fw.HistoryResults&nextState=clear&merge=dev.GenConf'); histClose(); return false\">"
           + "<img src=\"" + modulesUrl + "/dev/" + clearImage + "\" border=0></a> <a href=\"#\" onClick=\"histClose(); return false\">"
           + "<img src=\"" + modulesUrl + "/dev/" + cancelImage + "\" border=0></a></div>";
   div.innerHTML = html;
   var p = getAnchorPosition(histAnchor);
   div.style.left = p.x + "px";
   div.style.top = p.y + "px";
   div.style.display = "block";
}

function histDataReturnedNS(control, callBack, names, types, modulesUrl, cancelImage, clearImage, title)
{
   histDataReturnedIE(control, callBack, names, types, modulesUrl, cancelImage, clearImage, title);
}

function histPick(control, callBack, name)
{
   histClose();
   var field = document.getElementById(control) || document.getElementsByName(control)[0];
   if (field) field.value = name;
   if (callBack && window[callBack]) window[callBack](control, [name]);
}

function histClose()
{
   var div = document.getElementById("histDiv");
   if (div != null) div.style.display = "none";
}
