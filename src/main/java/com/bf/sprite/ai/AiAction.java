/*
 * Abstract base with six hooks an AI controller must implement: firing, four directional moves and
 * a general logic step.
 */
package com.bf.sprite.ai;

public abstract class AiAction {


    public abstract void fireActionAI();

    public abstract void moveUpActionAI();

    public abstract void moveDownActionAI();

    public abstract void moveLeftActionAI();

    public abstract void moveRightActionAI();

    public abstract void logicAI();


}
