/*
 * Describes one database connection entry as an identifier, a driver class name and a list of
 * driver files, and converts it to and from a flat text form. One entry joins identifier, class
 * and files with " - ", and the files with ";". Several entries are joined by "#"; getListItems
 * splits them and hands each piece to the single-string constructor. toString writes the
 * three-part form only when canLoadFromDB holds, so its output parses back through that same
 * constructor.
 */
package de.calnelix.er.utils;

public class DBIdentifier
{
    public static final String ITEM_SEPARATOR = " - ";
    public static final String LIST_SEPARATOR = "#";
    public static final String FILE_SEPARATOR = ";";

    private String fIdentifier = null;
    private String fDriverClass = null;
    private String[] fDriverFiles = null;

    public DBIdentifier(String identifier, String driverClass, String driverFiles)
    {
        fIdentifier = identifier;
        fDriverClass = driverClass;
        fDriverFiles = splitList(driverFiles, FILE_SEPARATOR);
    }

    public DBIdentifier(String raw)
    {
        // Limit -1 keeps trailing empty pieces, so "db - org.Driver - " still gives three shards.
        // Example: "db1 - org.Driver - a.jar;b.jar" gives identifier db1, class org.Driver and
        // files [a.jar, b.jar].
        String[] shards = raw.split(ITEM_SEPARATOR, -1);
        if (shards.length == 3)
        {
            fIdentifier = shards[0];
            fDriverClass = shards[1];
            fDriverFiles = splitList(shards[2], FILE_SEPARATOR);
        }
        else if (shards.length == 1)
        {
            // A bare identifier carries no driver data; any piece count other than one or three
            // leaves all three fields null.
            fIdentifier = shards[0];
        }
    }

    public String getIdentifier()
    {
        return fIdentifier;
    }

    public String getDriverClass()
    {
        return fDriverClass;
    }

    public String[] getDriverFiles()
    {
        return fDriverFiles;
    }

    public String toString()
    {
        StringBuilder text = new StringBuilder(fIdentifier);
        if (canLoadFromDB())
        {
            text.append(ITEM_SEPARATOR);
            text.append(fDriverClass);
            text.append(ITEM_SEPARATOR);
            text.append(createString(fDriverFiles, FILE_SEPARATOR));
        }
        return text.toString();
    }

    public boolean canLoadFromDB()
    {
        // Needs both a non-empty class name and at least one file entry; splitList turns "" into
        // one empty entry, which passes this check.
        if (fDriverClass != null && fDriverClass.length() > 0)
            if (fDriverFiles != null && fDriverFiles.length > 0)
                return true;
        return false;
    }

    public static String[] splitList(String raw, String splitter)
    {
        // String.split takes a regular expression and drops trailing empty strings; null gives an
        // empty array rather than null.
        return (raw != null) ? raw.split(splitter) : new String[0];
    }

    public static String createString(String[] list, String splitter)
    {
        String space = "";
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; (list != null && i < list.length); i++)
        {
            buffer.append(space);
            // Entries are trimmed, so files read from "a.jar ; b.jar" are written back as
            // "a.jar;b.jar".
            buffer.append(list[i].trim());
            space = splitter;
        }
        return buffer.toString();
    }

    /**
     * Takes the identifiers out of the internally used instruction string. The
     * DBIdentifier objects contain all necessary information to open a database
     * connection.
     * 
     * @param identifierList
     *            The database instruction string.
     * @return The identifyed database connections
     */
    public static DBIdentifier[] getListItems(String identifierList)
    {
        String[] rawList = splitList(identifierList, LIST_SEPARATOR);
        DBIdentifier[] list = new DBIdentifier[rawList.length];
        for (int i = 0; i < rawList.length; i++)
        {
            list[i] = new DBIdentifier(rawList[i]);
        }
        return list;
    }
}
