/*
 * A fan router that routes each connection as FanRouter does and then writes a debug log entry;
 * collision handling and the separation getter and setter only delegate.
 */
package de.calnelix.er.parts.routers;

import de.calnelix.er.utils.Logger;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FanRouter;
import org.eclipse.draw2d.geometry.PointList;

public class ErConnectionRouter extends FanRouter {

	@Override
	protected void handleCollision(PointList pointlist, int index) {
		super.handleCollision(pointlist, index);
	}

	@Override
	public void setSeparation(int separation) {
		super.setSeparation(separation);
	}

	@Override
	public int getSeparation() {
		return super.getSeparation();
	}

	@Override
	public void route(Connection conn) {
		super.route(conn);
		// Runs after super.route, so the entry is written only when routing returns without
		// throwing.
		Logger.debug("de.calnelix.er.parts.routers.ErConnectionRouter","ErConnectionRouter.route(Connection conn)");
	}
}
