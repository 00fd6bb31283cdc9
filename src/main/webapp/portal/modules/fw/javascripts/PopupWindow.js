// A box shown below an anchor of the page (loaded by iman:dateTimeScripts before CalendarPopup.js, which shows the
// calendar in it). divName: a div of the page to use; without one a div is added to the page.
function PopupWindow(divName)
{
   this.divName = divName;
   this.div = null;
}

PopupWindow.prototype.showPopup = function(anchorName, html)
{
   if (this.div == null)
   {
      this.div = (this.divName && document.getElementById(this.divName)) || document.createElement("div");
      if (this.div.parentNode == null) document.body.appendChild(this.div);
      this.div.style.position = "absolute";
      this.div.style.zIndex = 1000;
      this.div.style.background = "#FFFFFF";
      this.div.style.border = "1px solid #000000";
   }
   var a = document.getElementById(anchorName) || document.getElementsByName(anchorName)[0];
   var r = a.getBoundingClientRect();
   this.div.innerHTML = html;
   this.div.style.left = (r.left + window.pageXOffset) + "px";
   this.div.style.top = (r.bottom + window.pageYOffset) + "px";
   this.div.style.display = "block";
};

PopupWindow.prototype.hidePopup = function()
{
   if (this.div != null) this.div.style.display = "none";
};
