<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/">
<html><head><title>White pages</title></head><body>
<table border="1">
<tr><th>Name</th><th>Telephone</th></tr>
<xsl:for-each select="//list/object">
<tr><td><a href="?Action=Detail.get&amp;Object.uid=USER&amp;Directory.uid={uid}&amp;User.dn={dn}"><xsl:value-of select="attribute[name='GIVENNAME']/value"/><xsl:text> </xsl:text><xsl:value-of select="attribute[name='LASTNAME']/value"/></a></td>
<td><xsl:value-of select="attribute[name='TELEPHONENUMBER']/value"/></td></tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
