package de.calnelix.er.parts.locators;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

public class ErLabelMidpointLocator extends ConnectionLocator {
	private static final int POINT_DISTANCE_Y = 15;
	private static final int POINT_DISTANCE_X = 20;
	private Point fDelta = new Point(0, 0);

	public ErLabelMidpointLocator(Connection c, int alignment) {
		super(c, alignment);
	}

	/**
	 * Offset is set only for axis-aligned segments; a diagonal segment gives (0,0). Example: ref1
	 * (10,10), ref2 (10,50) gives (0,15).
	 */
	private Point calculateDeltaPoint(Point ref1, Point ref2) {
		Point delta = new Point(0,0);
		//Now calculate translate vector to place lable near to the line end
		if (ref1.x == ref2.x) {
			//vertical line
			//translate down if line goes from top to bottom or up if from bottom to top
			if (ref1.y < ref2.y) {
				//ref1 is the upper point
				delta.y += POINT_DISTANCE_Y;
			}
			else {
				//ref1 is the lower point
				delta.y -= POINT_DISTANCE_Y;
			}
		}
		else {
			if (ref1.y == ref2.y) {
				//horizontal line
				//translate right if line goes from left to right or left if from right to left
				if (ref1.x < ref2.x) {
					//ref1 is the left point
					delta.x += POINT_DISTANCE_X;
				}
				else {
					//ref1 is the right point
					delta.x -= POINT_DISTANCE_X;
				}
			}
		}
		return delta;
	}

	@Override
	protected Point getReferencePoint() {
		Point referencePoint = super.getReferencePoint();
		//if current alignment is midpoint return referencePoint translate by delta translation point
		if (getAlignment() != MIDDLE) {
			// Both ref points stay null for any alignment other than SOURCE, TARGET or MIDDLE.
			Point ref1 = null;
			Point ref2 = null;
			PointList points = getConnection().getPoints();
			if (getAlignment() == SOURCE) {
				ref1 = points.getFirstPoint();
				// Source and target branches read a second point, so the connection needs at least
				// two points.
				ref2 = points.getPoint(1);
			}
			else {
				if (getAlignment() == TARGET) {
					ref1 = points.getLastPoint();
					ref2 = points.getPoint(points.size() - 2);
				}
			}
			// End labels are shifted 15 px vertically or 20 px horizontally along the segment,
			// moving away from the end.
			return referencePoint.getTranslated(calculateDeltaPoint(ref1, ref2));
		}
		else {
			// Only the middle label uses the accumulated user offset.
			return referencePoint.getTranslated(fDelta);
		}
	}

	/**
	 * Offsets add up rather than replace: deltas (5,0) then (0,3) give (5,3).
	 */
	public void setDelta(final Point delta) {
		fDelta = delta.getTranslated(fDelta);
	}
}
