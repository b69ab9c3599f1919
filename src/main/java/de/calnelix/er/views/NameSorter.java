package de.calnelix.er.views;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class NameSorter extends ViewerSorter
{
    /**
     * No sorting; the elements keep their original order.
     *
     */
    @Override
    public void sort(Viewer viewer, Object[] elements)
    {

    }

}
