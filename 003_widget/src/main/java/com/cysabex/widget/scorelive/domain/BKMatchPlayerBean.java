/*
 * Collects a basketball match's player lists for two teams, starters, reserves and injuries, each
 * an ArrayList of string maps filled one map at a time by the add methods. setVector then groups
 * them into three maps keyed by the team key strings and puts them in matchPlayers at positions 0
 * (starters), 1 (reserves) and 2 (injuries). The key strings are read when setVector runs, so they
 * must be set first; the lists go in by reference, so maps added to them afterwards still show up.
 * The size getters work from the lists at any time.
 */
package com.cysabex.widget.scorelive.domain;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * 篮球球员名单Bean
 */
public class BKMatchPlayerBean extends BaseBean {

	/**
	 * Package-private keys: the PlayerList pair keys the starter and reserve maps, the InjuryList
	 * pair keys the injury map.
	 */
	String team2IdPlayerListString;
	String team1IdPlayerListString;
	String team2IdInjuryListString;
	String team1IdInjuryListString;
	// 球队2伤病列表
	private ArrayList<HashMap<String, String>> team2InjuryList = new ArrayList<HashMap<String, String>>();
	// 球队1伤病列表
	private ArrayList<HashMap<String, String>> team1InjuryList = new ArrayList<HashMap<String, String>>();

	// 球队1首发列表
	private ArrayList<HashMap<String, String>> team1StarterList = new ArrayList<HashMap<String, String>>();
	// 球队2首发列表
	private ArrayList<HashMap<String, String>> team2StarterList = new ArrayList<HashMap<String, String>>();
	// 球队1替补列表
	private ArrayList<HashMap<String, String>> team1ReserveList = new ArrayList<HashMap<String, String>>();
	// 球队2替补列表
	private ArrayList<HashMap<String, String>> team2ReserveList = new ArrayList<HashMap<String, String>>();
	// map
	private HashMap<String, ArrayList<HashMap<String, String>>> InjuryMap;
	/**
	 * Null until setVector builds them; no getter returns these maps, only matchPlayers holds
	 * them.
	 */
	private HashMap<String, ArrayList<HashMap<String, String>>> starterMap;
	private HashMap<String, ArrayList<HashMap<String, String>>> reserveMap;

	private String hostTeamId;
	private String awayTeamId;

	/**
	 * Public and replaceable through setMatchPlayers, in which case the vector no longer holds
	 * what setVector added.
	 */
	public Vector<HashMap<String, ArrayList<HashMap<String, String>>>> matchPlayers = new Vector<HashMap<String, ArrayList<HashMap<String, String>>>>();
	public int sizeInjury;
	public int sizeStarter;
	public int sizeReserve;

	public String getHostTeamId() {
		return hostTeamId;
	}

	public void setHostTeamId(String hostTeamId) {
		this.hostTeamId = hostTeamId;
	}

	public String getAwayTeamId() {
		return awayTeamId;
	}

	public void setAwayTeamId(String awayTeamId) {
		this.awayTeamId = awayTeamId;
	}

	/**
	 * Each call builds three new maps and inserts them at 0 to 2; add(index, e) shifts rather than
	 * replaces, so on a second call the earlier three move to indices 3 to 5.
	 */
	public void setVector() {
		// 伤病map
		InjuryMap = new HashMap<String, ArrayList<HashMap<String, String>>>();

		// team2 is put before team1, so when both key strings are equal, or both null, only
		// team1's list remains under that key.
		InjuryMap.put(team2IdInjuryListString, team2InjuryList);
		InjuryMap.put(team1IdInjuryListString, team1InjuryList);
		// 首发map
		starterMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
		// Starters and reserves share the PlayerList key pair; only the injury map uses the
		// InjuryList keys.
		starterMap.put(team2IdPlayerListString, team2StarterList);
		starterMap.put(team1IdPlayerListString, team1StarterList);
		// 替补map
		reserveMap = new HashMap<String, ArrayList<HashMap<String, String>>>();
		reserveMap.put(team2IdPlayerListString, team2ReserveList);
		reserveMap.put(team1IdPlayerListString, team1ReserveList);
		// 最终形成向量表
		// 首发名单
		matchPlayers.add(0, starterMap);
		// 替补名单
		matchPlayers.add(1, reserveMap);
		// 伤病名单
		matchPlayers.add(2, InjuryMap);
	}

	public void addTeam1StarterList(HashMap<String, String> starterMap) {
		this.team1StarterList.add(starterMap);
	}

	public void addTeam2StarterList(HashMap<String, String> starterMap) {
		this.team2StarterList.add(starterMap);
	}

	public void addTeam1ReserveList(HashMap<String, String> reserveMap) {
		this.team1ReserveList.add(reserveMap);
	}

	public void addTeam2ReserveList(HashMap<String, String> reserveMap) {
		this.team2ReserveList.add(reserveMap);
	}

	public Vector<HashMap<String, ArrayList<HashMap<String, String>>>> getMatchPlayers() {
		return matchPlayers;
	}

	public void setMatchPlayers(
			Vector<HashMap<String, ArrayList<HashMap<String, String>>>> matchPlayers) {
		this.matchPlayers = matchPlayers;
	}

	/**
	 * Gives the larger of the two injury list sizes, computed on each call; team2 with 3 and team1
	 * with 5 gives 5, and two empty lists give 0.
	 */
	public int getSizeInjury() {
		return team2InjuryList.size() > team1InjuryList.size() ? team2InjuryList
				.size() : team1InjuryList.size();
	}

	public void setSizeInjury(int sizeInjury) {
		this.sizeInjury = sizeInjury;
	}

	/**
	 * Same rule for starters: the larger of the two starter list sizes.
	 */
	public int getSizeStarter() {
		return team2StarterList.size() > team1StarterList.size() ? team2StarterList
				.size() : team1StarterList.size();
	}

	public void setSizeStarter(int sizeStarter) {
		this.sizeStarter = sizeStarter;
	}

	/**
	 * Same rule for reserves: the larger of the two reserve list sizes.
	 */
	public int getSizeReserve() {
		return team2ReserveList.size() > team1ReserveList.size() ? team2ReserveList
				.size() : team1ReserveList.size();
	}

	public void setSizeReserve(int sizeReserve) {
		this.sizeReserve = sizeReserve;
	}

	/**
	 * Returns the live list, so maps added through it also reach the injury map built by
	 * setVector.
	 */
	public ArrayList<HashMap<String, String>> getTeam2InjuryList() {
		return team2InjuryList;
	}

	public void addTeam2InjuryList(HashMap<String, String> InjuryMap) {
		this.team2InjuryList.add(InjuryMap);
	}

	public ArrayList<HashMap<String, String>> getTeam1InjuryList() {
		return team1InjuryList;
	}

	public void addTeam1InjuryList(HashMap<String, String> InjuryMap) {
		this.team1InjuryList.add(InjuryMap);
	}

	public String getTeam2IdPlayerListString() {
		return team2IdPlayerListString;
	}

	public void setTeam2IdPlayerListString(String team2IdPlayerListString) {
		this.team2IdPlayerListString = team2IdPlayerListString;
	}

	public String getTeam1IdPlayerListString() {
		return team1IdPlayerListString;
	}

	public void setTeam1IdPlayerListString(String team1IdPlayerListString) {
		this.team1IdPlayerListString = team1IdPlayerListString;
	}

	public String getTeam2IdInjuryListString() {
		return team2IdInjuryListString;
	}

	public void setTeam2IdInjuryListString(String team2IdInjuryListString) {
		this.team2IdInjuryListString = team2IdInjuryListString;
	}

	public String getTeam1IdInjuryListString() {
		return team1IdInjuryListString;
	}

	public void setTeam1IdInjuryListString(String team1IdInjuryListString) {
		this.team1IdInjuryListString = team1IdInjuryListString;
	}

}
