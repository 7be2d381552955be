/*
 * A single-constant enum; Original is its only mode.
 */
package com.cmsc.cmmusic.sdk;

/**
 * SDK可选模式
 */
public enum Mode {
    Original
}
