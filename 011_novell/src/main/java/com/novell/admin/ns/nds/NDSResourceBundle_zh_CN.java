/*
 * Simplified Chinese counterpart of the Russian table, with the same keys, help-set name and
 * unknown-error method shape. getContents exposes the static table, getUnknownErrorMessage wraps
 * an unmapped error number in fixed localized text, and getHelpSet returns the constant help-set
 * name. Nothing is mutable, so the methods can be called in any order.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_zh_CN extends MessageLinkResourceBundle
{
    public Object [][] getContents()
    {
        // Hands back the static array directly, so changes made by a caller would be seen by every
        // later caller.
        return contents;
    }

    /* Сообщение об ошибке номера ошибки даст графический интерфейс
     * пользователя, если не удастся обнаружить местоположение, где прис-вое-но значение ошибке
     */
    public String getUnknownErrorMessage(String errorString){

        // The message is built as an escaped prefix ending in a space, then errorString, then an
        // escaped suffix beginning with a space. For "42" the number therefore stands apart from
        // both fixed parts. A null argument is appended as "null".
        return new StringBuffer().append(
            "\u9519\u8BEF\u53F7 ").append(
                errorString).append(
                    " \u7684\u542B\u4E49\u4E0D\u660E\uFF1B\u8BF7\u81F4\u7535 Novell \u652F\u6301\u63D0\u4F9B\u8005").toString();
    }

    public String getHelpSet()
    {
        return hsName;
    }

    /**
     * Kept identical to the other locales so help lookups do not depend on language.
     */
    private static final String hsName= "NOVELL_AUTHERRORS";

    /**
     * Keys must stay the same as in the other locale tables, since only the values are translated.
     * Here s7 maps to lowercase "udp", while the Russian table uses "UDP". spi11 again holds a
     * two-element String array with an empty second element.
     */
    private static final Object[][] contents =
    {
        // Транспортные адреса
        {"s1",     "IPX"                   },
        {"s2",     "IP"                    },
        {"s3",     "SDLC"                  },
        {"s4",     "Ethernet/Tokenring"    },
        {"s5",     "OSI"                   },
        {"s6",     "AppleTalk"             },
        {"s7",     "udp"                   },
        {"s8",     "TCP"                   },

        // Строки для реплик
        {"rs1",    "连接"                  },
        {"rs2",    "锁定"                  },
        {"rs3",    "移动"                  },
        {"rs4",    "打开"                  },
        {"rs5",    "新建"                  },
        {"rs6",    "拆分"                  },
        {"rs14",   "主复本开始"            },
        {"rs15",   "主复本完成"            },
        {"rs16",   "联合的"                },
        {"rs7",    "打开转换"              },
        {"rs8",    "已死"                  },
        {"rs9",    "开始添加"              },
        {"rs10",   "正在终止"              },
        {"rs11",   "更改类型"              },
        {"rs12",   "计数"                  },
        {"rs13",   "未知"                  },

        // Типы реплик
        {"rt1",    "主"                    },
        {"rt2",    "读写"                  },
        {"rt3",    "只读"                  },
        {"rt4",    "从属参照"              },
        {"rt5",    "过滤器读写"            },
        {"rt6",    "过滤器只读"            },
        {"rt7",    "未知"                  },

        // Сообщения об ошибках
        {"em1",    "该环境句柄不是预期环境的实例。"},
        {"em2",    "找不到分区根。"        },
        {"em3",    "此树枝不是一个分区。"  },


        {"spi11",  new String [] {"已取消创建令牌。", "" }},
   };
}
