// The advanced selection window's functions (fw/AdvSel.jsp loads this file into its frameset; the page defines the
// strings, m_typeIds, m_auxTypeIds, m_attribs, m_displayOps, m_uniOps, m_attribOps, m_attribVals and the input
// parameters). The criterion is one group of conditions (attribute, operator, value, joined by and/or), shown in
// the CritFrame frame (fw/AdvSelCriterion.jsp) and built into the criterion XML that returnCriterion hands back.

function Criterion()
{
   this.auxTypes = m_auxTypeIds;
   this.rows = new Array();                  // each {attrib, op, value, lop}
   this.setAuxTypes = function(auxTypes) { this.auxTypes = auxTypes; };
}

function newRow()
{
   return {attrib: m_attribs.length > 0 ? m_attribs[0] : "", op: "", value: "", lop: "and"};
}

// the initial criterion (AS.InitialCriterion) read into rows, else one empty row
function setupInitialCriterion()
{
   criterion = new Criterion();
   if (initialCriterionParm.length > 0)
   {
      try
      {
         var doc = new DOMParser().parseFromString(initialCriterionParm, "text/xml");
         var rows = doc.getElementsByTagName(XML_ROW);
         var text = function(e, tag) { var t = e.getElementsByTagName(tag)[0]; return t ? t.textContent : ""; };
         for (var i = 0; i < rows.length; i++)
            criterion.rows.push({attrib: text(rows[i], XML_ATTRIB), op: text(rows[i], XML_OP),
                                 value: text(rows[i], XML_VALUE), lop: text(rows[i], XML_ROWLOP) || "and"});
      }
      catch (e) {}
   }
   if (criterion.rows.length == 0) criterion.rows.push(newRow());
}

function getOps(attrib)                      // the operators of an attribute, else the default ones
{
   return m_attribOps[attrib] || m_attribOps[DEFAULT_OPS] || new Array();
}

function options(ids, names, selected)
{
   var h = "";
   for (var i = 0; i < ids.length; i++)
      h += '<option value="' + toTag(ids[i]) + '"' + (ids[i] == selected ? " selected" : "") + '>'
         + toTag(names ? (names[ids[i]] || ids[i]) : ids[i]) + '</option>';
   return h;
}

// writes the rows into the criterion frame
function displayCriterion()
{
   var rows = criterion.rows, w = Math.max(iWidth, 80);
   var h = '<html><head><style>body,td,select,input{font-family:Trebuchet MS,Arial;font-size:12px}</style></head>'
         + '<body bgcolor="#FFFFFF"><form name="CritForm" onSubmit="return false"><table cellspacing=2 cellpadding=0>';
   for (var i = 0; i < rows.length; i++)
   {
      var ops = getOps(rows[i].attrib);
      if (rows[i].op == "" || ops.indexOf(rows[i].op) < 0) rows[i].op = ops.length > 0 ? ops[0] : "";
      var unary = m_uniOps[rows[i].op] == true;
      h += '<tr><td><select name="attrib' + i + '" title="' + toTag(ATTRIBUTE_LIST_TITLE) + '" style="width:'
         + (aPercent * 3) + 'px" onChange="top.readRows(); top.displayCriterion()">' + options(m_attribs, null, rows[i].attrib)
         + '</select></td><td><select name="op' + i + '" title="' + toTag(OP_LIST_TITLE) + '" style="width:'
         + (oPercent * 4) + 'px" onChange="top.readRows(); top.displayCriterion()">'
         + options(ops, m_displayOps, rows[i].op) + '</select></td><td>';
      if (unary) h += '&nbsp;';
      else if (m_attribVals[rows[i].attrib])
         h += '<select name="value' + i + '" title="' + toTag(VALUE_LIST_TITLE) + '">'
            + options(m_attribVals[rows[i].attrib], null, rows[i].value) + '</select>';
      else h += '<input type=text name="value' + i + '" value="' + toTag(rows[i].value) + '" style="width:' + w + 'px">';
      h += '</td><td><a href="#" onClick="top.readRows(); top.removeRow(' + i + '); return false"><img src="'
         + NPS_MODULES_URL + '/dev/images/' + MINUS_BUTTON + '" alt="' + toTag(REMOVE_ROW) + '" title="'
         + toTag(REMOVE_ROW) + '" border=0></a></td></tr>';
      if (i < rows.length - 1)
         h += '<tr><td colspan=4><select name="lop' + i + '">' + '<option value="and"' + (rows[i].lop == "or" ? "" : " selected")
            + '>' + toTag(LOP_AND) + '</option><option value="or"' + (rows[i].lop == "or" ? " selected" : "") + '>'
            + toTag(LOP_OR) + '</option></select></td></tr>';
   }
   h += '<tr><td colspan=4><a href="#" onClick="top.readRows(); top.addRow(); return false"><img src="' + NPS_MODULES_URL
      + '/dev/images/' + PLUS_BUTTON + '" alt="' + toTag(ADD_ROW) + '" title="' + toTag(ADD_ROW) + '" border=0> '
      + toTag(ADD_ROW) + '</a></td></tr></table></form></body></html>';
   var d = CritFrame.document;
   d.open();
   d.write(h);
   d.close();
}

// takes what the criterion frame shows back into the rows
function readRows()
{
   var f = CritFrame.document.CritForm;
   if (!f) return;
   for (var i = 0; i < criterion.rows.length; i++)
   {
      var r = criterion.rows[i];
      if (f["attrib" + i]) r.attrib = f["attrib" + i].value;
      if (f["op" + i]) r.op = f["op" + i].value;
      r.value = f["value" + i] ? f["value" + i].value : "";
      if (f["lop" + i]) r.lop = f["lop" + i].value;
   }
}

function addRow()
{
   criterion.rows.push(newRow());
   displayCriterion();
}

function removeRow(i)
{
   criterion.rows.splice(i, 1);
   if (criterion.rows.length == 0) criterion.rows.push(newRow());
   displayCriterion();
}

function windowResize(n)
{
   iWidth = ((window.innerWidth || opener.window.asWidth) - 24 - 32) * vPercent / 100;
   if (criterion != null) { readRows(); displayCriterion(); }
}

// every row has an attribute, and a value unless its operator takes none
function isCriterionValid()
{
   readRows();
   for (var i = 0; i < criterion.rows.length; i++)
   {
      var r = criterion.rows[i];
      if (r.attrib == "" || (!m_uniOps[r.op] && r.value == "")) return false;
   }
   return criterion.rows.length > 0;
}

function tag(name, value)
{
   return "<" + name + ">" + xmlEncode(value) + "</" + name + ">";
}

function buildCriterion()
{
   var types = "", aux = "", rows = "";
   for (var i = 0; i < m_typeIds.length; i++) types += tag(XML_ID, m_typeIds[i]);
   for (var j = 0; j < criterion.auxTypes.length; j++) aux += tag(XML_ID, criterion.auxTypes[j]);
   for (var k = 0; k < criterion.rows.length; k++)
   {
      var r = criterion.rows[k];
      rows += "<" + XML_ROW + ">" + tag(XML_ATTRIB, r.attrib) + tag(XML_OP, r.op) + tag(XML_VALUE, r.value)
            + tag(XML_ROWLOP, k < criterion.rows.length - 1 ? r.lop : "") + "</" + XML_ROW + ">";
   }
   return "<" + XML_SELCRIT + ">" + "<" + XML_TYPES + ">" + types + "</" + XML_TYPES + ">"
        + (aux ? "<" + XML_AUXTYPES + ">" + aux + "</" + XML_AUXTYPES + ">" : "")
        + "<" + XML_GROUP + ">" + tag(XML_GRPLOP, "") + rows + "</" + XML_GROUP + ">"
        + "</" + XML_SELCRIT + ">";
}
