/*
 * Base of the configuration tree: each component links to its parent, is either a leaf or a
 * container, is keyed by its tree name, and resolves path lookups.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;

public abstract class TreeComponent {

    protected TreeComponent fParent = null;
    
    
    public TreeComponent(TreeComponent inParent) {
        fParent = inParent;
    }
    
    
    public abstract boolean isNode();

    public abstract String getTreeName();



    public abstract IndexedMap getElements(ArrayList inComponentStack);

    public abstract void putElement(TreeComponent inComponent);



    public TreeComponent getParent() {
        return fParent;
    }


}
