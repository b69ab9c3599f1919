/*
 * Leaf of the configuration tree that wraps one DataAttribute, is keyed by that attribute's name,
 * and delegates access to the default flag to it.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;

public class TreeElement extends TreeComponent {

    private DataAttribute fDataAttribute = null;

    
    public TreeElement(TreeComponent inParent, DataAttribute inDataAttribute) {
        super(inParent);
        fDataAttribute = inDataAttribute;
    }
    
    
    
    
    public final DataAttribute getDataAttribute() {
        return fDataAttribute;
    }

    
    
    
    @Override
    public boolean isNode() {
        return true;
    }

    
    
    @Override
    public String getTreeName() {
        return fDataAttribute.getName();
    }

    
    
    
    /**
     * Any remaining path is ignored: a leaf reached by a lookup always answers with a one-entry
     * map of itself.
     */
    @Override
    public IndexedMap getElements(ArrayList inComponentStack) {
        IndexedMap result = new IndexedMap();
        result.put(getTreeName(), this);
        return result;
    }

    
    
    /**
     * Leaves take no children, so adding one always throws.
     */
    @Override
    public void putElement(TreeComponent inComponent) {
        throw new UnsupportedOperationException("Internal error. Be worried!");
    }




    public boolean getDefault() {
        return fDataAttribute.isDefault();
    }




    public void setDefault(boolean inDefault) {
        fDataAttribute.setDefault(inDefault);
    }

}
