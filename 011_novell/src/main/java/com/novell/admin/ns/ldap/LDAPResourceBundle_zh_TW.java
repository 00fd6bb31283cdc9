/*
 * Supplies Traditional Chinese display text for the LDAP namespace, using the same 43 keys as the
 * zh_CN bundle. The keys are "s1", "s2", numeric LDAP result codes and "LDAP Server Label", each
 * mapped to a one-element String array. getContents returns the shared static table and getHelpSet
 * an empty string. getUnknownErrorMessage returns a sentence built around any code given to it.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class LDAPResourceBundle_zh_TW extends MessageLinkResourceBundle {
    
    public Object[][] getContents() {
        return contents;
    }
    
    public String getHelpSet() {
        return ("");
    }
    
    public String getUnknownErrorMessage(String errorCode) {
        // The code is concatenated without any check, so null yields the text "null". For "9" the
        // message is the prefix, 9, and then the suffix saying that number's meaning is unknown.
        return ("錯誤號碼 "+errorCode+" 意義不明；請呼叫 Novell 支援提供商");
    }
    
    /**
     * Keys and their order match the zh_CN table and only the texts differ. Here the "LDAP Server
     * Label" value has no trailing colon.
     */
    private static final Object[][] contents = {
        {"s1",new String[] {"LDAP"} },
        {"s2",new String[] {"Novell LDAP 名稱空間"} },
        {"0", new String[] {"LDAP 成功。"} },
            {"1", new String[] {"由於操作錯誤，所以系統無法完成申請。"} },
            {"2", new String[] {"由於 LDAP 通訊協定錯誤，所以系統無法完成申請。"} },
            {"3", new String[] {"系統無法完成申請。系統已超過時間限制。"} },
            {"4", new String[] {"系統無法完成申請。系統已超過大小限制。"} },
            {"5", new String[] {"LDAP 比較失敗。"} },
            {"6", new String[] {"LDAP 比較成功。"} },
            {"7", new String[] {"系統無法完成申請。不支援該驗證方法。"} },
            {"8", new String[] {"系統無法完成申請。需要增強式驗證。"} },
            {"10", new String[] {"系統沒有保留申請的目標項目。請重新嘗試作業。如果還是無法進行該作業，請與您的網路管理員聯絡。"} },
            {"11", new String[] {"已超過管理限制。"} },
            {"12", new String[] {"無法使用的重要延伸功能。"} },
            {"13", new String[] {"需要機密性"} },
            {"14", new String[] {"SASL 結合進行中。"} },
            {"16", new String[] {"無此屬性。"} },
            {"17", new String[] {"未定義的屬性類型。"} },
            {"18", new String[] {"不適當的搭配。"} },
            {"19", new String[] {"違反限制。"} },
            {"20", new String[] {"屬性或值已存在。"} },
            {"21", new String[] {"無效的屬性語法。"} },
            {"32", new String[] {"系統不包含指定的物件。"} },
            {"33", new String[] {"別名問題。"} },
            {"34", new String[] {"無效的 DN 語法。"} },
            {"36", new String[] {"取消別名參考問題。"} },
            {"48", new String[] {"不適當的驗證。"} },
            {"49", new String[] {"無效的身分證明。"} },
            {"50", new String[] {"存取權限不足。"} },
            {"51", new String[] {"忙碌中"} },
            {"52", new String[] {"系統目前無法使用。請重新嘗試作業。如果還是無法進行該作業，請與您的網路管理員聯絡。"} },
            {"53", new String[] {"不願意執行。"} },
            {"54", new String[] {"偵測到迴路。"} },
            {"64", new String[] {"發生了違反命名的情形。"} },
            {"65", new String[] {"找不到物件類別。"} },
            {"66", new String[] {"在非葉上不允許。"} },
            {"67", new String[] {"在 RDN 上不允許。"} },
            {"68", new String[] {"目錄項目已存在。"} },
            {"69", new String[] {"未經授權的物件類別修改"} },
            {"71", new String[] {"影響多個 DSA"} },
            {"80", new String[] {"目錄服務提供者傳回不明錯誤。請重新嘗試作業，或與 Novell 支援提供商聯絡。"} },
            {"90", new String[] {"無法讀取綱要或開始的網路位置字首。"} },
            {"LDAP Server Label", new String[] {"LDAP 伺服器"} }
    };
}
