package com.evrovik.solver;

/**
 * Interface for a state that can be processed by a metaheuristic. It is
 * recommended that the object also overrides "Object.toString" with a
 * reasonable definition.
 */
public interface Soluable<T> {
    /**
     * Higher is better; SimulatedAnnealing searches for the highest value.
     */
    double getEnergy();

    T getNeighbour();

    T copy();
}
