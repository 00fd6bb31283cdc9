/*
 * Maps the locale codes used in message file names to display names. Each row holds a language
 * code, a country code, the language name and the country name, in that order. ListOfMessageFiles
 * parses the codes from a file name such as NISPMsg_fr_CA.properties and looks them up here to
 * fill in a MessageFileInfoObject, giving French and Canada.
 */
package com.novell.application.install;

/* This table is used when creating message files.

   E.G. The message files could be named:

           mymsgfile_da.properties            (for Danish)
           mymsgfile_nl_BE.properties         (Belgium country-specific Dutch)
           mymsgfile_fr_CA.properties         (Canada country-specific French)

*/
class LanguageAndCountryCodes {

    /**
     * Lookup takes the first row whose language code matches, so that row supplies the language
     * name. It then scans only the rows that follow while the language code stays the same,
     * looking for the country, so all rows of one language must stay together. For example, "nl"
     * with "BE" yields Dutch and Belgium, while "nl" with an unlisted country leaves the country
     * name unset.
     */
    static final Object LCTable[][] = {
        { "da",    "DK",          "Danish",                "Denmark"                },
        { "de",    "AT",          "German",                "Austria"                },
        { "de",    "CH",          "German",                "Switzerland"            },
        { "de",    "DE",          "German",                "Germany"                },
        { "el",    "GR",          "Greek",                 "Greece"                 },
        { "en",    "CA",          "English",               "Canada"                 },
        { "en",    "GB",          "English",               "United Kingdom"         },
        { "en",    "IE",          "English",               "Ireland"                },
        { "en",    "US",          "English",               "United States"          },
        { "es",    "ES",          "Spanish",               "Spain"                  },
        { "fi",    "FI",          "Finnish",               "Finland"                },
        { "fr",    "BE",          "French",                "Belgium"                },
        { "fr",    "CA",          "French",                "Canada"                 },
        { "fr",    "CH",          "French",                "Switzerland"            },
        { "fr",    "FR",          "French",                "France"                 },
        { "hu",    "HU",          "Hungarian",             "Hungary"                },
        { "it",    "CH",          "Italian",               "Switzerland"            },
        { "it",    "IT",          "Italian",               "Italy"                  },
        { "ja",    "JP",          "Japanese",              "Japan"                  },
        { "ko",    "KR",          "Korean",                "Korea"                  },
        { "nl",    "BE",          "Dutch",                 "Belgium"                },
        { "nl",    "NL",          "Dutch",                 "Netherlands"            },
        { "no",    "NO",          "Norwegian (Nynorsk)",   "Norway"                 },
        { "no",    "NO_B",        "Norwegian (Bokmål)",    "Norway"                 },
        { "pl",    "PL",          "Polish",                "Poland"                 },
        { "pt",    "PT",          "Portuguese",            "Portugal"               },
        { "sv",    "SE",          "Swedish",               "Sweden"                 },
        { "tr",    "TR",          "Turkish",               "Turkey"                 },
        { "zh",    "CN",          "Chinese (Simplified)",  "China"                  },
        { "zh",    "TW",          "Chinese (Traditional)", "Taiwan"                 }
    };
}
