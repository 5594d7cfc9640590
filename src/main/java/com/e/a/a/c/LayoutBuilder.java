/*
 * Positions and sizes a scene2d actor by pinning its edges to points on other actors or, when no
 * target is given, on the stage. A pooled builder records a target, an anchor and an offset for
 * each of the four edges through chained setters. apply passes these to the static applyLayout,
 * which turns each set edge into a stage coordinate and then writes x, y, width or height in the
 * actor's parent space. Horizontal edges are pinned only by Left, Right or Center anchors and
 * vertical ones only by Top, Bottom or Center; any other anchor leaves that edge free. Builders
 * come from obtain and go back to the pool through release, which clears every field.
 */
package com.e.a.a.c;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public class LayoutBuilder implements Pool.Poolable {
    /**
     * Stage whose size is used when an edge target is null; it is needed for Right, Top and Center
     * anchors without a target, while Left and Bottom fall back to 0 without it.
     */
    private Stage stage;
    /**
     * Actor being laid out; the center methods read its current size when they are called, so it
     * must be set before them.
     */
    private Actor actor;
    /**
     * Edge targets; a null target measures against the stage instead of an actor.
     */
    private Actor leftTarget;
    private Actor topTarget;
    private Actor rightTarget;
    private Actor bottomTarget;

    /**
     * Which point on the target each edge is pinned to; None leaves that edge free.
     */
    private Anchor leftAnchor;
    private Anchor topAnchor;
    private Anchor rightAnchor;
    private Anchor bottomAnchor;

    /**
     * Stage-space distances added to the anchored point; positive values move right or up.
     */
    private float leftOffset;
    private float topOffset;
    private float rightOffset;
    private float bottomOffset;

    /**
     * Left, Right and Center yield an x on the target; Top, Bottom and Center yield a y.
     */
    public enum Anchor {
        None, Left, Top, Right, Bottom, Center
    }

    /**
     * Starts with every edge free, the same state a pooled instance gets when it is freed.
     */
    public LayoutBuilder() {
        reset();
    }

    public static LayoutBuilder obtain() {
        return Pools.obtain(LayoutBuilder.class);
    }

    /**
     * Takes a builder from the shared pool, which may be a reused and reset instance, and binds
     * the actor and stage to it.
     */
    public static LayoutBuilder obtain(Actor actor, Stage stage) {
        return Pools.obtain(LayoutBuilder.class)
                .setActor(actor)
                .setStage(stage);
    }

    /**
     * Computes each set edge as a stage coordinate, then applies the edges per axis. Two opposite
     * edges fix both position and size, one edge fixes only position and keeps the current size,
     * and no edge leaves that axis untouched. All values are passed in, so it reads no builder
     * fields.
     */
    public static void applyLayout(Actor actor, Stage stage,
                                   Actor leftTarget, Actor topTarget, Actor rightTarget, Actor bottomTarget,
                                   Anchor leftAnchor, Anchor topAnchor, Anchor rightAnchor, Anchor bottomAnchor,
                                   float leftOffset, float topOffset, float rightOffset, float bottomOffset) {

        float leftValue = 0;
        float topValue = 0;
        float rightValue = 0;
        float bottomValue = 0;

        boolean hasLeft = false;
        boolean hasTop = false;
        boolean hasRight = false;
        boolean hasBottom = false;

        // One pooled vector is reused for every conversion; each branch resets it before use, and
        // it is freed at the end.
        Vector2 tempVec = Pools.obtain(Vector2.class);

        // Left edge: a point on the target's local x axis (0, width or width/2) is converted to
        // stage space and the offset is added. For example, a target at stage x 20 with anchor
        // Left and offset 10 gives leftValue 30.
        if (leftAnchor == Anchor.Left) {
            hasLeft = true;
            if (leftTarget != null) {
                tempVec.set(0, 0);
                leftTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, 0);
            }
            tempVec.add(leftOffset, 0);
            leftValue = tempVec.x;
        } else if (leftAnchor == Anchor.Right) {
            hasLeft = true;
            if (leftTarget != null) {
                tempVec.set(leftTarget.getWidth(), 0);
                leftTarget.localToStageCoordinates(tempVec);
            } else {
                // With no target, the stage's own width is used, so stage must not be null here.
                tempVec.set(stage.getWidth(), 0);
            }
            tempVec.add(leftOffset, 0);
            leftValue = tempVec.x;
        } else if (leftAnchor == Anchor.Center) {
            hasLeft = true;
            if (leftTarget != null) {
                tempVec.set(leftTarget.getWidth() / 2, 0);
                leftTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(stage.getWidth() / 2, 0);
            }
            tempVec.add(leftOffset, 0);
            leftValue = tempVec.x;
        }

        // The right edge follows the same rules as the left one; the two are independent, so each
        // may point at a different actor.
        if (rightAnchor == Anchor.Left) {
            hasRight = true;
            if (rightTarget != null) {
                tempVec.set(0, 0);
                rightTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, 0);
            }
            tempVec.add(rightOffset, 0);
            rightValue = tempVec.x;
        } else if (rightAnchor == Anchor.Right) {
            hasRight = true;
            if (rightTarget != null) {
                tempVec.set(rightTarget.getWidth(), 0);
                rightTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(stage.getWidth(), 0);
            }
            tempVec.add(rightOffset, 0);
            rightValue = tempVec.x;
        } else if (rightAnchor == Anchor.Center) {
            hasRight = true;
            if (rightTarget != null) {
                tempVec.set(rightTarget.getWidth() / 2, 0);
                rightTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(stage.getWidth() / 2, 0);
            }
            tempVec.add(rightOffset, 0);
            rightValue = tempVec.x;
        }

        // Vertical edges use local y in y-up stage space: Top is the target's height and Bottom is
        // 0.
        if (topAnchor == Anchor.Top) {
            hasTop = true;
            if (topTarget != null) {
                tempVec.set(0, topTarget.getHeight());
                topTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, stage.getHeight());
            }
            tempVec.add(0, topOffset);
            topValue = tempVec.y;
        } else if (topAnchor == Anchor.Bottom) {
            hasTop = true;
            if (topTarget != null) {
                tempVec.set(0, 0);
                topTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, 0);
            }
            tempVec.add(0, topOffset);
            topValue = tempVec.y;
        } else if (topAnchor == Anchor.Center) {
            hasTop = true;
            if (topTarget != null) {
                tempVec.set(0, topTarget.getHeight() / 2);
                topTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, stage.getHeight() / 2);
            }
            tempVec.add(0, topOffset);
            topValue = tempVec.y;
        }

        // The bottom edge mirrors the top edge; centerYOn sets it to Center with an offset of
        // minus half the actor's height.
        if (bottomAnchor == Anchor.Top) {
            hasBottom = true;
            if (bottomTarget != null) {
                tempVec.set(0, bottomTarget.getHeight());
                bottomTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, stage.getHeight());
            }
            tempVec.add(0, bottomOffset);
            bottomValue = tempVec.y;
        } else if (bottomAnchor == Anchor.Bottom) {
            hasBottom = true;
            if (bottomTarget != null) {
                tempVec.set(0, 0);
                bottomTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, 0);
            }
            tempVec.add(0, bottomOffset);
            bottomValue = tempVec.y;
        } else if (bottomAnchor == Anchor.Center) {
            hasBottom = true;
            if (bottomTarget != null) {
                tempVec.set(0, bottomTarget.getHeight() / 2);
                bottomTarget.localToStageCoordinates(tempVec);
            } else {
                tempVec.set(0, stage.getHeight() / 2);
            }
            tempVec.add(0, bottomOffset);
            bottomValue = tempVec.y;
        }

        // Edge values are in stage space, so they are converted into the parent's local space
        // before being set; an actor without a parent gets them unchanged. Only the relevant axis
        // of the converted point is read.
        Actor parent = actor.getParent();
        // When both horizontal edges are set, width becomes their distance and is not clamped; for
        // example, left 30 and right 390 give width 360 and x 30.
        if (hasLeft && hasRight) {
            actor.setWidth(rightValue - leftValue);
            if (parent != null) {
                tempVec.set(leftValue, 0);
                parent.stageToLocalCoordinates(tempVec);
                actor.setX(tempVec.x);
            } else {
                actor.setX(leftValue);
            }
        } else if (hasLeft) {
            if (parent != null) {
                tempVec.set(leftValue, 0);
                parent.stageToLocalCoordinates(tempVec);
                actor.setX(tempVec.x);
            } else {
                actor.setX(leftValue);
            }
        } else if (hasRight) {
            if (parent != null) {
                tempVec.set(rightValue - actor.getWidth(), 0);
                parent.stageToLocalCoordinates(tempVec);
                actor.setX(tempVec.x);
            } else {
                actor.setX(rightValue - actor.getWidth());
            }
        }

        // The same three cases apply on the vertical axis, with the bottom edge giving y because
        // an actor's y is its lower side.
        if (hasTop && hasBottom) {
            actor.setHeight(topValue - bottomValue);
            if (parent != null) {
                tempVec.set(0, bottomValue);
                parent.stageToLocalCoordinates(tempVec);
                actor.setY(tempVec.y);
            } else {
                actor.setY(bottomValue);
            }
        } else if (hasBottom) {
            if (parent != null) {
                tempVec.set(0, bottomValue);
                parent.stageToLocalCoordinates(tempVec);
                actor.setY(tempVec.y);
            } else {
                actor.setY(bottomValue);
            }
        } else if (hasTop) {
            // With only the top edge set, y is top minus the current height, so the actor hangs
            // below that line.
            if (parent != null) {
                tempVec.set(0, topValue - actor.getHeight());
                parent.stageToLocalCoordinates(tempVec);
                actor.setY(tempVec.y);
            } else {
                actor.setY(topValue - actor.getHeight());
            }
        }

        // The vector goes back to the pool once all conversions are done.
        Pools.free(tempVec);
    }

    /**
     * Keeps the current left target but re-pins it with anchor Left and the new offset, replacing
     * any earlier left anchor such as Center.
     */
    public LayoutBuilder offsetLeft(float offset) {
        return attachLeftOf(leftTarget, offset);
    }

    /**
     * Changes the actor at once rather than at apply; a size set before apply is what single-edge
     * and centered layouts keep.
     */
    public LayoutBuilder setSize(float width, float height) {
        actor.setSize(width, height);
        return this;
    }

    public LayoutBuilder setActor(Actor actor) {
        this.actor = actor;
        return this;
    }

    public LayoutBuilder attachLeftOf(Actor actor, float offset) {
        this.leftTarget = actor;
        this.leftAnchor = Anchor.Left;
        this.leftOffset = offset;
        return this;
    }

    public LayoutBuilder centerOn(Actor actor, float offsetX, float offsetY) {
        return centerXOn(actor, offsetX).centerYOn(actor, offsetY);
    }

    public LayoutBuilder setStage(Stage stage) {
        this.stage = stage;
        return this;
    }

    /**
     * Runs the layout with this builder's state. With release true, the builder is reset and
     * pooled before it is returned, so the returned reference should not be used again.
     */
    public LayoutBuilder apply(boolean release) {
        applyLayout(this.actor, this.stage,
                this.leftTarget, this.topTarget, this.rightTarget, this.bottomTarget,
                this.leftAnchor, this.topAnchor, this.rightAnchor, this.bottomAnchor,
                this.leftOffset, this.topOffset, this.rightOffset, this.bottomOffset);

        if (release) {
            release();
        }

        return this;
    }

    public LayoutBuilder offsetRight(float offset) {
        return attachRightEdgeOf(rightTarget, offset);
    }

    public LayoutBuilder attachLeftOf(Actor actor) {
        return attachLeftOf(actor, 0);
    }

    public LayoutBuilder attachTopOf(Actor actor, float offset) {
        this.topTarget = actor;
        this.topAnchor = Anchor.Top;
        this.topOffset = offset;
        return this;
    }

    /**
     * Pools.free resets the builder through reset, which clears its actor and stage references.
     */
    public void release() {
        Pools.free(this);
    }

    /**
     * Re-pins the current left target with anchor Left and zero offset.
     */
    public LayoutBuilder attachLeft() {
        return attachLeftOf(leftTarget, 0);
    }

    public LayoutBuilder offsetBottom(float offset) {
        return attachBottomEdgeOf(bottomTarget, offset);
    }

    public LayoutBuilder attachTopOf(Actor actor) {
        return attachTopOf(actor, 0);
    }

    public LayoutBuilder attachRightEdgeOf(Actor actor, float offset) {
        this.rightTarget = actor;
        this.rightAnchor = Anchor.Right;
        this.rightOffset = offset;
        return this;
    }

    public LayoutBuilder attachTop() {
        return attachTopOf(topTarget, 0);
    }

    public LayoutBuilder setHeight(float height) {
        actor.setHeight(height);
        return this;
    }

    public LayoutBuilder attachRightEdgeOf(Actor actor) {
        return attachRightEdgeOf(actor, 0);
    }

    public LayoutBuilder attachBottomEdgeOf(Actor actor, float offset) {
        this.bottomTarget = actor;
        this.bottomAnchor = Anchor.Bottom;
        this.bottomOffset = offset;
        return this;
    }

    public LayoutBuilder attachRight() {
        return attachRightEdgeOf(rightTarget, 0);
    }

    public LayoutBuilder attachBottomEdgeOf(Actor actor) {
        return attachBottomEdgeOf(actor, 0);
    }

    /**
     * Pins the top edge, not the bottom one, to the target's bottom side, so the actor sits just
     * below the target.
     */
    public LayoutBuilder attachBottomOf(Actor actor, float offset) {
        this.topTarget = actor;
        this.topAnchor = Anchor.Bottom;
        this.topOffset = offset;
        return this;
    }

    /**
     * Centers on the stage, because a null target falls back to the stage width.
     */
    public LayoutBuilder centerX() {
        return centerXOn(null, 0);
    }

    public LayoutBuilder attachTopEdgeOf(Actor actor) {
        return attachTopEdgeOf(actor, 0);
    }

    /**
     * Pins the bottom edge to the target's top side, which places the actor just above the target.
     */
    public LayoutBuilder attachTopEdgeOf(Actor actor, float offset) {
        this.bottomTarget = actor;
        this.bottomAnchor = Anchor.Top;
        this.bottomOffset = offset;
        return this;
    }

    public LayoutBuilder applyAndRelease() {
        return apply(true);
    }

    public LayoutBuilder centerXOn(Actor actor) {
        return centerXOn(actor, 0);
    }

    /**
     * Pins the left edge to the target's right side, which places the actor to the right of the
     * target.
     */
    public LayoutBuilder attachRightOf(Actor actor, float offset) {
        this.leftTarget = actor;
        this.leftAnchor = Anchor.Right;
        this.leftOffset = offset;
        return this;
    }

    public LayoutBuilder centerYOn(Actor actor) {
        return centerYOn(actor, 0);
    }

    /**
     * Pins the right edge to the target's left side, which places the actor to the left of the
     * target.
     */
    public LayoutBuilder attachLeftEdgeOf(Actor actor, float offset) {
        this.rightTarget = actor;
        this.rightAnchor = Anchor.Left;
        this.rightOffset = offset;
        return this;
    }

    public LayoutBuilder centerOn(Actor actor) {
        return centerOn(actor, 0);
    }

    /**
     * For example, with stage width 768, centering a 100-wide actor stores offset -50; applyLayout
     * then gets 384 - 50 = 334 as x, so the actor spans 334 to 434.
     */
    public LayoutBuilder centerXOn(Actor actor, float offset) {
        this.leftTarget = actor;
        this.leftAnchor = Anchor.Center;
        // Centers the laid-out actor, so its own width is used
        this.leftOffset = offset - this.actor.getWidth() / 2;
        return this;
    }

    /**
     * Stores the center as the bottom edge, lowered by half the actor's height, so with no top
     * edge set the actor is vertically centered. The height is read now, so later size changes are
     * not reflected.
     */
    public LayoutBuilder centerYOn(Actor actor, float offset) {
        this.bottomTarget = actor;
        this.bottomAnchor = Anchor.Center;
        this.bottomOffset = offset - this.actor.getHeight() / 2;
        return this;
    }

    /**
     * Uses the same offset on both axes.
     */
    public LayoutBuilder centerOn(Actor actor, float offset) {
        return centerOn(actor, offset, offset);
    }

    /**
     * Called by the pool on free as well as by the constructor. Every anchor returns to None, so
     * edges from an earlier use cannot carry into the next layout.
     */
    @Override
    public void reset() {
        this.actor = null;
        this.stage = null;

        this.leftTarget = null;
        this.topTarget = null;
        this.rightTarget = null;
        this.bottomTarget = null;

        this.leftOffset = 0;
        this.topOffset = 0;
        this.rightOffset = 0;
        this.bottomOffset = 0;

        this.leftAnchor = Anchor.None;
        this.topAnchor = Anchor.None;
        this.rightAnchor = Anchor.None;
        this.bottomAnchor = Anchor.None;
    }
}
