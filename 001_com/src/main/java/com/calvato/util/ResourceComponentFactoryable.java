package com.calvato.util;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * リソースからＵＩコンポーネントを作成するときに，アクションの提供と
 * メニューアイテムの登録を行うインタフェースです．
 */
public interface ResourceComponentFactoryable
{
	/**
	 * 作成したメニューアイテムを登録するために使います．
	 *
	 * @param key メニューアイテムのリソースの鍵です．
	 * @param mi 登録したいメニューアイテムです．
	 */
	public void addMenuItem(String key, JMenuItem mi);

	/**
	 * アクションコマンドに対応するアクションを取得します．
	 *
	 * @param cmd アクションのアクションコマンドです．
	 */
	public Action getAction(String cmd);

	/**
	 * メニューのアクションオブジェクトの状態変化をメニューアイテムの
	 * 属性に反映するリスナを生成します．
	 *
	 * @param j 作成したメニューアイテム ( JMenuItem オブジェクトのサブクラス ) です．
	 */
	public PropertyChangeListener createActionChangeListener(JMenuItem j);
}
