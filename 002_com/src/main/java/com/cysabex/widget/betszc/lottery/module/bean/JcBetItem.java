/*
 * One selectable betting option with its odds key, label, server key and selection flag.
 */
package com.cysabex.widget.betszc.lottery.module.bean;

public class JcBetItem {

	public String spKey;
	public String name;
	public String betKey;// 下发到服务器的key值
	public boolean isSel = false;

	@Override
	public boolean equals(Object o) {
		// Items compare equal by spKey alone; an item whose spKey is null equals nothing.
		if (spKey != null) {
			return spKey.equals(((JcBetItem) o).spKey);
		}
		return false;
	}
}
