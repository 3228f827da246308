package com.evrovik.solver;

/**
 * Interface for a metaheuristic solver.
 */
public interface Solver<T> {
    /**
     * SimulatedAnnealing runs the whole search here on the calling thread.
     */
    void start();

    void stop();

    boolean isRunning();

    T getBest();

    T getWorking();

    int getProgress();
}
