/*
 * Serializes a ModuleClassObject and its roles, tasks and books into an install XML document held
 * as a list of text lines. getXLMFormattedData wraps the output of the per-section builders in an
 * install element, in the order module, roles, tasks, books. getString joins those lines into one
 * string, while writeFile and writeTempFile print them one per line to a file. Each builder walks
 * the object's children by count and index, writes an element only when its value is non-empty,
 * and returns a String array copied out of a Vector. No state is kept between calls, so the
 * methods may be called in any order.
 */
package com.novell.emframe.fw.xmlinfos;

import com.novell.rbs.RBSRights;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds no instance fields, so one instance can be reused for any number of modules.
 */
public class XMLFileWriter {
	
	/**
	 * Appended after every single-line leaf element; line breaks in written files come from
	 * println, not from this constant.
	 */
	public static final String NEW_LINE = "";
	
	/**
	 * Joins the lines from getXLMFormattedData with no separator between them, so the result has
	 * no line breaks of its own, unlike the files written below.
	 */
	public String getString( ModuleClassObject mc ) {
		StringBuffer str = new StringBuffer();
		Vector xmlData = getXLMFormattedData( mc );
		for( int i = 0; i < xmlData.size(); i++ ) {
			str.append( (String) xmlData.elementAt( i ));
		}
		return str.toString();
	}
	
	/**
	 * All lines are built before the file is touched, so an exception from the builders leaves any
	 * existing file as it was. Returns true whenever it completes; failures surface as IOException
	 * instead.
	 */
	public boolean writeFile( String filename, ModuleClassObject mc ) throws IOException {
		PrintWriter writer = null;
		Vector vect = getXLMFormattedData( mc );

		File file = new File( filename );
		// Removes any previous file so the new content starts from an empty file.
		if ( file.exists() ) {
			file.delete();
		}
		FileOutputStream f_out = null;
		DataOutputStream data_out = null;

		f_out = new FileOutputStream( file );
		data_out = new DataOutputStream( f_out );

		// Autoflush is on, so every println pushes its line through the buffer down to the stream;
		// that is why closing only data_out at the end still leaves every line in the file.
		writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(data_out)), true); 

		for( int i = 0; i < vect.size(); i++ ) {
			writer.println( (String) vect.elementAt( i ) );
		}
		
		// Closing the DataOutputStream also closes the FileOutputStream beneath it.
		data_out.close();
		return true;
	}
	
	/**
	 * Produces the same output as writeFile, but writes to a File the caller supplies and does not
	 * delete it first; opening the stream replaces its previous content.
	 */
	public void writeTempFile( File file, ModuleClassObject mc ) throws IOException {
		PrintWriter writer = null;
		Vector vect = getXLMFormattedData( mc );

		FileOutputStream f_out = null;
		DataOutputStream data_out = null;

		f_out = new FileOutputStream( file );
		data_out = new DataOutputStream( f_out );
	
		writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(data_out)), true); 
		
		for( int i = 0; i < vect.size(); i++ ) {
			writer.println( (String) vect.elementAt( i ) );
		}
		
		data_out.close();
	}
	
	/**
	 * Returns the whole document as a Vector of lines, one element per tag line, starting with
	 * <install> and ending with </install>.
	 */
	public Vector getXLMFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		vect.addElement( "<install>");

		// add module
		String[] test = getModuleXMLFormattedData( mc );
		for( int i = 0; i < test.length; i++ ) {
			vect.addElement( test[ i ] );
		}
		
		// add roles
		test = getRoleXMLFormattedData( mc );
		for( int i = 0; i < test.length; i++ ) {
			vect.addElement( test[ i ] );
		}
		
		// add task
		test = getTaskXMLFormattedData( mc );
		for( int i = 0; i < test.length; i++ ) {
			vect.addElement( test[ i ] );
		}
		
		// add book
		test = getBookXMLFormattedData( mc );
		for( int i = 0; i < test.length; i++ ) {
			vect.addElement( test[ i ] );
		}

		vect.addElement( "</install>");
		return vect;
	}

	/** Returns array of elements for module
	*/
	public String[] getModuleXMLFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		vect.addElement( "    <module>");
		if ( mc.getModuleName().length() > 0 )
			vect.addElement("        <id>"+mc.getModuleName()+"</id>" + NEW_LINE);
		if ( mc.getVersion().length() > 0 )
			vect.addElement("        <version>"+mc.getVersion() + "</version>" + NEW_LINE);
		if ( mc.getResourceBundle().length() > 0 )
			vect.addElement("        <resource-properties-file>"+mc.getResourceBundle() +
			"</resource-properties-file>" + NEW_LINE);
		if ( mc.getDescData().length() > 0 )
			vect.addElement("        <description>"+mc.getDescData() + "</description>" + NEW_LINE);
		vect.addElement("    </module>");

		String[] elements = new String[ vect.size() ];
		vect.copyInto( elements );
		return elements;
	}
	
	/** Returns array of elements for task
	*/
	public String[] getTaskXMLFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		for( int i = 0; i < mc.getTaskCount(); i++ ) {
			TaskClassObject task = mc.getTask( i );
			// The type is read once into str and reused for the opening tag, the url or class-name
			// choice and the closing tag, so the tag pair always matches.
			String str = task.getType();
			if ( str.equals( "urlTask" ))
				vect.addElement( "    <url-task>");
			else
				vect.addElement( "    <task>");
			if ( task.getName().length() > 0 ) 
				vect.addElement("        <id>"+task.getName()+"</id>" + NEW_LINE);
			if ( task.getVersion().length() > 0 )
				vect.addElement("        <version>"+task.getVersion()+"</version>" + NEW_LINE);
			if ( task.getRequiredVersion().length() > 0 )
				vect.addElement("        <required-version>"+task.getRequiredVersion()+"</required-version>" + NEW_LINE);
			if ( task.getExpiredVersion().length() > 0 )
				vect.addElement("        <expired-version>"+task.getExpiredVersion()+"</expired-version>" + NEW_LINE);
			if ( task.getType().length() > 0 )
				vect.addElement("        <type>"+task.getType()+"</type>" + NEW_LINE);
			// For a url task the class path is written as a url with a url: prefix, so a class
			// path of /portal/x becomes <url>url:/portal/x</url>; other tasks write it as
			// class-name.
			if ( str.equals( "urlTask" ) ) {
				if ( task.getClassPath().length() > 0 )
					vect.addElement("        <url>url:"+task.getClassPath()+"</url>" + NEW_LINE);				
			} else {
				if ( task.getClassPath().length() > 0 )
					vect.addElement("        <class-name>"+task.getClassPath()+"</class-name>" + NEW_LINE);
			}
			if ( task.getMergeTemplateName().length() > 0 )
				vect.addElement("        <merge-template>"+task.getMergeTemplateName()+"</merge-template>" + NEW_LINE);
			if ( task.getErrorTemplateName().length() > 0 )
				vect.addElement("        <error-template>"+task.getErrorTemplateName()+"</error-template>" + NEW_LINE);
			if ( task.getOrder().length() > 0 )
				vect.addElement("        <order>"+task.getOrder()+"</order>" + NEW_LINE);
			if ( task.getMiscData().length() > 0 ) { // key=value pairs separated by ';', e.g. foo=test;bar=true
				// StringTokenizer skips empty pieces, so foo=test;;bar=true yields two tokens,
				// foo=test and bar=true; the count is taken before iterating so the array is sized
				// exactly.
				StringTokenizer tokenizer = new StringTokenizer( task.getMiscData(), ";" );
				if ( tokenizer.countTokens() > 0 ) {
					int size = tokenizer.countTokens();
					String[] elements = new String[ size ];
					int j = 0;
					while( tokenizer.hasMoreTokens() ) {
						String token = tokenizer.nextToken();
						elements[ j ] = token;
						j++;
					}
					for( j = 0; j < elements.length; j++ ) {
						StringTokenizer equalTokens = new StringTokenizer( elements[ j ], "=" );
						// Only pieces that split into exactly two parts are written: foo=test
						// gives key foo and value test, while flag (one part) or a=b=c (three
						// parts) are dropped silently. Repeated equals signs count as one
						// delimiter, so a==b is kept as key a and value b.
						if ( equalTokens.countTokens() == 2 ) {
							String[] equalElements = new String[ 2 ];
							int k = 0;
							while ( equalTokens.hasMoreTokens() ) {
								String token = equalTokens.nextToken();
								equalElements[ k ] = token;
								k++;
							}
							vect.addElement("        <url-param>");
							vect.addElement("            <param-key>"+equalElements[ 0 ]+"</param-key>" + NEW_LINE);
							vect.addElement("            <param-value>"+equalElements[ 1 ]+"</param-value>" + NEW_LINE );
							vect.addElement("        </url-param>");
						}
					}
				}
			}
			if ( task.getDescData().length() > 0 )
				vect.addElement("        <description>"+task.getDescData()+"</description>" + NEW_LINE);
			if ( task.getDescKeyData().length() > 0 )
				vect.addElement("        <description-key>"+task.getDescKeyData()+
				"</description-key>" + NEW_LINE);
			if ( task.getResourceBundle().length() > 0 )
				vect.addElement("        <resource-properties-file>"+task.getResourceBundle()+
				"</resource-properties-file>" + NEW_LINE);	
			if ( task.getDisplayNameKey().length() > 0 )
				vect.addElement("        <display-name-key>"+task.getDisplayNameKey()+
				"</display-name-key>" + NEW_LINE);
			// rights assignments (list of RBSRights objects)
			RBSRights[] rights = task.getRights();
			// A null rights array writes nothing. Each entry becomes one rights-assignment holding
			// its protected attribute name and one privilege element per string from
			// convertLongToPrivilegeStrings; the privilege lines are skipped when that call
			// returns null.
			if ( rights != null ) {
				for( int j = 0; j < rights.length; j++ ) {
					vect.addElement("        <rights-assignment>");
					vect.addElement("            <attribute-name>"+
						rights[j].getProtectedAttrName()+"</attribute-name>" + NEW_LINE);
					String[] rightElements = rights[j].convertLongToPrivilegeStrings();
					if ( rightElements != null ) {
						for( int k = 0; k < rightElements.length; k++ ) {
							vect.addElement("            <privilege>"+rightElements[k]+
								"</privilege>" + NEW_LINE);
						}
					}
					vect.addElement("        </rights-assignment>");
				}
			}
			// role assignments (list of roles)
			String roleList[] = task.getRoleList();
			// A null role list writes no role-assignment lines; each role name becomes the text of
			// its own element, in array order.
			if ( roleList != null ) {
				for( int j = 0; j < roleList.length; j++ ) {
					vect.addElement("        <role-assignment>"+roleList[j]+"</role-assignment>" + NEW_LINE);
				}
			}
			if ( str.equals("urlTask"))
				vect.addElement( "    </url-task>");
			else
				vect.addElement( "    </task>");
		}

		// Copies the Vector into an exactly sized array; with no tasks the result is empty and
		// adds nothing between the install tags.
		String[] elements = new String[ vect.size() ];
		vect.copyInto( elements );
		return elements;
	}
	
	/** Returns array of elements for page
	<page>
		<id>Provisioning_UserExpense</id>
	</page>
	*/
	public String[] getPageXMLFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		for( int i = 0; i < mc.getPageCount(); i++ ) {
			PageClassObject page = mc.getPage( i );
			vect.addElement( "    <page>");
			if ( page.getName().length() > 0 )
				vect.addElement("        <id>"+page.getName()+"</id>" + NEW_LINE);
			vect.addElement("    </page>");
		}

		String[] elements = new String[ vect.size() ];
		vect.copyInto( elements );
		return elements;
	}
	
	/** Returns array of elements for role
	*/
	public String[] getRoleXMLFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		for( int i = 0; i < mc.getRoleCount(); i++ ) {
			RoleClassObject role = mc.getRole( i );
			vect.addElement( "    <role>");
			if ( role.getName().length() > 0 )
				vect.addElement("        <id>"+role.getName()+"</id>" + NEW_LINE);
			if ( role.getVersion().length() > 0 )
				vect.addElement("        <version>"+role.getVersion()+"</version>" + NEW_LINE);
			if ( role.getExpiredVersion().length() > 0 )
				vect.addElement("        <expired-version>"+role.getExpiredVersion()+"</expired-version>" + NEW_LINE);
			if ( role.getDisplayNameKey().length() > 0 )
				vect.addElement("        <display-name-key>"+role.getDisplayNameKey()+
					"</display-name-key>" + NEW_LINE);
			if ( role.getDescData().length() > 0 )
				vect.addElement("        <description>"+role.getDescData()+"</description>" + NEW_LINE);
			if ( role.getDescKeyData().length() > 0 )
				vect.addElement("        <description-key>"+role.getDescKeyData()+
					"</description-key>" + NEW_LINE);
			if ( role.getOrder().length() > 0 )
				vect.addElement("        <order>"+role.getOrder()+"</order>" + NEW_LINE);
			if ( role.getMiscData().length() > 0 ) { // key=value pairs separated by ';', e.g. foo=test;bar=true
				StringTokenizer tokenizer = new StringTokenizer( role.getMiscData(), ";" );
				if ( tokenizer.countTokens() > 0 ) {
					int size = tokenizer.countTokens();
					String[] elements = new String[ size ];
					int j = 0;
					while( tokenizer.hasMoreTokens() ) {
						String token = tokenizer.nextToken();
						elements[ j ] = token;
						j++;
					}
					for( j = 0; j < elements.length; j++ ) {
						StringTokenizer equalTokens = new StringTokenizer( elements[ j ], "=" );
						// Same exactly-two-parts rule as for tasks: a piece like flag or a=b=c
						// writes nothing.
						if ( equalTokens.countTokens() == 2 ) {
							String[] equalElements = new String[ 2 ];
							int k = 0;
							while ( equalTokens.hasMoreTokens() ) {
								String token = equalTokens.nextToken();
								equalElements[ k ] = token;
								k++;
							}
							vect.addElement("        <url-param>");
							vect.addElement("            <param-key>"+equalElements[ 0 ]+"</param-key>" + NEW_LINE);
							vect.addElement("            <param-value>"+equalElements[ 1 ]+"</param-value>" + NEW_LINE);
							vect.addElement("        </url-param>");
						}
					}
				}
			}
			if ( role.getResourceBundle().length() > 0 )
				vect.addElement("        <resource-properties-file>"+role.getResourceBundle()+
					"</resource-properties-file>" + NEW_LINE);
			vect.addElement("    </role>");
		}

		String[] elements = new String[ vect.size() ];
		vect.copyInto( elements );
		return elements;
	}
	
	/** Returns array of elements for book
	<book>
		<id>UserExpense</id>
		<version>1.0</version>
		<class-name>com.novell.objects.Example15</class-name>
		<description>User Accounts Portlet</description>
		<order>1</order>
		<object-type-name>User</object-type-name>
		<page-assignment>Samples</page-assignment>
		<role-assignment>Samples</role-assignment>
	</book>	
	*/
	public String[] getBookXMLFormattedData( ModuleClassObject mc ) {
		Vector vect = new Vector();
		for( int i = 0; i < mc.getBookCount(); i++ ) {
			BookClassObject book = mc.getBook( i );
			vect.addElement( "    <book>");
			if ( book.getName().length() > 0 )
				vect.addElement("        <id>"+book.getName()+"</id>" + NEW_LINE);
			if ( book.getVersion().length() > 0 )
				vect.addElement("        <version>"+book.getVersion()+"</version>" + NEW_LINE);
			if ( book.getClassPath().length() > 0 )
				vect.addElement("        <class-name>"+book.getClassPath()+"</class-name>" + NEW_LINE);
			if ( book.getMiscData().length() > 0 ) { // key=value pairs separated by ';', e.g. foo=test;bar=true
				StringTokenizer tokenizer = new StringTokenizer( book.getMiscData(), ";" );
				if ( tokenizer.countTokens() > 0 ) {
					int size = tokenizer.countTokens();
					String[] elements = new String[ size ];
					int j = 0;
					while( tokenizer.hasMoreTokens() ) {
						String token = tokenizer.nextToken();
						elements[ j ] = token;
						j++;
					}
					for( j = 0; j < elements.length; j++ ) {
						StringTokenizer equalTokens = new StringTokenizer( elements[ j ], "=" );
						// Same rule again: pieces with one or three parts are ignored.
						if ( equalTokens.countTokens() == 2 ) {
							String[] equalElements = new String[ 2 ];
							int k = 0;
							while ( equalTokens.hasMoreTokens() ) {
								String token = equalTokens.nextToken();
								equalElements[ k ] = token;
								k++;
							}
							vect.addElement("        <url-param>");
							vect.addElement("            <param-key>"+equalElements[ 0 ]+"</param-key>" + NEW_LINE);
							vect.addElement("            <param-value>"+equalElements[ 1 ]+"</param-value>" + NEW_LINE);
							vect.addElement("        </url-param>");
						}
					}
				}
			}			
			if ( book.getDescData().length() > 0 )
				vect.addElement("        <description>"+book.getDescData()+"</description>" + NEW_LINE);
			if ( book.getDescKeyData().length() > 0 )
				vect.addElement("        <description-key>"+book.getDescKeyData()+"</description-key>" + NEW_LINE);
			if ( book.getResourceBundle().length() > 0 )
				vect.addElement("        <resource-properties-file>"+book.getResourceBundle()+"</resource-properties-file>" + NEW_LINE);
			if ( book.getDisplayNameKey().length() > 0 )
				vect.addElement("        <display-name-key>"+book.getDisplayNameKey()+"</display-name-key>" + NEW_LINE);
			if ( book.getOrder().length() > 0 )
				vect.addElement("        <order>"+book.getOrder()+"</order>" + NEW_LINE);
			// getObjectClassType must return a non-null array, since its length is read directly;
			// an empty array writes no object-type-name lines.
			String[] objectType = book.getObjectClassType();
			if ( objectType.length > 0 ) {
				for( int j = 0; j < objectType.length; j++ )
					vect.addElement("        <object-type-name>"+objectType[j]+"</object-type-name>" + NEW_LINE);
			}
			String pages[] = book.getPageList();
			// Page and role lists may be null, in which case their assignment lines are left out;
			// entries are written in array order.
			if ( pages != null ) {
				for( int j = 0; j < pages.length; j++ ) {
					vect.addElement("        <page-assignment>"+pages[j]+"</page-assignment>" + NEW_LINE);
				}
			}
			String roleList[] = book.getRoleList();
			if ( roleList != null ) {
				for( int j = 0; j < roleList.length; j++ ) {
					vect.addElement("        <role-assignment>"+roleList[j]+"</role-assignment>" + NEW_LINE);
				}
			}
			vect.addElement("    </book>");
		}

		// The array keeps the order in which lines were added, which is the order they appear in
		// the written file.
		String[] elements = new String[ vect.size() ];
		vect.copyInto( elements );
		return elements;
	}	
}
