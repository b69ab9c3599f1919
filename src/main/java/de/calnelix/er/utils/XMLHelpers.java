/*
 * Converts configuration data attributes to and from the Physical XML schema element. A
 * partitioned attribute becomes one Values child per partitioned value, each carrying tag, value
 * and custom value. A plain attribute uses the scalar value and customvalue fields instead. When
 * reading, the presence of Values children decides which form is built, and name, domain and the
 * default flag are copied in both directions.
 */
package de.calnelix.er.utils;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.ermtxmlSchema.Physical;
import de.calnelix.ermtxmlSchema.Values;

/**
 * helper class for handling xml elements
 *
 */

public class XMLHelpers
{

    /**
     *  help method for XML handling: writes a data attribute to XML
     */
    static public void dataAttributeToPhysical(String pTypeName, DataAttribute dataAttribute, Physical ph)
    {
        ph.setType(pTypeName);
        ph.setDefault(dataAttribute.isDefault());
        ph.setDomain(dataAttribute.getDomain());
        ph.setName(dataAttribute.getName());

        if (dataAttribute.isPartitioned())
        {
            // Assumes that an attribute reporting isPartitioned() is a PartitionedDataAttribute;
            // any other type makes this cast throw ClassCastException.
            PartitionedValue[] values = ((PartitionedDataAttribute) dataAttribute)
                .getValues();
            Values vs;

            for (PartitionedValue value : values)
            {
                // Each iteration adds a new Values element, so two partitioned values yield two
                // Values children in array order.
                vs = ph.addNewValues();
                vs.setTag(value.getTag());
                vs.addNewValue().setStringValue(value.getValue());
                vs.addNewCustomValue().setStringValue(value.getCustomValue());
            }
        }
        else
        {
            ph.setValue(dataAttribute.getValue());
            ph.setCustomvalue(dataAttribute.getCustomValue());
        }
    }


    /**
     *  help method for XML handling: read XML to dataattribute
     */
    static public DataAttribute physicalToDataAttribute(Physical ph)
    {
        // One or more Values children produce a PartitionedDataAttribute and none produce a plain
        // DataAttribute, so a partitioned attribute written with an empty value array reads back
        // in the plain form.
        Values[] values = ph.getValuesArray();
        DataAttribute dataAttribute = null;


        if (values.length > 0)
        {
            PartitionedDataAttribute partitionedDataAttribute = new PartitionedDataAttribute();
            PartitionedValue[] partitionedValues = new PartitionedValue[values.length];

            for(int i = 0; i < partitionedValues.length; i++)
            {
                partitionedValues[i] = new PartitionedValue(
                    values[i].getTag(),
                    values[i].getValue().getStringValue(),
                    values[i].getCustomValue().getStringValue());
            }
            partitionedDataAttribute.setValues(partitionedValues);
            dataAttribute = partitionedDataAttribute;
        }
        else
        {
            dataAttribute = new DataAttribute();
            dataAttribute.setValue(ph.getValue());
            dataAttribute.setCustomValue(ph.getCustomvalue());
        }

        // The type name written by dataAttributeToPhysical is not read back; only domain, name and
        // default are restored, for both forms.
        dataAttribute.setDomain(ph.getDomain());
        dataAttribute.setName(ph.getName());
        dataAttribute.setDefault(ph.getDefault());

        return dataAttribute;
    }
}
