/*
 * Data attribute whose content is an array of PartitionedValue entries instead of one value; it
 * starts with one default entry. The single-value getters and setters throw
 * UnsupportedOperationException, so callers branch on isPartitioned and use getValues and
 * setValues instead. copyValues takes name, domain and default from any attribute, then either
 * copies each entry of a partitioned source or wraps a plain source's value and custom value in
 * one entry with an empty tag. getValues returns the stored array itself, so edits to its entries
 * change this attribute.
 */
package de.calnelix.er.configuration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PartitionedDataAttribute extends DataAttribute implements
		Serializable {

	private static final long serialVersionUID = 1000040L;
	private PartitionedValue[] fValues = { new PartitionedValue() };

	public PartitionedDataAttribute() {
	}

	/**
	 * A plain attribute becomes a single entry with an empty tag holding its value and custom
	 * value.
	 */
	public PartitionedDataAttribute(DataAttribute dataAttribute) {
		setName(dataAttribute.getName());
		setDefault(dataAttribute.isDefault());
		setDomain(dataAttribute.getDomain());
		setValues(new PartitionedValue[] { new PartitionedValue("",
				dataAttribute.getValue(), dataAttribute.getCustomValue()) });
	}

	/**
	 * Only the array is written here; name, domain, value and default are written by
	 * DataAttribute's own writeObject, since Java serialization calls each class's writeObject for
	 * that class's fields.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(fValues);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		fValues = (PartitionedValue[]) in.readObject();
	}

	public String getCustomValue() {
		throw new UnsupportedOperationException(
				"Invocation of this method is not supported. "
						+ "Please review the configuration files "
						+ "(Use Entry instead of PartitionedEntry).");
	}

	public String getValue() {
		throw new UnsupportedOperationException(
				"Invocation of this method is not supported. "
						+ "Please review the configuration files "
						+ "(Use Entry instead of PartitionedEntry).");
	}

	public void setCustomValue(String customValue) {
		throw new UnsupportedOperationException(
				"Invocation of this method is not supported. "
						+ "Please review the configuration files "
						+ "(Use Entry instead of PartitionedEntry).");

	}

	public void setValue(String value) {
		throw new UnsupportedOperationException(
				"Invocation of this method is not supported. "
						+ "Please review the configuration files "
						+ "(Use Entry instead of PartitionedEntry).");
	}

	public void copyValues(DataAttribute partitionedDataAttribute) {

		PartitionedValue[] result = null;

		setName(partitionedDataAttribute.getName());
		setDomain(partitionedDataAttribute.getDomain());
		// setDefault stores only true, so a source whose flag is false does not clear a true flag
		// here.
		setDefault(partitionedDataAttribute.isDefault());

		if (partitionedDataAttribute.isPartitioned()) {

			PartitionedDataAttribute partitionedEntry = ((PartitionedDataAttribute) partitionedDataAttribute);
			PartitionedValue[] values = partitionedEntry.getValues();
			result = new PartitionedValue[values.length];

			for (int i = 0; i < values.length; i++) {
				PartitionedValue pe = values[i];
				// Each entry is built anew from tag, value and custom value, so this attribute
				// gets its own array.
				result[i] = new PartitionedValue(pe.getTag(), pe.getValue(), pe
						.getCustomValue());
			}
			this.fValues = result;

		} else {
			result = new PartitionedValue[] { new PartitionedValue("",
					partitionedDataAttribute.getValue(),
					partitionedDataAttribute.getCustomValue()) };
			this.fValues = result;
		}
	}

	/**
	 * A plain (non-partitioned) argument compares unequal. Value lists of different lengths
	 * compare unequal.
	 */
	public boolean isEqualTo(DataAttribute partitionedDataAttribute) {

		boolean result = false;

		// Name, domain and default are checked first; the result then stays false through the
		// length and entry checks below.
		if (getName().equals(partitionedDataAttribute.getName())
				&& getDomain().equals(partitionedDataAttribute.getDomain())
				&& isDefault() == partitionedDataAttribute.isDefault()) {
			result = true;
		}

		if (!(partitionedDataAttribute instanceof PartitionedDataAttribute)) {
			return false;
		}
		PartitionedDataAttribute pda = (PartitionedDataAttribute) partitionedDataAttribute;
		// Example: two attributes with the same header but 2 and 3 entries compare unequal.
		if (this.fValues.length != pda.getValues().length) {
			result = false;
		}
		// The loop runs only while result is true, so a header or length mismatch skips the entry
		// checks; with 2 entries each, a difference in the second stops it at index 1.
		for (int i = 0; result && i < this.fValues.length
				&& i < pda.getValues().length; i++) {
			if (!fValues[i].isEqualTo(pda.getValues()[i])) {
				result = false;
				break;
			}

		}
		return result;
	}

	public void setValues(PartitionedValue[] partitionedValues) {
		// Stores the caller's array itself, so later changes to that array show up in this
		// attribute.
		fValues = partitionedValues;
	}

	public PartitionedValue[] getValues() {
		return fValues;
	}

	public boolean isPartitioned() {
		return true;
	}
}
