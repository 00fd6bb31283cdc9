<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:l="urn:labels" exclude-result-prefixes="l">
<xsl:output method="html"/>
<!-- the headings of the attribute keys (DirectoryScheme); a key not listed shows as it is -->
<l:labels>
<l:label key="GIVENNAME">First name</l:label><l:label key="INITIALS">Initials</l:label><l:label key="LASTNAME">Last name</l:label>
<l:label key="PREFERREDNAME">Preferred name</l:label><l:label key="TELEPHONENUMBER">Telephone</l:label>
<l:label key="OTHERPHONENUMBER">Other telephone</l:label><l:label key="MOBILE">Mobile</l:label><l:label key="TITLE">Title</l:label>
<l:label key="DEPARTMENT">Department</l:label><l:label key="ORGCHARTPARENTDN">Manager</l:label>
<l:label key="ORGCHARTISPARENT">Is a manager</l:label><l:label key="ASSISTANT">Assistant</l:label><l:label key="MAILSTOP">Mail stop</l:label>
<l:label key="STREET">Street</l:label><l:label key="CITY">City</l:label><l:label key="ST">State</l:label>
<l:label key="POSTALCODE">Postal code</l:label><l:label key="CO">Country</l:label><l:label key="CN">User ID</l:label>
<l:label key="USERNAME">User name</l:label><l:label key="INSTANTMESSAGID">Instant messaging ID</l:label><l:label key="EMAIL">E-mail</l:label>
<l:label key="LABELEDURI">Web page</l:label><l:label key="PHOTO">Photo</l:label><l:label key="USERPASSWORD">Password</l:label>
</l:labels>
<xsl:variable name="labels" select="document('')/*/l:labels/l:label"/>
<xsl:template match="/">
<html><head><title>White pages</title></head><body>
<table border="1">
<xsl:for-each select="//attribute">
<xsl:variable name="key" select="name"/>
<tr><th><xsl:choose><xsl:when test="$labels[@key=$key]"><xsl:value-of select="$labels[@key=$key]"/></xsl:when><xsl:otherwise><xsl:value-of select="name"/></xsl:otherwise></xsl:choose></th><td><xsl:value-of select="value"/></td></tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
