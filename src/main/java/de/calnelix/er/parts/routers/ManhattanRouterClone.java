package de.calnelix.er.parts.routers;

import de.calnelix.er.models.ConnectionPartModel;

import org.eclipse.draw2d.AbstractRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Manhattan routing for one connection, steered by its model. ManhattanConnectionRouter is final,
 * so it is wrapped rather than extended. A self reference, which the Manhattan router would shrink
 * to a point, is drawn as a loop over the top right corner of its entity; a further association
 * between the same two entities is shifted by its association number, so that it does not lie on
 * top of the first one.
 */
public class ManhattanRouterClone extends AbstractRouter {

	/** Distance in pixels between parallel connections, and the step by which loops grow. */
	private static final int SPACING = 10;

	private ConnectionPartModel fConnectionPartModel = null;

	private ManhattanConnectionRouter fRouter = new ManhattanConnectionRouter();

	/**
	 * connectionPartModel must not be null. It is read again on every route call, so a changed
	 * association number or a changed end shows on the next routing.
	 */
	public ManhattanRouterClone(ConnectionPartModel connectionPartModel) {
		this.fConnectionPartModel = connectionPartModel;
	}

	/**
	 * @see org.eclipse.draw2d.ConnectionRouter#route(org.eclipse.draw2d.Connection)
	 */
	public void route(Connection conn) {
		// 0 for the first association between two entities, 1 for the second and so on.
		int offset = this.fConnectionPartModel.getAssociation().getAssociationNumber() * SPACING;
		// Compared by identity, because a self reference has the same model object at both ends.
		// Such a connection never goes through the Manhattan router.
		if (this.fConnectionPartModel.getParentEntityPartModel() == this.fConnectionPartModel.getChildEntityPartModel()) {
			// The loop is at least 20 pixels. For example, the second association (number 1) gives
			// 2 * 10 + 10 = 30.
			routeLoop(conn, 2 * SPACING + offset);
			return;
		}
		this.fRouter.route(conn);
		// The first association has offset 0 and keeps the plain Manhattan route.
		if (offset != 0) {
			shift(conn, offset);
		}
	}

	/**
	 * Leaves the top side of the entity, runs around its top right corner and comes back into the
	 * right side, both ends being size pixels away from the corner.
	 */
	private void routeLoop(Connection conn, int size) {
		IFigure owner = conn.getSourceAnchor().getOwner();
		// Works on a copy, so the figure's own bounds stay unchanged. The copy is moved through
		// absolute coordinates into the connection's coordinate system.
		Rectangle bounds = owner.getBounds().getCopy();
		owner.translateToAbsolute(bounds);
		conn.translateToRelative(bounds);

		PointList points = new PointList();
		// Right 100, y 50 and size 20 give (80,50), (80,30), (120,30), (120,70), (100,70).
		points.addPoint(bounds.right() - size, bounds.y);
		points.addPoint(bounds.right() - size, bounds.y - size);
		points.addPoint(bounds.right() + size, bounds.y - size);
		points.addPoint(bounds.right() + size, bounds.y + size);
		points.addPoint(bounds.right(), bounds.y + size);
		conn.setPoints(points);
	}

	/**
	 * Moves the route right and down by offset pixels. An end point only slides along the side of
	 * its entity, so it keeps the coordinate in which its segment leaves the entity and every
	 * segment stays horizontal or vertical.
	 */
	private void shift(Connection conn, int offset) {
		PointList route = conn.getPoints();
		PointList points = route.getCopy();
		// Needs at least two points, because each end reads its neighbour.
		int last = points.size() - 1;
		for (int i = 0; i <= last; i++) {
			Point point = route.getPoint(i);
			boolean keepX = false;
			boolean keepY = false;
			if (i == 0 || i == last) {
				Point neighbour = route.getPoint(i == 0 ? 1 : last - 1);
				// A horizontal end segment keeps x and a vertical one keeps y. For example, with
				// offset 10, an end at (0,5) whose neighbour is (30,5) becomes (0,15).
				keepX = neighbour.y == point.y;
				keepY = !keepX;
			}
			points.setPoint(new Point(keepX ? point.x : point.x + offset, keepY ? point.y : point.y + offset), i);
		}
		conn.setPoints(points);
	}

	/**
	 * @see org.eclipse.draw2d.ConnectionRouter#invalidate(org.eclipse.draw2d.Connection)
	 */
	public void invalidate(Connection conn) {
		this.fRouter.invalidate(conn);
	}

	/**
	 * @see org.eclipse.draw2d.ConnectionRouter#remove(org.eclipse.draw2d.Connection)
	 */
	public void remove(Connection conn) {
		this.fRouter.remove(conn);
	}
}
