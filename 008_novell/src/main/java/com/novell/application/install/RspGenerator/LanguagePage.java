/*
 * Builds the locale page of the response file generator, with four combo boxes for server
 * language, country, code page and keyboard. The country, code page and keyboard lists come from
 * locale.txt, found through the Driver and read as a ResponseFile. The language names and codes
 * come from the "Generator" messages. Changing the country refills the code page box with only the
 * pages listed for that country. onTop loads the current choices from the Generator's response
 * file, and onNext writes them back into its NWI:Locale, NWI:Language and NWI:NDS sections.
 */
package com.novell.application.install.RspGenerator;

import com.novell.application.install.Driver;
import com.novell.application.install.PropertyPanel;
import com.novell.application.install.ui.MultiLineLabel;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;
import com.novell.application.install.util.XmFormLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

public class LanguagePage extends PropertyPanel implements ActionListener {

    MultiLineLabel languageLabel;
    MultiLineLabel codePageLabel;
    MultiLineLabel countryLabel;
    MultiLineLabel keyboardLabel;

    
    ToolKit tk;
    Font font;
    PropertiesMsgFile mf;

    JComboBox dropList;
    JComboBox codePage;
    JComboBox country;
    JComboBox keyboard;

    Generator rspGen;
    ResponseFile inrf = null;

    /**
     * Parallel to codePageDesc: position j of each holds one code page number and its name, and
     * the no-argument getCodePages fills both.
     */
    Vector codePageList = null;
    Vector codePageDesc = null;
    /**
     * Display strings of the country box; countryCode holds the code for each one at the same
     * position.
     */
    Vector countries     = null;
    Vector countryCode   = null;
    Vector languages     = null;
    Vector codePages     = null;
    /**
     * Keyboard names in box order, used to map between stored names and selections.
     */
    Vector keyboards     = null;
    /**
     * Language codes in the same order as the names in the language box, so the box's selected
     * index picks the code written to the file.
     */
    Vector languageCodes = null;

    /**
     * Selecting in a combo box fires action events, so the country listener stays idle while the
     * constructor fills the lists. The constructor fills the first code page list itself.
     */
    boolean readyForAction = false;

    LanguagePage(Generator gen) {
        super("", "", "language");

        rspGen = gen;
        mf = new PropertiesMsgFile("Generator");
        setTitle(mf.getMessage("LanguagePage.Title"));

        tk = new ToolKit();
        font = tk.getFont();

        String constraints =
            "languageLabel.top=form.top,languageLabel.left=form.left," +
            "languageLabel.right=form.right," +
            "dropList.top=languageLabel.bottom," +
            "dropList.left=languageLabel.left," +
            "dropList.right=dropList.left+100," +
            "countryLabel.top=dropList.bottom+10," +
            "countryLabel.right=languageLabel.right," +
            "countryLabel.left=languageLabel.left," +
            "country.top=countryLabel.bottom," +
            "country.left=countryLabel.left," +
            "country.right=country.left+200," +
            "codeLabel.top=country.bottom+10," +
            "codeLabel.right=languageLabel.right," +
            "codeLabel.left=languageLabel.left," +
            "codePage.top=codeLabel.bottom,codePage.left=codeLabel.left," +
            "codePage.right=codePage.left+200," +
            "keyboardLabel.top=codePage.bottom+10," +
            "keyboardLabel.right=languageLabel.right," +
            "keyboardLabel.left=languageLabel.left," +
            "keyboard.top=keyboardLabel.bottom," +
            "keyboard.left=keyboardLabel.left," +
            "keyboard.right=keyboard.left+100";

        setLayout(new XmFormLayout(constraints));

        languageLabel =
            new MultiLineLabel(mf.getMessage("LanguagePage.languageLabel"));
        codePageLabel =
            new MultiLineLabel(mf.getMessage("LanguagePage.codePageLabel"));
        countryLabel  =
            new MultiLineLabel(mf.getMessage("LanguagePage.countryLabel"));
        keyboardLabel =
            new MultiLineLabel(mf.getMessage("LanguagePage.keyboardLabel"));

        languageLabel.setFont(font);
        codePageLabel.setFont(font);
        countryLabel.setFont(font);
        keyboardLabel.setFont(font);

        codePage = new JComboBox();
        codePage.setBackground(Color.white);
        codePage.setFont(font);
        codePage.addActionListener(this);

        country  = new JComboBox();
        country.setBackground(Color.white);
        country.setFont(font);
        country.addActionListener(this);


        keyboard = new JComboBox();
        keyboard.setBackground(Color.white);
        keyboard.setFont(font);
        keyboard.addActionListener(this);

        dropList = new JComboBox();
        dropList.setBackground(Color.white);
        dropList.setFont(font);
        dropList.addActionListener(this);

        // Must run before the list getters, because it loads locale.txt into inrf and fills
        // codePageList and codePageDesc, which getCodePages(String) matches against.
        initialize();

        countries = getCountryList();
        fillInList(country,countries);
        languages = getLanguageList();
        fillInList(dropList,languages);

        int index = country.getSelectedIndex();
        // Loads the code pages for the country that fillInList selected, which is the first one.
        codePages = getCodePages((String)countryCode.elementAt(index));
        fillInList(codePage,codePages);

        keyboards = getKeyboards();
        fillInList(keyboard,keyboards);
        // The keyboard at position 18 of the list is preselected.
        keyboard.setSelectedIndex(18);
        readyForAction = true;


        add("languageLabel", languageLabel);
        add("dropList",dropList);
        add("codeLabel",codePageLabel);
        add("codePage", codePage);
        add("countryLabel",countryLabel);
        add("country", country);
        add("keyboardLabel",keyboardLabel);
        add("keyboard", keyboard);

    }

    public void initialize() {

        // If the data file can't be found or read, inrf stays null and every list getter returns
        // null, so fillInList leaves those boxes empty.
        String path = Driver.getInstance().findDataFile("locale.txt");

        if (path == null) {
            return;
        }
        try {
            inrf = new ResponseFile(path);
            inrf.initialize(false, false);
        } catch (Exception e) {
            return;
        }
        getCodePages();
    }

    /**
     * A null list leaves the box unchanged. Otherwise its items are replaced and the first is
     * selected, which fires an action event.
     */
    public void fillInList(JComboBox list, Vector obj) {
        if (obj == null) {
            return;
        }
        list.removeAllItems();
        for (int i=0; i < obj.size(); i++) {
            list.addItem(obj.elementAt(i));
        }
        list.setSelectedIndex(0);
    }


    public Vector getCountryList() {
        int size = 0;
        String tmp;
        if (inrf == null) {
            return null;
        }
        // Entries are numbered from 1 up to numberOfCountries; a non-numeric count returns null.
        tmp = inrf.getString("countries", "numberOfCountries");
        if (tmp == null) {
            return null;
        }
        try {
            Integer x = new Integer(tmp);
            size = x.intValue();
        } catch (Exception e) {
            return null;
        }
        Vector data = new Vector(size);
        // Rebuilt on each call so its positions match the returned display list.
        countryCode = new Vector(size);
        for (int i=1;i <= size; i++) {
            tmp = inrf.getString("countries", "countryNumber"+i);
            if (tmp != null) {
                // A number without a name, or a name without a number, is skipped, so later
                // entries move up. Both lists skip together and stay aligned.
                String countryName = inrf.getString("countries", "countryName"+i);
                if (countryName != null) {
                    // Example: countryNumber3=7 with countryName3=Sample gives the entry "7
                    // (Sample)" and the code "7".
                    data.addElement(tmp+"  ("+countryName+")");
                    countryCode.addElement(tmp);
                }
            }
        }
        return data;
    }

    public Vector getLanguageList() {
        // The codes and the names are two separate messages parsed with Util.createList, and they
        // are matched by position only.
        String languages = mf.getMessage("LanguagePage.LanguageCodes");
        if (languages != null) {
            languageCodes = Util.createList(languages);
            languages = mf.getMessage("LanguagePage.Languages");
            if (languages != null) {
                return (Util.createList(languages));
            }
            else {
                return null;
            }
        }
        return null;
    }

    public Vector getCodePages(String key) {
        if (inrf == null) {
            return null;
        }
        Vector data = null;
        Vector retData = new Vector(5);
        // The CodePageData value for the country code is parsed into a list; a missing entry
        // returns null, which leaves the code page box unchanged.
        String tmp = inrf.getString("CodePageData", key);
        if (tmp != null) {
           data = Util.createList(tmp);
        } 
        if (data == null) {
            return null;
        }
        // Keeps the order of the CodePageData list. Each entry is looked up in codePageList,
        // ignoring case, and shown with that list's spelling plus its name in parentheses. Entries
        // not found are dropped, so the result may be empty.
        for (int i=0; i < data.size(); i++) {
            String entry = (String)data.elementAt(i);
            for (int j=0; j < codePageList.size(); j++) {
                String listEntry = (String) codePageList.elementAt(j);
                if (entry.equalsIgnoreCase(listEntry)) {
                    retData.addElement(
                                       (String) codePageList.elementAt(j)+
                                       "  ("+
                                       (String)codePageDesc.elementAt(j)+")");
                    break;
                }
            }
        }
        return retData;
    }

    /**
     * Uses the same numbered-entry scheme as the country list, under the CodePages section with
     * codePageNumberN and codePageNameN.
     */
    public void getCodePages() {
        int size = 0;
        String tmp;
        if (inrf == null) {
            return;
        }
        tmp = inrf.getString("CodePages", "numberOfCodePages");
        if (tmp == null) {
            return;
        }
        try {
            Integer x = new Integer(tmp);
            size = x.intValue();
        } catch (Exception e) {
            return;
        }
        codePageList = new Vector(size);
        codePageDesc = new Vector(size);
        for (int i=1;i <= size; i++) {
            tmp = inrf.getString("CodePages", "codePageNumber"+i);
            if (tmp != null) {
                String codePageName = inrf.getString("CodePages", "codePageName"+i);
                if (codePageName != null) {
                    codePageList.addElement(tmp);
                    codePageDesc.addElement(codePageName);
                }
            }
        }
    }

    /**
     * Only keyboardNameN keys are read, and missing ones are skipped.
     */
    public Vector getKeyboards() {
        int size = 0;
        String tmp;
        if (inrf == null) {
            return null;
        }
        tmp = inrf.getString("Keyboards", "numberOfKeyboards");
        if (tmp == null) {
            return null;
        }
        try {
            Integer x = new Integer(tmp);
            size = x.intValue();
        } catch (Exception e) {
            return null;
        }
        Vector data = new Vector(size);
        for (int i=1;i <= size; i++) {
            tmp = inrf.getString("Keyboards", "keyboardName"+i);
            if (tmp != null) {
                data.addElement(tmp);
            }
        }
        return data;
    }

    public void actionPerformed(ActionEvent event) {
        Object src = event.getSource();
        if (src == country) {
            // Refills the code page box for the newly selected country, using the code at the same
            // position in countryCode.
            if (readyForAction) {
                int index = country.getSelectedIndex();
                codePages = getCodePages((String)countryCode.elementAt(index));
                fillInList(codePage,codePages);
            }
        }
    }

    public boolean onNext() {
        writeResponseFile();
        return true;
    }


    public void onTop(boolean state) {
        readResponseFile();
    }

    /**
     * Copies stored values into the boxes; a value with no matching entry leaves that box as it
     * was.
     */
    private void readResponseFile() {
        ResponseFile rf = rspGen.getResponseFile();
        String tmp;
        if (rf != null) {
            tmp  = rf.getString("NWI:Locale", "Country Code");
            if (tmp != null) {
                if (countries != null) {
                    for (int i=0; i < countries.size(); i++) {
                        String country1 = (String)countries.elementAt(i);
                        // Prefix match on the display text: the first country whose "code  (name)"
                        // string begins with the stored code is selected.
                        if (country1.startsWith(tmp)) {
                            // This selection fires the country listener, which already refills the
                            // code page box.
                            country.setSelectedIndex(i);
                            break;
                        }
                    }
                }
            }
            tmp  = rf.getString("NWI:Locale", "Code Page");
            if (tmp != null) {
               String data = (String) country.getSelectedItem();
               // The list is rebuilt here so that codePages matches the country just chosen before
               // the stored page is searched for.
               codePages = getCodePages((String)countryCode.elementAt(country.getSelectedIndex()));
               fillInList(codePage,codePages);
               for (int i=0; codePages != null && i < codePages.size(); i++) {
                   String page = (String)codePages.elementAt(i);
                   // Also a prefix match, against entries of the form "number  (name)".
                   if (page.startsWith(tmp)) {
                       codePage.setSelectedIndex(i);
                       break;
                   }
               }
            }

            tmp = rf.getString("NWI:Locale", "Keyboard");
            if (tmp != null) {
                for (int i=0; i < keyboards.size(); i++) {
                    String keyboardName = (String) keyboards.elementAt(i);
                    // Keyboards and languages are matched on the whole string, ignoring case.
                    if (keyboardName.equalsIgnoreCase(tmp)) {
                        keyboard.setSelectedIndex(i);
                        break;
                    }
                }
            }
            tmp = rf.getString("NWI:Language", "Server Language");
            if (tmp != null) {
                // languageCodes is searched, not the shown names, because the file stores the
                // code; the matching index selects the name at the same position.
                for (int i=0; i < languageCodes.size(); i++) {
                    String code = (String)languageCodes.elementAt(i);
                    if (code.equalsIgnoreCase(tmp)) {
                        dropList.setSelectedIndex(i);
                        break;
                    }
                }
            }
        } 

    }

    /**
     * Each box's selected index is mapped back through its parallel list, so codes rather than
     * display text reach the file.
     */
    private void writeResponseFile() {
        ResponseFile rf = rspGen.getResponseFile();
        String tmp;
        if (rf != null) {
            rf.putString("NWI:Locale", "Country Code", 
                         (String) countryCode.elementAt(country.getSelectedIndex()));
            tmp = (codePages == null) ? null : (String)codePages.elementAt(codePage.getSelectedIndex());
            if (tmp != null) {
                // Only the first four characters of the shown entry are kept. That is the code
                // page number when the number is four characters long, since the "number  (name)"
                // form places it first.
                rf.putString("NWI:Locale", "Code Page", tmp.substring(0,4));
            } else {
                // A country with no CodePageData entry has no list: the key is removed, so no
                // code page of an earlier country stays in the file.
                rf.putString("NWI:Locale", "Code Page", null);
            }
            tmp = (String) keyboards.elementAt(keyboard.getSelectedIndex());
            if (tmp != null) {
                rf.putString("NWI:Locale", "Keyboard", tmp);
            }
            tmp = (String)languageCodes.elementAt(dropList.getSelectedIndex());
            if (tmp != null) {
                rf.putString("NWI:Language", "Server Language", tmp);
                // The same code is written both as the server language and as the Admin Language
                // key of NWI:NDS.
                rf.putString("NWI:NDS", "Admin Language", tmp);
            }
        }   
    }       

}
