/*
 * Supplies Simplified Chinese display text for the index manager snap-ins as a ListResourceBundle,
 * so ResourceBundle.getBundle picks it for the zh_CN locale and looks up each label, button,
 * dialog title and message by its string key. The whole table lives in one static array that
 * getContents hands to the base class, which builds its lookup map from it on first use. Any key
 * missing here is resolved through the parent bundle chain for less specific locales, so this
 * table only needs to cover the keys it translates.
 */
package com.novell.snapins.indexmanager;

import java.util.ListResourceBundle;

/**
*  The IndexResourceBundle_zh_CN class serves as a resource bundle
*  for the index manager snapins for Simplified Chinese language.
*
**/

public class IndexResourceBundle_zh_CN extends ListResourceBundle {

    /**
     * Returns the shared static array itself rather than a copy, and ListResourceBundle reads it
     * once when it first builds its lookup map. A caller that kept and changed this array would
     * alter the table for any later loads of the bundle.
     */
    public Object[][] getContents() { return contents; }
    private static final Object[][] contents =
    {
      //General Button Name
      { "OK", "确定" },
      { "CANCEL", "取消" },
      { "Yes", "是" },
      { "No", "否" },

      //Page key
      { "indexSearchSnapinKey", "谓词搜索页" },
      { "indexManageSnapinKey", "索引管理页" },

      //Table heading
      { "Name", "名称" },
      {"LblName","名称："},
      { "State", "状态" },
      { "Type", "类型" },
      { "Rule", "规则" },
      { "Attribute", "特性" },

      //IndexStatus
      { "New", "新建" },
      { "Deleted", "已删除" },
      { "Online", "联机" },
      { "Offline", "脱机" },

      //Property dialog title
      {"Caption_Properties", "以下对象的属性： {0}"},

      //update interval

      {"predicateTimeout", "更新统计数字："},
      {"Unit_Seconds", "秒"},

      //Predicate Stat Dialog
      {"Other Server List.", "选择其它要使用此索引的服务器"},
     {"LblPredicateObject", "谓词对象(&O)："},
     {"LblPredicateTable", "谓词数据"},
     {"Predicate Search.", "谓词数据"},
      {"Predicate State.", "收集统计数字："},
      {"Predicate Flush.", "清除："},
      {"Predicate Value.", "显示方式："},

      //edir tab
      { "Search Tab in Property Page.", "搜索" },

      { "indexPredicateLabel", "谓词名：" },
      { "attributeSelectLabel", "所选特性：" },
      { "partTreeSearchLabel", "从树枝开始搜索部分树，" },
      { "allTreeSearchLabel", "从根开始搜索整棵树，" },

      //messages
      { "couldTakeMinutesToLoad", "如果有多个谓词统计数字，\n则需要花几分钟时间来装载数据。\n\n是否要继续？" },
      { "confirmClearPredicateObject", "您是在请求删除\n此谓词中的所有数据。\n\n是否确实要执行此操作？"},
      { "continue to stop creation", "停止创建该索引对象。" },
      { "continueornot", "是或否？" },
      {"radioValueLabel","值"},
      {"radioSubstringLabel","子字符串"},
      {"radioPresenceLabel","存在"},
      {"radioPredicateStateOn","位于"},
      {"radioPredicateStateOff","关"},
      {"radioPredicateFlushOn","已储存"},
      {"radioPredicateFlushOff","未储存"},
      {"radioPredicateValueOn","显示值"},
      {"radioPredicateValueOff","不显示值"},

      //Index Property Dialog
      { "typeUser", "用户" },
      { "typeAutoAdded", "自动添加的" },
      { "typeOperational", "可操作" },
      { "typeSystem", "系统" },
      { "indexTypeLabel", "类型" },

      { "stateOnline", "联机"},
      { "stateOffline","脱机"},
      { "statePending","使其联机"},
      { "indexStateLabel","状态："},


      //new index page
      { "ColumnLbl_Server", "服务器" },
      { "ColumnLbl_Exists", "存在" },
      { "ColumnLbl_Count", "计数" },
      { "ColumnLbl_Predicates", "谓词" },
      { "LblServers", "服务器："},
      { "indexExist", "存在于该服务器上。" },
      { "indexNotExist", "不存在于该服务器上。" },


      { "DlgTtlOtherServerIndexCheck", "正在其它服务器上查找索引“{0}”" },

      //dialog box titles
      { "addIndexDialog", "创建索引" },
      { "PredicateStatisticsNewDlgCaption", "新谓词统计对象" },
      { "PredicateStatisticsAdvancedDlgCaption", "高级选项" },
      { "indexInfoDialog", "索引信息" },
      { "selectAttributesDialog", "选择特性" },
      { "progressInfoDialog", "正在创建索引对象" },
      { "Warning Dialog", "警告" },
      { "Predicate Table Dialog", "谓词表" },

      //messages
      { "errorMsg", "错误" },
      { "warnMsg", "警告" },
      { "deleteMsg", "是否删除选中的索引？" },
      { "cannotdeleteMsg", "该索引不可删除。" },

      { "changesVetoedKey", "changesVetoedKey" },

      { "Err_NameNotDefined", "未定义名称。" },
      { "enterNewNameError", "请输入一个新名称。" },
      { "attributeNotDefinedError", "未定义特性。" },
      { "enterNewAttributesError", "请指派特性。" },
      { "indexNameExistError", "已存在同名项。" },
      { "indexAttrRuleSameError", "索引“{0}”包含相同的特性和规则。不允许重复。" },
      { "objectNotExistError", "该对象不存在或不正确。" },
      { "nonNumberError", "一个无效数字。"},
      { "cannotReadBytes","无法从流中读字节。" },
      { "cannotStartLimber","无法重新启动前接进程。"},
      { "cannotfindserver","找不到服务器。"},
      { "cannotconnecttoobject", "无法打开或连接到对象。" },
      { "wrongNDSVersion", "检查 NDS 版本。" },
      { "cleanPredicateObject", "请在更改显示方式之前选择“清除全部”。" },
      { "Err_UpdateIntervalOutOfRange", "更新间隔不在指定范围内。" },
      { "Err_PredicateExists", "已存在谓词“{0}”。" },
      { "Err_InvalidTextForObject", "“{0}”不是有效的 {1} 对象。正在返回“{2}”。" },
      { "Err_ServerNotInTree", "该树中不存在服务器“{0}”。" },
      { "Err_NoRightsToModifyObject", "无权修改对象。" },
      { "Err_NoServerPredStatRights", "无权修改服务器“{0}”上的 ndsPredicateStatsDN。" },

      //Buttons
      { "editAttributesKey", "属性(&A)" },
      { "partialKey", "部分树(&P)" },
      { "entireKey", "整棵树(&E)" },
      { "yesKey", "是(&Y)" },
      { "noKey", "否(&N)" },
      { "deleteKey", "删除(&D)..." },
      { "clearKey", "全部清除(&C)" },
      { "newKey", "添加(&A)..." },
      { "addKey", "添加(&A)" },
      { "BtnHelp", "帮助(&H)" },
      { "BtnBrowser", "浏览" },
      { "BtnProperties", "属性(&R)..." },

      { "indexNameLabel", "索引名(&I)：" },
      { "attributeLabel", "特性(&A)：" },
      { "indexRuleLable", "规则(&R)：" },

      //Main page labels
      { "NameLabel", "名称(&N)" },
      { "LblServer", "服务器(&S)："},
      { "LblUpdateInterval","更新间隔(&U)："},

    //tab names
      { "Set Index Definition in Property Page.", "索引" },
      { "Seconds", "秒" },
      //state
      { "Up", "运行中" },
      { "Down", "停机" },


      //btns
      { "BtnClose", "关闭(&C)" },
      { "BtnCreateIndex", "创建索引(&R)" },
      { "BtnDeleteIndex", "删除索引(&D)" },
      { "BtnLoadServers", "装载服务器(&L)..." },
      {"otherServersKey","其它服务器(&S)..."},
      { "BtnLoadAllServers", "装载所有服务器(&L)" },

      //popup menu
      { "refreshKey", "刷新(&R)" },
      { "BringOnlineKey", "使其联机(&O)" },
      { "TakeOfflineKey", "使其脱机(&O)" },
      { "copyKey", "应用(&A)" },
    { "saveKey", "保存(&S)" },
      { "viewKey", "查看(&V)..." },
      { "lastStateKey", "重设置(&R)" },
      { "updateKey", "更新(&U)" },

      //time units
      { "secondsUnit", "秒" },
      { "minutesUnit", "分钟" },
      { "hoursUnit", "小时" },
      { "days", "天" },
      { "months", "月" },
      { "years", "年" },

      { "DisplayValueText", "显示值文本" },
      { "WriteToDisk", "写入磁盘" },

      {"Advanced","高级(&A)"},
      {"Enable","启用(&E)"},
      //Snapin Information
      { "Predicate_Snapin-Collection-Name",
        "谓词咬接模块" },

      { "Predicate_Snapin-Collection-Description",
        "显示所有谓词" },

      // SnapinCollection values for the general snapin
      { "Snapin-Collection-Name",
        "索引管理器咬接模块" },

      { "Snapin-Collection-Description",
        "管理索引对象" },

      { "Snapin-Collection-Copyright",
        "Copyright (c) 1999, 2000 Example Vendor, Inc. 版权所有。" },

      { "Snapin-Collection-Vendor-Name",
        "Example Vendor.Inc" },

      { "Snapin-Collection-Vendor-Address",
        "100 Example Street, Sampletown, ST  00000" },

      { "Snapin-Collection-Vendor-Support-URL",
        "www.vendor.example/products/Netconsole/ConsoleOne"
      },

      { "Snapin-Collection-Vendor-Support-Phone",
        "1-800-555-0100" }
    };
}
