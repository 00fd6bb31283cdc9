/*
 * Supplies simplified-Chinese text for the error keys spi1 through spi27, plus a formatted
 * fallback message for any other key. The static contents table is built once when the class
 * initializes and is the only state. getContents hands that table out as is.
 * getUnknownErrorMessage builds its text from the caller's key without reading the table, and
 * getHelpSet returns a fixed empty name. No call order is required, and nothing changes between
 * calls unless a caller writes into the returned array.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * The _zh_CN suffix follows the locale-suffix naming used for Java resource bundles. Keep this key
 * set in step with NSResourceBundle_zh_TW, so that a key valid in one language is valid in the
 * other.
 */
public class NSResourceBundle_zh_CN extends MessageLinkResourceBundle {

    /**
     * Returns the static array itself, not a copy. A caller that writes into a row, or into one of
     * the String[] values, changes the text for every later reader in the same JVM. Each row is a
     * pair: the key string first, then a String[] whose first element is the message text.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /* 
     * if the key does not match any error key, use the following to give a 
     * generic error message.
     */
    public String getUnknownErrorMessage(String key){
        // Builds the text by placing the key between two fixed literals, with one space on each
        // side. For key "spi99" the result is the first literal, a space, "spi99", a space, then
        // the rest. A null key becomes the four characters "null" through string concatenation
        // instead of throwing. The method never checks whether the key is really missing from
        // contents, so the caller decides when this fallback applies.
        String m = "\u9519\u8BEF\u53F7 " + key + " \u7684\u542B\u4E49\u4E0D\u660E\uFF1B\u8BF7\u81F4\u7535 Novell "+
            "\u652F\u6301\u63D0\u4F9B\u8005";
        // Because key varies, this is a new String on each call. Compare results by value, not by
        // identity.
        return m;
    }

    /**
     * Returns an empty string rather than null, so a caller reading this value gets a non-null
     * result without a null check.
     */
    public String getHelpSet() {
        return "";
    }


    /**
     * Holds 27 rows keyed spi1 to spi27 in numeric order. Every value is a two-element String[]:
     * the message first, then a second element that is empty in every row except spi1. Each
     * message is split across literals joined with +. Since every part is a constant, the compiler
     * folds them into one String, so rewrapping lines changes nothing at runtime as long as each
     * backslash-u escape stays whole inside one literal. Row spi15 embeds a newline and two
     * address templates ending in xxx.xxx.xxx.xxx, so it shows on two lines wherever newlines are
     * honored.
     */
    private static final Object[][] contents = {
        { "spi1" ,
            new String[] {"\u76EE\u5F55\u670D\u52A1\u63D0\u4F9B\u7A0B\u5E8F" +
            "\u8FD4\u56DE\u4E86\u672A\u77E5\u9519\u8BEF\u3002\u8BF7\u91CD\u8BD5" +
            "\u6B64\u64CD\u4F5C\u6216\u8054\u7CFB Novell \u652F\u6301\u63D0\u4F9B" +
            "\u8005\u3002" , "\u547D\u540D\u5F02\u5E38"} },
        { "spi2" ,
            new String[] {"\u7CFB\u7EDF\u65E0\u6CD5\u5C06\u60A8\u9274\u5B9A" +
            "\u5230\u6811\u3002\u8BF7\u786E\u4FDD\u7528\u6237\u540D\u3001\u73AF" +
            "\u5883\u548C\u53E3\u4EE4\u5747\u6B63\u786E\uFF0C\u7136\u540E\u91CD" +
            "\u8BD5\u6B64\u64CD\u4F5C\u3002\u5982\u679C\u95EE\u9898\u4ECD\u5B58" +
            "\u5728\uFF0C\u8BF7\u4E0E\u60A8\u7684\u7F51\u7EDC\u7BA1\u7406\u5458" +
            "\u8054\u7CFB\u3002" , ""} },
        { "spi3" ,
            new String[] {"\u6CE8\u9500\u5931\u8D25\u3002\u6811\u4E2D\u7684" +
            "\u670D\u52A1\u5668\u53EF\u80FD\u5DF2\u5173\u95ED\uFF0C\u6216\u8005" +
            "\u53EF\u80FD\u5DF2\u5931\u53BB\u4E0E\u6811\u4E2D\u670D\u52A1\u5668" +
            "\u7684\u8FDE\u63A5\u3002" , ""} },
        { "spi4" ,
            new String[] {"\u7CFB\u7EDF\u65E0\u6CD5\u4FEE\u6539\u9274\u5B9A" +
            "\u673A\u5BC6\u3002\u8BF7\u786E\u4FDD\u7528\u6237\u540D\u3001\u73AF" +
            "\u5883\u548C\u53E3\u4EE4\u5747\u6B63\u786E\uFF0C\u7136\u540E\u91CD" +
            "\u8BD5\u6B64\u64CD\u4F5C\u3002\u5982\u679C\u95EE\u9898\u4ECD\u5B58" +
            "\u5728\uFF0C\u8BF7\u4E0E\u60A8\u7684\u7F51\u7EDC\u7BA1\u7406\u5458" +
            "\u8054\u7CFB\u3002" , ""} },
        { "spi5" ,
            new String[] {"\u7CFB\u7EDF\u65E0\u6CD5\u521B\u5EFA\u9274\u5B9A" +
            "\u673A\u5BC6\u3002\u8BF7\u786E\u4FDD\u7528\u6237\u540D\u3001\u73AF" +
            "\u5883\u548C\u53E3\u4EE4\u5747\u6B63\u786E\uFF0C\u7136\u540E\u91CD" +
            "\u8BD5\u6B64\u64CD\u4F5C\u3002\u5982\u679C\u95EE\u9898\u4ECD\u5B58" +
            "\u5728\uFF0C\u8BF7\u4E0E\u60A8\u7684\u7F51\u7EDC\u7BA1\u7406\u5458" +
            "\u8054\u7CFB\u3002" , ""} },
        { "spi6" ,
            new String[] {"\u53D1\u751F\u672A\u77E5\u9519\u8BEF\u3002\u8BF7" +
            "\u91CD\u8BD5\u6B64\u64CD\u4F5C\u6216\u4E0E Novell \u652F\u6301" +
            "\u63D0\u4F9B\u8005\u8054\u7CFB\u3002" , ""} },
        { "spi7" ,
            new String[] {"\u767B\u5F55\u5DF2\u53D6\u6D88\u3002" , ""} },
        { "spi8" ,
            new String[] {"\u6CE8\u9500\u5DF2\u53D6\u6D88\u3002" , ""} },
        { "spi9" ,
            new String[] {"\u5DF2\u53D6\u6D88\u4FEE\u6539\u9274\u5B9A\u673A" +
            "\u5BC6\u3002" , ""} },
        { "spi10" ,
            new String[] {"\u5DF2\u53D6\u6D88\u521B\u5EFA\u9274\u5B9A\u673A" +
            "\u5BC6\u3002" , ""} },
        { "spi11" ,
            new String[] {"\u672A\u627E\u5230\u670D\u52A1\u5668\u3002" , ""} },
        { "spi12" ,
            new String[] {"\u672A\u627E\u5230\u7528\u6237\u3002" , ""} },
        { "spi13" ,
            new String[] {"\u6B64\u5BF9\u8C61\u4E0D\u662F\u6811\u679D\u3002" , ""} },
        { "spi14" ,
            new String[] {"\u6B64\u5BF9\u8C61\u4E0D\u5B58\u5728\u3002" , ""} },
        { "spi15" ,
            new String[] {"\u7CFB\u7EDF\u65E0\u6CD5\u5C06\u60A8\u9274\u5B9A" +
            "\u5230\u8BE5\u5730\u5740\u3002\u8BF7\u786E\u4FDD\u7528\u6237\u540D" +
            "\u3001\u73AF\u5883\u548C\u53E3\u4EE4\u5747\u6B63\u786E\uFF0C\u7136" +
            "\u540E\u91CD\u8BD5\u6B64\u64CD\u4F5C\u3002\n" +
            "\u60A8\u8FD8\u53EF\u4EE5\u5C1D\u8BD5\u4F7F\u7528\u201C\u6811/xxx." +
            "xxx.xxx.xxx\u201D\u6216\u201C\u670D\u52A1\u5668/xxx." +
            "xxx.xxx.xxx\u201D\u683C\u5F0F\u6307\u5B9A\u66F4\u5B8C\u6574\u7684" +
            "\u5730\u5740\u3002\u5982\u679C\u95EE\u9898\u4ECD\u5B58\u5728\uFF0C" +
            "\u8BF7\u4E0E\u60A8\u7684\u7F51\u7EDC\u7BA1\u7406\u5458\u8054\u7CFB" +
            "\u3002" , ""} },
        { "spi16" ,
            new String[] {"\u53E3\u4EE4\u4FEE\u6539\u5931\u8D25\u3002\u627E" +
            "\u4E0D\u5230\u6240\u9700\u7684\u4F9D\u8D56\u6027\u3002\u8BF7\u4ECE" +
            "\u539F\u59CB\u5206\u53D1\u5305\u91CD\u65B0\u5B89\u88C5\u6B64\u8F6F" +
            "\u4EF6\u4EE5\u786E\u4FDD\u7EC4\u4EF6\u53EF\u7528\u3002\u6709\u5173" +
            "\u5FC5\u9700\u7684\u5148\u51B3\u6761\u4EF6\uFF0C\u8BF7\u53C2\u8003" +
            " Novell \u6587\u6863\u3002" , ""} },
        { "spi17" ,
            new String[] {"\u767B\u5F55\u5931\u8D25\u3002\u9700\u8981\u65B0" +
            "\u7248\u672C\u7684 Novell Client \u5E93\u3002\u6709\u5173\u5FC5\u9700" +
            "\u7684\u5148\u51B3\u6761\u4EF6\uFF0C\u8BF7\u53C2\u8003 Novell " +
            "\u6587\u6863\u3002" , ""} },
        { "spi18" ,
            new String[] {"\u53E3\u4EE4\u4FEE\u6539\u5931\u8D25\u3002\u9700" +
            "\u8981\u65B0\u7248\u672C\u7684 Novell Client \u5E93\u3002\u6709" +
            "\u5173\u5FC5\u9700\u7684\u5148\u51B3\u6761\u4EF6\uFF0C\u8BF7\u53C2" +
            "\u8003 Novell \u6587\u6863\u3002" , ""} },
        { "spi19" ,
            new String[] {"\u8BBE\u7F6E\u53E3\u4EE4\u5931\u8D25\u3002\u8BF7" +
            "\u67E5\u9605\u4EE5\u4E0B\u7EC6\u8282\u3002\u5DF2\u521B\u5EFA\u7528" +
            "\u6237\uFF0C\u4F46\u53EA\u6709\u8BBE\u7F6E\u4E86\u6709\u6548\u53E3" +
            "\u4EE4\u6216\u7A7A\u53E3\u4EE4\u540E\u624D\u53EF\u4EE5\u767B\u5F55" +
            "\u3002\u8BF7\u4F7F\u7528\u201C\u8BBE\u7F6E\u53E3\u4EE4\u201D\u529F" +
            "\u80FD\u6765\u8BBE\u7F6E\u53E3\u4EE4\u3002" , ""} },
        { "spi20" ,
            new String[] {"ObjectAttribute \u65E0\u6548\u6216 ObjectAttribute " +
            "\u4E0D\u7B26\u5408\u9884\u671F\u8BED\u6CD5\u3002" , ""} },
        { "spi21" ,
            new String[] {"Rights Object \u65E0\u6548\u6216 Rights Object " +
            "\u5B9E\u73B0\u4E0D\u6B63\u786E\u3002" , ""} },
        { "spi22" ,
            new String[] {"\u65E0\u6548\u5BF9\u8C61\u3002" , ""} },
        { "spi23" ,
            new String[] {"Object Type \u65E0\u6548\u3002" , ""} },
        { "spi24" ,
            new String[] {"\u767B\u5F55\u5931\u8D25\u3002\u627E\u4E0D\u5230\u6240" +
            "\u9700\u7684\u4F9D\u8D56\u6027\u3002\u8BF7\u4ECE\u539F\u59CB\u5206" +
            "\u53D1\u5305\u91CD\u65B0\u5B89\u88C5\u6B64\u8F6F\u4EF6\u4EE5\u786E" +
            "\u4FDD\u7EC4\u4EF6\u53EF\u7528\u3002\u6709\u5173\u5FC5\u9700\u7684" +
            "\u5148\u51B3\u6761\u4EF6\uFF0C\u8BF7\u53C2\u8003 Novell \u6587" +
            "\u6863\u3002" , ""} },
        { "spi25" ,
            new String[] {"\u65E0\u6CD5\u521B\u5EFA AdminNamespace\u3002" , ""} },
        { "spi26" ,
            new String[] {"\u8BF7\u6C42\u7684\u64CD\u4F5C\u4E0D\u53D7\u652F" +
            "\u6301\u3002" , ""} },
        { "spi27" ,
            new String[] {"\u6CA1\u6709\u53EF\u7528\u7684\u5B89\u5168\u901A" +
            "\u8BAF\u3002" , ""} }
    };
 
 }
