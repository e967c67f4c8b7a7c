/* Stand-in for AndEngine: holds its children and update handlers, draws nothing. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;

public class Scene {

	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();

	public Scene(int pLayerCount) {
	}

	public void attachChild(Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void detachChildren() {
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChild(int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerUpdateHandler(TimerHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/**
	 * Only registered timers advance here; AndEngine's Scene also updates its child entities.
	 */
	public void onUpdate(float pSecondsElapsed) {
		for (TimerHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}
}
