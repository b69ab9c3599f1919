/*
 * Holds one registry of token providers: one for the fixed Configuration domain, one XSD-based
 * provider per database identifier stored in the plugin preferences, and one named Logical.
 * loadTokens must run before lookups can find anything but the configuration provider.
 * getTokenProvider hands out only providers without errors and substitutes a NullTokenProvider
 * otherwise, and getErrorMessage gathers the errors of every registered provider.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TokenManager {

    
    /**
     * Created eagerly when the class initialises; getInstance always returns this object.
     */
    private static TokenManager fInstance = new TokenManager();
    
    private ITokenProvider fConfigurationTokenProvider = new ConfigurationTokenProvider();
    private Map<String, ITokenProvider> fTokenSet = new HashMap<String, ITokenProvider>();
    
    
    /****************************************************************/
    /** private constructor for singleton                          **/
    /****************************************************************/
    
    private TokenManager() {
    }

    
    
    
    /****************************************************************/
    /** interface                                                  **/
    /****************************************************************/

    public static TokenManager getInstance() {
        return fInstance;
    }


    
    
    
    public ITokenProvider getTokenProvider(String inIdentifier) {

        ITokenProvider result = null;

        // A registered identifier wins even for "Configuration". If its provider has an error, the
        // result stays null rather than falling back to the configuration provider.
        if (fTokenSet.containsKey(inIdentifier))
        {
            // domain mapping defined
            if (fTokenSet.get(inIdentifier).hasError() == false)
            {
                result = fTokenSet.get(inIdentifier);
            }
        }
        else if ("Configuration".equals(inIdentifier) && (fConfigurationTokenProvider.hasError() == false)) {
                result = fConfigurationTokenProvider;
        }

        if (result == null) {
            String msg = "No provider found for db identifier '" + inIdentifier + "'. Please create a xml configuration file and load it.";
            Logger.error(getClass().getName(), msg);
            // Callers never get null: an unknown or failed identifier is logged and yields a
            // NullTokenProvider.
            result = new NullTokenProvider();
        }
        
        return result;
    }
    

    
    
    public boolean loadTokens() {
        
        boolean allSuccessful = true;

        // &= evaluates every load even after a failure, so all providers are attempted and the
        // result is false if any of them failed.
        allSuccessful &= fConfigurationTokenProvider.loadConfiguration();
        
        // split the stored database identifiers
        String settings = 
            EntityRelationshipPlugin.getDefault().getPreferenceStore().getString("Database identifier");
        // The map is never cleared, so identifiers removed from the preference since an earlier
        // load keep their old entries.
        DBIdentifier[] identifiers = DBIdentifier.getListItems(settings);

        // iterate over keys and load the corresponding file
        for (int i = 0; i < identifiers.length; i++) {

            if (fTokenSet.containsKey(identifiers[i].getIdentifier())) {
                // remove old values
                fTokenSet.remove(identifiers[i].getIdentifier());
            }

            // load mapping
            ITokenProvider tokenProvider = new XSDBasedTokenProvider(identifiers[i].getIdentifier());
            allSuccessful &= tokenProvider.loadConfiguration();
            // Stored even when loading failed, so getErrorMessage can report it while
            // getTokenProvider refuses to hand it out.
            fTokenSet.put(identifiers[i].getIdentifier(), tokenProvider);
        }

        // the mapping of the logical data types to the physical ones (conf/logical.xml)
        ITokenProvider logicalProvider = new XSDBasedTokenProvider("Logical");
        allSuccessful &= logicalProvider.loadConfiguration();
        // Put last, so it replaces a database identifier that is also named Logical.
        fTokenSet.put("Logical", logicalProvider);
        
        return allSuccessful;
    }
    
    
    
    
    public String getErrorMessage() {
        
        StringBuffer result = new StringBuffer();
        if (fConfigurationTokenProvider.hasError()) {
            result.append(fConfigurationTokenProvider.getErrorMessage());
            result.append("\n");
        }
        
        Set<String> keys = fTokenSet.keySet();
        Iterator<String> iter = keys.iterator();
        
        while (iter.hasNext()) {
            String ident = iter.next();
            ITokenProvider provider = fTokenSet.get(ident);
            if (provider.hasError()) {
                // Each failing provider's error is set off by a blank line. Map order is
                // unspecified, and the result is empty when nothing failed.
                result.append("\n\n");
                result.append(provider.getErrorMessage());
            }
        }
        
        return result.toString();
    }
  
}
