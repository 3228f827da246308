package com.evrovik.termites.model;

/**
 * A cell of the room grid. Positions compare by value, so a desk is found by the cell it stands
 * on.
 */
public class Position {
    private int x;
    private int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Position copy() {
        return new Position(x, y);
    }

    public boolean equals(Object other) {
        if (!(other instanceof Position)) {
            return false;
        }
        Position p = (Position) other;
        return x == p.x && y == p.y;
    }

    public int hashCode() {
        return 31 * x + y;
    }

    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
