/*
 * Supplies Japanese strings for the NDS key table and a Japanese fallback sentence for error
 * numbers the table does not cover.
 */
package com.novell.admin.ns.nds;

import com.novell.admin.common.util.MessageLinkResourceBundle;

public class NDSResourceBundle_ja	extends MessageLinkResourceBundle
{
	/**
	 * Returns the static table itself, so edits made through it affect all instances.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
	
	public String getUnknownErrorMessage(String msg) 
	{ 
		// The number is placed mid-sentence with no spaces around it, so msg "-601" yields
		// "エラー番号-601の意味が不明です。…".
		return new StringBuffer("エラー番号")
			.append(msg).append("の意味が不明です。Novell認定リセラーに連絡してください。").toString();
 	}

	public String getHelpSet()
   	{
		return "NOVELL_AUTHERRORS";
   	}
	
	/**
	 * As in the other locales, spi11 maps to a String array while every other key maps to a
	 * String.
	 */
	static private final Object[][] contents = {
		{ "s1", "IPX" },
		{ "s2", "IP" },
		{ "s3", "SDLC" },
		{ "s4", "イーサネット/トークンリング" },
		{ "s5", "OSI" },
		{ "s6", "AppleTalk" },
		{ "s7", "UDP" },
		{ "s8", "TCP" },

		// Replica State Strings
		{ "rs1", "結合" },
		{ "rs2", "ロック状態" },
		{ "rs3", "移動" },
		{ "rs4", "オン" },
		{ "rs5", "新規作成" },
		{ "rs6", "分割" },
		{ "rs14", "マスタ開始" },
		{ "rs15", "マスタ完了" },
		{ "rs16", "連結" },
		{ "rs7", "遷移" },
		{ "rs8", "削除" },
		{ "rs9", "追加開始" },
		{ "rs10", "削除中" },
		{ "rs11", "タイプの変更" },
		{ "rs12", "回数" },
		{ "rs13", "不明" },
			

		// Replica Type Strings
		{ "rt1", "マスタ" },
		{ "rt2", "読み書き可能" },
		{ "rt3", "読み込み専用" },
		{ "rt4", "サブリファレンス" },
		{ "rt5", "読み書き可能をフィルタする" },
		{ "rt6", "読み込み専用をフィルタする" },
		{ "rt7", "不明" },
		
		// Error Messages
		{ "em1", "コンテキストハンドルは、予期されるコンテキストのインスタンスではありません。" },
		{ "em2", "パーティションのルートが見つかりません。" },
		{ "em3", "コンテナはパーティションではありません。" },
		
		// SPI level 11
		{ "spi11", new String[] {
			"トークンの作成がキャンセルされました。", ""} }
		
	};
}
