package de.calnelix.er.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An IndexedMap object which can keep track of changes. This allows to keep the
 * history clean while remembering the length of the current one.
 * 
 * A field marks the index of the last clean element. All elements after this
 * index are dirty.
 * 
 */
public class MarkerIndexedMap extends IndexedMap implements Serializable
{
    private int fCleanMarker = -1;

    public MarkerIndexedMap()
    {
        super();
    }

    /*
     * @see
     * de.calnelix.er.utils.IndexedMap#put(java.lang.Object, java.lang.Object)
     */
    public Object put(Object key, Object element)
    {
        return super.put(key, element);
    }

    /*
     * @see
     * de.calnelix.er.utils.IndexedMap#putAll(de.calnelix.er.utils.IndexedMap
     * )
     */
    public void putAll(IndexedMap elements)
    {
        super.putAll(elements);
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
        // Only the marker is written here. The base class's own writeObject and readObject handle
        // the keys and elements.
        stream.writeInt(fCleanMarker);
    }

    /**
     * Reads the ObjectInputStream and restores the clean marker.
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
        fCleanMarker = stream.readInt();
    }

    /**
     * Gets the dirty items and removes them from this instance.
     * 
     * @return The IndexedMap containing the dirty items.
     */
    public MarkerIndexedMap getDirtyItems()
    {
        MarkerIndexedMap dirtyItems = new MarkerIndexedMap();
        // Each remove(index) shifts the next entry down into the same slot, so index stays and
        // the marker still marks the last clean entry once the dirty ones are gone.
        int index = fCleanMarker + 1;
        while (index < this.size())
        {
            dirtyItems.put(this.getKey(index), this.get(index));
            remove(index);
        }
        return dirtyItems;
    }
    
    /**
     * Compress the IndexedMap up to a given size. All clean items get removed
     * until the target size is reached.
     * 
     * @param targetSize
     * @return True, if the IndexedMap had to be compressed, false if not.
     */
    public boolean compress(int targetSize)
    {
        boolean compressed = false;
        
        // Clean entries are removed from the front only, never dirty ones. A negative targetSize
        // does nothing.
        while (size() > targetSize && fCleanMarker > -1 && targetSize > -1)
        {
            remove(0);
            fCleanMarker--;
            compressed = true;
        }
        return compressed;
    }
    
    public int getDirtyElementCount()
    {
        // Example: size 5 with the marker at 2 gives 2 dirty entries.
        return size() - (fCleanMarker + 1);
    }
}
