package de.calnelix.er.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map which keeps its keys in the order of adding.
 * 
 */
public class IndexedMap implements Serializable
{
    private ArrayList fOrder = new ArrayList();
    private Map fElements = new HashMap();

    /** Constructor. */
    public IndexedMap()
    {
    }

    /** Clear the elements and the keys. */
    public void clear()
    {
        fElements.clear();
        fOrder.clear();
    }

    /**
     * Test if the supplied key exists in the IndexedMap.
     * 
     * @param key
     *            The key.
     * 
     * @return True, if map contains the key.
     */
    public boolean containsKey(Object key)
    {
        return fElements.containsKey(key);
    }

    /**
     * Return the element with the corresponding key.
     * 
     * @param key
     *            The key.
     * 
     * @return The found element or null.
     */
    public Object get(Object key)
    {
        return fElements.get(key);
    }

    /**
     * Puts an element into the IndexedMap. Duplicates generate an error.
     * 
     * @param key
     *            The key.
     * @param element
     *            The element.
     * 
     * @return The object previously referenced by the key, otherwise null.
     */
    public Object put(Object key, Object element)
    {
        // Duplicate keys are refused, so the map never holds two order entries for one key.
        if (!fElements.containsKey(key))
        {
            fOrder.add(key);
            // The key is always new at this point, so put always returns null.
            return fElements.put(key, element);
        }
        else
        {
            throw new IllegalArgumentException("Key '" + key.toString()
                    + "' already in IndexedMap.");
        }
    }

    /**
     * Puts all elements from the parameter into this instance. Duplicates
     * generate an error.
     * 
     * @param elements
     *            The IndexedMap to copy into this instance.
     */
    public void putAll(IndexedMap elements)
    {
        // Keys are inserted in the source's order. A duplicate key throws partway through and
        // leaves the keys added before it in place.
        for (Object key : elements.orderedKeys())
        {
            put(key, elements.get(key));
        }
    }

    /**
     * Replace the element in-place.
     * 
     * @param key
     *            The key
     * @param newElement
     *            The new element to place in the IndexedMap
     */
    public void replace(Object key, Object newElement)
    {
        // An unknown key is ignored; the position of an existing key does not change.
        if (fElements.containsKey(key))
        {
            fElements.put(key, newElement);
        }
    }

    /**
     * Get the element at the index position. This is not the key!
     * 
     * @param index
     *            The index of the searched element.
     * 
     * @return The found element.
     */
    public Object get(int index)
    {
        // An index out of range throws IndexOutOfBoundsException from the list.
        return fElements.get(fOrder.get(index));
    }

    /**
     * Get the key at the index position.
     * 
     * @param index
     *            The index of the searched key.
     * 
     * @return The found key.
     */
    public Object getKey(int index)
    {
        return fOrder.get(index);
    }

    /**
     * Gets the keys ordered in the time of adding.
     * 
     * @return The ordered keys for this instance.
     */
    public ArrayList orderedKeys()
    {
        return new ArrayList(fOrder);
    }

    /**
     * Get the keys in reverse ordered in the time of adding.
     * 
     * @return The keys.
     */
    public ArrayList reverseOrderedKeys()
    {
        ArrayList keys = new ArrayList(fOrder);
        Collections.reverse(keys);
        return keys;
    }

    /**
     * Gets the elements ordered in the time of adding.
     * 
     * @return The ordered elements.
     */
    public ArrayList orderedValues()
    {
        ArrayList list = new ArrayList();
        for (Iterator iter = fOrder.iterator(); iter.hasNext();)
        {
            Object key = iter.next();
            list.add(fElements.get(key));
        }
        return list;
    }

    /**
     * Gets the elements unordered.
     * 
     * @return The unordered elements.
     */
    public Collection unorderedValues()
    {
        // The iteration order of the values is the HashMap's, not the insertion order.
        return new ArrayList(fElements.values());
    }

    /**
     * Removes the element with the given key from this instance.
     * 
     * @param key
     *            The key of the element.
     * 
     * @return The removed element or null.
     */
    public Object remove(Object key)
    {
        Object removed = null;
        if (fElements.containsKey(key))
        {
            // Removes the key object from the order list by equals(), not by index.
            fOrder.remove(key);
            removed = fElements.remove(key);
        }
        return removed;
    }

    /**
     * Removes the element with the given index from this instance.
     * 
     * @param index
     *            The index of the element to be removed.
     * 
     * @return The removed element or null.
     */
    public Object remove(int index)
    {
        Object key = fOrder.get(index);
        // Removes by key object rather than by index, so the Object overload of List.remove is
        // chosen.
        fOrder.remove(key);
        return fElements.remove(key);
    }

    /**
     * Writes the object to the ObjectOutputStream.
     * 
     * @param stream
     *            The ObjectOutputStream
     * 
     * @throws IOException
     *             The IOException
     */
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // The order list is written before the map; readObject must read them back in the same
        // order.
        stream.writeObject(fOrder);
        stream.writeObject(fElements);
    }

    /**
     * Reads the ObjectInputStream and restores the keys and elements.
     * 
     * @param stream
     *            The ObjectInputStream
     * 
     * @throws IOException
     *             The IOException.
     * @throws ClassNotFoundException
     *             The ClassNotFoundException.
     */
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException
    {
        fOrder = (ArrayList) stream.readObject();
        fElements = (HashMap) stream.readObject();
    }

    /**
     * Gets the size.
     * 
     * @return the size
     */
    public int size()
    {
        // A mismatch here means the order and the map went out of step. It is only logged, and the
        // order count is returned.
        if (fOrder.size() != fElements.size())
        {
            Logger.error(getClass().getName(), "Amount of ordered element keys not equal to the amount of elements.");
        }
        
        return fOrder.size();
    }

    /**
     * Move the element at the given key up one position.
     * 
     * @param key
     *            The key of the element.
     * @return True, if the element was moved.
     */
    public boolean moveUp(Object key)
    {
        boolean moved = false;
        
        int index = fOrder.indexOf(key);
        // The first element (index 0) and unknown keys (-1) do not move.
        if (index > 0)
        {
            Object swap = fOrder.get(index - 1);
            fOrder.set(index - 1, key);
            fOrder.set(index, swap);
            
            moved = true;
        }
        
        return moved;
    }

    /**
     * Move the element at the given key down one position.
     * 
     * @param key
     *            The key of the element.
     * @return True, if the element was moved.
     */
    public boolean moveDown(Object key)
    {
        boolean moved = false;
        
        int index = fOrder.indexOf(key);
        // The last element and unknown keys do not move.
        if (index > -1 && index < fOrder.size() - 1)
        {
            Object swap = fOrder.get(index + 1);
            fOrder.set(index + 1, key);
            fOrder.set(index, swap);
            
            moved = true;
        }
        
        return moved;
    }
    
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        String sep = "";
        
        for (Iterator iter = orderedKeys().iterator(); iter.hasNext();)
        {
            Object element = iter.next();
            buffer.append(sep);
            buffer.append(element.toString());
            sep = ", ";
        }
        return buffer.toString();
    }
    
    public IndexedMap createClone()
    {
        IndexedMap clone = new IndexedMap();
        for (Object key : this.fOrder)
        {
            // The clone gets new order and map containers, but the same keys and values.
            clone.put(key, fElements.get(key));
        }
        return clone;
    }
    
    /**
     * Keeps the old key's position for the new key. If oldKey is missing, indexOf gives -1 and set
     * throws after the map has already changed. If newKey already exists elsewhere, it ends up
     * listed twice in the order.
     */
    public void replaceElementInPlace(String oldKey, String newKey, Object newValue)
    {
        int index = fOrder.indexOf(oldKey);
        fElements.remove(oldKey);
        this.fElements.put(newKey, newValue);
        this.fOrder.set(index, newKey);
    }
}
