// The calendar of iman:dateTime / iman:calendar (var cal<name> = new CalendarPopup(); its set* calls; the date
// icon calls showCalendar(anchor)). The onLoad function (given the name) gives the first date shown, the return
// function gets the picked date (a Date) and the name. Needs PopupWindow.js.
function CalendarPopup(divName)
{
   PopupWindow.call(this, divName);
   this.monthNames = ["January", "February", "March", "April", "May", "June", "July", "August", "September",
                      "October", "November", "December"];
   this.dayHeaders = ["S", "M", "T", "W", "T", "F", "S"];
   this.yearNavigation = false;
   this.onLoadFunction = null;
   this.returnFunction = null;
   this.name = "";
}
CalendarPopup.prototype = new PopupWindow();

CalendarPopup.prototype.setOnLoadFunction = function(f) { this.onLoadFunction = f; };
CalendarPopup.prototype.setReturnFunction = function(f) { this.returnFunction = f; };
CalendarPopup.prototype.showYearNavigation = function(b) { this.yearNavigation = b; };
CalendarPopup.prototype.setName = function(n) { this.name = n; };
CalendarPopup.prototype.setMonthNames = function() { this.monthNames = Array.prototype.slice.call(arguments); };
CalendarPopup.prototype.setDayHeaders = function() { this.dayHeaders = Array.prototype.slice.call(arguments); };

CalendarPopup.prototype.showCalendar = function(anchorName)
{
   var f = this.onLoadFunction && window[this.onLoadFunction];
   var d = f ? f(this.name) : null;
   this.date = (d instanceof Date) ? d : new Date();
   this.anchorName = anchorName;
   this.refresh();
};

CalendarPopup.prototype.move = function(months)      // another month (12: a year) of the calendar
{
   this.date = new Date(this.date.getFullYear(), this.date.getMonth() + months, 1);
   this.refresh();
};

CalendarPopup.prototype.pick = function(day)
{
   var picked = new Date(this.date.getFullYear(), this.date.getMonth(), day);
   this.hidePopup();
   var f = this.returnFunction && window[this.returnFunction];
   if (f) f(picked, this.name);
};

CalendarPopup.prototype.refresh = function()
{
   var me = "window['cal" + this.name + "']";
   var y = this.date.getFullYear(), m = this.date.getMonth();
   var nav = function(n, t) { return "<a href='#' onClick=\"" + me + ".move(" + n + ");return false;\">" + t + "</a> "; };
   var h = "<table cellpadding=2 cellspacing=0 border=0><tr><td colspan=7 align=center class=smalltext>"
         + (this.yearNavigation ? nav(-12, "&lt;&lt;") : "") + nav(-1, "&lt;")
         + "<b>" + this.monthNames[m] + " " + y + "</b> " + nav(1, "&gt;")
         + (this.yearNavigation ? nav(12, "&gt;&gt;") : "") + "</td></tr><tr>";
   for (var i = 0; i < 7; i++) h += "<td align=center class=smalltext><b>" + this.dayHeaders[i] + "</b></td>";
   h += "</tr><tr>";
   var first = new Date(y, m, 1).getDay(), days = new Date(y, m + 1, 0).getDate();
   for (var i = 0; i < first; i++) h += "<td></td>";
   for (var day = 1; day <= days; day++)
   {
      h += "<td align=center class=smalltext><a href='#' onClick=\"" + me + ".pick(" + day + ");return false;\">"
         + day + "</a></td>";
      if ((first + day) % 7 == 0) h += "</tr><tr>";
   }
   h += "</tr><tr><td colspan=7 align=right><a href='#' onClick=\"" + me + ".hidePopup();return false;\">"
      + (this.CancelButton ? "<img src='" + this.CancelButton + "' alt='" + this.CancelButtonAlt + "' border=0>" : "x")
      + "</a></td></tr></table>";
   this.showPopup(this.anchorName, h);
};
