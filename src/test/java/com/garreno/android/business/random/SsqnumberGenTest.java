package com.garreno.android.business.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Test;

import com.garreno.android.business.logic.SsqLogic;

/** 双色球机选：每注 6 个不同的红球（有序）和 1 个蓝球，各注不同 */
public class SsqnumberGenTest {

	@Test
	public void randomTicketsAreValidAndDistinct() {
		Vector<String> tickets = SsqLogic.getRandom(20);
		assertEquals(20, tickets.size());
		assertEquals(20, new HashSet<String>(tickets).size());
		for (String ticket : tickets) {
			String[] parts = ticket.split("\\|");
			assertEquals(ticket, 2, parts.length);
			String[] red = parts[0].split(",");
			assertEquals(6, new HashSet<String>(Arrays.asList(red)).size());
			String[] sorted = red.clone();
			Arrays.sort(sorted);
			assertTrue(ticket, Arrays.equals(sorted, red));
			for (String r : red) {
				assertTrue(ticket, r.length() == 2 && Integer.parseInt(r) >= 1 && Integer.parseInt(r) <= 33);
			}
			assertTrue(ticket, Integer.parseInt(parts[1]) >= 1 && Integer.parseInt(parts[1]) <= 16);
		}
	}
}
