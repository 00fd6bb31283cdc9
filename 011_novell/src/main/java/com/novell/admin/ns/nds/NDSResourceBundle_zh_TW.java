package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

/**
 * This class contains the locale-dependent object contents for NDS strings.
 */
public class NDSResourceBundle_zh_TW extends MessageLinkResourceBundle
{
    /**
     * Overrides base class
     */
    public Object [][] getContents()
    {
        // Returns the single static table rather than a copy, so it is shared by all callers.
        return contents;
    }
    /**
     * Signaled if we can't find our mapping for the error number
     */
    public String getUnknownErrorMessage( String errorString ){
        // Concatenates an escaped prefix ending in a space, the given errorString, and an escaped
        // suffix starting with a space. With "42", the result is prefix, "42", then suffix, each
        // part separated by one space. A null argument yields the literal "null" in the middle.
        return new StringBuffer().append( "\u932F\u8AA4\u865F\u78BC ").append( errorString ).append( " \u610F\u7FA9\u4E0D\u660E\uFF1B\u8ACB\u547C\u53EB Novell \u652F\u63F4\u63D0\u4F9B\u5546" ).toString(); 
    }
    /**
     * Returns the name of the HelpSet.
     */
    public String getHelpSet()
    {
        // The value is the same constant used by the other locale classes.
        return hsName;
    }

    /**
     * Shares its value with the other locales, so help resolution does not change by language.
     */
    private static final String hsName= "NOVELL_AUTHERRORS";
    /**
     * Rows are key/value pairs whose keys match the other locale tables. Unlike those tables, s4
     * is translated here instead of kept as "Ethernet/Tokenring", and s7 stays lowercase as in the
     * Simplified Chinese table. rs14 to rs16 precede rs7, so row order does not follow the key
     * numbers. spi11 maps to a two-element String array with an empty second element.
     */
    private static final Object[][] contents =
    {
        // Transport Addresses.
        {"s1",     "IPX"                   },
        {"s2",     "IP"                    },
        {"s3",     "SDLC"                  },
        {"s4",     "\u4E59\u592A\u7DB2\u8DEF/\u8A18\u865F\u74B0\u7DB2\u8DEF" },
        {"s5",     "OSI"                   },
        {"s6",     "AppleTalk"             },
        {"s7",     "udp"                   },
        {"s8",     "TCP"                   },

        // Strings for Replicas
        {"rs1",    "\u7D50\u5408"                  },
        {"rs2",    "\u9396\u5B9A"                  },
        {"rs3",    "\u79FB\u52D5"                  },
        {"rs4",    "\u4F4D\u65BC"                  },
        {"rs5",    "\u65B0\u589E"                  },
        {"rs6",    "\u5206\u96E2"                  },
        {"rs14",   "\u4E3B\u6A94\u6848\u7CFB\u7D71\u7269\u4EF6\u958B\u59CB"    },
        {"rs15",   "\u4E3B\u6A94\u6848\u7CFB\u7D71\u7269\u4EF6\u5B8C\u6210"    },
        {"rs16",   "\u806F\u76DF"                },
        {"rs7",    "\u8F49\u63DB\u9032\u884C\u4E2D"              },
        {"rs8",    "\u7D42\u6B62"                  },
        {"rs9",    "\u958B\u59CB\u65B0\u589E"              },
        {"rs10",   "\u6B63\u8981\u7D42\u6B62"              },
        {"rs11",   "\u8B8A\u66F4\u985E\u578B"              },
        {"rs12",   "\u8A08\u6578"                  },
        {"rs13",   "\u4E0D\u660E"                  },

        // Types of Replicas
        {"rt1",    "\u4E3B\u6A94\u6848\u7CFB\u7D71\u7269\u4EF6"              },
        {"rt2",    "\u8B80\u5BEB"                  },
        {"rt3",    "\u552F\u8B80"                 },
        {"rt4",    "\u6B21\u53C3\u8003" },
        {"rt5",    "\u7BE9\u9078\u8B80\u5BEB"            },
        {"rt6",    "\u7BE9\u9078\u552F\u8B80" },
        {"rt7",    "\u4E0D\u660E"                  },

        // Error messages
        {"em1",    "\u6B64\u7DB2\u8DEF\u4F4D\u7F6E\u8B58\u5225\u6307\u6A19\u4E26\u975E\u9810\u671F\u7DB2\u8DEF\u4F4D\u7F6E\u7684\u4F8B\u9805\u3002"},
        {"em2",    "\u627E\u4E0D\u5230\u5206\u5272\u5340\u6839\u90E8\u3002"        },
        {"em3",    "\u6B64\u5BB9\u5668\u4E26\u975E\u5206\u5272\u5340\u3002"      },

        {"spi11",  new String [] { "\u5EFA\u7ACB\u8A18\u865F\u5DF2\u53D6\u6D88\u3002", "" }},

   };
}
