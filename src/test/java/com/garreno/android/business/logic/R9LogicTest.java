package com.garreno.android.business.logic;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.junit.Test;

/** 任选9场：胆拖投注内容与注数 */
public class R9LogicTest {

	private static ArrayList<HashMap<String, Vector<String>>> picks(String[]... rows) {
		ArrayList<HashMap<String, Vector<String>>> list = new ArrayList<HashMap<String, Vector<String>>>();
		for (int i = 0; i < rows.length; i++) {
			HashMap<String, Vector<String>> row = new HashMap<String, Vector<String>>();
			row.put(String.valueOf(i), new Vector<String>(Arrays.asList(rows[i])));
			list.add(row);
		}
		return list;
	}

	@Test
	public void danTuoContentPutsBankersBeforeHashAndOrdersOptions() {
		String content = R9Logic.getTZR9Content(picks(new String[] { "(", "0", "3", ")" }, new String[] { "1", "3" },
				new String[] {}), "|");
		assertEquals("3,0|_|_#_|3,1|_", content);
	}

	@Test
	public void plainContentWhenNoBanker() {
		assertEquals("3,1|0", R9Logic.getTZR9Content(picks(new String[] { "3", "1" }, new String[] { "0" }), "|"));
	}

	@Test
	public void danTuoCountMultipliesBankersWithDragCombinations() {
		// 1 banker with 2 options, 9 drags with 1 option each: 8 of 9 drags → 9 combinations × 2
		assertEquals(18, R9Logic.getR9DanTuo("(31),3,1,0,3,1,0,3,1,0"));
	}
}
