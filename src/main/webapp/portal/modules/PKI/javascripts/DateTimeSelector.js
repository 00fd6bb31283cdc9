// The date and time selector window of the certificate wizards' parameter panels (CreateCertWizParmsPg,
// RevokeCertWizParmsPg; words from TimeSelector.js): show_calendar opens it on a date kept between a lower and an
// upper bound; OK writes the chosen time (milliseconds) into the page's buffer field and calls the page's
// pkiUpdateDate(boundary).
var dtsImageDir = "";
var dtsScriptDir = "";
var dts = null;          // the open selector: title, buffer field, date, bounds, boundary, window

function setImageBaseDir(dir)
{
   dtsImageDir = dir;
}

function setJavaScriptDir(dir)
{
   dtsScriptDir = dir;
}

// title, buffer ("Form.field" of this page), start date, show the date, show the time, lowest date, highest date,
// and which bound the date is ("lower", "upper" or "none"); returns the window.
function show_calendar(title, buffer, srcDate, showDate, showTime, minDate, maxDate, boundary)
{
   dts = { title: title, buffer: buffer, date: new Date((srcDate || new Date()).getTime()), showDate: showDate,
           showTime: showTime, min: minDate, max: maxDate, boundary: boundary, win: null };
   dts.win = window.open("", "DateTimeSelector", "height=300,width=320,resizable,scrollbars");
   dtsWrite();
   return dts.win;
}

function dtsWrite()
{
   var d = dts.date, y = d.getFullYear(), m = d.getMonth();
   var h = "<html><head><title>" + dts.title + "</title></head><body style='font-family:sans-serif;font-size:small'>"
      + "<b>" + dts.title + "</b><table width=100% cellspacing=2>";
   if (dts.showDate)
   {
      h += "<tr><td>" + dtsStep("DecYear", "&lt;&lt;", "opener.dtsMove('y', -1)") + "</td><td>"
         + dtsStep("DecMonth", "&lt;", "opener.dtsMove('M', -1)") + "</td><td colspan=3 align=center><b>"
         + dtsMonths[m] + " " + y + "</b></td><td>" + dtsStep("IncMonth", "&gt;", "opener.dtsMove('M', 1)")
         + "</td><td>" + dtsStep("IncYear", "&gt;&gt;", "opener.dtsMove('y', 1)") + "</td></tr><tr>";
      for (var i = 0; i < 7; i++) h += "<th>" + dtsDays[i] + "</th>";
      h += "</tr><tr>";
      var first = new Date(y, m, 1).getDay(), days = new Date(y, m + 1, 0).getDate();
      for (i = 0; i < first; i++) h += "<td></td>";
      for (var day = 1; day <= days; day++)
      {
         if ((first + day - 1) % 7 == 0 && day > 1) h += "</tr><tr>";
         h += "<td align=center" + (day == d.getDate() ? " style='background:#c0c8d8'" : "") + "><a href='#' "
            + "onclick=\"opener.dtsDay(" + day + "); return false;\">" + day + "</a></td>";
      }
      h += "</tr>";
   }
   if (dts.showTime) h += dtsTimeRow(d);
   h += "</table><p align=center><input type=button value='OK' onclick='opener.dtsOK()'> "
      + "<input type=button value='Cancel' onclick='window.close()'></p></body></html>";
   var doc = dts.win.document;
   doc.open();
   doc.write(h);
   doc.close();
}

function dtsDay(day)
{
   dts.date.setDate(day);
   dtsWrite();
}

// y year, M month, h hour, m minute; the day of month is kept within the new month
function dtsMove(unit, by)
{
   var d = dts.date;
   if (unit == "y" || unit == "M")
   {
      var day = d.getDate();
      d.setDate(1);
      if (unit == "y") d.setFullYear(d.getFullYear() + by); else d.setMonth(d.getMonth() + by);
      d.setDate(Math.min(day, new Date(d.getFullYear(), d.getMonth() + 1, 0).getDate()));
   }
   else if (unit == "h") d.setHours(d.getHours() + by);
   else d.setMinutes(d.getMinutes() + by);
   dtsWrite();
}

function dtsOK()
{
   var d = dts.date, lower = dts.boundary == "lower", upper = dts.boundary == "upper";
   if (dts.min && d.getTime() < dts.min.getTime())
   {
      var low = lower ? dtsMessages[0] : upper ? dtsMessages[2] : "";
      if (low) alert(low);
      d = new Date(dts.min.getTime());
   }
   if (dts.max && d.getTime() > dts.max.getTime())
   {
      var high = lower ? dtsMessages[1] : upper ? dtsMessages[3] : "";
      if (high) alert(high);
      d = new Date(dts.max.getTime());
   }
   var p = dts.buffer.split(".");
   document.forms[p[0]].elements[p[1]].value = "" + d.getTime();
   if (window.pkiUpdateDate) pkiUpdateDate(dts.boundary);
   dts.win.close();
}
