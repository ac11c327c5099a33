/*
 * Holds a nullable bind flag; MineFragment receives it but ignores the flag and re-reads stored
 * user data.
 */
package com.zenroro.qzone.event;

public class QQEvent {
    Boolean isBind;

    public Boolean getBind() {
        return isBind;
    }

    public void setBind(Boolean bind) {
        isBind = bind;
    }

}
