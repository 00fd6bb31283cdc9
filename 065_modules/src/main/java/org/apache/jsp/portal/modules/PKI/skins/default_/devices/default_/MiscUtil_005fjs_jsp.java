/*
 * Writes a whole SCRIPT element of browser helpers; nothing from the request or conduit goes into
 * it, so every including page gets identical text. The layout helpers all find their element
 * through getElementByName, which tries the id first and then the first element with that name.
 * When the element is missing they do nothing, or return null or 0. validateCertificate builds on
 * showHideDiv and on a hidden iframe that it creates the first time and reuses afterwards.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/MiscUtil_js.jsp, the script helpers of the PKI pages that include it: unpack (the framework's
 * "P:a:bP" lists, as eMFrameUtils.unpack), hasString (a value that is not empty), element lookup by name or id, the checked radio button of a form,
 * the layout of DIVs (show/hide, position, size, slide), the activity box (hidden until used) and the certificate pages'
 * validation (the page's ValidateCertificateForm sent into a hidden frame, whose answer, PKI/ValidateCertRPC.jsp, calls
 * the page's handleValidationResults).
 */
public final class MiscUtil_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // unpack strips the leading P: and the trailing P, splits on colons, then turns each + into a
    // space before URI-decoding each piece, so "P:a:b+c%3AdP" gives ["a", "b c:d"]. Replacing +
    // first lets an encoded %2B survive as a real plus. null, the empty string and PP give an
    // empty array, and a string without that wrapper comes back alone in a one-element array.
    // getCheckedRadioButton handles a lone button, which has no length, as well as a group, and
    // returns null when the form, the field or any checked button is missing.
    out.write("<SCRIPT language=\"JavaScript\">\n"
      + "function unpack(s)\n{\n\tif (s == null || s == 'PP' || s.length == 0) return new Array();\n"
      + "\tif (s.indexOf('P:') != 0 || s.charAt(s.length - 1) != 'P') return new Array(s);\n"
      + "\tvar a = s.substring(2, s.length - 1).split(':');\n"
      + "\tfor (var i = 0; i < a.length; i++) a[i] = decodeURIComponent(a[i].replace(/\\+/g, ' '));\n\treturn a;\n}\n"
      + "function hasString(sValue)\n{\n\treturn( (null != sValue) && (0 < String( sValue ).length) );\n}\n"
      + "function getElementByName(name)\n{\n\tvar e = document.getElementById(name);\n"
      + "\tif (e == null && document.getElementsByName(name).length > 0) e = document.getElementsByName(name)[0];\n\treturn e;\n}\n"
      + "function isObjectDefined(o)\n{\n\treturn typeof(o) != 'undefined' && o != null;\n}\n"
      + "function getCheckedRadioButton(formName, name)\n{\n\tvar radio = document.forms[formName] == null ? null : document.forms[formName][name];\n"
      + "\tif (radio == null) return null;\n\tif (radio.length == null) return radio.checked ? radio : null;\n"
      + "\tfor (var i = 0; i < radio.length; i++) if (radio[i].checked) return radio[i];\n\treturn null;\n}\n"
      + "function showHideDiv(id, show)\n{\n\tvar e = getElementByName(id);\n\tif (e != null) e.style.visibility = show ? 'visible' : 'hidden';\n}\n"
      + "function getDivPosition(id)\n{\n\tvar e = getElementByName(id);\n\tif (e == null) return null;\n"
      + "\tvar p = new Object();\n\tp.x = e.offsetLeft;\n\tp.y = e.offsetTop;\n\treturn p;\n}\n"
      + "function setDivPosition(id, x, y)\n{\n\tvar e = getElementByName(id);\n"
      + "\tif (e != null) { e.style.position = 'absolute'; e.style.left = x + 'px'; e.style.top = y + 'px'; }\n}\n"
      + "function getDivHeight(id)\n{\n\tvar e = getElementByName(id);\n\treturn e == null ? 0 : e.offsetHeight;\n}\n"
      + "function getDivWidth(id)\n{\n\tvar e = getElementByName(id);\n\treturn e == null ? 0 : e.offsetWidth;\n}\n"
      + "function setDivWidth(id, width)\n{\n\tvar e = getElementByName(id);\n\tif (e != null) e.style.width = width + 'px';\n}\n"
      + "function slideDiv(id, y, step)\n{\n\tvar e = getElementByName(id);\n\tif (e != null) e.style.top = y + 'px';\n}\n"
      + "function initializeActivityBox(id)\n{\n\tshowHideDiv(id, false);\n}\n"
      + "function validateCertificate()\n{\n\tvar f = document.forms['ValidateCertificateForm'];\n\tif (f == null) return;\n"
      + "\tvar frame = document.getElementById('ValidateCertFrame');\n"
      + "\tif (frame == null) { frame = document.createElement('IFRAME'); frame.id = frame.name = 'ValidateCertFrame';\n"
      + "\t\tframe.style.display = 'none'; document.body.appendChild(frame); }\n"
      + "\tshowHideDiv('ValidateCertActivityBox', true);\n\tf.target = 'ValidateCertFrame';\n\tf.submit();\n}\n"
      + "</SCRIPT>\n");
  }
}
