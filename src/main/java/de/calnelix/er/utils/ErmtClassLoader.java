/*
 * A URLClassLoader whose addURL is public and, for a jar or zip archive, also puts the archive's
 * directory on the search path.
 */
package de.calnelix.er.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLStreamHandlerFactory;

public class ErmtClassLoader extends URLClassLoader
{
    public ErmtClassLoader(URL[] urls, ClassLoader parent,
            URLStreamHandlerFactory factory)
    {
        super(urls, parent, factory);
    }

    public ErmtClassLoader(URL[] urls, ClassLoader parent)
    {
        super(urls, parent);
    }

    public ErmtClassLoader(URL[] urls)
    {
        super(urls);
    }

    public void lookupClass(String fullClassName) throws Exception
    {
        // Initializes the class (true) through this loader; a class found neither on its URLs nor
        // through its parent raises ClassNotFoundException.
        Class.forName(fullClassName, true, this);
    }

    public void addURL(URL url)
    {
        String path = url.toExternalForm();
        if (path != null && path.length() > 0)
        {
            if (path.endsWith(".jar")
                    || path.endsWith(".zip"))
            {
                // also add the directory containing the archive
                int pos = path.lastIndexOf('/') + 1;
                // Keeps everything up to and including the last '/', e.g. "file:/lib/drv.jar"
                // becomes "file:/lib/"; the trailing slash makes URLClassLoader treat it as a
                // directory, added before the archive.
                path = path.substring(0, pos);
                try
                {
                    super.addURL(new URL(path));
                }
                catch (MalformedURLException e)
                {
                    // A bad directory URL is only logged; the archive itself is still added below.
                    Logger.error(getClass().getName(), e.toString());
                }
            }
        }
        super.addURL(url);
    }
}
