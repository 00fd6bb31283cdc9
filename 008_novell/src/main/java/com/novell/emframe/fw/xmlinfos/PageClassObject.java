package com.novell.emframe.fw.xmlinfos;

/**
  This class represents an eMFrame Page and has the following
  characteristics:

  A data structure representing the page.

<CODE><PRE>
&lt;page &gt;
	&lt;name&gt;TestPage&lt;/name&gt;
	&lt;descr&gt;This Page is used to demonstrate ...&lt;/descr&gt;
	&lt;page-definition merge-template="MergePage.html"&gt;
			&lt;page-definition-classpath&gt;org.demo.Page&lt;/page-definition-classpath&gt;
	&lt;/page-definition&gt;
	&lt;role-list role-list="testrole"/&gt;
&lt;/page&gt;
</PRE></CODE>
*/

public class PageClassObject extends TaskClassObject
{
	public PageClassObject()
	{
	}
}
