/*
 * A mutable 2-D float vector; equal when x and y are equal. ZERO is shared and must never be
 * changed.
 */
package com.dalredor.kitchenchef.game.entity;

public class Vector {

    public static final Vector ZERO = new Vector(0, 0);

    public float x;
    public float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector(Vector other) {
        this(other.x, other.y);
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /**
     * Returns a new vector of length 1 in the same direction; only called on non-zero vectors.
     */
    public Vector getNormalized() {
        float length = (float) Math.sqrt(this.x * this.x + this.y * this.y);
        return new Vector(this.x / length, this.y / length);
    }

    /**
     * Returns a new vector (this.x - x, this.y - y).
     */
    public Vector sub(float x, float y) {
        return new Vector(this.x - x, this.y - y);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Vector)) {
            return false;
        }
        Vector other = (Vector) o;
        return Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(this.x) + Float.hashCode(this.y);
    }

    @Override
    public String toString() {
        return "(" + this.x + ", " + this.y + ")";
    }
}
