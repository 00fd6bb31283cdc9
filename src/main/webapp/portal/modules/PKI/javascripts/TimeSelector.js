// The words of the certificate wizards' date and time selector (CreateCertWizParmsPg and RevokeCertWizParmsPg load
// this file before DateTimeSelector.js): the page hands them over by setLocalizedStrings, and dtsTimeRow writes
// the hour and minute steps of the selector window.
var dtsMonths = ["January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
                 "November", "December"];
var dtsDays = ["Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"];
var dtsTimeLabel = "Time";
var dtsSteps = {};       // DecYear, DecMonth, DecHour, DecMinute, IncYear, IncMonth, IncHour, IncMinute
var dtsMessages = [];    // [0] before the signer's start, [1] effective after expiration, [2] expiration before
                         // effective, [3] after the signer's end

// Twelve months, seven days from Sunday, the time label, the eight step labels and the four date messages,
// in that order.
function setLocalizedStrings()
{
   var a = arguments, i;
   for (i = 0; i < 12 && i < a.length; i++) dtsMonths[i] = a[i];
   for (i = 0; i < 7 && 12 + i < a.length; i++) dtsDays[i] = a[12 + i];
   if (a.length > 19) dtsTimeLabel = a[19];
   var names = ["DecYear", "DecMonth", "DecHour", "DecMinute", "IncYear", "IncMonth", "IncHour", "IncMinute"];
   for (i = 0; i < names.length && 20 + i < a.length; i++) dtsSteps[names[i]] = a[20 + i];
   for (i = 0; i < 4; i++) dtsMessages[i] = (28 + i < a.length) ? a[28 + i] : "";
}

function dtsTwoDigits(n)
{
   return (n < 10 ? "0" : "") + n;
}

// The time row of the selector window: HH:MM with a step down and up for the hour and the minute.
function dtsTimeRow(date)
{
   return "<tr><td colspan=7 align=center>" + dtsTimeLabel + ": "
      + dtsStep("DecHour", "-", "opener.dtsMove('h', -1)") + " <b>" + dtsTwoDigits(date.getHours()) + "</b> "
      + dtsStep("IncHour", "+", "opener.dtsMove('h', 1)") + " : "
      + dtsStep("DecMinute", "-", "opener.dtsMove('m', -1)") + " <b>" + dtsTwoDigits(date.getMinutes()) + "</b> "
      + dtsStep("IncMinute", "+", "opener.dtsMove('m', 1)") + "</td></tr>";
}

function dtsStep(name, text, action)
{
   return "<a href='#' title='" + (dtsSteps[name] || "") + "' onclick=\"" + action + "; return false;\">" + text + "</a>";
}
