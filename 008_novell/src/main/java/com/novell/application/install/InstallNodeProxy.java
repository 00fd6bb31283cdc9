/*
 * Declares the contract for nodes in the install tree, which the methods divide into products,
 * modules, file groups, files and bundles. Each node keeps links to parents, children and filters,
 * along with selection and display flags, per-location install state, and disk-space and
 * file-count totals. It also has methods for each phase its declarations name: filter analysis,
 * interview panels, pre-copy validation, copying, install, removal and completion. Many of these
 * methods take the InstallLocationProxy they act on. InstallLocationUI calls
 * validateDestinationLocation on each node pointing at a location before it accepts a typed path.
 */
package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.InstallException;

import java.util.Date;
import java.util.Vector;

public interface InstallNodeProxy extends InstallObjectProxy
{
   /**
    * Typed byte like the state parameter of nodeAdd and nodeRemove, as is UNINSTALL below.
    */
   public static final byte INSTALL_NORMAL = 0;


   /**
    * Plain int codes. SKIP and UNINSTALL both equal 3, so a bare 3 does not show which group it
    * came from.
    */
   public static final int OKAY   = 0;
   public static final int CANCEL = 1;
   public static final int PRUNE  = 2;
   public static final int SKIP   = 3;


   public static final byte UNINSTALL = 3;
   /**
    * RETRY is 4 and so does not collide with OKAY through SKIP. The overwrite options below reuse
    * 0 to 4 and run up to 9, carried as plain ints by getOverwriteOption and setOverwriteOption.
    */
   public static final int RETRY = 4;

   // FileOverwriteOption enums as defined by profile
   // install always
   public static final int ALWAYS = 0;
   // install if does not exist
   public static final int IF_NOT_PRESENT = 1;
   // if does not exist, ask user
   public static final int IF_NOT_PRESENT_PROMPT = 2;
   // install if missing, or newer or same
   public static final int IF_NOT_PRESENT_OR_NOT_LESS = 3;
   // if missing, newer, or same, ask
   public static final int IF_NOT_PRESENT_OR_NOT_LESS_PROMPT = 4;
   // install if file is present
   public static final int IF_PRESENT = 5;
   // install if present, and new version (>= ok)
   public static final int IF_PRESENT_AND_NOT_LESS = 6;
   // install if present, and new version, ask
   public static final int IF_PRESENT_AND_NOT_LESS_PROMPT = 7;
   // install if missing, or older
   public static final int IF_NOT_PRESENT_OR_GREATER = 8;
   // install if present, and older
   public static final int IF_PRESENT_AND_GREATER = 9;

   // public methods
   public int nodeAddCustom(InstallLocationProxy currentLocation)
   throws InstallException;

   public int nodeRemoveCustom(InstallLocationProxy currentLoc)
   throws InstallException;


   public String getDescriptiveName();


   public void setDescriptiveName(String descriptiveName);


   public String getLongDescription();


   public void setLongDescription(String descriptiveName);


   public InstallLocationProxy getSourceLocation(boolean doRecursive);
   public void setSourceLocation(InstallLocationProxy location);


   /**
    * The count takes doRecursive but getDestinationLocation(index) does not, and that lookup is
    * declared to throw InstallException.
    */
   public int getDestinationLocationCnt(boolean doRecursive);
   public InstallLocationProxy getDestinationLocation(int index)
   throws InstallException;


   public void setFlags(int flags);


   public void setDestinationLocation(InstallLocationProxy destinationLocation);


   public long getCumulativeDiskSpace();


   public void setCumulativeDiskSpace(long cumulativeDiskSpace);


   public int getNumberOfFiles();


   public void setNumberOfFiles(int numberOfFiles);


   public int getOverwriteOption();


   public void setOverwriteOption(int overwriteOption);


   public String getBitmapFileName();


   public void setBitmapFileName(String bitmapFileName);


   public ProductLicenseProxy getLicense();


   public void setLicense(ProductLicenseProxy license);


   public Ad getAd();


   public void setAd(Ad ad);


   public void setProduct();


   public void unSetProduct();


   public boolean isProduct();


   public void setChangeable(boolean changeable);


   public boolean changeable();


   public void setSelected(boolean selected);


   public boolean selected();


   public void setDisplayable(boolean displayable);


   public boolean displayable();


   public void setChildrenInclusive(boolean childrenInclusive);


   public boolean childrenInclusive();


   /**
    * Unlike setInstallFlag, this form declares ProfileException and InstallException, so callers
    * must catch or pass them on.
    */
   public void checkAndSetInstallFlag(boolean bNewFlag, InstallLocationProxy location)
	throws ProfileException, InstallException;


   public void setInstallFlag(boolean installFlag, InstallLocationProxy destinationLocation);


   public boolean needLegacySet(InstallLocationProxy location);


   public boolean installFlag(InstallLocationProxy location);


   public void setInstalled(InstallLocationProxy location);


   public boolean installed(InstallLocationProxy location);


   public boolean displayed();


   public void setDisplayedFlag(boolean displayedFlag);


   public boolean legacy();


   public void setLegacy(boolean legacy);


   public boolean wantsLicenseEnvelope();


   public boolean dontRemove();


   public void setDontRemove(boolean dontRemove);


   public void updateCumulative(long size, int number);


   // selection and relationship functions
   public boolean nodeSelected();

   /**
    * select() and unSelect() sit beside select(boolean), which takes the new state as an argument.
    */
   public void select();

   public void unSelect();

   public void select(boolean selected);

   /**
    * Every link-changing method from here to addParentWithLink declares ProfileException.
    */
   public void addRelationship(InstallNodeProxy parent, InstallNodeProxy child, NNLProxy nnl)
		throws ProfileException;

   public void removeRelationship(InstallNodeProxy parent, InstallNodeProxy child)
		throws ProfileException;

   public void addChild(InstallNodeProxy child)
		throws ProfileException;

   public void removeChild(InstallNodeProxy child)
		throws ProfileException;

   public void addParent(InstallNodeProxy parentNode)
		throws ProfileException;

   public void addParentWithLink(InstallNodeProxy parentNode, NNLProxy nnl)
		throws ProfileException;

   /**
    * Child and parent counts and lookups use long indexes, while the selected, displayable and
    * k-indexed counts use int.
    */
   public long getChildCnt();

   /**
    * Overloaded with getDisplayableChild(int) below: an int argument selects that version and a
    * long argument this one, so the index type decides which implementation runs.
    */
   public InstallNodeProxy getDisplayableChild(long i);

   public InstallNodeProxy getChild(long i);

   public NNLProxy getChildNNL(long i);

   public int getAChildCnt(int k);

   public InstallNodeProxy getAChild(int pos, int k);

   public int getSelectedChildCnt();

   public InstallNodeProxy getSelectedChild(int i);

   public int getDisplayableChildCnt();

   public InstallNodeProxy getDisplayableChild(int i);

   public boolean hasChangeableChildren();

   public long getParentCnt();

   public InstallNodeProxy getParent(long i);

   public NNLProxy getParentNNL(long i);

   public NNLProxy getParentNNL(InstallNodeProxy node);

   public InstallNodeProxy getParent();

   public void setParentVariable(InstallNodeProxy parent);

   public void setParent(InstallNodeProxy parent);


   public long getFilterCnt();


   public NFL getNFL(long index);


   public Filter getFilter(long index);

   // analyze functions
   public void addFilterEvaluateLink(Filter filter,
                                     FilterItem parentFilterItem,
                                     boolean startIsTrueEdge, boolean startIsAnEquals,
                                     boolean saveIt)
		  throws InstallException;

   public void addFilterWithLink(Filter filter, NFL newNFL);

   public void addFilterDisplayLink(Filter filter);

   public boolean hasDisplayableChildren();

   public boolean nodeAnalyze();

   public boolean evaluateFilters();

   // interview functions
   public void registerSettingsPanels(PanelManager pm);

   public void registerFilterPanels(PanelManager pm);

   public void registerLicensePanels(PanelManager pm);

   public void registerDestLocationPanels(PanelManager pm)
		  throws InstallException;

   // copy functions
   public void nodeInitialize(boolean interviewFlag);

   public void interviewComplete()
		  throws InstallException;

   public boolean nodeFileCopyComplete();

   /**
    * Declares both InstallException and ProfileException, as do nodeCompareVersions, nodeValidate
    * and nodeAdd.
    */
   public boolean preCopyValidate(int flags, PanelManager pm)
   throws InstallException,
			 ProfileException;

   /**
    * addNodes and dupLocs are two-dimensional arrays passed by reference, so any element an
    * implementation sets is visible to the caller.
    */
   public int nodeCompareVersions(InstallLocationProxy descLoc,
                                  InstallNodeProxy addNodes[][], InstallLocationProxy dupLocs[][])
			  throws ProfileException,
				 InstallException;

   public void nodeValidate(InstallLocationProxy location)
		  throws ProfileException,
			 InstallException;

   /**
    * state is a byte, so INSTALL_NORMAL and UNINSTALL can be passed directly, but an int constant
    * such as RETRY needs a cast.
    */
   public int nodeAdd(byte state, InstallLocationProxy location,
                      InstallNodeProxy duplicateNode, InstallNodeProxy newDuplicateParent,
                      InstallNodeProxy nodesToCheck[])
		  throws ProfileException,
			 InstallException;

   public int nodeRemove(byte state, InstallLocationProxy location)
		  throws InstallException;

   public String getNodeID();

   public void installComplete(InstallLocationProxy location);

   public InstallNodeProxy checkForLoop();

   public void resetValidateScreen(int flags);

   public void resetSettings(int flag);

   public void resetFilters(int flags);

   public void resetLicense(int flag);

   public void resetLocation(int flag);

   public String getImage();

   /**
    * Takes an InstallNodeProxy, so it overloads Object.equals, and hash-based collections and
    * Object-typed calls do not use it.
    */
   public boolean equals(InstallNodeProxy testNode);

   public boolean hasChoiceScreen();

   public boolean qualifyDestinationLocation(Browsable root, String path);

   /**
    * InstallLocationUI's onNext stops at the first node returning false and shows no message of
    * its own, so any message for the user has to come from here.
    */
   public boolean validateDestinationLocation(String path);

   public String getHelp();

   public Vector getListOfInstalledClones();

   public void gcChildren();

   public void initialize();

   public void firstInitialize();

   public boolean preSelectionAnalyze();
   public void saveSettingsToResponseFile();

   public void preInstallValidate(InstallLocationProxy location);

   public int install(InstallLocationProxy location);

   public void ipApplySettings(InstallNodeProxy node);

   public void spApplySettings();

   public void applySettings();


   public int remove(InstallLocationProxy location);


   public void complete(InstallLocationProxy location);


   public boolean isContainer();


   public LinkArrayProxy getChildren();


   public void setChildren(LinkArrayProxy children);


   public LinkArrayProxy getParents();


   public void setParents(LinkArrayProxy parents);


   public LinkArrayProxy getFilters();


   public void setFilters(LinkArrayProxy filters);


   public Date getDate();


   public void setDate(Date date);


   public void setFileList(byte[] tagArray);


   public String getProductID();


   public void setProductID(String productID);


   /**
    * May throw InstallException, while addToListOfInstalledProfiles takes a Vector and declares no
    * checked exception.
    */
   public Vector getListOfInstalledProfiles()
   throws InstallException;


   public void addToListOfInstalledProfiles(Vector vec);


   /**
    * InstallModule calls setModule in its constructor and on each node it fills in fillAttributes.
    */
   public boolean isModule();


   public void setModule();


   public boolean isFileGroup();


   public void setFileGroup();


   public boolean isFile();


   public void setFile();


   public boolean isBundle();


   public void setBundle();


   public void dumpAll(int depth);
}
