/*
 * Hands out shared SWT colors and fonts from one process-wide instance, creating each on first
 * request and returning the cached object afterwards. Both request methods are synchronized, so
 * concurrent callers get the same object for the same key. Cached resources are disposed only in
 * finalize, so callers share them and must not dispose them themselves.
 */
package de.calnelix.er.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

public class ERResourceManager
{
    private static ERResourceManager fInstance = new ERResourceManager();
    private Map fColors = new HashMap();
    private Map fFonts = new HashMap();

    public static final ERResourceManager getInstance()
    {
        return fInstance;
    }

    public synchronized Color requestColor(int red, int green, int blue)
    {
        Color color = null;
        Long correctKey = makeKey(red, green, blue);
        if (fColors.containsKey(correctKey))
        {
            color = (Color) fColors.get(correctKey);
        }
        else
        {
            color = new Color(null, red, green, blue);
            fColors.put(correctKey, color);
        }
        return color;
    }

    public synchronized Font requestFont(Display device, FontData data)
    {
        Font font = null;
        // The key is the display's toString followed by the FontData's toString, so equal font
        // data on another display gets its own font.
        String correctKey = makeKey(device, data);
        if (fFonts.containsKey(correctKey))
        {
            font = (Font) fFonts.get(correctKey);
        }
        else
        {
            font = new Font(device, data);
            fFonts.put(correctKey, font);
        }
        return font;
    }

    private String makeKey(Display device, FontData data)
    {
        return device.toString() + data.toString();
    }

    private Long makeKey(int red, int green, int blue)
    {
        // Packs the components as blue, green, red bytes; for values 0–255 each colour gets its
        // own key, e.g. (1, 2, 3) gives 3·65536 + 2·256 + 1 = 197121.
        return new Long((long) (blue << 16) + (green << 8) + red);
    }

    /**
     * Disposes every cached colour and font; since the instance sits in a static field, this can
     * only run once the class itself is unreachable.
     */
    protected void finalize() throws Throwable
    {
        Iterator iter = fColors.values().iterator();
        while (iter.hasNext())
        {
            Color color = (Color) iter.next();
            color.dispose();
        }
        fColors.clear();

        iter = fFonts.values().iterator();
        while (iter.hasNext())
        {
            Font font = (Font) iter.next();
            font.dispose();
        }
        fFonts.clear();

        super.finalize();
    }
}
