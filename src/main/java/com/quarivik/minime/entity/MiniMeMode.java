package com.quarivik.minime.entity;

/**
 * The work that the held item stands for.
 */
public enum MiniMeMode {
    IDLE, COMBAT, TREE_FARMING, MINE, FARM, COLLECT
}
