/*
 * XML Type:  entities
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Entities
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML entities(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class EntitiesImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.Entities
{
    private static final long serialVersionUID = 1L;
    
    public EntitiesImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName ENTITY$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "entity");
    
    
    /**
     * Gets array of all "entity" elements
     */
    public de.calnelix.ermtxmlSchema.Entity[] getEntityArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A fresh list and array are built on every call. Replacing or reordering slots of the
            // returned array leaves the document unchanged.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(ENTITY$0, targetList);
            de.calnelix.ermtxmlSchema.Entity[] result = new de.calnelix.ermtxmlSchema.Entity[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "entity" element
     */
    public de.calnelix.ermtxmlSchema.Entity getEntityArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Entity target = null;
            target = (de.calnelix.ermtxmlSchema.Entity)get_store().find_element_user(ENTITY$0, i);
            // The store returns null for an index outside 0 to size minus one, and that is
            // reported here as IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "entity" element
     */
    public int sizeOfEntityArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count covers only "entity" elements in the schema namespace.
            return get_store().count_elements(ENTITY$0);
        }
    }
    
    /**
     * Sets array of all "entity" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setEntityArray(de.calnelix.ermtxmlSchema.Entity[] entityArray)
    {
        // Only the orphan check runs before the helper replaces every entity element with the
        // array's contents.
        check_orphaned();
        arraySetterHelper(entityArray, ENTITY$0);
    }
    
    /**
     * Sets ith "entity" element
     */
    public void setEntityArray(int i, de.calnelix.ermtxmlSchema.Entity entity)
    {
        // The ARRAYITEM kind makes the helper overwrite the entity already at index i instead of
        // adding a new one.
        generatedSetterHelperImpl(entity, ENTITY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entity" element
     */
    public de.calnelix.ermtxmlSchema.Entity insertNewEntity(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Entity target = null;
            // Inserting moves later entities back by one. With 3 entities, inserting at 1 moves
            // the old entries 1 and 2 to 2 and 3, and the size becomes 4.
            target = (de.calnelix.ermtxmlSchema.Entity)get_store().insert_element_user(ENTITY$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entity" element
     */
    public de.calnelix.ermtxmlSchema.Entity addNewEntity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Entity target = null;
            // The new empty entity goes after the current last one. Its index equals the size
            // before the call.
            target = (de.calnelix.ermtxmlSchema.Entity)get_store().add_element_user(ENTITY$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "entity" element
     */
    public void removeEntity(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later entities move forward by one. With 4 entities, removing 1 makes the old entry
            // 3 become entry 2, so indices held from before the call shift.
            get_store().remove_element(ENTITY$0, i);
        }
    }
}
