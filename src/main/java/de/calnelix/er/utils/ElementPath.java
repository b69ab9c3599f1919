/*
 * Holds a dotted path of string elements plus an optional action element, and reads fixed
 * positions of that path as context, types and action types. Position 0 is the context, 1 the
 * primary type, 3 the primary action type, 4 the secondary type and 6 the secondary or attribute
 * action type. Copies come from the copy constructor or createClone, prefixes from
 * getPrimaryElementPath and getPathWithoutAttributeActionType. Custom serialization writes the
 * element list and then the action element.
 */
package de.calnelix.er.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class ElementPath implements Serializable
{
    /**
     * Elements are stored as Strings; the getters cast them back.
     */
    private ArrayList fElements = new ArrayList();
    /**
     * An empty string means there is no action element; hasActionElement tests its length.
     */
    private String fActionElement = "";

    public ElementPath()
    {
    }

    public ElementPath(String[] path)
    {
        for (int i = 0; i < path.length; i++)
        {
            fElements.add(path[i]);
        }
    }

    public ElementPath(ElementPath origin)
    {
        // getPathAsList already returns a new list, so the copy shares no list with the origin.
        fElements.addAll(origin.getPathAsList());
        fActionElement = origin.getActionElement();
    }

    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // readObject reads in the same order, list first and action element second, so the two
        // must stay in step.
        stream.writeObject(fElements);
        stream.writeObject(fActionElement);
    }

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException
    {
        fElements = (ArrayList) stream.readObject();
        fActionElement = (String) stream.readObject();
    }
    
    public ElementPath createClone()
    {
        return new ElementPath(this);
    }

    public void appendPath(String item)
    {
        fElements.add(item);
    }

    public void appendPath(String[] list)
    {
        for (int i = 0; i < list.length; i++)
        {
            fElements.add(list[i]);
        }
    }

    public void clear()
    {
        // Only the elements are removed; the action element keeps its value.
        fElements.clear();
    }

    public String getActionElement()
    {
        return fActionElement;
    }

    public void setActionElement(String fActionElement)
    {
        this.fActionElement = fActionElement;
    }

    public boolean hasActionElement()
    {
        if (fActionElement.length() > 0)
            return true;
        return false;
    }

    public String getPathAsString()
    {
        StringBuffer buffer = new StringBuffer();
        String sep = "";

        for (int i = 0; i < fElements.size(); i++)
        {
            buffer.append(sep);
            buffer.append((String) fElements.get(i));
            // The separator is set only after the first element, so [a, b, c] becomes "a.b.c" with
            // no leading dot.
            sep = ".";
        }
        return buffer.toString();
    }

    public String[] getPathAsStringArray()
    {
        return (String[]) fElements.toArray(new String[fElements.size()]);
    }

    public ArrayList getPathAsList()
    {
        return new ArrayList(fElements);
    }

    public String getPathElement(int index)
    {
        String element = "";
        // Out-of-range indexes, negative ones included, yield "" instead of throwing.
        if (index >= 0 && index < fElements.size())
        {
            element = (String) fElements.get(index);
        }
        return element;
    }

    public String getTail(int offset)
    {
        StringBuffer buffer = new StringBuffer();
        String sep = "";

        // An offset at or past the size gives ""; e.g. offset 2 on [a, b, c, d] gives "c.d".
        if (fElements.size() > offset)
        {
            int index = offset;
            while (index < fElements.size())
            {
                buffer.append(sep);
                buffer.append(fElements.get(index));
                index++;
                sep = ".";
            }
        }
        return buffer.toString();
    }

    public String getPrimaryActionType()
    {
        String type = "";
        if (fElements.size() > 3)
        {
            type = (String) fElements.get(3);
        }
        return type;
    }

    public String getSecondaryActionType()
    {
        String type = "";
        if (fElements.size() > 6)
        {
            // Reads the same position as getAttributeActionType.
            type = (String) fElements.get(6);
        }
        return type;
    }

    public ElementPath getPathWithoutAttributeActionType()
    {
        ElementPath newPath = new ElementPath();
        int index = 0;

        // Copies at most the first seven elements (indices 0–6) and drops everything from index 7
        // on; the action element is not copied.
        while (index < 7 && fElements.size() > index)
        {
            newPath.appendPath((String) fElements.get(index));
            index++;
        }
        return newPath;
    }

    public String getAttributeActionType()
    {
        String type = "";
        if (fElements.size() > 6)
            type = (String) fElements.get(6);
        return type;
    }

    public String getPrimaryType()
    {
        String type = "";
        if (fElements.size() > 1)
            type = (String) fElements.get(1);
        return type;
    }

    public String getSecondaryType()
    {
        String type = "";
        if (fElements.size() > 4)
            type = (String) fElements.get(4);
        return type;
    }

    public String getContext()
    {
        String context = "";
        if (fElements.size() > 0)
            context = (String) fElements.get(0);
        return context;
    }

    public String toString()
    {
        return getPathAsString();
    }

    public ElementPath getPrimaryElementPath()
    {
        ElementPath newPath = new ElementPath();
        int index = 0;

        // Copies at most the first four elements (indices 0–3), ending with the primary action
        // type; the action element is not copied.
        while (fElements.size() > index && index < 4)
        {
            newPath.appendPath((String) fElements.get(index));
            index++;
        }
        return newPath;
    }
}
