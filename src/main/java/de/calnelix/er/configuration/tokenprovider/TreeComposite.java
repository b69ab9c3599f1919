/*
 * Container node of the configuration tree, holding its children in an IndexedMap keyed by tree
 * name.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;
import java.util.Iterator;

public class TreeComposite extends TreeComponent{

    private String fTreeName = "";
    private IndexedMap fChildren = null;


    public TreeComposite(TreeComponent inParent, String inName) {
        this(inParent, inName, new IndexedMap());
    }
    
    public TreeComposite(TreeComponent inParent, String inName, IndexedMap inChildren) {
        super(inParent);
        fTreeName = inName;
        fChildren = inChildren;
    }




    @Override
    public boolean isNode() {
        // Containers are never leaves, so an empty-path lookup on the parent skips them.
        return false;
    }

    @Override
    public String getTreeName() {
        return fTreeName;
    }



    public IndexedMap getChildren() {
        return fChildren;
    }


    /**
     * Resolves a path of names by consuming it from the front of the caller's list. A matching
     * child continues the lookup, "*" sends a copy of the rest to every child and merges the
     * results, an unknown name gives an empty map, and an empty path returns only the leaf
     * children. For example, ["A", "*"] enters child A, then gathers what each of A's children
     * returns for an empty path: a leaf returns itself and a container returns its leaves.
     */
    @Override
    public IndexedMap getElements(ArrayList inComponentStack)
    {
        IndexedMap result = null;

        if (inComponentStack.size() > 0) {
            
            Object object = inComponentStack.remove(0);
            String el = object.toString();
            
            if (fChildren.containsKey(el)) {
                result = ((TreeComponent)fChildren.get(el)).getElements(inComponentStack);
            }
            else if ("*".equals(el))
            {
                IndexedMap tmp = new IndexedMap();
                Iterator<String> iter = fChildren.orderedKeys().iterator();
                while (iter.hasNext()) {
                    // each child resolves the remaining path on its own copy
                    IndexedMap array = ((TreeComponent)fChildren.get(iter.next())).getElements(new ArrayList(inComponentStack));
                    tmp.putAll(array);
                }
                result = tmp;
            }
            else
            {
                result = new IndexedMap();
            }
        }
        else {
            IndexedMap tmp = new IndexedMap();

            Iterator<String> iter = fChildren.orderedKeys().iterator();
            while (iter.hasNext()) {
                TreeComponent child = (TreeComponent)fChildren.get(iter.next());
                if (child.isNode()) {
                    tmp.put(child.getTreeName(), child);
                }
            }
            result = tmp;
        }

        return result;
    }




    @Override
    public void putElement(TreeComponent inComponent) {
        // Keyed by the child's tree name, which for a leaf is its DataAttribute's name.
        fChildren.put(inComponent.getTreeName(), inComponent);
    }



}
