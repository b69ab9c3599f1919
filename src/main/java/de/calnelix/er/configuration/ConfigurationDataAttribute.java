/*
 * Data attribute that adds a token string, empty by default, and a last-in-chain flag, true by
 * default.
 */
package de.calnelix.er.configuration;

public class ConfigurationDataAttribute extends DataAttribute{

	private String fToken = "";
	private Boolean fLastInChain = true;
	public ConfigurationDataAttribute(){}
	
	public String getToken(){
		return fToken;
	}
	
	public void setToken(String token){
		fToken = token;
	}

	public Boolean getLastInChain() {
		return fLastInChain;
	}

	public void setLastInChain(Boolean lastInChain) {
		fLastInChain = lastInChain;
	}
}
