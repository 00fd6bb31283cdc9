/*
 * Mutable holder for three strings: a category display name, a category FDN and a collection FDN.
 * The no-argument constructor sets all three to empty strings, so its getters return "" rather
 * than null. The three-argument constructor and the setters store whatever they are given,
 * including null.
 */
package com.novell.emframe.fw;

public class UnassignedCategoriesClass
{
    private String categoryDisplayName;
    private String categoryFDN;
    private String collectionFDN;

    public UnassignedCategoriesClass()
    {
        this.categoryDisplayName = "";
        this.categoryFDN = "";
        this.collectionFDN = "";
    }

    public UnassignedCategoriesClass(String categoryDisplayName, String categoryFDN, String collectionFDN)
    {
        this.categoryDisplayName = categoryDisplayName;
        this.categoryFDN = categoryFDN;
        this.collectionFDN = collectionFDN;
    }

    public String getCategoryDisplayName()
    {
        return categoryDisplayName;
    }

    public void setCategoryDisplayName(String categoryDisplayName)
    {
        this.categoryDisplayName = categoryDisplayName;
    }

    public String getCategoryFDN()
    {
        return categoryFDN;
    }

    public void setCategoryFDN(String categoryFDN)
    {
        this.categoryFDN = categoryFDN;
    }

    public String getCollectionFDN()
    {
        return collectionFDN;
    }

    public void setCollectionFDN(String collectionFDN)
    {
        this.collectionFDN = collectionFDN;
    }
}
