/*
 * Event that carries one flag. The no-argument constructor leaves it true, and the other
 * constructor sets it explicitly.
 */
package com.lorrivia.rentrentbike.bean;

public class EventMsgToOrder {
    public boolean isToOrder = true;

    public EventMsgToOrder() {
    }

    public boolean isToOrder() {
        return isToOrder;
    }

    public void setToOrder(boolean toOrder) {
        isToOrder = toOrder;
    }

    public EventMsgToOrder(boolean isToOrder) {
        this.isToOrder = isToOrder;
    }
}
