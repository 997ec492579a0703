/*
 * Brazilian states, each with an id, its DDD area codes and its two-letter UF. Lookups go through
 * one list that is built on first use and shared by all callers. findByDdd scans that list for the
 * state owning a DDD, and buildAreaCodes flattens it into one AreaCode per DDD, sorted by DDD.
 */
package br.delon.operadora.carrier;

import java.util.ArrayList;
import java.util.Collections;

import br.delon.operadora.model.AreaCode;

public enum State {
	ACRE(1, new int[]{68}, "AC"),
	ALAGOAS(2, new int[]{82}, "AL"),
	AMAPA(3, new int[]{96}, "AP"),
	AMAZONAS(4, new int[]{92, 97}, "AM"),
	BAHIA(5, new int[]{71, 73, 74, 75, 77}, "BA"),
	CEARA(6, new int[]{85, 88}, "CE"),
	DISTRITO_FEDERAL(7, new int[]{61}, "DF"),
	ESPIRITO_STANTO(8, new int[]{27, 28}, "ES"),
	GOIAS(9, new int[]{62, 64}, "GO"),
	MARANHAO(10, new int[]{98, 99}, "MA"),
	MATO_GROSSO(11, new int[]{65, 66}, "MT"),
	MATO_GROSSO_DO_SUL(12, new int[]{67}, "MS"),
	MINAS_GERAIS(13, new int[]{31,32,33,34,35,37,38}, "MG"),
	PARA(14, new int[]{91, 93, 94}, "PA"),
	PARAIBA(15, new int[]{83}, "PB"),
	PARANA(16, new int[]{41,42,43,44,45,46}, "PR"),
	PERNAMBUCO(17, new int[]{81, 87}, "PE"),
	PIAUI(18, new int[]{86, 89}, "PI"),
	RIO_DE_JANEIRO(19, new int[]{21, 22, 24}, "RJ"),
	RIO_GRANDE_DO_NORTE(20, new int[]{84}, "RN"),
	RIO_GRANDE_DO_SUL(21, new int[]{51, 53, 54, 55}, "RS"),
	RONDONIA(22, new int[]{69}, "RO"),
	RORARIMA(23, new int[]{95}, "RR"),
	SANTA_CATARINA(24, new int[]{47,48,49}, "SC"),
	SAO_PAULO(25, new int[]{11,12,13,14,15,16,17,18,19}, "SP"),
	SERGIPE(26, new int[]{79}, "SE"),
	TOCANTINS(27, new int[]{63}, "TO");

	private int id;
	private int[] ddds;
	private String uf;

	/**
	 * Filled once by getStates in declaration order. The same instance is returned each time, so
	 * changes a caller makes to it affect later lookups.
	 */
	private static ArrayList<State> states = null;
	
	State(int id, int[] ddds, String uf) {
		this.id = id;
		this.ddds = ddds;
		this.uf = uf;
	}
	
	public int[] getDdds() {
		return this.ddds;
	}
	
	public String getUf() {
		return this.uf;
	}
	
	/**
	 * Returns the first state whose DDD list contains ddd, or null if none does: 21 gives
	 * RIO_DE_JANEIRO and 20 gives null.
	 */
	public static State findByDdd(int ddd) {
		
		State state = null;
		
		for ( State s : getStates() ) {
			
			boolean isState = false;
			for( int dd : s.getDdds() ) {
				if ( dd == ddd ) {
					isState = true;
					break;
				}
			}
			
			if ( isState ) {
				state = s;
				break;
			}
			
			
		}
		
		return state;
	}
	
	public static ArrayList<State> getStates() {
		
		if (states == null) {
		
			states = new ArrayList<State>();
			
			states.add(ACRE);
			states.add(ALAGOAS);
			states.add(AMAPA);
			states.add(AMAZONAS);
			states.add(BAHIA);
			states.add(CEARA);
			states.add(DISTRITO_FEDERAL);
			states.add(ESPIRITO_STANTO);
			states.add(GOIAS);
			states.add(MARANHAO);
			states.add(MATO_GROSSO);
			states.add(MATO_GROSSO_DO_SUL);
			states.add(MINAS_GERAIS);
			states.add(PARA);
			states.add(PARAIBA);
			states.add(PARANA);
			states.add(PERNAMBUCO);
			states.add(PIAUI);
			states.add(RIO_DE_JANEIRO);
			states.add(RIO_GRANDE_DO_NORTE);
			states.add(RIO_GRANDE_DO_SUL);
			states.add(RONDONIA);
			states.add(RORARIMA);
			states.add(SANTA_CATARINA);
			states.add(SAO_PAULO);
			states.add(SERGIPE);
			states.add(TOCANTINS);
			
		}
		
		return states;
	}
	
	
	/**
	 * Builds a new list on every call, with 67 entries, one per DDD, so the first entry is 11 for
	 * SP. Each entry holds the UF string, not the State itself.
	 */
	public static ArrayList<AreaCode> buildAreaCodes() {
		ArrayList<AreaCode> areaCodes = new ArrayList<AreaCode>();
		
		if (getStates() != null) {
			for ( State s : getStates() ) {
				for( int ddd : s.getDdds() ) {
					AreaCode ac = new AreaCode();
					
					ac.setDdd(ddd);
					ac.setState(s.getUf());
					
					areaCodes.add(ac);
				}
			}
			
			Collections.sort(areaCodes, new AreaCodeComparator());
		}
		
		return areaCodes;
	}
}
