/*
 * Root of the entity models: column values sit in a map keyed by column name, alongside a context,
 * a domain and a change flag. The constructor seeds every column with an empty string. Subclasses
 * map their index-based accessors onto the name-based getColumnValue and setColumnValue here.
 * createClonedModel makes a deep copy through a serialization round trip, so each class's
 * writeObject and readObject decide what a clone contains.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class EntityModelBase extends ChangeRecordModel implements Serializable {
	private static final long serialVersionUID = 1000032L;

	protected Map fValues = new HashMap();
	protected String fContext = "";
	protected Boolean fHasChanged = Boolean.TRUE;
	private String fDomain = "";

	public EntityModelBase(String pId, String pContext, String[] pColumnNames) {
		super(pId);

		fContext = pContext;
		// Duplicate column names collapse into one key.
		for (int i = 0; i < pColumnNames.length; i++) {
			fValues.put(pColumnNames[i], "");
		}

		// New models start flagged as changed.
		fHasChanged = Boolean.TRUE;
	}

	/**
	 * The write order must match the read order in readObject.
	 */
	private void writeObject(ObjectOutputStream pStream) throws IOException {
		pStream.writeObject(fValues);
		pStream.writeObject(fContext);
		pStream.writeObject(fHasChanged);
		pStream.writeObject(fDomain);
	}

	private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException {
		fValues = (HashMap) pStream.readObject();
		fContext = (String) pStream.readObject();
		fHasChanged = (Boolean) pStream.readObject();
		fDomain = (String) pStream.readObject();
	}

	public abstract Object getColumnValue(int pColumnIndex);

	public abstract void setColumnValue(Object pValue, int pColumnIndex);

	public abstract int getColumnIndex(String pColumnName);

	public abstract boolean canModify(String pColumnName);

	public abstract boolean canModify(int pColumnIndex);
	@Override
	public abstract String getName();
    @Override
	public abstract void setName(String pName);
    @Override
    public abstract String getDescription();
    @Override
    public abstract void setDescription(String pDescription);
	public abstract EntityModelBase createPhysicalModel(String pTargetContext);

	public abstract void compare(ElementPath pCurrentPath, IndexedMap pChangeRecordList,
			EntityModelBase pTargetModel);

	public Object getColumnValue(String pColumn) {
		// A column that was never seeded returns an empty string rather than null, while a stored
		// null comes back as null.
		Object vReturnValue = "";

		if (fValues.containsKey(pColumn)) {
			vReturnValue = fValues.get(pColumn);
		}

		return vReturnValue;
	}

	public void setColumnValue(Object pValue, String pColumn) {
		// Every write marks the model as changed, even when the value is the same as before.
		fValues.put(pColumn, pValue);

		fHasChanged = Boolean.TRUE;
	}

    @Override
    public String getContext() {
		return fContext;
	}

    public String getDomain() {
        return fDomain;
    }

    public void setDomain(String pDomain) {
        fDomain = pDomain;
    }

    public boolean getHasChanged() {
		// The flag is read once and then cleared: the first call after a change returns true, and
		// later calls return false until the next change.
		boolean vResult = fHasChanged.booleanValue();

		// reading the flag resets it
		fHasChanged = Boolean.FALSE;

		return vResult;
	}

	public void setHasChanged(Boolean pHasChanged) {
		fHasChanged = pHasChanged;
	}

	public void setUnchanged() {
		fHasChanged = Boolean.FALSE;
	}

	public ChangeRecordModel createClonedModel() {
		ObjectOutputStream vOutputStream = null;
		ByteArrayOutputStream vBytesOutputStream = null;
		ChangeRecordModel vReturnValue = null;

		try {
			// serialize the object to byte stream
			vBytesOutputStream = new ByteArrayOutputStream();

			vOutputStream = new ObjectOutputStream(vBytesOutputStream);
			// Writing this runs the writeObject chain of every class, so the clone holds only what
			// those methods write.
			vOutputStream.writeObject(this);
			vOutputStream.close();

			ByteArrayInputStream vBytesInputStream =
					new ByteArrayInputStream(vBytesOutputStream.toByteArray());

			// deserialize the object from byte stream
			ObjectInputStream vClonedObject = new ObjectInputStream(vBytesInputStream);

			vReturnValue = (ChangeRecordModel) vClonedObject.readObject();
			vClonedObject.close();
			vBytesOutputStream.close();
			vBytesInputStream.close();

		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
		return vReturnValue;
	}

	public EntityModelBase getEntityModelBase() {
		return this;
	}
}
