/*
 * Hands out sequential string identifiers, each with a fixed prefix, using one independent int
 * counter per kind of element, plus a long change sequence number. Every prefixed getter reads its
 * current count and then increments it, so successive calls on one instance never repeat a value
 * for that kind. The counters persist in two ways: Java serialization calls the private
 * writeObject and readObject hooks, and doSave and doLoad call those same hooks on a stream the
 * caller supplies. Both paths share one fixed field order, and createClone relies on the
 * serialization path to copy the whole state.
 */
package de.calnelix.er.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class UniqueIdentifierProvider implements Serializable
{
    private int fGroupCounter            = 0;
    private int fEntityCounter           = 0;
    private int fAttributeCounter        = 0;
    private int fUniquenessCounter       = 0;
    private int fAssociationCounter      = 0;
    private int fChildAssociationCounter = 0;
    private int fParentAssiciationCounter = 0;
    private int fIdentifyingCounter      = 0;
    private int fLabelCounter            = 0;
    private int fConnectionCounter       = 0;
    private int fClonedAttributeCounter  = 0;
    private int fParentModelCounter      = 0;
    private int fIndexModelCounter       = 0;
    private int fValidationModelCounter  = 0;
    private int fGenericCounter          = 0;

    private long fChangeSequenceCounter  = 0;


    /**
     * Like every prefixed getter here, this returns the count before incrementing it: on a new
     * instance the first call yields "AS_0" and the second "AS_1".
     */
    public String getAssociationCounter()
    {
        return "AS_" + String.valueOf(fAssociationCounter++);
    }

    public String getAttributeCounter()
    {
        return "AT_" + String.valueOf(fAttributeCounter++);
    }

    public String getChildAssociationCounter()
    {
        return "CA_" + String.valueOf(fChildAssociationCounter++);
    }

    public String getEntityCounter()
    {
        return "EN_" + String.valueOf(fEntityCounter++);
    }

    public String getGroupCounter()
    {
        return "GR_" + String.valueOf(fGroupCounter++);
    }

    public String getParentAssiciationCounter()
    {
        return "PA " + String.valueOf(fParentAssiciationCounter++);
    }

    public String getUniquenessCounter()
    {
        return "UN_" + String.valueOf(fUniquenessCounter++);
    }

    public String getIdentityCounter()
    {
        return "ID_" + String.valueOf(fIdentifyingCounter++);
    }

    public String getLabelCounter()
    {
        return "ID_" + String.valueOf(fLabelCounter++);
    }

    public String getConnectionCounter()
    {
        return "CN_" + String.valueOf(fConnectionCounter++);
    }

    public String getClonedAtributeCounter()
    {
        return "CAM_" + String.valueOf(fClonedAttributeCounter++);
    }

    public String getParentModelCounter()
    {
        return "PM_" + String.valueOf(fParentModelCounter++);
    }

    public String getIndexModelCounter()
    {
        return "IDX_" + String.valueOf(fIndexModelCounter++);
    }

    public String getValidationModelCounter()
    {
        return "VAL_" + String.valueOf(fValidationModelCounter++);
    }

    public String getGenericCounter()
    {
        return "GE_" + String.valueOf(fGenericCounter++);
    }

    public long getNextChangeSequence()
    {
        // Pre-increment: a new instance returns 1 on the first call, so a current value of 0 means
        // no sequence number has been handed out yet.
        return ++fChangeSequenceCounter;
    }

    public long getCurrentChangeSequence()
    {
        // Reads without advancing; right after getNextChangeSequence returned n, this also returns
        // n.
        return fChangeSequenceCounter;
    }

    public void doSave(ObjectOutputStream pStream) throws IOException
    {
        // Calls the serialization hook directly, so only the counter values go to the stream;
        // doLoad must read the same stream at the same position.
        writeObject(pStream);
    }

    /**
     *  Writes the counters to the stream
     */
    private void writeObject(ObjectOutputStream pStream) throws IOException
    {
        // The order of these writes is the stream format, and readObject reads them back in
        // exactly this sequence, so adding or moving a field here needs the same change there.
        // Keeping the three model counters last lets readObject treat them as optional.
        pStream.writeInt(fGroupCounter);
        pStream.writeInt(fEntityCounter);
        pStream.writeInt(fAttributeCounter);
        pStream.writeInt(fUniquenessCounter);
        pStream.writeInt(fAssociationCounter);
        pStream.writeInt(fChildAssociationCounter);
        pStream.writeInt(fParentAssiciationCounter);
        pStream.writeInt(fIdentifyingCounter);
        pStream.writeInt(fLabelCounter);
        pStream.writeInt(fConnectionCounter);
        pStream.writeInt(fClonedAttributeCounter);
        pStream.writeInt(fGenericCounter);

        pStream.writeLong(fChangeSequenceCounter);

        pStream.writeInt(fParentModelCounter);
        pStream.writeInt(fIndexModelCounter);
        pStream.writeInt(fValidationModelCounter);
    }

    public void doLoad(ObjectInputStream pStream)
            throws IOException, ClassNotFoundException
    {
        // The stream must be positioned at data written by doSave or writeObject.
        readObject(pStream);
    }

    /**
     *  Reads the counters from the stream
     */
    private void readObject(ObjectInputStream pStream)
            throws IOException, ClassNotFoundException
    {
        // The order must match writeObject exactly; because every counter is a plain int, a
        // mismatch would not fail but would assign values to the wrong counters.
        fGroupCounter             = pStream.readInt();
        fEntityCounter            = pStream.readInt();
        fAttributeCounter         = pStream.readInt();
        fUniquenessCounter        = pStream.readInt();
        fAssociationCounter       = pStream.readInt();
        fChildAssociationCounter  = pStream.readInt();
        fParentAssiciationCounter = pStream.readInt();
        fIdentifyingCounter       = pStream.readInt();
        fLabelCounter             = pStream.readInt();
        fConnectionCounter        = pStream.readInt();
        fClonedAttributeCounter   = pStream.readInt();
        fGenericCounter           = pStream.readInt();

        fChangeSequenceCounter    = pStream.readLong();

        // Models and snapshots saved before these three counters were written end here.
        if (pStream.available() > 0)
        {
            // When no bytes remain, these three keep their current values, which are 0 on a
            // freshly deserialized or new instance.
            fParentModelCounter       = pStream.readInt();
            fIndexModelCounter        = pStream.readInt();
            fValidationModelCounter   = pStream.readInt();
        }
    }


    /**
     *  Returns a serialized copy of this provider, or null on failure
     */
    public UniqueIdentifierProvider createClone()
    {
        UniqueIdentifierProvider result = null;

        try
        {
            ByteArrayOutputStream baos;
            ObjectOutputStream oos;
            ByteArrayInputStream bais;
            ObjectInputStream ois;

            // Round-trips through Java serialization, which invokes the private writeObject and
            // readObject methods above, so the copy carries every counter.
            baos = new ByteArrayOutputStream();
            oos  = new ObjectOutputStream(baos);
            oos.writeObject(this);
            oos.close();
            bais = new ByteArrayInputStream(baos.toByteArray());
            ois  = new ObjectInputStream(bais);
            // The private readObject hook fills the counters of the new instance, so the copy and
            // this provider advance independently afterwards.
            result = (UniqueIdentifierProvider)ois.readObject();
            ois.close();
            baos.close();
            bais.close();
        }
        catch(Exception _e)
        {
            Logger.error(this.getClass().getName(), _e.toString(), _e);
        }

        return result;
    }
}
