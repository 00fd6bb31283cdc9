<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<xsl:template match="/">
<html><head><title>White pages</title></head><body>
<p><xsl:value-of select="//error"/></p>
</body></html>
</xsl:template>
</xsl:stylesheet>
