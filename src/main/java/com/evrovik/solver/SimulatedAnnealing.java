package com.evrovik.solver;

import java.util.logging.Logger;

/**
 A simple configurable implementation of the
 Simulated Annealing algorithm, searching for the state
 with the highest energy.

 The solver is driven through start, stop and isRunning,
 and its results are read with getBest, getWorking and getProgress.
 */
public class SimulatedAnnealing<T extends Soluable<T>>
    implements Solver<T>, Runnable {

    /**
     * A double, so step / maxSteps in getProgress is a floating-point division.
     */
    public final static double MAX_STEPS = 20000;
    public final static double INIT_ENERGY = 1.0;
    public final static double INITIAL_TEMP = 50.0;
    public final static double FINAL_TEMP = 0.1;
    /**
     * The search stops early once the current state's energy reaches this value.
     */
    public final static double MAX_ENERGY = 99999.0;

    private int algo = 3;
    /**
     * Per-step cooling factor: temperature is INITIAL_TEMP * alpha^step, so values below 1 cool
     * the search.
     */
    private double alpha = 0.5;
    private double maxSteps = MAX_STEPS;
    private T source;
    private T best;
    private T current;
    private T working;
    private int step;
    private volatile boolean isRunning;
    private final static Logger logger =
        Logger.getLogger("com.evrovik.termites");

    /**
     * Constructor with the source/master object.
     *
     * @param source master object that holds the initial solution
     */
    public SimulatedAnnealing(T source) {
        this.source = source;
        // Lets getWorking return the source before start has produced any neighbour.
        this.working = source;

        isRunning = false;
    }

    /**
     * Runs the whole search on the calling thread and returns only when stop is called, maxSteps
     * is reached or MAX_ENERGY is hit. The source is only read; the search works on copies.
     */
    public void start() {
        isRunning = true;

        current = source.copy();
        best = source.copy();

        double currentEnergy = current.getEnergy();
        double bestEnergy = currentEnergy;
        double workingEnergy = 0.0;
        step = 0;

        // isRunning is re-read every step, so stop() from another thread ends the loop after the
        // current step.
        while (isRunning && step < maxSteps && currentEnergy < MAX_ENERGY) {
            working = current.getNeighbour();

            workingEnergy = working.getEnergy();

            logger.finest("[" + step + "] " + workingEnergy +
                " / " + currentEnergy + " / " + bestEnergy);


            // An improvement gives probability 1, and Math.random() is below 1, so improvements
            // are always accepted. A worse state is accepted with probability exp(-loss / T). For
            // example, a loss of 1 at T = 50 gives about 0.98.
            if (probability(currentEnergy, workingEnergy, temperature(step))
                > Math.random()) {
                // Copied so that later neighbours do not share state with the object getWorking
                // exposes.
                current = working.copy();
                currentEnergy = current.getEnergy();
                logger.finest("State change accepted: [" + step +
                    "] " + currentEnergy);
            }

            // Compare to the best solution found so far
            if (workingEnergy > bestEnergy) {
                // Compared against working, not current, so a better state is recorded even when
                // it was rejected as the current state.
                best = working.copy();
                bestEnergy = best.getEnergy();
                logger.finer("Better state found: [" + step +
                    "] " + bestEnergy);
            }

            step++;
        }

        isRunning = false;
    }

    public void stop() {
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public T getBest() {
        return best;
    }

    public T getWorking() {
        return working;
    }

    public int getProgress() {
        // Percentage of the step budget used, e.g. step 5000 of 20000 gives 25.
        return (int) ((step / maxSteps) * 100);
    }

    /**
     * Gets the current temperature of the annealing algorithm,
     * based on the current step.
     *
     * @param step the current step of the computation
     * @return the current temperature
     */
    private double temperature(int step) {
        // With alpha 0.5: step 0 gives 50, step 10 gives 50 / 1024, about 0.049.
        return INITIAL_TEMP * Math.pow(alpha, step);
    }

    /**
     * Gets the probability of acceptance for the new state.
     *
     * @param energy the original energy of the current solution
     * @param newEnergy the energy of the new solution
     * @param temperature the current temperature in the course of execution
     *
     * @pre-condition 0 < temperature
     *
     * @return the acceptance probability
     */
    private double probability(double energy,
                               double newEnergy,
                               double temperature) {
        double probability = 0.0;

        // Equal energies fall to the else branch, where exp(0) = 1, so they are accepted as well.
        if (energy < newEnergy) {
            probability = 1.0;
        } else {
            // As the temperature shrinks, the ratio grows and worse states are almost never
            // accepted.
            probability = Math.exp(-(energy - newEnergy) / temperature);
        }

        return probability;
    }

    /* Runnable Interface */
    public void run() {
        // Lets the solver run on its own Thread; start blocks until the search ends.
        start();
    }

    /* Configuration Methods */
    public void setMaxSteps(int maxSteps) {
        this.maxSteps = maxSteps;
    }

    public void setAlgo(int algo) {
        this.algo = algo;
    }

    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }
}
