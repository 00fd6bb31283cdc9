/*
 * Field handler for a JPEG photo attribute built on FileUploadHandler. Reading never shows the
 * binary value: it only writes a marker. Writing goes through the upload handler after the
 * inherited value component is cleared.
 */
package com.novell.emframe.fw;

import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eDirAccessServiceException;

/**
 * Data handler of the JPEG photo field (JpegPhotoUiHandler names it by id as the attribute's custom handler): a photo
 * is shown as the value "true" (the page loads the picture itself through fw.EdasJpegDownload); it is stored as
 * FileUploadHandler stores a file (the uploaded file, "DELETE", or else the photo the object has).
 */
public class JpegPhotoHandler extends FileUploadHandler {
    public JpegPhotoHandler() {
    }

    protected void valueComponentToXml(ValueComponent vc, StringBuffer resultValue,
            String attrName, Syntax syntax) throws eDirAccessServiceException {
        // Every value component gives the same fixed element; vc, attrName and syntax are not
        // read.
        resultValue.append("<value>true</value>");
    }

    /** The photo kept is this object's: none when it has none. */
    public void setString(Object target, String attributeName, String value,
            MContext context) throws eDirAccessServiceException {
        // Cleared before delegating, so super.setString never sees a value component left on this
        // handler by an earlier call.
        vc = null;
        super.setString(target, attributeName, value, context);
    }
}
