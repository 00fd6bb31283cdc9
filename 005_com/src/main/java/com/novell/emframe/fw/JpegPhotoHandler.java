package com.novell.emframe.fw;

import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.emframe.dev.DataHandlerHelper;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eDirAccessServiceException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Element;

/**
 * Data handler of the JPEG photo field (JpegPhotoUiHandler names it by id as the attribute's custom handler): a photo
 * is shown as the value "true" (the page loads the picture itself through fw.EdasJpegDownload); a value naming the
 * field's file box (fileParam) stores the file uploaded into the webapp's tempFiles folder, "DELETE" removes the
 * photo, and anything else keeps the photo the object has.
 */
public class JpegPhotoHandler extends DataHandlerHelper {
    /** The first value of the attribute when setString was called last: kept when no file is uploaded. */
    ValueComponent vc = null;

    public JpegPhotoHandler() {
    }

    protected void valueComponentToXml(ValueComponent vc, StringBuffer resultValue,
            String attrName, Syntax syntax) throws eDirAccessServiceException {
        resultValue.append("<value>true</value>");
    }

    public void setString(Object target, String attributeName, String value,
            MContext context) throws eDirAccessServiceException {
        vc = null;
        if (target instanceof NSObject) {
            ObjectAttribute attribute = ((NSObject) target).getAttribute(attributeName);
            if (attribute != null) {
                Enumeration myenum = attribute.getValueComponents();
                if (myenum.hasMoreElements()) {
                    vc = (ValueComponent) myenum.nextElement();
                }
            }
        }
        super.setString(target, attributeName, value, context);
    }

    protected ValueComponent xmlToValueComponent(AttributeDefinition attributeDefinition,
            Element xml, MContext context) throws ComponentCreationException,
            IncompatibleComponentException, eDirAccessServiceException {
        String paramName = xml.getAttributeValue("fileParam");
        HttpServletRequest req = context.getRequest();
        String fileName = paramName == null ? null : req.getParameter(paramName);

        if ((fileName != null) && (fileName.length() != 0)) {
            try {
                // only plain file names inside the temp folder are accepted
                if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 || fileName.equals("..")) {
                    throw new IOException("Invalid file name");
                }
                InputStream in = new BufferedInputStream(new FileInputStream(context.getWebappHome() + "/tempFiles/" + fileName));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                FwUtils.copyData(in, out);
                return NDSSyntax.SYN_OCTET_STRING.createValueComponent(out.toByteArray());
            } catch (IOException e) {
                throw new eDirAccessServiceException(e);
            }
        }
        if (xml.getText().equals("DELETE")) {
            return null;
        }
        return vc;
    }
}
