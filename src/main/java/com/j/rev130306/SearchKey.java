/*
 * Holds one chapter's parsing markers and a type flag deciding whether the start marker stays in
 * the text.
 */
package com.j.rev130306;

class SearchKey {
	String key;
	String startKey;
	String endKey;
	int type;
	
	public SearchKey(String key, String startKey, String endKey, int type) {
		super();
		this.key = key;
		this.startKey = startKey;
		this.endKey = endKey;
		this.type = type;
	}
	
	

}//end of class
