/*
 * Holds one directory's search settings: base, scope (subtree by default), filter and requested
 * attributes, plus an LDAPSearchConstraints from ConstraintsFactory that carries batch size,
 * referrals, maximum results and server time limit. Every getter and setter for those four creates
 * that object on first use, so they can be called in any order. setLDAPSearchConstraints replaces
 * it, and setting null makes the next access create a new one from the factory. toXML writes all
 * settings into one element.
 */
package com.novell.eguide.ldap;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPSearchConstraints;

public class SearchConstraints extends Constraints
{
    private String searchbase = null;
    private int searchscope = LDAPConnection.SCOPE_SUB;
    private String filter = null;
    private String[] attrs = null;
    private LDAPSearchConstraints cons = null;

    public String[] getAttributes()
    {
        return this.attrs;
    }

    /**
     * Joins the attribute names with commas for toXML; returns an empty string when no attributes
     * are set.
     */
    private String getAttributesString()
    {
        if(attrs != null)
        {
            return Util.getStringFromArray(attrs,",");
        }
        return "";
    }

    public void setAttributes(String[] attrs)
    {
        this.attrs = attrs;
    }

    public String getSearchBase()
    {
        return this.searchbase;
    }

    public void setSearchBase(String searchbase)
    {
        this.searchbase = searchbase;
    }

    public int getSearchScope()
    {
        return this.searchscope;
    }

    public void setSearchScope(int searchscope)
    {
        this.searchscope = searchscope;
    }

    public String getFilter()
    {
        return this.filter;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }

    public int getBatchSize()
    {
        if(cons == null)
        {
            // Called only to fill cons; the returned value is not needed here.
            getLDAPSearchConstraints();
        }
        return cons.getBatchSize();
    }

    public void setBatchSize(int batchSize)
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        cons.setBatchSize(batchSize);
    }

    public void setReferrals(boolean on)
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        cons.setReferrals(on);
    }

    public void setServerTimeLimit(int millisecs)
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        cons.setServerTimeLimit(millisecs);
    }

    public int getMaxResults()
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        return cons.getMaxResults();
    }

    public boolean getReferrals()
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        return cons.getReferrals();
    }

    public int getServerTimeLimit()
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        return cons.getServerTimeLimit();
    }

    public void setMaxResults(int maxResults)
    {
        if(cons == null)
        {
            getLDAPSearchConstraints();
        }
        cons.setMaxResults(maxResults);
    }

    /**
     * Creates the constraints once from the factory and then returns the same object, so changes
     * made through it are seen by the getters here.
     */
    public LDAPSearchConstraints getLDAPSearchConstraints()
    {
        if(cons == null)
        {
            cons = ConstraintsFactory.getLDAPSearchConstraints();
        }
        return this.cons;
    }

    public void setLDAPSearchConstraints(LDAPSearchConstraints cons)
    {
        this.cons = cons;
    }

    public String toXML()
    {
        StringBuffer xml = new StringBuffer();
        xml.append("<search-constraints>").append(Util.nl);
        xml.append("<searchbase>").append(getSearchBase()).append("</searchbase>").append(Util.nl);
        xml.append("<searchscope>").append(getSearchScope()).append("</searchscope>").append(Util.nl);
        // Writes an empty line between the scope and the attributes.
        xml.append(Util.nl);
        xml.append("<attrs>").append(getAttributesString()).append("</attrs>").append(Util.nl);
        // The getters used here create the LDAPSearchConstraints if it is still missing, so
        // rendering XML can have that side effect.
        xml.append("<batchsize>").append(getBatchSize()).append("</batchsize>").append(Util.nl);
        xml.append("<referrals>").append(getReferrals()).append("</referrals>").append(Util.nl);
        xml.append("<maxresults>").append(getMaxResults()).append("</maxresults>").append(Util.nl);
        xml.append("<timelimit>").append(getServerTimeLimit()).append("</timelimit>").append(Util.nl);
        xml.append("</search-constraints>").append(Util.nl);
        return xml.toString();
    }

}
