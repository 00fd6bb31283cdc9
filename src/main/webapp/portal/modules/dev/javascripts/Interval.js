// The interval fields of the property pages (the intruder detection page): an interval's seconds in a hidden field,
// shown as days, hours and minutes in the fields named after it with "Days", "Hours" and "Minutes".
function unpackInterval(name)        // the hidden field name's seconds into its days, hours and minutes fields
{
   var form = document.forms[0], s = parseInt(form.elements[name].value, 10);
   if (isNaN(s)) s = 0;
   form.elements[name + "Days"].value = Math.floor(s / 86400);
   form.elements[name + "Hours"].value = Math.floor(s % 86400 / 3600);
   form.elements[name + "Minutes"].value = Math.floor(s % 3600 / 60);
}
function packInterval(field, days, hours, minutes)   // the days, hours and minutes fields as seconds into field
{
   var n = function(f) { var v = parseInt(f.value, 10); return isNaN(v) ? 0 : v; };
   field.value = ((n(days) * 24 + n(hours)) * 60 + n(minutes)) * 60;
}
