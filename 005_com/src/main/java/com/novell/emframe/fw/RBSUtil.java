package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.ldap.LDAPNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.ResultModifierFilterEntry;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.GlobalRegistry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;
import com.novell.emframe.fw.util.iManagerJDOMFactory;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSException;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Helper methods for reading and writing RBS book, role and page data.
 */
public class RBSUtil
{

    /**
     * Used in two ways: bare, as the FwAttr key holding a Boolean, and with the tree name
     * appended, as a per-tree auth attribute holding "true" or "false". setRBSInstalledGlobalFlag
     * builds the second form the same way, so the concatenation must stay identical in both
     * places.
     */
    private static final String FRAMEWORK_STARTUP_RBSINSTALLED = "Framework.Startup.RBSInstalled";


    /**
     * Methods to help get data from read.
     */
    public static void getAssignedObjectTypes( BookInfo bookInfo, HttpServletRequest req )
    {
        // Assigned objects
        String assignedObjectTypes = req.getParameter( "AssignedObjectTypesString" );
        // Fills the book's assigned object types from one ';'-separated parameter. StringTokenizer
        // drops empty tokens, so "A;;B" gives two entries, not three.
        StringTokenizer assignedTokenizer = new StringTokenizer(assignedObjectTypes, ";");
        String[] assignedTypes = null;

        // An empty parameter or one made only of separators has no tokens, so the array stays null
        // and null is stored on the book, not a zero-length array.
        if( assignedTokenizer.countTokens() > 0 )
        {
            int count = 0;
            assignedTypes = new String[ assignedTokenizer.countTokens() ];
            while( assignedTokenizer.hasMoreTokens() )
            {
                // Each token is URL-decoded with the request's own character encoding, so the page
                // must encode every value before joining with ';'. A raw ';' inside a value would
                // split it into two.
                assignedTypes[ count ] = eMFrameUtils.urlDecode(assignedTokenizer.nextToken(), req.getCharacterEncoding());
                count++;
            }
        }


        // Replaces whatever the book held before, including with null when nothing was sent.
        bookInfo.setAssignedObjectTypes( assignedTypes );

    }

    public static void getAssignedPages( BookInfo bookInfo, HttpServletRequest req )
    {
        // Assigned Pages
        String assignedPages = req.getParameter( "AssignedPagesString" );
        // Same parsing as getAssignedObjectTypes, applied to the assigned page ids; no tokens
        // leaves null.
        StringTokenizer assignedTokenizer = new StringTokenizer(assignedPages, ";");
        String[] assignedPageIds = null;

        if( assignedTokenizer.countTokens() > 0 )
        {
            int count = 0;
            assignedPageIds = new String[ assignedTokenizer.countTokens() ];
            while( assignedTokenizer.hasMoreTokens() )
            {
                assignedPageIds[ count ] = eMFrameUtils.urlDecode(assignedTokenizer.nextToken(), req.getCharacterEncoding());
                count++;
            }
        }

        // putAssignedPages also treats a one-element array holding "" as empty, but this parser
        // never produces that because empty tokens are skipped.
        bookInfo.setAssignedPages( assignedPageIds );
    }

    public static void getAssignedRoles( BookInfo bookInfo, HttpServletRequest req )
    {
        // Initialize Assigned Role Members
        String assignedRoleFullName = req.getParameter( "AssignedRoleFullName" );
        // The three role parameters are parallel lists: the n-th token of each describes the same
        // role.
        String assignedRoleShortName = req.getParameter( "AssignedRoleShortName" );
        String assignedRoleDescription = req.getParameter( "AssignedRoleDescription" );

        // Each list is tokenized on ';' separately, so an empty description, which the tokenizer
        // drops, puts the lists out of step.
        StringTokenizer fullNameTokenizer = new StringTokenizer( assignedRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer( assignedRoleShortName, ";" );
        StringTokenizer descriptionTokenizer = new StringTokenizer( assignedRoleDescription, ";" );


        BookRoleInfo[] bookRoleInfo = null;

        // All three counts must match and be non-zero, or no role is built at all. Example: short
        // names "a;b", full names "x;y", descriptions "d" give counts 2, 2, 1, so assigned roles
        // become null rather than two partly filled entries.
        if(
            (fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens())
            &&
            (fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens())
            &&
            (shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens())
            &&
            (shortNameTokenizer.countTokens() > 0)
        )
        {
            // init main array
            bookRoleInfo = new BookRoleInfo[ shortNameTokenizer.countTokens() ];

            // Initalize Array with valid tokens...

            int count = 0;
            // The short-name tokenizer drives the loop. The other two advance in lockstep, which
            // is safe only because the equal-count check above has passed.
            while( shortNameTokenizer.hasMoreTokens() )
            {
                bookRoleInfo[count] = new BookRoleInfo();
                bookRoleInfo[count].setShortName( eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(), req.getCharacterEncoding()) );
                bookRoleInfo[count].setFullName(  eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(), req.getCharacterEncoding()) );
                bookRoleInfo[count].setDescription( eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(), req.getCharacterEncoding()) );

                count++;
            }

        }

        // Null here means either that nothing was sent or that the three lists disagreed in
        // length; the caller cannot tell which.
        bookInfo.setAssignedRoles( bookRoleInfo );

    }

    public static void getAvailableObjectTypes( BookInfo bookInfo, HttpServletRequest req )
    {
        // Available Object Types
        String availableObjectTypes = req.getParameter( "AvailableObjectTypesString" );
        // Mirrors getAssignedObjectTypes for the available list; no tokens stores null.
        StringTokenizer availableTokenizer = new StringTokenizer( availableObjectTypes, ";" );
        String[] availableTypes = null;

        if( availableTokenizer.countTokens() > 0 )
        {
            int count = 0;
            availableTypes = new String[ availableTokenizer.countTokens() ];
            while( availableTokenizer.hasMoreTokens() )
            {
                availableTypes[count] = eMFrameUtils.urlDecode(availableTokenizer.nextToken(), req.getCharacterEncoding());
                count++;
            }
        }

        bookInfo.setAvailableObjectTypes( availableTypes );
    }

    public static void getAvailablePages( BookInfo bookInfo, HttpServletRequest req )
    {
        // Available Pages
        String availablePages = req.getParameter( "AvailablePagesString" );
        // Mirrors getAssignedPages for the available page ids.
        StringTokenizer availableTokenizer = new StringTokenizer(availablePages, ";");
        String[] availablePageIds = null;

        if( availableTokenizer.countTokens() > 0 )
        {
            int count = 0;
            availablePageIds = new String[ availableTokenizer.countTokens() ];
            while( availableTokenizer.hasMoreTokens() )
            {
                availablePageIds[ count ] = eMFrameUtils.urlDecode(availableTokenizer.nextToken(), req.getCharacterEncoding());
                count++;
            }
        }

        bookInfo.setAvailablePages( availablePageIds );
    }

    public static void getAvailableRoles( BookInfo bookInfo, HttpServletRequest req )
    {
        // Initialize Available Role Members
        String availableRoleFullName = req.getParameter( "AvailableRoleFullName" );
        String availableRoleShortName = req.getParameter( "AvailableRoleShortName" );
        String availableRoleDescription = req.getParameter( "AvailableRoleDescription" );

        // Same three-list parsing as getAssignedRoles, reading the Available* parameters.
        StringTokenizer fullNameTokenizer = new StringTokenizer( availableRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer( availableRoleShortName, ";" );
        StringTokenizer descriptionTokenizer = new StringTokenizer( availableRoleDescription, ";" );


        BookRoleInfo[] bookRoleInfo = null;

        // Unequal or zero counts leave the available roles null, dropping every role in the
        // request.
        if(
            (fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens())
            &&
            (fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens())
            &&
            (shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens())
            &&
            (shortNameTokenizer.countTokens() > 0)
        )
        {
            // init main array
            bookRoleInfo = new BookRoleInfo[ shortNameTokenizer.countTokens() ];

            // Initalize Array with valid tokens...

            int count = 0;
            while( shortNameTokenizer.hasMoreTokens() )
            {
                bookRoleInfo[count] = new BookRoleInfo();
                bookRoleInfo[count].setShortName( eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(), req.getCharacterEncoding()) );
                bookRoleInfo[count].setFullName(  eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(), req.getCharacterEncoding()) );
                bookRoleInfo[count].setDescription( eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(), req.getCharacterEncoding()) );

                count++;
            }

        }

        bookInfo.setAvailableRoles( bookRoleInfo );
    }


    public static String getDescriptionKeyFromParameters( String paramStr )
    {
        // Parses the ';'-separated parameter string with eMFrameUtils.parseParameters and returns
        // the description-key value, or null when that key is absent.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");

        return (String)parameters.get( "description-key" );
    }

    /**
     * This function retrieves the page description from the
     * plugin definition document.  If the page has no definition
     * or no description, the localized "no description" string
     * is returned.
     */
    public static String getPageDescription( String pageId, MContext context )
    {
        // The description comes from the plugin document registered for the page id; the localized
        // "no description" text is the fallback.
        String desc = null;

        // Get Definition
        Document doc = GlobalRegistry.getPluginDocument( pageId );
        // With no registered document there is nothing to read, so the fallback is used at once.
        if( doc == null )
        {
            desc = eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.NO_DESCRIPTION", context );
        }
        else
        {
            // Load page description.
            desc = doc.getRootElement().getChildTextTrim("description");
            // getChildTextTrim returns null when there is no description child and "" when it has
            // only whitespace; both give the fallback.
            if( desc == null || desc.length()==0 )
            {
                desc = eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.NO_DESCRIPTION", context );
            }
        }

        return desc;
    }


    public static String getResourceBundleFromParameters( String paramStr )
    {
        // Returns the resource-properties-file value from the ';'-separated parameters, or null
        // when absent.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");

        return (String)parameters.get( "resource-properties-file" );
    }

    public static String getTypeFromParameters( String paramStr )
    {
        // Returns the type value from the ';'-separated parameters, or null when absent.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");

        return (String)parameters.get( "type" );
    }


    public static void putAssignedObjectTypes( BookInfo bookInfo, Properties resultStrings )
    {
        // Writes a count key plus one indexed key per type. Example: {"User","Group"} gives
        // AssignedObjectType.Count=2, AssignedObjectType.Element.0=User and
        // AssignedObjectType.Element.1=Group.
        String[] assignedObjectTypes = bookInfo.getAssignedObjectTypes();

        // Add AssignedObjectTypes to result HashTable
        if(assignedObjectTypes == null)
        {
           // A count of zero is still written so readers of the result table always find the Count
           // key.
           resultStrings.put("AssignedObjectType.Count", Integer.toString( 0 ));
        }
        else
        {
          resultStrings.put("AssignedObjectType.Count", Integer.toString( assignedObjectTypes.length ));
          for( int i = 0; i < assignedObjectTypes.length; i++)
          {
              resultStrings.put("AssignedObjectType.Element." + i, assignedObjectTypes[ i ]);
          }
        }

    }

    /**
     * Page Refactorization support.  This method will put the assigned pages of
     * a book into the result properties, both as a flat list and grouped by
     * the chapter each page belongs to.
     */
    public static void putAssignedPages( BookInfo bookInfo, Properties resultStrings, MContext context )
    {
        // Writes each assigned page twice, once in the flat AssignedPage.* list and once under its
        // chapter in ChapterName.<n>* keys. Chapter numbers are given in order of first
        // appearance, from 0.
        String[] assignedPages = bookInfo.getAssignedPages();

        // The single-"" case covers a list that was built from an empty string; it reports zero
        // pages instead of one blank page.
        if( assignedPages == null || ( assignedPages.length==1 && "".equals(assignedPages[0]) ) )
        {
           resultStrings.put("AssignedPage.Count", Integer.toString( 0 ));
        }
        else
        {
            resultStrings.put("AssignedPage.Count", Integer.toString( assignedPages.length ));

            /*
             * The AssignedObjectChaptersHash maps each chapter name to a string holding
             * the chapter number followed by the comma separated ids of its pages.
             */
            Hashtable AssignedObjectChaptersHash = new Hashtable();
            // Next chapter number to hand out; after the loop it equals the number of distinct
            // chapter names and is stored as ChapterCount.
            int chapterCount = 0;  // used when creating the AssignedObjectChaptersHash table

            for( int i = 0; i < assignedPages.length; i++ )
            {


                // Display name falls back to the page id itself when no localized name is found.
                String pageDisplayName = getPageDisplayName( assignedPages[i], context );

                // The registry's chapter value, when present, is read as "bundle,key". Any other
                // shape leaves the localized unnamed-chapter text in use.
                String chapter = GlobalRegistry.getChapter( assignedPages[ i ] );

                // Used for the chapter name.
                String chapterName = eMFrameUtils.getLocalizedString( "FwResources", "UnNamedChapterDisplayName", context );


                if( chapter != null  )
                {
                    // Only exactly two comma-separated parts are accepted. Example:
                    // "MyRes,Chapter.Key" looks up Chapter.Key in bundle MyRes; a value with one
                    // or three parts keeps the unnamed-chapter name.
                    String[] keyBundle = chapter.split( "," );
                    if( keyBundle != null && keyBundle.length == 2 )
                    {
                        // Uses the locale overload, unlike the context overload used for the
                        // unnamed-chapter text.
                        chapterName = eMFrameUtils.getLocalizedString( keyBundle[0], keyBundle[1], context.getLocale() );

                        if( (chapterName == null) || (chapterName.length()==0) ) {
                            // When the bundle has no text for the key, the raw key is shown as the
                            // chapter name, so two chapters with the same key merge under one
                            // name.
                            chapterName = keyBundle[1];
                        }
                    }
                }


                /*
                 * If the chapter has already been seen, the page is appended to it;
                 * otherwise a new chapter is started with this page.
                 */
                if( AssignedObjectChaptersHash.containsKey(chapterName))
                {
                    // page exists in chapter, add key, but increment count
                    String pageId = (String)AssignedObjectChaptersHash.get(chapterName);

                    // The stored value is "chapterNumber,page,page,...", so the first field is the
                    // chapter number and the rest count the pages already placed in it.
                    String pages[] = pageId.split(",");
                    int pageCount = pages.length, chapNum;
                    // Subtracting the chapter-number field gives the next page slot. Example:
                    // stored "0,A" splits into 2 fields, so the new page goes in slot 1.
                    pageCount--;

                    try
                    {
                      // add chapter info
                      chapNum = (new Integer(pages[0])).intValue();
                      // Rewrites the same chapter name already stored when the chapter was first
                      // seen.
                      resultStrings.put("ChapterName." + chapNum, chapterName);

                      // add page values
                      resultStrings.put("ChapterName." + chapNum + "AssignedPage.Element." + pageCount,
                                    assignedPages[ i ]);
                      // The chapter keys join the number straight onto "AssignedPage" with no dot,
                      // e.g. ChapterName.0AssignedPage.TranslatedElement.1; readers must build the
                      // keys the same way.
                      resultStrings.put("ChapterName." + chapNum + "AssignedPage.TranslatedElement." + pageCount,
                               pageDisplayName);
                      resultStrings.put("ChapterName." + chapNum + "AssignedPage.Description." + pageCount,
                               getPageDescription( assignedPages[ i ], context ));

                      // update values
                      pageId = pageId + "," + assignedPages[ i ];
                      // Appending keeps the page count in the stored string correct for the next
                      // page of this chapter. Example: "0,A" becomes "0,A,C", so a third page
                      // lands in slot 2.
                      AssignedObjectChaptersHash.put(chapterName, pageId);

                      pageCount++;
                      // Slot plus one is the new page total; in the example above
                      // ChapterName.0PageCount goes from "1" to "2".
                      resultStrings.put("ChapterName." + chapNum + "PageCount", String.valueOf(pageCount));
                    }
                    catch( NumberFormatException nfe)
                    {
                        // ignore and continue.
                        D.log( nfe );
                    }
                }
                else
                {
                    // write new chapter to hash for 1 page
                    String pageId = chapterCount + "," + assignedPages[ i ];
                    // Starts the stored string for a new chapter. Example: the first chapter seen
                    // gets "0,A", the next distinct one "1,B".
                    AssignedObjectChaptersHash.put(chapterName, pageId );

                    // A new chapter always starts with exactly one page, in slot 0.
                    resultStrings.put("ChapterName." + chapterCount, chapterName);
                    resultStrings.put("ChapterName." + chapterCount + "PageCount", "1");
                    resultStrings.put("ChapterName." + chapterCount + "AssignedPage.Element.0",
                                          assignedPages[ i ]);
                    resultStrings.put("ChapterName." + chapterCount + "AssignedPage.TranslatedElement.0",
                                          pageDisplayName);
                    resultStrings.put("ChapterName." + chapterCount + "AssignedPage.Description.0",
                               getPageDescription( assignedPages[ i ], context ));

                    // Only new chapters advance the counter, so chapter numbers stay dense from 0
                    // to ChapterCount-1.
                    chapterCount++;
                }

                // add general page values
                resultStrings.put("AssignedPage.TranslatedElement." + i, pageDisplayName);
                resultStrings.put("AssignedPage.Element." + i, assignedPages[ i ]);
                // The flat list keeps the original order and index i, independent of chapter
                // grouping. getPageDescription runs again here, so each page's description is
                // computed twice.
                resultStrings.put("AssignedPage.Description." + i,
                                  getPageDescription( assignedPages[ i ], context ));
            }

            // Add the chapter count
            resultStrings.put("ChapterCount", String.valueOf( chapterCount) );

        }

    }

    public static void putAssignedRoles( BookInfo bookInfo, Properties resultStrings )
    {
        // Writes a count and three keys per role, e.g. AssignedRoles.0.ShortName,
        // AssignedRoles.0.FullName and AssignedRoles.0.Description. Note the plural
        // "AssignedRoles" on element keys versus the singular "AssignedRole.Count".
        BookRoleInfo[] roles = bookInfo.getAssignedRoles();

        // Put Assigned Role Values
        if( roles != null )
        {
            resultStrings.put("AssignedRole.Count", Integer.toString(roles.length));

            for( int i = 0; i < roles.length; i++ )
            {

                resultStrings.put("AssignedRoles." + i + ".ShortName", roles[i].getShortName());
                resultStrings.put("AssignedRoles." + i + ".FullName", roles[i].getFullName());
                resultStrings.put("AssignedRoles." + i + ".Description", roles[i].getDescription());

            }
        }
        else
        {
            resultStrings.put("AssignedRole.Count", Integer.toString(0));
        }

    }

    /**
     * Builds one BookRoleInfo per RBS role, same length and order as the input. The full name is
     * the unrooted directory name, the short name the localized display name and the description
     * the localized description text. A null input gives null; an empty array gives an empty
     * array.
     */
    public static BookRoleInfo[] readAssignedRoleInfo( RBSRole[] rbsRoles, AdminNamespace namespace, MContext context )
    {
        BookRoleInfo[] bookRoleInfo = null;
        if( rbsRoles != null )
        {
            bookRoleInfo = new BookRoleInfo[ rbsRoles.length ];

            for( int i = 0; i < rbsRoles.length; i++ )
            {
                String fullName = namespace.getUnrootedName( rbsRoles[i].getObjectEntry() );
                String shortName = getLocalizedDisplayName( context, rbsRoles[i].getObjectEntry() );
                String description =  getLocalizedDescriptionName( context, rbsRoles[i].getObjectEntry() );

                bookRoleInfo[ i ] = new BookRoleInfo( shortName, fullName, description );


            }
        }

        return bookRoleInfo;
    }

    public static void putAvailableObjectTypes( BookInfo bookInfo, Properties resultStrings )
    {

        // Writes AvailableObjectType.Count and AvailableObjectType.Element.<i>, with count zero
        // when the book has none.
        String[] availableObjectTypes = bookInfo.getAvailableObjectTypes();

        // Add AvailableObjectTypes to result HashTable
        if(availableObjectTypes == null)
        {
            resultStrings.put("AvailableObjectType.Count", Integer.toString( 0 ));
        }
        else
        {
          resultStrings.put("AvailableObjectType.Count", Integer.toString( availableObjectTypes.length));
          for( int i = 0; i < availableObjectTypes.length; i++)
          {
              resultStrings.put("AvailableObjectType.Element." + i,
                        availableObjectTypes[ i ]);
          }
        }


    }

    /**
     * Page Refactorization support.  This method will put the available pages of
     * a book into the result properties, together with each page's display
     * name, description and chapter name.
     */
    public static void putAvailablePages( BookInfo bookInfo, Properties resultStrings, MContext context )
    {
        // Writes a flat, ungrouped list of the available pages. Each index carries the display
        // name, id, description and chapter name, so the page can group by the
        // AvailablePage.Chapter.<i> value itself.
        String[] availablePages = bookInfo.getAvailablePages();

        if( availablePages == null )
        {
            resultStrings.put("AvailablePage.Count", Integer.toString( 0));

        }
        else
        {
            resultStrings.put("AvailablePage.Count", Integer.toString( availablePages.length));

            for(int i = 0; i < availablePages.length; i++)
            {

                String pageDisplayName = getPageDisplayName( availablePages[i], context );

                // Chapter name resolution is the same as in putAssignedPages: a "bundle,key" value
                // is localized, and otherwise the localized unnamed-chapter text is kept.
                String chapter = GlobalRegistry.getChapter( availablePages[ i ] );

                // Used for the chapter name.
                String chapterName = eMFrameUtils.getLocalizedString( "FwResources",
                                                                              "UnNamedChapterDisplayName",
                                                                              context );

                if( chapter != null )
                {
                    String[] keyBundle = chapter.split( "," );
                    if( keyBundle != null && keyBundle.length == 2 )
                    {
                        chapterName = eMFrameUtils.getLocalizedString( keyBundle[0], keyBundle[1], context.getLocale() );

                        if( (chapterName == null) || (chapterName.length()==0) ) {
                            chapterName = keyBundle[1];
                        }
                    }
                }

                resultStrings.put("AvailablePage.TranslatedElement." + i, pageDisplayName);
                resultStrings.put("AvailablePage.Element." + i, availablePages[ i ]);
                resultStrings.put("AvailablePage.Description." + i,
                                  getPageDescription( availablePages[ i ], context) );
                // Unlike the assigned list, no chapter numbers are assigned here; each page just
                // records its chapter's display name.
                resultStrings.put("AvailablePage.Chapter." + i, chapterName);
            }
        }

    }

    public static void putAvailableRoles( BookInfo bookInfo, Properties resultStrings )
    {
        // Writes AvailableRole.Count and AvailableRoles.<i>.ShortName, .FullName and .Description,
        // with count zero when the book has none.
        BookRoleInfo[] roles = bookInfo.getAvailableRoles();

        // Put Available Role Values
        if(roles != null)
        {
            resultStrings.put("AvailableRole.Count", Integer.toString(roles.length));

            for(int i = 0; i < roles.length; i++)
            {
                resultStrings.put("AvailableRoles." + i + ".ShortName", roles[i].getShortName());
                resultStrings.put("AvailableRoles." + i + ".FullName", roles[i].getFullName());
                resultStrings.put("AvailableRoles." + i + ".Description", roles[i].getDescription());

            }
        }
        else
        {
            resultStrings.put("AvailableRole.Count", Integer.toString(0));
        }


    }


    /**
     * This method will read the roles of the collection that holds the book's
     * module, restricted to the book type if one is set.  Roles whose
     * expired-version is not newer than the iManager version are skipped.
     *
     * @return the available roles, or null if there are none
     */
    public static BookRoleInfo[] readAvailableRoles( BookInfo bookInfo,
                                             ObjectEntry treeOE,
                                             MContext context )
    throws SPIException
    {
        // Finds the roles offered for a book. It climbs from the book's context to the enclosing
        // module, takes the module's parent as the RBS collection, reads that collection's roles
        // and drops any role past its expired-version.
        AdminNamespace namespace = treeOE.getAdminNamespace();

        BookRoleInfo[] bookRoleInfo = null;

        /*
         * Walk up the tree until we find the rbsModule; its parent is the
         * collection used to enumerate all child roles.
         */
        ObjectEntry moduleOE = null;
        boolean flag = true;
        // The climb starts at the book's own context path, not at the tree root.
        String path = bookInfo.getContext();

        while( flag )
        {
            // Each step re-resolves the current path against the tree. On a miss, the path becomes
            // the unrooted name of the parent object.
            moduleOE = namespace.getObjectEntry( treeOE, path );
            String objectType = moduleOE.getObjectType().getName();


            // Both module class names end the climb, so books under either module kind resolve to
            // their collection.
            if(objectType.equals("rbsModule2") || objectType.equals("rbsModule") )
            {
                flag = false;
            }
            else
            {

                ObjectEntry oe = moduleOE.getParent();
                path = namespace.getUnrootedName( oe );
            }
        }

        // The collection is the module's direct parent; roles are read from the collection, not
        // from the module.
        ObjectEntry collectionOE = moduleOE.getParent();
        RBSCollection rbsCollection = new RBSCollection( collectionOE );
        RBSRole[] rbsRoles = null;


        String m_sBookType = bookInfo.getBookType();

        /**
         * From this collection we will enumerate all of the child roles.
         * If the type is null, then read the entire rbs tree, else read,
         * the alternate child roles per object type.
         */
        if( m_sBookType == null )
        {
            // Get all
            rbsRoles = rbsCollection.getSpecifiedRoles( null );
        }
        else
        {
            // A book type narrows getSpecifiedRoles to roles for that one type; a null book type
            // passes null and reads all roles.
            String m_arrayBookTypes[] = { bookInfo.getBookType() };

            // Just get the object specific roles
            rbsRoles = rbsCollection.getSpecifiedRoles( m_arrayBookTypes );
        }

        Vector bookListV = new Vector();

        if( rbsRoles != null )
        {
            for( int i = 0; i < rbsRoles.length; i++)
            {
                String fullName = namespace.getUnrootedName( rbsRoles[i].getObjectEntry() );
                String shortName = getLocalizedDisplayName( context, rbsRoles[i].getObjectEntry() );
                // Unlike readAssignedRoleInfo, the description comes from the object's Description
                // attribute first, with the localized text used only when the attribute is
                // missing.
                String description = getDescFromAttr( rbsRoles[i].getObjectEntry(), context);


                // parse through parameters
                String parameters = rbsRoles[i].getParameters();

                if(parameters != null)
                {
                    // Only a role whose parameters contain expired-version can be skipped; a role
                    // without parameters or without that key is always kept.
                    String expiredVersion = getKeyFromParameters(parameters, "expired-version");
                    if(expiredVersion != null)
                    {
                        VersionInfo expiredVersionInfo = new VersionInfo( expiredVersion );
                        // The expiry is compared with the running version returned by
                        // iManager.getVersionString(), parsed the same way.
                        VersionInfo iManagerVersionInfo = new VersionInfo( iManager.getVersionString() );

                        // skip the role once iManager has reached the expired version
                        if( expiredVersionInfo.compareTo(iManagerVersionInfo) <= 0 ) {
                            // A compareTo result of zero or below skips the role, so a role whose
                            // expired-version equals the running version is already hidden.
                            continue;
                        }
                    }
                }

                // creation of the BookRoleInfo
                bookListV.add( new BookRoleInfo( shortName, fullName, description ) );

            }
        }

        // Returns null, not an empty array, when no role survives the filter.
        if( bookListV.size() > 0 )
        {
            bookRoleInfo = new BookRoleInfo[ bookListV.size() ];
            bookListV.copyInto( bookRoleInfo );

        }

        return bookRoleInfo;
    }

    public static String[] readAttributes(ObjectEntry oe)
        throws SPIException
    {
        // Returns every attribute name in the schema of the object's namespace, in schema order,
        // or null when the schema defines none.
        AdminNamespace namespace = oe.getAdminNamespace();

        SchemaDefinition schemaDef = namespace.getSchemaDefinition( oe );

        AttributeDefinition[] attrDef = schemaDef.getAttributeDefinitions();

        Vector availableAttributesV = new Vector();


        // collect the names of all attributes defined in the schema
        for( int i = 0; i < attrDef.length; i++ )
        {
            availableAttributesV.addElement( new String( attrDef[ i ].getName() ) );
        }

        String attributesTypes[] = null;

        // The null result for an empty schema matches the other read* methods, which callers test
        // for null.
        if( availableAttributesV.size() > 0 )
        {
            attributesTypes  = (String[]) availableAttributesV.toArray(new String[availableAttributesV.size()]);
        }
        return attributesTypes;
    }

    /**
     * This method returns the effective object classes of the schema for
     * which pages exist, plus "[containers]" if pages exist for it.
     */
    public static String[] readObjectClassTypes( ObjectEntry oe, MContext context )
        throws SPIException, NamespaceException
    {

        // Lists the object classes that pages can be assigned to: "[containers]" first when it has
        // pages, then each effective schema class that has pages, in schema order. Null is
        // returned when none qualify.
        AdminNamespace namespace = oe.getAdminNamespace();

        SchemaDefinition schemaDef = namespace.getSchemaDefinition( oe );

        ClassDefinition[] classDef = schemaDef.getClassDefinitions();

        Vector availableObjectTypesV = new Vector();


        // Add "[containers]" object type.
        if( FwUtils.doesPageIdsExistForType(context, "[containers]") ) {
            availableObjectTypesV.addElement( new String( "[containers]" ) );
        }

        // collect the effective object classes that have pages
        for( int i = 0; i < classDef.length; i++ )
        {
            // Non-effective classes are left out even if pages exist for them.
            if( classDef[ i ].isEffective() &&
                FwUtils.doesPageIdsExistForType(context, classDef[i].getName()) )
            {
                availableObjectTypesV.addElement( new String( classDef[ i ].getName() ) );
            }
        }

        String[] availableObjectTypes = null;

        // An empty result becomes null rather than a zero-length array.
        if( availableObjectTypesV.size() > 0 )
        {
            availableObjectTypes  = (String[]) availableObjectTypesV.toArray(new String[availableObjectTypesV.size()]);
        }

        return availableObjectTypes;
    }

    /**
     * Page Refactorization support.  This method reads out the available pages for
     * the assigned object types of the book, discarding pages that protect
     * attributes which are not defined in the schema.
     */
    public static String[] readPageIds( MContext context, BookInfo bookInfo, ObjectEntry oe)
        throws NamespaceException, SPIException
    {
        String[] availablePages = null;

        // Starts from every page id registered for the book's assigned object types and keeps only
        // those whose protected attributes exist in this tree's schema.
        String[] pageIds = FwUtils.getAllPageIds(context, bookInfo.getAssignedObjectTypes());

        if( pageIds != null ) {

            AdminNamespace namespace = oe.getAdminNamespace();
            SchemaDefinition schemaDef = namespace.getSchemaDefinition( oe );

            Vector availablePagesV = new Vector();

            for( int i = 0; i < pageIds.length; i++ ) {

                boolean add = true;

                // Rights are looked up per page, one id at a time, so the page can be kept or
                // dropped on its own.
                RBSRights[] rights = FwUtils.getPagesRights( new String[] { pageIds[ i ] }, oe );

                if( rights != null ) {
                    for( int j = 0; j < rights.length; j++ ) {

                        /*
                          Discard the page if it protects an attribute that is
                          not defined in the schema.  The special rights
                          [Entry Rights], [All Attributes Rights] and
                          [No Self Rights Assignment] are always accepted.
                         */
                        if( (!rights[ j ].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]")) &&
                            (!rights[ j ].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]")) &&
                            (!rights[ j ].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]")) &&
                            (!schemaDef.isAttributeDefined( rights[ j ].getProtectedAttrName() )) ) {

                            // One undefined attribute is enough to drop the page; the break skips
                            // the rest of that page's rights.
                            D.log( "--  Discarding page: " + pageIds[ i ] + " attribute undefined: " + rights[ j ].getProtectedAttrName() );
                            add = false;
                            break;
                        }
                    }
                }


                if( add ) {
                    availablePagesV.addElement( pageIds[ i ] );
                }
            }

            // Pages are kept in the order getAllPageIds returned them; null is returned when none
            // remain.
            if( availablePagesV.size() > 0 ) {
                availablePages = new String[ availablePagesV.size() ];
                availablePagesV.copyInto( availablePages );
            }
        }

        return availablePages;
    }


    /**
     * Set difference with case-insensitive matching. Example: available {"A","B","C"} and assigned
     * {"b"} give {"A","C"}.
     */
    public static String[] removeAssignedFromAvailable(String[] available, String[] assigned)
    {
        // return available if nothing assigned.
        if( assigned == null ) {
            // With nothing assigned, the same available array is returned as it is, not a copy.
            return available;
        }

        if( available == null ) {
            return null;
        }

        Vector v = new Vector();

        for( int i = 0; i < available.length; i++ )
        {
            // Keep the element only if it is not assigned
            boolean found = false;
            for( int j = 0; j < assigned.length; j++ )
            {
                // equalsIgnoreCase means "User" and "user" count as the same entry.
                if( available[ i ].equalsIgnoreCase( assigned[ j ] ) )
                {
                    found = true;
                    break;
                }
            }
            if( !found )
            {
                v.add( available[ i ] );
            }
        }

        String[] array  = null;

        // If every available entry is assigned, the result is null, not an empty array.
        if( v.size() > 0 )
        {
            array = (String[])v.toArray( new String[v.size()]);
        }

        return array;
    }

    public static BookRoleInfo[] removeAssignedRolesFromAvailableRoles( BookRoleInfo[] availableRoles,
                                                                        BookRoleInfo[] assignedRoles ){
        Vector roles = new Vector();

        // Removal needs both arrays; if either is null, the available roles come back unchanged at
        // the end.
        if( availableRoles != null && assignedRoles != null ) {
            for( int i = 0; i < availableRoles.length; i++ )
            {
                // Keep the role only if it is not assigned
                BookRoleInfo availableRole = availableRoles[ i ];
                boolean found = false;
                for( int j = 0; j < assignedRoles.length; j++ )
                {
                    BookRoleInfo assignedRole = assignedRoles[j];

                    // Roles match on full name only, ignoring case. Short names and descriptions
                    // play no part.
                    if( availableRole.getFullName().equalsIgnoreCase( assignedRole.getFullName() ) )
                    {
                        found = true;
                        break;
                    }
                }
                if( !found )
                {
                    roles.add( availableRole );
                }
            }

            BookRoleInfo[] retRoles  = null;

            if( roles.size() > 0 )
            {
                retRoles = (BookRoleInfo[])roles.toArray( new BookRoleInfo[ roles.size()] );
            }

            return retRoles;
        }

        // Reached only when one of the arrays is null; the same available array is returned.
        return availableRoles;
    }

    /**
     * Remove any pages from assigned list that do not exist in the
     * available pages list.
     */
    public static String[] removePagesThatDontExist( String[] availablePages, String[] assignedPages ) {

        // Keeps assigned pages that are still available, in available-list order. Example:
        // available {P1,P2,P3} and assigned {P3,P9,P1} give {P1,P3}, dropping P9. Either input
        // null gives null.
        if( (availablePages != null) && (assignedPages != null ) ) {

            // create a vector from the array.
            Vector assigned = new Vector( assignedPages.length );
            Vector newAssigned = new Vector();

            for( int i = 0; i < assignedPages.length; i++ ) {
                assigned.add( assignedPages[ i ] );
            }

            // Vector.contains uses equals, so this match is case-sensitive, unlike
            // removeAssignedFromAvailable.
            for( int i = 0; i < availablePages.length; i++ ) {

                // keep pages that are in both the available and the assigned list.
                if( assigned.contains(availablePages[i]) ) {
                    newAssigned.add( availablePages[i] );
                }
            }

            String[] retAssigned  = null;

            // No overlap yields null, which putAssignedPages reports as a count of zero.
            if( newAssigned.size() > 0 ) {
                retAssigned = (String[])newAssigned.toArray( new String[newAssigned.size()] );
            }

            return retAssigned;
        }

        return null;
    }


    /**
     * This is used to retrieve the version string from an element.
     *
     * @param el the version element, may be null
     * @return the trimmed version string if the element exists, null if not.
     */
    public static String getVersionFromElement( Element el )
    {
        String retStr = null;

        if( el != null )
        {
            retStr = el.getTextTrim();
        }

        return retStr;
    }

    public static String[] getSubClassesOfObject( String objectClass, ObjectEntry treeOE )
        throws SPIException
    {
        // Returns the names of the schema's subclasses of objectClass, in schema order. Null comes
        // back when objectClass is null or the schema gives no subclass array.
        AdminNamespace namespace = treeOE.getAdminNamespace();

        SchemaDefinition schemaDef = null;

        ClassDefinition[] objectClassDefs = null;

        String objectSubClassTypes[] = null;

        int count = 0;

        if( treeOE != null )
        {
            schemaDef = namespace.getSchemaDefinition( treeOE );
        }

        if( schemaDef != null && objectClass != null  )
        {
            objectClassDefs = schemaDef.getSubClasses( objectClass );
        }

        if( objectClassDefs != null )
        {
            objectSubClassTypes = new String[ objectClassDefs.length ];

            for( int i = 0; i < objectClassDefs.length; i++ )
            {
                // count always equals i here, so names fill the array in step with the class
                // definitions.
                objectSubClassTypes[ count++ ] = objectClassDefs[ i ].getName();
            }

        }
        return objectSubClassTypes;
    }

    // Used to compare strings in List's
    public static final Comparator stringCompare = new Comparator() {
      // Orders strings by the first differing char value, then by length. Example: "abc" vs "abd"
      // gives 'c'-'d' = -1; "ab" vs "abc" gives 2-3 = -1.
      public int compare( Object o1, Object o2 )
      {
        String s1 = (String)o1;
        String s2 = (String)o2;

        int len1 = s1.length();
        int len2 = s2.length();

        int n = Math.min(len1, len2);

        for( int i = 0; i < n; i++ )
        {
          char c1 = s1.charAt(i);
          char c2 = s2.charAt(i);
          if (c1 != c2)
          {
            // The raw char difference is returned, so the sign matters and the size carries no
            // meaning; comparison is case-sensitive.
            return c1 - c2;
          }
        }

        // When one string is a prefix of the other, the shorter sorts first; equal strings give 0.
        return len1 - len2;
      }
    };

    /**
    * This method returns true if the second version number is higher than the
    * first version  number or if the version numbers are the same otherwise false.
    */
    public static boolean isUpdateNeeded( String oldVersion, String newVersion)
    {
        // Both strings are parsed by VersionInfo and compared with its compareTo.
        boolean updateFlag = false;

        VersionInfo oldVersionInfo = new VersionInfo( oldVersion );
        VersionInfo newVersionInfo = new VersionInfo( newVersion );

        // A compareTo result of zero counts as needing an update here, unlike
        // isModuleUpdateNeeded, which needs a strictly positive result.
        if( newVersionInfo.compareTo(oldVersionInfo) >= 0 )
        {
            updateFlag = true;
        }

        return (updateFlag);
    }

      /**
       * Description:
       * This method returns true if the second version number is higher than the
       * first version  number otherwise false.
       */
    public static boolean isModuleUpdateNeeded( String oldVersion, String newVersion)
    {
        boolean updateFlag = false;

        VersionInfo oldVersionInfo = new VersionInfo( oldVersion );
        VersionInfo newVersionInfo = new VersionInfo( newVersion );

        // Strictly greater only: equal versions leave the existing module version as it is.
        if( newVersionInfo.compareTo(oldVersionInfo) > 0 )
        {
            updateFlag = true;
        }

        return (updateFlag);
    }




    /**
       * Method to read all install xml files that support the current system
       * and collect one entry per module display name, keeping the highest
       * module version.  The base module is put first.
       *
       * @return InstallXMLInfo for each module, or null if there are none
       */
    public static InstallXMLInfo[] getAllPlugins( MContext context, AdminNamespace ns )
        throws SPIException, NamespaceException
    {
        // The system id ("NVDS" or "eDir") decides which install documents apply; each document is
        // checked against it through DirAuthenticator.docSupportsSystem.
        String                 systemID = RBSUtil.getSystemID(ns);
        InstallXMLInfo[]       installXMLInfo = null;
        File                   currentFile, categoryXMLFile=null;
        DirAuthenticator dirAuth = DirAuthenticator.getDirAuth(context);

        // Collect the install xml files.
        ArrayList fileList = Registry.getXmlFiles("install");

        // With no install files, null is returned.
        if( fileList != null )
        {
            // Retrieve the contents of the category.xml file
            for(int i = 0; i < fileList.size(); i++) {
                File file = (File)fileList.get(i);
                if(file.getName().equalsIgnoreCase("category.xml"))
                {
                    categoryXMLFile = file;
                    // category.xml is taken out of the list before the main loop, so it is never
                    // parsed as a module. It is attached to each new entry as file 0.
                    fileList.remove(i);
                    break;
                }
            }

            Vector infoVector = new Vector( fileList.size() );

            boolean dmiTask=false;
            // Loop thru the plugins, and add them all to the vector.
            for( int i = 0; i < fileList.size(); i++ )
            {
                // Reset for each file so the generated-document path applies only to the
                // servermgmt.xml file being processed.
                dmiTask=false;
                currentFile = (File)fileList.get(i);

                // read the JDOM settings for the file
                if( currentFile.getName().toLowerCase().endsWith( "xml" ) )
                {
                    try
                    {
                        SAXBuilder saxBuilder = new SAXBuilder( false );
                        // Each file is parsed without validation, through the framework's JDOM
                        // factory.
                        saxBuilder.setFactory(iManagerJDOMFactory.getInstance());
                        Document doc = saxBuilder.build(currentFile);

                        Element rootE = doc.getRootElement();
                        Element moduleE = rootE.getChild( "module" );

                        // Ignore (log) if module is missing
                        if(moduleE == null) {
                            D.log("Unable to install file " + currentFile.getName() + " due to missing module, ignoring file.");
                        }
                        else
                        {
                            Element idE = moduleE.getChild( "id" );
                            String id = idE.getTextTrim();

                            // DEBUG
                            System.out.println("==============================");
                            System.out.println("module id: " + id);
                            System.out.println("system id: " + systemID);

                            // determine if xml supports the current system (eDir or NVDS)
                            if( !dirAuth.docSupportsSystem(doc, systemID) )
                            {
                                // Files for another system are skipped before any entry is created
                                // or updated.
                                System.out.println("result: not supported");
                                System.out.println("==============================");
                                continue;
                            }

                            System.out.println("result: supported");
                            System.out.println("==============================");

                            // check for servermgmt.xml tasks to dynamically generate DMITask definition
                            if( currentFile.getName().toLowerCase().endsWith( "servermgmt.xml" ) )
                            {
                                dmiTask=true;
                                // The generated document replaces the parsed one for all later
                                // steps; a null result skips this file.
                                GenerateDMITaskDocument genDoc = new GenerateDMITaskDocument(context, ns, doc);
                                doc = genDoc.getDocument();

                                if(doc == null)
                                {
                                    continue;
                                }
                             // Dump the generated DMI task to webappHome\temp\dynamicDMITask.xml
                             XMLOutputter xmlOutputter = new XMLOutputter();
                             String docString = xmlOutputter.outputString(doc);

                             // The temp directory sits under the web application home; it is
                             // created when missing, and the file is deleted first so the dump is
                             // fresh.
                             String tempDir = context.getWebappHome().getAbsolutePath() + "\\temp";

                             File tempDirFile = new File(tempDir);
                             if(!tempDirFile.exists())
                                 tempDirFile.mkdir();

                             File xmlFile = new File(tempDirFile,"dynamicDMITask.xml");
                             if(xmlFile.exists())
                             {
                                 xmlFile.delete();
                             }

                             try
                             {
                                 // Write failures are caught and ignored here, so the entry is
                                 // still built from the in-memory document.
                                 FileWriter out = new FileWriter(xmlFile);
                                 out.write(docString);
                                 out.close();
                             }
                             catch(IOException e)
                             {
                             }
                            }///servermgmt.xml tasks processing

                            Element root = doc.getRootElement();
                            String strType = root.getName();


                            if( strType.equals("install") )
                            {
                                Element module = root.getChild( "module" );

                                // Only install documents with a module element and no non-ds child
                                // become entries.
                                if ( module == null || module.getChild("non-ds") != null  )
                                {
                                    continue;
                                }

                                boolean found = false;
                                // The module id is the entry's module name and also the display
                                // name when no localized name is found.
                                String moduleName = module.getChild( "id" ).getTextTrim();
                                String rbsDisplayName = null;
                                String versionNumber = null;

                                // get the roles display name
                                if( module.getChild( "resource-properties-file" ) != null &&
                                    module.getChild( "display-name-key" ) != null )
                                {
                                    rbsDisplayName = eMFrameUtils.getLocalizedString(
                                      module.getChild( "resource-properties-file" ).getTextTrim(),
                                      module.getChild( "display-name-key" ).getTextTrim(),
                                            context.getLocale() );

                                }

                                if( rbsDisplayName == null )
                                {
                                    rbsDisplayName = moduleName;
                                }

                                if( module.getChild( "version" ) != null )
                                {
                                    versionNumber = module.getChild( "version" ).getTextTrim();
                                }

                                // does this module have a version?
                                if( versionNumber == null )
                                {
                                    // Modules without a version are entered as "0.0.0", so any
                                    // versioned duplicate later replaces the version.
                                    versionNumber = "0.0.0";
                                    System.out.println("");
                                    System.out.println("-----------------------------------");
                                    System.out.println("Module version for " + currentFile.getAbsolutePath() + " has not been set.");
                                    System.out.println("-----------------------------------");
                                    System.out.println("");
                                }

                                if( ( module.getChild( "check-for-update" ) != null ) &&
                                      (module.getChild( "check-for-update" ).getTextTrim().equalsIgnoreCase("yes")) )
                                {
                                     VersionInfo versionInfo = new VersionInfo( versionNumber );
                                     // For check-for-update modules, the version is rewritten with
                                     // build number 1 through VersionInfo before any comparison.
                                     versionInfo.setBuild( new Integer(1) );
                                     versionNumber = versionInfo.getVersionString();
                                }

                                // Check to see if the displayname already exists in the vector.
                                // If it does, then update that entry.
                                for( int j = 0; j < infoVector.size(); j++ ) {


                                  InstallXMLInfo currentXMLInfo = (InstallXMLInfo)infoVector.elementAt( j );

                                    // Entries are matched by display name, ignoring case, so two
                                    // modules that localize to the same name merge into one entry.
                                    if ( rbsDisplayName.equalsIgnoreCase(currentXMLInfo.getDisplayName()) == false ) {
                                      continue;
                                    }
                                    else {
                                      // The newest matching file replaces the entry's file
                                      // whatever the version comparison says; only the version
                                      // waits for isModuleUpdateNeeded.
                                      currentXMLInfo.setFile( currentFile );

                                      if( isModuleUpdateNeeded(currentXMLInfo.getVersion(), versionNumber) ) {
                                        currentXMLInfo.setVersion( versionNumber );
                                      }

                                      if( ( currentXMLInfo.getModuleName().equalsIgnoreCase(currentXMLInfo.getDisplayName()) ) &&
                                          ( rbsDisplayName.equalsIgnoreCase(currentXMLInfo.getDisplayName()) == false) ) {
                                        currentXMLInfo.setDisplayName(rbsDisplayName);
                                      }

                                      found = true;

                                        break;
                                    }
                                }

                                // if not found, thn create a new RBS category.
                                if( !found ) {

                                    InstallXMLInfo installInfo = new InstallXMLInfo();
                                    installInfo.setModuleName( moduleName );
                                    installInfo.setDisplayName( rbsDisplayName );
                                    installInfo.setVersion( versionNumber );
                                    // File slot 0 holds category.xml, which may be null when no
                                    // such file was found.
                                    installInfo.setFile( 0, categoryXMLFile );

                                    // A servermgmt.xml entry stores the generated document instead
                                    // of the file.
                                    if(!dmiTask) {
                                      installInfo.setFile( currentFile );
                                    }
                                    else {
                                      installInfo.setDocument( doc );
                                    }


                                    // put the base module first
                                    if( moduleName.equalsIgnoreCase("base") ) {
                                        // The base module goes to the front as it is added, so
                                        // later insertions keep it first.
                                        infoVector.add(0, installInfo);
                                    }
                                    else {
                                        infoVector.add( installInfo );
                                    }
                                }
                            }
                        }
                    }// endif
                    catch( Exception e )
                    {
                        // Any failure while reading one file is logged and skips only that file;
                        // the rest of the list is still processed.
                        D.log( e );

                        // Ignore where there is a problem...
                        D.log("Error processing file: " + currentFile.getName() + ", ignoring file");
                        continue;
                    }
                }// endif
            }// end for

            // Convert vector to an array.
            if( infoVector.size() > 0 ) {
              // An empty vector gives null, not an empty array.
              installXMLInfo = new InstallXMLInfo[infoVector.size()];
              infoVector.copyInto( installXMLInfo );
            }
        }// end if

        return installXMLInfo;
    }

    /**
     * Get the leaf-object-support value of the tasks.  The first value found
     * is returned, unless "overwritable" is found, which takes precedence
     * over "cumulative".
     */
    public static String getLeafObjectSupportType( RBSObject[] rbsObjects )
    {
        // Returns the leaf-object-support value of the first task that has one. The single
        // exception: a later "overwritable" replaces a first value of "cumulative". Example:
        // values "cumulative", "x", "overwritable" give "overwritable"; values "x", "overwritable"
        // give "x".
        String returnSupportType = null;
        String currentSupportType = null;

        if( rbsObjects != null )
        {
            for( int j = 0; j < rbsObjects.length; j++ )
            {
                try
                {
                    // The cast assumes each object is an RBSTask; anything else throws, is caught
                    // below and is skipped.
                    String parameters = ((RBSTask)rbsObjects[j]).getParameters();

                    if (parameters != null)
                    {
                        // get the leaf-object-support parameter
                        currentSupportType = RBSUtil.getLeafObjectSupportParameter(parameters);

                        // make sure an entry has valid data before processing.
                        if( currentSupportType != null )
                        {
                            // Take the first entry
                            if( returnSupportType == null )
                            {
                                // Only the first non-null value is kept; later values matter only
                                // through the cumulative-to-overwritable rule.
                                returnSupportType = currentSupportType;

                                // overwritable has highest precedence, so stop the search when its found.
                                if( returnSupportType.equals("overwritable") )
                                {
                                    return returnSupportType;
                                }
                            }
                            else
                            {
                                // Case when there is an inconsistency, return
                                // the overwritable (currently the highest precedence),
                                // then return that value.
                                if( currentSupportType.equals("overwritable") &&
                                    returnSupportType.equals("cumulative") )
                                    {
                                        // This is the only replacement allowed once a value is
                                        // held; the method returns right after it.
                                        returnSupportType = currentSupportType;

                                    // overwritable has highest precedence, so stop the search when its found.
                                    if( returnSupportType.equals("overwritable") )
                                    {
                                        return returnSupportType;
                                    }
                                }
                            }
                        }
                    }
                }
                catch( Exception e )
                {
                    // Entries without usable parameters are skipped.
                }
            }
        }
        return returnSupportType;
    }

    /**
     * Get the distinct object types named in the parameters of all tasks
     * that have a leaf-object-support value.
     */
    public static String[] getLeafObjectTypes( RBSObject[] rbsObjects )
    {
        // Collects distinct object-type-name values from every task that has a leaf-object-support
        // value. Order is first seen across tasks, and null is returned when none are found.
        Vector elementV = new Vector();
        String[] returnObjectTypes = null;

        if( rbsObjects != null )
        {
            Hashtable hTable = new Hashtable();

            for( int j = 0; j < rbsObjects.length; j++ )
            {
                try
                {
                    // Tasks whose cast, parameter parsing or type lookup throws are skipped by the
                    // catch below.
                    String parameters = ((RBSTask)rbsObjects[j]).getParameters();
                    if (parameters != null)
                    {
                        // Do this only if the leaf-object-support parameter is with a valid value
                        String leafObjectSupport = RBSUtil.getLeafObjectSupportParameter(parameters);
                        if( leafObjectSupport != null )
                        {
                            // get the object-types parameters
                            String currentObjectTypes = getMultipleObjectTypeNamesParameter(parameters);

                            // tokenize the object-types parameter and collect each distinct type
                            if (  currentObjectTypes != null )
                            {
                                // The comma-joined names from getMultipleObjectTypeNamesParameter
                                // are split back into single names.
                                Vector tokenV = eMFrameUtils.tokenize( currentObjectTypes, "," );

                                if( tokenV.size() > 0 )
                                {
                                    for (int i = 0; i <  tokenV.size(); i++)
                                    {
                                        String element = (String)tokenV.elementAt(i);

                                        // The Hashtable only tracks names already seen; exact-case
                                        // matching means "User" and "user" both get in.
                                        if( hTable.get(element) == null )
                                        {
                                            hTable.put( element, element );
                                            elementV.add( element );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch( Exception e )
                {
                    // Entries without usable parameters are skipped.
                }
            }
        }

        if( elementV.size() > 0 )
        {
            returnObjectTypes = new String[ elementV.size() ];
            elementV.copyInto(returnObjectTypes);
        }

        return returnObjectTypes;
    }




    /**
     * This method is used to parse the leaf-object-support parameter.
     */
    public static String getLeafObjectSupportParameter( String paramStr ) {
        // Returns the leaf-object-support value from the ';'-separated parameters, or null when
        // absent.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
        return (String)parameters.get( "leaf-object-support" );
    }

    /**
     * This method is used to parse the object-types parameter.
     */
    public static String getObjectTypeNamesParameter( String paramStr ) {
        // Returns only the one object-type-name value kept by parseParameters;
        // getMultipleObjectTypeNamesParameter is the form that keeps every occurrence.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
        return (String)parameters.get( "object-type-name" );
    }

    /**
     * This method is used to parse multiple object-type-name parameters and put them into a string,
     * seperated by commas.
     */
    public static String getMultipleObjectTypeNamesParameter( String paramStr ) {
        StringBuffer sbObjectTypeNames = new StringBuffer();

        // parseParameters2 keeps repeated keys, mapping each key to a list of its values.
        HashMap hmParameters = eMFrameUtils.parseParameters2(paramStr);

        ArrayList alObjectTypes = (ArrayList)hmParameters.get( "object-type-name" );
        // Needs at least one object-type-name entry in the map; its list is read without a null
        // check.
        alObjectTypes.trimToSize();
        for( int i=0; i<alObjectTypes.size(); i++ ) {
            if( i > 0 ) {
                sbObjectTypeNames.append( "," );
            }
            sbObjectTypeNames.append( (String) alObjectTypes.get(i) );
        }
        // Values are joined with commas in the order parsed. Example: two entries "User" and
        // "Group" give "User,Group".
        return sbObjectTypeNames.toString();
    }

    public static String getVersionFromParameters( String paramStr )
    {
        // Returns the version value from the ';'-separated parameters, or null when absent.
        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");
        return (String)parameters.get( "version" );
    }

    public boolean hasRBSInstalledBeenDetermined( MContext context )
    {
        // True once isRBSInstalled has stored its Boolean in FwAttr for this context.
        return FwAttr.getFwAuthAttr( FRAMEWORK_STARTUP_RBSINSTALLED, context ) != null;
    }

    public static boolean isRBSInstalled( MContext context )
    {
        // The answer is resolved in layers: the FwAttr Boolean, then the forceUnrestricted
        // setting, then the per-tree auth attribute, then a directory check. Whichever layer
        // decides (apart from forceUnrestricted and the failure exits) is stored in FwAttr for the
        // next call.
        Boolean bRBSInstalled = (Boolean) FwAttr.getFwAuthAttr( FRAMEWORK_STARTUP_RBSINSTALLED, context );
        if (bRBSInstalled != null)
            return bRBSInstalled.booleanValue();

        //Check if RBS.forceUnrestricted configuration variable exist.
        SystemConfig config = SystemConfig.getSystemConfig( context );


        // A "true" setting, in any case, reports RBS as not installed and returns before anything
        // is cached, so it is re-read on every call.
        String forceUnrestricted = config.getSetting( "RBS.forceUnrestricted" );
        if (forceUnrestricted != null) {
          if( forceUnrestricted.equalsIgnoreCase("true") ) {
              return false;
          }
        }

        boolean flag = false;

        // Get Authenticated Namespace
        ObjectEntry treeOE = null;

        try
        {
            DirAuthenticator dirAuth = DirAuthenticator.getDirAuth( context );

            // Without a directory authenticator, or before authentication, the result is false and
            // is not cached, so a later call after login does the full check.
            if (dirAuth==null)
                return false;

            // Only check once the user is authenticated, or authenticated but not complete.
            if( !dirAuth.isAuthenticated(context.getRequest()) && !dirAuth.isAuthenticatedButNotComplete())
                return false;

            // Any failure getting the tree object is logged and treated as not installed.
            treeOE = (ObjectEntry)dirAuth.getAuthenticationBroker().getProtocolObject( "AdminNamespace" );
        }
        catch( Throwable t )
        {
            D.log( t );
            return false;
        }

        // If the tree object has no name, use the access domain the user
        // logged into as the tree name.
        String sTreeName = treeOE.getName();
        // The tree name keys the per-tree cache; an unnamed tree uses the LDAP or NDAP access
        // domain, whichever matches the namespace type.
        if (sTreeName==null || sTreeName.length()==0)
        {
            AdminNamespace ns = treeOE.getAdminNamespace();
            if (ns instanceof LDAPNamespace)
                sTreeName = context.getAuthenticationBroker().getAuthLdapAccessDomain();
            else if (ns instanceof NDSNamespace)
                sTreeName = context.getAuthenticationBroker().getAuthNdapAccessDomain();
        }

        // Example key: with tree name "CorpTree" the attribute is
        // "Framework.Startup.RBSInstalledCorpTree".
        String authAttrName = FRAMEWORK_STARTUP_RBSINSTALLED+sTreeName;
        String setting = (String) context.getAuthAttribute(authAttrName);

        if (setting!=null)
        {
            // Only the exact string "true" counts; setRBSInstalledGlobalFlag writes that value.
            flag = setting.equals("true");
        }
        else
        {
            // The directory result is stored in the per-tree attribute so that later lookups in
            // this context skip isRBSInstalledImpl.
            flag = isRBSInstalledImpl( context );
            context.setAuthAttribute(authAttrName, flag ? "true" : "false");
        }

        // Sets the first-layer cache, so the next call returns straight away.
        FwAttr.setFwAuthAttr( FRAMEWORK_STARTUP_RBSINSTALLED, Boolean.valueOf(flag), context );
        return flag;

    }

    private static boolean isRBSInstalledImpl( MContext context )
    {
        ObjectEntry treeOE = null;

        try
        {
            // Does the uncached check: the configured tree list first, then collections owned by
            // the logged-in identity, then roles found through the directory authenticator.
            treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject( "AdminNamespace" );
        }
        catch( AuthBrokerException e )
        {
            D.log( e );
        }

        String currentTreeName = treeOE.getName();

        AdminNamespace ns = treeOE.getAdminNamespace();

        // If the tree object has no name, use the access domain the user
        // logged into as the tree name.
        if (currentTreeName==null || currentTreeName.length()==0)
        {
            if (ns instanceof LDAPNamespace)
                currentTreeName = context.getAuthenticationBroker().getAuthLdapAccessDomain();
            else if (ns instanceof NDSNamespace)
                currentTreeName = context.getAuthenticationBroker().getAuthNdapAccessDomain();
        }

        ObjectEntry whoamiOE = null;

        // Get the system configuration settings
        SystemConfig systemConfig = SystemConfig.getSystemConfig(context);


        // Trees listed in RBS.Installed.Trees.List are taken as installed without any directory
        // query.
        String[] treeNameList = systemConfig.getSettings("RBS.Installed.Trees.List");

        // Check the tree list setting from the configuration
        if(treeNameList != null)
        {
          for (int count = 0; count < treeNameList.length; count++)
          {
              // Tree names are compared ignoring case, matching how setTreeNameInConfig avoids
              // duplicates.
              if (currentTreeName.equalsIgnoreCase(treeNameList[count]))
              {
                 return true;
              }
          }
        }

        try
        {

            // Any exception from the identity or collection lookup returns false, so the
            // directory-roles check is not tried in that case.
            whoamiOE = ns.getAuthenticatedIdentity( treeOE );

            // Try a read-in of the value
            RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject( whoamiOE );

            /**
             * This code tries to find out if RBS is installed by looking
             * for collections owned by the authenticated user.
             */
            RBSCollection[] rbsCollection = rbsAssociatedObject.getAllOwnedCollections2();

            /**
             * OK, we found the collection at this point, so its definitely
             * installed.
             */
            if( rbsCollection != null )
            {
                // Add the tree to the configuration
                setTreeNameInConfig(context, currentTreeName);

                // A non-null collection array counts as installed even when it is empty; the tree
                // is first saved to the configuration list.
                return true;
            }
        }
        catch( Exception exc )
        {
            D.log( exc );
            return false;
        }

        // try roles in directory
        if( DirAuthenticator.getDirAuth( context ).hasRolesInDirectory( (FwTaskContext)context) )
        {
            // remember the tree name in the configuration
            setTreeNameInConfig( context, currentTreeName );

            // A positive roles check also saves the tree, so later checks succeed from the
            // configuration list alone.
            return true;
        }

        return false;
    }

    public static void setTreeNameInConfig(MContext context, String currentTreeName)
    {
      SystemConfig systemConfig = SystemConfig.getSystemConfig(context);

      // Adds a tree name to RBS.Installed.Trees.List and saves the configuration. A name already
      // present, in any case, is left alone.
      String[] treeNameList = systemConfig.getSettings("RBS.Installed.Trees.List");

      // Nothing to do if the tree is already in the list
      if(treeNameList != null)
      {
        for (int count = 0; count < treeNameList.length; count++)
        {
            if (currentTreeName.equalsIgnoreCase(treeNameList[count]))
            {
                return;
            }
        }
      }

      try
      {
          // writeSettings persists the change; failure to add or write is only logged, so callers
          // still get their result.
          systemConfig.addSettingValue("RBS.Installed.Trees.List",currentTreeName);
          systemConfig.writeSettings();
      }
      catch (ConfigException exc)
      {
          D.log(exc);
      }
    }







    /**
     * Checks whether a collection can be created in the given container.  On
     * failure the message title and body are put into resultStrings.
     */
    public static boolean preCheckCreateCollection(MContext context, Properties resultStrings,
        ObjectEntry treeOE, String containerDN, String collectionName ) {

        // Runs the checks in a fixed order and stops at the first failure. Every failure writes
        // GeneralMsg.MsgTitle and GeneralMsg.MsgBody into resultStrings and returns false; true
        // means all checks passed.
        AdminNamespace ns = treeOE.getObjectType().getAdminNamespace();

        try {

            // Check existence
            boolean exists = ns.doesExist( treeOE, containerDN );
            String errStr = null;


            // A missing container is reported with its DN filled into the ContainerNotFound
            // message.
            if ( !exists ) {
                errStr = eMFrameUtils.getLocalizedString( "BaseResources", "Common.ContainerNotFound", context );

                resultStrings.put( "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
                resultStrings.put( "GeneralMsg.MsgBody",
                    eMFrameUtils.formatMessage(errStr, new String[] { containerDN } ));
                return false;
            }

            // Check if it is a container
            ObjectEntry containerOE = ns.getObjectEntry( treeOE, containerDN );

            // The object must exist and be of a container type before rights are looked at.
            if ( !containerOE.getObjectType().isContainer() ) {

                errStr = eMFrameUtils.getLocalizedString( "BaseResources", "Common.NotAContainer", context );

                resultStrings.put( "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
                resultStrings.put( "GeneralMsg.MsgBody",
                     eMFrameUtils.formatMessage(errStr, new String[] { containerDN } ));
                return false;
            }

            // Check add rights
            ObjectEntry whoamiOE = ns.getAuthenticatedIdentity( treeOE );
            // Effective rights of the logged-in identity on the container must include add rights.
            Rights objRights = ns.getObjectEffectiveRights( containerOE, whoamiOE );

            if ( !objRights.hasAddRights() ) {


                resultStrings.put( "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
                resultStrings.put( "GeneralMsg.MsgBody",
                  eMFrameUtils.getLocalizedString( "BaseResources", "User.InsufficientRights", context ));
                return false;
            }

            // Check to see if the user right to the rbsOwnedCollections2
            // property to check if they are an admin.

            Rights[] propRights = ns.getPropertyEffectiveRights( whoamiOE,
                                                                 whoamiOE,
                                                                 new String[] { "rbsOwnedCollections2" } );

            boolean hasRights = true;

            // Read and write rights on rbsOwnedCollections2 are checked on the user's own object.
            // Missing either right fails with the insufficient-rights message.
            if( !propRights[ 0 ].hasReadRights() || !propRights[0].hasWriteRights() ) {
              hasRights = false;
            }


            if( !hasRights ) {

              resultStrings.put( "GeneralMsg.MsgTitle",
                  eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
              resultStrings.put( "GeneralMsg.MsgBody",
                eMFrameUtils.getLocalizedString( "BaseResources", "User.InsufficientRights", context ));

              return false;
            }

            // Check for collection existence.
            exists = ns.doesExist( treeOE, collectionName + "." + containerDN );
            // The new collection's name is collectionName joined to containerDN with a dot, e.g.
            // "Roles" and "Admins.Org" give "Roles.Admins.Org"; an existing object there fails the
            // check.
            if ( exists ) {
                errStr = eMFrameUtils.getLocalizedString( "BaseResources", "CreateClass.CollectionExists", context);

                resultStrings.put( "GeneralMsg.MsgTitle",
                    eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
                resultStrings.put( "GeneralMsg.MsgBody",
                  eMFrameUtils.formatMessage(errStr, new String[] { collectionName + "." + containerDN } ));

                return false;
            }

            // Check if the parent can contain Toplevel Collection
            String strParentType = containerOE.getObjectType().getName();
            SchemaDefinition schDef = ns.getSchemaDefinition( containerOE );

            // The schema must allow the container's class to contain rbsCollection2; this is the
            // last check and the only path that returns true.
            boolean canContain = schDef.canContain( strParentType, "rbsCollection2" );

            if ( canContain == true ) {
                return true;        // Nothing wrong at this point
            }

            // THere is something wrong - Parent container cant contain collection.
            String invalidTypeMsg = eMFrameUtils.getLocalizedString( "FwResources", "FwConsts.RES_INVALID_OBJECTTYPE", context );

            resultStrings.put( "GeneralMsg.MsgTitle",
                eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
            resultStrings.put( "GeneralMsg.MsgBody", eMFrameUtils.formatMessage(invalidTypeMsg, new String[] {"rbsCollection2"} ));
            return false;

        }
        catch ( Exception exc ) {

          // Any exception fails the check, with the exception's toString as the message body.
          resultStrings.put( "GeneralMsg.MsgTitle",
              eMFrameUtils.getLocalizedString( "FwResources", "eMFrameConsts.CREATE_RBSCOLLECTION_FAILURE", context ));
          resultStrings.put( "GeneralMsg.MsgBody", exc.toString() );
          return false;
        }
    }

    /**
    * This method checks to see if the authenticated user has rights
    * to read and write the ACL attribute on the scope object.
    **/
    public static boolean preCheckScopeRights(ObjectEntry authenticatedUserOE, ObjectEntry scopeOE)
    {
        AdminNamespace ns = scopeOE.getObjectType().getAdminNamespace();
        boolean hasRights = true;

        try {
           // Check if authenticated user has rights to read and write the ACL attribute on the scope object. If not,
           // the user cannot change the existing member rights to the scope object OR make changes to the access
           // permissions .
           Rights[] aclRights = ns.getPropertyEffectiveRights( scopeOE, authenticatedUserOE, new String[] { "ACL" } );
           if( !aclRights[ 0 ].hasReadRights() || !aclRights[ 0 ].hasWriteRights() )
           {
              //insufficient rights to read and write acl attribute so cannot change member rights or permissions later
              hasRights = false;
           }
           else
           //otherwise, user has rights to read and write acl attribute so can change member rights or permissions later
           {
              hasRights = true;
           }
           return hasRights;
        }
        catch ( Exception exc ) {
           return false;
        }
    }

    /**
    * This method will check the member rights of the role being selected
    * This function returns true if authenticated user has
    * read and write rights to rbsAssignedRoles2 and to the Group Membership
    * and Security Equals properties of user objects,
    * OR,
    * read and write rights to rbsAssignedRoles2 and the ACL of other objects.
    */
    public static boolean preCheckMemberRights( ObjectEntry authenticatedUserOE, ObjectEntry memberOE, String dynamicGroupSearchType)
    {
       boolean hasRights = true;
       boolean isDynamicAuxClass = false;
       AdminNamespace ns = memberOE.getObjectType().getAdminNamespace();
       ObjectType objectType = memberOE.getObjectType();

       try {
           // Check to see if user has dynamic aux class if dynamicGroupObjects&AuxClass search type
           if ( dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses") )
           {
               Rights[] objectClassRights = ns.getPropertyEffectiveRights( memberOE, authenticatedUserOE, new String[] { "Object Class" } );
               if( !objectClassRights[ 0 ].hasReadRights() )
               {
                    //dynamic group aux rights will not be set
                    return false;
               }
               ObjectAttribute oa = ns.getAttribute(memberOE, "Object Class");
               if (oa != null)
               {
                  Enumeration myenum = oa.getValueComponents();
                  if (myenum != null)
                  {
                     while ( myenum.hasMoreElements() )
                     {
                        Object object = myenum.nextElement() ;
                        String value = object.toString();
                        if ( value.equals("dynamicGroupAux") )
                        {
                           isDynamicAuxClass = true;
                           break;
                        }

                     }
                  }
               }

           }

           // Check if authenticated user has rights to read and write the rbsAssignedRoles2 attribute on member object. If not,
           // the user cannot change member's RBS association later.
           Rights[] rbsAssignedRolesRights = ns.getPropertyEffectiveRights( memberOE, authenticatedUserOE, new String[] { "rbsAssignedRoles2" } );
           if( !rbsAssignedRolesRights[ 0 ].hasReadRights() || !rbsAssignedRolesRights[ 0 ].hasWriteRights() )
           {
              //insufficient rights to read and write rbsAssignedRoles2 attribute so cannot change member's rbs association later.
               return false;
           }

            if (isDynamicAuxClass || !objectType.getName().equalsIgnoreCase("User"))
           {
                 //rights to write acl attribute on the object
                 Rights[] aclRights = ns.getPropertyEffectiveRights( memberOE, authenticatedUserOE , new String[] { "ACL" } );
                 if( !aclRights[ 0 ].hasReadRights() || !aclRights[ 0 ].hasWriteRights() )
                 {
                    return false;
                 }

           }
           else
           {
              // The member selected is a user object.

              // check to see the rights to read and write to the group membership attribute of a person.
              Rights[] groupMembershipRights = ns.getPropertyEffectiveRights( memberOE, authenticatedUserOE, new String[] { "Group Membership" } );
              if( !groupMembershipRights[ 0 ].hasReadRights() || !groupMembershipRights[ 0 ].hasWriteRights() )
              {
                  return false;
              }

              // check to see the rights to read and write to the security equals attribute of a person.
              Rights[] securityEqualsRights = ns.getPropertyEffectiveRights( memberOE, authenticatedUserOE, new String[] { "Security Equals" } );
              if( !securityEqualsRights[ 0 ].hasReadRights() || !securityEqualsRights[ 0 ].hasWriteRights() )
              {
                   return false;
              }
           }
       }
       catch ( Exception exc ) {
          return false;
       }
       return hasRights;
    }

    /**
    * This method checks to see if the authenticated user has rights to read and write the ACL attribute of all
    * objects of the configured object class found under the secondary objects specified in the task definitions.
    *
    * Return value:  Return a String whose content looks like following:
    * Object1
    * or
    * Object1, Object2, Object3 ...
    *
    * listing the objects on which the authenticated user does not have those rights, or null if there are none.
    */
    public static String preCheckSecondaryRights(MContext context, ObjectEntry authenticatedUserOE, RBSObject[] tasks)
    {
        String noRights = null;
        Hashtable objectTable = new Hashtable();
        Vector oeV = new Vector();
        AdminNamespace ns = authenticatedUserOE.getObjectType().getAdminNamespace();

       try {

           Element[] secondarySetElements = com.novell.rbs.RBSUtil.getSecondarySetElements( tasks );

           if (secondarySetElements != null )
           {
              for(int i=0;i<secondarySetElements.length; i++)
              {
                 Element currentSetElement = secondarySetElements[i];
                 Element contextPathElement = currentSetElement.getChild("context-path");
                 if (contextPathElement != null)
                 {
                    List rightsAssignmentChildren = currentSetElement.getChildren("rights-assignment");
                    if (rightsAssignmentChildren == null)
                       continue;
                    String contextPath = contextPathElement.getTextTrim();
                    if( contextPath.length() > 0 )
                    {
                           ObjectEntry contextOE = null;
                           // get the context OE
                           if ( contextPath.equalsIgnoreCase("[root]") )
                           {
                              contextOE = authenticatedUserOE.getRoot();
                           }
                           else
                           {
                              // make sure secondary object exists in the tree
                              if ( ns.doesExist(authenticatedUserOE.getRoot(), contextPath) == false )
                              {
                                 D.log( "Unable to check rights for the secondary object " + contextPath +
                                       ". Object not found in the tree.");
                                 continue;
                              }
                              else
                              {
                                 contextOE = ns.getObjectEntry(contextPath);
                              }
                           }

                           //Get the allowable object type
                           Element objectTypeElement = currentSetElement.getChild("object-class-type");
                           if( objectTypeElement != null )
                           {
                              String objectType = null;
                              objectType = objectTypeElement.getTextTrim();
                              if( objectType.length() > 0 )
                              {
                                  //get all objects under the secondary object
                                 ResultModifier rm= new ResultModifier("");
                                 rm.addFilter( new ResultModifierFilterEntry("*",new String[]{objectType}) );
                                 ObjectEntryEnumeration children = ns.getChildren(contextOE, rm);

                                 while (children.hasMoreElements())
                                 {
                                     ObjectEntry childOE = (ObjectEntry) children.nextElement();
                                     Rights[] aclRights = ns.getPropertyEffectiveRights( childOE, authenticatedUserOE, new String[] { "ACL" } );
                                     if( !aclRights[ 0 ].hasReadRights() || !aclRights[ 0 ].hasWriteRights() )
                                     {
                                        // authenticated user does not have read & write rights for this object
                                        String child = ns.getUnrootedName(childOE);

                                        // Do not add duplicate objects to the list of objects the task cannot process.
                                        if ( objectTable.get( child) == null )
                                        {
                                           // Add child to the error message
                                           objectTable.put(child, child);
                                           oeV.add(child);
                                        }
                                     }
                                 }
                              }
                           }
                    }
                 }
              }
           }
        }
        catch (Exception exc) {
            return eMFrameUtils.getExceptionMessage( exc, context );
        }

        if ( oeV.size() > 0 )
        {
           // Get the list of objects from the vector and append it to the buffer
           StringBuffer sb = new StringBuffer();
           for (int i = 0; i < oeV.size(); i++)
           {
              if (i==0)
                 sb.append((String)oeV.elementAt(i));
              else
              {
                 sb.append(", ");
                 sb.append((String)oeV.elementAt(i));
              }

           }

           noRights = sb.toString();
        }
        return noRights;
    }

    public static void setRBSInstalledGlobalFlag(MContext context, String currentTreeName)
    {
        // Writes "true" into the per-tree auth attribute that isRBSInstalled reads, unless it
        // already holds "true" in any case.
        boolean needToSet = true;
        String str = FRAMEWORK_STARTUP_RBSINSTALLED+currentTreeName;
        String setting = (String) context.getAuthAttribute(str);

        if (setting!=null && setting.equalsIgnoreCase("true"))
            needToSet = false;

        if (needToSet)
            context.setAuthAttribute(str, "true");
    }


    public static String getKeyFromParameters( String paramStr, String key )
    {
        // Guarded form of the parameter readers: a null or empty string or key gives null, as does
        // a null result from parseParameters.
        if( (paramStr == null) || (paramStr.length() == 0) || ( key == null ) || ( key.length() == 0 ) )
        {
            return null;
        }

        Properties parameters = eMFrameUtils.parseParameters(paramStr, ";");

        if( parameters == null )
        {
            return null;
        }

        return (String)parameters.get( key );
    }

    /**
      * This method checks to see if the authenticated user has rights to read and write properties of
      * all the members and scopes of the specified Role.
      *
      * @return the list of errors, or null if there are none
      **/
    public static ArrayList checkMemberScopeRightsForRole( MContext context, RBSRole rbsRole) throws SPIException, RBSException, NamespaceException
    {
        // Runs preCheckMemberRights and preCheckScopeRights for every member/scope pair of the
        // role. Each failure adds a four-element String[]: object name, localized title, message
        // with object and role names, and "". Null is returned when nothing failed.
        ArrayList alErrors = new ArrayList();
        String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);
        ObjectEntry treeOE = rbsRole.getObjectEntry().getRoot();
        AdminNamespace ns = treeOE.getAdminNamespace();
        // Rights are checked for the identity logged in to the role's tree.
        ObjectEntry whoamiOE = ns.getAuthenticatedIdentity( treeOE );
        // Get all the members and scopes of the role
        RBSAssociation[] rbsAssociation = rbsRole.getMembers();

        if(rbsAssociation != null)
        {
            String roleName = ns.getUnrootedName(rbsRole.getObjectEntry());
            boolean error;

            for(int i = 0; i < rbsAssociation.length; i++)
            {

                ObjectEntry memberOE = rbsAssociation[i].getMember();
                // Here "error" holds the check's success flag, so false means the user lacks
                // rights.
                error = preCheckMemberRights(whoamiOE,memberOE,dynamicGroupSearchType);
                if(!error)
                {
                    String memberName = ns.getUnrootedName(memberOE);
                    // Create a string array of the member scope causing the error.
                    alErrors.add( new String[]{
                                                memberName,
                                                eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", context),
                                                eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RoleUpdateMember.InsufficientRights", context),
                                                new String[] {memberName,roleName}),
                                                "" 
                                              } );
                }

                // The scope check runs for every association even when its member check already
                // failed, so one pair can add two entries.
                ObjectEntry scopeOE = rbsAssociation[i].getScope();
                error = preCheckScopeRights(whoamiOE,scopeOE);
                if(!error)
                {
                    String scopeName = ns.getUnrootedName(scopeOE);
                    // Create a string array of the member scope causing the error.
                    alErrors.add( new String[]{
                                                scopeName,
                                                eMFrameUtils.getLocalizedString("FwResources", "Insufficient.Rights", context),
                                                eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("FwResources", "RoleUpdateScope.InsufficientRights", context),
                                                new String[] {scopeName,roleName}),
                                                ""
                                              } );
                }
            }
        }

        // Returning null instead of an empty list lets callers test a single value.
        if( alErrors.size() == 0 ) {
            alErrors = null;
        }

        return alErrors;
    }

    public static String concatStr( AdminNamespace ns, String str1, String str2 ){
        // LDAP names join with a comma, all others with a dot. Example: "cn=a","o=b" gives
        // "cn=a,o=b"; "a","b" gives "a.b".
        boolean isLDAP = ns.getUniqueID().equalsIgnoreCase("LDAP");
        if( isLDAP ){
            return str1 + "," + str2;
        }
        return str1 + "." + str2;
    }

    public static ObjectEntry getTreeOE(MContext context )
    {
        // Returns null, after logging, when the authentication broker throws.
        ObjectEntry treeOE = null;
        try
        {
            treeOE = (ObjectEntry)context.getAuthenticationBroker().getProtocolObject( "AdminNamespace" );
        }
        catch( AuthBrokerException e )
        {
            D.log( e );
        }
        return treeOE;
    }

    public static DirRoleList getDirRoleList( MContext context )
    {
        DirRoleList dirRoleList = null;
        // Null when the request has no directory authenticator. The context is cast to
        // FwTaskContext, so it must be one.
        DirAuthenticator da = DirAuthenticator.getDirAuth( context.getRequest() );
        if( da != null )
        {
            dirRoleList = da.getDirRoleList( (FwTaskContext)context );
        }
        return dirRoleList;
    }

    public static String getSystemID(AdminNamespace ns)
      throws SPIException,
             NamespaceException
    {
      // "NVDS" when the namespace reports that feature, otherwise "eDir"; getAllPlugins compares
      // install documents against this id.
      String sysID = "eDir";

      // NVDS when the namespace supports it, eDir otherwise.
      if( ns.isSupported("NVDS") ) {
          sysID = "NVDS";
      }

      return sysID;
    }

    /*
      Retrieve the list of object classes that support rbsAuxCollectionInfo2 aux class.
    */
    public static String getCollectionOwnerObjectTypes( MContext context, AdminNamespace ns) throws
        NamespaceException, SPIException {


      // Cached per context under CollectionOwnerObjectTypes, so schema changes made after the
      // first call are not seen.
      String collectionOwnerObjectTypes = (String)context.getAuthAttribute("CollectionOwnerObjectTypes");

      if (collectionOwnerObjectTypes==null)
      {
          StringBuffer collectionOwnerObjectTypesSB = new StringBuffer();


          if( ns.isSupported("NVDS") ) {

              ObjectEntry treeOE = getTreeOE( context );

                SchemaDefinition schemaDef = ns.getSchemaDefinition( treeOE );
                ClassDefinition[] classDef = schemaDef.getClassDefinitions();

                if( classDef != null ) {
                  // Each class whose valid aux classes include rbsAuxCollectionInfo2 (any case) is
                  // added once, in schema order, comma-separated.
                  for( int iCount=0; iCount<classDef.length; iCount++ ) {
                    String[] auxClasses = classDef[iCount].getValidAuxClasses();
                    if( auxClasses != null ) {
                      for( int jCount=0; jCount<auxClasses.length; jCount++ ) {
                        if( auxClasses[jCount].equalsIgnoreCase("rbsAuxCollectionInfo2") ) {
                          if( collectionOwnerObjectTypesSB.length() > 0 ) {
                            collectionOwnerObjectTypesSB.append(",");
                          }
                          collectionOwnerObjectTypesSB.append( classDef[iCount].getName() );
                          break;
                        }
                      }
                    }
                  }
                }
          }
          else {
            // Without NVDS support, the list is the fixed "User,Group".
            collectionOwnerObjectTypesSB.append("User");
            collectionOwnerObjectTypesSB.append(",");
            collectionOwnerObjectTypesSB.append("Group");
          }
          collectionOwnerObjectTypes = collectionOwnerObjectTypesSB.toString();
          context.setAuthAttribute("CollectionOwnerObjectTypes",collectionOwnerObjectTypes);
      }
      return collectionOwnerObjectTypes;
    }


    public static String[] tokenizeObjectTypes(String roleMemberObjectType)
    {
        String[] roleMemberObjectTypes = null;
        // Splits a comma list into an array. Example: "User,Group" gives {"User","Group"}; null
        // gives null.
        if (roleMemberObjectType!=null)
        {
            StringTokenizer st = new StringTokenizer(roleMemberObjectType,",");
            // An empty string gives a zero-length array, not null, and empty entries such as in
            // "A,,B" are dropped.
            roleMemberObjectTypes = new String[st.countTokens()];
            int iCount = 0;
            while(st.hasMoreTokens())
                roleMemberObjectTypes[iCount++] = st.nextToken();
        }
        return roleMemberObjectTypes;
    }

    /*
      Retrieve the list of object classes that can be role members.
    */
    public static String getRoleMemberObjectTypes(MContext context, AdminNamespace ns, boolean selfProvisioningRole)
        throws NamespaceException, SPIException
    {
        // Two separate cache keys keep self-provisioning and normal member lists apart, each
        // computed once per context.
        String roleMemberObjectTypes = null;

        if (selfProvisioningRole)
        {
            // Self-provisioning members are limited to the three container classes, with no schema
            // lookup.
            roleMemberObjectTypes = (String)context.getAuthAttribute("SelfProvisioningRoleMemberObjectTypes");

            if (roleMemberObjectTypes==null)
            {
                StringBuffer roleMemberObjectTypesSB = new StringBuffer();
                roleMemberObjectTypesSB.append("Organization");
                roleMemberObjectTypesSB.append(",");
                roleMemberObjectTypesSB.append("Organizational Unit");
                roleMemberObjectTypesSB.append(",");
                roleMemberObjectTypesSB.append("domain");
                roleMemberObjectTypes = roleMemberObjectTypesSB.toString();
                context.setAuthAttribute("SelfProvisioningRoleMemberObjectTypes",roleMemberObjectTypes);
            }
        }
        else
        {

            roleMemberObjectTypes = (String)context.getAuthAttribute("RoleMemberObjectTypes");

            if (roleMemberObjectTypes==null)
            {
                StringBuffer roleMemberObjectTypesSB = new StringBuffer();
                // With NVDS support, member classes are those allowing the rbsAuxRoleInfo2 aux
                // class, listed in schema order.
                if( ns.isSupported("NVDS") )
                {
                    ObjectEntry treeOE = getTreeOE( context );

                    SchemaDefinition schemaDef = ns.getSchemaDefinition( treeOE );
                    ClassDefinition[] classDef = schemaDef.getClassDefinitions();

                    if( classDef != null )
                    {
                        for( int iCount=0; iCount<classDef.length; iCount++ )
                        {
                            String[] auxClasses = classDef[iCount].getValidAuxClasses();

                            if( auxClasses != null )
                            {
                                for( int jCount=0; jCount<auxClasses.length; jCount++ )
                                {
                                    if( auxClasses[jCount].equalsIgnoreCase("rbsAuxRoleInfo2") )
                                    {
                                        if( roleMemberObjectTypesSB.length() > 0 )
                                        {
                                            roleMemberObjectTypesSB.append(",");
                                        }
                                        roleMemberObjectTypesSB.append( classDef[iCount].getName() );
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Without NVDS, a fixed list is used: Organization, Organizational Unit,
                    // domain, User, Group and Organizational Role.
                    roleMemberObjectTypesSB.append("Organization");
                    roleMemberObjectTypesSB.append(",");
                    roleMemberObjectTypesSB.append("Organizational Unit");
                    roleMemberObjectTypesSB.append(",");
                    roleMemberObjectTypesSB.append("domain");
                    roleMemberObjectTypesSB.append(",");
                    roleMemberObjectTypesSB.append("User");
                    roleMemberObjectTypesSB.append(",");
                    roleMemberObjectTypesSB.append("Group");
                    roleMemberObjectTypesSB.append(",");
                    roleMemberObjectTypesSB.append("Organizational Role");

                    SystemConfig systemConfig = SystemConfig.getSystemConfig(context);
                    // Any value for the enable setting, even "false", adds dynamicGroup; only its
                    // presence is tested.
                    String dynamicGroupEnabled  = systemConfig.getSetting("Provider.eMFrame.DynamicGroup.enable");
                    if ( dynamicGroupEnabled != null )
                    {
                        roleMemberObjectTypesSB.append(",");
                        roleMemberObjectTypesSB.append("dynamicGroup");
                        String dynamicGroupSearchType  = systemConfig.getSetting("Provider.eMFrame.DynamicGroup.Searchtype");
                        // dynamicGroupAux is added only when dynamic groups are enabled and the
                        // search type matches, ignoring case.
                        if (dynamicGroupSearchType != null && dynamicGroupSearchType.equalsIgnoreCase("DynamicGroupObjects&AuxClasses"))
                        {
                            roleMemberObjectTypesSB.append(",");
                            roleMemberObjectTypesSB.append("dynamicGroupAux");
                        }
                    }
                }
                roleMemberObjectTypes = roleMemberObjectTypesSB.toString();
                // The cache is filled after the config reads, so later config changes are not seen
                // through this context.
                context.setAuthAttribute("RoleMemberObjectTypes",roleMemberObjectTypes);
            }
        }

        return roleMemberObjectTypes;
    }

    /**
     * This method is called to get the types that can contain an rbsCollection2, as a comma
     * separated list read from the schema.
     */
    public static String getCollectionContainmentTypes(MContext context, ObjectEntry oe) throws SPIException, NamespaceException
    {
        // Cached per context under collectionContainmentTypes; the schema is read only on the
        // first call.
        String collectionContainmentTypes = (String)context.getAuthAttribute("collectionContainmentTypes");
        if (collectionContainmentTypes==null)
        {
            AdminNamespace ns = oe.getAdminNamespace();
            SchemaDefinition schemaDef = ns.getSchemaDefinition( oe );

            // Retrieve containment classes of the rbsCollection class
            ClassDefinition classDef = schemaDef.getClassDefinition("rbsCollection2");
            // Lists the classes the schema allows to hold rbsCollection2.
            final String[] containment = classDef.getContainmentClasses();

            StringBuffer collectionContainmentTypesSB = new StringBuffer();
            // Joined with commas and no spaces, in schema order, e.g. "Organization,Organizational
            // Unit".
            for(int iCount=0; iCount<containment.length; iCount++)
            {
                if (iCount!=0)
                    collectionContainmentTypesSB.append(",");
                collectionContainmentTypesSB.append(containment[iCount]);
            }
            collectionContainmentTypes = collectionContainmentTypesSB.toString();
            context.setAuthAttribute("collectionContainmentTypes",collectionContainmentTypes);
        }
        return collectionContainmentTypes;
    }


    /*
     * This is returns whether or not the control has been previously set so that we don't clear it
     * later.
     */
    static boolean setAliasControl(AdminNamespace ns){
        // Defaults to true so a non-NVDS namespace or a failure never leads clearAliasControl to
        // remove a control. Pass the return value to clearAliasControl when done.
        boolean controlPreviouslySet = true;

        try {
            // Don't dereference any aliases.
            if( ns.isSupported("NVDS") ) {
               // setControl's return value is kept as-is; clearAliasControl removes the control
               // only when this value is false.
               controlPreviouslySet = ((LDAPNamespace)ns).setControl( "2.16.840.1.113719.1.27.101.19" );
            }
        }
        catch(Exception exc){
            Debug.out(exc.getMessage());
        }

        return controlPreviouslySet;

    }

    static void clearAliasControl(AdminNamespace ns, boolean controlPreviouslySet){
      try {
            // The control is cleared only when the matching setAliasControl call reported that it
            // was not set before, so a control set by someone else stays in place.
            if( ns.isSupported("NVDS") && (!controlPreviouslySet) ) {
               ((LDAPNamespace)ns).clearControl( "2.16.840.1.113719.1.27.101.19" );
            }
      }
      catch(Exception exc){
        Debug.out(exc.getMessage());
      }
    }

    /*
     * Replaces the object name with a translatable string if:
     *
     * 1) A resource bundle is defined for the object's plugin.
     * 2) A display name key is defined.
     * 3) A translatable string is found.
     */
    static String getLocalizedDisplayName( MContext context, ObjectEntry oe ) {

        // The registry lookup key is the object name with any LDAP "attr=" prefix removed, and
        // books and tasks also get their parent's name in front.
        boolean isLDAP = oe.getAdminNamespace().getUniqueID().equalsIgnoreCase("LDAP");

        String id = oe.getName();
        // The raw name, prefix included, is returned when no bundle or display-name key is
        // registered.
        String displayName = id;

        Registry reg = Registry.getRegistry( "Install" );

        if( isLDAP ) {
            // Only the text up to and including the first '=' is removed, e.g. "cn=Admin" becomes
            // "Admin".
            int index = id.indexOf("=");
            if (index != -1 ) {
                  id = id.substring(index + 1);
            }
        }


        /*
         * Books and tasks are looked up by their parent's name
         * followed by their own name.
         */
        String objectType = oe.getObjectType().getName();
        if( objectType.equalsIgnoreCase("rbsBook2") ||
            objectType.equalsIgnoreCase("rbsTask2") ) {

            String name = oe.getParent().getName();

            if( isLDAP ) {
                int index = name.indexOf("=");
                if (index != -1 ) {
                      name = name.substring(index + 1);
                }
            }

            // Example: a book "cn=Book" under "cn=Mod" in LDAP is looked up as "Mod.Book".
            id = name + "." + id;
        }

        // Both the resource bundle and the display-name key must be registered for the id before
        // localization is tried.
        String resourceBundle = reg.getPluginSettingFromDoc( id, "resource-properties-file" );

        if( resourceBundle != null ) {
            String roleDisplayName = reg.getPluginSettingFromDoc( id, "display-name-key" );
            if(  roleDisplayName != null ) {
                displayName = eMFrameUtils.getLocalizedString( resourceBundle,
                                                               roleDisplayName,
                                                               context.getLocale() );
                // A failed lookup falls back to the stripped lookup id, not the raw object name.
                if( displayName == null ) {
                    displayName = id;
                }
            }
        }

        return displayName;
    }

    static String getLocalizedModuleDisplayName( MContext context, String id ) {

        String displayName = id;

        // Only a lower-case "cn=" prefix is removed here, unlike formatLDAPString, which ignores
        // case.
        if( id.startsWith("cn=") )
            id = id.substring(3);

        Registry reg = Registry.getRegistry( "Install" );

        // Module settings come from getModuleSettingFromDoc; getLocalizedDisplayName uses the
        // plugin settings instead.
        String resourceBundle = reg.getModuleSettingFromDoc( id, "resource-properties-file" );

        if( resourceBundle != null ) {
            String roleDisplayName = reg.getModuleSettingFromDoc( id, "display-name-key" );
            if(  roleDisplayName != null ) {
                displayName = eMFrameUtils.getLocalizedString( resourceBundle,
                                                               roleDisplayName,
                                                               context.getLocale() );
                // A lookup that finds nothing returns the stripped id, but a missing bundle or key
                // returns the original id with its prefix.
                if( displayName == null ) {
                    displayName = id;
                }
            }
        }

        return displayName;
    }



    /*
     * Returns a translatable description for the object if:
     *
     * 1) A resource bundle is defined for the object's plugin.
     * 2) A description key is defined.
     * 3) A translatable string is found.
     *
     * Otherwise the localized "no description" string is returned.
     */
    static String getLocalizedDescriptionName( MContext context, ObjectEntry oe ) {


        boolean isLDAP = oe.getAdminNamespace().getUniqueID().equalsIgnoreCase("LDAP");

        String id = oe.getName();
        // Starting from null lets the final check below tell "no bundle or key" apart from a
        // failed lookup.
        String description = null;

        Registry reg = Registry.getRegistry( "Install" );

        if( isLDAP ) {
            int index = id.indexOf("=");
            if (index != -1 ) {
                  id = id.substring(index + 1);
            }
        }

        /*
         * Books and tasks are looked up by their parent's name
         * followed by their own name.
         */
        String objectType = oe.getObjectType().getName();
        if( objectType.equalsIgnoreCase("rbsBook2") ||
            objectType.equalsIgnoreCase("rbsTask2") ) {

            String name = oe.getParent().getName();

            if( isLDAP ) {
                int index = name.indexOf("=");
                if (index != -1 ) {
                      name = name.substring(index + 1);
                }
            }

            id = name + "." + id;
        }

        String resourceBundle = reg.getPluginSettingFromDoc( id, "resource-properties-file" );
        if( resourceBundle != null ) {
            String roleDescriptionKey =
                reg.getPluginSettingFromDoc( id, "description-key" );
            if(  roleDescriptionKey != null ) {
                description = eMFrameUtils.getLocalizedString( resourceBundle,
                                                               roleDescriptionKey,
                                                               context.getLocale() );
                // A registered key with no text gives the lookup id as the description.
                if( description == null ) {
                    description = id;
                }
            }
        }

        // Only a missing bundle or description key reaches the localized "no description" text.
        if( description == null ) {
            description = eMFrameUtils.getLocalizedString( "FwResources",
                                                           "eMFrameConsts.NO_DESCRIPTION",
                                                           context );
        }

        return description;
    }

    static String formatLDAPString( String oldStr ) {

        // Ensures exactly one lower-case "cn=" prefix. Example: "CN=Admin" gives "cn=Admin", and
        // "Admin" gives "cn=Admin".
        if( oldStr.toLowerCase().startsWith("cn=") ) {
            oldStr =  oldStr.substring(3);
        }

        oldStr = "cn=".concat( oldStr );

        return oldStr;
    }

    static String getDescFromAttr( ObjectEntry objectEntry, MContext context )
      throws SPIException
    {
      String categoryDescription = null;
      // The attribute name is translated through SchemaUtil.translateNDAPAttr so the same lookup
      // works in both namespace kinds.
      AdminNamespace namespace = objectEntry.getAdminNamespace();

      ObjectAttribute categoryDescAttr =
          namespace.getAttribute( objectEntry,
          SchemaUtil.translateNDAPAttr(objectEntry, "Description") );

      // get description
      if (categoryDescAttr != null) {
          // When the attribute exists, its toString value is used as-is; the localized description
          // is consulted only when it is missing.
          categoryDescription = categoryDescAttr.toString();
      } else {
           categoryDescription = getLocalizedDescriptionName(context,objectEntry);
      }

      return categoryDescription;
    }


    /**
     * Retrieves the display name of a given page Id.
     */
    public static String getPageDisplayName( String pageId, MContext context ){
        // The page id is returned when no plugin document exists or either resource child is
        // missing.
        String displayName = pageId;

        Document doc = GlobalRegistry.getPluginDocument( pageId );
        if( doc != null ){

            String resFile = doc.getRootElement().getChildTextTrim("resource-properties-file");
            String resKey  = doc.getRootElement().getChildTextTrim("display-name-key");

            // A lookup that returns null or "" also falls back to the page id.
            if( resFile != null && resKey != null ) {
                displayName = eMFrameUtils.getLocalizedString( resFile, resKey, context );

                if( displayName == null || displayName.length()==0 ) {
                    displayName = pageId;
                }
            }
        }

        return displayName;
    }

    // making it compatible with eMFrameUtils.pack(), eMFrameUtils.unpack().
    public static String urlEncodePack( String str, MContext context )
    {
        // The one encoded string is packed as a one-element list, so eMFrameUtils.unpack on the
        // result gives back an array of length one.
        String [] list = new String[1];
        list[0] = eMFrameUtils.urlEncode( str, context );
        return eMFrameUtils.pack( list, context );
    }
}
