/*
 * Supplies Japanese message text keyed by strings: two namespace names, one message for each
 * listed LDAP result code, and a label for an LDAP server. Callers read the whole table through
 * getContents, which returns a single static array of key and value rows whose values are
 * one-element String arrays. getUnknownErrorMessage builds a separate fallback sentence around any
 * error code string it is handed, without consulting the table.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

public class LDAPResourceBundle_ja extends MessageLinkResourceBundle
{
    /**
     * Returns the static array itself, not a copy, so every instance and every caller shares the
     * same rows; storing into a returned row would change the text that all later reads see.
     */
    public Object[][] getContents() { return contents; }
    
    /**
     * Each row is {key, String[]} with the key in column 0 and a single message in the array.
     * Numeric keys are LDAP result codes written in decimal, so row "49" holds the
     * invalid-credentials text for result code 49. The run of codes has gaps: 9, 15, 22 to 31 and
     * others have no row. "s1" and "s2" hold the short and the longer namespace name, and the
     * "LDAP Server Label" text ends in a full-width colon in this locale.
     */
    private static final Object[][] contents =
    {
            {"s1",
                new String[] {"LDAP"}
            },                 
            {"s2",
                new String[] {"Novell LDAPネームスペース"}
            },
            {"0", 
                new String[] { "LDAPが成功しました。"}
            },
            {"1", 
                new String[] { "操作エラーのため、要求を完了できませんでした。"}
            },
            {"2", 
                new String[] { "LDAPプロトコルエラーのため、要求を完了できませんでした。"}
            },
            {"3", 
                new String[] { "要求を完了できませんでした。時間制限を超えています。"}
            },
            {"4", 
                new String[] { "要求を完了できませんでした。サイズ制限を超えています。"}
            },
            {"5", 
                new String[] { "LDAPによりfalseが比較されます。"}
            },
            {"6", 
                new String[] { "LDAPによりtrueが比較されます。"}
            },
            {"7", 
                new String[] { "要求を完了できませんでした。認証方法がサポートされていません。"}
            },
            {"8", 
                new String[] { "要求を完了できませんでした。強力な認証が必要です。"}
            },
            {"10", 
                new String[] { "要求のターゲットエントリが保持されていません。操作をやり直してください。それでも動作しない場合は、ネットワーク管理者に連絡してください。"}
            },
            {"11", 
                new String[] { "管理者の制限を超えています。"}
            },
            {"12", 
                new String[] { "クリティカルエクステンションを利用できません。"}
            },
            {"13", 
                new String[] { "機密保持が必要です"}
            },
            {"14", 
                new String[] { "SASLバインドを実行中です。"}
            },
            {"16", 
                new String[] { "属性が見つかりません。"}
            },
            {"17", 
                new String[] { "属性タイプが定義されていません。"}
            },
            {"18", 
                new String[] { "照合が不正です。"}
            },
            {"19", 
                new String[] { "制約違反です。"}
            },
            {"20", 
                new String[] { "この属性または値はすでに存在します。"}
            },
            {"21", 
                new String[] { "無効な属性構文です。"}
            },
            {"32", 
                new String[] { "指定されたオブジェクトはシステムに存在しません。"}
            },
            {"33", 
                new String[] { "別名に問題があります。"}
            },
            {"34", 
                new String[] { "無効なDN構文です。"}
            },
            {"36", 
                new String[] { "別名の逆参照に問題があります。"}
            },
            {"48", 
                new String[] { "認証が不正です。"}
            },
            {"49", 
                new String[] { "無効なアカウント情報です。"}
            },
            {"50", 
                new String[] { "必要なアクセス権がありません。"}
            },
            {"51", 
                new String[] { "使用中"}
            },
            {"52", 
                new String[] { "システムは現在利用できません。操作をやり直してください。それでも動作しない場合は、ネットワーク管理者に連絡してください。"}
            },
            {"53", 
                new String[] { "実行できません。"}
            },
            {"54", 
                new String[] { "ループが検出されました。"}
            },
            {"64", 
                new String[] { "ネーミング違反が発生しました。"}
            },
            {"65", 
                new String[] { "オブジェクトクラスは見つかりませんでした。"}
            },
            {"66", 
                new String[] { "リーフ以外では許可されていません。"}
            },
            {"67", 
                new String[] { "RDNでは許可されていません。"}
            },
            {"68", 
                new String[] { "このディレクトリエントリはすでに存在します。"}
            },
            {"69", 
                new String[] { "オブジェクトクラスの変更は禁止されています"}
            },
            {"71", 
                new String[] { "複数のDSAに影響します"}
            },
            {"80", 
                new String[] { "ディレクトリサービスプロバイダが不明なエラーを返しました。操作をやり直すか、Novell認定リセラーに連絡してください。"}
            },
            {"90", 
                new String[] { "スキーマ、または開始コンテキストのプレフィックスが読み込めません。"}
            },
            {"LDAP Server Label", 
                new String[] { "LDAPサーバ:"}
            }
           
    };

	/**
	 * Returns the empty string literal and reads no state.
	 */
	public String getHelpSet()
	{
		return "";
	}

	/**
	 * Produces its result by plain string concatenation, so err is inserted verbatim between the
	 * fixed Japanese phrases. For err "9" the sentence names error number 9; a null err prints as
	 * "null". Because nothing here reads the table, the result stays the same when rows are added
	 * or removed.
	 */
	public String getUnknownErrorMessage(String err)
	{
		return "エラー番号" + err + "の意味が不明です。Novell認定リセラーに連絡してください。"; //$NON-NLS-1$
	}
}
