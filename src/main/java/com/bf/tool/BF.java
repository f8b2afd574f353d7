/*
 * Integer codes for an actor's actions and facing directions; each action value packs a state
 * group and a direction into one number.
 */
package com.bf.tool;

public class BF {

    /**
     * Actions come in groups of four, in U, D, L, R order, so action = 4 × group + direction; for
     * example ACTION_L_FIRE is 4 × 2 + 2 = 10.
     */
    public static final int ACTION_U_WAIT = 0;
    public static final int ACTION_D_WAIT = 1;
    public static final int ACTION_L_WAIT = 2;
    public static final int ACTION_R_WAIT = 3;
    public static final int ACTION_U_MOVE = 4;
    public static final int ACTION_D_MOVE = 5;
    public static final int ACTION_L_MOVE = 6;
    public static final int ACTION_R_MOVE = 7;
    public static final int ACTION_U_FIRE = 8;
    public static final int ACTION_D_FIRE = 9;
    public static final int ACTION_L_FIRE = 10;
    public static final int ACTION_R_FIRE = 11;
    public static final int ACTION_U_HURT = 12;
    public static final int ACTION_D_HURT = 13;
    public static final int ACTION_L_HURT = 14;
    public static final int ACTION_R_HURT = 15;
    public static final int ACTION_U_DEAD = 16;
    public static final int ACTION_D_DEAD = 17;
    public static final int ACTION_L_DEAD = 18;
    public static final int ACTION_R_DEAD = 19;

    /**
     * These values match each action group's offset, so action % 4 gives the direction.
     */
    public static final int DIRECTION_U = 0x0;
    public static final int DIRECTION_D = 0x1;
    public static final int DIRECTION_L = 0x2;
    public static final int DIRECTION_R = 0x3;


}
