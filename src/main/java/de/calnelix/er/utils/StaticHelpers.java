/*
 * Maps a view type to the column names, widths, editor codes, counts and edit flags of the entity,
 * attribute, uniqueness, namespace, index, association and validation tables, and reads the SQL
 * line delimiter from plugin preferences. Every method that branches on the view type does so with
 * "Logical".equals(pViewType), so only that exact string picks the logical table and anything
 * else, null included, picks the generic one. Arrays are returned as the shared ERConstants
 * objects, so writing into a result changes it for every caller. The name-taking CanModify methods
 * feed a name-to-index search into a flag array, so each table's names, count and flags must stay
 * aligned.
 */
package de.calnelix.er.utils;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;

import org.eclipse.jface.preference.IPreferenceStore;

public class StaticHelpers implements ERConstants
{

    /**
     * Reads the delimiter under the preference key "SQL line delimeter", which must match the
     * stored key letter for letter, and returns null when the plugin has no preference store.
     */
    public static String loadDelimiter()
    {
        String lDelimiter = null;
        IPreferenceStore lStore = EntityRelationshipPlugin.getDefault()
                .getPreferenceStore();
        if (lStore != null)
        {
            lDelimiter = lStore.getString("SQL line delimeter");
            // An empty string counts as unset, so a blank user value yields the store's default
            // instead of an empty delimiter.
            if (lDelimiter == null || lDelimiter.length() == 0)lDelimiter = lStore
                    .getDefaultString("SQL line delimeter");
        }
        return lDelimiter;
    }

    /**
     * Name column label: "Entity name" in the logical view, "Table" in any other view.
     */
    public static String getEntityNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))return "Entity name";
        return "Table";
    }

    /**
     * Both branches give "Description", so the view type has no effect on the result.
     */
    public static String getEntityDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    /**
     * Returns the same array objects as getEntityColumnHeaders, and these are also the names
     * getEntityColumnIndex searches, so a visible header can be used as a lookup key.
     */
    public static String[] getEntityColumns(String pViewType)
    {
        if ("Logical".equals(pViewType))return COLUMN_ENTITY;
        return COLUMN_ENTITY_GENERIC;
    }

    /**
     * Linear search of the chosen entity name table that returns the position of the first equal
     * name, or -1 when none matches; pName must not be null because equals is called on it.
     * Example: with a three-name table whose second entry equals pName, the loop returns 1.
     */
    public static int getEntityColumnIndex(String pViewType, String pName)
    {
        // lCounter is reset to 0 in both branches and the loop starts from it, so the search
        // always begins at the first column.
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_ENTITY_COUNT;
            lColumns = COLUMN_ENTITY;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_ENTITY_GENERIC_COUNT;
            lColumns = COLUMN_ENTITY_GENERIC;
        }

        // The bound is the count constant, not lColumns.length, so names past the count are never
        // matched and the count must not exceed the array length.
        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    /**
     * Gives exactly what getEntityColumns gives for the same view type.
     */
    public static String[] getEntityColumnHeaders(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ENTITY);
        return (COLUMN_ENTITY_GENERIC);
    }

    public static int[] getEntityColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ENTITY_LENGTH);
        return (COLUMN_ENTITY_GENERIC_LENGTH);
    }

    /**
     * This count is also the bound of getEntityColumnIndex's search for the same view.
     */
    public static int getEntityColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ENTITY_COUNT);
        return (COLUMN_ENTITY_GENERIC_COUNT);
    }

    public static int[] getEntityColumnEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ENTITY_EDITORS);
        return (COLUMN_ENTITY_GENERIC_EDITORS);
    }

    /**
     * Finds the column position by name, then reads that entry of the matching modifiable array;
     * pName must be in the table, because a -1 index makes the array access throw
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean getEntityCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getEntityColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType)) return (COLUMN_ENTITY_MODIFIABLE[lColumnIndex]);
        return (COLUMN_ENTITY_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Whole flag array for the view; getEntityCanModify reads single entries of these same arrays.
     */
    public static boolean[] getEntityModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ENTITY_MODIFIABLE);
        return (COLUMN_ENTITY_GENERIC_MODIFIABLE);
    }

    /**
     * Name column label: "Attribute name" in the logical view, "Column" otherwise.
     */
    public static String getAttributeNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Attribute name";
        return "Column";
    }

    /**
     * Both views share the "Description" label.
     */
    public static String getAttributeDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    /**
     * Both views share the "Data type" label.
     */
    public static String getAttributeDatatypeColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Data type";
        return "Data type";
    }

    /**
     * The two labels have opposite sense: "Mandatory" in the logical view, "Nullable" otherwise,
     * so a flag shown under one reads inverted under the other.
     */
    public static String getAttributeMandatoryColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Mandatory";
        return "Nullable";
    }

    /**
     * Flag array that getAttributeCanModify indexes by attribute column position.
     */
    public static boolean[] getAttributeColumnModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ATTRIBUTE_EDITOR_MODIFIABLE);
        return (COLUMN_ATTRIBUTE_GENERIC_EDITOR_MODIFIABLE);
    }

    /**
     * Returns the same arrays as getAttributeColumnHeaders, which are the names
     * getAttributeColumnIndex searches.
     */
    public static String[] getAttributeColumns(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ATTRIBUTES);
        return (COLUMN_ATTRIBUTES_GENERIC);
    }

    public static String[] getAttributeColumnHeaders(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ATTRIBUTES);
        return (COLUMN_ATTRIBUTES_GENERIC);
    }

    public static int[] getAttributeColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ATTRIBUTES_LENGTH);
        return (COLUMN_ATTRIBUTES_GENERIC_LENGTH);
    }

    public static int getAttributeColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ATTRIBUTES_COUNT);
        return (COLUMN_ATTRIBUTES_GENERIC_COUNT);
    }

    public static int[] getAttributeColumnEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ATTRIBUTE_EDITORS);
        return (COLUMN_ATTRIBUTE_GENERIC_EDITORS);
    }

    /**
     * Chooses the flag array through getAttributeColumnModifiable, so the view rule lives in one
     * place; an unknown pName gives -1 and the array access throws.
     */
    public static boolean getAttributeCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getAttributeColumnIndex(pViewType, pName);
        return (getAttributeColumnModifiable(pViewType)[lColumnIndex]);
    }

    /**
     * Same search as getEntityColumnIndex but over the attribute names, bounded by the attribute
     * count constants; returns -1 when no name matches and throws on a null pName.
     */
    public static int getAttributeColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_ATTRIBUTES_COUNT;
            lColumns = COLUMN_ATTRIBUTES;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_ATTRIBUTES_GENERIC_COUNT;
            lColumns = COLUMN_ATTRIBUTES_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    /**
     * Resolves pName with the regular attribute search, then reads the separate clone-editor flag
     * arrays through the int overload, so those arrays must be indexed like the attribute name
     * arrays.
     */
    public static boolean getClonedAttributeCanModify(String pViewType,
            String pName)
    {
        final int lColumnIndex = getAttributeColumnIndex(pViewType, pName);
        return (getClonedAttributeCanModify(pViewType, lColumnIndex));
    }

    /**
     * pColumnIndex must lie within the clone flag array for the view; -1 from a failed name lookup
     * throws here.
     */
    public static boolean getClonedAttributeCanModify(String pViewType,
            int pColumnIndex)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ATTRIBUTE_CLONE_EDITOR_MODIFIABLE[pColumnIndex]);
        return (COLUMN_ATTRIBUTE_GENERIC_CLONE_EDITOR_MODIFIABLE[pColumnIndex]);
    }

    /**
     * Name column label: "Group name" in the logical view, "Constraint" otherwise.
     */
    public static String getUniquenessNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Group name";
        return "Constraint";
    }

    /**
     * Flag column label: "Identifying" in the logical view, "Primary key" otherwise.
     */
    public static String getUniquenessIdentifyingColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Identifying";
        return "Primary key";
    }

    /**
     * Ignores pViewType and returns the same constant for every view.
     */
    public static String getUniquenessDescriptionColumn(String pViewType)
    {
        return "";
    }

    /**
     * Finds the member-list column by its header, "Attributes" in the logical view and "Columns"
     * otherwise, searching the table for the same view; returns -1 if that header is not in the
     * chosen table.
     */
    public static int getUniquenessAttributesColumnIndex(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (getUniquenessColumnIndex(pViewType, "Attributes"));
        return (getUniquenessColumnIndex(pViewType, "Columns"));

    }

    public static String[] getUniquenessColumns(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_UNIQUENESS);
        return (COLUMN_UNIQUENESS_GENERIC);
    }

    /**
     * Flag arrays that getUniquenessCanModify indexes.
     */
    public static boolean[] getUniquenessColumnModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_UNIQUENESS_MODIFIABLE);
        return (COLUMN_UNIQUENESS_GENERIC_MODIFIABLE);
    }

    /**
     * Name-to-index search then flag read, as in getAttributeCanModify; an unmatched pName yields
     * -1 and the array access throws.
     */
    public static boolean getUniquenessCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getUniquenessColumnIndex(pViewType, pName);
        return (getUniquenessColumnModifiable(pViewType)[lColumnIndex]);
    }

    /**
     * Searches COLUMN_UNIQUENESS or COLUMN_UNIQUENESS_GENERIC up to the matching count and returns
     * the first matching position, or -1.
     */
    public static int getUniquenessColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_UNIQUENESS_COUNT;
            lColumns = COLUMN_UNIQUENESS;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_UNIQUENESS_GENERIC_COUNT;
            lColumns = COLUMN_UNIQUENESS_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    public static int[] getUniquenessColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_UNIQUENESS_LENGTH);
        return (COLUMN_UNIQUENESS_GENERIC_LENGTH);
    }

    public static int getUniquenessColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_UNIQUENESS_COUNT);
        return (COLUMN_UNIQUENESS_GENERIC_COUNT);
    }

    /**
     * Same kind of int editor-code table as the entity and attribute editor accessors, chosen by
     * the same view rule.
     */
    public static int[] getUniquenessCellEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_UNIQUENESS_EDITORS);
        return (COLUMN_UNIQUENESS_GENERIC_EDITORS);
    }

    /**
     * Name column label: "Namespace" in the logical view, "Schema" otherwise.
     */
    public static String getNamespaceNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Namespace";
        return "Schema";
    }

    public static String getNamespaceDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    /**
     * Same arrays as getNamespaceColumns, which are also what getNamespaceColumnIndex searches.
     */
    public static String[] getNamespaceColumnHeaders(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_NAMESPACE);
        return (COLUMN_NAMESPACE_GENERIC);
    }

    public static int[] getNamespaceColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_NAMESPACE_LENGTH);
        return (COLUMN_NAMESPACE_GENERIC_LENGTH);
    }

    public static int getNamespaceColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_NAMESPACE_COUNT);
        return (COLUMN_NAMESPACE_GENERIC_COUNT);
    }

    /**
     * Reads the namespace flag arrays directly, which are the same objects getNamespaceModifiable
     * returns; a -1 index from an unknown pName throws.
     */
    public static boolean getNamespaceCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getNamespaceColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType)) return (COLUMN_NAMESPACE_MODIFIABLE[lColumnIndex]);
        return (COLUMN_NAMESPACE_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Namespace variant of the name search; for example, if pName equals the first header of the
     * chosen table the result is 0, and with no match it is -1.
     */
    public static int getNamespaceColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_NAMESPACE_COUNT;
            lColumns = COLUMN_NAMESPACE;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_NAMESPACE_GENERIC_COUNT;
            lColumns = COLUMN_NAMESPACE_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    public static String[] getNamespaceColumns(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_NAMESPACE);
        return (COLUMN_NAMESPACE_GENERIC);
    }

    public static int[] getNamespaceColumnEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_NAMESPACE_EDITORS);
        return (COLUMN_NAMESPACE_GENERIC_EDITORS);
    }

    /**
     * Name column label: "Key group" in the logical view, "Index name" otherwise.
     */
    public static String getIndexNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Key group";
        return "Index name";
    }

    public static String getIndexDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    /**
     * The logical view uses the COLUMN_INDEX_LOGICAL tables and every other view
     * COLUMN_INDEX_GENERIC; the other index accessors here follow the same pairing.
     */
    public static String[] getIndexColumns(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_INDEX_LOGICAL);
        return (COLUMN_INDEX_GENERIC);
    }

    public static int[] getIndexColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_INDEX_LOGICAL_LENGTH);
        return (COLUMN_INDEX_GENERIC_LENGTH);
    }

    public static int[] getIndexCellEditors(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_INDEX_LOGICAL_EDITORS);
        return (COLUMN_INDEX_GENERIC_EDITORS);
    }

    public static int getIndexColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_INDEX_LOGICAL_COUNT);
        return (COLUMN_INDEX_GENERIC_COUNT);
    }

    /**
     * Index lookup then flag read; an unmatched pName yields -1 and throws.
     */
    public static boolean getIndexCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getIndexColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType)) return (COLUMN_INDEX_LOGICAL_MODIFIABLE[lColumnIndex]);
        return (COLUMN_INDEX_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Index-table variant of the name search, bounded by COLUMN_INDEX_LOGICAL_COUNT or
     * COLUMN_INDEX_GENERIC_COUNT.
     */
    public static int getIndexColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_INDEX_LOGICAL_COUNT;
            lColumns = COLUMN_INDEX_LOGICAL;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_INDEX_GENERIC_COUNT;
            lColumns = COLUMN_INDEX_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    /**
     * Name column label: "Association name" in the logical view, "Foreign key" otherwise.
     */
    public static String getAssociationNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Association name";
        return "Foreign key";
    }

    public static String getAssociationDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    public static String[] getAssociationColumns(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ASSOCIATIONS);
        return (COLUMN_ASSOCIATIONS_GENERIC);
    }

    public static int[] getAssociationColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ASSOCIATIONS_LENGTH);
        return (COLUMN_ASSOCIATIONS_GENERIC_LENGTH);
    }

    public static int[] getAssociationCellEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ASSOCIATIONS_EDITORS);
        return (COLUMN_ASSOCIATIONS_GENERIC_EDITORS);
    }

    public static int getAssociationColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_ASSOCIATIONS_COUNT);
        return (COLUMN_ASSOCIATIONS_GENERIC_COUNT);
    }

    /**
     * Does the same lookup as getChildAssociationCanModify: both search the association names and
     * read COLUMN_ASSOCIATIONS_MODIFIABLE or its generic counterpart.
     */
    public static boolean getAssociationCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getAssociationColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType))
            return (COLUMN_ASSOCIATIONS_MODIFIABLE[lColumnIndex]);
        return (COLUMN_ASSOCIATIONS_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Association variant of the name search; returns -1 when pName is not among the first count
     * names.
     */
    public static int getAssociationColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_ASSOCIATIONS_COUNT;
            lColumns = COLUMN_ASSOCIATIONS;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_ASSOCIATIONS_GENERIC_COUNT;
            lColumns = COLUMN_ASSOCIATIONS_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    /**
     * Returns the same arrays that getAssociationCanModify indexes.
     */
    public static boolean[] getAssociationModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_ASSOCIATIONS_MODIFIABLE);
        return (COLUMN_ASSOCIATIONS_GENERIC_MODIFIABLE);
    }

    // CHILD ASSOCIATION
    public static int[] getChildAssociationCellEditors(String pViewType)
    {
        // Child association cells reuse the general association editor codes in both views.
        if ("Logical".equals(pViewType))
            return (COLUMN_ASSOCIATIONS_EDITORS);
        return (COLUMN_ASSOCIATIONS_GENERIC_EDITORS);
    }

    public static boolean getChildAssociationCanModify(String pViewType,
            String pName)
    {
        // Index and flag come from the general association tables, not from the child tables that
        // getChildAssociationModifiable returns.
        final int lColumnIndex = getAssociationColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType))
            return (COLUMN_ASSOCIATIONS_MODIFIABLE[lColumnIndex]);
        return (COLUMN_ASSOCIATIONS_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Separate child association flag tables; getChildAssociationCanModify does not read these.
     */
    public static boolean[] getChildAssociationModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_CHILDASSOC_MODIFIABLE);
        return (COLUMN_CHILDASSOCIATIONS_GENERIC_MODIFIABLE);
    }

    // PARENT ASSOCIATION
    public static boolean[] getParentAssociationModifiable(String pViewType)
    {
        // Parent association flags have their own table in each view.
        if ("Logical".equals(pViewType))
            return (COLUMN_PARENTASSOC_MODIFIABLE);
        return (COLUMN_PARENTASSOCIATIONS_GENERIC_MODIFIABLE);
    }

    /**
     * Same arrays that getIndexCanModify reads entry by entry.
     */
    public static boolean[] getIndexModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_INDEX_LOGICAL_MODIFIABLE);
        return (COLUMN_INDEX_GENERIC_MODIFIABLE);
    }

    /**
     * Same arrays that getNamespaceCanModify reads entry by entry.
     */
    public static boolean[] getNamespaceModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_NAMESPACE_MODIFIABLE);
        return (COLUMN_NAMESPACE_GENERIC_MODIFIABLE);
    }

    /**
     * Name column label: "Validations" in the logical view, "Validation name" otherwise.
     */
    public static String getValidationNameColumn(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return "Validations";
        return "Validation name";
    }

    public static String getValidationDescriptionColumn(String pViewType)
    {
        if ("Logical".equals(pViewType)) return "Description";
        return "Description";
    }

    /**
     * Returns COLUMN_VALIDATION_LOGICAL or COLUMN_VALIDATION_GENERIC; getValidationColumnIndex
     * searches these same arrays.
     */
    public static String[] getValidationColumns(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_VALIDATION_LOGICAL);
        return (COLUMN_VALIDATION_GENERIC);
    }

    public static int[] getValidationColumnLength(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_VALIDATION_LOGICAL_LENGTH);
        return (COLUMN_VALIDATION_GENERIC_LENGTH);
    }

    public static int[] getValidationCellEditors(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_VALIDATION_LOGICAL_EDITORS);
        return (COLUMN_VALIDATION_GENERIC_EDITORS);
    }

    public static int getValidationColumnCount(String pViewType)
    {
        if ("Logical".equals(pViewType)) return (COLUMN_VALIDATION_LOGICAL_COUNT);
        return (COLUMN_VALIDATION_GENERIC_COUNT);
    }

    /**
     * Name-to-index search then flag read; an unmatched pName yields -1 and the array access
     * throws.
     */
    public static boolean getValidationCanModify(String pViewType, String pName)
    {
        final int lColumnIndex = getValidationColumnIndex(pViewType, pName);
        if ("Logical".equals(pViewType))
            return (COLUMN_VALIDATION_LOGICAL_MODIFIABLE[lColumnIndex]);
        return (COLUMN_VALIDATION_GENERIC_MODIFIABLE[lColumnIndex]);
    }

    /**
     * Validation variant of the name search, bounded by the validation count constants.
     */
    public static int getValidationColumnIndex(String pViewType, String pName)
    {
        int lCounter = 0, lMaxCount = 0;
        String[] lColumns = new String[] {};
        if ("Logical".equals(pViewType))
        {
            lCounter = 0;
            lMaxCount = COLUMN_VALIDATION_LOGICAL_COUNT;
            lColumns = COLUMN_VALIDATION_LOGICAL;
        } else
        {
            lCounter = 0;
            lMaxCount = COLUMN_VALIDATION_GENERIC_COUNT;
            lColumns = COLUMN_VALIDATION_GENERIC;
        }

        for (; lCounter < lMaxCount; lCounter++)
        {
            if (pName.equals(lColumns[lCounter])) { return lCounter; }
        }

        return -1;
    }

    /**
     * The arrays that getValidationCanModify indexes.
     */
    public static boolean[] getValidationModifiable(String pViewType)
    {
        if ("Logical".equals(pViewType))
            return (COLUMN_VALIDATION_LOGICAL_MODIFIABLE);
        return (COLUMN_VALIDATION_GENERIC_MODIFIABLE);
    }

    /**
     * Returns <code>true</code> if the partions have wildcards <code>false</code> if none of partitions has wildcards.
     * 
     * @param pDataAttribute
     *            the data attribute to be checked
     * @return <code>true</code> if the partions have wildcards <code>false</code> if none of partitions has wildcards
     */
    public static boolean hasDataAttributeWildcards(DataAttribute pDataAttribute)
    {
        // A partitioned attribute is cast to PartitionedDataAttribute, so isPartitioned()
        // returning true requires that runtime type; with an empty partition array the loop never
        // runs and the result stays false.
        boolean lContainsWildcards = false;
        String lValue = null;

        if (pDataAttribute.isPartitioned())
        {
            PartitionedValue[] lValues = ((PartitionedDataAttribute) pDataAttribute).getValues();
            // The loop condition stops at the first partition found to hold a wildcard, so later
            // values are not read.
            for (int i = 0; !lContainsWildcards && i < lValues.length; i++)
            {
                lValue = lValues[i].getCustomValue();
                // A value counts as wildcarded when it holds "%" or
                // ITokenProvider.SUB_NUMBER_STRING anywhere, so "ORD%" gives true; a null custom
                // value throws NullPointerException.
                if (lValue.indexOf("%") > -1 || lValue.indexOf(ITokenProvider.SUB_NUMBER_STRING) > -1) lContainsWildcards = true;
            }
        } else
        {
            // A non-partitioned attribute has its single custom value tested by the same rule.
            lValue = pDataAttribute.getCustomValue();

            if (lValue.indexOf("%") > -1 || lValue.indexOf(ITokenProvider.SUB_NUMBER_STRING) > -1) lContainsWildcards = true;
        }

        return lContainsWildcards;
    }
}
