/*
 * Supplies Simplified Chinese display text for the LDAP namespace. A fixed table maps string keys
 * to messages, and two methods add a help-set name and a fallback message for error codes. The
 * keys are "s1", "s2", "LDAP Server Label" and LDAP result codes written as decimal strings from
 * "0" to "90". Not every coded row is an error: "0" reports success, and "5" and "6" report a
 * compare result of false or true. Rows "10" and "52" tell the user to retry and then contact the
 * network administrator. The class holds no instance state, so every instance answers identically.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * Subclass of MessageLinkResourceBundle that overrides three methods. The _zh_CN suffix follows
 * the java.util.ResourceBundle naming pattern for a Simplified Chinese, mainland China locale
 * variant. Its key set matches LDAPResourceBundle_zh_TW row for row. Adding or removing a key here
 * without doing the same there leaves the two locales with different lookups for the same key.
 */
public class LDAPResourceBundle_zh_CN extends MessageLinkResourceBundle {

    /**
     * Returns the static contents array itself rather than a copy, so all instances and all
     * callers share one table. The field is static final and is assigned during class
     * initialization, so it is never null once an instance exists. Each row has the form {String
     * key, String[] value}. A caller reading a message therefore gets a one-element array and
     * takes element 0. For example, key "49" yields an array whose only element is the
     * invalid-credentials text.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Returns the same empty string literal on every call. The result depends on no table entry or
     * instance state, so it is identical for all error codes and all instances of this bundle.
     */
    public String getHelpSet() {
        return ("");
    }

    /**
     * Builds the fallback message for an error code that the table has no row for. Examples are
     * "9", "15" or "42", which fall in the gaps between the listed codes. The code is neither
     * validated nor looked up. A non-numeric code, or a code that does have a row, is formatted
     * the same way as a missing one. Picking between this method and a table row is left to the
     * caller.
     */
    public String getUnknownErrorMessage(String errorCode) {
        // String concatenation turns a null errorCode into the text "null" instead of throwing, so
        // this line does not fail on any input. Worked example: errorCode "9" gives the
        // error-number prefix, a space, 9, a space, and then the suffix. The suffix says the
        // meaning of that number is unknown and asks the user to call the support provider.
        return ("错误号 "+errorCode+" 的含义不明；请致电 Novell 支持提供者" );
    }

    /**
     * Static table of 43 rows, with unique keys. Besides "s1", "s2" and "LDAP Server Label", it
     * holds numeric codes from "0" to "90" with gaps. There is no row for 9, 15, 22 to 31, 35, 37
     * to 47, 55 to 63, 70, 72 to 79 or 81 to 89. The numbers follow the standard LDAP result
     * codes: "32" is the no-such-object case, "49" invalid credentials and "50" insufficient
     * access rights. Every value is a one-element String array. The "LDAP Server Label" text ends
     * in a full-width colon, unlike its zh_TW counterpart.
     */
    private static final Object[][] contents = { {
            "s1", new String[] {
                "LDAP"
            } }, {
            "s2", new String[] {
                "Novell LDAP 名称空间"
            } }, {
            "0", new String[] {
                "LDAP 成功。"
            } }, {
                "1", new String[] {
                    "系统无法完成请求。操作错误。"
                } }, {
                    "2", new String[] {
                        "系统无法完成请求。LDAP 协议错误。"
                    } }, {
                        "3", new String[] {
                            "系统无法完成请求。系统已超出时间限制。"
                        } }, {
                            "4", new String[] {
                                "系统无法完成请求。系统已超出大小限制。"
                            } }, {
                                "5", new String[] {
                                    "LDAP 比较为假。"
                                } }, {
                                    "6", new String[] {
                                        "LDAP 比较为真。"
                                    } }, {
                                        "7", new String[] {
                                            "系统无法完成请求。不支持该鉴定方法。"
                                        } }, {
                                            "8", new String[] {
                                                "系统无法完成请求。要求强鉴定。"
                                            } }, {
                                                "10", new String[] {
                                                    "系统中不存在请求的目标项。请重试此操作。如果问题仍存在，请联系您的网络管理员。"
                                                } }, {
                                                    "11", new String[] {
                                                        "已超出 Admin 限制。"
                                                    } }, {
                                                        "12", new String[] {
                                                            "关键扩展不可用。"
                                                        } }, {
                                                            "13", new String[] {
                                                                "要求保密"
                                                            } }, {
                                                                "14", new String[] {
                                                                    "正在进行 SASL 联结"
                                                                } }, {
                                                                    "16", new String[] {
                                                                        "无此特性。"
                                                                    } }, {
                                                                        "17", new String[] {
                                                                            "未定义的特性类型。"
                                                                        } }, {
                                                                            "18", new String[] {
                                                                                "匹配不恰当。"
                                                                            } }, {
                                                                                "19", new String[] {
                                                                                    "违反限制。"
                                                                                } }, {
                                                                                    "20", new String[] {
                                                                                        "该特性或值已存在。"
                                                                                    } }, {
                                                                                        "21", new String[] {
                                                                                            "特性语法无效。"
                                                                                        } }, {
                                                                                            "32", new String[] {
                                                                                                "系统中不存在指定的对象。"
                                                                                            } }, {
                                                                                                "33", new String[] {
                                                                                                    "别名问题。"
                                                                                                } }, {
                                                                                                    "34", new String[] {
                                                                                                        "DN 语法无效。"
                                                                                                    } }, {
                                                                                                        "36", new String[] {
                                                                                                            "取消别名参照问题。"
                                                                                                        } }, {
                                                                                                            "48", new String[] {
                                                                                                                "鉴定不恰当。"
                                                                                                            } }, {
                                                                                                                "49", new String[] {
                                                                                                                    "身份凭证无效。"
                                                                                                                } }, {
                                                                                                                    "50", new String[] {
                                                                                                                        "访问权限不足。"
                                                                                                                    } }, {
                                                                                                                        "51", new String[] {
                                                                                                                            "忙"
                                                                                                                        } }, {
                                                                                                                            "52", new String[] {
                                                                                                                                "系统当前不可用。请重试此操作。如果问题仍存在，请联系您的网络管理员。"
                                                                                                                            } }, {
                                                                                                                                "53", new String[] {
                                                                                                                                    "不推荐执行。"
                                                                                                                                } }, {
                                                                                                                                    "54", new String[] {
                                                                                                                                        "检测到循环。"
                                                                                                                                    } }, {
                                                                                                                                        "64", new String[] {
                                                                                                                                            "发生了命名冲突。"
                                                                                                                                        } }, {
                                                                                                                                            "65", new String[] {
                                                                                                                                                "找不到该对象类。"
                                                                                                                                            } }, {
                                                                                                                                                "66", new String[] {
                                                                                                                                                    "在非叶站点上不支持。"
                                                                                                                                                } }, {
                                                                                                                                                    "67", new String[] {
                                                                                                                                                        "在 RDN 上不支持。"
                                                                                                                                                    } }, {
                                                                                                                                                        "68", new String[] {
                                                                                                                                                            "该目录项已存在。"
                                                                                                                                                        } }, {
                                                                                                                                                            "69", new String[] {
                                                                                                                                                                "对象类修改已禁用"
                                                                                                                                                            } }, {
                                                                                                                                                                "71", new String[] {
                                                                                                                                                                    "影响多个 DSA"
                                                                                                                                                                } }, {
                                                                                                                                                                    "80", new String[] {
                                                                                                                                                                        "目录服务提供程序返回了未知错误。请重试此操作或联系 Novell 支持提供者。"
                                                                                                                                                                    } }, {
                                                                                                                                                                        "90", new String[] {
                                                                                                                                                                            "无法读取纲要或起始环境前缀。"
                                                                                                                                                                        } }, {
                                                                                                                                                                            "LDAP Server Label", new String[] {
                                                                                                                                                                                "LDAP 服务器："
                                                                                                                                                                            } } };
}
