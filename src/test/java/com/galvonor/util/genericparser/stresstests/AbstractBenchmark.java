package com.galvonor.util.genericparser.stresstests;

import junit.framework.TestCase;

/**
 * <p>
 * Base of the stress tests: runs a subclass's <code>runOnce()</code> a number of times and prints
 * how long that took.
 * </p>
 */
public abstract class AbstractBenchmark extends TestCase {

    /**
     * <p>
     * Constructor.
     * </p>
     *
     * @param name the name of the benchmark.
     */
    public AbstractBenchmark(String name) {
        super(name);
    }

    /**
     * <p>
     * Runs the benchmarked work once.
     * </p>
     *
     * @throws InterruptedException if a thread of the work is interrupted.
     */
    protected abstract void runOnce() throws InterruptedException;

    /**
     * <p>
     * Runs <code>runOnce()</code> the given number of times and prints one line with the label and
     * the time taken.
     * </p>
     *
     * @param times the number of runs.
     * @param label the label of the printed line.
     * @throws InterruptedException if a thread of the work is interrupted.
     */
    protected void runBenchmark(int times, String label) throws InterruptedException {
        // This is wall-clock milliseconds, so the figure includes thread start-up and any setup
        // done inside runOnce, and very short runs can print 0 ms.
        long start = System.currentTimeMillis();
        // A times of zero or less never calls runOnce and still prints a line.
        for (int i = 0; i < times; i++) {
            runOnce();
        }
        System.out.println(label + ": " + times + " runs in " + (System.currentTimeMillis() - start) + " ms");
    }
}
