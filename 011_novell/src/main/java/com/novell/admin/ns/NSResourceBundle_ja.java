/*
 * Supplies the Japanese text for the same name-service messages, under the same ids spi1 to spi27
 * as the Italian bundle. Each id maps to a two-string array: the message text, and a second string
 * that is "naming_exception" for spi1 and empty for the rest. getContents returns the static
 * table, getUnknownErrorMessage wraps an unexplained error number in a Japanese sentence, and
 * getHelpSet returns an empty string.
 */
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.MessageLinkResourceBundle;

/**
 * The _ja suffix is the Japanese locale code in Java resource-bundle naming, matching the _it
 * sibling.
 */
public class NSResourceBundle_ja extends MessageLinkResourceBundle {
    /**
     * Rows follow the Italian layout of id plus a two-string array. The comma after the spi27 row
     * is allowed by Java array-initialiser syntax and adds no extra row, so the table still holds
     * 27 entries. spi15 keeps the \n break and the quoted tree/ and server/ address patterns.
     */
    static private final Object[][] contents={
                               // SPI messages (errors)
                               {"spi1",new String[]{"ディレクトリサービスプロバイダが不明なエラーを返しました。" +
                                                    "操作をやり直すか、Novell認定リセラーに連絡してください。","naming_exception"}},
                               {"spi2",new String[]{"ツリーに対する認証に失敗しました。ユーザ名、コンテキスト、パスワードが" +
                                                    "正しいかどうか確認してから、操作をやり直してください。それでも動作しない" +
        		                    "場合は、ネットワーク管理者に連絡してください。",""}},
                               {"spi3",new String[]{"ログアウトに失敗しました。ツリー内のサーバがダウンしているか、" +
                                                    "またはツリー内のサーバへの接続が切断されている可能性があります。",""}},
                               {"spi4",new String[]{"認証シークレットを変更できません。ユーザ名、コンテキスト、" +
                                                    "現在のパスワード、新しいパスワードが正しいかどうか確認してから、" +
                                                    "操作をやり直してください。それでも動作しない場合は、ネットワーク管理者に連絡してください。",""}},
                               {"spi5",new String[]{"認証シークレットを作成できません。ユーザ名、コンテキスト" +
                                                    "、パスワードが正しいかどうか確認してから、操作をやり直してください。" +
                                                    "それでも動作しない場合は、ネットワーク管理者に連絡してください。",""}},
                               {"spi6",new String[]{"不明なエラーが発生しました。操作をやり直すか、Novell" +
                                                    "認定リセラーに連絡してください。",""}},

                               // SPI messages (normal)
                               {"spi7",new String[]{"ログインがキャンセルされました。",""}},
                               {"spi8",new String[]{"ログアウトがキャンセルされました。",""}},
                               {"spi9",new String[]{"認証シークレットの変更がキャンセルされました。",""}},
                               {"spi10",new String[]{"認証シークレットの作成がキャンセルされました。",""}},
                               {"spi11",new String[]{"サーバが見つかりません",""}},
                               {"spi12",new String[]{"ユーザが見つかりません。",""}},
                               {"spi13",new String[]{"このオブジェクトはコンテナではありません。",""}},
                               {"spi14",new String[]{"そのオブジェクトは存在しません。",""}},
                               {"spi15",new String[]{"このアドレスに対する認証に失敗しました。ユーザ名、コンテキスト、" +
                                                     "パスワードが正しいかどうか確認してから、操作をやり直してください。\n" +
                                                     "\"tree/xxx.xxx.xxx.xxx\"形式または\"server/xxx.xxx.xxx.xxx\"形式を" +
                                                     "使用して、より詳しくアドレスを指定することもできます。それでも動作しない場合は" +
                                                     "、ネットワーク管理者に連絡してください。",""}},
                               {"spi16", new String[]{"パスワードの変更に失敗しました。必要となる従属関係が見つかりませんでした。このソフトウェアを元の配布元から再インストールし、" +
                                                      "コンポーネントが使用可能であることを確認してください。必要な要件については、Novellが提供するマニュアルを参照してください。",""}},
                               {"spi17", new String[]{"ログインに失敗しました。最新バージョンのNovell Clientライブラリが必要です。必要な要件については、" +
                                                      "Novellが提供するマニュアルを参照してください。",""}},
                               {"spi18", new String[]{"パスワードの変更に失敗しました。最新バージョンのNovell Clientライブラリが必要です。必要な要件については、" +
                                                      "Novellが提供するマニュアルを参照してください。",""}},
                               {"spi19", new String[]{"パスワードの設定に失敗しました。以下の詳細を参照してください。ユーザは作成されましたが、有効なパスワードまたは" +
                                "空のパスワードを設定するまでログインできません。パスワードを設定するには、［パスワードの設定］機能を使用します。",""}},
                               {"spi20", new String[]{"オブジェクトの属性が無効または予期される構文ではありません。",""}},
                               {"spi21", new String[]{"権利オブジェクトが無効または正しく実装されていません。",""}},
                               {"spi22", new String[]{"無効なオブジェクトです。",""}},
                               {"spi23", new String[]{"無効なオブジェクトタイプです。",""}},
                               {"spi24", new String[]{"ログインに失敗しました。必要となる従属関係が見つかりませんでした。このソフトウェアを元の配布元から再インストールし、" +
                                  "コンポーネントが使用可能であることを確認してください。必要な要件については、Novellが提供するマニュアルを参照してください。",""}},
                               {"spi25", new String[]{"管理者のネームスペースを作成できません。",""}},
                               {"spi26", new String[]{"要求された操作はサポートされていません。",""}},
                               {"spi27", new String[]{"セキュアな通信を利用できません。",""}},
                              };

    /**
     * Empty no-argument constructor; all data is static, so instances carry no state of their own.
     */
    public NSResourceBundle_ja(){
    }
    public Object[][] getContents(){
	// Returns the shared array itself, not a copy, so callers must treat it as read-only or every
	// instance would see their changes.
	return contents;
    }
    /**
     * Places the code between two fixed Japanese fragments. For code "42", the result begins
     * "エラー番号42の意味が不明です。". A null code becomes the word null through string concatenation.
     */
    public String getUnknownErrorMessage(String code){
	return "エラー番号"+code+"の意味が不明です。Novell認定リセラーに連絡してください。";
    }
    /**
     * Returns an empty string, so no help set is named for this bundle.
     */
    public String getHelpSet(){
	return "";
    }
};
