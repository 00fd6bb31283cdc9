/*
 * Supplies traditional-Chinese text for the error keys spi1 through spi27, plus a formatted
 * fallback for keys outside that set. The only state is the static contents table, created once at
 * class initialization and returned without copying by getContents. getUnknownErrorMessage works
 * only from the key it is given and never looks at the table. getHelpSet always gives back the
 * same empty name. The methods are independent, so they can be called in any order and any number
 * of times.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * The _zh_TW suffix follows the locale-suffix naming used for Java resource bundles. The key set
 * here must match NSResourceBundle_zh_CN exactly: the same 27 keys, each mapped to a two-element
 * String[], so either language answers the same keys.
 */
public class NSResourceBundle_zh_TW extends MessageLinkResourceBundle {

    /**
     * Hands out the shared static array directly, not a copy. Writing into it, or into any of its
     * String[] values, alters the messages seen by every other caller. Row layout is a key string
     * at index 0 and a String[] at index 1, with the message text at position 0 of that array.
     */
    public Object[][] getContents() {
        return contents;
    }
    
    /* 
     * if the key does not match any error key, use the following to give a 
     * generic error message.
     */
    public String getUnknownErrorMessage(String key){
        // Joins a fixed prefix literal, a space, the key, a space and a fixed suffix into one
        // string. For key "spi42" the key appears between the two literals, padded by one space on
        // each side. The expression runs left to right, so the suffix split across two lines still
        // ends up after the key. A null key shows up as the text "null" rather than causing an
        // exception. No check against contents happens here.
        String m = "\u932F\u8AA4\u865F\u78BC " + key + " \u610F\u7FA9\u4E0D\u660E\uFF1B"+
            "\u8ACB\u547C\u53EB Novell \u652F\u63F4\u63D0\u4F9B\u5546";
        // Each call returns a freshly built String because the key part varies. Callers should
        // compare the result with equals, not ==.
        return m;
    }

    /**
     * Returns an empty string instead of null. Code reading this value receives a non-null result
     * and needs no null check.
     */
    public String getHelpSet() {
        return "";
    }


    /**
     * Holds 27 rows, spi1 to spi27 in numeric order, each mapping to a two-element String[]. Only
     * spi1 fills the second element, with the ASCII text naming_exception; every other row leaves
     * it empty. Several rows put the String[] on the key's line and others on the next line, which
     * is layout only. The + joined pieces are constants folded at compile time into single
     * strings. Row spi15 contains a space and a newline, then two ASCII address templates in
     * escaped double quotes, tree/ and server/ each followed by xxx.xxx.xxx.xxx.
     */
    private static final Object[][] contents = {
        { "spi1" ,
            new String[] {"\u76EE\u9304\u670D\u52D9\u63D0\u4F9B\u8005\u50B3" +
            "\u56DE\u4E0D\u660E\u932F\u8AA4\u3002\u8ACB\u91CD\u65B0\u5617\u8A66" +
            "\u4F5C\u696D\uFF0C\u6216\u8207 Novell \u652F\u63F4\u63D0\u4F9B" +
            "\u5546\u806F\u7D61\u3002" , "naming_exception"} },
        { "spi2" ,
            new String[] {"\u7CFB\u7D71\u7121\u6CD5\u8B93\u60A8\u901A\u904E" +
            "\u7DB2\u8DEF\u6A39\u7684\u9A57\u8B49\u3002\u8ACB\u78BA\u5B9A\u4F7F" +
            "\u7528\u8005\u540D\u7A31\u3001\u7DB2\u8DEF\u4F4D\u7F6E\u53CA\u5BC6" +
            "\u78BC\u662F\u5426\u6B63\u78BA\uFF0C\u7136\u5F8C\u91CD\u65B0\u5617" +
            "\u8A66\u4F5C\u696D\u3002\u5982\u679C\u4ECD\u7136\u6709\u554F\u984C" +
            "\uFF0C\u8ACB\u8207\u60A8\u7684\u7DB2\u8DEF\u7BA1\u7406\u54E1\u806F" +
            "\u7D61\u3002" , ""} },
        { "spi3" , new String[] {"\u767B\u51FA\u5931\u6557\u3002\u7DB2\u8DEF" +
            "\u6A39\u4E2D\u7684\u4F3A\u670D\u5668\u53EF\u80FD\u5DF2\u7D93\u95DC" +
            "\u6A5F\uFF0C\u6216\u8005\u8207\u7DB2\u8DEF\u6A39\u4E2D\u7684\u4F3A" +
            "\u670D\u5668\u9023\u63A5\u5DF2\u7D93\u4E2D\u65B7\u3002" , ""} },
        { "spi4" ,
            new String[] {"\u7CFB\u7D71\u7121\u6CD5\u4FEE\u6539\u9A57\u8B49" +
            "\u6A5F\u5BC6\u3002\u8ACB\u78BA\u5B9A\u4F7F\u7528\u8005\u540D\u7A31" +
            "\u3001\u7DB2\u8DEF\u4F4D\u7F6E\u3001\u820A\u5BC6\u78BC\u53CA\u65B0" +
            "\u5BC6\u78BC\u662F\u5426\u6B63\u78BA\uFF0C\u7136\u5F8C\u91CD\u65B0" +
            "\u5617\u8A66\u4F5C\u696D\u3002\u5982\u679C\u4ECD\u7136\u6709\u554F" +
            "\u984C\uFF0C\u8ACB\u8207\u60A8\u7684\u7DB2\u8DEF\u7BA1\u7406\u54E1" +
            "\u806F\u7D61\u3002" , ""} },
        { "spi5" ,
            new String[] {"\u7CFB\u7D71\u7121\u6CD5\u5EFA\u7ACB\u9A57\u8B49" +
            "\u6A5F\u5BC6\u3002\u8ACB\u78BA\u5B9A\u4F7F\u7528\u8005\u540D\u7A31" +
            "\u3001\u7DB2\u8DEF\u4F4D\u7F6E\u53CA\u5BC6\u78BC\u662F\u5426\u6B63" +
            "\u78BA\uFF0C\u7136\u5F8C\u91CD\u65B0\u5617\u8A66\u4F5C\u696D\u3002" +
            "\u5982\u679C\u4ECD\u7136\u6709\u554F\u984C\uFF0C\u8ACB\u8207\u60A8" +
            "\u7684\u7DB2\u8DEF\u7BA1\u7406\u54E1\u806F\u7D61\u3002" , ""} },
        { "spi6" ,
            new String[] {"\u767C\u751F\u4E0D\u660E\u7684\u932F\u8AA4\u3002" +
            "\u8ACB\u91CD\u65B0\u5617\u8A66\u4F5C\u696D\uFF0C\u6216\u8207 " +
            "Novell \u652F\u63F4\u63D0\u4F9B\u5546\u806F\u7D61\u3002" , ""} },
        { "spi7" , new String[] {"\u767B\u5165\u5DF2\u53D6\u6D88\u3002" ,
            ""} },
        { "spi8" ,
            new String[] {"\u767B\u51FA\u5DF2\u53D6\u6D88\u3002" , ""} },
        { "spi9" ,
            new String[] {"\u5DF2\u53D6\u6D88\u4FEE\u6539\u9A57\u8B49" +
            "\u6A5F\u5BC6\u3002" , ""} },
        { "spi10" ,
            new String[] {"\u5DF2\u53D6\u6D88\u5EFA\u7ACB\u9A57\u8B49" +
            "\u6A5F\u5BC6\u3002" , ""} },
        { "spi11" ,
            new String[] {"\u627E\u4E0D\u5230\u4F3A\u670D\u5668\u3002" , ""} },
        { "spi12" , new String[] {"\u627E\u4E0D\u5230\u4F7F\u7528\u8005\u3002" ,
            ""} },
        { "spi13" , new String[] {"\u6B64\u7269\u4EF6\u4E0D\u662F\u5BB9\u5668" +
            "\u3002" , ""} },
        { "spi14" ,
            new String[] {"\u6B64\u7269\u4EF6\u4E0D\u5B58\u5728\u3002" , ""} },
        { "spi15" ,
            new String[] {"\u7CFB\u7D71\u7121\u6CD5\u901A\u904E\u60A8\u9032\u5165" +
            "\u6B64\u4F4D\u5740\u7684\u9A57\u8B49\u3002\u8ACB\u78BA\u8A8D\u4F7F\u7528\u8005" +
            "\u540D\u7A31\u3001\u7DB2\u8DEF\u4F4D\u7F6E\u8207\u5BC6\u78BC\u662F\u5426\u6B63\u78BA" +
            "\uFF0C\u7136\u5F8C\u91CD\u65B0\u5617\u8A66\u4F5C\u696D\u3002 \n\u60A8\u4E5F" +
            "\u53EF\u4EE5\u5617\u8A66\u683C\u5F0F \"tree/xxx.xxx.xxx.xxx\" \u6216 \"" +
            "server/xxx.xxx.xxx.xxx\" \u4EE5\u4FBF\u66F4\u52A0\u5B8C\u6574\u5730\u6307" +
            "\u5B9A\u6B64\u4F4D\u5740\u3002\u82E5\u4ECD\u7136\u7121\u6CD5\u904B\u4F5C" +
            "\uFF0C\u8ACB\u8207\u60A8\u7684\u7DB2\u8DEF\u7BA1\u7406\u54E1\u806F\u7D61" +
            "\u3002" , ""} },
        { "spi16" ,
            new String[] {"\u5BC6\u78BC\u4FEE\u6539\u5931\u6557\u3002\u627E" +
            "\u4E0D\u5230\u9700\u8981\u7684\u76F8\u4F9D\u6027\u3002\u8ACB\u5F9E" +
            "\u539F\u59CB\u914D\u9001\u91CD\u65B0\u5B89\u88DD\u6B64\u8EDF\u9AD4" +
            "\uFF0C\u4EE5\u78BA\u4FDD\u5143\u4EF6\u53EF\u4F7F\u7528\u3002\u8ACB" +
            "\u53C3\u95B1 Novell \u6587\u4EF6\u4EE5\u53D6\u5F97\u9700\u8981" +
            "\u7684\u5FC5\u8981\u689D\u4EF6\u3002" , ""} },
        { "spi17" ,
            new String[] {"\u767B\u5165\u5931\u6557\u3002\u9700\u8981 Novell" +
            " \u7528\u6236\u7AEF\u6587\u4EF6\u5EAB\u7684\u66F4" +
            "\u65B0\u7248\u672C\u3002\u8ACB\u53C3\u95B1 Novell \u6587\u4EF6" +
            "\u4EE5\u53D6\u5F97\u9700\u8981\u7684\u5FC5\u8981\u689D\u4EF6\u3002" , ""} },
        { "spi18" ,
            new String[] {"\u5BC6\u78BC\u4FEE\u6539\u5931\u6557\u3002\u9700" +
            "\u8981 Novell \u7528\u6236\u7AEF\u6587\u4EF6\u5EAB\u7684\u66F4" +
            "\u65B0\u7248\u672C\u3002\u8ACB\u53C3\u95B1 Novell \u6587\u4EF6" +
            "\u4EE5\u53D6\u5F97\u9700\u8981\u7684\u5FC5\u8981\u689D\u4EF6\u3002" , ""} },
        { "spi19" ,
            new String[] {"\u8A2D\u5B9A\u5BC6\u78BC\u5931\u6557\u3002\u8ACB" +
            "\u53C3\u95B1\u4EE5\u4E0B\u8A73\u7D30\u8CC7\u6599\u3002\u4F7F\u7528" +
            "\u8005\u5DF2\u5EFA\u7ACB\u4F46\u5728\u8A2D\u5B9A\u6709\u6548\u5BC6" +
            "\u78BC\u6216\u7A7A\u5BC6\u78BC\u4E4B\u524D\u7121\u6CD5\u767B\u5165" +
            "\u3002\u8ACB\u4F7F\u7528\u300C\u8A2D\u5B9A\u5BC6\u78BC\u300D\u529F" +
            "\u80FD\u4F86\u8A2D\u5B9A\u5BC6\u78BC\u3002" , ""} },
        { "spi20" ,
            new String[] {"ObjectAttribute \u7121\u6548\u6216 ObjectAttribute" +
            " \u4E0D\u662F\u9810\u671F\u7684\u8A9E\u6CD5\u3002" , ""} },
        { "spi21" , new String[] {"\u6B0A\u9650\u7269\u4EF6\u7121\u6548\u6216" +
            "\u6B0A\u9650\u7269\u4EF6\u4E0D\u662F\u6B63\u78BA\u7684\u57F7\u884C\u3002" ,
            ""} },
        { "spi22" , new String[] {"\u7121\u6548\u7684\u7269\u4EF6\u3002" ,
            ""} },
        { "spi23" ,
            new String[] {"\u7121\u6548\u7684\u7269\u4EF6\u985E\u578B\u3002" ,
                ""} },
        { "spi24" ,
            new String[] {"\u767B\u5165\u5931\u6557\u3002\u627E\u4E0D\u5230" +
            "\u9700\u8981\u7684\u76F8\u4F9D\u6027\u3002\u8ACB\u5F9E\u539F\u59CB" +
            "\u914D\u9001\u91CD\u65B0\u5B89\u88DD\u6B64\u8EDF\u9AD4\uFF0C\u4EE5" +
            "\u78BA\u4FDD\u5143\u4EF6\u53EF\u4F7F\u7528\u3002\u8ACB\u53C3\u95B1 " +
            "Novell \u6587\u4EF6\u4EE5\u53D6\u5F97\u9700\u8981\u7684\u5FC5\u8981" +
            "\u689D\u4EF6\u3002" , ""} },
        { "spi25" ,
            new String[] {"\u7121\u6CD5\u5EFA\u7ACB AdminNamespace\u3002" , ""} },
        { "spi26" ,
            new String[] {"\u4E0D\u652F\u63F4\u7533\u8ACB\u7684\u64CD\u4F5C\u3002" , ""} },
        { "spi27" ,
            new String[] {"\u5B89\u5168\u901A\u8A0A\u7121\u6CD5\u4F7F\u7528\u3002" , ""} }
    };
 
 }
