/*
 * Places the entities of a parent model on a square grid of AtomicArea cells, starting at 50 cells
 * per side. The constructor builds the grid and puts every cell in fAvailableAreas. For each
 * entity, layoutParts calls getLocation, which scans for a start cell whose row and column have
 * room, claims the cells through setUnavailable, and grows the grid through resizeArea when
 * nothing fits. The grid array, the two maps and each cell's flag are shared state that these
 * methods update together.
 */
package de.calnelix.er.editors.layoutrouter;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;

public class SimpleLayoutRouter {

	public static final int DEFAULT_ATOMS_PER_DIMENSION = 50;
	
	private ParentModel fParentModel = null;
	private int fAtomsPerDimension = DEFAULT_ATOMS_PER_DIMENSION;
	/**
	 * Cells that may still start a part, keyed by AtomicArea.makeKey; getLocation consults only
	 * this map.
	 */
	private IndexedMap fAvailableAreas = new IndexedMap(); 
	private IndexedMap fUnavailableAreas = new IndexedMap(); 
	
	private AtomicArea[][] fArea = null;


	public SimpleLayoutRouter(ParentModel model)
	{
		fParentModel= model;
		setupArea();
	}

	public ParentModel getParentModel()
	{
		return fParentModel;
	}

	private void setupArea(){
		// Indexed as fArea[x][y], the order every method here uses.
		fArea = new AtomicArea[fAtomsPerDimension][fAtomsPerDimension];  // y-axe, x = 0
		AtomicArea area = null;
		
		for (int y = 0; y < fAtomsPerDimension; y++){
			for (int x = 0; x < fAtomsPerDimension; x++){ // x-axe 0
				area = new AtomicArea(x,y);
				fArea[x][y] = area;
				fAvailableAreas.put(area.getKey(), area);
			}
		}
	}

	public void layoutParts(IProgressMonitor monitor){
		Point origSize = null;
		Point p = null;
		
		// Every entity runs through getLocation and so reserves cells, but only an entity whose
		// location is still (0,0) is moved to the found position.
		for(EntityPartModel emp : (List<EntityPartModel>)fParentModel.getEntities()){
			p = getLocation(emp.getSize()); 
			origSize = emp.getLocation();
			
			if(p != null)
				if(origSize.equals(new Point(0,0)))
					emp.setLocation(p);
	
			// One unit of work per entity, so the monitor should expect the entity count.
			monitor.worked(1);
		} 
	}

	private Point getLocation(Point size){
		Point result = null;
		AtomicArea area = null;
		int x = 0;
		int y = 0;
		int maxX = fAtomsPerDimension;
		
		// Scans growing L-shaped bands: for band x it tries (x,y) then (y,x) for y = 0..x, so band
		// 1 visits (1,0), (0,1), (1,1), (1,1) and cells near the origin win.
		outerloop:for(x = 0; x < maxX; x++){
			for(y = 0; y <= x; y++){
	// left -> right
				area = fArea[x][y];
				if(fAvailableAreas.containsKey(area.getKey())){
					// Only the row and the column that start at this cell are tested, not the
					// cells inside the rectangle.
					if( directionXAvailable(area, area.toAreaCoordinate(size.x)) &&
						directionYAvailable(area, area.toAreaCoordinate(size.y))){
						setUnavailable(area, size);
						result = area.getPartLocation();
						break outerloop;
					}
				}
	// top - bottom
				area = fArea[y][x];
				if(fAvailableAreas.containsKey(area.getKey())){
					if( directionXAvailable(area, area.toAreaCoordinate(size.x)) &&
						directionYAvailable(area, area.toAreaCoordinate(size.y))){
						setUnavailable(area, size);
						result = area.getPartLocation();
						break outerloop;
					}
				}
			}
		}
		
		// No cell fitted: widen the grid by 50 per side and search again, repeating until a
		// location is found.
		if(result == null){
			resizeArea();
			result = this.getLocation(size);
		}
		return result;
	}

	private void resizeArea(){
		int oldAtomsPerDimension = fAtomsPerDimension;
		int maxX = fAtomsPerDimension+DEFAULT_ATOMS_PER_DIMENSION;
		int maxY = maxX;
		// Updated before the new array is filled, so bound checks use the new size once fArea is
		// replaced at the end.
		fAtomsPerDimension = maxX;
		AtomicArea[][] tempArea = new AtomicArea[maxX][maxY];
		
		for (int y = 0; y < maxY; y++){
			for (int x = 0; x < maxX; x++){ // x-axe 0
				try{
					// Old cells keep their indices and availability; only the new border cells are
					// created and added to the available map.
					if(x < oldAtomsPerDimension && y < oldAtomsPerDimension) // copy old values
						tempArea[x][y] = fArea[x][y];
					else{
						tempArea[x][y] = new AtomicArea(x,y);
						fAvailableAreas.put(tempArea[x][y].getKey(), tempArea[x][y]);
					}
				}catch(Exception e){
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}
		fArea = tempArea;
	}
	/**
	 * set the given size as unavailable
	 * @param a - start area
	 * @param p - size
	 */
	private void setUnavailable(AtomicArea a, Point p){
		int ownX = a.getX();
		int ownY = a.getY();
		int x = 0;
		int y = 0;
		// Same extent rule as the checks, e.g. a 250 by 100 part with 120-pixel cells claims 4
		// columns by 2 rows.
		int areaX = a.toAreaCoordinate(p.x);
		int areaY = a.toAreaCoordinate(p.y);
		
		// The row and column checks already kept both extents inside the grid, so these indices
		// stay in range.
		for (int xx = ownX; xx < ownX+areaX; xx++){// x-direction
			for (int yy = ownY; yy < ownY+areaY; yy++){ // y-direction
				fArea[xx][yy].setAvailable(false);
				// Moving each key keeps the two maps disjoint.
				fAvailableAreas.remove(fArea[xx][yy].getKey());
				fUnavailableAreas.put(fArea[xx][yy].getKey(), fArea[xx][yy]);
			}
		}
	}
	private boolean directionXAvailable(AtomicArea a, int countX){
		boolean result = true;
		int ownX = a.getX();
		int ownY = a.getY();
		int areaX = countX;
		
		for (int xx = ownX; xx < ownX+areaX; xx++){// x-direction
			// Running past the grid edge counts as not available, sending getLocation to another
			// cell or to resizeArea.
			if(xx < fAtomsPerDimension){
				if(!fArea[xx][ownY].isAvailable()){
					result = false;
					break;
				}
			}else{
				result = false;
				break;
			}
		}
		return result;
	}
	private boolean directionYAvailable(AtomicArea a, int countY){
		boolean result = true;
		int ownX = a.getX();
		int ownY = a.getY();
		int areaY = countY;
		
		for (int yy = ownY; yy < ownY+areaY; yy++){ // y-direction
			// As for rows, leaving the grid makes the column unavailable.
			if(yy < fAtomsPerDimension){
				if(!fArea[ownX][yy].isAvailable()){
					result = false;
					break;
				}
			}
			else{
				result = false;
				break;
			}
		}
		return result;
	}
	
}
