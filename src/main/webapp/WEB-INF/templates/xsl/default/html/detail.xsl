<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/">
<html><head><title>White pages</title></head><body>
<table border="1">
<xsl:for-each select="//attribute">
<tr><th><xsl:value-of select="name"/></th><td><xsl:value-of select="value"/></td></tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
