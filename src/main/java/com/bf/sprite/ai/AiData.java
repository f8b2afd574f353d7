/*
 * Constants for an AI state machine with three top-level states (patrol, attack, defend), each
 * with two sub-modes: 0 for movement and 1 for firing.
 */
package com.bf.sprite.ai;

public class AiData {

    public final static short AI_Num = 3;//状态数量
    public final static short AIFlexible = 20;

    //巡视
    public final static short AISTATUS_Patrol = 0;
    public final static short AIPatrol_RdMove = 0;
    public final static short AIPatrol_RdFire = 1;

    //攻击
    public final static short AISTATUS_ActAttack = 1;
    public final static short AIAttack_ActMove = 0;
    public final static short AIAttack_ActFire = 1;

    //防御
    public final static short AISTATUS_Defend = 2;
    public final static short AIDefend_StillMove = 0;
    public final static short AIDefend_LimitFire = 1;


}
