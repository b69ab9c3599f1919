/*
 * One cell of a square placement grid: it holds a column and row, a cell size in pixels (120
 * unless given) and a free/taken flag. Cells are keyed by makeKey as "x-y", and getIndexValues
 * parses such a key back, returning (0,0) when the key does not split into exactly two pieces.
 */
package de.calnelix.er.editors.layoutrouter;

import org.eclipse.draw2d.geometry.Point;

public class AtomicArea {

	public static final int ATOM_PIXEL_COUNT = 120;

	private int fX = 0;
	private int fY = 0;
	private boolean fAvailable = true;
	private int fPixels = ATOM_PIXEL_COUNT;
	

	public AtomicArea(int x, int y)
	{
		this(x,y, ATOM_PIXEL_COUNT);
	}

	public AtomicArea(int x, int y, int pixel)		
	{
		fX = x;
		fY = y;
		fPixels = pixel;
	}

	public static final String makeKey(int x, int y){
		return new StringBuilder().append(x).append("-").append(y).toString();
	}
	public static final Point getIndexValues(String key){
		Point result = null;
		// A non-numeric piece makes Integer.parseInt throw NumberFormatException.
		String s[] = key.split("(-{1})");
		if(s.length == 2)
		{
			result = new Point(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
		}else
			result = new Point(0,0);
		return result;
	}
	public String getKey(){
		return AtomicArea.makeKey(fX, fY);
	}
	public Point getPartLocation(){
		// Pixel position is index times cell size, e.g. cell (2,3) with 120-pixel cells gives
		// (240,360).
		return new Point(fPixels*fX, fPixels*fY);
	}
	public boolean isAvailable() {
		return fAvailable;
	}
	public void setAvailable(boolean available) {
		fAvailable = available;
	}
	public int getX(){
		return fX;
	}
	public int getY(){
		return fY;
	}
	public int getNextX(){
		return getX()+1;
	}
	public int getNextY(){
		return getY()+1;
	}
	public int toAreaCoordinate(int pixel){
		// Integer division plus two, e.g. a 130-pixel extent with 120-pixel cells gives 1+2 = 3
		// cells, so any non-negative extent spans at least two cells.
		return pixel / fPixels + 2;
	}
}
