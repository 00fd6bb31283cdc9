package com.novell.service.licensing;

/**
 * Replacement for outside code (the file server's client library) used by the installer: publisher, product and version
 * that name a licensed product.
 */
public class ProductInfo {

    public String fVendor;
    public String fProduct;
    public String fVersion;

    public ProductInfo(String vendor, String product, String version) {
        fVendor = vendor;
        fProduct = product;
        fVersion = version;
    }
}
