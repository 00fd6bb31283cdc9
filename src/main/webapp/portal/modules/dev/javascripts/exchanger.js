// The exchanger of the framework's pages (loaded by dev/OSScripts_inc.jsp): new exchanger(frameName) names the
// page's hidden frame; sendData(url) loads a request into it, and the page that answers it (an exchanger page such
// as base/GetFSVolumesExchanger.jsp) calls back into this page through its parent.
function exchanger(frameName)
{
   this.frameName = frameName;
}
exchanger.prototype.sendData = function(url)
{
   var frame = document.getElementById(this.frameName);
   if (frame != null && frame.tagName == "IFRAME") frame.src = url;
   else window.frames[this.frameName].location = url;
};
